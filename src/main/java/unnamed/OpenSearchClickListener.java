/*
 * Builds and shows the search panel each time the search button is tapped. It inflates the panel
 * into a new dialog and positions and sizes the dialog window. It binds the date labels, keyword
 * box and submit button to the fragment's fields, then attaches the submit, cancel and date
 * listeners, all of which work through those fields. Touching outside the panel dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier0.ui.R;

/**
 * 开启搜索面板
 *
 */
final class OpenSearchClickListener implements View.OnClickListener {
    private final ExplainCheckFragment fragment;

    OpenSearchClickListener(ExplainCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        View layout =inflater.inflate(R.layout.vacationchecksearch, null);
        fragment.searchDialog =
                new Dialog(fragment.getActivity(), R.style.transparentFrameWindowStyle);
        fragment.searchDialog.setContentView(layout, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        Window window = fragment.searchDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height, and the width fills the screen.
        wl.y = fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = LayoutParams.FILL_PARENT;
        wl.height = LayoutParams.WRAP_CONTENT;

        // These fields are replaced on each open, so the listeners always act on the views of the
        // newest dialog.
        fragment.startDateView = (TextView) layout.findViewById(R.id.startdate);
        fragment.endDateView = (TextView) layout.findViewById(R.id.enddate);
        fragment.keywordEdit = (EditText) layout.findViewById(R.id.editText_key);
        fragment.submitButton = (Button) layout.findViewById(R.id.button_submit);
        fragment.submitButton.setOnClickListener(new SubmitClickListener7(fragment));

        LinearLayout cancelLayout = (LinearLayout) layout.findViewById(R.id.layout);
        cancelLayout.setOnClickListener(new CancelClickListener3(fragment));
        fragment.startDateView.setOnClickListener(new StartDateClickListener8(fragment));
        fragment.endDateView.setOnClickListener(new EndDateClickListener8(fragment));
        // Applies the changed x, y, width and height to the dialog window before the dialog is
        // shown.
        fragment.searchDialog.onWindowAttributesChanged(wl);
        fragment.searchDialog.setCanceledOnTouchOutside(true);
        fragment.searchDialog.show();
    }
}
