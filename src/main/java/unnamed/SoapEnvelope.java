package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * SOAP 1.1 envelope (version 110; 100 writes the 1999 schema namespaces). It writes
 * {@link #request} as the body and keeps the first value of the answer's body element.
 */
public class SoapEnvelope {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	final int version;
	public SoapRequest request;
	private String response;
	private String fault;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The value the service returned, or null when it returned none; a SOAP fault throws. */
	public Object getResponse() throws IOException {
		if (fault != null) {
			throw new IOException("SOAP fault: " + fault);
		}
		return response;
	}

	String write() {
		String schema = version == 100 ? "http://www.w3.org/1999/" : "http://www.w3.org/2001/";
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(schema)
				.append("XMLSchema-instance\" xmlns:d=\"").append(schema).append("XMLSchema\"><v:Body>");
		sb.append("<n0:").append(request.methodName).append(" xmlns:n0=\"").append(escape(request.namespace)).append("\">");
		for (Map.Entry<String, Object> e : request.properties.entrySet()) {
			sb.append('<').append(e.getKey());
			if (e.getValue() == null) {
				sb.append(" i:nil=\"true\"/>");
			} else {
				sb.append(" i:type=\"d:string\">").append(escape(e.getValue().toString()))
						.append("</").append(e.getKey()).append('>');
			}
		}
		sb.append("</n0:").append(request.methodName).append("></v:Body></v:Envelope>");
		return sb.toString();
	}

	/** Reads the answer: Body, then its first element (the method's answer or a Fault). */
	void read(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser p = factory.newPullParser();
		p.setInput(in, null);
		response = null;
		fault = null;
		int depth = -1;
		for (int t = p.next(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
			if (t != XmlPullParser.START_TAG) {
				continue;
			}
			if (depth < 0 && ENV.equals(p.getNamespace()) && "Body".equals(p.getName())) {
				depth = p.getDepth();
			} else if (depth > 0 && p.getDepth() == depth + 1 && "Fault".equals(p.getName())) {
				fault = "";
			} else if (depth > 0 && p.getDepth() == depth + 2) {
				String name = p.getName();
				String text = p.nextText();
				if (fault == null) {
					response = text;
					return;
				} else if ("faultstring".equals(name)) {
					fault = text;
				}
			}
		}
		if (depth < 0) {
			throw new XmlPullParserException("no SOAP Body in the answer");
		}
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
