/*
 * Downloads one festival image over HTTP GET to a caller-given file and keeps it only if the
 * download looks complete. It reads the entity into the target in 2048-byte chunks while counting
 * bytes. It then compares the count with the reported length, checks that the file exists and
 * probes the URL again through NetworkUtils; any failed check deletes the target. Protocol and I/O
 * errors delete the target too, and the finally block closes both streams however the method
 * leaves.
 */
package unnamed;

import com.android.orderlier0.ui.IndexActivity;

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

public final class FestivalDownloadThread extends Thread {
    final IndexActivity activity;
    private final String url;
    private final File target;

    public FestivalDownloadThread(IndexActivity activity1, String s, File file) {
        activity = activity1;
        url = s;
        target = file;
    }

    @Override
    public final void run() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        InputStream inputstream = null;
        FileOutputStream fileoutputstream = null;
        System.out.println(url);
        try {
            HttpResponse httpresponse = httpclient.execute(httpget);
            HttpEntity httpentity = httpresponse.getEntity();
            // May be zero or negative when the server sends no length; the checks below then skip
            // the size test.
            long contentLength = httpentity.getContentLength();
            System.out.println((new StringBuilder()).append("长度").append(contentLength).toString());
            inputstream = httpentity.getContent();
            if(inputstream != null) {
                fileoutputstream = new FileOutputStream(target);
                byte buffer[] = new byte[2048];
                long total = 0L;
                do {
                    int count = inputstream.read(buffer);
                    if(count == -1)
                        break;
                    fileoutputstream.write(buffer, 0, count);
                    total += count;
                } while(true);
                // Integer division: 2048 of 4096 bytes prints 0, exactly 4096 prints 1, and a
                // non-positive length prints 1.
                System.out.println((new StringBuilder("百分比")).append(contentLength <= 0 ? 1 : total / contentLength).toString());
                System.out.println((new StringBuilder("是否有效")).append(target.isFile()).toString());
                // checkUrl is called again in the condition below, so the URL is probed twice
                // after the body is read.
                System.out.println((new StringBuilder("是否有效")).append(NetworkUtils.checkUrl(url)).toString());
                // Keep the image only if it was fully downloaded (or its length is unknown) and the URL check did not report failure (1)
                if((contentLength > 0 && total / contentLength != 1L) || !target.isFile() || NetworkUtils.checkUrl(url) == 1)
                    AppUtils.deleteFileTreeRecursive(target);
            }
            fileoutputstream.flush();
            if(fileoutputstream != null)
                fileoutputstream.close();
            return;
        }
        catch(ClientProtocolException clientprotocolexception) {
            clientprotocolexception.printStackTrace();
            // A partly written file is removed so a later exists check does not mistake it for a
            // finished download.
            AppUtils.deleteFileTreeRecursive(target);
            return;
        }
        catch(IOException ioexception) {
            ioexception.printStackTrace();
            AppUtils.deleteFileTreeRecursive(target);
            return;
        }
        catch(Exception exception) {
            // Unlike the two catches above this one does not return, so control passes through the
            // finally block to the deletion at the end.
            exception.printStackTrace();
        }
        finally {
            try {
                if(fileoutputstream != null)
                    fileoutputstream.close();
            } catch(IOException ignored) {
            }
            try {
                if(inputstream != null)
                    inputstream.close();
            } catch(IOException ignored) {
            }
        }
        // Reached only after the generic Exception catch, since every other path returns first.
        AppUtils.deleteFileTreeRecursive(target);
    }
}
