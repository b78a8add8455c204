/*
 * Downloads every attachment of the shown share that is not already on disk. It pairs the
 * activity's ';'-separated name and path lists by index and looks for each flattened file name in
 * the download directory, then submits a request for each missing file or shows a toast when all
 * are present.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.ShareInfoActivity;

import java.io.File;

public final class AttachmentDownloadClickListener implements View.OnClickListener {
	final ShareInfoActivity activity;

	public AttachmentDownloadClickListener(final ShareInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		ShareInfoActivity.setProgressDialog(this.activity, CustomProgressDialog.createDialog(this.activity));
		final String[] names = ShareInfoActivity.getAttachments(this.activity)[0].split(";");
		final String[] paths = ShareInfoActivity.getAttachments(this.activity)[1].split(";");
		int l = 0;
		for (int i= 0; i < names.length; i++) {
			final String filename = paths[i].replace("\\", "").replace("/", "");
			final File f = new File( ShareInfoActivity.getDownloadDir(this.activity) + filename);
			if (f.exists()) {
				l++;
				// l counts files already on disk, so it equals names.length only when all exist;
				// with three attachments all found, the toast shows once.
				if (l == names.length) {
                    Toast toast = Toast.makeText(this.activity, "附件已经存在，无需重新下载！ ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
				}
			} else {
				paths[i]=paths[i].replace("\\", "/");
				activity.submitAnswer(AppInfoUtil.getBaseUrl() +"images/attachment/"+paths[i], filename, -1);
			}
		}
	}
}
