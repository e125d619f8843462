/*
 * Stub: stands in for the app's three servers (upgrade, unlock, auth) so that the app can run here.
 * A small JDK-only HTTP server. Start it from the project root with `java stubs/UnlockStub.java`;
 * it listens on the upgradePort of src/main/res/raw/unlocknetwork.properties. Its data: the device
 * table stubs/devices.tsv, the upgrade settings stubs/upgrade.properties and the package
 * stubs/update.apk it serves for download. Counts live in memory; unlock events are logged.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class UnlockStub {

	private static final Map<String, Integer> DOWNLOADS = new ConcurrentHashMap<>();
	private static final Map<String, Integer> APPLICATIONS = new ConcurrentHashMap<>();

	private UnlockStub() {
	}

	public static void main(String[] args) throws IOException {
		System.out.println("UnlockStub listening on " + start().getAddress());
	}

	/** Starts the server on this machine, on the port the app's settings name. */
	public static HttpServer start() throws IOException {
		Properties app = load("src/main/res/raw/unlocknetwork.properties");
		int port = Integer.parseInt(app.getProperty("upgradePort"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", UnlockStub::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	/** How often the package of this upid was reported downloaded. */
	public static int downloadCount(String upid) {
		return DOWNLOADS.getOrDefault(upid, 0);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
		form.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(),
				StandardCharsets.UTF_8)));
		try {
			if (path.endsWith("clientUpdate!askUpgrade.unicom")) {
				reply(exchange, 200, askUpgrade(form, exchange.getRequestHeaders().getFirst("Host")));
			} else if (path.endsWith("clientUpdate!downloadCount.unicom")) {
				reply(exchange, 200, String.valueOf(DOWNLOADS.merge(String.valueOf(form.get("upid")), 1, Integer::sum)));
			} else if (path.endsWith("/ServerCU/download.unicom")) {
				byte[] body = Files.readAllBytes(Paths.get("stubs/update.apk"));
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else if (path.endsWith("/device/clientGetDeviceByModelName.do")) {
				reply(exchange, 200, device(form.get("modelName")));
			} else if (path.startsWith("/unlocknetwork/apply/")) {
				reply(exchange, 200, unlockEvent(path.substring(path.lastIndexOf('/') + 1), form));
			} else if (path.endsWith("/GetNumberForAndorid.asp")) {
				String unikey = form.get("unikey");
				reply(exchange, 200, unikey != null && unikey.matches("[A-Za-z0-9]{32}") ? "1" : "0");
			} else {
				reply(exchange, 404, "not found: " + path);
			}
		} catch (RuntimeException e) {
			reply(exchange, 500, e.toString());
		}
	}

	/** resultcode 0: up to date, 1: newer version, 2: below the lowest allowed (forced). */
	private static String askUpgrade(Map<String, String> form, String host) throws IOException {
		Properties settings = load("stubs/upgrade.properties");
		String latest = settings.getProperty("latestVersion");
		String version = form.get("appVersion");
		int code = compareVersions(version, settings.getProperty("lowestVersion")) < 0 ? 2
				: compareVersions(version, latest) < 0 ? 1 : 0;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><config>");
		xml.append("<resultcode>").append(code).append("</resultcode>");
		if (code > 0) {
			String upid = settings.getProperty("upid");
			xml.append("<upid>").append(escapeXml(upid)).append("</upid>")
					.append("<version>").append(escapeXml(latest)).append("</version>")
					.append("<versiondesc>").append(escapeXml(settings.getProperty("versionDesc")))
					.append("</versiondesc><downloadurl>http://").append(escapeXml(host))
					.append("/ServerCU/download.unicom?upid=").append(escapeXml(upid))
					.append("</downloadurl>");
		}
		return xml.append("</config>").toString();
	}

	/** Dotted versions compared part by part; a missing or non-numeric part counts as 0. */
	static int compareVersions(String a, String b) {
		String[] x = a == null ? new String[0] : a.split("\\.");
		String[] y = b == null ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = Integer.compare(number(x, i), number(y, i));
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private static int number(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String device(String modelName) throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/devices.tsv"), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t", -1);
			if (line.startsWith("#") || f.length < 7 || !f[0].equals(modelName)) {
				continue;
			}
			return "{\"status\":\"SUCCESS\",\"device\":{\"deviceId\":" + Long.parseLong(f[1])
					+ ",\"modelName\":" + quote(f[0]) + ",\"productName\":" + quote(f[2])
					+ ",\"brand\":" + quote(f[3]) + ",\"CPU\":" + quote(f[4])
					+ ",\"networkType\":" + quote(f[5]) + ",\"imageUrl\":" + quote(f[6])
					+ ",\"applyUnlockCount\":\"" + APPLICATIONS.getOrDefault(f[0], 0) + "\"}}";
		}
		return "{\"status\":\"DEVICE_NOT_FOUND\"}";
	}

	/** Logs an apply / click / success / failed / install event of an IMEI. */
	private static String unlockEvent(String action, Map<String, String> form) {
		String imei = form.get("IMEI");
		if (imei == null || imei.isEmpty()) {
			return "{\"status\":\"IMEI_MISSING\"}";
		}
		if (action.equals("clientApplyForUnlock.do")) {
			APPLICATIONS.merge(String.valueOf(form.get("modelName")), 1, Integer::sum);
		}
		String event = action + " IMEI=" + imei + " model=" + form.get("modelName")
				+ (form.containsKey("logs") ? " logs=" + form.get("logs") : "");
		System.out.println("UnlockStub: " + event);
		return "{\"status\":\"SUCCESS\"}";
	}

	private static Map<String, String> parseForm(String text) {
		Map<String, String> form = new HashMap<>();
		if (text == null || text.isEmpty()) {
			return form;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			form.put(name, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	private static Properties load(String file) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		return properties;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String escapeXml(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void reply(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
