/*
 * Opens ImagePhotoViewActivity for a tapped picture in a comment's picture list. It builds one map
 * per picture with its URL prefixed by CrashApplication.getUrl(), and passes that list, the
 * activity's weibo picture path and the tapped index read from the view's tag.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.WeiboCommentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//图片点击监听器
public final class ImagePreviewClickListener implements View.OnClickListener {
	final WeiboCommentActivity.PicAdapter imageAdapter;

	public ImagePreviewClickListener(WeiboCommentActivity.PicAdapter imageAdapter) {
		this.imageAdapter=imageAdapter;
	}

	@Override
	public final void onClick(View v) {
		// The tag must hold an Integer index; a null tag makes this unboxing throw
		// NullPointerException.
		int pos = (Integer) v.getTag();
		System.out.println("pos==" + pos);
		Intent intent;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < WeiboCommentActivity.PicAdapter.getPicUrls(imageAdapter).length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			// The base and each path are joined by plain concatenation, so any separator must
			// already be in one of them.
			map.put("url", CrashApplication.getUrl() + WeiboCommentActivity.PicAdapter.getPicUrls(imageAdapter)[i]);
			list.add(map);
		}
		intent = new Intent();
		intent.setClass(WeiboCommentActivity.PicAdapter.getActivity(imageAdapter), ImagePhotoViewActivity.class);
		intent.putExtra("data", (ArrayList<Map<String, String>>) list);
		intent.putExtra("path", WeiboCommentActivity.getWeiboPicPath(WeiboCommentActivity.PicAdapter.getActivity(imageAdapter)));
		// The index goes under the key "postion", and the receiver must read it under that same
		// key.
		intent.putExtra("postion", pos);
		WeiboCommentActivity.PicAdapter.getActivity(imageAdapter).startActivity(intent);
	}
}
