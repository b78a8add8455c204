/*
 * Handles a tap on a department row's leave count. It reads the row's id, name, total and LEAVE
 * figures from the adapter's rows, then either opens the detail activity with check flag 5 or
 * shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

import java.text.NumberFormat;

// 请假点击事件
final class LeaveClickListener implements View.OnClickListener {
	final StatisticCheckFragment.DepStatAdapter adapter;

	private final int position;

	LeaveClickListener(final StatisticCheckFragment.DepStatAdapter adapter,
			final int position) {
		this.adapter = adapter;

		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		int total;

		int leave;

		String id = adapter.rows.get(position).get("ID") == null ? ""
				: adapter.rows.get(position).get("ID").toString();

		// 部门名称
		String name = adapter.rows.get(position).get("NAME") == null ? ""
				: adapter.rows.get(position).get("NAME").toString();

		// Counts are read as Double values from the row map and truncated to int; a missing key
		// counts as 0, and a value of any other type fails the cast.
		total = adapter.rows.get(position).get("ALLCOUNT") == null ? 0
				: (int) (0 + (Double) adapter.rows.get(position).get("ALLCOUNT"));

		leave = adapter.rows.get(position).get("LEAVE") == null ? 0
				: (int) (0 + (Double) adapter.rows.get(position).get("LEAVE"));

		// Requiring total above 0 keeps the rate division from dividing by zero; a zero leave
		// count also blocks navigation.
		if (total > 0 && leave > 0) {
			Intent intent = new Intent(adapter.fragment.getActivity(),
					Statistic_Check_Info_New_Activity.class);

			intent.putExtra("depid", id);
			intent.putExtra("depname", name);

			NumberFormat formatter = NumberFormat.getInstance();
			formatter.setMaximumFractionDigits(0);
			// With 1 on leave out of 6, 1/6*100 is about 16.67, which formats as "17" because no
			// fraction digits are kept.
			String picRate = formatter
					.format(((float) leave / (float) total) * 100);

			intent.putExtra("emps_title", adapter.fragment.classNameView
					.getText()
					+ " 请假 (" + leave + ")");
			intent.putExtra("emps_percent", picRate + "%");
			intent.putExtra("checkflag", "5");
			intent.putExtra("schedule_id", adapter.fragment.selectedClass);
			intent.putExtra("in_time", adapter.fragment.dateText.getText()
					.toString());
			adapter.fragment.startActivity(intent);
		} else {
			Toast.makeText(adapter.context, "请假的人数为0，不可点击进入下一步！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
