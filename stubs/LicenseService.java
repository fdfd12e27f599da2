// Stand-in for the licence service (127.0.0.1:9013) and the vendor's licence cloud (127.0.0.1:9990),
// which can't be had here. It always refuses: no component, key, setting or argument makes it accept.
// Start it with `java stubs/LicenseService.java`; stubs/hosts points the SDK's host names at it.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicenseService {
    // compName=… in a query string, or "compName":"…" in a JSON body
    private static final Pattern COMP_NAME = Pattern.compile("compName(?:=|\"\\s*:\\s*\")([^&\"]*)");

    public static void main(String[] args) throws IOException {
        for (int port : new int[] {9013, 9990}) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", LicenseService::refuse);
            server.start();
        }
        System.out.println("licence stand-in on 127.0.0.1:9013 and 127.0.0.1:9990; it refuses every component");
    }

    private static void refuse(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String sent = query != null ? query : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        System.out.println(exchange.getRequestMethod() + " " + path + " " + sent);
        if (path.equals("/api/core/license/read")) {
            // this machine holds no OS licence
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
            return;
        }
        Matcher name = COMP_NAME.matcher(sent);
        String message = "component " + (name.find() ? name.group(1) : "") + " is not licensed: this licence service refuses every component";
        byte[] body = ("{\"code\":403,\"message\":\"" + message + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
