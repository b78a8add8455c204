/*
 * Background thread that downloads one file over HTTP GET into the activity's message directory
 * and then tells the activity's handler which list entry is ready. The constructor's what (1 for
 * voice, 2 for video) and index are sent back as message.what and arg1, which
 * ArchiveHistoryHandler uses to set that entry's STORESNAME to "1". Protocol and I/O failures go
 * to ExceptionReporter, and no message is sent for them. The stream is closed and the client's
 * connection manager is shut down in the finally block.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class DownloadFileThread2 extends Thread
{

    @Override
    public final void run()
    {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        System.out.println(url);
        FileOutputStream fileoutputstream = null;
        try
        {
            HttpEntity httpentity = httpclient.execute(httpget).getEntity();
            httpentity.getContentLength();
            InputStream inputstream = httpentity.getContent();
            fileoutputstream = null;
            if (inputstream != null)
            {
                File file = new File(ArchiveHistoryInfoActivity.getMessageDir());
                // Creates the whole directory chain on first use so that the FileOutputStream
                // below can open the file.
                if (!file.exists())
                    file.mkdirs();
                // Resolves the name inside the directory and rejects names such as "../x" that
                // would land outside it.
                File targetFile = resolveInSaveDir(ArchiveHistoryInfoActivity.getMessageDir(), fileName);
                fileoutputstream = new FileOutputStream(targetFile);
                // Copies in 2048-byte chunks until read returns -1 at end of stream, writing only
                // the count actually read.
                byte buffer[] = new byte[2048];
                while (true)
                {
                    int count = inputstream.read(buffer);
                    if (count == -1)
                        break;
                    fileoutputstream.write(buffer, 0, count);
                }
            }
            fileoutputstream.flush();
            // tell the activity which file is ready
            Message message = ArchiveHistoryInfoActivity.getHandler(holder).obtainMessage();
            // what selects the voice or video list and arg1 the index, as ArchiveHistoryHandler
            // expects.
            message.what = messageWhat;
            message.arg1 = position;
            ArchiveHistoryInfoActivity.getHandler(holder).sendMessage(message);
            if (fileoutputstream != null)
                fileoutputstream.close();
        }
        catch (ClientProtocolException clientprotocolexception)
        {
            (new ExceptionReporter(holder)).reportException(clientprotocolexception);
            clientprotocolexception.printStackTrace();
        }
        catch (IOException ioexception)
        {
            (new ExceptionReporter(holder)).reportException(ioexception);
            ioexception.printStackTrace();
        }
        finally
        {
            if (fileoutputstream != null)
            {
                try
                {
                    fileoutputstream.close();
                }
                catch (IOException closeexception)
                {
                    closeexception.printStackTrace();
                }
            }
            // Releases the client's connections whether or not the download worked.
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * Canonicalises both paths so that ".." and symlinks are resolved before the prefix test; for
     * example, dir /a with name ../b gives /b, which fails startsWith("/a/") and throws.
     */
    private static File resolveInSaveDir(String saveDir, String name) throws IOException
    {
        File dir = new File(saveDir).getCanonicalFile();
        File target = new File(dir, name).getCanonicalFile();
        String dirPath = dir.getPath();
        // The trailing separator stops a sibling path such as /ab from passing a prefix test
        // against /a.
        if (!dirPath.endsWith(File.separator))
            dirPath = dirPath + File.separator;
        if (!target.getPath().startsWith(dirPath))
            throw new IOException("Invalid file name: " + name);
        return target;
    }

    final ArchiveHistoryInfoActivity holder;
    private final int messageWhat;
    private final int position;
    private final String fileName;
    private final String url;
    public DownloadFileThread2(ArchiveHistoryInfoActivity archivehistoryinfoactivity, String downloadUrl, String name, int what, int index)
    {
		super();
		holder=archivehistoryinfoactivity;
        url=downloadUrl;
        fileName=name;
        messageWhat=what;
        position=index;
    }
}
