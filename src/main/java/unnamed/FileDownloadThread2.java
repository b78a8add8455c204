/*
 * Downloads one file over HTTP GET on a worker thread and stores it under the activity's download
 * directory with the given name. On success it posts a message to the activity's download handler
 * with what 1 and the caller's request code in arg1. On a protocol or I/O failure it reports the
 * exception through ExceptionReporter and sends no message, so the activity hears nothing about
 * the failure.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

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

public final class FileDownloadThread2 extends Thread {
    final ReportRecordDetailActivity activity;
    private final String url;
    private final String fileName;
    private final int what;
    private final int requestCode;

    public FileDownloadThread2(ReportRecordDetailActivity activity,
            String url, String fileName, int requestCode) {

        super();
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        // what is fixed at 1 for every instance, so the download handler can only tell downloads
        // apart by arg1.
        what = 1;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet request = new HttpGet(this.url);
        System.out.println("url===" + this.url);
        System.out.println("name===" + this.fileName);
        try {
            HttpResponse responses = httpclient.execute(request);
            HttpEntity entity = responses.getEntity();
            entity.getContentLength();
            InputStream is = entity.getContent();
            FileOutputStream fos = null;

            /* 复制文件 */
            if (is != null) {
                File savefile = new File(
                        ReportRecordDetailActivity.getDownloadDir().getPath());
                // mkdirs creates the directory and any missing parents before the file is opened
                // for writing.
                if (!savefile.exists()) {
                    savefile.mkdirs();
                }
                File file = new File(ReportRecordDetailActivity
                        .getDownloadDir().getPath(), this.fileName);
                fos = new FileOutputStream(file);
                try {
                    // The body is copied in 2048-byte chunks until read returns -1 at end of
                    // stream; each write uses count, so a short final chunk writes only the bytes
                    // actually read.
                    byte[] buffer = new byte[2048];
                    int count = 0;
                    while ((count = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    // On a copy failure the output file is closed and the exception rethrown to
                    // the outer catch, which reports it.
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                    throw e;
                }
            }
            fos.flush();

            /* 发送消息给Handler */
            Message msg = ReportRecordDetailActivity.getDownloadHandler(activity)
                    .obtainMessage();
            msg.what = this.what;
            msg.arg1 = this.requestCode;
            ReportRecordDetailActivity.getDownloadHandler(activity).sendMessage(msg);
            // The stream stays null when the entity had no content stream, hence the check before
            // closing.
            if (fos != null) {
                fos.close();
            }
        }
        catch (ClientProtocolException e) {
            // 异常处理
            ExceptionReporter exceptionReporter = new ExceptionReporter(activity);
            exceptionReporter.reportException(e);
            e.printStackTrace();
        }
        catch (IOException e) {
            // 异常处理
            ExceptionReporter exceptionReporter = new ExceptionReporter(activity);
            exceptionReporter.reportException(e);
            e.printStackTrace();
        }
    }
}
