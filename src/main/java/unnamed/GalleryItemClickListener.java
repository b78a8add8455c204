/*
 * Asks the activity to confirm deleting a gallery picture when its view is tapped, passing the
 * picture's index and the adapter's picture list.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

/**
 * 删除事件
 */
public final class GalleryItemClickListener implements View.OnClickListener {
    final Statistic_CustomerReportRecordDetailActivity.GalleryImageAdapter adapter;

	public GalleryItemClickListener(
            Statistic_CustomerReportRecordDetailActivity.GalleryImageAdapter galleryImageAdapter) {
		super();
		this.adapter = galleryImageAdapter;
	}

		/**
		 * 删除事件
		 */
		@Override
		public void onClick(View view) {
			// The view's tag must hold the picture's index as text; a non-numeric tag makes
			// parseInt throw.
			int index = Integer.parseInt(view.getTag().toString());
			System.out.println((new StringBuilder(String.valueOf(index))).append("  jj  ").append(adapter.pic.size()).toString());
			adapter.activity.showDeleteDialog(index, adapter.pic);
		}
}
