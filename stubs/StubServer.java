// Stands in for the outside servers on 127.0.0.1: the Yelp search API, Google static maps and the CM-Ad-URL ad server.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Serves, by path and whatever the host (it is reached directly and as the MIDlet's HTTP proxy):
 * /business_review_search - a search over restaurants.txt answering JSON in the Yelp shape;
 * /staticmap - a blank PNG of the asked size;
 * /ads - ad lines a|b|c|flags from ads.txt, as many as n asks for;
 * any other path ending in .gif, .jpg or .png (listing and reviewer pictures) - a small blank PNG.
 * Usage: java stubs/StubServer.java [port]   (default 8765; data files are read from stubs/ or .)
 */
public class StubServer {

	/** One restaurant of restaurants.txt: single values by key, and its categories and reviews. */
	static final class Restaurant {
		final Map<String, String> fields = new HashMap<>();
		final List<String[]> categories = new ArrayList<>();
		final List<String[]> reviews = new ArrayList<>();

		String get(String key) {
			String v = fields.get(key);
			return v == null ? "" : v;
		}
	}

	static List<Restaurant> restaurants;
	static List<String> ads;

	public static void main(String[] args) throws IOException {
		System.setProperty("java.awt.headless", "true");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		Path dir = Files.exists(Path.of("stubs", "restaurants.txt")) ? Path.of("stubs") : Path.of(".");
		restaurants = readRestaurants(dir.resolve("restaurants.txt"));
		ads = new ArrayList<>();
		for (String line : Files.readAllLines(dir.resolve("ads.txt"), StandardCharsets.ISO_8859_1)) {
			if (!line.isBlank() && !line.startsWith("#")) ads.add(line.trim());
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", StubServer::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("StubServer on http://127.0.0.1:" + port + " (" + restaurants.size() + " restaurants, "
				+ ads.size() + " ads)");
	}

