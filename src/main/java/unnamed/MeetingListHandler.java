/*
 * Applies list results on the handler's thread to the fragment's list, adapter and pull-to-load
 * state. Messages with what 0 carry a page from MeetingListLoadThread, with arg1 0 for a first
 * load and 1 for a further page. Messages with what 1 carry one refreshed row from
 * MeetingSignalLoadThread, with arg1 as its list position. A result counts as successful only when
 * its code is "00".
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;

import java.util.Map;

/**
* 报文请求结果处理类.
*
*/
final class MeetingListHandler extends Handler {
   /** 【Fragment】. */
   final MeetingListFragment fragment;

   /**
    * 构造方法.
    *
    * @param meetingListFragment 【Fragment】.
    */
   MeetingListHandler(final MeetingListFragment meetingListFragment) {
       // The no-argument Handler constructor binds to the looper of the creating thread, so the
       // view updates below run there.
       super();
       this.fragment = meetingListFragment;
   }

   /**
    * 报文请求结果处理类.
    *
    * @param msg 息对象.
    */
   @Override
   public final void handleMessage(final Message msg) {
        PubDataList resultMessage = null;
        int requestType = 0;
        switch (msg.what) {
        case 0:
            // 获取消息内容
            resultMessage = (PubDataList) msg.obj;
            // 获取具体的请求类型(0 - 首次加载 1 - 下一页)
            requestType = msg.arg1;
            // A null result or a code other than "00" empties and hides the list. The toast is
            // shown only while the fragment is added, because getActivity is null otherwise.
            if (resultMessage == null || !"00".equals(resultMessage.getCode())) {
                if (fragment.adapter != null) {
                    fragment.meetingList.clear();
                    fragment.adapter.notifyDataSetChanged();
                }

                fragment.listView.setPullLoadEnable(false);

                fragment.listView.setVisibility(View.GONE);

                if (fragment.isAdded()) {
                    Toast toast = Toast.makeText(fragment.getActivity(),
                            "未获取到会议列表！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else {
                fragment.listView.setVisibility(View.VISIBLE);
                if (resultMessage.getPage() != null) {
                    // pageCount arrives as a string; without page info, totalPages keeps its
                    // previous value.
                    fragment.totalPages = Integer.parseInt(resultMessage
                            .getPage().getPageCount());
                }

                // For example, totalPages 3 with currentPage 3 turns loading off, while
                // currentPage 2 keeps it on.
                if (fragment.totalPages <= fragment.currentPage) {
                    fragment.listView.setPullLoadEnable(false);
                } else {
                    fragment.listView.setPullLoadEnable(true);
                }

                // A first load swaps in the new list object and rebinds the adapter. Later pages
                // are added to the same list, so notifying the adapter is enough.
                if (requestType == 0) {
                    fragment.meetingList = resultMessage.getData();
                    fragment.bindAdapter();
                } else {
                    fragment.meetingList.addAll(resultMessage.getData());
                    fragment.adapter.notifyDataSetChanged();
                }
            }

            break;

        case 1:
            // 获取消息内容
            resultMessage = (PubDataList) msg.obj;
            // 获取要更新的列表项位置
            requestType = msg.arg1;
            if (resultMessage != null && "00".equals(resultMessage.getCode())) {
                // Replaces the row at the position from arg1 with the first returned row; that
                // position must still exist in the list.
                fragment.meetingList.set(requestType, (Map) resultMessage
                        .getData().get(0));
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }

            break;

        default:
            break;
        }
    }
}
