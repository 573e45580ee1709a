// Stand-in for the web: the app's settings service and the sticker store's showcase pages, served on
// 127.0.0.1 from the data files in FOLDER. Run: java stubs/server/StickerServer.java PORT FOLDER
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Answers each request from the files in folder, choosing the reply by path and query, and sends
 * 404 for anything unmatched or any file it cannot read. Every /image/ID.png gets the same
 * sticker.png whatever the ID, unlike a real store, where each set shows its own picture. A
 * showcase page is just 16 lines of the catalogue file, in reverse order for "new".
 */
public class StickerServer {
	static final int PAGE_SIZE = 16;
	static Path folder;

	public static void main(String[] args) throws IOException {
		folder = Path.of(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", StickerServer::handle);
		server.start();
		System.out.println("serving " + folder + " on 127.0.0.1:" + args[0]);
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), query = String.valueOf(exchange.getRequestURI().getQuery());
		Matcher verify = Pattern.compile("type=(\\w+)").matcher(query);
		Matcher showcase = Pattern.compile("/stickershop/showcase/(top|new)(_creators)?/(en|th)").matcher(path);
		Matcher page = Pattern.compile("page=(\\d+)").matcher(query);
		try {
			if (path.equals("/sticker/stickerverify.php") && verify.find())
				reply(exchange, 200, settings(verify.group(1)).getBytes(StandardCharsets.UTF_8));
			else if (path.equals("/sticker/stickerdecodekey.txt"))
				reply(exchange, 200, Files.readAllBytes(folder.resolve("stickerdecodekey.txt")));
			else if (showcase.matches() && page.find())
				reply(exchange, 200, showcase(exchange, showcase.group(1).equals("new"), showcase.group(2) != null ? "creators.txt" : "official.txt",
						showcase.group(3), Integer.parseInt(page.group(1))).getBytes(StandardCharsets.UTF_8));
			else if (path.matches("/image/\\d+\\.png"))
				reply(exchange, 200, Files.readAllBytes(folder.resolve("sticker.png")));
			else
				throw new IOException("not found");
		} catch (IOException e) {
			reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The lines key=value of settings-TYPE.txt as key,value,key,value. */
	static String settings(String type) throws IOException {
		return Files.readAllLines(folder.resolve("settings-" + type + ".txt")).stream().map(line -> line.replaceFirst("=", ","))
				.collect(Collectors.joining(","));
	}

	/** Page N of the catalogue (lines id,name), newest first for "new", each set's link in the page's language. */
	static String showcase(HttpExchange exchange, boolean newest, String catalogue, String language, int number) throws IOException {
		List<String> sets = Files.readAllLines(folder.resolve(catalogue));
		if (newest)
			Collections.reverse(sets);
		StringBuilder html = new StringBuilder("<html><body><ul>\n");
		for (int i = (number - 1) * PAGE_SIZE; i < Math.min(number * PAGE_SIZE, sets.size()); i++) {
			String[] set = sets.get(i).split(",", 2);
			html.append("<li class=\"item\"><a href=\"https://store.line.me/stickershop/product/").append(set[0]).append('/').append(language)
					.append("\"><img src=\"http://").append(exchange.getRequestHeaders().getFirst("Host")).append("/image/").append(set[0])
					.append(".png\"><p>").append(set[1]).append("</p></a></li>\n");
		}
		return html.append("</ul></body></html>\n").toString();
	}

	static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
