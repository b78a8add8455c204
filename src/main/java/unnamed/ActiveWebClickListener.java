/*
 * Opens the clicked activity row in DisplayWebActivity, passing a URL and a title read from that
 * row's map in the fragment's data list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.DisplayWebActivity;

import java.util.Map;

final class ActiveWebClickListener implements View.OnClickListener{

    final UploadInfoFragment.ActiveAdapter outerHolder;

    /**
     * Index of this row in the fragment's dataList.
     */
    private int position;

    ActiveWebClickListener(final UploadInfoFragment.ActiveAdapter adapter, int position){
      this.outerHolder = adapter;
      this.position = position;
    }

    public void onClick(View view){
      Intent localIntent = new Intent(outerHolder.fragment.getActivity(), DisplayWebActivity.class);
      // The URL is the application base URL followed by ACTIVE_PATH; a null path leaves just the
      // base URL.
      localIntent.putExtra("url",
        CrashApplication.getUrl()+(((Map)outerHolder.fragment.dataList.get(position)).get("ACTIVE_PATH") == null ? "" : ((Map)outerHolder.fragment.dataList.get(position)).get("ACTIVE_PATH").toString()));
      // A null ACTIVE_ITEM gives an empty title; otherwise the text is trimmed.
      localIntent.putExtra("title",
        ((Map)outerHolder.fragment.dataList.get(position)).get("ACTIVE_ITEM") == null ? "" : ((Map)outerHolder.fragment.dataList.get(position)).get("ACTIVE_ITEM").toString().trim());
      outerHolder.fragment.startActivity(localIntent);
    }
  }
