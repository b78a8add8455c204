/*
 * Opens or downloads the one attachment at a row of the attachment list. The adapter's path at
 * this position, with all slashes removed, names the local file. If that file exists, the owning
 * activity opens it; otherwise the row's name and path are stored on the activity, a progress
 * dialog is set, and a download is submitted with the row's position.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.ShareInfoActivity;

import java.io.File;

public final class AttachmentItemClickListener implements View.OnClickListener {
	final ShareInfoActivity.AttachmentAdapter adapter;
    private final int position;
	public  AttachmentItemClickListener(final ShareInfoActivity.AttachmentAdapter adapter, final int position) {
		this.adapter = adapter;
        this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		// 查看对应附件是否存在，如果存在，直接打开；否则。下载
		final String filename = ShareInfoActivity.AttachmentAdapter.getPaths(this.adapter)[this.position]
				.replace("\\", "").replace("/", "");
		final File f = new File( ShareInfoActivity.getDownloadDir(ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter)) + filename);
		if (f.exists()) {

			ShareInfoActivity.AttachmentAdapter.getNames(this.adapter);
			ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter).openAttachment(
					ShareInfoActivity.AttachmentAdapter.getPaths(this.adapter)[this.position]);

		} else {
			// ShareInfoMessageHandler case 2 reads this name and path back, as reply target and
			// parent, to open the saved file; null is replaced by an empty string.
			ShareInfoActivity.setReplyTarget(ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter), ShareInfoActivity.AttachmentAdapter.getNames(this.adapter)[this.position]);
			if (ShareInfoActivity.getReplyTarget(ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter)) == null) {
				ShareInfoActivity.setReplyTarget(ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter), "");
			}
			ShareInfoActivity.setReplyParent(ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter), ShareInfoActivity.AttachmentAdapter.getPaths(this.adapter)[this.position]);
			if (ShareInfoActivity.getReplyParent(ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter)) == null) {
				ShareInfoActivity.setReplyParent(ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter), "");
			}
			
			ShareInfoActivity.setProgressDialog(ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter), CustomProgressDialog.createDialog(ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter)));
			// The adapter's array is rewritten in place, so later taps on this row see forward
			// slashes. The local name does not change because both slash kinds were already
			// stripped: "a\b.pdf" and "a/b.pdf" both give "ab.pdf".
			ShareInfoActivity.AttachmentAdapter.getPaths(this.adapter)[this.position]=ShareInfoActivity.AttachmentAdapter.getPaths(this.adapter)[this.position].replace("\\","/");
			ShareInfoActivity.AttachmentAdapter.getOwner(this.adapter).submitAnswer(
					AppInfoUtil.getBaseUrl()
							+"images/attachment/"
							+ ShareInfoActivity.AttachmentAdapter.getPaths(this.adapter)[this.position], filename, this.position);
		}

	}
}
