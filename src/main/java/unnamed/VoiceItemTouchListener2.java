/*
 * Plays a voice attachment of ArchiveHistoryInfoActivity when its item is released. The view's tag
 * holds the item's index in the voice list, and only entries whose STORESNAME is "1" are played;
 * any other entry gets a toast saying the audio is still downloading. The local copy is found by
 * file name in the message directory and handed to ReportBroadcastActivity with request code 5.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Toast;

import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;
import com.android.orderlier0.ui.ArchiveHistoryInfoActivity.GalleryVoiceAdapter;
import com.android.orderlier0.ui.ReportBroadcastActivity;

import java.io.File;
import java.util.Map;

public final class VoiceItemTouchListener2 implements OnTouchListener {
    final GalleryVoiceAdapter adapter;

    public VoiceItemTouchListener2(GalleryVoiceAdapter paramGalleryVoiceAdapter) {
        adapter = paramGalleryVoiceAdapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
    	switch (event.getAction()) {
    	case MotionEvent.ACTION_UP:
    		// 获取选中语音在集合中的位置
    		int ptr = Integer.parseInt(view.getTag().toString());
    		if ("1".equals((String) ((Map) ArchiveHistoryInfoActivity.getVoiceList(adapter.activity).get(ptr)).get("STORESNAME"))) {
    			// 取得语音装载路径
    			String path = (String) ((Map) ArchiveHistoryInfoActivity.getVoiceList(adapter.activity).get(ptr)).get("SaveUrl");
    			// Only the part after the last slash is kept; example: a/b/c.amr gives c.amr, and
    			// a path with no slash is used whole.
    			String savePath = path.substring(path.lastIndexOf("/") + 1);
    			File savedFile = new File(ArchiveHistoryInfoActivity.getMessageDir()+"/"+savePath);
    			// If the file is absent nothing happens and no message is shown.
    			if(savedFile.exists()) {
    				Intent voiceIntent = new Intent(adapter.activity, ReportBroadcastActivity.class);
					voiceIntent.putExtra("path", ArchiveHistoryInfoActivity.getMessageDir()+"/"+savePath);
					voiceIntent.putExtra("time", (String) ((Map) ArchiveHistoryInfoActivity.getVoiceList(adapter.activity).get(ptr)).get("ANNXDESC"));
					voiceIntent.putExtra("state", "2");
					adapter.activity.startActivityForResult(voiceIntent, 5);
    			}
    		} else {
    			// 提示语音正在下载中
    			Toast toastLocation = Toast.makeText(adapter.activity,"当前正在努力下载音频。。。。 ",Toast.LENGTH_SHORT);
    			toastLocation.setGravity(Gravity.CENTER, 0, 0);
    			toastLocation.show();
    		}
			break;
     	}
    	// Returning false leaves the touch unconsumed, so other handling of the view still runs.
    	return false;
    }
}
