/*
 * When an attachment row is clicked, opens the file if a copy already exists in the activity's
 * download directory; otherwise it stores the selection on the activity and starts a download. The
 * adapter's getSizes array supplies the file entry and getNames the path. Both are indexed by the
 * row position given to the constructor.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.MeetingDetailActivity;

import java.io.File;

public final class AttachmentClickListener implements android.view.View.OnClickListener {
	public AttachmentClickListener(MeetingDetailActivity.AttachmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		// The local file name is the entry with every backslash and slash removed, so an entry
		// a\b.doc is looked for as ab.doc.
		String s = MeetingDetailActivity.AttachmentAdapter.getSizes(adapter)[position].replace("\\", "").replace("/", "");
		// The name is appended to the directory string with no separator added between them.
		if ((new File((new StringBuilder(String.valueOf(MeetingDetailActivity.getDownloadDir(MeetingDetailActivity.AttachmentAdapter.getActivity(adapter))))).append(s).toString())).exists()) {
			MeetingDetailActivity.AttachmentAdapter.getNames(adapter);
			MeetingDetailActivity.AttachmentAdapter.getActivity(adapter).openAttachment(MeetingDetailActivity.AttachmentAdapter.getSizes(adapter)[position]);
		} else {
			// A null path or name is stored as an empty string, so later reads of the selection
			// get a non-null value.
			MeetingDetailActivity.setSelectedFilePath(MeetingDetailActivity.AttachmentAdapter.getActivity(adapter), MeetingDetailActivity.AttachmentAdapter.getNames(adapter)[position]);
			if (MeetingDetailActivity.getSelectedFilePath(MeetingDetailActivity.AttachmentAdapter.getActivity(adapter)) == null)
				MeetingDetailActivity.setSelectedFilePath(MeetingDetailActivity.AttachmentAdapter.getActivity(adapter), "");
			MeetingDetailActivity.setSelectedFileName(MeetingDetailActivity.AttachmentAdapter.getActivity(adapter), MeetingDetailActivity.AttachmentAdapter.getSizes(adapter)[position]);
			if (MeetingDetailActivity.getSelectedFileName(MeetingDetailActivity.AttachmentAdapter.getActivity(adapter)) == null)
				MeetingDetailActivity.setSelectedFileName(MeetingDetailActivity.AttachmentAdapter.getActivity(adapter), "");
			// The dialog is created and stored on the activity here, but this method does not show
			// it.
			MeetingDetailActivity.setProgressDialog(MeetingDetailActivity.AttachmentAdapter.getActivity(adapter), CustomProgressDialog.createDialog(MeetingDetailActivity.AttachmentAdapter.getActivity(adapter)));
			System.out.println((new StringBuilder("pos=:")).append(position).toString());
			// Rewrites the stored entry in place with backslashes turned into slashes. For a\b.doc
			// the file is requested as images/attachment/a/b.doc under the base URL but saved
			// under the local name ab.doc.
			MeetingDetailActivity.AttachmentAdapter.getSizes(adapter)[position] = MeetingDetailActivity.AttachmentAdapter.getSizes(adapter)[position].replace("\\", "/");
			MeetingDetailActivity.AttachmentAdapter.getActivity(adapter).startDownloadTask((new StringBuilder(String.valueOf(AppInfoUtil.getBaseUrl()))).append("images/attachment/").append(MeetingDetailActivity.AttachmentAdapter.getSizes(adapter)[position]).toString(), s, position);
		}
	}

	private final int position;
	final MeetingDetailActivity.AttachmentAdapter adapter;
}
