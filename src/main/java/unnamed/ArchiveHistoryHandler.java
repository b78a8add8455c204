package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;

import java.util.Map;

public final class ArchiveHistoryHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        // mark the downloaded voice or video as available
        switch (message.what)
        {
        // what 1 addresses the voice list and 2 the video list (the download types the adapters
        // pass); arg1 is the index into that list. A STORESNAME of "1" is what the touch listeners
        // check before playing.
        case 1:
            int voiceIndex = message.arg1;
            ((Map)ArchiveHistoryInfoActivity.getVoiceList(holder).get(voiceIndex)).put("STORESNAME", "1");
            break;

        case 2:
            int videoIndex = message.arg1;
            ((Map)ArchiveHistoryInfoActivity.getVideoList(holder).get(videoIndex)).put("STORESNAME", "1");
            break;
        }
    }

    final ArchiveHistoryInfoActivity holder;
    public ArchiveHistoryHandler(ArchiveHistoryInfoActivity archivehistoryinfoactivity)
    {
		super();
		holder=archivehistoryinfoactivity;
    }
}
