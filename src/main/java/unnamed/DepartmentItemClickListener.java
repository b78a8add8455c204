/*
 * Handles taps in the department list: it moves the highlight from the previous row to the tapped
 * one and stores the tapped department's ID as the fragment's selection. The fragment fields
 * depIndex and timeLayout carry the last selected position and row view from one tap to the next.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.R;

final class DepartmentItemClickListener implements AdapterView.OnItemClickListener{

    final StatMessageHandler handler;

    DepartmentItemClickListener(final StatMessageHandler messageHandler){
        handler=messageHandler;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // parent为AdapterView类型，本例中为ListView
        // view为适配器中返回的item组件
        // position为当前点击的item项
        // id为当前点击的item项的id
        LinearLayout currentLayout = (LinearLayout) view;
        // 将当前选择加背景色
        currentLayout.setBackgroundResource(R.drawable.list_bg_touch);
        // 选择状态变了，将上一个不选择的item的背景色设置为透明
        if (handler.fragment.depIndex != -1 && handler.fragment.depIndex != position) {
            // Reached only when a different row was picked before; depIndex -1 marks that nothing
            // was picked yet, and re-tapping the same row keeps its highlight.
            handler.fragment.timeLayout.setBackgroundResource(R.drawable.item_no_line);
        }
        handler.fragment.timeLayout = currentLayout;
        handler.fragment.depIndex = position;

        // depNames is aligned with the shown names: position 0 is the "全部" entry with ID "0", and
        // position n is server row n-1.
        handler.fragment.selectedDepId = handler.fragment.depNames.get(position).toString();
        String tag = handler.fragment.tag;
        String selectedText = "你选择的部门是：【" + handler.fragment.depNames.get(position).toString() + "|"
                + handler.fragment.classNames.get(position).toString() + "】";
    }

}
