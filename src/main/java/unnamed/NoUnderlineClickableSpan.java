/*
 * A clickable text span with no click action that draws its text in opaque blue (ARGB 255, 40,
 * 140, 220) without an underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 点击事件和去掉下划线
 */

public final class NoUnderlineClickableSpan extends ClickableSpan {
		@Override
		public void onClick(View widget) {
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// super applies the link colour and underline first, and the two calls below override
			// both.
			super.updateDrawState(ds);
			// 去掉下划线
			ds.setUnderlineText(false);
			//设置颜色
			ds.setARGB(0xff, 40, 140, 220);
		}

	}
