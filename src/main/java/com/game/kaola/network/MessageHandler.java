/*
 * Base for receivers of network messages: processMessage passes the message's command byte to the
 * subclass's serviceMessage and prints, rather than rethrows, any exception. Subclasses also get
 * connection callbacks, and context holds any caller-supplied object.
 */
package com.game.kaola.network;

public abstract class MessageHandler {
	private Object context;

	/**
	 * @return the context
	 */
	public Object getContext() {
		return context;
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(Object context) {
		this.context = context;
	}

	public void processMessage(Message pMessage) {
		byte command = pMessage.command;
		try {
			serviceMessage(pMessage, command);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected abstract void serviceMessage(Message pMessage, int command)
			throws ServiceException;

	public abstract void onDisconnected();

	public abstract void onConnectOk();

	public abstract void onConnectionFail();
}
