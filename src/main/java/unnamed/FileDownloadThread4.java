/*
 * Downloads one file over HTTP GET into the report directory on a background thread. It then
 * notifies the upload handler with a message whose what is 1 and whose arg1 is the caller's value.
 * resolveInDir turns the given file name into a path that must stay inside the report directory.
 * Failures are reported through ExceptionReporter and send no message, so the screen hears only of
 * downloads that finish.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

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

/**
 * 文件下载线程
 */
public final class FileDownloadThread4 extends Thread {
	final private String url;	//文件地址
	final private String fileName;	//文件名
	final private int messageWhat;	//消息类型
	/**
	 * Caller-supplied value, copied into arg1 of the completion message.
	 */
	final private int resultArg;
	final Statistic_CustomerReportRecordDetailActivity activity;
	public FileDownloadThread4(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity, String s, String s1, int i) {
		super();
		this.activity = customerReportRecordDetailActivity;
		url = s;
		fileName = s1;
		messageWhat = 1;
		resultArg = i;
	}

	/**
	 * 在目录中定位文件，文件须位于该目录之内
	 */
	private static File resolveInDir(File dir, String name) throws IOException {
		File target = new File(dir, name);
		String base = dir.getCanonicalPath();
		String path = target.getCanonicalPath();
		// Both paths are canonical, so .. segments are resolved before the check. Example: dir
		// /a/b with name ../c gives /a/c, which lacks the prefix /a/b/ and is rejected; the added
		// separator also stops a sibling such as /a/bc from passing.
		if (!path.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
			throw new IOException("File name outside report directory: " + name);
		}
		return target;
	}

	/**
	* 下载文件到本地目录并通知界面
	*/
	@Override
	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		System.out.println((new StringBuilder("url===")).append(url).toString());
		System.out.println((new StringBuilder("name===")).append(fileName).toString());
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			httpEntity.getContentLength();
			InputStream inputStream = httpEntity.getContent();
			FileOutputStream fileOutputStream = null;

			if (inputStream != null) {
				File file = new File(Statistic_CustomerReportRecordDetailActivity.getInfoReportDir().getPath());
				if(!file.exists()) {
					file.mkdirs();
				}
				File target = resolveInDir(file, fileName);
				fileOutputStream = new FileOutputStream(target);
				try {
				byte buffer[] = new byte[2048];
				// Copies in 2048-byte chunks. read returns -1 at the end of the stream, and only
				// the count actually read is written, so a last read of 500 bytes writes 500.
				do {
					int i = inputStream.read(buffer);
					if (i == -1) {
						break;
					}
					fileOutputStream.write(buffer, 0, i);
				} while (true);
				} catch (IOException e) {
					// The output is closed before rethrowing so the file handle is released; the
					// outer catch then reports the error.
					fileOutputStream.close();
					throw e;
				}
			}

			fileOutputStream.flush();
			// The message is sent after flushing but before the stream is closed.
			Message message = Statistic_CustomerReportRecordDetailActivity.getUploadHandler(activity).obtainMessage();
			message.what = messageWhat;
			message.arg1 = resultArg;
			Statistic_CustomerReportRecordDetailActivity.getUploadHandler(activity).sendMessage(message);
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		} catch (ClientProtocolException e) {
			ExceptionReporter exceptionReporter = new ExceptionReporter(activity);
			exceptionReporter.reportException(e);
			e.printStackTrace();
		} catch (IOException e) {
			ExceptionReporter exceptionReporter1 = new ExceptionReporter(activity);
			exceptionReporter1.reportException(e);
			e.printStackTrace();
		}
	}
}
