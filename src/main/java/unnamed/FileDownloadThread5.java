/*
 * Downloads one file on a background thread and reports to the detail activity when it is done.
 * run issues an HTTP GET to the given URL with Apache HttpClient and streams the response body
 * into a file of the given name under the activity's storage directory. It then posts a message
 * carrying what and arg through the activity's update handler. Protocol and I/O failures are
 * passed to ExceptionReporter and printed, and in that case no message is posted.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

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

public final class FileDownloadThread5 extends Thread {
    private final String url;
    private final String fileName;
    private final int what;
    private final int arg;
    final Statistic_Info_Report_Detail_Activity activity;

    public FileDownloadThread5(Statistic_Info_Report_Detail_Activity activity, String url, String fileName, int what, int arg) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.what = what;
        this.arg = arg;
    }

    public final void run() {
        HttpClient client = new DefaultHttpClient();

        HttpGet get = new HttpGet(url);

        System.out.println(url);
        try {
            HttpResponse response = client.execute(get);

            HttpEntity entity = response.getEntity();

            entity.getContentLength();
            InputStream is = entity.getContent();
            FileOutputStream fileOutputStream = null;
            if (is != null) {
                File file = new File(Statistic_Info_Report_Detail_Activity.getStorageDir());

                if (!file.exists()) {
                    // The storage directory, with any missing parents, is created before the
                    // output file is opened inside it.
                    file.mkdirs();
                }

                File ReleaseFile = new File(Statistic_Info_Report_Detail_Activity.getStorageDir(), fileName);
                // FileOutputStream opened this way replaces any existing file of the same name
                // rather than appending to it.
                fileOutputStream = new FileOutputStream(ReleaseFile);
                byte[] buf = new byte[2048];
                int ch = -1;
                try {
                    // Copies in chunks of up to 2048 bytes. read returns -1 at end of stream, and
                    // ch is how many bytes of buf are valid for each write.
                    while ((ch = is.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, ch);
                    }
                } catch (IOException e) {
                    // On a read or write failure the output is closed before the exception is
                    // rethrown, so the outer IOException handler still reports it.
                    fileOutputStream.close();
                    throw e;
                }
            }

            fileOutputStream.flush();
            // The message is obtained from and sent to the same update handler, and what and arg
            // travel unchanged in msg.what and msg.arg1.
            Message msg = Statistic_Info_Report_Detail_Activity.getUpdateHandler(activity).obtainMessage();
            msg.what = what;
            msg.arg1 = arg;
            Statistic_Info_Report_Detail_Activity.getUpdateHandler(activity).sendMessage(msg);

            if (fileOutputStream != null)
                fileOutputStream.close();
        } catch (ClientProtocolException e) {
            // ClientProtocolException is a subclass of IOException, so it has to be caught before
            // the general IOException case.
            ExceptionReporter reporter = new ExceptionReporter(activity);
            reporter.reportException(e);
            e.printStackTrace();
        } catch (IOException e) {
            ExceptionReporter reporter = new ExceptionReporter(activity);
            reporter.reportException(e);
            e.printStackTrace();
        }
    }
}
