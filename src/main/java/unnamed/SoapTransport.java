package unnamed;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a {@link SoapEnvelope} to a SOAP service over HTTP and reads the answer into it.
 * With {@link #enabled} set, the request and the answer are printed.
 */
public class SoapTransport {
	final String url;
	final int timeout;
	public boolean enabled;

	public SoapTransport(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] body = envelope.write().getBytes("UTF-8");
		if (enabled) {
			System.out.println("soap request " + url + ": " + new String(body, "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"\"");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int status = conn.getResponseCode();
			// A SOAP fault comes with status 500 and an envelope that says why.
			InputStream in = status == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
			if (in == null || (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR)) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			if (enabled) {
				byte[] answer = readAll(in);
				System.out.println("soap answer: " + new String(answer, "UTF-8"));
				in = new java.io.ByteArrayInputStream(answer);
			}
			envelope.read(in);
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}
}
