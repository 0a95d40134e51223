package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import config.ConfigStore;

/**
 * Stand-in for the IM socket server (which can't be had): a TCP server on 127.0.0.1, on a free port, that speaks
 * the framing the client's socket core writes and reads (socket.core.MessageSender, app.socket.MessageParser): a
 * 4-byte frame length (itself included), a 2-byte header length (16), a 2-byte version, a 4-byte type, a 4-byte
 * sequence, then the body. It answers an auth (type 7, the JSON of SocketAuthJsonFactory) with type 8
 * {"code":200,"message":key} and puts the client in the auth's room; a heartbeat (2) with 3; a room change (12, the
 * body is the room, "" leaves) with 13; and relays a room message (4) to the other clients in the sender's room.
 * push sends a frame to a room's clients as the server side would; dropAll closes every connection.
 * pointApp points the app's socket settings (build_socketHost, build_socketPort) at it.
 */
public final class SocketStandIn {

    /** A frame a client sent: its type and body. */
    public static final class Frame {
        public final int type;
        public final String body;

        Frame(int type, String body) {
            this.type = type;
            this.body = body;
        }
    }

    private final class Client {
        final Socket socket;
        volatile String room = "";

        Client(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(int type, String body) {
            byte[] data = body.getBytes(StandardCharsets.UTF_8);
            ByteBuffer frame = ByteBuffer.allocate(16 + data.length);
            frame.putInt(16 + data.length).putShort((short) 16).putShort((short) 1).putInt(type).putInt(0).put(data);
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame.array());
                out.flush();
            } catch (IOException ignored) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<Frame> received = new CopyOnWriteArrayList<>();
    private int keys;

    private SocketStandIn() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "socket-standin");
        accept.setDaemon(true);
        accept.start();
    }

    public static SocketStandIn start() {
        try {
            return new SocketStandIn();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    public SocketStandIn pointApp() {
        ConfigStore.putString("build_socketHost", "127.0.0.1");
        ConfigStore.putString("build_socketPort", String.valueOf(port()));
        return this;
    }

    /** The frames clients sent, in order. */
    public List<Frame> received() {
        return new ArrayList<>(received);
    }

    public int connections() {
        return clients.size();
    }

    /** Sends a frame to every client in the room (every client for a null room). */
    public void push(String room, int type, String body) {
        for (Client client : clients) {
            if (room == null || room.equals(client.room)) {
                client.send(type, body);
            }
        }
    }

    public void dropAll() {
        for (Client client : clients) {
            client.close();
        }
    }

    public void stop() {
        dropAll();
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Client client = new Client(server.accept());
                clients.add(client);
                Thread reader = new Thread(() -> readLoop(client), "socket-standin-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Client client) {
        try {
            DataInputStream in = new DataInputStream(client.socket.getInputStream());
            while (true) {
                int length = in.readInt();
                byte[] rest = new byte[length - 4];
                in.readFully(rest);
                ByteBuffer frame = ByteBuffer.wrap(rest);
                int headerLength = frame.getShort();
                frame.getShort();
                int type = frame.getInt();
                int bodyStart = Math.max(headerLength - 4, 12);
                String body = new String(rest, bodyStart, rest.length - bodyStart, StandardCharsets.UTF_8);
                // Acted on before it is recorded, so a test that sees the frame sees its effect (a join puts the
                // client in its room) too.
                handle(client, type, body);
                received.add(new Frame(type, body));
            }
        } catch (IOException | RuntimeException e) {
            client.close();
        }
    }

    private void handle(Client client, int type, String body) {
        if (type == 7) {
            JsonObject auth = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("goim_auth");
            String key = auth != null && auth.has("key") && !auth.get("key").getAsString().isEmpty()
                    ? auth.get("key").getAsString() : "key-" + (++keys);
            if (auth != null && auth.has("room_id")) {
                client.room = auth.get("room_id").getAsString();
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("message", key);
            client.send(8, reply.toString());
        } else if (type == 2) {
            client.send(3, "");
        } else if (type == 12) {
            client.room = body;
            client.send(13, body);
        } else if (type == 4) {
            for (Client other : clients) {
                if (other != client && other.room.equals(client.room)) {
                    other.send(4, body);
                }
            }
        }
    }
}
