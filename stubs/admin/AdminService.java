// Stand-in for the admin web service at BASE_URL: a JDK HTTP server on 127.0.0.1, to which the
// tests hand the app's https requests.
package admin;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.lang.module.ModuleDescriptor.Version;
import java.util.Scanner;

public class AdminService implements HttpHandler {

    public String isApprove = "1";
    public String latestVersion = "1.0";
    public volatile String storedToken;
    public final HttpServer server;

    public AdminService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String status = "\"true\"";
        if (path.contains("/exit_status/")) {
            status += ",\"is_approve\":\"" + isApprove + "\"";
        } else if (path.contains("/version/")) {
            Version asked = Version.parse(path.substring(path.lastIndexOf('/') + 1));
            status = "\"" + (asked.compareTo(Version.parse(latestVersion)) >= 0) + "\"";
        } else if (path.endsWith("/storeGCM")) {
            storedToken = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
        }
        byte[] answer = ("{\"status\":" + status + "}").getBytes("UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }
}
