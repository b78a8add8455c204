/*
 * Handles taps on a picture grid cell by type: "2" opens the barcode scanner, "1" starts the
 * camera into SignInFragment.InfoReportDir, and any other type opens the image viewer. Taps
 * flagged by AppUtils.isFastClick are dropped, and SignInFragment.prepareCapture runs before every
 * launch.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class CapturePhotoClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        if(AppUtils.isFastClick())
        {
            return;
        }
        if("1".equals(type) || "2".equals(type))
        {
            if("2".equals(type))
            {
                SignInFragment.prepareCapture(holder.fragment);
                Intent scanIntent = new Intent(holder.fragment.getActivity(), CaptureActivity.class);
                // Request code 10 separates the scan result from the camera launch, which uses 0.
                holder.fragment.startActivityForResult(scanIntent, 10);
                return;
            }
            // The camera starts only when storage is mounted and getAvailableSdSize reports at
            // least 50; otherwise a toast explains which check failed.
            if(!AppUtils.isSdCardMounted())
            {
                Toast.makeText(holder.fragment.getActivity(), "没有检测到手机SD卡，请您插入SD卡", Toast.LENGTH_LONG).show();
            } else
            if(AppUtils.getAvailableSdSize() < 50L)
            {
                Toast.makeText(holder.fragment.getActivity(), "存储空间不足50M，请清理后再拍照！", Toast.LENGTH_LONG).show();
            } else
            {
                SignInFragment.InfoReportDir.mkdirs();
                holder.fragment.fileName = AppUtils.getPhotoFileName();
                // Every '-' and ':' is removed from the generated name, e.g. "a-b:c.jpg" becomes
                // "abc.jpg"; the name is kept on the fragment, not locally.
                holder.fragment.fileName = holder.fragment.fileName.replace("-", "");
                holder.fragment.fileName = holder.fragment.fileName.replace(":", "");
                File file = new File(SignInFragment.InfoReportDir, holder.fragment.fileName);
                SignInFragment.prepareCapture(holder.fragment);
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // "output" is the MediaStore EXTRA_OUTPUT key, so the camera writes the full image
                // into that file.
                intent.putExtra("output", uri);
                intent.putExtra("android.intent.extra.videoQuality", 1);
                holder.fragment.startActivityForResult(intent, 0);
            }
            return;
        }
        ArrayList urlItems = new ArrayList();
        for(int i = 0; i < holder.pictures.size(); i++)
        {
            // Only pictures whose isupload is not "1" are passed, so the viewer's list counts only
            // those entries.
            if(!"1".equals((holder.pictures.get(i).getIsupload())))
            {
                HashMap item = new HashMap();
                item.put("url", holder.pictures.get(i).getPicturePath());
                ((List) (urlItems)).add(item);
            }
        }

        SignInFragment.prepareCapture(holder.fragment);
        Intent viewerIntent = new Intent();
        viewerIntent.setClass(holder.fragment.getActivity(), ImagePhotoViewActivity.class);
        viewerIntent.putParcelableArrayListExtra("data", urlItems);
        viewerIntent.putExtra("path", SignInFragment.InfoReportDir.getPath());
        // The viewer receives position minus one, e.g. a listener built for position 3 passes 2;
        // the key is spelled "postion".
        viewerIntent.putExtra("postion", position - 1);
        holder.fragment.startActivity(viewerIntent);
    }

    private final int position;
    private final String type;
    final SignInFragment.PictureGridAdapter holder;


    CapturePhotoClickListener(SignInFragment.PictureGridAdapter picturegridadapter, String s, int i)
    {
        holder = picturegridadapter;
        type = s;
        position = i;
    }
}
