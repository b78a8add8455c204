/*
 * Click handler bound to one row of the fragment's WeiboAdapter. It opens WeiBoTranslateActivity
 * with that row's map as the "name" extra, started for a result with request code 1 from the
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.WeiBoTranslateActivity;

import java.io.Serializable;

final class TranslateClickListener implements View.OnClickListener
{
  final WeiboListFragment.WeiboAdapter adapter;
  private final int position;

  TranslateClickListener(WeiboListFragment.WeiboAdapter weiboAdapter, int position)
  {
    this.adapter = weiboAdapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    Intent localIntent = new Intent(this.adapter.fragment.getActivity(), WeiBoTranslateActivity.class);
    // The Serializable cast fails at runtime if the row map is not Serializable.
    localIntent.putExtra("name", (Serializable)this.adapter.fragment.weiboList.get(this.position));
    this.adapter.fragment.startActivityForResult(localIntent, 1);
  }
}
