/*
 * Touch handler for a picture in the detail adapter that opens ImagePhotoViewActivity when the
 * finger lifts. It gathers the path of each adapter picture whose islast is "1" into single-entry
 * maps keyed "url". It passes that list, the weibo cache directory path and the touched index to
 * the viewer as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.WeiboDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PictureTouchListener2 implements View.OnTouchListener
{
  final WeiboDetailActivity.PictureAdapter adapter;

  public PictureTouchListener2(WeiboDetailActivity.PictureAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    // The viewer opens on release. Returning false passes
    // every event on to other handlers.
    case MotionEvent.ACTION_UP:
      // The view's tag holds the picture's decimal position, which becomes the "postion" extra.
      int index = Integer.parseInt(view.getTag().toString());
      List<Map<String, String>> localList = new ArrayList<Map<String,String>>();
      for (int j = 0; j < WeiboDetailActivity.PictureAdapter.getAdapterPictures(adapter).size(); j++)
      {
        // Pictures whose islast is not "1" are left out of the list sent to the viewer.
        if (!"1".equals(WeiboDetailActivity.PictureAdapter.getAdapterPictures(adapter).get(j).getIslast()))
          continue;
        Map<String, String> localMap = new HashMap<String,String>();
        localMap.put("url", WeiboDetailActivity.PictureAdapter.getAdapterPictures(adapter).get(j).getPicturePath());
        localList.add(localMap);
      }
      Intent localIntent = new Intent();
      localIntent.setClass(WeiboDetailActivity.PictureAdapter.getActivity(adapter), ImagePhotoViewActivity.class);
      // The raw ArrayList cast lets the list of maps go to putParcelableArrayListExtra.
      localIntent.putParcelableArrayListExtra("data", (ArrayList)localList);
      localIntent.putExtra("path", WeiboDetailActivity.getWeiboCacheDir().getPath());
      localIntent.putExtra("postion", index);
      WeiboDetailActivity.PictureAdapter.getActivity(adapter).startActivity(localIntent);
      break;
    }
    return false;
  }
}
