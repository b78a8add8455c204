/*
 * Handles a tap on a department row's normal check-in count. It reads the row's id, name, total
 * and CHECK_OK figures from the adapter's rows, then either opens the detail activity with check
 * flag 2 or shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

import java.text.NumberFormat;

// 正常点击事件
final class NormalClickListener implements View.OnClickListener {
	final StatisticCheckFragment.DepStatAdapter adapter;

	private final int position;

	NormalClickListener(final StatisticCheckFragment.DepStatAdapter adapter,
			final int position) {
		this.adapter = adapter;

		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		int total;

		int normal;

		String id = adapter.rows.get(position).get("ID") == null ? ""
				: adapter.rows.get(position).get("ID").toString();

		// 部门名称
		String name = adapter.rows.get(position).get("NAME") == null ? ""
				: adapter.rows.get(position).get("NAME").toString();

		// Counts are read as Double values from the row map and truncated to int; a missing key
		// counts as 0, and a value of any other type fails the cast.
		total = adapter.rows.get(position).get("ALLCOUNT") == null ? 0
				: (int) (0 + (Double) adapter.rows.get(position).get("ALLCOUNT"));

		normal = adapter.rows.get(position).get("CHECK_OK") == null ? 0
				: (int) (0 + (Double) adapter.rows.get(position).get(
						"CHECK_OK"));

		// Requiring total above 0 keeps the rate division from dividing by zero; a zero normal
		// count also blocks navigation.
		if (total > 0 && normal > 0) {
			Intent intent = new Intent(adapter.fragment.getActivity(),
					Statistic_Check_Info_New_Activity.class);

			intent.putExtra("depid", id);
			intent.putExtra("depname", name);

			NumberFormat formatter = NumberFormat.getInstance();
			formatter.setMaximumFractionDigits(0);
			// With 7 normal out of 8, 7/8*100 is 87.5, which NumberFormat's default half-even
			// rounding turns into "88".
			String picRate = formatter
					.format(((float) normal / (float) total) * 100);

			intent.putExtra("emps_title", adapter.fragment.classNameView
					.getText()
					+ " 正常 (" + normal + ")");
			intent.putExtra("emps_percent", picRate + "%");
			intent.putExtra("checkflag", "2");
			intent.putExtra("schedule_id", adapter.fragment.selectedClass);
			intent.putExtra("in_time", adapter.fragment.dateText.getText()
					.toString());
			adapter.fragment.startActivity(intent);
		} else {
			Toast.makeText(adapter.context, "签到正常的人数为0，不可点击进入下一步！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
