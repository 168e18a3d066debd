/*
 * Decodes ids 0x30 and 4 and passes the values to the static listener that every instance shares.
 * One try block around the switch discards any exception, so a failed read yields no callback.
 * getInstance creates the instance on first use, and setListenner must run first.
 */
package com.game.kaola.clientserver;

import com.game.kaola.network.Message;
import com.game.kaola.network.MessageHandler;
import com.game.kaola.network.ServiceException;

public class TLMNHandler extends MessageHandler {
	private static TLMNHandler instance;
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
			switch (id) {
			case 0x30:
				listenner.onNickSkip(ms.reader().readUTF(), ms.reader()
						.readUTF());
				break;
			case 4:
				// This is read as an int; -1 means failure with no further payload.
				int pos = ms.reader().readInt();
				if (pos == -1) {
					System.out.println("-----> ON FIRE CARD: -1 ");
					listenner.onFireCardFail();
				} else {
					String nickname1 = ms.reader().readUTF();
					// After the nickname come an int count, that many card bytes and the target
					// string. For example, a count of 3 reads three bytes before the string.
					int cardCount = ms.reader().readInt();
					byte[] temp = new byte[cardCount];
					ms.reader().read(temp, 0, cardCount);
					int[] card = new int[cardCount];
					for (int i = 0; i < card.length; i++) {
						card[i] = temp[i];
					}
					listenner.onFireCard(nickname1, ms.reader().readUTF(), card);
				}
				break;
			}
		} catch (Exception e) {
		}
	}

	public static TLMNHandler getInstance() {
		if (instance == null) {
			instance = new TLMNHandler();
		}
		return instance;
	}

	@Override
	public void onConnectOk() {

	}

	public static void setListenner(IChatListener listenner) {
		TLMNHandler.listenner = listenner;
	}
}
