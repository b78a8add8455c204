/*
 * Touch handler for voice items in the report detail gallery. When the finger is released, it
 * reads the item's index from the view tag. If that voice entry is marked downloaded and its file
 * exists in the storage directory, it opens ReportBroadcastActivity with the file path and
 * description; otherwise it shows a toast saying the audio is still downloading. It always returns
 * false, so the touch is not consumed and other handling still sees it.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportBroadcastActivity;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

import java.io.File;

public final class VoiceItemTouchListener implements View.OnTouchListener {
    final Statistic_Info_Report_Detail_Activity.GalleryVoiceAdapter adapter;

    public VoiceItemTouchListener(Statistic_Info_Report_Detail_Activity.GalleryVoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The view's tag must hold, as text, the integer index into getVoiceList.
                int index = Integer.parseInt(view.getTag().toString());
                // "1" marks a voice file that has finished downloading
                if ("1".equals(Statistic_Info_Report_Detail_Activity.getVoiceList(adapter.activity).get(index).getSTORESNAME())) {
                    // The file name is the part of saveUrl after the last slash; with no slash,
                    // lastIndexOf gives -1 and the whole URL is used.
                    String fileName = Statistic_Info_Report_Detail_Activity.getVoiceList(adapter.activity).get(index).getSaveUrl().substring(Statistic_Info_Report_Detail_Activity.getVoiceList(adapter.activity).get(index).getSaveUrl().lastIndexOf("/") + 1);
                    // A downloaded entry whose file is absent does nothing and shows no toast.
                    if (new File(Statistic_Info_Report_Detail_Activity.getStorageDir() + "/" + fileName).exists()) {
                        Intent intent = new Intent(adapter.activity, ReportBroadcastActivity.class);
                        intent.putExtra("path", Statistic_Info_Report_Detail_Activity.getStorageDir() + "/" + fileName);
                        intent.putExtra("time", Statistic_Info_Report_Detail_Activity.getVoiceList(adapter.activity).get(index).getANNXDESC());
                        intent.putExtra("state", "2");
                        // Request code 5 identifies the reply when the playback activity returns.
                        adapter.activity.startActivityForResult(intent, 5);
                    }
                } else {
                    Toast toast = Toast.makeText(adapter.activity, "当前正在努力下载音频。。。。 ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
        return false;
    }
}
