/*
 * Decodes message ids 0x30 and 4 and passes the values to one static listener that every instance
 * shares. getInstance creates the instance on first use, and setListenner must run before any
 * message or disconnect arrives. One try block around the whole switch discards every exception,
 * so a failed read produces no callback.
 */
package com.game.kaola.clientserver;

import com.game.kaola.network.Message;
import com.game.kaola.network.MessageHandler;
import com.game.kaola.network.ServiceException;

import java.util.Arrays;

public class CatteHandler extends MessageHandler {
	private static CatteHandler instance;
	private static IChatListener listenner;

	@Override
	public void onDisconnected() {
		listenner.onDisConnect();
		
	}

	@Override
	public void onConnectionFail() {
		
	}

	@Override
	protected void serviceMessage(Message ms, int id) throws ServiceException {
		try {
			switch(id) {
			case 0x30:
			// 0x30 is 48; the arguments are evaluated left to right, so the two strings are read
			// in parameter order.
			listenner.onNickSkip(ms.reader().readUTF(), ms.reader().readUTF());
			break;
			case 4:
				// A value of -1 means failure and nothing more is read. Otherwise the payload is a
				// nickname, a byte, an int count, that many card bytes, a string and a final byte.
				int pos = ms.reader().readInt();
				if(pos == -1){
					listenner.onFireCardFail();
				}else {
					String nickname1 = ms.reader().readUTF();
					byte dat = ms.reader().readByte();
					if(dat==-1)System.out.println("On FireCard THIEP: "+dat);
					else System.out.println("On FireCard DANH: "+dat);
					int cardCount = ms.reader().readInt();
					byte[] temp=new byte[cardCount];
					ms.reader().read(temp, 0, cardCount);
					int[] card=new int[cardCount];
					for(int i=0; i<card.length; i++){
						card[i]=temp[i];
					}
					
					System.out.println("---< "+nickname1+" "+cardCount+" "+Arrays.toString(card));
				// The target string and the trailing byte are read here as arguments, after the
				// card bytes.
				listenner.onFireCard(nickname1,ms.reader().readUTF(),card,dat,ms.reader().readByte());
				}
				break;
			}
		} catch (Exception e) {
		}
	}
	
	public static CatteHandler getInstance() {
		if(instance==null) {
			instance=new CatteHandler();
		}
		return instance;
	}

	@Override
	public void onConnectOk() {
		
	}
	public static void setListenner(IChatListener listenner) {
		CatteHandler.listenner = listenner;
	}
}
