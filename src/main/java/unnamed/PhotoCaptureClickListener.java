/*
 * Launches the system camera to take a report photo. It first checks that external storage is
 * mounted and has at least 50 MB free. It then builds a file name with dashes and colons stripped
 * and records that name in the report data store under state "01". Finally it asks the camera to
 * write the image to that file in the report directory, so the fragment can find the photo when
 * the result with request code 0 returns.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportInfoFragment;

import java.io.File;

public final class PhotoCaptureClickListener implements View.OnClickListener {

    final ReportInfoFragment fragment;

    public PhotoCaptureClickListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        // 校验sd卡，并存在自动创建相册文件夹
        if (!AppUtils.isSdCardMounted()) {
            Toast.makeText(fragment.getActivity(), "没有检测到手机SD卡，请您插入SD卡", Toast.LENGTH_LONG).show();
            return;
        }

        // The free size is treated as megabytes, matching the 50M stated in the toast shown on
        // failure.
        if (AppUtils.getAvailableSdSize() < 50) {
            Toast.makeText(fragment.getActivity(), "存储空间不足50M，请清理后再拍照！", Toast.LENGTH_LONG).show();
            return;
        }

        // mkdirs creates the directory and any missing parents; if the directory already exists,
        // nothing changes.
        ReportInfoFragment.getReportDir().mkdirs();

        // 生成照片文件名
        ReportInfoFragment.setTempFileName(fragment, AppUtils.getPhotoFileName());
        // Removing dashes and then colons turns a name such as "a-b:c.jpg" into "abc.jpg", keeping
        // those characters out of the file name.
        ReportInfoFragment.setTempFileName(fragment, ReportInfoFragment.getTempFileName(fragment).replace("-", ""));
        ReportInfoFragment.setTempFileName(fragment, ReportInfoFragment.getTempFileName(fragment).replace(":", ""));
        // Entries with state "01" are removed before saving, so the pending photo name is replaced
        // rather than added alongside earlier ones.
        ReportInfoFragment.getReportDataManager(fragment).deletePictureNameByState("01");
        ReportInfoFragment.getReportDataManager(fragment).savePictureName(ReportInfoFragment.getTempFileName(fragment), "01");

        // 使用系统camera进行拍摄
        Uri uri = Uri.fromFile(new File(ReportInfoFragment.getReportDir(),
                ReportInfoFragment.getTempFileName(fragment)));
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        fragment.startActivityForResult(captureIntent, 0);
    }

}
