package stubserver;

import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the keys and hooks see it: the SOAP method, the request's values (the JSON of
 * {@code reqxml} and the other parts, plus {@code base_url}, the server's address as the app
 * called it) and the database connection of its transaction. SQL given to {@link #rows},
 * {@link #row} and {@link #update} takes {@code :name} parameters from {@link #params}.
 */
public class Call {
	public final String method;
	public final Map<String, Object> params;
	public final Connection db;
	/** The answer's code; "00" unless a hook sets another. */
	public String code = "00";

	Call(String method, Map<String, Object> params, Connection db) {
		this.method = method;
		this.params = params;
		this.db = db;
	}

	/** The rows of a query, each a map of column label to value. */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> rows(String sql) throws SQLException {
		return (List<Map<String, Object>>) execute(sql);
	}

	/** The first row of a query, or null. */
	public Map<String, Object> row(String sql) throws SQLException {
		List<Map<String, Object>> rows = rows(sql);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Runs an INSERT, UPDATE, DELETE or MERGE; returns the rows changed. */
	public int update(String sql) throws SQLException {
		return (Integer) execute(sql);
	}

	/** Runs one statement: a query gives its rows (List), anything else its update count (Integer). */
	Object execute(String sql) throws SQLException {
		List<Object> values = new ArrayList<Object>();
		PreparedStatement ps = db.prepareStatement(bind(sql, values));
		try {
			for (int i = 0; i < values.size(); i++) {
				ps.setObject(i + 1, values.get(i));
			}
			if (!ps.execute()) {
				return ps.getUpdateCount();
			}
			ResultSet rs = ps.getResultSet();
			ResultSetMetaData md = rs.getMetaData();
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int c = 1; c <= md.getColumnCount(); c++) {
					row.put(md.getColumnLabel(c), value(rs.getObject(c)));
				}
				rows.add(row);
			}
			return rows;
		} finally {
			ps.close();
		}
	}

	/** Replaces each :name outside quotes by ? and collects its value (null when absent). */
	private String bind(String sql, List<Object> values) {
		StringBuilder out = new StringBuilder();
		char quote = 0;
		for (int i = 0; i < sql.length(); i++) {
			char ch = sql.charAt(i);
			if (quote != 0) {
				if (ch == quote) quote = 0;
			} else if (ch == '\'' || ch == '"') {
				quote = ch;
			} else if (ch == ':' && i + 1 < sql.length() && isNameChar(sql.charAt(i + 1))
					&& (i == 0 || sql.charAt(i - 1) != ':')) {
				int end = i + 1;
				while (end < sql.length() && isNameChar(sql.charAt(end))) end++;
				Object v = params.get(sql.substring(i + 1, end));
				// numbers go as their text, so that they compare with character and number columns alike
				values.add(v instanceof BigDecimal ? ((BigDecimal) v).stripTrailingZeros().toPlainString()
						: v instanceof Map || v instanceof List ? StubServer.GSON.toJson(v) : v);
				out.append('?');
				i = end - 1;
				continue;
			}
			out.append(ch);
		}
		return out.toString();
	}

	private static boolean isNameChar(char ch) {
		return Character.isLetterOrDigit(ch) || ch == '_';
	}

	/** Numbers stay numbers; dates become "yyyy-MM-dd HH:mm:ss" text; CLOBs become text. */
	private static Object value(Object v) throws SQLException {
		if (v instanceof java.sql.Timestamp) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(v);
		} else if (v instanceof java.util.Date || v instanceof java.time.temporal.Temporal) {
			return v.toString();
		} else if (v instanceof Clob) {
			return ((Clob) v).getSubString(1, (int) ((Clob) v).length());
		} else if (v instanceof BigDecimal || v instanceof Number || v instanceof String || v instanceof Boolean || v == null) {
			return v;
		}
		return v.toString();
	}
}
