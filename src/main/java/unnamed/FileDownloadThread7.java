/*
 * Downloads one attachment with an HTTP GET into the message directory under the given file name,
 * then posts messageWhat with arg1 to the detail screen's update handler. The caller picks what
 * and arg1, which match the codes ReadStateHandler handles: 1 for voice or 2 for video, plus the
 * list position. Protocol and I/O failures are passed to ExceptionReporter and printed; if one
 * happens before the post, no message is sent.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.UserReportInfosDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/*下载附件到本地保存目录，完成后通知下载处理*/
public final class FileDownloadThread7 extends Thread {

	private final String fileName;
	private final int messageWhat;
	private final String url;
	private final int arg1;
	final UserReportInfosDetail detail;

	public FileDownloadThread7(UserReportInfosDetail detail, String url, String fileName, int messageWhat, int arg1) {
		super();
		this.detail = detail;
		this.url = url;
		this.fileName = fileName;
		this.messageWhat = messageWhat;
		this.arg1 = arg1;
	}

	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		System.out.println(url);
		FileOutputStream fos = null;
		try {
			HttpEntity entity = httpClient.execute(httpGet).getEntity();
			entity.getContentLength();
			InputStream is = entity.getContent();
			if(is != null) {
				// The directory is created on demand; the result of mkdirs is ignored, so a
				// failure surfaces as an IOException from FileOutputStream.
				File dir = new File(UserReportInfosDetail.getMessageDir());
				if(!dir.exists())
					dir.mkdirs();
				File file = new File(UserReportInfosDetail.getMessageDir(), fileName);
				fos = new FileOutputStream(file);
				// The copy runs in 2048-byte chunks until read returns -1, and an existing file
				// with the same name is overwritten.
				byte buf[] = new byte[2048];
				do {
					int ch = is.read(buf);
					if(ch == -1)
						break;
					fos.write(buf, 0, ch);
				} while(true);
			}
			fos.flush();
			Message msg = UserReportInfosDetail.getUpdateHandler(detail).obtainMessage();
			msg.what = messageWhat;
			msg.arg1 = arg1;
			UserReportInfosDetail.getUpdateHandler(detail).sendMessage(msg);
			if(fos != null)
				fos.close();
		} catch(ClientProtocolException e) {
			new ExceptionReporter(detail).reportException(e);
			e.printStackTrace();
		} catch(IOException e) {
			new ExceptionReporter(detail).reportException(e);
			e.printStackTrace();
		} finally {
			// The finally block closes the stream when it was opened, so the exception paths close
			// it too.
			if(fos != null) {
				try {
					fos.close();
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
