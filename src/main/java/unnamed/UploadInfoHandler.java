/*
 * Main-thread handler for the upload-info fragment that dispatches on arg1. Background work posts
 * its results here: an avatar lookup (0), chunked picture uploads with retries (3), a taken photo
 * to show (6), a location that starts a weather lookup and is saved to preferences (4), a page of
 * the activity list (7) and a points score (15). Each case reads and writes the fragment's fields
 * directly, so it must run on the thread that owns the fragment's views.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.R;

import java.io.File;
import java.util.List;
import java.util.Map;

final class UploadInfoHandler extends Handler {

	final UploadInfoFragment host;

	UploadInfoHandler(UploadInfoFragment uploadInfoFragment) {
		this.host = uploadInfoFragment;
	}

	/**
	 * Senders put the case number in arg1, not in what; what carries a picture index in case 3 and
	 * a result flag in case 7, and any other arg1 value is ignored.
	 */
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		// Case 0 is the avatar lookup. Only code "00" with a row updates the view.
		case 0: {
			PubDataList result = (PubDataList) msg.obj;
			if ((result != null) && ("00".equals(result.getCode())) && (!result.getData().isEmpty())) {
				List<Map<String, Object>> rows = result.getData();
				Map<String, Object> m = rows.get(0);

				// The file name is the text after the last slash, so a/b/c.png gives c.png; a row
				// without ATTACHMENT_PATH throws NullPointerException here.
				String strUrl = (String) m.get("ATTACHMENT_PATH");
				String strName = strUrl.substring(strUrl.lastIndexOf("/") + 1);
				final ImageView imageView = this.host.avatarView;
				// A null return puts the default avatar background in place, and
				// BitmapLoadCallback is passed so that a bitmap the loader delivers later can
				// still be set.
				Bitmap bitmap = this.host.imageLoader.loadBitmap(strUrl, strName, this.host.avatarView, new BitmapLoadCallback(this));
				if (bitmap == null) {
					imageView.setBackgroundResource(R.drawable.avatar_bg);
				} else {
					Drawable d = new BitmapDrawable(bitmap);
					imageView.setBackgroundDrawable(d);
				}
			}
			break;
		}
		// Case 3 reports one upload step: obj is the status code and what is the index into
		// pictures. "04" and "99" are failures with their own counters; any other code counts as
		// success.
		case 3:
			if (("99".equals(msg.obj)) || ("04".equals(msg.obj))) {
				if ("04".equals(msg.obj)) {
					// On "04", the first picture still in state "0" is resent from its stored
					// start position. Counts 0, 1 and 2 each allow one resend, so the fourth "04"
					// in a row ends with a toast.
					if (this.host.uploadRetryCount < 3) {
						this.host.uploadRetryCount += 1;
						for (int i = 0; i < this.host.pictures.size(); i++) {
							if ("0".equals((this.host.pictures.get(i)).getState())) {
								this.host.uploadPicture((this.host.pictures.get(i)).getExt(), (this.host.pictures.get(i)).getPicturePath(), (this.host.pictures
										.get(i)).getPicturename(), this.host.userInfo.getUserId(), i, (this.host.pictures.get(i)).getStartPos(), (this.host.pictures
										.get(i)).getIslast(), (this.host.pictures.get(i)).getSize());
								break;
							}
						}
					} else {
						this.host.progressDialog.dismiss();
						Toast toast = Toast.makeText(this.host.getActivity(), "由于网络情况较差,图片未上传成功！", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return;
					}
				} else {
					// On "99" the same index is resent: the first two failures retry and the third
					// stops. Any successful step sets retryCount back to 0.
					this.host.retryCount += 1;
					if (this.host.retryCount > 2) {
						this.host.progressDialog.dismiss();
						Toast.makeText(this.host.getActivity(), "网路不正常，无法提交图片信息！", Toast.LENGTH_LONG).show();
					} else {
						this.host.uploadPicture((this.host.pictures.get(msg.what)).getExt(), (this.host.pictures.get(msg.what)).getPicturePath(), (this.host.pictures
								.get(msg.what)).getPicturename(), this.host.userInfo.getUserId(), msg.what, (this.host.pictures.get(msg.what)).getStartPos(),
								(this.host.pictures.get(msg.what)).getIslast(), (this.host.pictures.get(msg.what)).getType());
					}
				}
			} else {
				this.host.retryCount = 0;
				// Progress uses integer division: with 4 entries, index 0 shows 25% and index 2
				// shows 75%.
				this.host.progressText.setText("已上传" + (msg.what + 1) * 100 / this.host.pictures.size() + "%");
				// When a picture's last piece is sent, every entry with the same name is marked
				// state "1", so the "04" resend path skips it, and that path's count is reset.
				if ("1".equals((this.host.pictures.get(msg.what)).getIslast())) {
					this.host.uploadRetryCount = 0;
					for (int i = 0; i < this.host.pictures.size(); i++) {
						if ((this.host.pictures.get(i)).getPicturename().equals((this.host.pictures.get(msg.what)).getPicturename())) {
							(this.host.pictures.get(i)).setState("1");
						}
					}
				}
				// After the final entry, the dialog closes and the list and upload state are
				// reset; otherwise the next entry is sent, so steps run strictly one after
				// another.
				if (msg.what == this.host.pictures.size() - 1) {
					this.host.progressDialog.dismiss();
					this.host.pictures.clear();
					this.host.resetUploadState();
					for (int i = 0; i < this.host.pictures.size(); i++) {
						if (("1".equals((this.host.pictures.get(msg.what)).getState())) && ("1".equals((this.host.pictures.get(msg.what)).getIslast()))) {
							AppUtils.deleteFileTreeRecursive(new File((this.host.pictures.get(msg.what)).getPicturePath()));
						}
					}
				} else {
					this.host.uploadPicture((this.host.pictures.get(msg.what + 1)).getExt(), (this.host.pictures.get(msg.what + 1)).getPicturePath(), (this.host.pictures
							.get(msg.what + 1)).getPicturename(), this.host.userInfo.getUserId(), msg.what + 1, (this.host.pictures.get(msg.what + 1)).getStartPos(),
							(this.host.pictures.get(msg.what + 1)).getIslast(), (this.host.pictures.get(msg.what + 1)).getType());
				}
			}
			break;
		// Case 6 decodes the photo stored as photoFileName under photoDir and sets it as the photo
		// view's background.
		case 6:
			this.host.getActivity();
			String imgPath = UploadInfoFragment.photoDir + File.separator + this.host.photoFileName;

			Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
			this.host.photoView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			break;
		// Case 4 is skipped once the fragment is detached, since it needs getActivity for
		// preferences. obj is "latitude;longitude", as the two parts are saved under those keys.
		case 4:
			if (host.isAdded()) {
				String loc_info_tmp = (String) msg.obj;
				if ((loc_info_tmp != null) && (!loc_info_tmp.equals(""))) {
					System.out.println("loc_info_tmp==" + loc_info_tmp);
					String[] locs = loc_info_tmp.split(";");
					if (locs.length > 1) {
						System.out.println("str111111111===" + locs[1] + "," + locs[0]);

						// The lookup takes longitude first, so the parts are swapped: "30.5;114.3"
						// asks for location=114.3,30.5.
						final String weatherUrl = UploadInfoFragment.getWeatherUrl() + "?location=" + locs[1] + "," + locs[0]
								+ "&output=json&ak=YOUR_BAIDU_AK";
						// The weather is asked on a thread of its own, and its answer is shown on
						// this handler's thread.
						new Thread() {
							public void run() {
								PubCommonServiceImpl pubComSer = new PubCommonServiceImpl();
								final Map<String, Object> result = pubComSer.connServerForResult(weatherUrl);
								post(new Runnable() {
									public void run() {
										if ((result != null) && (result.size() > 0)) {
											host.cityView.setText((String) result.get("currentCity"));
											String temperature_tmp = (String) result.get("temperature");
											host.temperatureView.setText(temperature_tmp);

											host.showWeatherIcon((String) result.get("dayPictureUrl"));
										}
									}
								});
							}
						}.start();
						// The coordinates are saved as soon as the thread starts, without waiting
						// for the weather answer; a string with no ";" saves nothing.
						SharedPreferences sharedata = host.getActivity().getSharedPreferences("option", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedata.edit();
						editor.putString("latitude", locs[0]);
						editor.putString("longitude", locs[1]);
						editor.commit();
					}
				}
			}
			break;
		// Case 7 delivers a page of the activity list; what is the flag, where 0 builds a new
		// adapter and any other value refreshes the existing one if there is one.
		case 7:
			if (this.host.progressDialog != null) {
				this.host.progressDialog.dismiss();
			}
			PubDataList pubDataList = (PubDataList) msg.obj;
			int resultCode = msg.what;
			if ((pubDataList != null) && ("00".equals(pubDataList.getCode()))) {
				this.host.listView.setPullLoadEnable(true);
				List<Map<String, Object>> result = pubDataList.getData();
				if ((result != null) && (!result.isEmpty())) {
					this.host.listView.setVisibility(View.VISIBLE);
					// totalPages is parsed from the page block's count string; a missing page
					// block or a non-numeric count throws.
					this.host.totalPages = Integer.parseInt(pubDataList.getPage().getPageCount());
					for (int i = 0; i < result.size(); i++) {
						// Rows are appended, so earlier pages stay in dataList; apptype is put
						// afterwards into the same map object, so the list sees it too.
						this.host.dataList.add(result.get(i));
						String packageName = "";
						String url = "";
						// Only client type "003" gets apptype: "2" if its package is installed,
						// "1" if the file named by ACTIVE_PATH from its last slash on exists in
						// external storage, and "0" otherwise.
						if ("003".equals(this.host.clientType)) {
							packageName = result.get(i).get("PACKGENAME") == null ? "" : result.get(i).get("PACKGENAME").toString();
							url = CrashApplication.getUrl() + (result.get(i).get("ACTIVE_PATH") == null ? "" : (String) result.get(i).get(
									"ACTIVE_PATH"));
							File file = new File(Environment.getExternalStorageDirectory(), url.substring(url.lastIndexOf("/")));
							if (this.host.isAppInstalled(packageName)) {
								result.get(i).put("apptype", "2");
							} else {
								if (file.exists()) {
									result.get(i).put("apptype", "1");
								} else {
									result.get(i).put("apptype", "0");
								}
							}
						}
					}
					System.out.println("jjjjkkkkkkkkkkkkkkkkkkkkkk");
					if (this.host.totalPages <= this.host.currentPage) {
						this.host.listView.setPullLoadEnable(false);
					}
					// A flag of 0, or no adapter yet, builds a new adapter, so a fresh load
					// replaces what was shown.
					if ((this.host.adapter != null) && (resultCode != 0)) {
						this.host.adapter.notifyDataSetChanged();
					} else {
						this.host.adapter = this.host.new ActiveAdapter(this.host.getActivity());
						this.host.listView.setAdapter(this.host.adapter);
					}
					this.host.listView.setXListViewListener(this.host);
					this.host.emptyView.setVisibility(View.GONE);

				} else {
					// An empty page hides the list and shows an end message picked by client type:
					// "001", "002" or any other.
					this.host.listView.setPullLoadEnable(false);
					this.host.listView.setVisibility(View.GONE);
					this.host.emptyView.setVisibility(View.VISIBLE);
					if ("001".equals(this.host.clientType)) {
						this.host.emptyText.setText("本期活动结束啦。敬请期待...");
					} else if ("002".equals(this.host.clientType)) {
						this.host.emptyText.setText("本期游戏结束啦。敬请期待...");
					} else {
						this.host.emptyText.setText("本期应用结束啦。敬请期待...");
					}
				}
			} else {
				this.host.listView.setPullLoadEnable(false);
				this.host.listView.setVisibility(View.GONE);
				this.host.emptyView.setVisibility(View.VISIBLE);

				if ("001".equals(this.host.clientType)) {
					this.host.emptyText.setText("本期活动结束啦。敬请期待...");
				} else if ("002".equals(this.host.clientType)) {
					this.host.emptyText.setText("本期游戏结束啦。敬请期待...");
				} else {
					this.host.emptyText.setText("本期应用结束啦。敬请期待...");
				}
			}
			break;
		// Case 15 shows points: intValue truncates the Double INTEGRAL, so 12.9 shows 12, and a
		// missing value or failed response shows 0.
		case 15:
			PubData dataScore = (PubData) msg.obj;
			if ((dataScore != null) && ("00".equals(dataScore.getCode()))) {
				this.host.integralView.setText("积分:" + ((dataScore.getData().get("INTEGRAL") != null ? ((Double) dataScore.getData().get("INTEGRAL")).intValue() : 0)));
			} else
				this.host.integralView.setText("积分:0");
			break;
		}
	}

}
