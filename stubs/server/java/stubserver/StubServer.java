package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the app's backend: the SOAP services PubService.ws and ReportService.ws on
 * 127.0.0.1, answered from an H2 database by the sqlKeys of stubs/server/keys, with the tables of
 * stubs/server/schema. Uploaded files are kept and served again at base URL + stored path, as are
 * the pages of stubs/server/pages at their own paths.
 */
public class StubServer {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Gson READ = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.BIG_DECIMAL).create();
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final AtomicInteger DATABASES = new AtomicInteger();
	private static StubServer running;

	private final HttpServer http;
	private final String dbUrl;
	private final Connection keepAlive;
	private final Keys keys;
	private final File files;

	/** Starts a server on the port (0: a free one); returns its base URL http://127.0.0.1:PORT/. */
	public static synchronized String start(int port) throws Exception {
		stop();
		running = new StubServer(port);
		return running.baseUrl();
	}

	/** Stops the server that {@link #start} started, if any. */
	public static synchronized void stop() {
		if (running != null) {
			running.close();
			running = null;
		}
	}

	/** Port from the first argument, else the setting STUB_PORT, else 8080 (libWq's default). */
	public static void main(String[] args) throws Exception {
		String port = args.length > 0 ? args[0] : System.getenv("STUB_PORT");
		System.out.println("stub server at " + start(port == null ? 8080 : Integer.parseInt(port)));
	}

	private StubServer(int port) throws Exception {
		dbUrl = "jdbc:h2:mem:stub" + DATABASES.incrementAndGet()
				+ ";DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
		// A test sandbox (a Robolectric graphics mode of its own) loads H2 anew; its driver must register there.
		org.h2.Driver.load();
		keepAlive = DriverManager.getConnection(dbUrl);
		Statement st = keepAlive.createStatement();
		for (File file : Keys.list("schema", ".sql")) {
			st.execute("RUNSCRIPT FROM '" + file.getPath().replace("'", "''") + "' CHARSET 'UTF-8'");
		}
		st.close();
		keys = new Keys();
		files = Files.createTempDirectory("stubserver-files").toFile();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	private String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	private void close() {
		http.stop(0);
		try {
			keepAlive.createStatement().execute("SHUTDOWN");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getQuery();
			if ("POST".equals(ex.getRequestMethod()) && path.endsWith(".ws")) {
				soap(ex, path);
			} else if (path.endsWith("Service.ws") && "wsdl".equalsIgnoreCase(query)) {
				send(ex, 200, "text/xml;charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" name=\""
						+ path.substring(path.lastIndexOf('/') + 1) + "\"/>").getBytes("UTF-8"));
			} else {
				File f = stored(path);
				URL page = StubServer.class.getResource("pages" + path);
				if (f != null && !f.isFile() && page != null) f = new File(page.toURI()); // a page of stubs/server/pages
				if (f == null || !f.isFile()) {
					send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
				} else {
					String type = URLConnection.guessContentTypeFromName(f.getName());
					send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		} finally {
			ex.close();
		}
	}

	/** The stored file of a relative path, or null for a path that leaves the store. */
	private File stored(String path) {
		String rel = path.replace('\\', '/').replaceAll("/+", "/").replaceAll("^/", "");
		return rel.isEmpty() || ("/" + rel + "/").contains("/../") ? null : new File(files, rel);
	}

	private void soap(HttpExchange ex, String path) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element body = (Element) f.newDocumentBuilder().parse(ex.getRequestBody()).getElementsByTagNameNS(ENV, "Body").item(0);
		Element request = firstElement(body);
		String method = request.getLocalName();
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				String text = n.getTextContent();
				if ("reqxml".equals(n.getLocalName()) && text.trim().startsWith("{")) {
					params.putAll(READ.<Map<String, Object>>fromJson(text, new TypeToken<Map<String, Object>>() {}.getType()));
				} else {
					params.put(n.getLocalName(), text);
				}
			}
		}
		String prefix = path.substring(0, path.lastIndexOf('/') + 1);
		params.put("base_url", "http://" + ex.getRequestHeaders().getFirst("Host") + prefix);
		String answer;
		if (path.endsWith("/ReportService.ws") && method.matches("getEmployeeLastLocation|getEmployeeLocation|checkIsCanLoc")) {
			try {
				answer = report(method, params);
			} catch (Exception e) {
				fault(ex, method + ": " + e);
				return;
			}
		} else if (path.endsWith("/PubService.ws") && method.matches("loadDataList|loadData|updateData|UploadFile|UploadFileMD5")) {
			answer = "[" + GSON.toJson(pub(method, params)) + "]";
		} else {
			fault(ex, "no method " + method + " at " + path);
			return;
		}
		send(ex, 200, "text/xml;charset=utf-8", envelope("<" + method + "Response xmlns=\"" + (request.getNamespaceURI() == null ? "" : request.getNamespaceURI())
				+ "\"><return>" + escape(answer) + "</return></" + method + "Response>"));
	}

	/** A PubService answer: code, data and for lists the page; a failure answers code "99". */
	private Map<String, Object> pub(String method, Map<String, Object> params) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		try (Connection db = DriverManager.getConnection(dbUrl)) {
			db.setAutoCommit(false);
			Call call = new Call(method, params, db);
			try {
				Object data;
				if (method.startsWith("UploadFile")) {
					data = upload(call, method.endsWith("MD5"));
				} else if (keys.has((String) params.get("sqlKey"))) {
					data = keys.run(call, (String) params.get("sqlKey"));
				} else {
					throw new IllegalArgumentException("unknown sqlKey " + params.get("sqlKey"));
				}
				db.commit();
				answer.put("code", call.code);
				if (data instanceof List && "loadDataList".equals(method)) {
					page(answer, (List<?>) data, params);
				} else if (data != null) {
					answer.put("data", data);
				}
			} catch (Exception e) {
				db.rollback();
				throw e;
			}
		} catch (Exception e) {
			System.out.println("stub server: " + method + " " + params.get("sqlKey") + ": " + e);
			answer.clear();
			answer.put("code", "99");
			answer.put("msg", String.valueOf(e.getMessage()));
		}
		return answer;
	}

	/** Pages a list by QPAGENO/QPAGERECORDNUM or page.currentPage/pageRecordCount (all rows without them). */
	private static void page(Map<String, Object> answer, List<?> rows, Map<String, Object> params) {
		Object no = params.get("QPAGENO"), size = params.get("QPAGERECORDNUM");
		if (params.get("page") instanceof Map) {
			Map<?, ?> p = (Map<?, ?>) params.get("page");
			no = p.get("currentPage");
			size = p.get("pageRecordCount");
		}
		int current = Math.max(1, number(no, 1)), per = number(size, 0);
		if (per <= 0) per = Math.max(1, rows.size());
		int from = Math.min(rows.size(), (current - 1) * per);
		answer.put("data", rows.subList(from, Math.min(rows.size(), from + per)));
		Map<String, Object> page = new LinkedHashMap<String, Object>();
		page.put("currentPage", String.valueOf(current));
		page.put("pageRecordCount", String.valueOf(per));
		page.put("pageCount", String.valueOf(Math.max(1, (rows.size() + per - 1) / per)));
		page.put("allRecordCount", String.valueOf(rows.size()));
		answer.put("page", page);
	}

	private static int number(Object v, int fallback) {
		try {
			return v == null ? fallback : new BigDecimal(v.toString().trim()).intValue();
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * Stores one chunk (Base64 in VEDIO) of FileName at byte "start" under folder "path". The last
	 * chunk (islast "1") is checked against MD5Str (UploadFileMD5: a mismatch deletes the file and
	 * answers "04"), then the request's sqlKey runs with :stored_path, the path the file is
	 * served at below the base URL.
	 */
	private Object upload(Call call, boolean md5) throws Exception {
		Map<String, Object> p = call.params;
		String rel = p.get("path") + "/" + p.get("FileName");
		File f = stored(rel);
		if (f == null || p.get("FileName") == null) {
			throw new IllegalArgumentException("bad file name " + rel);
		}
		f.getParentFile().mkdirs();
		byte[] chunk = Base64.getMimeDecoder().decode(String.valueOf(p.get("VEDIO")));
		long start = number(p.get("start"), 0);
		try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
			raf.setLength(Math.min(raf.length(), start));
			raf.seek(start);
			raf.write(chunk);
		}
		if (!"1".equals(String.valueOf(p.get("islast")))) {
			return null;
		}
		if (md5 && p.get("MD5Str") != null && !hex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath())))
				.equalsIgnoreCase(String.valueOf(p.get("MD5Str")))) {
			f.delete();
			call.code = "04";
			return null;
		}
		p.put("stored_path", files.toPath().relativize(f.toPath()).toString().replace('\\', '/'));
		if (p.get("sqlKey") != null) {
			keys.run(call, (String) p.get("sqlKey"));
			call.code = "00";
		}
		return null;
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) sb.append(String.format("%02x", b));
		return sb.toString();
	}

	/**
	 * A ReportService answer: the key named by sqlKey (else by the method) gives rows, written as
	 * XML elements, one child per column in column order (employeeLocationResp for the location
	 * methods, checkIsCanLoc for checkIsCanLoc); empty values are written as "null".
	 */
	private String report(String method, Map<String, Object> params) throws Exception {
		String key = params.get("sqlKey") != null ? (String) params.get("sqlKey") : method;
		String tag = "checkIsCanLoc".equals(method) ? "checkIsCanLoc" : "employeeLocationResp";
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><resp>");
		try (Connection db = DriverManager.getConnection(dbUrl)) {
			for (Object row : (List<?>) keys.run(new Call(method, params, db), key)) {
				xml.append('<').append(tag).append('>');
				for (Map.Entry<?, ?> e : ((Map<?, ?>) row).entrySet()) {
					String v = e.getValue() == null || "".equals(e.getValue()) ? "null" : e.getValue().toString();
					xml.append('<').append(e.getKey()).append('>').append(escape(v)).append("</").append(e.getKey()).append('>');
				}
				xml.append("</").append(tag).append('>');
			}
		}
		return xml.append("</resp>").toString();
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) return (Element) n;
		}
		throw new IllegalArgumentException("empty SOAP body");
	}

	private static byte[] envelope(String body) throws IOException {
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + body
				+ "</soap:Body></soap:Envelope>").getBytes("UTF-8");
	}

	private static void fault(HttpExchange ex, String message) throws IOException {
		send(ex, 500, "text/xml;charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
				+ escape(message) + "</faultstring></soap:Fault>"));
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
