package com.game.kaola.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.junit.Test;

public class MessageTest {

    /** Reads one frame the way NetworkUtil's MessageCollector does: [cmd][unsigned short length][data]. */
    static Message readFrame(byte[] frame) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
        byte command = in.readByte();
        byte[] data = new byte[in.readUnsignedShort()];
        in.readFully(data);
        // A length field larger than the data fails readFully; a smaller one leaves trailing
        // bytes, which this catches.
        assertEquals("nothing after the frame", -1, in.read());
        return new Message(command, data);
    }

    @Test
    public void writtenFieldsReadBackThroughTheFrame() throws IOException {
        Message out = new Message((byte) -1);
        out.writer().writeShort(-2);
        out.writer().writeLong(1234567890123L);
        // U+1780 takes three bytes in writeUTF's encoding, so the string's length prefix counts
        // bytes, not chars.
        out.writer().writeUTF("Kaola \u1780");
        out.writer().write(new byte[]{1, -2, 3});

        Message in = readFrame(out.toByteArray());
        assertEquals(-1, in.command);
        assertEquals(-2, in.reader().readShort());
        assertEquals(1234567890123L, in.reader().readLong());
        assertEquals("Kaola \u1780", in.reader().readUTF());
        byte[] raw = new byte[3];
        in.reader().readFully(raw);
        assertArrayEquals(new byte[]{1, -2, 3}, raw);
    }

    @Test
    public void emptyMessageIsCommandAndZeroLength() {
        assertArrayEquals(new byte[]{46, 0, 0}, new Message((byte) 46).toByteArray());
    }

    @Test
    public void lengthAbove32767IsReadUnsigned() throws IOException {
        Message out = new Message((byte) 51);
        // 40000 is above 32767, so read as a signed short it would be 40000 - 65536 = -25536.
        out.writer().write(new byte[40000]);
        assertEquals(40000, readFrame(out.toByteArray()).reader().available());
    }
}
