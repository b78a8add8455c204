/*
 * Asks the share screen to confirm deleting the picture at the tapped thumbnail's position. It
 * passes the adapter's whole item list.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class ThumbnailClickListener implements View.OnClickListener{
	final WeiboShareActivity.PictureAdapter adapter;
	public ThumbnailClickListener(final WeiboShareActivity.PictureAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public final void onClick(View view) {
		// The position comes from the view's tag and must be numeric, or parsing throws.
		int position = Integer.parseInt(view.getTag().toString());
		System.out.println(position + "  jj  "+ WeiboShareActivity.PictureAdapter.getItems(adapter).size());
		WeiboShareActivity.PictureAdapter.getActivity(adapter).confirmDelete(position, WeiboShareActivity.PictureAdapter.getItems(adapter));
	
	}
}
