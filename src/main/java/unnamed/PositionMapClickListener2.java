/*
 * Opens the map screen for the report's position. It packs the report's address, time and
 * coordinates, together with the session user's name and phone, into a list of maps under
 * searchResultListData.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_PositionOnMapActivity;
import com.android.orderlier0.ui.UserReportInfosDetail;

import java.util.ArrayList;
import java.util.HashMap;

public final class PositionMapClickListener2 implements android.view.View.OnClickListener {

	final UserReportInfosDetail detail;

	public PositionMapClickListener2(UserReportInfosDetail userreportinfosdetail) {
		super();
		detail = userreportinfosdetail;
	}

	public void onClick(View view) {
		Intent intent = new Intent(detail, Statistic_Check_PositionOnMapActivity.class);
		ArrayList searchResultList = new ArrayList();

		// The loop runs once, for i = 0, so the list holds a single entry.
		for(int i = 0; i <= 0; i++) {
			HashMap map = new HashMap();

			map.put("employeelocation", UserReportInfosDetail.getAddr(detail));
			map.put("time", UserReportInfosDetail.getTime(detail));
			map.put("latitude", UserReportInfosDetail.getLatitude(detail));
			map.put("longitude", UserReportInfosDetail.getLongitude(detail));
			// The name and phone come from the logged-in session user, not from the report.
			map.put("resultitem", UserReportInfosDetail.getUserSession(detail).getUserInfo().getName());
			map.put("addr", UserReportInfosDetail.getAddr(detail));
			map.put("phone", UserReportInfosDetail.getUserSession(detail).getUserInfo().getTelphone());
			searchResultList.add(map);
		}

		Bundle bundle = new Bundle();
		// putSerializable accepts the list because ArrayList and HashMap are serializable,
		// provided the stored values are too.
		bundle.putSerializable("searchResultListData", searchResultList);
		intent.putExtras(bundle);
		detail.startActivity(intent);
	}
}
