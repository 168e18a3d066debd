package server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Kaola game server (which is not rebuilt here). It has no game rules and no answers of
 * its own: it sends only what its script or its operator says.
 *
 * Run: java stubs/server/StandInServer.java SCRIPT [PORT]   (port 3000, bound to 127.0.0.1)
 *
 * Frames are [byte command][unsigned short length][data], data big-endian as DataOutputStream writes it.
 * Script, one command a line, # comments:
 *   send CMD FIELD...   fields b: byte, z: boolean, s: short, i: int, l: long, d: double,
 *                       U: UTF text (U:"text with spaces"), B: raw bytes as a comma list (B:1,2,3)
 *   on CMD              the send lines after it go out each time the client sends CMD (a new "on CMD" replaces them)
 *   on CMD send ...     one line added to the block of CMD
 * send lines before any "on" go out when a client connects. Each line typed on standard input runs at once
 * ("send" goes out now). Every frame the client sends but the ping 46 is printed as "recv CMD hex".
 */
public class StandInServer {

    private static final Pattern TOKEN = Pattern.compile("\\w+:\"(?:[^\"\\\\]|\\\\.)*\"|\\S+");

    private final ServerSocket serverSocket;
    private final List<byte[]> onConnect = new ArrayList<>();
    private final Map<Byte, List<byte[]>> replies = new HashMap<>();
    private final LinkedList<byte[]> received = new LinkedList<>();
    private Byte block;
    private DataOutputStream out;

    public StandInServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "stand-in server");
        accept.setDaemon(true);
        accept.start();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        StandInServer server = new StandInServer(args.length > 1 ? Integer.parseInt(args[1]) : 3000);
        server.script(new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8"));
        System.out.println("stand-in server on 127.0.0.1:" + server.serverSocket.getLocalPort());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.live(line);
            } catch (RuntimeException e) {
                System.out.println("? " + e.getMessage());
            }
        }
        Thread.sleep(Long.MAX_VALUE); // no more input: go on serving
    }

    /** Runs script lines: send lines before any "on" wait for a connection, the others form reply blocks. */
    public synchronized void script(String text) {
        block = null;
        for (String line : text.split("\n")) {
            run(line, false);
        }
    }

    /** Runs one line at once: a send line goes out now. */
    public synchronized void live(String line) {
        run(line, true);
    }

    private void run(String line, boolean live) {
        List<String> t = new ArrayList<>();
        Matcher m = TOKEN.matcher(line.replaceFirst("^\\s*#.*", ""));
        while (m.find()) t.add(m.group());
        if (t.isEmpty()) return;
        if (t.get(0).equals("on")) {
            byte cmd = Byte.parseByte(t.get(1));
            if (t.size() > 2 && t.get(2).equals("send")) {
                replies.computeIfAbsent(cmd, k -> new ArrayList<>()).add(frame(t.subList(3, t.size())));
            } else {
                replies.put(block = cmd, new ArrayList<>());
            }
        } else if (t.get(0).equals("send")) {
            byte[] frame = frame(t.subList(1, t.size()));
            if (live) write(frame);
            else if (block == null) onConnect.add(frame);
            else replies.get(block).add(frame);
        } else {
            throw new IllegalArgumentException("not a script line: " + line);
        }
    }

    private static byte[] frame(List<String> t) {
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(data);
            for (String f : t.subList(1, t.size())) {
                String v = f.substring(2);
                switch (f.substring(0, 2)) {
                    case "b:": d.writeByte(Integer.parseInt(v)); break;
                    case "z:": d.writeBoolean(Boolean.parseBoolean(v)); break;
                    case "s:": d.writeShort(Integer.parseInt(v)); break;
                    case "i:": d.writeInt(Integer.parseInt(v)); break;
                    case "l:": d.writeLong(Long.parseLong(v)); break;
                    case "d:": d.writeDouble(Double.parseDouble(v)); break;
                    case "U:": d.writeUTF(v.startsWith("\"") ? v.substring(1, v.length() - 1).replaceAll("\\\\(.)", "$1") : v); break;
                    case "B:": for (String b : v.split(",")) if (!b.isEmpty()) d.writeByte(Integer.parseInt(b)); break;
                    default: throw new IllegalArgumentException("not a field: " + f);
                }
            }
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            DataOutputStream w = new DataOutputStream(frame);
            w.writeByte(Integer.parseInt(t.get(0)));
            w.writeShort(data.size());
            data.writeTo(w);
            return frame.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void write(byte[] frame) {
        try {
            if (out != null) out.write(frame);
        } catch (IOException e) {
            System.out.println("send failed: " + e);
        }
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                synchronized (this) {
                    out = new DataOutputStream(socket.getOutputStream());
                    for (byte[] f : onConnect) write(f);
                }
                Thread reader = new Thread(() -> readLoop(in), "stand-in client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(DataInputStream in) {
        try {
            while (true) {
                byte cmd = in.readByte();
                byte[] data = new byte[in.readUnsignedShort()];
                in.readFully(data);
                if (cmd == 46) continue;
                StringBuilder hex = new StringBuilder();
                for (byte b : data) hex.append(String.format("%02x", b));
                System.out.println("recv " + cmd + " " + hex);
                synchronized (this) {
                    byte[] f = new byte[data.length + 1];
                    f[0] = cmd;
                    System.arraycopy(data, 0, f, 1, data.length);
                    received.add(f);
                    notifyAll();
                    for (byte[] r : replies.getOrDefault(cmd, new ArrayList<>())) write(r);
                }
            }
        } catch (IOException e) {
            System.out.println("client gone");
        }
    }

    /** The data of the next frame the client sent with this command (earlier ones are passed over), or null after ms. */
    public synchronized DataInputStream await(int cmd, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            while (!received.isEmpty()) {
                byte[] f = received.removeFirst();
                if (f[0] == (byte) cmd) {
                    return new DataInputStream(new java.io.ByteArrayInputStream(f, 1, f.length - 1));
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) return null;
            wait(left);
        }
    }
}
