/*
 * Decodes several message ids and forwards each to the static listener that every instance shares.
 * getInstance creates the instance on first use, and setListenner must run before dispatch. Each
 * case wraps its reads and callback in its own try block that discards exceptions, so a short or
 * malformed payload simply produces no callback. Ids not listed fall through the switch with no
 * effect.
 */
package com.game.kaola.clientserver;

import com.game.kaola.network.Message;
import com.game.kaola.network.MessageHandler;
import com.game.kaola.network.ServiceException;

public class PHandler extends MessageHandler {
	private static PHandler instance;
	private static IChatListener listenner;

	@Override
	protected void serviceMessage(Message ms, int id) throws ServiceException {
			switch (id) {
				case -128:
					try {
						// -1 means failure followed by a message string; any other value is passed
						// on as cardEat.
						int pos=ms.reader().readByte();
						if(pos==-1){
							listenner.onEatCardFail(ms.reader().readUTF());
						}else {
							listenner.onEatCardSuccess(ms.reader().readUTF(), ms.reader().readUTF(), pos);
						}
					} catch (Exception e) {
					}
					return;
				case -127:						
					try {
						int CardNum = ms.reader().readByte();
						// A zero count means failure with an error string following. Any other
						// value is only checked here and is not used further.
						if (CardNum == 0) {
							listenner.onDropPhomFailed(ms.reader().readUTF());
							return;
						}
						String shortID = ms.reader().readUTF();
						int cardset = ms.reader().readByte();
						// cardset groups follow, each a length byte then that many card bytes. For
						// example, 2 then 3,a,b,c then 2,d,e gives one array of three and one of
						// two.
						byte[][] cards = new byte[cardset][];
						for (int jj = 0; jj < cardset; jj++) {
							int length = ms.reader().readByte();
							cards[jj] = new byte[length];
							ms.reader().read(cards[jj], 0, length);
						}
						listenner.onDropPhomSuccess(shortID, cards);
					} catch (Exception e) {
					}
					return;
				case 5:
					try {
						int pos=ms.reader().readByte();
						if(pos==-1){
							listenner.onMessageServer(ms.reader().readUTF(), (byte)1);
						}else{
							String nickname=ms.reader().readUTF();
							listenner.onGetCardNocSuccess(nickname, pos);
						}
					} catch (Exception e) {
					}
                    break;
				case 4:
					try {
						int pos=ms.reader().readByte();
						if(pos==-1){
							listenner.onFireCardFail();
						}else {
							String nickname1 = ms.reader().readUTF();
							// The status byte doubles as the single fired card.
							int dat = pos;
							listenner.onFireCard(nickname1,ms.reader().readUTF(),new int[]{dat});
						}
					} catch (Exception e) {
					}
					return;
				case 29:
					try {
						byte b=ms.reader().readByte();
						String shortName1=ms.reader().readUTF();
						String shortName2=ms.reader().readUTF();
						listenner.onBalanceCard(shortName1, shortName2,b);
					} catch (Exception e) {
					}
					return;
				case 31:
					try {
						listenner.onAttachCard(ms);
					} catch (Exception e) {
					}
					break;
				case 9:
					try {
						int pos=ms.reader().readByte();
						// Zero produces no callback. Otherwise a name, an int count and that many
						// card bytes follow.
						if(pos!=0){
							String shortName=ms.reader().readUTF();
							int length=ms.reader().readInt();
							byte[] temp=new byte[length];
							ms.reader().read(temp, 0, length);
							int[] card=new int[length];
							for(int i=0; i<card.length; i++){
								card[i]=temp[i];
							}
							listenner.onDropPhomChanSuccess(shortName,card);
						}
					} catch (Exception e) {
					}
				break;
				// 48 is the same id as 0x30 in the other handlers.
				case 48:
				try {
					// lang buoc
					listenner.onNickSkip(ms.reader().readUTF(), ms.reader().readUTF());
				} catch (Exception e) {
				}
				break;
			}
		}

	@Override
	public void onConnectOk() {

	}

	@Override
	public void onDisconnected() {
		// This needs setListenner to have run, because the listener is used here without a null
		// check.
		listenner.onDisConnect();
	}

	@Override
	public void onConnectionFail() {

	}

	public static PHandler getInstance() {
		if (instance == null) {
			instance = new PHandler();
		}
		return instance;
	}

	public static void setListenner(IChatListener listenner) {
		PHandler.listenner = listenner;
	}
}
