package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.WeiboCommentActivity;

import java.io.Serializable;

/** Opens the post itself (item "0": no comment box) of a row of WeiboListFragment; the answer comes back under request code 0. */
final class ItemClickListener6 implements View.OnClickListener
{
  final WeiboListFragment.WeiboAdapter adapter;
  private final int position;

  ItemClickListener6(WeiboListFragment.WeiboAdapter weiboAdapter, int position)
  {
    this.adapter = weiboAdapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    Intent localIntent = new Intent(this.adapter.fragment.getActivity(), WeiboCommentActivity.class);
    localIntent.putExtra("name", (Serializable)this.adapter.fragment.weiboList.get(this.position));
    localIntent.putExtra("item", "0");
    localIntent.putExtra("pos", this.position);
    this.adapter.fragment.startActivityForResult(localIntent, 0);
  }
}
