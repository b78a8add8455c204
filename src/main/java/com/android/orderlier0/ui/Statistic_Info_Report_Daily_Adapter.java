/*
 * Turns a list of Statistic_Info_Count into rows of a department statistics list. Each row shows
 * one of two layouts: the department item for entries whose DEPARTMENT_ID is "1111", and the group
 * layout for every other entry. The row then fills in the name, id, info count and an unread
 * badge. The adapter keeps the list given to its constructor, so callers change that list and call
 * notifyDataSetChanged to redraw.
 */
package com.android.orderlier0.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.entity.Statistic_Info_Count;

import java.util.List;

public class Statistic_Info_Report_Daily_Adapter extends BaseAdapter {

	private Context context;
	private List<Statistic_Info_Count> statistic_Info_Counts;

	public Statistic_Info_Report_Daily_Adapter(Context context,
			List<Statistic_Info_Count> statistic_Info_Counts) {
		this.context = context;
		this.statistic_Info_Counts = statistic_Info_Counts;
	}

	@Override
	public int getCount() {
		return statistic_Info_Counts.size();
	}

	@Override
	public Statistic_Info_Count getItem(int position) {
		return statistic_Info_Counts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		DailyViewHolder holder = null;
		// Views are looked up once per inflated row and kept in the tag. Recycled rows reuse them,
		// so every visibility is set again on each call.
		if (convertView == null) {
			holder = new DailyViewHolder();
			convertView = inflater.inflate(
					R.layout.statistic_info_report_listview_item, null);
			holder.departmentIdText = (TextView) convertView
					.findViewById(R.id.textView_depid);
			holder.departmentText = (TextView) convertView
					.findViewById(R.id.textView_dep);
			holder.countText = (TextView) convertView
					.findViewById(R.id.textView_count);
			holder.layoutGroup = (RelativeLayout) convertView
					.findViewById(R.id.RelativeLayout1);
			holder.departmentItem = (RelativeLayout) convertView
					.findViewById(R.id.departitem);
			holder.departmentNameText = (TextView) convertView
					.findViewById(R.id.departname);

			holder.unreadCountText = (TextView) convertView
					.findViewById(R.id.unread_count);
			holder.unreadLayout = (LinearLayout) convertView
					.findViewById(R.id.unread_layout);
			convertView.setTag(holder);
		} else {
			holder = (DailyViewHolder) convertView.getTag();
		}
		Statistic_Info_Count statistic_Info_Count = statistic_Info_Counts
				.get(position);
		// Exactly one of the two layouts is visible: departmentItem for id "1111", and layoutGroup
		// for any other id, including null.
		if ("1111".equals(statistic_Info_Counts.get(position)
				.getDEPARTMENT_ID())) {
			holder.departmentItem.setVisibility(View.VISIBLE);
			holder.layoutGroup.setVisibility(View.GONE);
		} else {
			holder.departmentItem.setVisibility(View.GONE);
			holder.layoutGroup.setVisibility(View.VISIBLE);
		}
		// Group rows get three leading spaces before the name. The department name and id texts
		// are filled on every row, whichever layout is showing.
		if (!"1111".equals(statistic_Info_Counts.get(position)
				.getDEPARTMENT_ID())) {
			if ((position + 1) % 2 == 0) {
				holder.departmentText.setText("   "
						+ statistic_Info_Count.getDEPARTMENT_NAME());
			} else {
				holder.departmentText.setText("   "
						+ statistic_Info_Count.getDEPARTMENT_NAME());
			}
		}
		holder.departmentNameText.setText(statistic_Info_Count
				.getDEPARTMENT_NAME());
		holder.departmentIdText.setText(statistic_Info_Count.getDEPARTMENT_ID());
		// A null INFO_COUNT is shown as "0".
		if (statistic_Info_Count.getINFO_COUNT() == null) {
			holder.countText.setText("0");
		} else {
			holder.countText.setText(statistic_Info_Count.getINFO_COUNT());
		}
		// The badge shows the unread count plus the unread reply count and is hidden when the sum
		// is zero; counts of 2 and 3 show "5".
		if (statistic_Info_Count.getUNREADREPLYCOUNTS()
				+ statistic_Info_Count.getUNREADCOUNTS() == 0) {
			holder.unreadLayout.setVisibility(View.GONE);
		} else {
			holder.unreadLayout.setVisibility(View.VISIBLE);
			holder.unreadCountText
					.setText(String.valueOf(statistic_Info_Count.getUNREADCOUNTS()
							+ statistic_Info_Count.getUNREADREPLYCOUNTS()));
		}

		return convertView;
	}

	/**
	 * Row views cached once per inflated row.
	 */
	static final class DailyViewHolder {

		TextView departmentText;
		TextView departmentIdText;
		TextView departmentNameText;
		TextView countText;
		RelativeLayout layoutGroup;
		RelativeLayout departmentItem;
		TextView unreadCountText;
		LinearLayout unreadLayout;
	}

}
