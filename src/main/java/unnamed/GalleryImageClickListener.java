/*
 * Click handler for an image gallery item that reads the item's position from the clicked view's
 * tag and asks the owning activity to show a delete dialog for that entry in the adapter's picture
 * list.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class GalleryImageClickListener implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity.GalleryImageAdapter adapter;
	
	public GalleryImageClickListener(OnMeetingSurveyStatisticActivity.GalleryImageAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View view) {
      // The tag must hold the position as decimal text, since it is parsed with Integer.parseInt.
      int position = Integer.parseInt(view.getTag().toString());
      System.out.println(position + "  jj  " + this.adapter.pic.size());
      this.adapter.activity.showDeleteDialog(position, this.adapter.pic);
	}

}
