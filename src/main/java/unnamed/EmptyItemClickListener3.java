/*
 * Item-click listener that ignores every tap. The handler installs it on the list after filling
 * the sub list, so tapping a sub-list row does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

// 点击列表项不做处理
final class EmptyItemClickListener3 implements AdapterView.OnItemClickListener {
	final LocationEmployeeHandler handler;

	EmptyItemClickListener3(LocationEmployeeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}
}
