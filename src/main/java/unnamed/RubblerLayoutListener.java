/*
 * Global-layout listener that starts the activity's rubbler view using the view's laid-out width
 * and height.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.android.orderlier0.ui.GuaGuaLeActivity;

public final class RubblerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GuaGuaLeActivity activity;

    public RubblerLayoutListener(GuaGuaLeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Start the scratch layer once the view has its final size
        GuaGuaLeActivity.getRubbler(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The listener is removed just before this line, so beginRubbler runs once even if later
        // layout passes occur.
        GuaGuaLeActivity.getRubbler(activity).beginRubbler(55, 1.0F, GuaGuaLeActivity.getRubbler(activity).getWidth(), GuaGuaLeActivity.getRubbler(activity).getHeight());
    }
}
