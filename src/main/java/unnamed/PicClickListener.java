package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.ImagePhotoViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Shows the pictures of a post of WeiboListFragment, from the tapped one (its tag). */
final class PicClickListener implements View.OnClickListener
{
  final WeiboListFragment.PicGridAdapter adapter;

  PicClickListener(WeiboListFragment.PicGridAdapter picGridAdapter)
  {
    this.adapter = picGridAdapter;
  }

  @Override
  public final void onClick(View view)
  {
    ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
    for (int i = 0; i < this.adapter.urls.length; i++)
    {
      Map<String, String> map = new HashMap<String, String>();
      map.put("url", CrashApplication.getUrl() + this.adapter.urls[i]);
      list.add(map);
    }
    Intent intent = new Intent(this.adapter.fragment.getActivity(), ImagePhotoViewActivity.class);
    intent.putExtra("data", list);
    intent.putExtra("path", this.adapter.fragment.picDir);
    intent.putExtra("postion", (Integer) view.getTag());
    this.adapter.fragment.startActivity(intent);
  }
}
