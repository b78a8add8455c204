/*
 * Validates the report form and starts the upload. It copies the title and content from the two
 * edit fields into the fragment, then checks them in order: empty title, empty content, title
 * length, content length. The first failure shows a toast and returns. If all pass, it shows the
 * upload dialog and hands both strings to the fragment's background upload.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class SubmitValidationClickListener implements View.OnClickListener {

    final ReportInfoFragment fragment;

    public SubmitValidationClickListener(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // 快速点击过滤处理
        if (AppUtils.isFastClick()) {
            return;
        }

        // text信息写入
        ReportInfoFragment.setTitle(this.fragment, ReportInfoFragment.getTitleEdit(fragment).getText().toString());
        ReportInfoFragment.setContent(this.fragment, ReportInfoFragment.getContentEdit(fragment).getText().toString());

        // Only exactly empty text fails here; a title made of spaces passes.
        if ("".equals(ReportInfoFragment.getTitle(fragment))) {
            Toast.makeText(fragment.getActivity(), "请输入标题！", Toast.LENGTH_LONG).show();
            return;
        }

        if ("".equals(ReportInfoFragment.getContent(fragment))) {
            Toast.makeText(fragment.getActivity(), "请输入内容！", Toast.LENGTH_LONG).show();
            return;
        }

        // 标题字数校验
        if (ReportInfoFragment.getTitle(fragment).length() >= 100) {
            Toast toast = Toast.makeText(fragment.getActivity(), "标题超过限定长度(100字)!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // 内容字数校验
        if (ReportInfoFragment.getContent(fragment).length() >= 500) {
            Toast toast = Toast.makeText(fragment.getActivity(), "内容超过限定长度(500字)!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // 对话框控制
        ReportInfoFragment.getUploadDialog(fragment).show();

        // 异步上传
        fragment.uploadInBackground(ReportInfoFragment.getTitle(fragment), ReportInfoFragment.getContent(fragment));

    }

}
