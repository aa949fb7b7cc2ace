// Part of a small stand-in for the app's web service (not the real server): the invented data in stubs/data/ and the
// lookups the answers are computed with.
package webservice;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({ "unchecked", "rawtypes" })
final class StubData {

	static final String[] LANGS = { "kr", "en", "jp", "cn", "cn2" };

	final Map<String, Object> content;
	final Map<String, Object> categories;
	final List<Map<String, Object>> places = new ArrayList<Map<String, Object>>();
	final Map<String, Map<String, Object>> cities = new LinkedHashMap<String, Map<String, Object>>();
	final Map<String, Map<String, Object>> regions = new LinkedHashMap<String, Map<String, Object>>();
	final Map<String, Map<String, Object>> poi = new LinkedHashMap<String, Map<String, Object>>();
	final Map<String, List<String>> cityKids = new LinkedHashMap<String, List<String>>();
	final Map<String, List<String>> regionKids = new LinkedHashMap<String, List<String>>();
	final List<String> codeIcons = new ArrayList<String>();

	/** Reads stubs/data/ under the working directory, or under the nearest parent that has it. */
	static StubData load() throws IOException {
		for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
			if (Files.isDirectory(p.resolve("stubs/data")))
				return new StubData(p.resolve("stubs/data"));
		}
		throw new IOException("stubs/data not found from " + Paths.get("").toAbsolutePath());
	}

	private StubData(Path dir) throws IOException {
		Map<String, Object> trees = (Map<String, Object>) read(dir.resolve("trees.json"));
		content = (Map<String, Object>) read(dir.resolve("content.json"));
		categories = (Map<String, Object>) read(dir.resolve("categories.json"));
		for (Map<String, Object> p : (List<Map<String, Object>>) read(dir.resolve("places.json"))) {
			if (p.containsKey("data_no"))
				places.add(p);
		}
		index(list(trees, "cities"), cities, cityKids);
		index(list(trees, "regions"), regions, regionKids);
		index(list(categories, "poi"), poi, new LinkedHashMap<String, List<String>>());
		for (String line : Files.readAllLines(dir.resolve("icons.txt"), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#"))
				codeIcons.add(line.trim());
		}
	}

	private static Object read(Path file) throws IOException {
		return Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
	}

	private static void index(List<Map<String, Object>> rows, Map<String, Map<String, Object>> byNo, Map<String, List<String>> kids) {
		for (Map<String, Object> row : rows) {
			byNo.put(s(row.get("no")), row);
			if (!kids.containsKey(s(row.get("parent"))))
				kids.put(s(row.get("parent")), new ArrayList<String>());
			kids.get(s(row.get("parent"))).add(s(row.get("no")));
		}
	}

	// ---- values

	static String s(Object o) {
		if (o instanceof Double && (Double) o == Math.rint((Double) o))
			return String.valueOf(((Double) o).longValue());
		return o == null ? "" : o.toString();
	}

	static double d(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(s(o));
	}

	/** A value's text in a language: a plain string, or a map by language (cn2 falls back to cn, both to jp, then en). */
	static String t(Object v, String lang) {
		if (!(v instanceof Map))
			return s(v);
		Map<String, Object> m = (Map<String, Object>) v;
		for (String l : new String[] { lang, lang.equals("cn2") ? "cn" : lang, lang.startsWith("cn") ? "jp" : lang, "en", "jp" }) {
			if (m.get(l) != null)
				return s(m.get(l));
		}
		return m.isEmpty() ? "" : s(m.values().iterator().next());
	}

	/** Every text of a value in every language, lower-cased and without spaces (the app sends keywords without them). */
	static List<String> texts(Object v) {
		List<String> out = new ArrayList<String>();
		for (Object o : v instanceof Map ? ((Map<String, Object>) v).values() : Collections.singletonList(v))
			out.add(s(o).toLowerCase().replace(" ", ""));
		return out;
	}

	/** Whether a value contains the (lower-case) keyword, spaces ignored, in any language. */
	static boolean mentions(Object v, String keyword) {
		keyword = keyword.replace(" ", "");
		for (String text : texts(v)) {
			if (text.contains(keyword))
				return true;
		}
		return false;
	}

	Object label(String key) {
		return ((Map<String, Object>) content.get("labels")).get(key);
	}

	static List<Map<String, Object>> list(Map<String, Object> from, String key) {
		return from.get(key) == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) from.get(key);
	}

	// ---- places

	Map<String, Object> place(String dataName, String dataNo) {
		for (Map<String, Object> p : places) {
			if (s(p.get("data_no")).equals(dataNo) && (dataName == null || dataName.isEmpty() || s(p.get("data_name")).equals(dataName)))
				return p;
		}
		return null;
	}

	Map<String, Object> targets(Map<String, Object> place) {
		return place.get("targets") == null ? Collections.<String, Object>emptyMap() : (Map<String, Object>) place.get("targets");
	}

	/** lg, md, sm ("0" where none). */
	String[] category(Map<String, Object> place) {
		return Arrays.copyOf((s(place.get("category")) + ":0:0:0").split(":"), 3);
	}

	/** "Shopping>Discount store". */
	String categoryLabel(Map<String, Object> place, String lang) {
		String[] c = category(place);
		return categoryName(c[0], lang) + (c[1].equals("0") ? "" : ">" + categoryName(c[1], lang));
	}

	String categoryName(String no, String lang) {
		return poi.containsKey(no) ? t(poi.get(no).get("name"), lang) : "";
	}

	/** A category's path from its level-1 row, e.g. [4799, 4800, 4801]. */
	List<String> categoryChain(String no) {
		LinkedList<String> chain = new LinkedList<String>();
		for (String c = no; poi.containsKey(c); c = s(poi.get(c).get("parent")))
			chain.addFirst(c);
		return chain;
	}

	/** An item's icons are its large category's travel map icons without their leading "a" (the app adds it back). */
	String icon(Map<String, Object> place, String key) {
		for (Map<String, Object> row : list(categories, "travel_map")) {
			if (s(row.get("category_lg_no")).equals(category(place)[0]))
				return s(row.get(key)).substring(1);
		}
		return "";
	}

	/** Each campaign that lists the place, as {campaign, spot entry}. */
	List<Map<String, Object>[]> offers(Map<String, Object> place) {
		List<Map<String, Object>[]> out = new ArrayList<Map<String, Object>[]>();
		for (Map<String, Object> campaign : list(content, "promotions")) {
			for (Map<String, Object> spot : list(campaign, "spots")) {
				if (s(spot.get("data_no")).equals(s(place.get("data_no"))))
					out.add(new Map[] { campaign, spot });
			}
		}
		return out;
	}

	/** "5% off", "Free gift". */
	static String benefitText(Map<String, Object> benefit, String lang) {
		return s(benefit.get("value")) + t(benefit.get("type"), lang);
	}

	// ---- the city tree and the region trees

	/** A city node's path from the root, e.g. [3864, 2412, 2413, 2414]. */
	List<String> cityChain(String no) {
		LinkedList<String> chain = new LinkedList<String>();
		for (String c = no; cities.containsKey(c); c = s(cities.get(c).get("parent")))
			chain.addFirst(c);
		return chain;
	}

	List<String> cityChain(Map<String, Object> place) {
		return cityChain(s(place.get("city")));
	}

	/** The names below level 1, joined: "東京都>新宿区". */
	String cityLabel(String no, String lang, String separator) {
		List<String> chain = cityChain(no);
		List<String> names = new ArrayList<String>();
		for (String c : chain.subList(Math.min(2, chain.size()), chain.size()))
			names.add(t(cities.get(c).get("name"), lang));
		return String.join(separator, names);
	}

	String regionRoot(String no) {
		while (regions.containsKey(s(regions.get(no).get("parent"))))
			no = s(regions.get(no).get("parent"));
		return no;
	}

	/** The city nodes a region node covers, with its children's. */
	Set<String> regionCities(String no) {
		Set<String> out = new HashSet<String>();
		if (regions.containsKey(no) && regions.get(no).get("cities") != null) {
			for (Object c : (List<Object>) regions.get(no).get("cities"))
				out.add(s(c));
		}
		for (String kid : regionKids.containsKey(no) ? regionKids.get(no) : Collections.<String>emptyList())
			out.addAll(regionCities(kid));
		return out;
	}

	boolean inRegion(Map<String, Object> place, String regionNo) {
		return !Collections.disjoint(regionCities(regionNo), cityChain(place));
	}

	/** Pre-order walk below a node: each entry is {node no, depth}, the node's children at the given depth. */
	static void walk(Map<String, List<String>> kids, String no, int depth, List<Object[]> out) {
		for (String kid : kids.containsKey(no) ? kids.get(no) : Collections.<String>emptyList()) {
			out.add(new Object[] { kid, depth });
			walk(kids, kid, depth + 1, out);
		}
	}
}
