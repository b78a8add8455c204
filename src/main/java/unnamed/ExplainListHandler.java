/*
 * Applies list replies on the main thread. For a reply with code "00", it updates pageCount from
 * the page block and turns pull-to-load off once the current page reaches the last page. It then
 * either replaces dataList and creates a new adapter (mode 0) or appends to dataList (mode 1). Any
 * other reply, including null, empties and hides the list and disables paging; a toast is shown
 * only while the fragment is attached.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;

/**
 * 早晚补签申请列表消息处理类
 *
 */
final class ExplainListHandler extends Handler {
    private final ExplainCheckFragment fragment;

    ExplainListHandler(ExplainCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PubDataList pubDataList = (PubDataList)msg.obj;
                // arg1 carries the mode set by LoadThread3: 0 for a first page and 1 for a further
                // page.
                int loadMode = msg.arg1;
                if(pubDataList != null && "00".equals(pubDataList.getCode())){
                    fragment.listView.setVisibility(View.VISIBLE);
                    if(pubDataList.getPage() != null){
                        // Without a page block, pageCount keeps its earlier value.
                        fragment.pageCount = Integer.parseInt(pubDataList.getPage().getPageCount());
                    }
                    // For example, pageCount 3 with currentPage 3 stops further loads, while
                    // currentPage 2 keeps them enabled.
                    if(fragment.pageCount <= fragment.currentPage){
                        fragment.listView.setPullLoadEnable(false);
                    }else{
                        fragment.listView.setPullLoadEnable(true);
                    }
                    if(loadMode == 0){
                        // The list object from the reply becomes dataList, and initAdapter binds
                        // the list view to it.
                        fragment.dataList = pubDataList.getData();
                        fragment.initAdapter();
                    }else{
                        fragment.dataList.addAll(pubDataList.getData());
                        fragment.adapter.notifyDataSetChanged();
                    }
                }else{
                    // The list is cleared only when an adapter exists, which means an earlier
                    // first page was shown.
                    if(fragment.adapter != null){
                        fragment.dataList.clear();
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.listView.setPullLoadEnable(false);
                    fragment.listView.setVisibility(View.GONE);
                    // getActivity() returns null once the fragment is detached, so the toast is
                    // skipped in that case.
                    if(fragment.isAdded()){
                        Toast tMessage = Toast.makeText(fragment.getActivity(), "未获取到申述申请列表！", Toast.LENGTH_SHORT);
                        tMessage.setGravity(Gravity.CENTER, 0, 0);
                        tMessage.show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
