/*
 * Builds and shows a fresh search dialog on each tap, docked to the bottom of the screen at full
 * width. It rebinds the fragment's date labels and submit button to the new dialog's views, so the
 * picker and submit listeners act on whichever dialog was opened last. Taps on the outer layout or
 * outside the dialog cancel it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier0.ui.R;

final class SearchButtonListener implements View.OnClickListener {
    final StatisticDailyFragment fragment;
	SearchButtonListener(final StatisticDailyFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        View search_dialog = fragment.getActivity().getLayoutInflater().inflate(R.layout.statistic_info_report_search, null);
        fragment.searchDialog = new Dialog(fragment.getActivity(), R.style.transparentFrameWindowStyle);
        fragment.searchDialog.setContentView(search_dialog, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Window window = fragment.searchDialog.getWindow();

        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Setting y to the screen height pushes the window to the bottom edge. The width and
        // height settings make it full-width and as tall as its content.
        wl.x = 0;
        wl.y = fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = LayoutParams.MATCH_PARENT;
        wl.height = LayoutParams.WRAP_CONTENT;

        fragment.startDateView = (TextView) search_dialog.findViewById(R.id.editText_search_start);
        fragment.endDateView = (TextView) search_dialog.findViewById(R.id.editText_search_end);

        // These listeners read fragment.startDateView and endDateView, so the fields are assigned
        // just above before the dialog is shown.
        fragment.startDateView.setOnClickListener(new StartDatePickListener(fragment));
        fragment.endDateView.setOnClickListener(new EndDatePickListener2(fragment));


        LinearLayout layout = (LinearLayout) search_dialog.findViewById(R.id.layout);
        layout.setOnClickListener(new SearchDialogCancelListener(fragment));

        fragment.submitButton = (Button) search_dialog.findViewById(R.id.button_submit);
        fragment.submitButton.setOnClickListener(new SearchSubmitListener(fragment));

        // Applies the edited attributes to the window before it is shown.
        fragment.searchDialog.onWindowAttributesChanged(wl);
        fragment.searchDialog.setCanceledOnTouchOutside(true);
        fragment.searchDialog.show();
    }
}
