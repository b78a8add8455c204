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
    public final void onPageScrollStateChanged(int i) {
        System.out.println("onPageScrollStateChanged");
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
        System.out.println("onPageScrolled");
    }

    @Override
    public final void onPageSelected(int i) {
        int j = i - 1;
        System.out.println((new StringBuilder("arg0================")).append(i).toString());
        ImagePhotoViewActivity.setPosition(activity, j);
        activity.selectIndicator(i);
        // The first and last pages are placeholders; bounce back to the adjacent real page
        if(i == -1 + ImagePhotoViewActivity.getIndicators(activity).size() || i == 0)
            if(i == 0) {
                ImagePhotoViewActivity.getViewPager(activity).setCurrentItem(i + 1);
                ((ImageView)ImagePhotoViewActivity.getIndicators(activity).get(1)).setBackgroundResource(R.drawable.d2);
            } else {
                ImagePhotoViewActivity.getViewPager(activity).setCurrentItem(i - 1);
                ((ImageView)ImagePhotoViewActivity.getIndicators(activity).get(i - 1)).setBackgroundResource(R.drawable.d2);
            }
    }
}
