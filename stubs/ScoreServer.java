import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's score server, which is not rebuilt. It listens on this machine only
 * and keeps the scores in memory: a POST to /scores adds one (name, e-mail, country and the total
 * in tenths, a line each); a GET answers the list, best first, one short line a score.
 * Start it with: java -cp target/classes ScoreServer [port], 18765 by default.
 */
public final class ScoreServer {
    private final HttpServer server;
    // name and total in tenths of each submitted score
    private final List<Object[]> scores = new ArrayList<Object[]>();

    public ScoreServer(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/scores", this::handle);
    }

    public void start() {
        this.server.start();
    }

    public void stop() {
        this.server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer = new byte[0];
        if ("POST".equals(exchange.getRequestMethod())) {
            String[] fields = read(exchange.getRequestBody()).split("\n");
            Object[] score = {fields[0], Integer.valueOf(fields[3].trim())};
            synchronized (this.scores) {
                this.scores.add(score);
            }
        } else {
            answer = this.list().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        OutputStream body = exchange.getResponseBody();
        body.write(answer);
        body.close();
    }

    private String list() {
        List<Object[]> sorted;
        synchronized (this.scores) {
            sorted = new ArrayList<Object[]>(this.scores);
        }
        sorted.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        StringBuilder lines = new StringBuilder();
        for (int n = 0; n < sorted.size(); n++) {
            int score = (Integer) sorted.get(n)[1];
            lines.append(n + 1).append(". ").append(sorted.get(n)[0]).append(' ').append(score / 10).append('.').append(score % 10).append('\n');
        }
        return lines.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 18765).start();
    }
}
