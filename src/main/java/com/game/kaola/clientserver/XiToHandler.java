/*
 * Handles ids 0x30, 59, 60, -106 and -109 and calls the static listener. Ids 59 and 60 read
 * amounts and a name and then pass the message on positioned after them. Ids -106 and -109 hand
 * the message over unread, and 0x30 reads one string before passing it along. Nested and outer try
 * blocks discard exceptions, and setListenner must run before use.
 */
package com.game.kaola.clientserver;

import com.game.kaola.network.Message;
import com.game.kaola.network.MessageHandler;
import com.game.kaola.network.ServiceException;

public class XiToHandler extends MessageHandler {
	private static XiToHandler instance;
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
				// lang buoc
				listenner.onNickSkip(ms.reader().readUTF(), ms);
			break;
			case 59:
				// Three longs and then a name, passed to the listener in the same order.
				long moneys=ms.reader().readLong();
				long moneyb=ms.reader().readLong();
				long moneyboxi=ms.reader().readLong();
				String shortName=ms.reader().readUTF();
				listenner.onNickCuoc(moneys, moneyb, moneyboxi, shortName, ms);
			break;
			case 60:
				//theo
				long moneyt=ms.reader().readLong();
				String shortNameT=ms.reader().readUTF();
				listenner.onNickTheo(moneyt, shortNameT, ms);
			break;
			case -106:
				//da chia bai
			try {
					listenner.onAddCardTbl(ms);
		        } catch (Exception e) {
		        }
			break;
			case -109:
				// thông tin bàn chơi
				try {
					listenner.onInfoPockerTbale(ms);
		        	} catch (Exception e) {
				}
			break;
			
			
			}
		} catch (Exception e) {
		}
	}
	
	public static XiToHandler getInstance() {
		if(instance==null) {
			instance=new XiToHandler();
		}
		return instance;
	}

	@Override
	public void onConnectOk() {
		
	}
	
	public static void setListenner(IChatListener listenner) {
		XiToHandler.listenner = listenner;
	}
}
