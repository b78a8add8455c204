/*
 * On click, reads the image position from the view tag and prints it with the image count. It then
 * asks the activity to confirm deleting that entry from the adapter's picture list.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
	 * 图片点击监听器
	*/
public final class GalleryImageClickListener6 implements View.OnClickListener {
	final ArchiveModelActivity.GalleryImageAdapter adapter;
	public GalleryImageClickListener6(ArchiveModelActivity.GalleryImageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The tag is parsed from its string form, so either an Integer or a numeric string works.
		int tag = Integer.parseInt(v.getTag().toString());
		System.out.println(tag+"  jj  "+adapter.pic.size());
		this.adapter.activity.confirmDelete(tag,this.adapter.pic);
	}

}
