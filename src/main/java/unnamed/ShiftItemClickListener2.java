/*
 * Handles taps in the shift list the same way as the department list, with classIndex and
 * emptyLayout holding the last selected position and row. The tapped shift's ID from depList is
 * stored as both companyId and selectedClass; ChartSelectListener later sends selectedClass as the
 * "schedule_id" extra.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.R;

final class ShiftItemClickListener2 implements AdapterView.OnItemClickListener{

    final StatMessageHandler handler;

    ShiftItemClickListener2(final StatMessageHandler messageHandler){
        handler = messageHandler;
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
        if (handler.fragment.classIndex != -1 && handler.fragment.classIndex != position) {
            // Only a different earlier pick is reset; classIndex -1 means none was made yet.
            handler.fragment.emptyLayout.setBackgroundResource(R.drawable.item_no_line);
        }
        handler.fragment.emptyLayout = currentLayout;
        handler.fragment.classIndex = position;

        // StatMessageHandler fills depList with shift IDs in the same order as the shown
        // classList, so one position indexes both.
        handler.fragment.companyId = handler.fragment.depList.get(position);
        handler.fragment.selectedClass = handler.fragment.depList.get(position).toString();
    }

}
