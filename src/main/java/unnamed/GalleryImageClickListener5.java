/*
 * Click listener for gallery images. It reads the item's position from the view tag and passes it,
 * with the adapter's picture list, to the activity's showDeleteDialog.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 附件滑动
 * 单击展示图片，预览图片
 */
public final class GalleryImageClickListener5  implements
		View.OnClickListener {
	
	final ReportRecordDetailActivity.GalleryImageAdapter adapter;
	
	public GalleryImageClickListener5(ReportRecordDetailActivity.GalleryImageAdapter galleryImageAdapter) {
		this.adapter = galleryImageAdapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must hold a decimal integer; anything else makes parseInt throw
		// NumberFormatException.
		int jj = Integer.parseInt(v.getTag().toString());
		System.out.println(jj + "  jj  " + adapter.pic.size());
		adapter.activity.showDeleteDialog(jj, adapter.pic);

	}

}
