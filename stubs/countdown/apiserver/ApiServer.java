package countdown.apiserver;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the maker's API server that NetUtils talks to (api/report, api/pushToken,
 * api/countdown/batchAdd): a small HTTP server on 127.0.0.1, run inside the JVM of a test or the
 * start example. It keeps every request body it receives, per path, in memory, and answers in the
 * SuccessResult form ({"Code","Msg","Success","Data"}) with Data = how many items that path has
 * taken (rows for batchAdd, requests otherwise). In error mode it takes nothing (the body is still
 * kept) and answers HTTP 500 with Success false.
 */
public class ApiServer {
    private final Map<String, List<String>> received = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private volatile boolean errorMode;
    private HttpServer server;

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the base URL, ending in "/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** While on, every request is answered with an error and nothing is stored. */
    public void setErrorMode(boolean errorMode) {
        this.errorMode = errorMode;
    }

    /** Every body received on a path such as "/api/countdown/batchAdd", oldest first. */
    public synchronized List<String> received(String path) {
        List<String> list = received.get(path);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        synchronized (this) {
            List<String> list = received.get(path);
            if (list == null) {
                list = new ArrayList<>();
                received.put(path, list);
            }
            list.add(body);
        }
        int status;
        String json;
        if (errorMode) {
            status = 500;
            json = "{\"Code\":500,\"Msg\":\"server error\",\"Success\":false,\"Data\":\"\"}";
        } else {
            int count;
            synchronized (this) {
                int added = path.endsWith("batchAdd") ? JsonParser.parseString(body).getAsJsonArray().size() : 1;
                count = (counts.containsKey(path) ? counts.get(path) : 0) + added;
                counts.put(path, count);
            }
            status = 200;
            json = "{\"Code\":0,\"Msg\":\"ok\",\"Success\":true,\"Data\":\"" + count + "\"}";
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
