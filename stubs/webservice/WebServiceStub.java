// A small stand-in for the app's web service, not the real server: it answers, on this machine's port 80 and whatever
// the host, every endpoint the app calls (E1-E22 of the shared notes), computed from the invented data in stubs/data/.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static webservice.StubData.LANGS;
import static webservice.StubData.d;
import static webservice.StubData.list;
import static webservice.StubData.mentions;
import static webservice.StubData.s;
import static webservice.StubData.t;

/**
 * Endpoints by path: /api/mobile/app_info.php (E1), /version/hotel/158/category.json (E2), /version/hotel/158/resource.zip
 * (E3), /ad/list.php (E4), /img/... (E5), /api/mobile/app_note.php (E6), /api/mobile/app_region_code.php (E7),
 * /api/mobile/app_city_code.php (E8), /api/mobile/code_search.php (E9), /api/mobile/data_list_v2.php (E10),
 * /api/mobile/data_view.php (E11, E12 with format=json), /api/mobile/search.php (E13), /api/mobile/map/json.php (E14),
 * /ad/promotion_spot.php (E15), /maps/api/directions/json (E16), /maps/api/staticmap (E17), /data/detail.php (E18),
 * /data/search_api.php (E19), /data/goods/goods_detail.php (E20), /acts29/get_search_list_new2.php (E21),
 * /hybrid/travelspot/ts_view.php and etc_ts_view.php (E22). Any other path: 404.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class WebServiceStub {

	/** Set once the server runs, so another class loader in the same JVM (Robolectric) does not start a second one. */
	private static final String STARTED = "webservice.stub.started";
	private static final String BASE = "http://www.mapservice.example";
	private static final String[] ITEM_GROUPS = { "relation_hotel", "hotel", "golf", "poi" };
	private static final String[] ICON_KEYS = { "icon_travel_spot", "icon_toggle_normal", "icon_toggle_active", "icon_map_marker" };
	private static final String[] BANNER_KEYS = { "click_to_url", "google_play_url", "apple_appstore_url", "data_name", "data_no",
			"golf_group_no", "hotel_group_no", "hotel_brand_no", "poi_group_no", "poi_brand_no", "promotion_title_no", "keyword" };

	private static StubData data;

	/** Starts the server once per JVM; later calls return at once. */
	public static void start() {
		synchronized (System.getProperties()) {
			if (System.getProperty(STARTED) != null)
				return;
			try {
				data = StubData.load();
				final HttpServer server = HttpServer.create(new InetSocketAddress(address(), 80), 50);
				server.createContext("/", WebServiceStub::handle);
				server.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "webservice-stub");
					t.setDaemon(true);
					return t;
				}));
				// The server's dispatcher thread takes the daemon flag of the thread that starts it, so a test JVM can end.
				Thread starter = new Thread(server::start);
				starter.setDaemon(true);
				starter.start();
				starter.join();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IllegalStateException(e);
			}
			System.setProperty(STARTED, "true");
		}
	}

	/** The loopback address to listen on: the webservice.address setting, else 127.0.0.1 (stubs/hosts points there). */
	private static InetAddress address() throws IOException {
		String address = System.getProperty("webservice.address");
		return address == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(address);
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("web service stand-in listening on port 80");
		Thread.currentThread().join();
	}

	// ---- transport

	private static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			reply = route(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		try {
			ex.getResponseHeaders().set("Content-Type", reply.type);
			ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
			ex.getResponseBody().write(reply.body);
		} finally {
			ex.close();
		}
	}

	private static Reply route(String path, Map<String, String> q) {
		if (path.startsWith("/img/"))
			return image(path);
		switch (path) {
		case "/api/mobile/app_info.php": return json(appInfo(q));
		case "/version/hotel/158/category.json": return json(categoryMaster());
		case "/version/hotel/158/resource.zip": return new Reply(200, "application/zip", iconZip());
		case "/ad/list.php": return json(banners(q));
		case "/api/mobile/app_note.php": return note(q);
		case "/api/mobile/app_region_code.php": return json(regionTree(q));
		case "/api/mobile/app_city_code.php": return json(cityTree(q));
		case "/api/mobile/code_search.php": return json(codeSearch(q));
		case "/api/mobile/data_list_v2.php": return json(dataList(q));
		case "/api/mobile/data_view.php": return p(q, "format").equals("json") ? json(viewJson(q)) : view(p(q, "data_name"), p(q, "data_no"), lang(q));
		case "/api/mobile/search.php": return json(search(q));
		case "/api/mobile/map/json.php": return json(markers(q));
		case "/ad/promotion_spot.php": return json(promotionSpots(q));
		case "/maps/api/directions/json": return json(directions(q));
		case "/maps/api/staticmap": return staticMap(q);
		case "/data/detail.php": return json(detail(q));
		case "/data/search_api.php": return json(blogs(q));
		case "/data/goods/goods_detail.php": return json(goods(q));
		case "/acts29/get_search_list_new2.php": return json(oldSearch(q));
		case "/hybrid/travelspot/ts_view.php":
		case "/hybrid/travelspot/etc_ts_view.php": return view(p(q, "d_name"), p(q, "d_no"), lang(q));
		default: return notFound("en");
		}
	}

	/** Tolerates a doubled "?" (the first key then starts with "?"), bare or empty segments, repeated keys (the first wins). */
	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? "" : decode(pair.substring(0, eq)).replaceFirst("^\\?+", "");
			if (!key.isEmpty() && !q.containsKey(key))
				q.put(key, decode(pair.substring(eq + 1)));
		}
		return q;
	}

	/** Percent-decoding as UTF-8. */
	private static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '%' && k + 2 < s.length() && Character.digit(s.charAt(k + 1), 16) >= 0 && Character.digit(s.charAt(k + 2), 16) >= 0) {
				out.write(Integer.parseInt(s.substring(k + 1, k + 3), 16));
				k += 2;
			} else {
				byte[] b = String.valueOf(c == '+' ? ' ' : c).getBytes(StandardCharsets.UTF_8);
				out.write(b, 0, b.length);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** A parameter, or "" when it is missing or the literal "null". */
	private static String p(Map<String, String> q, String key) {
		String v = q.get(key);
		return v == null || v.equals("null") ? "" : v.trim();
	}

	private static String lang(Map<String, String> q) {
		return Arrays.asList(LANGS).contains(p(q, "lang")) ? p(q, "lang") : "en";
	}

	/** The language of a row's second name (name_lang). */
	private static String otherLang(String lang) {
		return lang.equals("jp") ? "en" : "jp";
	}

	private static double number(String v, double fallback) {
		try {
			return v.isEmpty() ? fallback : Double.parseDouble(v.replace(",", ""));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int k = 0; k < kv.length; k += 2)
			m.put((String) kv[k], kv[k + 1]);
		return m;
	}

	private static int count(Predicate<Map<String, Object>> test) {
		int n = 0;
		for (Map<String, Object> place : data.places)
			n += test.test(place) ? 1 : 0;
		return n;
	}

	private static Reply json(Object body) {
		return new Reply(200, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
	}

	private static Reply html(int status, String title, CharSequence body) {
		String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
		return new Reply(status, "text/html; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
	}

	private static Reply notFound(String lang) {
		return html(404, t(data.label("not_found"), lang), "<p>" + esc(t(data.label("not_found"), lang)) + "</p>");
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String link(String href, String text) {
		return "<p><a href=\"" + esc(href) + "\">" + esc(text) + "</a></p>";
	}

	// ---- geometry

	private static double[] origin(Map<String, String> q) {
		return latLng(p(q, "lat") + "," + p(q, "lng"));
	}

	private static double[] latLng(String v) {
		String[] parts = v.split(",");
		double lat = parts.length == 2 ? number(parts[0], Double.NaN) : Double.NaN;
		double lng = parts.length == 2 ? number(parts[1], Double.NaN) : Double.NaN;
		return Double.isNaN(lat) || Double.isNaN(lng) ? null : new double[] { lat, lng };
	}

	/** Great-circle distance in km (haversine). */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static double km(double[] from, Map<String, Object> place) {
		return km(from[0], from[1], d(place.get("lat")), d(place.get("lng")));
	}

	/** "850 m", "12.3 km"; "" without a position. */
	private static String distanceLabel(double[] from, Object lat, Object lng) {
		if (from == null)
			return "";
		double km = km(from[0], from[1], d(lat), d(lng));
		return km < 1 ? Math.round(km * 1000) + " m" : String.format(Locale.US, "%.1f km", km);
	}

	// ---- selecting places

	private static boolean inTarget(Map<String, Object> place, String target, String targetNo, Set<String> favorites) {
		switch (target) {
		case "":
		case "search":
			return true;
		case "favorite":
			return favorites.contains(s(place.get("data_name")) + ":" + s(place.get("data_no")));
		case "promotion_spot":
			for (Map<String, Object>[] offer : data.offers(place)) {
				if (targetNo.isEmpty() || targetNo.equals(s(offer[0].get("target_no"))))
					return true;
			}
			return false;
		default:
			Map<String, Object> targets = data.targets(place);
			return targets.containsKey(target) && (targetNo.isEmpty() || targetNo.equals(s(targets.get(target))));
		}
	}

	/** "lg:md:sm,..." where 0 is any; an lg of 41293 picks by promotion content category (the md) instead. */
	private static boolean inCategory(Map<String, Object> place, String category) {
		String[] c = data.category(place);
		for (String triple : category.split(",")) {
			String[] want = triple.trim().split(":");
			boolean match = !want[0].isEmpty();
			if (want[0].equals(s(data.categories.get("promotion_parent")))) {
				match = false;
				for (Map<String, Object>[] offer : data.offers(place)) {
					for (Map<String, Object> benefit : list(offer[1], "benefits"))
						match |= want.length < 2 || want[1].equals("0") || want[1].equals(s(benefit.get("category")));
				}
			} else {
				for (int k = 0; k < want.length && k < 3; k++)
					match &= want[k].equals("0") || want[k].equals(c[k]);
			}
			if (match)
				return true;
		}
		return false;
	}

	/** The (lower-case) keyword in the place's name, city or category, in any language. */
	private static boolean matches(Map<String, Object> place, String keyword) {
		boolean match = mentions(place.get("name"), keyword);
		for (String c : data.cityChain(place))
			match |= mentions(data.cities.get(c).get("name"), keyword);
		for (String c : data.category(place))
			match |= data.poi.containsKey(c) && mentions(data.poi.get(c).get("name"), keyword);
		return match;
	}

	private static Set<String> pairs(String param) {
		return new HashSet<String>(Arrays.asList(param.replace(" ", "").split(",")));
	}

	private static void sort(List<Map<String, Object>> rows, String sort, final double[] from, final String lang) {
		if (sort.equals("name"))
			rows.sort(Comparator.comparing(p -> t(p.get("name"), lang)));
		else if (from != null)
			rows.sort(Comparator.comparingDouble(p -> km(from, p)));
	}

	/** Filters by target, category, city or region path (by its last number), keyword and radius; then sorts. */
	private static List<Map<String, Object>> select(Map<String, String> q, double[] from) {
		String category = p(q, "category");
		String cityCode = last(p(q, "city_code"));
		String regionCode = last(p(q, "region_code"));
		String keyword = p(q, "keyword").toLowerCase();
		double radius = number(p(q, "distance"), -1);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> place : data.places) {
			if (inTarget(place, p(q, "target"), p(q, "target_no"), pairs(p(q, "param")))
					&& (category.isEmpty() || inCategory(place, category))
					&& (cityCode.isEmpty() || data.cityChain(place).contains(cityCode))
					&& (regionCode.isEmpty() || data.inRegion(place, regionCode))
					&& (keyword.isEmpty() || matches(place, keyword))
					&& (radius <= 0 || from == null || km(from, place) <= radius))
				rows.add(place);
		}
		sort(rows, p(q, "sort"), from, lang(q));
		return rows;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf(':') + 1).trim();
	}

	private static String at(List<String> chain, int k) {
		return k < chain.size() ? chain.get(k) : "";
	}

	private static String photo(Map<String, Object> place) {
		return Boolean.TRUE.equals(place.get("photo")) ? BASE + "/img/place/" + s(place.get("data_no")) + ".png" : "";
	}

	private static String homepage(Map<String, Object> place) {
		return Boolean.TRUE.equals(place.get("homepage"))
				? BASE + "/api/mobile/data_view.php?data_name=" + s(place.get("data_name")) + "&data_no=" + s(place.get("data_no")) : "";
	}

	private static String promoIcon(Map<String, Object> campaign) {
		return BASE + "/img/promo/" + s(campaign.get("title_no")) + ".png";
	}

	/** A place as the list screens read it: the E10 keys, with the E13 child keys. */
	private static Map<String, Object> itemJson(Map<String, Object> p, String lang, double[] from) {
		List<String> chain = data.cityChain(p);
		String[] cat = data.category(p);
		Map<String, Object> m = obj("data_name", s(p.get("data_name")), "data_no", s(p.get("data_no")),
				"name", t(p.get("name"), lang), "name_lang", t(p.get("name"), otherLang(lang)),
				"img", photo(p), "phone", s(p.get("phone")), "city", data.cityLabel(s(p.get("city")), lang, ">"),
				"city_lg_no", at(chain, 1), "city_md_no", at(chain, 2), "city_sm_no", at(chain, 3), "city_de_no", at(chain, 4),
				"category", data.categoryLabel(p, lang), "category_lg_no", cat[0], "category_md_no", cat[1], "category_sm_no", cat[2],
				"distance", distanceLabel(from, p.get("lat"), p.get("lng")), "url_market", "", "url_appstore", "",
				"lat", s(p.get("lat")), "lng", s(p.get("lng")), "zoom", s(p.get("zoom")),
				"map_icon", data.icon(p, "icon_map_marker"), "spot_icon", data.icon(p, "icon_travel_spot"),
				"reservation_system_code", "", "reservation_people_default", "", "reservation_people_count", "",
				"reservation_yn", p.containsKey("reservation_yn") ? s(p.get("reservation_yn")) : "n",
				"ryokan_type", t(p.get("ryokan_type"), lang), "checkin", s(p.get("checkin")), "checkout", s(p.get("checkout")),
				"fee", s(p.get("fee")), "room_total", s(p.get("room_total")), "max_capacity", s(p.get("max_capacity")), "icons", "",
				"homepage", homepage(p), "child_total", "");
		List<Object> promotions = new ArrayList<Object>();
		for (Map<String, Object>[] offer : data.offers(p)) {
			List<Object> benefits = new ArrayList<Object>();
			for (Map<String, Object> b : list(offer[1], "benefits"))
				benefits.add(obj("value", s(b.get("value")), "type", t(b.get("type"), lang)));
			promotions.add(obj("icon", promoIcon(offer[0]), "category", s(list(offer[1], "benefits").get(0).get("category")), "benefit", benefits));
		}
		m.put("promotion", promotions);
		return m;
	}

	/** The rows of the requested page (perPage a page) where "page" is sent, all rows where it is not; fills meta. */
	private static <T> List<T> page(List<T> rows, Map<String, String> q, int perPage, Map<String, Object> meta) {
		int total = rows.size();
		int page = Math.max(1, (int) number(p(q, "page"), 1));
		boolean paged = q.containsKey("page");
		meta.putAll(obj("total", total, "total_page", paged ? Math.max(1, (total + perPage - 1) / perPage) : 1, "page", page, "per_page", paged ? perPage : total));
		return paged ? rows.subList(Math.min(total, (page - 1) * perPage), Math.min(total, page * perPage)) : rows;
	}

	// ---- E1-E3: the first-run package

	/** A version below update's minimum must update (action "update"), below its recommended may ("confirm"); else the data check. */
	private static Object appInfo(Map<String, String> q) {
		Map<String, Object> app = (Map<String, Object>) data.content.get("app");
		Map<String, Object> update = (Map<String, Object>) data.content.get("update");
		double version = number(p(q, "version"), Double.POSITIVE_INFINITY);
		boolean required = version < number(s(update.get("minimum")), 0);
		boolean old = required || version < number(s(update.get("recommended")), 0);
		boolean stale = number(p(q, "db_version"), 0) < number(s(app.get("db_version")), 0);
		Map<String, Object> m = obj("error_code", old ? "version" : stale ? "db_version" : "", "error_message", old
				? t(data.label(required ? "update_required" : "update_recommended"), lang(q)) : stale ? t(data.label("db_message"), lang(q)) : "");
		m.putAll(app);
		if (old)
			m.putAll(obj("action", required ? "update" : "confirm", "url", s(update.get("url"))));
		return m;
	}

	private static Object categoryMaster() {
		Map<String, Object> c = data.categories;
		List<Map<String, Object>> hotel = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> golf = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : list(c, "poi")) {
			if (s(row.get("parent")).equals(s(c.get("hotel_parent"))))
				hotel.add(row);
			if (s(row.get("parent")).equals(s(c.get("golf_parent"))))
				golf.add(row);
		}
		Map<String, Object> travel = new LinkedHashMap<String, Object>();
		for (String lang : LANGS) {
			List<Object> rows = new ArrayList<Object>();
			for (Map<String, Object> tm : list(c, "travel_map")) {
				Map<String, Object> row = obj("no", s(tm.get("no")), "name", data.categoryName(s(tm.get("category_lg_no")), lang),
						"category_lg_no", s(tm.get("category_lg_no")), "category_md_no", "0", "category_sm_no", "0");
				for (String key : ICON_KEYS)
					row.put(key, s(tm.get(key)));
				rows.add(row);
			}
			travel.put(lang, rows);
		}
		return obj("nation_code", byLang(list(c, "nation"), false), "poi_category", byLang(list(c, "poi"), true),
				"hotel_search_filter", byLang(hotel, true), "ryokan_search_filter", byLang(list(c, "ryokan"), true),
				"golf_search_filter", byLang(golf, true), "promotion_content_category", byLang(list(c, "promotion"), false),
				"travel_map_category", travel, "travel_spot_category", travel);
	}

	private static Map<String, Object> byLang(List<Map<String, Object>> rows, boolean tree) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (String lang : LANGS) {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, Object> row : rows) {
				Map<String, Object> m = obj("no", s(row.get("no")), "name", t(row.get("name"), lang));
				if (tree)
					m.putAll(obj("level", String.valueOf(data.categoryChain(s(row.get("parent"))).size() + 1), "parent_no", s(row.get("parent"))));
				list.add(m);
			}
			out.put(lang, list);
		}
		return out;
	}

	/** A flat zip (no folder entries) of a placeholder PNG for every icon the code and the data name. */
	private static byte[] iconZip() {
		Set<String> names = new TreeSet<String>(data.codeIcons);
		for (Map<String, Object> tm : list(data.categories, "travel_map")) {
			for (String key : ICON_KEYS)
				names.add(s(tm.get(key)));
		}
		for (Map<String, Object> place : data.places) {
			for (String icon : new String[] { data.icon(place, "icon_travel_spot"), data.icon(place, "icon_map_marker") })
				names.addAll(Arrays.asList(icon, "a" + icon));
		}
		names.remove("");
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(bytes);
			for (String name : names) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(png(32, 32, colour(name)));
				zip.closeEntry();
			}
			zip.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// ---- E5, E17: images

	private static int colour(String name) {
		return 0x404040 | (name.hashCode() & 0xbfbfbf);
	}

	/** A solid-colour RGB PNG. */
	static byte[] png(int w, int h, int rgb) {
		try {
			byte[] row = new byte[1 + w * 3];
			for (int x = 0; x < w * 3; x++)
				row[1 + x] = (byte) (rgb >> (16 - 8 * (x % 3)));
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(pixels);
			for (int y = 0; y < h; y++)
				z.write(row);
			z.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 }).array());
			chunk(out, "IDAT", pixels.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(body);
		out.write(ByteBuffer.allocate(4).putInt(body.length).array());
		out.write(name);
		out.write(body);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	private static Reply image(String path) {
		boolean banner = path.startsWith("/img/banner/");
		boolean small = path.startsWith("/img/promo/") || path.startsWith("/img/brand/");
		return new Reply(200, "image/png", png(banner ? 640 : small ? 64 : 200, banner ? 200 : small ? 64 : 150, colour(path)));
	}

	// The Static Maps API draws map tiles and markers. This stub returns one solid-colour PNG
	// instead: the colour comes from a hash of the center text, and the other parameters (markers,
	// zoom, maptype, format) are ignored. The size is read as "WxH", clamped to 1..1024 per side,
	// and defaults to 320 by 240. For example, "400x300" gives a 400 by 300 image, and an empty
	// size gives 320 by 240.
	private static Reply staticMap(Map<String, String> q) {
		String[] size = (p(q, "size") + "x").split("x");
		int w = (int) Math.max(1, Math.min(1024, number(size[0], 320)));
		int h = (int) Math.max(1, Math.min(1024, size.length > 1 ? number(size[1], 240) : 240));
		return new Reply(200, "image/png", png(w, h, colour(p(q, "center"))));
	}

	// ---- E4, E6: banners and note pages

	private static Object banners(Map<String, String> q) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> b : list(data.content, "banners")) {
			if (!s(b.get("stage")).equals(p(q, "stage_no")))
				continue;
			Map<String, Object> row = obj("image", BASE + "/img/banner/" + s(b.get("id")) + "_" + lang(q) + ".png");
			for (String key : BANNER_KEYS)
				row.put(key, s(b.get(key)));
			out.add(row);
		}
		return out;
	}

	private static Reply note(Map<String, String> q) {
		String lang = lang(q);
		Map<String, Object> note = (Map<String, Object>) ((Map<String, Object>) data.content.get("notes")).get(p(q, "menu_no"));
		if (note == null)
			return notFound(lang);
		StringBuilder b = new StringBuilder("<h1>").append(esc(t(note.get("title"), lang))).append("</h1>");
		for (String paragraph : t(note.get("body"), lang).split("\n"))
			b.append("<p>").append(esc(paragraph)).append("</p>");
		String phone = s(((Map<String, Object>) data.content.get("app")).get("phone"));
		return html(200, t(note.get("title"), lang), b.append(link("tel:" + phone, t(data.label("call"), lang) + " " + phone)));
	}

	// ---- E7-E9: trees

	/** The subtree below code_no, in pre-order; totals count the places of the tree root's target under each node. */
	private static Object regionTree(Map<String, String> q) {
		List<Object> out = new ArrayList<Object>();
		if (!data.regions.containsKey(p(q, "code_no")))
			return out;
		Map<String, Object> root = data.regions.get(data.regionRoot(p(q, "code_no")));
		List<Object[]> nodes = new ArrayList<Object[]>();
		StubData.walk(data.regionKids, p(q, "code_no"), 1, nodes);
		for (Object[] n : nodes) {
			Map<String, Object> node = data.regions.get(n[0]);
			int total = count(place -> inTarget(place, s(root.get("target")), s(root.get("target_no")), Collections.<String>emptySet()) && data.inRegion(place, (String) n[0]));
			out.add(obj("level", s(n[1]), "parent_no", s(node.get("parent")), "no", n[0], "name", t(node.get("name"), lang(q)), "total", s(total)));
		}
		return out;
	}

	/** The whole city tree in pre-order; totals count the places of the requested target under each node. */
	private static Object cityTree(Map<String, String> q) {
		List<Object[]> nodes = new ArrayList<Object[]>();
		StubData.walk(data.cityKids, "0", 0, nodes);
		List<Object> out = new ArrayList<Object>();
		for (Object[] n : nodes) {
			Map<String, Object> node = data.cities.get(n[0]);
			int total = count(place -> inTarget(place, p(q, "target"), p(q, "target_no"), pairs(p(q, "param"))) && data.cityChain(place).contains(n[0]));
			out.add(obj("level", s(n[1]), "parent_no", s(node.get("parent")), "no", n[0], "name", t(node.get("name"), lang(q)),
					"total", s(total), "lat", s(node.get("lat")), "lng", s(node.get("lng")), "zoom", s(node.get("zoom"))));
		}
		return out;
	}

	/** City nodes under root_no (the whole tree if it is unknown), up to the level, whose name has the keyword. */
	private static Object codeSearch(Map<String, String> q) {
		String keyword = p(q, "keyword").toLowerCase();
		List<Object[]> nodes = new ArrayList<Object[]>();
		StubData.walk(data.cityKids, data.cities.containsKey(p(q, "root_no")) ? p(q, "root_no") : "0", 0, nodes);
		List<Object> list = new ArrayList<Object>();
		for (Object[] n : nodes) {
			int level = data.cityChain((String) n[0]).size() - 1;
			if (!keyword.isEmpty() && level <= number(p(q, "level"), 99) && mentions(data.cities.get(n[0]).get("name"), keyword))
				list.add(obj("level", s(level), "no", n[0], "name", t(data.cities.get(n[0]).get("name"), lang(q))));
		}
		return obj("meta", obj("total", s(list.size())), "list", list);
	}

	// ---- E10-E12: lists and details

	private static Object dataList(Map<String, String> q) {
		double[] from = origin(q);
		Map<String, Object> meta = new LinkedHashMap<String, Object>();
		List<Object> list = new ArrayList<Object>();
		// Ten rows a page; a test may set webservice.perPage (read on each request) to page a short list.
		for (Map<String, Object> place : page(select(q, from), q, Integer.getInteger("webservice.perPage", 10), meta))
			list.add(itemJson(place, lang(q), from));
		return obj("meta", meta, "list", list);
	}

	/** The map info window's object. Every data_name/data_no gets one: a city node, or else the request's position. */
	private static Object viewJson(Map<String, String> q) {
		String lang = lang(q);
		double[] from = origin(q);
		Map<String, Object> place = data.place(p(q, "data_name"), p(q, "data_no"));
		if (place != null) {
			Map<String, Object> item = itemJson(place, lang, from);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (String key : new String[] { "data_name", "data_no", "name", "name_lang", "category", "phone", "city", "distance", "lat", "lng", "zoom" })
				m.put(key, item.get(key));
			m.putAll(obj("thumb", item.get("img"), "reservation_yn", item.get("reservation_yn"), "spot_icon", item.get("spot_icon"), "map_icon", item.get("map_icon")));
			List<Object> promotions = new ArrayList<Object>();
			for (Map<String, Object>[] offer : data.offers(place)) {
				List<String> texts = new ArrayList<String>();
				for (Map<String, Object> b : list(offer[1], "benefits"))
					texts.add(StubData.benefitText(b, lang));
				promotions.add(obj("icon", promoIcon(offer[0]), "benefit", String.join(" + ", texts), "data", s(list(offer[1], "benefits").get(0).get("category"))));
			}
			m.put("promotion", promotions);
			return m;
		}
		Map<String, Object> city = p(q, "data_name").equals("city") ? data.cities.get(p(q, "data_no")) : null;
		Object lat = city != null ? city.get("lat") : from != null ? from[0] : "0";
		Object lng = city != null ? city.get("lng") : from != null ? from[1] : "0";
		return obj("data_name", p(q, "data_name"), "data_no", p(q, "data_no"),
				"name", city == null ? "" : t(city.get("name"), lang), "name_lang", city == null ? "" : t(city.get("name"), otherLang(lang)),
				"category", "", "phone", "", "city", city == null ? "" : data.cityLabel(p(q, "data_no"), lang, ">"),
				"distance", city == null ? "" : distanceLabel(from, lat, lng), "lat", s(lat), "lng", s(lng),
				"zoom", city == null ? "" : s(city.get("zoom")), "thumb", "", "reservation_yn", "n", "spot_icon", "", "map_icon", "",
				"promotion", new ArrayList<Object>());
	}

	/** The detail page, with the tel:, sms:, mailto:, geo: and fav: links the web screens handle. */
	private static Reply view(String dataName, String dataNo, String lang) {
		Map<String, Object> place = data.place(dataName, dataNo);
		Map<String, Object> city = dataName.equals("city") ? data.cities.get(dataNo) : null;
		if (place == null && city == null)
			return notFound(lang);
		Map<String, Object> it = place != null ? place : city;
		String name = t(it.get("name"), lang);
		StringBuilder b = new StringBuilder("<h1>").append(esc(name)).append("</h1><p>").append(esc(t(it.get("name"), otherLang(lang)))).append("</p>");
		if (place != null) {
			if (!photo(place).isEmpty())
				b.append("<img src=\"").append(photo(place)).append("\" width=\"100%\">");
			b.append("<p>").append(esc(data.categoryLabel(place, lang).replace(">", " / ")
					+ (place.get("ryokan_type") != null ? " (" + t(place.get("ryokan_type"), lang) + ")" : ""))).append("</p>");
		}
		b.append("<p>").append(esc(data.cityLabel(place != null ? s(place.get("city")) : dataNo, lang, " "))).append("</p>");
		if (it.get("note") != null)
			b.append("<p>").append(esc(t(it.get("note"), lang))).append("</p>");
		if (it.get("fee") != null)
			b.append("<p>").append(esc(t(data.label("fee"), lang) + ": " + s(it.get("fee")))).append("</p>");
		if (it.get("checkin") != null)
			b.append("<p>").append(esc(t(data.label("checkin"), lang) + ": " + s(it.get("checkin")) + " / " + s(it.get("checkout")))).append("</p>");
		List<Map<String, Object>[]> offers = place != null ? data.offers(place) : Collections.<Map<String, Object>[]>emptyList();
		if (!offers.isEmpty()) {
			b.append("<h2>").append(esc(t(data.label("benefits"), lang))).append("</h2><ul>");
			for (Map<String, Object>[] offer : offers) {
				for (Map<String, Object> benefit : list(offer[1], "benefits"))
					b.append("<li>").append(esc(t(offer[0].get("name"), lang) + ": " + StubData.benefitText(benefit, lang) + " (" + t(benefit.get("condition"), lang) + ")")).append("</li>");
			}
			b.append("</ul>");
		}
		if (!s(it.get("phone")).isEmpty()) {
			b.append(link("tel:" + s(it.get("phone")), t(data.label("call"), lang) + " " + s(it.get("phone"))));
			b.append(link("sms:" + s(it.get("phone")), t(data.label("sms"), lang)));
		}
		if (place != null)
			b.append(link("mailto:shop" + dataNo + "@mapservice.example", t(data.label("mail"), lang)));
		b.append(link("geo:" + s(it.get("lat")) + "," + s(it.get("lng")) + "," + dataName + "," + dataNo, t(data.label("map"), lang)));
		if (place != null)
			b.append(link("fav:" + dataName + "," + dataNo, t(data.label("favorite"), lang)));
		if (place != null && !homepage(place).isEmpty())
			b.append(link(homepage(place), t(data.label("homepage"), lang)));
		return html(200, name, b);
	}

	// ---- E13: keyword search

	private static Object search(Map<String, String> q) {
		String lang = lang(q);
		String keyword = p(q, "keyword").toLowerCase();
		double[] from = origin(q);
		int page = Math.max(1, (int) number(p(q, "page"), 1));
		if (!p(q, "target").isEmpty())
			return searchGroup(p(q, "target"), keyword, p(q, "sort"), from, lang, page);
		Map<String, List<Object>> kids = new LinkedHashMap<String, List<Object>>();
		for (String type : new String[] { "city", "category" })
			kids.put(type, new ArrayList<Object>());
		for (Map.Entry<String, Map<String, Object>> e : data.cities.entrySet()) {
			Map<String, Object> c = e.getValue();
			if (!keyword.isEmpty() && data.cityChain(e.getKey()).size() > 2 && mentions(c.get("name"), keyword))
				kids.get("city").add(obj("data_name", "city", "data_no", e.getKey(), "name", t(c.get("name"), lang), "lat", s(c.get("lat")),
						"lng", s(c.get("lng")), "zoom", s(c.get("zoom")), "img", "", "spot_icon", "", "phone", "",
						"city", data.cityLabel(e.getKey(), lang, ">"), "city_sm_no", e.getKey(), "city_de_no", "", "category", "",
						"category_lg_no", "", "category_md_no", "", "category_sm_no", "", "distance", distanceLabel(from, c.get("lat"), c.get("lng")), "child_total", ""));
		}
		for (Map.Entry<String, Map<String, Object>> e : data.poi.entrySet()) {
			if (keyword.isEmpty() || !mentions(e.getValue().get("name"), keyword))
				continue;
			List<String> chain = data.categoryChain(e.getKey());
			String[] triple = { chain.get(0), chain.size() > 1 ? chain.get(1) : "0", chain.size() > 2 ? chain.get(2) : "0" };
			int total = count(place -> inCategory(place, String.join(":", triple)));
			if (total > 0)
				kids.get("category").add(obj("data_name", "category", "data_no", e.getKey(), "name", t(e.getValue().get("name"), lang),
						"category_lg_no", triple[0], "category_md_no", triple[1], "category_sm_no", triple[2], "child_total", s(total)));
		}
		for (Map<String, Object> g : list(data.content, "groups")) {
			String type = s(g.get("data_name"));
			if (!keyword.isEmpty() && mentions(g.get("name"), keyword)) {
				if (!kids.containsKey(type))
					kids.put(type, new ArrayList<Object>());
				kids.get(type).add(obj("data_name", type, "data_no", s(g.get("data_no")), "name", t(g.get("name"), lang), "category_lg_no", "",
						"category_md_no", "", "category_sm_no", "", "child_total", s(count(place -> inTarget(place, type, s(g.get("data_no")), Collections.<String>emptySet())))));
			}
		}
		List<Object> groups = new ArrayList<Object>();
		for (Map.Entry<String, List<Object>> e : kids.entrySet()) {
			if (!e.getValue().isEmpty())
				groups.add(obj("data_name", e.getKey(), "name", groupName(e.getKey(), lang), "total", s(e.getValue().size()), "total_page", "1",
						"per_page", s(e.getValue().size()), "page", "1", "list", e.getValue()));
		}
		int total = 0;
		for (String type : ITEM_GROUPS) {
			Map<String, Object> group = searchGroup(type, keyword, p(q, "sort"), from, lang, page);
			if (!((List<Object>) group.get("list")).isEmpty())
				groups.add(group);
			total += Integer.parseInt((String) group.get("total"));
		}
		return obj("meta", obj("total", total, "keyword", keyword), "list", groups);
	}

	private static String groupName(String type, String lang) {
		return t(((Map<String, Object>) data.label("groups")).get(type), lang);
	}

	/** The places of one item group (relation_hotel: partner hotels, hotel: the others, golf, poi) matching the keyword, 5 a page. */
	private static Map<String, Object> searchGroup(String type, String keyword, String sort, double[] from, String lang, int page) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> place : data.places) {
			String dataName = s(place.get("data_name"));
			boolean partner = data.targets(place).containsKey("relation");
			boolean inGroup = type.equals("relation_hotel") ? dataName.equals("hotel") && partner : type.equals("hotel") ? dataName.equals("hotel") && !partner : dataName.equals(type);
			if (!keyword.isEmpty() && inGroup && matches(place, keyword))
				rows.add(place);
		}
		sort(rows, sort, from, lang);
		Map<String, Object> group = obj("data_name", type, "name", groupName(type, lang));
		Map<String, Object> meta = new LinkedHashMap<String, Object>();
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> place : page(rows, Collections.singletonMap("page", s(page)), 5, meta))
			list.add(itemJson(place, lang, from));
		for (Map.Entry<String, Object> e : meta.entrySet())
			group.put(e.getKey(), s(e.getValue()));
		group.put("list", list);
		return group;
	}

	// ---- E14, E15: map markers and promotion spots

	/** The places named in param, then those inside bounds (lat,lng of one corner, the centre, the other corner) of the category. */
	private static Object markers(Map<String, String> q) {
		Set<String> wanted = pairs(p(q, "param"));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> place : data.places) {
			if (wanted.contains(s(place.get("data_name")) + ":" + s(place.get("data_no"))))
				rows.add(place);
		}
		int targetTotal = rows.size();
		double[] b = new double[6];
		String[] bounds = p(q, "bounds").split(",");
		for (int k = 0; k < 6; k++)
			b[k] = bounds.length == 6 ? number(bounds[k], Double.NaN) : Double.NaN;
		for (Map<String, Object> place : data.places) {
			double lat = d(place.get("lat"));
			double lng = d(place.get("lng"));
			if (rows.size() < 100 && !rows.contains(place) && lat >= Math.min(b[0], b[4]) && lat <= Math.max(b[0], b[4])
					&& lng >= Math.min(b[1], b[5]) && lng <= Math.max(b[1], b[5]) && (p(q, "category").isEmpty() || inCategory(place, p(q, "category"))))
				rows.add(place);
		}
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> place : rows) {
			Map<String, Object> targets = data.targets(place);
			String group = s(targets.get(targets.containsKey("hotel_group") ? "hotel_group" : targets.containsKey("golf_group") ? "golf_group" : "poi_group"));
			list.add(obj("data_name", s(place.get("data_name")), "data_no", s(place.get("data_no")), "name", t(place.get("name"), lang(q)),
					"group_no", group, "brand_no", s(targets.get(targets.containsKey("poi_brand") ? "poi_brand" : "hotel_brand")),
					"reservation_yn", place.containsKey("reservation_yn") ? s(place.get("reservation_yn")) : "n", "lat", s(place.get("lat")),
					"lng", s(place.get("lng")), "category_no", data.category(place)[0], "icon_name", data.icon(place, "icon_map_marker"),
					"best_yn", Boolean.TRUE.equals(place.get("best")) ? "1" : "0"));
		}
		return obj("meta", obj("total", list.size(), "target_total", targetTotal), "list", list);
	}

	/** The spots of campaign title_no, nearest first when a position is sent; distance in whole metres. */
	private static Object promotionSpots(Map<String, String> q) {
		String lang = lang(q);
		final double[] from = origin(q);
		List<Map<String, Object>[]> spots = new ArrayList<Map<String, Object>[]>();
		for (Map<String, Object> campaign : list(data.content, "promotions")) {
			for (Map<String, Object> spot : list(campaign, "spots")) {
				if (s(campaign.get("title_no")).equals(p(q, "title_no")) && data.place(null, s(spot.get("data_no"))) != null)
					spots.add(new Map[] { campaign, spot, data.place(null, s(spot.get("data_no"))) });
			}
		}
		if (from != null)
			spots.sort(Comparator.comparingDouble(x -> km(from, x[2])));
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object>[] x : spots) {
			Map<String, Object> place = x[2];
			String[] cat = data.category(place);
			List<Object> categories = new ArrayList<Object>();
			for (String no : cat[1].equals("0") ? new String[] { cat[0] } : new String[] { cat[0], cat[1] })
				categories.add(obj("no", no, "name", data.categoryName(no, lang)));
			List<Object> benefits = new ArrayList<Object>();
			for (Map<String, Object> b : list(x[1], "benefits"))
				benefits.add(obj("category", s(b.get("category")), "benefit", StubData.benefitText(b, lang), "condition", t(b.get("condition"), lang)));
			out.add(obj("data_name", s(place.get("data_name")), "data_no", s(place.get("data_no")), "name", t(place.get("name"), lang),
					"name_lang", t(place.get("name"), otherLang(lang)), "name_sort", t(place.get("name"), "en").toLowerCase(),
					"distance", from == null ? 0 : (int) Math.round(km(from, place) * 1000), "icon", promoIcon(x[0]),
					"lat", s(place.get("lat")), "lng", s(place.get("lng")), "city", data.cityLabel(s(place.get("city")), lang, " "),
					"poi_category", categories, "benefit", benefits));
		}
		return out;
	}

	// ---- E16: directions (straight on to the destination's latitude, then a left or right turn to it;
	// one straight step when the two points share a latitude or a longitude; duration from the mode's speed)

	private static Object directions(Map<String, String> q) {
		// The Directions API also takes addresses and place IDs as origin and destination. Here
		// only a "lat,lng" pair parses, so any other text produces the INVALID_REQUEST answer
		// below.
		double[] a = latLng(p(q, "origin"));
		double[] b = latLng(p(q, "destination"));
		if (a == null || b == null)
			return obj("status", "INVALID_REQUEST", "routes", new ArrayList<Object>());
		String language = p(q, "language");
		String lang = language.startsWith("ko") ? "kr" : language.startsWith("ja") ? "jp" : language.equalsIgnoreCase("zh-TW") ? "cn2" : language.startsWith("zh") ? "cn" : "en";
		String mode = p(q, "mode").isEmpty() ? "driving" : p(q, "mode");
		// The Directions API times a route over the road network, with traffic and transit
		// timetables. Here the duration is the straight-line route length divided by a fixed
		// speed: 4.8 km/h walking, 15 bicycling, 25 transit and 30 for driving or any other mode.
		// A transit step also carries no transit_details. For example, 2.4 km on foot gives 2.4 /
		// 4.8 * 3600 = 1800 seconds.
		double speed = mode.equals("walking") ? 4.8 : mode.equals("bicycling") ? 15 : mode.equals("transit") ? 25 : 30;
		List<Object> steps = new ArrayList<Object>();
		String arrive = esc(near(b, lang));
		if (a[0] == b[0] || a[1] == b[1]) {
			steps.add(step(a, b, String.format(t(data.label("head_to"), lang), arrive), speed, mode, lang));
		} else {
			double[] corner = { b[0], a[1] };
			// Heading north, a turn east is a right turn; heading south, it is a left one.
			String turn = (b[0] > a[0]) == (b[1] > a[1]) ? "turn_right" : "turn_left";
			steps.add(step(a, corner, String.format(t(data.label("straight"), lang), distanceLabel(a, corner[0], corner[1])), speed, mode, lang));
			steps.add(step(corner, b, String.format(t(data.label(turn), lang), arrive), speed, mode, lang));
		}
		double km = km(a[0], a[1], b[0], b[1]);
		if (steps.size() == 2)
			km = km(a[0], a[1], b[0], a[1]) + km(b[0], a[1], b[0], b[1]);
		// The Directions API fills start_address and end_address with reverse-geocoded street
		// addresses. This stub uses near() instead, so each is the name of a place within 300 m,
		// or else the coordinates to five decimals.
		Map<String, Object> leg = obj("duration", duration(km, speed, lang), "distance", obj("value", (int) Math.round(km * 1000), "text", kmLabel(km)),
				"start_address", near(a, lang), "end_address", near(b, lang), "start_location", obj("lat", a[0], "lng", a[1]),
				"end_location", obj("lat", b[0], "lng", b[1]), "steps", steps);
		return obj("status", "OK", "routes", Arrays.asList(obj("summary", near(a, lang) + " - " + near(b, lang), "legs", Arrays.asList(leg), "warnings", new ArrayList<Object>())));
	}

	private static Map<String, Object> step(double[] from, double[] to, String instructions, double speed, String mode, String lang) {
		double km = km(from[0], from[1], to[0], to[1]);
		return obj("html_instructions", instructions, "duration", duration(km, speed, lang), "distance", obj("value", (int) Math.round(km * 1000), "text", kmLabel(km)),
				"start_location", obj("lat", from[0], "lng", from[1]), "end_location", obj("lat", to[0], "lng", to[1]), "travel_mode", mode.toUpperCase(Locale.ROOT));
	}

	private static Map<String, Object> duration(double km, double speed, String lang) {
		int seconds = (int) Math.round(km / speed * 3600);
		return obj("value", seconds, "text", String.format(t(data.label("minutes"), lang), Math.max(1, Math.round(seconds / 60.0))));
	}

	private static String kmLabel(double km) {
		return km < 1 ? Math.round(km * 1000) + " m" : String.format(Locale.US, "%.1f km", km);
	}

	/** The name of the nearest place within 300 m, else the coordinates. */
	private static String near(double[] point, String lang) {
		Map<String, Object> best = null;
		for (Map<String, Object> place : data.places) {
			if (km(point, place) < 0.3 && (best == null || km(point, place) < km(point, best)))
				best = place;
		}
		return best != null ? t(best.get("name"), lang) : String.format(Locale.US, "%.5f,%.5f", point[0], point[1]);
	}

	// ---- E18-E21: detail, blogs, goods and the old search

	private static Object detail(Map<String, String> q) {
		String lang = lang(q);
		Map<String, Object> place = data.place(p(q, "data_name"), p(q, "data_no"));
		if (place == null)
			return obj("code", 404, "result", obj());
		Map<String, Object> item = itemJson(place, lang, origin(q));
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "data_name", "data_no", "name", "name_lang", "category", "phone", "url_market", "url_appstore", "distance",
				"lat", "lng", "zoom", "spot_icon", "map_icon" })
			r.put(key, item.get(key));
		r.putAll(obj("city_name", item.get("city"), "note_sm", t(place.get("note"), lang), "filter_icon", "", "ilike_count", "0", "ilike_chk", "n",
				"favorite_count", "0", "favorite_chk", "n", "review_count", "0", "review_rate", "0",
				"photo", photo(place).isEmpty() ? Collections.emptyList() : Arrays.asList(obj("thumbnail_url", photo(place), "photo_url", photo(place))),
				"homepage", homepage(place).isEmpty() ? Collections.emptyList()
						: Arrays.asList(obj("title", t(data.label("homepage"), lang), "value", homepage(place), "website_url", homepage(place)))));
		return obj("code", 200, "result", r);
	}

	private static Object blogs(Map<String, String> q) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> blog : list(data.content, "blogs")) {
			if (s(blog.get("data_name")).equals(p(q, "data_name")) && s(blog.get("data_no")).equals(p(q, "data_no")))
				out.add(obj("title", t(blog.get("title"), lang(q)), "url", s(blog.get("url")), "note", t(blog.get("note"), lang(q))));
		}
		return out;
	}

	/** A goods item, the goods of its large category, the groups and the shops that sell it (by name, by distance). */
	private static Object goods(Map<String, String> q) {
		String lang = lang(q);
		final double[] from = origin(q);
		Map<String, Object> goods = null;
		for (Map<String, Object> g : list(data.content, "goods"))
			goods = s(g.get("no")).equals(p(q, "no")) ? g : goods;
		if (goods == null)
			return obj("code", 404, "result", obj());
		Map<String, Object> main = goodsJson(goods, lang);
		main.putAll(obj("goods_desc", t(goods.get("desc"), lang), "goods_currency", s(goods.get("currency")), "goods_price", s(goods.get("price")),
				"goods_amount", s(goods.get("amount")), "image_url", Arrays.asList(obj("position", goodsImage(goods, 1)), obj("position", goodsImage(goods, 2)))));
		List<Object> others = new ArrayList<Object>();
		for (Map<String, Object> g : list(data.content, "goods")) {
			if (g != goods && goodsJson(g, "en").get("category_lg_name").equals(goodsJson(goods, "en").get("category_lg_name"))) {
				Map<String, Object> other = goodsJson(g, lang);
				other.put("image_url", goodsImage(g, 1));
				others.add(other);
			}
		}
		List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
		for (Object no : (List<Object>) goods.get("sold_at")) {
			if (data.place(null, s(no)) != null)
				shops.add(data.place(null, s(no)));
		}
		List<Object> brands = new ArrayList<Object>();
		for (Map<String, Object> g : list(data.content, "groups")) {
			int n = 0;
			for (Map<String, Object> shop : shops)
				n += inTarget(shop, s(g.get("data_name")), s(g.get("data_no")), Collections.<String>emptySet()) ? 1 : 0;
			if (n > 0)
				brands.add(obj("data_name", s(g.get("data_name")), "data_no", s(g.get("data_no")), "spot_name", t(g.get("name"), lang),
						"logo_url", BASE + "/img/brand/" + s(g.get("data_no")) + ".png", "poi_cnt", s(n)));
		}
		sort(shops, "name", from, lang);
		List<Object> byName = shopRows(shops, lang, from);
		sort(shops, "distance", from, lang);
		return obj("code", 200, "result", obj("main", main, "others", others, "top_brand", brands, "center_poi", byName, "distance_poi", shopRows(shops, lang, from)));
	}

	private static Map<String, Object> goodsJson(Map<String, Object> g, String lang) {
		List<Object> cat = (List<Object>) g.get("category");
		return obj("goods_no", s(g.get("no")), "goods_code", s(g.get("code")), "goods_name", t(g.get("name"), lang), "brand_name", s(g.get("brand")),
				"maker_name", s(g.get("maker")), "category_lg_name", t(cat.get(0), lang), "category_md_name", t(cat.get(1), lang), "category_sm_name", t(cat.get(2), lang));
	}

	private static String goodsImage(Map<String, Object> g, int n) {
		return BASE + "/img/goods/" + s(g.get("no")) + "_" + n + ".png";
	}

	private static List<Object> shopRows(List<Map<String, Object>> shops, String lang, double[] from) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> shop : shops)
			out.add(obj("data_name", s(shop.get("data_name")), "data_no", s(shop.get("data_no")), "spot_name", t(shop.get("name"), lang),
					"poi_cnt", "1", "distance", distanceLabel(from, shop.get("lat"), shop.get("lng"))));
		return out;
	}

	/** The old search: areas, exact names, names containing kwd, other matches; only the last pages (10 a page). */
	private static Object oldSearch(Map<String, String> q) {
		String lang = lang(q);
		String keyword = p(q, "kwd").toLowerCase().replace(" ", "");
		double[] from = origin(q);
		Map<String, List<Object>> found = new LinkedHashMap<String, List<Object>>();
		for (String key : new String[] { "location", "match", "keyword", "like" })
			found.put(key, new ArrayList<Object>());
		for (Map.Entry<String, Map<String, Object>> e : data.cities.entrySet()) {
			Map<String, Object> c = e.getValue();
			if (!keyword.isEmpty() && data.cityChain(e.getKey()).size() > 2 && mentions(c.get("name"), keyword))
				found.get("location").add(obj("hd", "S", "no", e.getKey(), "title", t(c.get("name"), lang), "city", data.cityLabel(e.getKey(), lang, " "),
						"lat", s(c.get("lat")), "lng", s(c.get("lng")), "zoom", (int) d(c.get("zoom")), "code_no", e.getKey()));
		}
		for (Map<String, Object> place : data.places) {
			String key = keyword.isEmpty() ? null : StubData.texts(place.get("name")).contains(keyword) ? "match"
					: mentions(place.get("name"), keyword) ? "keyword" : matches(place, keyword) ? "like" : null;
			if (key != null)
				found.get(key).add(oldItem(place, lang, from));
		}
		int total = 0;
		for (List<Object> rows : found.values())
			total += rows.size();
		Map<String, Object> meta = new LinkedHashMap<String, Object>();
		found.put("like", new ArrayList<Object>(page(found.get("like"), Collections.singletonMap("page", p(q, "page")), 10, meta)));
		if (!meta.get("page").equals(1)) {
			found.get("location").clear();
			found.get("match").clear();
			found.get("keyword").clear();
		}
		return obj("page", meta.get("page"), "page_total", meta.get("total_page"), "total", total, "search", found);
	}

	private static Map<String, Object> oldItem(Map<String, Object> p, String lang, double[] from) {
		String[] cat = data.category(p);
		List<String> chain = data.cityChain(p);
		String dataName = s(p.get("data_name"));
		return obj("category_lg_name", data.categoryName(cat[0], lang), "category_md_name", data.categoryName(cat[1], lang),
				"category_sm_name", data.categoryName(cat[2], lang),
				"hd", dataName.equals("hotel") ? "H" : dataName.equals("golf") ? "G" : "P",
				"no", s(p.get("data_no")), "city", data.cityLabel(s(p.get("city")), lang, " "), "title", t(p.get("name"), lang),
				"title2", t(p.get("name"), otherLang(lang)), "lat", s(p.get("lat")), "lng", s(p.get("lng")), "zoom", (int) d(p.get("zoom")),
				"img", photo(p), "phone", s(p.get("phone")), "fax", "", "hpage", homepage(p), "poi_icon", data.icon(p, "icon_map_marker"),
				"google_distance", from == null ? "" : s(Math.round(km(from, p) * 1000)), "region_lg_name", cityName(at(chain, 1), lang),
				"region_md_name", cityName(at(chain, 2), lang), "region_sm_name", cityName(at(chain, 3), lang), "code_no", s(p.get("city")), "cate_no", cat[0]);
	}

	private static String cityName(String no, String lang) {
		return data.cities.containsKey(no) ? t(data.cities.get(no).get("name"), lang) : "";
	}
}
