/*
 * Launches the game screen named by a row's ACTIVE_PATH. It acts only when the fragment shows
 * client type 002; other types ignore the click. An empty or unavailable class name shows a toast
 * instead of launching.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

final class GameLaunchClickListener implements View.OnClickListener{

    final UploadInfoFragment.ActiveAdapter outerHolder;

    private int position;

    GameLaunchClickListener(final UploadInfoFragment.ActiveAdapter adapter, int position){
      this.outerHolder = adapter;
      this.position = position;
    }

    public void onClick(View view){
      if ("002".equals(outerHolder.fragment.clientType)){
        Intent localIntent = null;
        String activePath = "";
        if (((Map)outerHolder.fragment.dataList.get(position)).get("ACTIVE_PATH") == null){
          activePath = "";
        }
        else{
          activePath = (String)((Map)outerHolder.fragment.dataList.get(position)).get("ACTIVE_PATH");
        }
        if (("".equals(activePath)) || (!AppInfoUtil.isActivityAvailable(outerHolder.fragment.getActivity(),activePath))){
          Toast.makeText(outerHolder.fragment.getActivity(), "游戏正在开发中，敬请期待。。。。", Toast.LENGTH_SHORT).show();
          return;
        }
        localIntent = new Intent();
        // ACTIVE_PATH is a class name inside the app's own package; the intent also carries the
        // current score and the row's ID, which must not be null.
        localIntent.setClassName("com.android.orderlier0.ui",activePath);
        // integralView must read "积分:" followed by an integer, or parseInt throws.
        localIntent.putExtra("scores",Integer.parseInt(
          ((String)outerHolder.fragment.integralView.getText()).replace("积分:","")));
        localIntent.putExtra("active_id",
          ((Map)outerHolder.fragment.dataList.get(position)).get("ID").toString());
        // Request code 97 lets the fragment pick out this result in onActivityResult.
        outerHolder.fragment.startActivityForResult(localIntent, 97);
      }
    }
 }
