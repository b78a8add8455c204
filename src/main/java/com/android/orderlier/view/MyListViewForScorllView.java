package com.android.orderlier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List view that reports the full height of every row, so an enclosing scroll view does all the
 * scrolling.
 */
public class MyListViewForScorllView extends ListView{
	public MyListViewForScorllView(Context context) {
		super(context);
	}
	public MyListViewForScorllView(Context context, AttributeSet attrs) {
	       super(context, attrs);
	}
	public MyListViewForScorllView(Context context, AttributeSet attrs, int defStyle)  
    {  
       super(context, attrs, defStyle);  
    }  

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
     // AT_MOST with the biggest size a MeasureSpec can hold lets the list grow to its content
     // height instead of a limit set by the parent.
     int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                    MeasureSpec.AT_MOST);  
            super.onMeasure(widthMeasureSpec, expandSpec);  
	}
}
