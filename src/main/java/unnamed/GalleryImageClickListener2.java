/*
 * Click handler for a gallery thumbnail that reads the item's index from the view tag. It asks the
 * adapter's activity to show the delete dialog for that entry of the adapter's picture list.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class GalleryImageClickListener2 implements View.OnClickListener {

    final OnlineSurveyReportActivity.GalleryImageAdapter adapter;

    public GalleryImageClickListener2(OnlineSurveyReportActivity.GalleryImageAdapter galleryimageadapter1) {
        this.adapter = galleryimageadapter1;
    }

    @Override
    public final void onClick(View view) {
        // The tag must hold a decimal index; a non-numeric tag throws NumberFormatException.
        int index = Integer.parseInt(view.getTag().toString());
        // Debug line of the form index, "  jj  ", list size, e.g. "2  jj  5".
        String str = (new StringBuilder(String.valueOf(index))).append("  jj  ").append(adapter.pic.size()).toString();
        System.out.println(str);
        adapter.activity.showDeleteDialog(index, adapter.pic);
    }
}
