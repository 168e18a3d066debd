/*
 * Keeps one TCP connection to the game server and moves framed messages over it. connect starts a
 * NetworkInit thread that tries three addresses in turn; on success it stores the socket and
 * streams, sets connected, and starts MessageCollector, which reads frames and posts them to the
 * libGDX application thread for the registered handler, and SendMsg, which sends a ping every few
 * ticks. Both loops stop once connected turns false, which cleanNetwork sets before closing the
 * streams and socket.
 */
package com.game.kaola.network;

import com.badlogic.gdx.Gdx;
import com.game.kaola.statics.Res;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NetworkUtil {
	protected static NetworkUtil instance = null;
	private NetworkInit netWorkinit;
	private MessageCollector messageCollector;

	/**
	 * Volatile because the connect, reader and pinger threads all read it.
	 */
	public volatile boolean connected;

	private OutputStream outputStream;
	private DataInputStream inputStream;

	private Socket socket;
	/** Our receiving handler. */
	private MessageHandler messageHandler;
	private SendMsg sendMsg;

	private Message msgPing = new Message((byte) 46);

	/**
	 * Counts SendMsg ticks of about 200 ms: the first ping goes out on the seventh tick and later
	 * ones every sixth, about 1.2 s apart.
	 */
	private int timePing = 0;

	public static NetworkUtil GI() {
		if (instance == null) {
			instance = new NetworkUtil();
		}
		return instance;
	}

	/**
	 * Returns if the client is connected.
	 *
	 * @return boolean Boolean to indicate whether or not we're connected.
	 */
	public boolean isConnected() {
		return this.connected;
	}

	/**
	 * Registers a message callback handler.
	 *
	 * @param handler The class to receive the callback.
	 */
	public void registerHandler(MessageHandler handler) {
		this.messageHandler = handler;
	}

	/**
	 * Connects to the server, then sends the given message. If already
	 * connected, the message is sent right away. We dont need a callback here
	 * since the callback in our registered handler can serve as a notification
	 * as well.
	 */
	@SuppressWarnings("deprecation")
	public synchronized void connect(Message message) {
		// When not connected, an earlier attempt still running is cancelled first, so it cannot
		// install its socket after the new one starts.
		if (!connected) {

			try {
				if (netWorkinit != null) {
					netWorkinit.cancel();
				}
				netWorkinit = new NetworkInit(Res.IP,Res.IP2,Res.IP_HOST, 3000, message);
				new Thread(netWorkinit).start();

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			if (message != null) {
				sendMessage(message);
			} else {
				System.out.println("Error: Message NULL");
			}
		}

	}

	public void sendMessage(Message message) {
		try {
			// Frequent commands, including the ping 46, are sent without logging.
			if (message.command != 46 && message.command != 26
					&& message.command != 47 && message.command != -68
					&& message.command != 113) {
				System.out.println("send " + message.command);
			}
			// The frame is command byte, unsigned short length, then the payload, the same layout
			// readMessage parses.
			byte[] bs = message.toByteArray();
			outputStream.write(bs);
			outputStream.flush();

		} catch (Exception e) {

			System.out.println("Error Send Message: " + e.toString());
			try {
				outputStream.flush();
			} catch (Exception ex) {
			}

		}
	}

	class MessageCollector implements Runnable {// nhan thong diep tu server
		private Message readMessage() throws IOException {
			// Blocks until a whole frame arrives; a closed stream ends the loop in run with an
			// exception.
			byte command = inputStream.readByte();

			if (command != 46 && command != 26 && command != 47
					&& command != -68 && command != 34 && command != 113
					&& command != 108) {
				System.out.println("Read " + command);
			}
			int len = inputStream.readUnsignedShort();
			byte[] data = new byte[len];
			inputStream.readFully(data);
			Message msg = new Message(command, data);
			return msg;
		}

		public void run() {
			try {
				while (isConnected()) {
					final Message message = readMessage();
					// Handlers run on the libGDX application thread rather than this reader
					// thread; message is final so the runnable can capture it.
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							messageHandler.processMessage(message);
						};
					});

				}
			} catch (Exception e) {
				// cleanNetwork sets connected to false, so the finally block below does not report
				// the same disconnect twice.
				if (connected) {
					if (messageHandler != null) {
						System.out.println("=====vao disconnect");
						messageHandler.onDisconnected();
						cleanNetwork();
					} else {
						cleanNetwork();
					}

				}
			} finally {
				if (connected) {
					if (messageHandler != null) {
						System.out.println("=====vao disconnect");
						messageHandler.onDisconnected();
						cleanNetwork();
					} else {
						cleanNetwork();
					}
				}
			}
		}
	}

	/** Retry connecting, cycling through the three addresses, until the retry limit is reached. */
	class NetworkInit implements Runnable {
		private final String ip;
		private final String host;
		private final String host2;
		private final int port;
		/**
		 * Attempt counter: values 1 to 21 are tries, and 24 marks a cancelled attempt.
		 */
		private int maxretry = 1;
		private Message message;
		private volatile boolean cancelled = false;
		private volatile Socket pending;

		/**
		 * Clears connected so the run loop does not stop before its first try.
		 */
		NetworkInit(String host,String host2, String ip, int port, Message message) {
			connected = false;
			this.host = host;
			this.host2 = host2;
			this.ip = ip;
			this.port = port;
			this.message = message;
		}

		/**
		 * Raising maxretry to 24 ends the retry loop and skips the final close; closing the
		 * pending socket makes a blocked connect throw at once.
		 */
		private void cancel() {
			this.maxretry = 24;
			cancelled = true;
			Socket s = pending;
			if (s != null) {
				try {
					s.close();
				} catch (IOException e) {
				}
			}
		}

		@SuppressWarnings({ "deprecation", "unused" })
		public void doConnect(String host, int port, Message message)
				throws Exception {

			Socket s = new Socket();
			pending = s;
			s.setReuseAddress(true);
			s.connect(new InetSocketAddress(host, port));
			s.setKeepAlive(true);
			s.setTcpNoDelay(true);
			s.setSoLinger(true, 1);
			// Same lock as connect, so a cancel lands either before this check and the socket is
			// dropped, or after the streams and threads are in place.
			synchronized (NetworkUtil.this) {
				if (cancelled) {
					s.close();
					throw new IOException("Connection attempt cancelled");
				}
				socket = s;
				outputStream = new DataOutputStream(socket.getOutputStream());
				inputStream = new DataInputStream(socket.getInputStream());

				connected = true;

				messageCollector = new MessageCollector();
				sendMsg = new SendMsg();
				new Thread(messageCollector).start();
				new Thread(sendMsg).start();
			}

			// Send any message we have stored
			if (message != null) {
				sendMessage(message);
			}
		}

		/**
		 * Rotates by maxretry % 3: counts 1, 4, 7 use host, 2, 5, 8 use host2, and 3, 6, 9 use ip,
		 * for up to 21 tries with a one second pause after each failure.
		 */
		@SuppressWarnings("deprecation")
		public void run() {
			// Number connect fail
			while (maxretry < 22) {

				if (connected)
					break;

				try {
					if (maxretry % 3 == 1) {

						System.out.println(" try to connect " + host);
						doConnect(host, port, message);
						messageHandler.onConnectOk();

					} else if (maxretry % 3 == 2) {

						System.out.println(" try to connect " + host2);
						doConnect(host2, port, message);
						messageHandler.onConnectOk();

					} else {

						System.out.println(" try to connect " + ip);
						doConnect(ip, port, message);
						messageHandler.onConnectOk();

					}

					break;
				} catch (Exception e) {

					maxretry++;
					// Don't spam anyone
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ie) {
					}
				}

			}

			// If we exited loop and we're not connected, connection failed.
			if (!connected) {
				// A cancelled attempt has maxretry at 24 and skips close, leaving the fields to
				// the newer attempt.
				if (maxretry < 24) {
					close();
				}
			}
		}
	}

	private void ping() {
		if (timePing > 5) {
			sendMessage(msgPing);
			timePing = 0;
		}
		timePing++;
	}

	/** Cleanly disconnects and cleans up all our networking vars. */
	public void close() {
		cleanNetwork();
	}

	public void cleanNetwork() {
		try {

			// Cleared first so the reader and pinger loops stop before the streams go away.
			connected = false;
			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
			if (socket != null) {
				socket.close();
				socket = null;
			}

			Thread.sleep(100);

		} catch (Exception e) {
		}
	}

	private class SendMsg implements Runnable {

		@Override
		public void run() {

			while (isConnected()) {
				try {
					ping();
					Thread.sleep(200);
				} catch (Exception e) {
				}
			}

		}

	}
}
