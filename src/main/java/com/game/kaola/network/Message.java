package com.game.kaola.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Message DataStream object, contains reader and writer helper methods
 * for the transmitting.
 */
public class Message {
	private ByteArrayOutputStream os = null;
	private DataOutputStream dos = null;
	private ByteArrayInputStream is = null;
	private DataInputStream dis = null;
	public byte command;

	/**
	 * Construct a message given a command id.
	 * 
	 * @param command
	 *            the byte code representing this message.
	 */
	public Message(byte command) {
		this.command = command;
		os = new ByteArrayOutputStream();
		dos = new DataOutputStream(os);
	}

	/**
	 * Construct a message given a command id and data. Used internally on the
	 * client side. You most likely want to use the general constructor and the
	 * writer() subsequently.
	 * 
	 * @param command
	 *            The byte code representing this message.
	 * @param data
	 *            The byte array containing the additional information.
	 */
	Message(byte command, byte[] data) {
		// Used for received frames. Only the reader side is set, so writer() returns null and
		// toByteArray() encodes an empty payload.
		this.command = command;
		is = new ByteArrayInputStream(data);
		dis = new DataInputStream(is);
	}

	/**
	 * Both stream pairs stay null here, so reader(), writer() and getData() have nothing to work
	 * with.
	 */
	public Message() {
		
	}

	public byte[] getData() {
		return os.toByteArray();
	}

	/**
	 * Returns the object which can be used to read parameters from the message
	 * once received. Standard DataInputStream methods are available.
	 * 
	 * @return DataInputStream The input stream containing parameter data.
	 */
	public DataInputStream reader() {
		return dis;
	}

	/**
	 * Returns the object which can be used to add parameters to the message.
	 * Standard DataOutputStream methods are available.
	 * 
	 * @return DataOutputStream The output stream to write parameters on.
	 */
	public DataOutputStream writer() {
		return dos;
	}

	/**
	 * Message cleanup/destruction, closes the input and output streams.
	 */
	public void cleanup() {
		// After this call the reader and writer cannot be used any more.
		try {
			if (dis != null) {
				dis.close();
			}
			if (dos != null) {
				dos.close();
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Returns the message in byte[], properly formatted for the network
	 * transport: command byte, data length as short, then the data.
	 * 
	 * @return byte[]
	 */
	public byte[] toByteArray() {
		byte[] message = null;
		try {
			int length = 0;
			byte[] data = null;
			if (dos != null) {
				// Flush first so bytes still buffered in dos reach os before they are copied.
				dos.flush();
				data = os.toByteArray();
				length = data.length;
				dos.close();
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream(
					3 + length);
			DataOutputStream dos2 = new DataOutputStream(bos);
			// Write out command
			dos2.writeByte(command);
			// Write out length
			dos2.writeShort(length);
			// The receiver reads the length as an unsigned short, so the payload has to stay
			// within 0 to 65535 bytes.
			if (length > 0) {
				// Write out data
				dos2.write(data);
			}
			message = bos.toByteArray();
			dos2.close();

		} catch (IOException e) {

		}
		// This is null if writing the frame threw an IOException.
		return message;
	}

	/**
	 * Two messages are equal when their commands match, whatever their payloads.
	 */
	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Message other = (Message) obj;
		if (command != other.command)
			return false;
		return true;
	}

}
