/*
 * Keeps ImagePhotoViewActivity's current index and page indicators in step with a ViewPager whose
 * first and last pages are not real photos. Scroll callbacks only log. Page selection stores the
 * shifted index and redirects away from the edge pages.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.R;

public final class PhotoPageChangeListener
    implements ViewPager.OnPageChangeListener {
    final ImagePhotoViewActivity activity;

    public PhotoPageChangeListener(ImagePhotoViewActivity imagephotoviewactivity) {
        activity = imagephotoviewactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        System.out.println("onPageScrollStateChanged");
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        System.out.println("onPageScrolled");
    }

    @Override
    public final void onPageSelected(int position) {
        // Shifted by one because page 0 is the leading extra page, so pager position 1 maps to
        // index 0.
        int j = position - 1;
        System.out.println((new StringBuilder("arg0================")).append(position).toString());
        ImagePhotoViewActivity.setPosition(activity, j);
        activity.selectIndicator(position);
        // The first and last pages are placeholders; bounce back to the adjacent real page
        if(position == -1 + ImagePhotoViewActivity.getIndicators(activity).size() || position == 0)
            if(position == 0) {
                // Selecting position 0 jumps to 1 and highlights indicator 1; setCurrentItem fires
                // onPageSelected again for the new page, which then stores its own index.
                ImagePhotoViewActivity.getViewPager(activity).setCurrentItem(position + 1);
                ((ImageView)ImagePhotoViewActivity.getIndicators(activity).get(1)).setBackgroundResource(R.drawable.d2);
            } else {
                // With five indicators, selecting position 4 jumps back to 3 and highlights
                // indicator 3.
                ImagePhotoViewActivity.getViewPager(activity).setCurrentItem(position - 1);
                ((ImageView)ImagePhotoViewActivity.getIndicators(activity).get(position - 1)).setBackgroundResource(R.drawable.d2);
            }
    }
}
