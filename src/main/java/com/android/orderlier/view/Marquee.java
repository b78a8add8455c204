package com.android.orderlier.view;

import android.content.Context;
import android.widget.TextView;

/**
 * One text line of the scrolling notice in PublicNoticeView; the view sets its text, ellipsis,
 * gravity, colour and size.
 */
public class Marquee extends TextView {

    public Marquee(Context context) {
        super(context);
    }
}
