/*
 * Downloads an APK over HTTP GET on a background thread into a fixed file in the external storage
 * root, publishing byte counts through fields on the owning HelpActivity. Each chunk written adds
 * to the shared downloadedBytes and posts a progress message. When the stream ends, the file is
 * flushed, the download dialog dismissed, a completion message posted and the next step triggered
 * on the activity. Errors go to ExceptionReporter.
 */
package unnamed;

import android.os.Environment;

import com.android.orderlier0.ui.HelpActivity;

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

public final class ApkDownloadThread extends Thread {
    final HelpActivity activity;
    private final String url;

    public ApkDownloadThread(HelpActivity activity1, String s) {
        activity = activity1;
        url = s;
    }

    @Override
    public final void run() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        InputStream inputstream = null;
        FileOutputStream fileoutputstream = null;
        try {
            HttpResponse httpresponse = httpclient.execute(httpget);
            HttpEntity httpentity = httpresponse.getEntity();
            // Stored before any bytes arrive so the progress handler has a divisor; it is the
            // length the entity reports.
            activity.fileLength = httpentity.getContentLength();
            inputstream = httpentity.getContent();
            if(inputstream != null) {
                File file = new File(Environment.getExternalStorageDirectory(), "wqsa.apk");
                fileoutputstream = new FileOutputStream(file);
                byte buffer[] = new byte[1024];
                // Reset so a repeated download counts its percentage from zero and not from the
                // previous total.
                activity.downloadedBytes = 0;
                int count;
                do {
                    count = inputstream.read(buffer);
                    if(count == -1)
                        break;
                    fileoutputstream.write(buffer, 0, count);
                    activity.downloadedBytes = count + activity.downloadedBytes;
                    // Codes 6 and 7 line up with the progress and completion cases in
                    // UpdateHandler's switch; one progress message goes out per chunk, so a
                    // 10240-byte file read in full 1024-byte chunks yields ten.
                    HelpActivity.sendHandlerMessage(activity, 6);
                } while(true);
                fileoutputstream.flush();
                fileoutputstream.close();
                HelpActivity.getDownloadDialog(activity).dismiss();
                HelpActivity.sendHandlerMessage(activity, 7);
                // Reached only after the stream hit end of input; an exception skips the dismissal
                // and the completion message.
                activity.postUpdateCheck();
            }
            return;
        }
        catch(ClientProtocolException clientprotocolexception) {
            new ExceptionReporter(activity).reportException(clientprotocolexception);
            clientprotocolexception.printStackTrace();
        }
        catch(IOException ioexception) {
            new ExceptionReporter(activity).reportException(ioexception);
            ioexception.printStackTrace();
            return;
        }
        finally {
            // Runs on every path, including the early returns, so a failed read still releases
            // both streams.
            AppUtils.closeQuietly(fileoutputstream);
            AppUtils.closeQuietly(inputstream);
        }
    }
}
