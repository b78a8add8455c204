/*
 * Loads report data for the given string through PubCommonServiceImpl on a background thread, so
 * the network load blocks this thread rather than the UI thread. It posts the PubData, even when
 * null, with what 0 to the activity's second handler, then dismisses the progress dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;

public final class LoadReportDataThread extends Thread
{

    @Override
    public final void run()
    {
        PubData pubdata = (new PubCommonServiceImpl()).loadData(str);
        Message message = ArchiveHistoryInfoActivity.getSecondHandler(holder).obtainMessage();
        message.obj = pubdata;
        message.what = 0;
        ArchiveHistoryInfoActivity.getSecondHandler(holder).sendMessage(message);
        ArchiveHistoryInfoActivity.getProgressDialog(holder).dismiss();
    }

    final ArchiveHistoryInfoActivity holder;
    private final String str;
    public LoadReportDataThread(ArchiveHistoryInfoActivity archivehistoryinfoactivity, String s)
    {
		super();
		holder=archivehistoryinfoactivity;
        str=s;
    }
}
