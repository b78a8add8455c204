package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * 相册的监听器
 */
public final class PickAlbumListener implements DialogInterface.OnClickListener {
	final ArchiveModelActivity act;
	public PickAlbumListener(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The picked image comes back to the activity with request code 2.
		act.startActivityForResult(intent, 2);
	}
}
