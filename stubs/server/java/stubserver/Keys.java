package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The sqlKeys of every stubserver/keys/*.properties on the class path (from stubs/server/keys,
 * and from src/test/resources for tests).
 * An entry is {@code sqlKey = SQL [; SQL ...]}, {@code sqlKey@NAME = SELECT ...} for a list put
 * into a loadData/updateData answer under NAME, or {@code sqlKey = java:ClassName} for a
 * {@link Hook}. A key defined in two files is an error.
 */
final class Keys {
	private final Map<String, String> defs = new HashMap<String, String>();
	private final Map<String, String> origin = new HashMap<String, String>();

	Keys() throws Exception {
		for (File file : list("keys", ".properties")) {
			Properties p = new Properties();
			Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				p.load(r);
			} finally {
				r.close();
			}
			for (String key : p.stringPropertyNames()) {
				if (origin.containsKey(key)) {
					throw new IllegalStateException("sqlKey " + key + " is in " + origin.get(key) + " and " + file);
				}
				origin.put(key, file.getPath());
				defs.put(key, p.getProperty(key).trim());
			}
		}
	}

	boolean has(String key) {
		return key != null && defs.containsKey(key);
	}

	/**
	 * Runs a key. loadDataList (and the ReportService methods) answer the rows of the last query;
	 * the other methods answer one map: the columns of the first row of each query, then the
	 * named lists. The code becomes "01" when nothing was found or changed.
	 */
	Object run(Call call, String key) throws Exception {
		String def = defs.get(key);
		if (def == null) {
			throw new IllegalArgumentException("unknown sqlKey " + key);
		}
		if (def.startsWith("java:")) {
			Hook hook = (Hook) Class.forName(def.substring(5).trim()).getDeclaredConstructor().newInstance();
			return hook.run(call);
		}
		boolean list = !"loadData".equals(call.method) && !"updateData".equals(call.method) && !call.method.startsWith("UploadFile");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		boolean changed = false;
		for (String sql : split(def)) {
			Object result = call.execute(sql);
			if (result instanceof List) {
				rows = cast(result);
				if (!rows.isEmpty()) data.putAll(rows.get(0));
			} else {
				changed |= (Integer) result > 0;
			}
		}
		if (list) {
			if (rows.isEmpty()) call.code = "01";
			return rows;
		}
		for (Map.Entry<String, String> e : new TreeMap<String, String>(defs).entrySet()) {
			if (e.getKey().startsWith(key + "@")) {
				data.put(e.getKey().substring(key.length() + 1), call.rows(e.getValue()));
			}
		}
		if (data.isEmpty() && !changed) call.code = "01";
		return data;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> cast(Object o) {
		return (List<Map<String, Object>>) o;
	}

	/** Splits at the semicolons outside quotes. */
	static List<String> split(String sql) {
		List<String> out = new ArrayList<String>();
		StringBuilder cur = new StringBuilder();
		char quote = 0;
		for (char ch : sql.toCharArray()) {
			if (quote != 0 && ch == quote) quote = 0;
			else if (quote == 0 && (ch == '\'' || ch == '"')) quote = ch;
			if (quote == 0 && ch == ';') {
				if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
				cur.setLength(0);
			} else {
				cur.append(ch);
			}
		}
		if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
		return out;
	}

	/** The files of the stubserver/ folders on the class path (main, and tests'), sorted by name. */
	static List<File> list(String dir, String suffix) throws Exception {
		List<File> files = new ArrayList<File>();
		Enumeration<URL> urls = Keys.class.getClassLoader().getResources("stubserver/" + dir);
		while (urls.hasMoreElements()) {
			for (File f : new File(urls.nextElement().toURI()).listFiles()) {
				// a class loader may name one folder twice
				if (f.getName().endsWith(suffix) && !files.contains(f.getCanonicalFile())) files.add(f.getCanonicalFile());
			}
		}
		Collections.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				return a.getName().compareTo(b.getName());
			}
		});
		return files;
	}
}
