package unnamed;

import com.android.orderlier0.ui.MeetingDetailActivity;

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
 * Downloads url into the download directory and reports through postUiUpdate with requestCode.
 * That code reaches the handler as the attachment position.
 */
public final class FileDownloadThread extends Thread {
    final MeetingDetailActivity activity;
    private final String url;
    private final String fileName;
    private final int requestCode;

    public FileDownloadThread(MeetingDetailActivity activity, String url, String fileName, int requestCode) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.requestCode = requestCode;
    }

    @Override
	public final void run() {
		FileOutputStream fos = null;
		InputStream is = null;
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		System.out.println(url);
		// The directory must exist before the FileOutputStream below can create the file.
		File filed = new File(MeetingDetailActivity.getDownloadDir(activity));
		if (!filed.exists()) {
			filed.mkdirs();
		}
		// Removing "/" and "\" keeps the file directly inside the download directory. Handler case
		// 2 strips the same characters to find it again.
		final File myFileName = new File(MeetingDetailActivity.getDownloadDir(activity),
				fileName.replace("/", "").replace("\\", ""));
		try {
			final HttpResponse response = client.execute(get);
			final HttpEntity entity = response.getEntity();
			final long length = entity.getContentLength();
			is = entity.getContent();
			if (is != null) {
				fos = new FileOutputStream(myFileName);
				int ch = 0;
				int count = 0;
				byte[] buffer = new byte[2048];
				while ((ch = is.read(buffer)) != -1) {
					fos.write(buffer, 0, ch);
					count += ch;
				}
				// count / length is long division and equals 1 only when length <= count < 2 *
				// length. With length 5000 and count 5000 it is 1. An unknown length (-1) or 0 is
				// not divided by, and the file is kept.
				if ((length <= 0 || count / length == 1) && myFileName.isFile()
						&& NetworkUtils.checkUrl(url) != 1) {
					// 下载完全
					activity.postUiUpdate(fileName + "文件下载成功", requestCode);
				} else { // 否则删除下载的文件
					// A message is posted on this path too; the progress dialog is only closed by
					// messages.
					activity.postUiUpdate("网络异常", requestCode); // 显示更新错误信息
					AppUtils.deleteFileTreeRecursive(myFileName);
				}
			}
			fos.flush();
			if (fos != null)
				fos.close();
		} catch (ClientProtocolException e) {
			// Every failure both reports a message and deletes the partial file.
			activity.postUiUpdate("网络异常", requestCode); // 显示更新错误信息
			AppUtils.deleteFileTreeRecursive(myFileName); // 删除不完全文件
			e.printStackTrace();
		} catch (IOException e) {
			activity.postUiUpdate("sdcard不存在或数据读写异常", requestCode); // 显示更新错误信息
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
			AppUtils.deleteFileTreeRecursive(myFileName); // 删除不完全文件
			e.printStackTrace();
		}
	}
}
