/*
 * Worker thread that fetches one URL over HTTP into a file in the activity's download directory.
 * It reports the outcome through postPartUpdate with the request code. A finished file is kept
 * only when it passes the check below; otherwise it is deleted. Exceptions post an error text and
 * delete the file.
 */
package unnamed;

import com.android.orderlier0.ui.MessageInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class FileDownloader extends Thread {
   final MessageInfoActivity activity;
   private final String url;
   private final String fileName;
   private final int requestCode;

   public FileDownloader(MessageInfoActivity activity, String url, String fileName, int requestCode) {
      super();
      this.activity=activity;
      this.url=url;
      this.fileName=fileName;
      this.requestCode=requestCode;
   }

   @Override
   public final void run() {
      HttpClient localHttpClient=new DefaultHttpClient();
      HttpGet localHttpGet=new HttpGet(this.url);
      System.out.println(this.url);
      File localFile1=new File(MessageInfoActivity.getDownloadDir(this.activity));
      FileOutputStream localFileOutputStream=null;
      // Creates the directory tree on first use, so the output stream can open the file.
      if (!localFile1.exists()) {
         localFile1.mkdirs();
      }
      File localFile2=new File(MessageInfoActivity.getDownloadDir(this.activity), this.fileName);
      try {
         HttpEntity localHttpEntity = localHttpClient.execute(localHttpGet).getEntity();
         long contentLength = localHttpEntity.getContentLength();
         InputStream localInputStream = localHttpEntity.getContent();
         long total = 0L;
         if (localInputStream != null) {
            // Copies in 2048-byte chunks and counts the bytes, so the total can be compared with
            // the declared length.
            byte[] buf=new byte[2048];
            localFileOutputStream=new FileOutputStream(localFile2);
            int count;
            while (((count = localInputStream.read(buf)) != -1)) {
               localFileOutputStream.write(buf, 0, count);
               total += count;
            }
            // keep the file only when it is complete and the url check passes
            if ((contentLength < 0L || total == contentLength)&&(localFile2.isFile())&&(NetworkUtils.checkUrl(url)!=1)) {
               activity.postPartUpdate(this.fileName+"文件下载成功", this.requestCode);
            } else {
               AppUtils.deleteFileTreeRecursive(localFile2);
            }
         }
         if (localFileOutputStream != null) {
            localFileOutputStream.flush();
            localFileOutputStream.close();
         }
         return;
      } catch (ClientProtocolException e) {
         this.activity.postPartUpdate("网络异常", this.requestCode);
         AppUtils.deleteFileTreeRecursive(localFile2);
         e.printStackTrace();
      } catch (IOException e) {
         this.activity.postPartUpdate("sdcard不存在或数据读写异常", this.requestCode);
         AppUtils.deleteFileTreeRecursive(localFile2);
         e.printStackTrace();
      } finally {
         if (localFileOutputStream != null) {
            try {
               localFileOutputStream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }
}
