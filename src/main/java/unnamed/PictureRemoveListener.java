/*
 * A click on the attached view opens the photo chooser of the share screen that owns the adapter.
 * The listener does not remove a picture itself.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class PictureRemoveListener implements View.OnClickListener {
	final WeiboShareActivity.PictureAdapter adapter;
	public  PictureRemoveListener(final WeiboShareActivity.PictureAdapter adapter){
		super();
		this.adapter=adapter;
	}
	@Override
	public final void onClick(View view) {
		WeiboShareActivity.showPhotoChooser(WeiboShareActivity.PictureAdapter.getActivity(adapter));
	}
}
