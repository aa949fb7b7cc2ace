// Part of a small stand-in for the app's web service (not the real server): a minimal JSON reader and writer.
package webservice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Objects are read as LinkedHashMap (key order kept), arrays as ArrayList, numbers as Double. */
final class Json {

	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		if (p.skip() < p.s.length())
			throw p.error("trailing text");
		return v;
	}

	private Object value() {
		char c = s.charAt(skip());
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			i++;
			if (next('}'))
				return m;
			do {
				String key = string();
				expect(':');
				m.put(key, value());
			} while (next(','));
			expect('}');
			return m;
		}
		if (c == '[') {
			List<Object> a = new ArrayList<Object>();
			i++;
			if (next(']'))
				return a;
			do {
				a.add(value());
			} while (next(','));
			expect(']');
			return a;
		}
		if (c == '"')
			return string();
		for (Object word : new Object[] { true, false, null }) {
			if (s.startsWith(String.valueOf(word), i)) {
				i += String.valueOf(word).length();
				return word;
			}
		}
		int start = i;
		while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0)
			i++;
		if (start == i)
			throw error("unexpected character");
		return Double.valueOf(s.substring(start, i));
	}

	private String string() {
		expect('"');
		StringBuilder sb = new StringBuilder();
		for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
			if (c == '\\') {
				c = s.charAt(i++);
				if (c == 'u') {
					c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
					i += 4;
				} else if ("bfnrt".indexOf(c) >= 0) {
					// An escape letter other than u, b, f, n, r or t is kept as the character
					// itself, so \q reads as q, whereas a strict JSON reader rejects such an
					// escape. Only \", \\ and \/ are escapes that both treat alike.
					c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/** Skips white space and returns the new position. */
	private int skip() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
			i++;
		return i;
	}

	private boolean next(char c) {
		if (skip() < s.length() && s.charAt(i) == c) {
			i++;
			return true;
		}
		return false;
	}

	private void expect(char c) {
		if (!next(c))
			throw error("expected '" + c + "'");
	}

	private IllegalArgumentException error(String what) {
		return new IllegalArgumentException("JSON: " + what + " at offset " + i);
	}

	static String write(Object v) {
		StringBuilder sb = new StringBuilder();
		write(sb, v);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object v) {
		if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) {
			sb.append(((Double) v).longValue());
		} else if (v == null || v instanceof Number || v instanceof Boolean) {
			sb.append(v);
		} else if (v instanceof Map || v instanceof Collection) {
			boolean map = v instanceof Map;
			sb.append(map ? '{' : '[');
			boolean first = true;
			for (Object o : map ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
				if (!first)
					sb.append(',');
				first = false;
				if (map) {
					quote(sb, String.valueOf(((Map.Entry<?, ?>) o).getKey()));
					sb.append(':');
					o = ((Map.Entry<?, ?>) o).getValue();
				}
				write(sb, o);
			}
			sb.append(map ? '}' : ']');
		} else {
			quote(sb, v.toString());
		}
	}

	private static void quote(StringBuilder sb, String str) {
		sb.append('"');
		for (char c : str.toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		sb.append('"');
	}
}
