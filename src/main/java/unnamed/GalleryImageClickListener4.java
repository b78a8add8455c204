/*
 * On click, asks the adapter's fragment to confirm deleting the picture at the position stored in
 * the clicked view's tag.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class GalleryImageClickListener4 implements View.OnClickListener {

    final ReportInfoFragment.GalleryImageAdapter adapter;

    public GalleryImageClickListener4(ReportInfoFragment.GalleryImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        // The tag must hold the item position as text; a null or non-numeric tag throws here.
        int pos = Integer.parseInt(v.getTag().toString());
        // Prints the position and the current picture count to standard output, e.g. "2  jj  5".
        System.out.println(new StringBuilder().append(pos).append("  jj  ").append(this.adapter.pic.size()).toString());
        this.adapter.fragment.confirmDeletePicture(pos, this.adapter.pic);
    }

}