	static List<Restaurant> readRestaurants(Path file) throws IOException {
		List<Restaurant> list = new ArrayList<>();
		Restaurant r = null;
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (line.startsWith("#")) continue;
			if (line.isBlank()) {
				r = null;
				continue;
			}
			int colon = line.indexOf(':');
			if (colon < 0) continue;
			String key = line.substring(0, colon).trim();
			String value = line.substring(colon + 1).trim();
			if (r == null) list.add(r = new Restaurant());
			if (key.equals("category")) r.categories.add(value.split("\\|", 2));
			else if (key.equals("review")) r.reviews.add(value.split("\\|", 3));
			else r.fields.put(key, value);
		}
		return list;
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
			if (path.endsWith("/business_review_search")) {
				send(ex, 200, "text/javascript; charset=utf-8", search(q).getBytes(StandardCharsets.UTF_8));
			}
			else if (path.endsWith("/staticmap")) {
				int w = 100, h = 100;
				String size = q.getOrDefault("size", "");
				int x = size.indexOf('x');
				try {
					if (x > 0) {
						w = Math.max(1, Math.min(1024, Integer.parseInt(size.substring(0, x))));
						h = Math.max(1, Math.min(1024, Integer.parseInt(size.substring(x + 1))));
					}
				}
				catch (NumberFormatException e) {
					w = h = 100;
				}
				// Unlike Google Static Maps, which draws a map for the center, zoom and markers it
				// is given, this returns only a blank white image of the asked size and ignores
				// every other parameter.
				send(ex, 200, "image/png", blankPng(w, h));
			}
			else if (path.endsWith("/ads")) {
				int n = 5;
				try {
					n = Integer.parseInt(q.getOrDefault("n", "5"));
				}
				catch (NumberFormatException e) {
					// keeps the default
				}
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < Math.min(n, ads.size()); i++) sb.append(ads.get(i)).append('\n');
				send(ex, 200, "text/plain; charset=ISO-8859-1", sb.toString().getBytes(StandardCharsets.ISO_8859_1));
			}
			else if (path.endsWith(".gif") || path.endsWith(".jpg") || path.endsWith(".png")) {
				// Every picture comes back as the same 40 by 40 blank PNG, whatever its path or
				// extension. The real hosts serve the stored picture itself, so a .gif URL here
				// gets PNG bytes.
				send(ex, 200, "image/png", blankPng(40, 40));
			}
			else {
				send(ex, 404, "text/plain", ("not found: " + path + "\n").getBytes(StandardCharsets.UTF_8));
			}
		}
		catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", ("error: " + e + "\n").getBytes(StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw == null) return q;
		for (String part : raw.split("&")) {
			int eq = part.indexOf('=');
			String k = eq < 0 ? part : part.substring(0, eq);
			String v = eq < 0 ? "" : part.substring(eq + 1);
			try {
				q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
			catch (IllegalArgumentException e) {
				q.put(k, v);
			}
		}
		return q;
	}

	/** Lower case without blanks, so "San Francisco" and "SanFrancisco" compare equal. */
	static String norm(String s) {
		return s.toLowerCase(Locale.ROOT).replaceAll("[\\s+]", "");
	}

	/** The place is a city, state or zip, or several of them apart by commas ("Springfield, IL"). */
	static boolean inPlace(Restaurant r, String place) {
		if (place.isEmpty()) return false;
		for (String part : place.split(",")) {
			if (part.isEmpty()) continue;
			if (!part.equals(norm(r.get("city"))) && !part.equals(norm(r.get("state"))) && !part.equals(norm(r.get("zip"))))
				return false;
		}
		return true;
	}

	static boolean matchesTerm(Restaurant r, String term) {
		if (term.isEmpty() || norm(r.get("name")).contains(term)) return true;
		for (String[] c : r.categories) {
			for (String s : c) {
				if (norm(s).contains(term)) return true;
			}
		}
		return false;
	}

	static String search(Map<String, String> q) {
		String term = norm(q.getOrDefault("term", ""));
		String place = norm(q.getOrDefault("location", ""));
		int max = 10;
		try {
			max = Math.max(0, Math.min(20, Integer.parseInt(q.getOrDefault("num_biz_requested", "10").trim())));
		}
		catch (NumberFormatException e) {
			// keeps the default
		}
		boolean known = false;
		List<Restaurant> found = new ArrayList<>();
		for (Restaurant r : restaurants) {
			if (!inPlace(r, place)) continue;
			known = true;
			if (matchesTerm(r, term) && found.size() < max) found.add(r);
		}
		StringBuilder sb = new StringBuilder("{\"message\": {");
		if (known) {
			sb.append("\"code\": 0, \"text\": \"OK\", \"version\": \"1.1.1\"}, \"businesses\": [");
		}
		else {
			sb.append("\"code\": 200, \"text\": ");
			str(sb, "Location unavailable: place not found: " + q.getOrDefault("location", ""));
			sb.append(", \"version\": \"1.1.1\"}, \"businesses\": [");
		}
		for (int i = 0; i < found.size(); i++) {
			if (i > 0) sb.append(", ");
			business(sb, found.get(i), q.getOrDefault("location", ""));
		}
		return sb.append("]}").toString();
	}

	/**
	 * One business in the Yelp shape. The program reads its keys by name: name, address1, city,
	 * avg_rating, categories, photo_url, latitude, longitude, phone, url and reviews; of a category
	 * name and search_url, of a review id, user_name, user_photo_url, text_excerpt and user_url.
	 * The other keys complete the shape.
	 */
	static void business(StringBuilder sb, Restaurant r, String location) {
		String id = r.get("url").substring(r.get("url").lastIndexOf('/') + 1);
		sb.append("{\"name\": ");
		str(sb, r.get("name"));
		sb.append(", \"address1\": ");
		str(sb, r.get("address"));
		sb.append(", \"city\": ");
		str(sb, r.get("city"));
		sb.append(", \"avg_rating\": ").append(num(r.get("avg_rating")));
		sb.append(", \"categories\": [");
		for (int i = 0; i < r.categories.size(); i++) {
			String[] c = r.categories.get(i);
			String filter = c.length > 1 ? c[1] : c[0];
			if (i > 0) sb.append(", ");
			sb.append("{\"name\": ");
			str(sb, c[0]);
			sb.append(", \"search_url\": ");
			str(sb, "http://www.yelp.com/search?find_desc=&cflt=" + filter + "&find_loc="
					+ java.net.URLEncoder.encode(location, StandardCharsets.UTF_8));
			sb.append(", \"category_filter\": ");
			str(sb, filter);
			sb.append("}");
		}
		sb.append("], \"photo_url\": ");
		str(sb, r.get("photo_url"));
		sb.append(", \"latitude\": ").append(num(r.get("latitude")));
		sb.append(", \"longitude\": ").append(num(r.get("longitude")));
		sb.append(", \"phone\": ");
		str(sb, r.get("phone"));
		sb.append(", \"url\": ");
		str(sb, r.get("url"));
		sb.append(", \"reviews\": [");
		for (int i = 0; i < r.reviews.size(); i++) {
			String[] v = r.reviews.get(i);
			String user = v[0];
			String userId = user.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
			if (i > 0) sb.append(", ");
			sb.append("{\"id\": ");
			str(sb, id + "-" + (i + 1));
			sb.append(", \"user_name\": ");
			str(sb, user);
			sb.append(", \"user_photo_url\": ");
			str(sb, "http://static.px.yelp.com/static/20090210a/i/new/gfx/blank_user_small.gif");
			sb.append(", \"text_excerpt\": ");
			str(sb, v.length > 2 ? v[2] : "");
			sb.append(", \"user_url\": ");
			str(sb, "http://www.yelp.com/user_details?userid=" + userId);
			sb.append(", \"rating\": ").append(num(v.length > 1 ? v[1] : "0"));
			sb.append(", \"url\": ");
			str(sb, r.get("url") + "#hrid:" + (i + 1));
			sb.append("}");
		}
		sb.append("], \"address2\": \"\", \"state\": ");
		str(sb, r.get("state"));
		sb.append(", \"state_code\": ");
		str(sb, r.get("state"));
		sb.append(", \"zip\": ");
		str(sb, r.get("zip"));
		sb.append(", \"country\": \"USA\", \"country_code\": \"US\", \"review_count\": ").append(r.reviews.size());
		sb.append(", \"id\": ");
		str(sb, id);
		sb.append(", \"mobile_url\": ");
		str(sb, r.get("url").replace("www.yelp.com", "mobile.yelp.com"));
		sb.append(", \"is_closed\": false}");
	}

	/** A number from the data file, or 0 when it is not one. */
	static String num(String s) {
		try {
			Double.parseDouble(s);
			return s;
		}
		catch (NumberFormatException e) {
			return "0";
		}
	}

	/** Appends s as a JSON string; everything outside printable ASCII is written as \\uXXXX. */
	static void str(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		sb.append('"');
	}

	static byte[] blankPng(int w, int h) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
