/*
 * Background thread that resolves a source URL, stores it as the activity's APK URL and reports
 * the file size to the activity handler as a message with arg1 9 and a Long obj. When
 * NetworkUtils.checkUrl returns 1, the size is sent as 0 and no request is made. Otherwise one GET
 * is made and its content length is sent, or 0 if the request fails. Each path sends exactly one
 * message.
 */
package unnamed;

import com.android.orderlier0.ui.LoginActivity_New;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ContentLengthThread extends Thread
{

    @Override
    public void run() {
        LoginActivity_New.setApkUrl(activity, AppInfoUtil.resolveUrl(sourceUrl));
        // A result of 1 skips the network request entirely.
        if (NetworkUtils.checkUrl(LoginActivity_New.getApkUrl(activity)) == 1) {
            android.os.Message m = activity.handler.obtainMessage();
            m.obj = 0L;
            m.arg1 = 9;
            activity.handler.sendMessage(m);
        } else {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet getRequest = new HttpGet(LoginActivity_New.getApkUrl(activity));
            System.out.println(LoginActivity_New.getApkUrl(activity));
            // stays 0 when the size could not be read
            long l = 0L;
            try {
                l = httpClient.execute(getRequest).getEntity().getContentLength();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Aborting the request and shutting down the connection manager releases the
                // connection, since the response body is never read.
                getRequest.abort();
                httpClient.getConnectionManager().shutdown();
                // Sent from finally, so the activity hears back whether or not the request threw.
                android.os.Message m = activity.handler.obtainMessage();
                m.obj = l;
                m.arg1 = 9;
                activity.handler.sendMessage(m);
            }
        }
    }

    public ContentLengthThread(LoginActivity_New loginactivity_new, String s) {
        super();
        activity = loginactivity_new;
        sourceUrl = s;
    }

    final LoginActivity_New activity;
    private final String sourceUrl;
}
