/* Stand-in for the app's backend and its game server (see the class comment); no logic of theirs. */
package com.eltalin.xys.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend and its game server, on 127.0.0.1; it has none of their logic.
 * HTTP: answers each request with the data folder's file named after the request's "action"
 * parameter (action.json), else {"status":0,"content":"no data for action"}.
 * TCP: reads the client's JSON messages, split by their braces, and answers an action for which
 * the folder holds tcp-action.json with that file's text. Every request is printed.
 */
public class StubServer {

    private static final Pattern ACTION = Pattern.compile("\"action\"\\s*:\\s*\"([^\"]*)\"");

    /** Every request and message received, as printed. */
    public final java.util.List<String> log = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
    private final File dataDir;
    private HttpServer http;
    private ServerSocket tcp;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts both servers; port 0 picks a free port. */
    public void start(int httpPort, int tcpPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::answer);
        http.start();
        tcp = new ServerSocket(tcpPort, 50, loopback);
        Thread acceptor = new Thread(this::acceptLoop, "stub-tcp");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public void stop() throws IOException {
        http.stop(0);
        tcp.close();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = parse(query);
        params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        print("stub http " + exchange.getRequestURI().getPath() + " " + params);
        String action = params.get("action");
        File file = new File(dataDir, action + ".json");
        byte[] out = file.isFile() ? Files.readAllBytes(file.toPath())
                : ("{\"status\":0,\"content\":\"no data for " + action + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void print(String line) {
        System.out.println(line);
        log.add(line);
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                Socket socket = tcp.accept();
                Thread reader = new Thread(() -> serve(socket), "stub-tcp-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            java.io.Reader in = new java.io.InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            StringBuilder message = new StringBuilder();
            int depth = 0;
            boolean inString = false;
            int c;
            while ((c = in.read()) != -1) {
                if (depth == 0 && c != '{') {
                    continue;
                }
                message.append((char) c);
                if (inString) {
                    if (c == '\\') {
                        message.append((char) in.read());
                    } else if (c == '"') {
                        inString = false;
                    }
                } else if (c == '"') {
                    inString = true;
                } else if (c == '{') {
                    depth++;
                } else if (c == '}' && --depth == 0) {
                    reply(message.toString(), out);
                    message.setLength(0);
                }
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private void reply(String message, OutputStream out) throws IOException {
        print("stub tcp " + message);
        Matcher matcher = ACTION.matcher(message);
        if (!matcher.find()) {
            return;
        }
        File file = new File(dataDir, "tcp-" + matcher.group(1) + ".json");
        if (file.isFile()) {
            out.write(Files.readAllBytes(file.toPath()));
            out.flush();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
