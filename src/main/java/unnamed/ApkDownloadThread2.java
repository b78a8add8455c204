/*
 * Background thread that fetches the APK at the given URL with one HTTP GET and streams it to
 * wqsa.apk in the external storage root. It records the reported content length in the activity's
 * lastActionTime field and a running byte count in messageCode. After each chunk it posts handler
 * message 6 so the activity can show progress, then posts message 7 once the file is written and
 * both streams are closed. Protocol and I/O failures are printed and passed to ExceptionReporter,
 * and no completion message is sent.
 */
package unnamed;

import android.os.Environment;

import com.android.orderlier0.ui.LoginActivity_New;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ApkDownloadThread2 extends Thread
{

    @Override
    public void run() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet get = new HttpGet(apkUrl);
        try {
            HttpResponse response = httpClient.execute(get);
            HttpEntity entity = response.getEntity();
            // HttpEntity reports a negative length when the server sends none, so any progress
            // computed from this value must allow for that.
            activity.lastActionTime = entity.getContentLength();
            InputStream is = entity.getContent();
            FileOutputStream fileOutputStream = null;
            if(is != null)
            {
                try {
                File file = new File(Environment.getExternalStorageDirectory(), "wqsa.apk");
                fileOutputStream = new FileOutputStream(file);
                byte buffer[] = new byte[2048];
                // The count is reset before the loop so this download starts from zero whatever an
                // earlier one left behind.
                activity.messageCode = 0;
                do
                {
                    int ch = is.read(buffer);
                    if(ch == -1)
                        break;
                    fileOutputStream.write(buffer, 0, ch);
                    LoginActivity_New loginactivity_new = activity;
                    // Running total of bytes written: after chunks of 2048 and 500 bytes it holds
                    // 2548.
                    loginactivity_new.messageCode = ch + loginactivity_new.messageCode;
                    LoginActivity_New.sendHandlerMessage(activity, 6);
                } while(true);
                fileOutputStream.flush();
                } finally {
                    // The nested finally closes the input stream even if closing the file stream
                    // throws.
                    try {
                        if(fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } finally {
                        is.close();
                    }
                }
                // Reached only when the copy and both closes succeed, so message 7 means the file
                // is complete on disk.
                LoginActivity_New.sendHandlerMessage(activity, 7);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            new ExceptionReporter(activity).reportException(e);
        } catch (IOException e) {
            e.printStackTrace();
            new ExceptionReporter(activity).reportException(e);
        }
    }

    public ApkDownloadThread2(LoginActivity_New loginactivity_new, String s)
    {
        super();
        activity = loginactivity_new;
        apkUrl = s;
    }

    final LoginActivity_New activity;
    private final String apkUrl;
}
