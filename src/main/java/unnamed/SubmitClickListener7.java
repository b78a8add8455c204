/*
 * Runs the search from the panel's submit button, ignoring taps that AppUtils.isFastClick() flags.
 * If the start string sorts after the end string, the range is refused with a toast and the panel
 * stays open. Otherwise it reads the keyword text, resets paging and the list, loads page 1 and
 * closes the panel.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 点击提交按钮搜索审批
 */
final class SubmitClickListener7 implements View.OnClickListener {
    private final ExplainCheckFragment fragment;

    SubmitClickListener7(ExplainCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!AppUtils.isFastClick()){
            if (fragment.startTime.compareTo(fragment.endTime) > 0) {
                Toast tMessage = Toast
                        .makeText(fragment.getActivity(), "查询的起始时间不能大于结束时间！",
                                Toast.LENGTH_SHORT);
                tMessage.setGravity(Gravity.CENTER, 0, 0);
                tMessage.show();
            } else {
                fragment.keywords = fragment.keywordEdit.getText().toString();
                fragment.currentPage = 1;
                // pageCount is reset together with currentPage, so the paging state of the earlier
                // search does not carry over before the new reply sets it.
                fragment.pageCount = 1;
                // Clearing the list and notifying the adapter empties the view at once, before the
                // new first page replaces dataList.
                if(fragment.dataList != null){
                    fragment.dataList.clear();
                }
                if(fragment.adapter != null){
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.loadPage(fragment.currentPage);
                fragment.searchDialog.dismiss();
            }
        }
    }
}
