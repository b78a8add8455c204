package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 右侧菜单: the user's head picture, name, points and the weather of where the phone is, the
 * buttons to the settings and the points mall, and the list of activities (001), games (002)
 * and apps (003).
 */
public final class UploadInfoFragment extends Fragment implements XListView.IXListViewListener {

	static String photoDir = Environment.getExternalStorageDirectory() + "/wqsa/head";

	final Handler handler = new UploadInfoHandler(this);
	final CircleAsyncImageLoader imageLoader = new CircleAsyncImageLoader();
	final List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	final List<Picture> pictures = new ArrayList<Picture>();
	UserInfo userInfo;
	LocationHelper locationHelper;
	ImageView avatarView;
	ImageView photoView;
	TextView integralView;
	TextView cityView;
	TextView temperatureView;
	TextView progressText;
	TextView emptyText;
	View emptyView;
	XListView listView;
	ActiveAdapter adapter;
	CustomProgressDialog progressDialog;
	String clientType = "001";
	String photoFileName;
	int currentPage = 1;
	int totalPages = 1;
	int retryCount;
	int uploadRetryCount;
	private String score = "0";

	/** The weather service: the setting weather.url (WEATHER_URL), else its path on the app's server. */
	static String getWeatherUrl() {
		String url = System.getProperty("weather.url");
		if (url == null) {
			url = System.getenv("WEATHER_URL");
		}
		return url != null ? url : CrashApplication.getUrl() + "telematics/v3/weather.json";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.upload_info, null);
		userInfo = new AppDatabaseHelper(getActivity()).getUserInfo();
		avatarView = (ImageView) view.findViewById(R.id.headview);
		photoView = (ImageView) view.findViewById(R.id.photo);
		integralView = (TextView) view.findViewById(R.id.integralcount_text);
		cityView = (TextView) view.findViewById(R.id.city_text);
		temperatureView = (TextView) view.findViewById(R.id.temperature_text);
		progressText = (TextView) view.findViewById(R.id.progress_text);
		emptyView = view.findViewById(R.id.empty_layout);
		emptyText = (TextView) view.findViewById(R.id.empty_text);
		listView = (XListView) view.findViewById(R.id.listview);
		((TextView) view.findViewById(R.id.name_text)).setText(userInfo.getName());
		setScore(score);
		avatarView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPhotoDialog();
			}
		});
		emptyView.setOnClickListener(new ReloadClickListener2(this));
		view.findViewById(R.id.exchange).setOnClickListener(new OpenExchangeClickListener(this));
		view.findViewById(R.id.seting_btn).setOnClickListener(new OpenSettingsClickListener(this));
		((RadioGroup) view.findViewById(R.id.tab_group)).setOnCheckedChangeListener(new TabCheckedChangeListener(this));
		new File(photoDir).mkdirs();
		new TotalScoreLoader(this).start();
		new AttachmentHeadLoader(this).start();
		loadPage(0);
		locationHelper = new LocationHelper(getActivity(), handler, 4, "bd09ll");
		new BackgroundTaskThread(this).start();
		return view;
	}

	/** Shows the points the shell got at login or after a scoring action. */
	public final void setScore(String score) {
		this.score = score;
		if (integralView != null) {
			integralView.setText("积分:" + score);
		}
	}

	final void loadPage(int what) {
		new ActiveListLoader(this, what).start();
	}

	final void refresh() {
		dataList.clear();
		currentPage = 1;
		loadPage(0);
		finishLoading();
	}

	final void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void onRefresh() {
		handler.postDelayed(new DelayedRefreshRunnable(this), 2000L);
	}

	public void onLoadMore() {
		handler.postDelayed(new PageLoadRunnable(this), 200L);
	}

	/** The weather picture is fetched into photoDir and shown by the handler (arg1 6). */
	final void showWeatherIcon(String url) {
		if (url != null && !"".equals(url)) {
			new FileDownloadThread3(this, url).start();
		}
	}

	final boolean isAppInstalled(String packageName) {
		try {
			getActivity().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	final void openApp(String packageName) {
		Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void showPhotoDialog() {
		Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
		dialog.setContentView(R.layout.photo_dialog);
		dialog.findViewById(R.id.btn_camera).setOnClickListener(new CameraCaptureListener2(this, dialog));
		dialog.findViewById(R.id.btn_gallery).setOnClickListener(new GalleryPickListener(this, dialog));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(new PhotoDialogCancelListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 || requestCode == 65 || requestCode == 97) {
			new TotalScoreLoader(this).start();
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		String path = null;
		if (requestCode == 49) {
			path = photoDir + File.separator + "temp.png";
		} else if (requestCode == 113 && data != null && data.getData() != null) {
			path = pathOf(data.getData());
		}
		if (path != null && new File(path).isFile()) {
			addPictures(path, UUID.randomUUID().toString() + ".png");
			if (!pictures.isEmpty()) {
				if (progressDialog == null) {
					progressDialog = CustomProgressDialog.createDialog(getActivity());
				}
				progressDialog.show();
				Picture first = pictures.get(0);
				uploadPicture(first.getExt(), first.getPicturePath(), first.getPicturename(), userInfo.getUserId(), 0, first.getStartPos(),
						first.getIslast(), first.getSize());
			}
		}
	}

	private String pathOf(Uri uri) {
		Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** One Picture per 102400-byte chunk of the file; the last one has islast "1". */
	private void addPictures(String path, String name) {
		long length = new File(path).length();
		for (long start = 0; start < length; start += 102400) {
			Picture picture = new Picture();
			picture.setPicturePath(path);
			picture.setPicturename(name);
			picture.setState("0");
			picture.setType("0");
			picture.setExt("png");
			picture.setSize("0");
			picture.setStartPos(start);
			picture.setIslast(start + 102400 >= length ? "1" : "0");
			pictures.add(picture);
		}
	}

	/**
	 * Sends one chunk of the head picture (the last one, read to the end, with the file's MD5); the
	 * answer comes to the handler with arg1 3 and the chunk's index.
	 */
	final void uploadPicture(String ext, String path, String name, String userId, int index, long startPos, String islast, String size) {
		try {
			FileChunkReader reader = new FileChunkReader(path);
			FileChunkReader.Chunk chunk = "0".equals(islast) ? reader.readChunk(startPos) : reader.readToEnd(startPos);
			Calendar cal = Calendar.getInstance(Locale.CHINA);
			Map<String, Object> paraMap = new HashMap<String, Object>();
			paraMap.put("FileName", name);
			paraMap.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
			paraMap.put("start", startPos);
			paraMap.put("ext", ext);
			paraMap.put("islast", islast);
			paraMap.put("MD5Str", "1".equals(islast) ? Md5Util.getFileMd5(new File(path)) : null);
			paraMap.put("TIMES", size);
			paraMap.put("OPTTYPE", "A");
			paraMap.put("path", "/images/head/" + cal.get(Calendar.YEAR) + "/" + cal.get(Calendar.MONTH) + "/" + cal.get(Calendar.DAY_OF_MONTH));
			paraMap.put("UPLOADID", userId);
			paraMap.put("sqlType", "sql");
			paraMap.put("sqlKey", "sql_upload_picorvideo_client");
			new AttachmentMd5Thread3(this, JsonTool.maptojson(paraMap), index).start();
		} catch (Exception e) {
			new ExceptionReporter(getActivity()).reportException(e);
		}
	}

	/** After the last chunk: the retry counts start again and the new head picture is shown. */
	final void resetUploadState() {
		retryCount = 0;
		uploadRetryCount = 0;
		progressText.setText("");
		new AttachmentHeadLoader(this).start();
	}

	/** The rows of the current tab; each row's button opens, starts or downloads its item. */
	final class ActiveAdapter extends BaseAdapter implements MyDialog.Receive {
		final UploadInfoFragment fragment = UploadInfoFragment.this;
		final Handler handler = new Handler();
		private final Context context;

		ActiveAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return dataList.size();
		}

		public Object getItem(int position) {
			return dataList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.active_item, null);
			Map<String, Object> row = dataList.get(position);
			((TextView) view.findViewById(R.id.itemname)).setText(row.get("ACTIVE_ITEM") == null ? "" : row.get("ACTIVE_ITEM").toString());
			Button button = (Button) view.findViewById(R.id.btn_right);
			if ("001".equals(clientType)) {
				button.setText("查看");
				button.setOnClickListener(new ActiveWebClickListener(this, position));
			} else if ("002".equals(clientType)) {
				button.setText("开始");
				button.setOnClickListener(new GameLaunchClickListener(this, position));
			} else {
				DownloadHolder holder = new DownloadHolder();
				holder.button = button;
				holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
				holder.url = CrashApplication.getUrl() + (row.get("ACTIVE_PATH") == null ? "" : row.get("ACTIVE_PATH").toString());
				holder.id = row.get("ID") == null ? "" : row.get("ID").toString();
				button.setTag(holder);
				button.setText("2".equals(row.get("apptype")) ? "打开" : "1".equals(row.get("apptype")) ? "安装" : "下载");
				button.setOnClickListener(new DownloadClickListener(this, position));
			}
			return view;
		}

		/** The re-download dialog: ok downloads the file again. */
		public void recClick(String id, int code, Map<String, Object> msg) {
			if (code == 0 && msg != null && msg.get("holder") != null) {
				DownloadHolder holder = (DownloadHolder) msg.get("holder");
				holder.button.setEnabled(false);
				holder.progressBar.setVisibility(View.VISIBLE);
				startDownload(holder.url, holder);
			}
		}

		/** Downloads the app to external storage, widening the row's bar, and records the download. */
		final void startDownload(final String url, final DownloadHolder holder) {
			new Thread() {
				public void run() {
					boolean done = false;
					HttpURLConnection conn = null;
					InputStream in = null;
					FileOutputStream out = null;
					try {
						conn = (HttpURLConnection) new URL(url).openConnection();
						int total = conn.getContentLength();
						in = conn.getInputStream();
						out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), url.substring(url.lastIndexOf("/"))));
						byte[] buf = new byte[4096];
						int n;
						long got = 0;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							got += n;
							final int width = total > 0 ? (int) (got * 200 / total) + 10 : 10;
							handler.post(new Runnable() {
								public void run() {
									ViewGroup.LayoutParams params = holder.progressBar.getLayoutParams();
									params.width = width;
									holder.progressBar.setLayoutParams(params);
								}
							});
						}
						out.close();
						in.close();
						done = true;
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						AppUtils.closeQuietly(out);
						AppUtils.closeQuietly(in);
						if (conn != null) {
							conn.disconnect();
						}
					}
					final boolean ok = done;
					handler.post(new Runnable() {
						public void run() {
							holder.progressBar.setVisibility(View.GONE);
							holder.button.setEnabled(true);
							holder.button.setText(ok ? "安装" : "下载");
						}
					});
					if (ok) {
						new ActiveInsertThread(ActiveAdapter.this, holder.id, 0).start();
					}
				}
			}.start();
		}

		final class DownloadHolder {
			String url;
			String id;
			ProgressBar progressBar;
			Button button;
		}
	}
}
