package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Each page object is the View itself, so isViewFromObject compares by identity and the list is
 * the only page source.
 */
public final class ViewListAdapter extends PagerAdapter
{
    private List<View> views;

    public ViewListAdapter(List<View> views)
    {
        this.views = views;
    }

    @Override
    public final int getCount()
    {
        return views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public final int getItemPosition(Object object)
    {
        return super.getItemPosition(object);
    }

    @Override
    public final void destroyItem(View container, int position, Object object)
    {
        ViewPager viewPager = ((ViewPager) container);
        // Removes the view by the same index it was added with, so the list must not be reordered
        // while the pager holds it.
        viewPager.removeView(views.get(position));
    }

    @Override
    public final Object instantiateItem(View container, int position)
    {
        ViewPager viewPager = ((ViewPager) container);
        viewPager.addView(views.get(position));
        return views.get(position);
    }
}
