package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * Photo button: asks whether to take a photo or pick one from the album.
 */
public final class ResetClickListener2 implements OnClickListener {
    final ArchiveModelActivity activity;

    public ResetClickListener2(ArchiveModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArchiveModelActivity.showPickDialog(this.activity);
    }
}
