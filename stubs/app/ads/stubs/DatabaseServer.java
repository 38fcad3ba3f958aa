// Stand-in for the realtime-database server that the Firebase client talks to (its server can't be had here):
// a WebSocket server on 127.0.0.1 that answers the client's reads from a JSON document.
// Point the client at it with Keys.modelKey = "http://127.0.0.1:" + server.getPort().
package app.ads.stubs;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

public class DatabaseServer extends WebSocketServer {
    private final JSONObject document;
    private final CountDownLatch started = new CountDownLatch(1);

    public DatabaseServer(JSONObject document) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.document = document;
    }

    public DatabaseServer startAndWait() throws InterruptedException {
        start();
        started.await();
        return this;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        connection.send("{\"t\":\"c\",\"d\":{\"t\":\"h\",\"d\":{\"ts\":" + System.currentTimeMillis()
                + ",\"v\":\"5\",\"h\":\"127.0.0.1:" + getPort() + "\",\"s\":\"stub\"}}}");
    }

    @Override
    public void onMessage(WebSocket connection, String message) {
        try {
            JSONObject request = new JSONObject(message).getJSONObject("d");
            JSONObject body = request.optJSONObject("b");
            // Each query gets one data message with the current subtree. Later document changes
            // are never pushed, whereas the real database keeps sending updates to listeners.
            if ("q".equals(request.optString("a")) && body != null) {
                String path = body.getString("p");
                JSONObject data = new JSONObject().put("p", path).put("d", find(path));
                connection.send(new JSONObject().put("t", "d").put("d", new JSONObject().put("a", "d").put("b", data)).toString());
            }
            // Every numbered request, writes included, is acknowledged ok without changing the
            // document; the real database applies writes.
            JSONObject answer = new JSONObject().put("s", "ok").put("d", new JSONObject());
            connection.send(new JSONObject().put("t", "d").put("d", new JSONObject().put("r", request.getInt("r")).put("b", answer)).toString());
        } catch (JSONException e) {
            // keep-alive frames and anything else that is not a request go unanswered
        }
    }

    private Object find(String path) {
        Object node = document;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return node == null ? JSONObject.NULL : node;
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket connection, Exception exception) {
    }
}
