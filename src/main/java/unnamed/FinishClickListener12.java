/*
 * Click listener that finishes the archive history info activity, removing it from the back stack.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;

public final class FinishClickListener12
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        empty.finish();
    }

    final ArchiveHistoryInfoActivity empty;

    public FinishClickListener12(ArchiveHistoryInfoActivity archivehistoryinfoactivity)
    {
		super();
		empty=archivehistoryinfoactivity;
    }
}
