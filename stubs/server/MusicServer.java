/*
 * Stands in for the app's music server (the calendar API, version check, feedback,
 * app recommendations and the files they name). It answers by path, whatever the host,
 * from a catalogue folder:
 *   days/<yyyyMMdd>.json   one day object (day,title,content,background,image,count,did)
 *   songs/<yyyyMMdd>.json  a JSON array of that day's songs
 *   version.json           the version object (version,pack,update)
 *   apps.json              a JSON array of recommended apps
 *   files/...              backgrounds, pictures, mp3 and apk files, served at their path
 *   feedback.txt           feedback kept by POST feedback.json
 * The app reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicServer {

	private static final Pattern RANGE = Pattern.compile(".*/calendar/(\\d{8})/(\\d{8})\\.json");
	private static final Pattern INFO = Pattern.compile(".*/calendar/info/(\\d{8})\\.json");
	private static final Pattern SONG = Pattern.compile(".*/calendar/song/(\\d{8})\\.json");
	/** Answer for a day (or range) the catalogue does not hold. */
	private static final String MISSING = "{\"errno\":\"1\",\"error\":\"暂无该日数据\"}";

	private final File catalogue;
	private final HttpServer http;

	private MusicServer(File catalogue, HttpServer http) {
		this.catalogue = catalogue;
		this.http = http;
	}

	/** Starts a server on loopback at the given port (0 = any free port). */
	public static MusicServer start(File catalogue, int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		MusicServer server = new MusicServer(catalogue, http);
		http.createContext("/", server::handle);
		http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** args: catalogue dir, port (0 = any free port). Prints the port. */
	public static void main(String[] args) throws IOException {
		System.out.println(start(new File(args[0]), Integer.parseInt(args[1])).port());
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Matcher m;
		try {
			if (ex.getRequestMethod().equals("POST") && path.endsWith("/feedback.json")) {
				feedback(ex);
			} else if ((m = INFO.matcher(path)).matches()) {
				File day = new File(catalogue, "days/" + m.group(1) + ".json");
				json(ex, day.isFile() ? ok("[" + read(day) + "]") : MISSING);
			} else if ((m = SONG.matcher(path)).matches()) {
				File songs = new File(catalogue, "songs/" + m.group(1) + ".json");
				json(ex, songs.isFile() ? ok(read(songs)) : MISSING);
			} else if ((m = RANGE.matcher(path)).matches()) {
				range(ex, m.group(1), m.group(2));
			} else if (path.endsWith("/version.json")) {
				json(ex, ok(read(new File(catalogue, "version.json"))));
			} else if (path.endsWith("/ring/api/commend")) {
				json(ex, "{\"error\":0,\"response\":" + read(new File(catalogue, "apps.json")) + "}");
			} else {
				file(ex, new File(catalogue, "files" + path));
			}
		} finally {
			ex.close();
		}
	}

	/** Every catalogue day with start <= day <= end, ascending. */
	private void range(HttpExchange ex, String start, String end) throws IOException {
		String[] names = new File(catalogue, "days").list();
		if (names == null) {
			names = new String[0];
		}
		Arrays.sort(names);
		List<String> days = new ArrayList<>();
		for (String name : names) {
			String day = name.replace(".json", "");
			if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
				days.add(read(new File(catalogue, "days/" + name)));
			}
		}
		json(ex, days.isEmpty() ? MISSING : ok("[" + String.join(",", days) + "]"));
	}

	/** Keeps the form field "content" as a line of feedback.txt. */
	private void feedback(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String content = "";
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv[0].equals("content") && kv.length == 2) {
				content = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
			}
		}
		Files.writeString(new File(catalogue, "feedback.txt").toPath(), content + "\n", StandardCharsets.UTF_8,
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		json(ex, ok("\"ok\""));
	}

	private static String ok(String response) {
		return "{\"errno\":\"0\",\"error\":\"\",\"response\":" + response + "}";
	}

	private static String read(File file) throws IOException {
		return Files.readString(file.toPath(), StandardCharsets.UTF_8).trim();
	}

	private static void json(HttpExchange ex, String text) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(ex, 200, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void file(HttpExchange ex, File file) throws IOException {
		if (file.isFile()) {
			send(ex, 200, Files.readAllBytes(file.toPath()));
		} else {
			ex.sendResponseHeaders(404, -1);
		}
	}

	private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
