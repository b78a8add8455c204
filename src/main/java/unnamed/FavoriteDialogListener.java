/*
 * Click listener whose only work is calling HIKVideoDetailActivity.showFilterDialog for the
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.HIKVideoDetailActivity;

public final class FavoriteDialogListener implements View.OnClickListener {
    final HIKVideoDetailActivity activity;


    public FavoriteDialogListener(HIKVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HIKVideoDetailActivity.showFilterDialog(this.activity);
    }
}
