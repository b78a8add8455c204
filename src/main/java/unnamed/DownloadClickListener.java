/*
 * Handles the download button of one activity row and picks one of three outcomes from the row's
 * map. If the PACKGENAME package is installed, it opens that app. If the file is already on
 * external storage, it asks before downloading again. Otherwise it starts a download with progress
 * shown.
 */
package unnamed;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;

import java.io.File;
import java.util.Map;

final class DownloadClickListener implements View.OnClickListener{

    final UploadInfoFragment.ActiveAdapter outerHolder;

    private int position;

    DownloadClickListener(final UploadInfoFragment.ActiveAdapter adapter,int position){
      this.outerHolder = adapter;
      this.position = position;
    }

    public void onClick(View view){
      // The clicked view must carry its DownloadHolder as its tag; the holder's url, button and
      // progress bar are used below.
      UploadInfoFragment.ActiveAdapter.DownloadHolder holder=(UploadInfoFragment.ActiveAdapter.DownloadHolder)view.getTag();
      if (outerHolder.fragment.isAppInstalled(((Map)outerHolder.fragment.dataList.get(position)).get("PACKGENAME") == null ? "" : ((Map)outerHolder.fragment.dataList.get(position)).get("PACKGENAME").toString())){
        outerHolder.fragment.openApp(
          ((Map)outerHolder.fragment.dataList.get(position)).get("PACKGENAME") == null ? "" : ((Map)outerHolder.fragment.dataList.get(position)).get("PACKGENAME").toString());
      }
      else if (new File(Environment.getExternalStorageDirectory(),holder.url.substring(holder.url.lastIndexOf("/"))).exists()){
        ((Map)outerHolder.fragment.dataList.get(position)).put("holder", holder);
        MyDialog  localMyDialog = new MyDialog(
          outerHolder.fragment.getActivity(), R.style.Theme_dialog,
          "重新下载", "已存在,是否要重新下载？", "是", "否",
          (Map)outerHolder.fragment.dataList.get(position));
        localMyDialog.setCallfuc(outerHolder);
        localMyDialog.show();
      }
      else{
        // Layout width 10 and height 2 are set before the bar is shown. The button is disabled so
        // the row can't be clicked into a second download.
        ViewGroup.LayoutParams layoutParams = holder.progressBar.getLayoutParams();
        layoutParams.width = 10;
        layoutParams.height = 2;
        holder.progressBar.setLayoutParams(layoutParams);
        holder.button.setEnabled(false);
        holder.progressBar.setVisibility(View.VISIBLE);
        // Download URL is the base URL plus ACTIVE_PATH, the same form the web listener builds.
        outerHolder.startDownload( CrashApplication.getUrl()+(((Map)outerHolder.fragment.dataList.get(position)).get("ACTIVE_PATH") == null ? "" : ((Map)outerHolder.fragment.dataList.get(position)).get("ACTIVE_PATH").toString()), holder);
      }
    }
 }
