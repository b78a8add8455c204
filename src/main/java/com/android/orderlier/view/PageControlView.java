package com.android.orderlier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.R;

/**
 * Page dot indicator for a ScrollLayout: binding reads the page count once and rebuilds the row of
 * dots on each screen change. Pages are shown in windows of eight, with left and right arrow
 * images when earlier or later windows exist.
 */
public class PageControlView extends LinearLayout {

    private Context context;
    /**
     * Child count of the bound layout at bind time; it is not updated if pages are added later.
     */
    private int count;

    public void bindScrollViewGroup(ScrollLayout scrollViewGroup) {
        this.count = scrollViewGroup.getChildCount();
        System.out.println("count=" + count);
        generatePageControl(scrollViewGroup.getCurrentScreenIndex());
        scrollViewGroup
                .setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListener() {

                    @Override
                    public void onScreenChange(int currentIndex) {
                        generatePageControl(currentIndex);
                    }
                });
    }

    public PageControlView(Context context) {
        super(context);
        init(context);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    final void generatePageControl(int currentIndex) {
        int pageNumber = currentIndex + 1;
        // Every call clears and rebuilds all child views, so it also empties the indicator when
        // there is at most one page.
        removeAllViews();

        if (count <= 1) {// 如果只有一页，不显示控制器
            return;
        }
        int minPageNum = 8;
        // Start of the eight-page window that holds the current page: page 8 gives 0, page 9 gives
        // 8, and page 16 gives 8.
        int minPosition = (pageNumber % minPageNum == 0) ? pageNumber
                / minPageNum - 1 : pageNumber / minPageNum;

        minPosition = minPosition < 0 ? 0 : minPosition * minPageNum;

        if (pageNumber > minPageNum) {
            ImageView prebutton = new ImageView(context);
            prebutton.setImageResource(R.drawable.zuo);
            addView(prebutton);
        }
        // Example: 20 pages at index 9 show a left arrow, then dots for pages 9 to 16 with page 10
        // focused, then a right arrow because 20 exceeds 16.
        for (int i = 0; i < minPageNum; i += 1) {
            if (minPosition + i + 1 > count || count < 2) {
                break;
            }
            ImageView imageView = new ImageView(context);
            if (minPosition + i + 1 == pageNumber) {
                imageView.setImageResource(R.drawable.page_indicator_focused);
            } else {
                imageView.setImageResource(R.drawable.page_indicator);
            }
            addView(imageView);
        }
        if (count > minPosition + minPageNum) {
            ImageView nextbutton = new ImageView(context);
            nextbutton.setImageResource(R.drawable.you);
            addView(nextbutton);
        }
    }

}
