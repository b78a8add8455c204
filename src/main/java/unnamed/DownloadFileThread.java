/*
 * Downloads a URL into a named file under the activity's download directory on a background thread
 * and reports the outcome through activity.postUpdate, tagged with the caller's messageType. run
 * creates the directory, refuses a name that resolves outside it, streams the HTTP body to disk,
 * then keeps or deletes the file depending on a length check. A failure during the transfer
 * deletes the partial file, and the connection manager is shut down once the download has started.
 */
package unnamed;

import com.android.orderlier0.ui.ShareInfoActivity;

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

public final class DownloadFileThread extends Thread {
		private final String url;
		private final String fileName;
		private final int messageType;
		
		final ShareInfoActivity activity;
		
		public DownloadFileThread(ShareInfoActivity activity,String url , String fileName , int messageType){
			this.activity = activity;
			this.url = url;
			this.fileName = fileName;
			this.messageType = messageType;
		}
		
		@Override
		public void run() {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			System.out.println(url);
			long total = 0;
			File dir = new File(ShareInfoActivity.getDownloadDir(activity));
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(ShareInfoActivity.getDownloadDir(activity),fileName);
			try {
				// The base is passed as dir/. so that canonicalization yields the directory
				// itself; a fileName such as ../x resolves outside it and is refused before
				// anything is written.
				if (!isInsideDir(new File(ShareInfoActivity.getDownloadDir(activity), "."), file)) {
					activity.postUpdate("sdcard不存在或数据读写异常",messageType);
					return;
				}
			} catch (IOException e) {
				activity.postUpdate("sdcard不存在或数据读写异常",messageType);
				e.printStackTrace();
				return;
			}
			long size;
			InputStream is;
			FileOutputStream fos = null;
			try {
				HttpResponse response = httpclient.execute(get);
				HttpEntity entity = response.getEntity();
				size = entity.getContentLength();
				is = entity.getContent();
				if (is != null) {
					fos = new FileOutputStream(file);
					// Copies in 2 KB chunks, counting bytes into total for the completeness check.
					byte[] arr = new byte[1024 * 2];
					int len = -1;
					while ((len = is.read(arr)) != -1) {
						fos.write(arr, 0, len);
						total += len;
					}
					// keep the file only when it was fully downloaded
					if ((size <= 0 || total / size == 1) && file.isFile() && NetworkUtils.checkUrl(url) != 1) {
						// Reached when the length is unknown (size -1 or 0) or total / size is 1;
						// integer division gives 1 for 1000 of 1000 bytes but 0 for 999.
						activity.postUpdate(fileName +  "文件下载成功" , messageType);
					}else{
						AppUtils.deleteFileTreeRecursive(file);
						activity.postUpdate(fileName +  "文件下载失败" , messageType);
					}
				}
				fos.flush();
				if (fos != null) {
					fos.close();
				}
			}catch (ClientProtocolException e) {
				activity.postUpdate("网络异常" , messageType);
				AppUtils.deleteFileTreeRecursive(file);
				e.printStackTrace();
			} catch (IOException e) {
				activity.postUpdate("sdcard不存在或数据读写异常",messageType);
				AppUtils.deleteFileTreeRecursive(file);
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				httpclient.getConnectionManager().shutdown();
			}
		}

		/**
		 * Appending the separator stops a sibling such as /data/dl2 from passing for base /data/dl
		 * by plain prefix match.
		 */
		private static boolean isInsideDir(File base, File file) throws IOException {
			String basePath = base.getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			return file.getCanonicalPath().startsWith(basePath);
		}
	}
