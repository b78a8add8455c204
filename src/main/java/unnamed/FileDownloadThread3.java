/*
 * Downloads the given URL into the fragment's photo directory under a new file name on a worker
 * thread, and only when NetworkUtils.checkUrlQuietly returns 0. A complete body records the file
 * name on the fragment and sends arg1 6 to its Handler. An incomplete body, or an HTTP or I/O
 * failure, leaves the file deleted, and no message is sent.
 */
package unnamed;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/*下载文件*/
final class FileDownloadThread3 extends Thread{
  
  final UploadInfoFragment outer;
  private String url;
  
  FileDownloadThread3(final UploadInfoFragment outer,String url){
    this.outer = outer;
    this.url = url;
  }
  
  @Override
  public void run(){
    FileOutputStream fileOutputStream = null;
    File localFile;
    int downLoadSize = 0;
    if(NetworkUtils.checkUrlQuietly(url)==0){
      HttpClient client = new DefaultHttpClient();
      HttpGet httpGet = new HttpGet(url);
      System.out.println(url);
      // The directory is created first so the output stream can be opened inside it.
      File fileDic = new File(UploadInfoFragment.photoDir);
      if(!fileDic.exists()){
        fileDic.mkdirs();
      }
      String fileName = AppUtils.getPhotoFileName();
      localFile = new File(UploadInfoFragment.photoDir,fileName);
      try{  
          HttpEntity httpEntity = client.execute(httpGet).getEntity();
          long length = httpEntity.getContentLength();
          System.out.println("length>>>>>>>>>>>>>"+length);
          InputStream input = httpEntity.getContent();
          // A body of 100 bytes or less, or one whose length is not stated (reported as a negative
          // value), is never written to disk.
          if(input != null && length>100){
            fileOutputStream = new FileOutputStream(localFile);
            byte buffer[] = new byte[2 * 1024];
            int count;
            while((count = input.read(buffer))!=-1){
              fileOutputStream.write(buffer, 0, count);
              downLoadSize=downLoadSize+count;
            }
            // Long division gives 1 when the bytes read match the stated length: 5000 of 5000
            // gives 1, while 4999 of 5000 gives 0 and the file is deleted.
            if((downLoadSize/length)==1 && localFile.isFile()){
              // photoFileName is set before arg1 6 is sent so the handler can read it.
              outer.photoFileName=fileName;
              Message localMessage = outer.handler.obtainMessage();
              localMessage.arg1=6;
              outer.handler.sendMessage(localMessage);
            }
            else{
              AppUtils.deleteFileTreeRecursive(localFile);
            }
            fileOutputStream.flush();
          }
          if(fileOutputStream!=null){//关闭输出流
            fileOutputStream.close();
          }
      }
      catch(ClientProtocolException e){
        AppUtils.closeQuietly(fileOutputStream);
        AppUtils.deleteFileTreeRecursive(localFile);
        e.printStackTrace();
      }
      catch(IOException e){
        AppUtils.closeQuietly(fileOutputStream);
        AppUtils.deleteFileTreeRecursive(localFile);
        e.printStackTrace();
      }
      
    }
  }
}
