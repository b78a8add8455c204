/*
 * Shows report counts per department for a date range, starting with today. onCreateView reads the
 * user and company ids from the local database, seeds the date parts and keys with today and calls
 * loadCounts. loadCounts shows a progress dialog and starts CountsLoadThread, which posts to
 * CountsResultHandler, which fills countItems and the adapter. The helper listeners share this
 * fragment's package-private fields: the search dialog writes the date parts and keys, and row
 * taps read them. A detail screen that returns RESULT_OK triggers a reload with the stored keys.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.entity.Statistic_Info_Count;
import com.android.orderlier.entity.Statistic_Info_CountList;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_Info_Report_Daily_Adapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class StatisticDailyFragment extends Fragment {
    private AppDatabaseHelper db;

    TextView currentDateView;
    TextView startDateView;
    TextView endDateView;
    ListView listView;

    Button submitButton;
    private Button searchButton;
    Dialog searchDialog;

    Statistic_Info_CountList countList;
    Statistic_Info_Report_Daily_Adapter adapter;

    /**
     * The compact start and end of the queried range, changed here only by a successful search
     * submit.
     */
    String startDateKey;
    String endDateKey;
    String compId;
    String userId;
    final int requestType = 1;

    /**
     * Created along with the fragment, so it runs on the Looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new CountsResultHandler(this);
    /**
     * Replaced on each loadCounts call and dismissed by the handler.
     */
    CustomProgressDialog pd = null;

    private Calendar pickedDate = null;
    List<Statistic_Info_Count> countItems = new ArrayList<>();

    /**
     * Captured once, at construction, so the pickers open at this date even after the day changes.
     */
    Calendar today = Calendar.getInstance(Locale.CHINA);
    int pickingMode = -1;  //选择日期弹出控件的状态：-1：未选择 0：选择开始日期 1：选择结束日期

    /**
     * Padded date parts, written by DateSetCallback and read by CountItemClickListener for its
     * intent extras.
     */
    String startYear;
    String startMonth;
    String startDay;

    String endYear;
    String endMonth;
    String endDay;

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statistic_info_report_daily1, null);

        db = new AppDatabaseHelper(getActivity());
        // Both ids are read before db.close.
        userId = db.getUserInfo().getUserId();
        compId = db.getUserInfo().getCompId();

        db.close();
        currentDateView = (TextView) view.findViewById(R.id.currentdate);
        listView = (ListView) view.findViewById(R.id.listView_Info_List);

        startYear = String.valueOf(today.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1. The one-character check pads the same way
        // padNumber does, e.g. 3 becomes "03".
        startMonth = String.valueOf(today.get(Calendar.MONTH) + 1);
        startMonth = startMonth.length() == 1 ? "0" + startMonth : startMonth;
        startDay = String.valueOf(today.get(Calendar.DAY_OF_MONTH));
        startDay = startDay.length() == 1 ? "0" + startDay : startDay;

        endYear = String.valueOf(today.get(Calendar.YEAR));
        endMonth = String.valueOf(today.get(Calendar.MONTH) + 1);
        endMonth = endMonth.length() == 1 ? "0" + endMonth : endMonth;
        endDay = String.valueOf(today.get(Calendar.DAY_OF_MONTH));
        endDay = endDay.length() == 1 ? "0" + endDay : endDay;


        startDateKey = DateUtils.getTodayCompact();
        endDateKey = DateUtils.getTodayCompact();
        loadCounts(userId, compId, "", startDateKey, endDateKey, "");

        searchButton = (Button) view.findViewById(R.id.search_btn);
        searchButton.setOnClickListener(new SearchButtonListener(this));

        return view;
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Zero-pads values below 10 to two characters: 7 gives "07" and 12 gives "12".
     */
    public static String padNumber(int day) {
        return day < 10 ? "0" + day : "" + day;
    }

    public final void loadCounts(String userID, String compID, String departmentId, String startTime, String endTime, String key) {
        // The fragment must be attached here, because the dialog is built on getActivity().
        pd = CustomProgressDialog.createDialog(getActivity());
        pd.show();
        CountsLoadThread loadTread = new CountsLoadThread(this, userID, compID, departmentId, startTime, endTime, key);
        loadTread.start();
    }

    /**
     * The same listener serves both pickers, and pickingMode tells it which parts to write.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DateSetCallback(this);

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles RESULT_OK from any request code. countItems is cleared first because the
        // result handler appends to it.
        switch (resultCode) {
            case Activity.RESULT_OK:
                countItems.clear();
                // Reloads the last submitted range, not the picker's current parts.
                loadCounts(userId, compId, "", startDateKey, endDateKey, "");
                break;
        }


    }
}
