/*
 * Stand-in for the school's portal (portal.example), which can't be had here. It serves the two
 * answers that the Info screens read, computed from a plain data file of info items, one a line:
 * ID, Month, Years, Title, Content, tab-separated.
 *   .../GetInfoMonths.php                 -> {"InfoTitle":[{"Month":..,"Years":..},..]}, the distinct pairs
 *   .../GetInfoTitles.php?Month=M&Years=Y -> {"InfoTitle":[{"ID":..,"Title":..,"Content":..},..]}
 * The app reaches it as its HTTP proxy (http.proxyHost/http.proxyPort), so request lines carry
 * absolute URIs and it answers by their path.
 * Start: java stubs/PortalStub.java PORT DATAFILE
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.StringJoiner;

public class PortalStub {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
	}

	/** Serves the data file on the given port (0 for any free one) until stopped. */
	public static HttpServer start(int port, String dataFile) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> answer(exchange, dataFile));
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange, String dataFile) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		boolean months = path.endsWith("/GetInfoMonths.php");
		if (!months && !path.endsWith("/GetInfoTitles.php")) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		Set<String> rows = new LinkedHashSet<>();
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t", -1);
			if (f.length < 5) {
				continue;
			}
			if (months) {
				rows.add("{\"Month\":" + quote(f[1]) + ",\"Years\":" + quote(f[2]) + "}");
			} else if (("Month=" + f[1] + "&Years=" + f[2]).equals(query)) {
				rows.add("{\"ID\":" + quote(f[0]) + ",\"Title\":" + quote(f[3])
						+ ",\"Content\":" + quote(f[4]) + "}");
			}
		}
		StringJoiner json = new StringJoiner(",", "{\"InfoTitle\":[", "]}");
		rows.forEach(json::add);
		byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
