/*
 * Stand-in for the app's servers, which can't be had here (not the real services): the ad servers
 * (/get-add.php, answering the ad's image and link as JSON, and the image itself) and the sign-up
 * server (/sign-up.php, keeping the registrations it takes). stubs/hosts points their host names at
 * this server on 127.0.0.1 port 80.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StandInServer {
	private final HttpServer server;
	private final Set<String> registeredEmails = new HashSet<>();
	/** The ad's link; null links each ad to its own server's offer page. */
	public volatile String adLink;

	public StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/get-add.php", exchange -> {
			String host = exchange.getRequestHeaders().getFirst("Host");
			String link = adLink != null ? adLink : "http://" + host + "/offer.html";
			send(exchange, "application/json", ("{\"Ad-image\":\"http://" + host + "/ad.png\",\"Ad-url\":\"" + link + "\"}").getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/ad.png", exchange -> send(exchange, "image/png", Files.readAllBytes(Paths.get("stubs/ad.png"))));
		server.createContext("/sign-up.php", exchange -> {
			Map<String, String> query = query(exchange);
			String email = query.getOrDefault("user_email", "").trim().toLowerCase();
			// The server's one dispatcher thread handles the requests in turn
			boolean added = registeredEmails.add(email);
			send(exchange, "application/json", ("{\"Message\":\"" + (added ? "Registration Successful" : "This email is already registered") + "\"}").getBytes(StandardCharsets.UTF_8));
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> values = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}

	private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
