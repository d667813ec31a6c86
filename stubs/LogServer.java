// Stand-in for the log server that this module uploads its log to (that server can't be had here).
// java -cp target/classes LogServer PORT FILE: listens on 127.0.0.1:PORT, appends each upload to FILE,
// one JSON a line, prints it and answers 200.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class LogServer {
    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String upload = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            Files.write(file, (upload + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            System.out.println(upload);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("LogServer listening on 127.0.0.1:" + args[0] + ", writing to " + file);
    }
}
