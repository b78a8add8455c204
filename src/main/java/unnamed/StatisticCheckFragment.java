/*
 * Builds an attendance statistics screen: a chart layout plus a filter dialog holding a date
 * field, department and shift lists and a submit button. onCreateView reads the user and company
 * ids from the local database, wires the helper listener classes to the views, fills in today's
 * date and starts the first load through loadStats. Each load method shows a progress dialog and
 * starts a loader that is handed this fragment. The loaders and listeners therefore share this
 * fragment's package-visible fields: ids, selected indexes, counts and views. The inner adapters
 * render shift and department name lists, and per-department percentage bars built from row maps.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyListViewForScorllView;
import com.android.orderlier0.ui.R;
import com.github.mikephil.charting.charts.PieChart;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StatisticCheckFragment extends Fragment {
	View chartView;
	private View searchView;

	// 日期选择
	private Calendar selectedCalendar = null;
	private String searchDate = "";

	// 班次是否被选中
	int classIndex = -1;

	// 部门是否被选中
	int depIndex = -1;
	private String selectedDepName = "";
	private String selectedClassName = "";

	// 要查询获取的班次ID
	String selectedClass = "";
	List<String> classList = null;

	// 要查询的班次名字
	List<String> classNames;

	/**
	 * selectFirstClass takes its first entry as the default selectedClass; a null or empty list
	 * leaves selectedClass as "", which SubmitClickListener2 rejects.
	 */
	List<String> depList = null;

	// 要查询的部门名字
	List<String> depNames;

	private AppDatabaseHelper dbHelper;

	// 登陆用户资料数据
	PubDataList userData;
	PubDataList classData;

	PubDataList depData;
	String userId;
	String compId;
	// 最近点选的班次ID（ShiftItemClickListener2写入）
	String companyId;
	String queryText;

	int fetchCount = 0;
	int fetchTotal = 0;
	boolean changed = false;

	String selectedDate = "";
	boolean firstLoad = true;
	/**
	 * Starts as "0" rather than empty, so SubmitClickListener2's department check passes before
	 * any department is picked.
	 */
	String selectedDepId = "0";
	List<Map<String, Object>> depRows = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> classRows = new ArrayList<Map<String, Object>>();

	TextView companyNameView;
	TextView employeeCountView;

	int totalCount = 0;
	int okCount = 0;
	int errorCount = 0;
	int leaveCount = 0;
	int earlyCount = 0;
	int noXbCount = 0;
	int noSignCount = 0;
	TextView dateText;
	TextView classNameView;
	Button searchBtn;
	MyListViewForScorllView checkListView;
	ListView depListView;
	ListView classListView;
	String tag = "Statistic_Check_New_Activity";
	CustomProgressDialog progressDialog = null;

	PieChart pieChart;

	// 筛选条件对话框
	Dialog searchDialog;

	Handler handler;

	/**
	 * Set once when the fragment is created; DatePickerClickListener presets the picker from it,
	 * so the picker opens on this day rather than on the date last picked.
	 */
	Calendar nowCalendar = Calendar.getInstance(Locale.CHINA);
	String year;
	String month;
	String day;
	Button submitBtn;
	CustomProgressDialog classProgressDialog;
	LinearLayout searchLayout;
	private RelativeLayout leaveLayout;
	private Button freeSignBtn;
	LinearLayout companyInfoProgress;
	LinearLayout companyInfo;
	LinearLayout emptyLayout;
	LinearLayout timeLayout;
	LinearLayout depInfoProgress;

	/**
	 * 选择具体日期时间，主要用于搜索
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both layouts are inflated without a parent; chartView becomes the fragment's view and
		// searchView becomes the filter dialog's content.
		chartView = inflater.inflate(R.layout.statistic_check_chart, null);
		searchView = getActivity().getLayoutInflater().inflate(
				R.layout.statistic_check_search, null);
		// The user and company ids are read once here and the helper is closed right after, so
		// every later load reuses these cached fields.
		dbHelper = new AppDatabaseHelper(getActivity());
		userId = dbHelper.getUserInfo().getUserId();
		compId = dbHelper.getUserInfo().getCompId();
		dbHelper.close();
		firstLoad = true;
		searchBtn = (Button) chartView.findViewById(R.id.search_btn);
		searchBtn.setText("筛选");
		// The filter button only opens the dialog; SearchClickListener5 attaches the dialog's own
		// listeners each time it is shown.
		searchBtn.setOnClickListener(new SearchClickListener5(this));

		freeSignBtn = (Button) chartView.findViewById(R.id.freesign_btn);
		freeSignBtn.setOnClickListener(new FreeListClickListener(this));

		classListView = (ListView) searchView
				.findViewById(R.id.listView_class);

		depListView = (ListView) searchView.findViewById(R.id.listView_dep);
		dateText = (TextView) searchView
				.findViewById(R.id.editText_search_date);
		// 选择日期
		dateText.setOnClickListener(new DatePickerClickListener(this));
		submitBtn = (Button) searchView.findViewById(R.id.button_submit);
		searchLayout = (LinearLayout) searchView.findViewById(R.id.layout);

		// The filter dialog is built once per view creation and reused. SearchClickListener5 only
		// shows it, while SubmitClickListener2 or DialogCancelListener3 cancel it.
		searchDialog = new Dialog(getActivity(),
				R.style.transparentFrameWindowStyle);
		searchDialog.setContentView(searchView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Window window = searchDialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();

		// An x of 0, full width and a y offset equal to the display height push the dialog down
		// toward the bottom of the screen.
		wl.x = 0;
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		// 设置显示位置
		searchDialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		searchDialog.setCanceledOnTouchOutside(true);

		classNameView = (TextView) chartView
				.findViewById(R.id.textView_class_name);

		// Today's date in yyyy-MM-dd form, the same shape DateSetListener writes, because
		// SubmitClickListener2 reads this text back as the query date.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		String nowdate = simpleDateFormat.format(date);

		dateText.setText(nowdate);
		classNameView.setText(nowdate);
		leaveLayout = (RelativeLayout) chartView
				.findViewById(R.id.relativeLayout_leave);

		checkListView = (MyListViewForScorllView) chartView
				.findViewById(R.id.listView_Check_List);
		companyInfoProgress = (LinearLayout) chartView
				.findViewById(R.id.linearLayout_company_info_progress);
		companyInfo = (LinearLayout) chartView
				.findViewById(R.id.linearLayout_company_info);
		depInfoProgress = (LinearLayout) chartView
				.findViewById(R.id.linearLayout_dep_info_progress);

		companyInfoProgress.setVisibility(View.VISIBLE);
		companyInfo.setVisibility(View.GONE);
		depInfoProgress.setVisibility(View.VISIBLE);
		checkListView.setVisibility(View.GONE);
		companyNameView = (TextView) chartView
				.findViewById(R.id.textView_company_name);
		employeeCountView = (TextView) chartView
				.findViewById(R.id.textView_employee_count);

		// Assigned before the loadStats call at the end of this method, so it is already set when
		// the loader started with this fragment runs.
		handler = new StatMessageHandler(this);
		// The second visibility pass overrides the first: all three progress and info blocks and
		// the check list are hidden when the view is returned.
		companyInfoProgress.setVisibility(View.GONE);
		companyInfo.setVisibility(View.GONE);
		depInfoProgress.setVisibility(View.GONE);

		checkListView.setVisibility(View.GONE);
		loadStats(compId, userId);
		return chartView;
	}

	/**
	 * 加载一天的签到签退详细记录
	 */
	public void loadDailyDetail(String depId, String userId, String compId,
			String date, String classId) {

		companyInfoProgress.setVisibility(View.GONE);
		companyInfo.setVisibility(View.GONE);
		// Each call replaces the progressDialog reference with a new dialog without dismissing the
		// old one; loadStats shows this same field again if it is hidden.
		progressDialog = CustomProgressDialog
				.createDialog(StatisticCheckFragment.this.getActivity());
		progressDialog.show();
		new CheckInfoLoader(this, depId, userId, compId, date, classId).start();
	}

	public void loadDepDetail(String depId, String userId, String compId,
			String date, String classId) {

		depInfoProgress.setVisibility(View.GONE);
		checkListView.setVisibility(View.GONE);

		// Uses its own classProgressDialog field, so when SubmitClickListener2 calls
		// loadDailyDetail and then this method, the two dialogs exist independently.
		classProgressDialog = CustomProgressDialog
				.createDialog(StatisticCheckFragment.this.getActivity());
		classProgressDialog.show();
		new SubCheckInfoLoader(this, depId, userId, compId, date, classId)
				.start();
	}

	/**
	 * Shows a new dialog in the shared progressDialog field, overwriting the previous reference,
	 * and starts DepsForCheckLoader for the given user and company.
	 */
	public void loadDepStats(String userId, String companyId) {
		progressDialog = CustomProgressDialog
				.createDialog(StatisticCheckFragment.this.getActivity());
		progressDialog.show();
		new DepsForCheckLoader(this, userId, companyId).start();
	}

	/**
	 * Keeps a single progress dialog: a hidden one is shown again, a showing one is left alone,
	 * and a new one is created only when none exists yet. The loader receives userId before orgId,
	 * the reverse of this method's parameter order.
	 */
	public void loadStats(String orgId, String userId) {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		} else if (progressDialog == null) {
			progressDialog = CustomProgressDialog
					.createDialog(StatisticCheckFragment.this.getActivity());
			progressDialog.show();
		}
		new ScheduleListLoader(this, userId, orgId).start();
	}

	/**
	 * Row view holder kept in the row's tag, so recycled rows skip the findViewById lookups.
	 */
	final class DailyClassHolder {
		TextView nameView;
		LinearLayout sideLayout;
		ImageView okImage;
	}

	/**
	 * Same fields as DailyClassHolder, used by ClassItemAdapter.
	 */
	final class ClassItemHolder {
		TextView nameView;
		LinearLayout sideLayout;
		ImageView okImage;
	}

	/**
	 * Lists plain name strings. The row whose position equals the fragment's classIndex gets the
	 * touched background, so the initial -1 highlights no row, and the highlight only moves when
	 * rows are redrawn.
	 */
	final class DailyClassAdapter extends BaseAdapter {
		// 填充数据源
		List<String> items;
		private Context context;
		DailyClassHolder holder = null;

		// 构造函数，初始化
		public DailyClassAdapter(Context context, List<String> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.statistic_check_daily_class_item, null);
				holder = new DailyClassHolder();

				holder.nameView = (TextView) convertView
						.findViewById(R.id.purposeitem);
				holder.sideLayout = (LinearLayout) convertView
						.findViewById(R.id.sign_history_side_item);
				holder.okImage = (ImageView) convertView
						.findViewById(R.id.imageView_ok);
				convertView.setTag(holder);
			} else {
				holder = (DailyClassHolder) convertView.getTag();
			}
			// Both branches set the background, so a recycled row never keeps another position's
			// highlight.
			if (classIndex == position) {

				holder.sideLayout
						.setBackgroundResource(R.drawable.list_bg_touch);
			} else {
				holder.sideLayout.setBackgroundResource(R.drawable.item_no_line);
			}
			holder.nameView.setText(items.get(position));
			return convertView;
		}
	}

	/**
	 * Uses the same row layout as DailyClassAdapter, but the highlight follows depIndex instead of
	 * classIndex.
	 */
	final class ClassItemAdapter extends BaseAdapter {
		// 填充数据源
		List<String> items;
		private Context context;
		ClassItemHolder holder = null;

		// 构造函数，初始化
		public ClassItemAdapter(Context context, List<String> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.statistic_check_daily_class_item, null);
				holder = new ClassItemHolder();

				holder.nameView = (TextView) convertView
						.findViewById(R.id.purposeitem);
				holder.sideLayout = (LinearLayout) convertView
						.findViewById(R.id.sign_history_side_item);
				holder.okImage = (ImageView) convertView
						.findViewById(R.id.imageView_ok);
				convertView.setTag(holder);
			} else {
				holder = (ClassItemHolder) convertView.getTag();
			}
			if (depIndex == position) {

				holder.sideLayout
						.setBackgroundResource(R.drawable.list_bg_touch);
			} else {
				holder.sideLayout.setBackgroundResource(R.drawable.item_no_line);
			}
			holder.nameView.setText(items.get(position));
			return convertView;
		}
	}

	/**
	 * Fixes a ListView's height so it shows every row at once: the sum of each row's measured
	 * height plus one divider between each pair of rows. For example, three 40px rows with a 2px
	 * divider give 120 + 2×2 = 124px. A null adapter leaves the layout unchanged.
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		} else {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// Passing null as convertView inflates a fresh row for each position, and
				// measure(0, 0) asks for the row's unconstrained size.
				View listItem = listAdapter.getView(i, null, listView);
				// 测量子项
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight = totalHeight + listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = (totalHeight + listView.getDividerHeight()
					* (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	/**
	 * 首次加载时默认选中第一个班次；没有班次时不选
	 */
	public static void selectFirstClass(StatisticCheckFragment fragment) {
		// Takes the first entry of depList as selectedClass; a null or empty list resets it to "",
		// which blocks SubmitClickListener2 until a choice is made.
		if (fragment.depList != null && !fragment.depList.isEmpty()) {
			fragment.selectedClass = fragment.depList.get(0);
		} else {
			fragment.selectedClass = "";
		}
	}

	/**
	 * 不足两位时前补0
	 */
	public static String padTwo(int value) {
		// Only values below 10 get a leading zero: 3 gives "03", 12 stays "12", and a four-digit
		// year passes through unchanged.
		if (value < 10) {
			return "0" + value;
		} else {
			return value + "";
		}
	}

	/**
	 * Holds one department row's name view, count line and six bar-segment views.
	 */
	final class DepStatHolder {
		TextView depNameView;
		TextView depCountView;
		TextView noPercentView;
		TextView noXbPercentView;
		TextView okPercentView;
		TextView leavePercentView;
		TextView earlyPercentView;
		TextView noXbPercentExtraView;
	}

	/**
	 * Renders each row map as one department: a header line, then a horizontal bar of six segments
	 * whose layout weights are their rounded percentages of the department's staff.
	 */
	final class DepStatAdapter extends BaseAdapter {

		final StatisticCheckFragment fragment = StatisticCheckFragment.this;
		Context context;
		/**
		 * 数据源
		 */
		List<Map<String, Object>> rows;
		DepStatHolder holder = null;

		public DepStatAdapter(Context context, List<Map<String, Object>> rows) {
			this.context = context;
			this.rows = rows;
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater.from(context);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.statistic_check_item,
						null);
				holder = new DepStatHolder();
				holder.depNameView = (TextView) convertView
						.findViewById(R.id.textView_dep_name);
				holder.depCountView = (TextView) convertView
						.findViewById(R.id.textView_dep_count);
				holder.noPercentView = (TextView) convertView
						.findViewById(R.id.textView_no_percent);
				holder.noXbPercentView = (TextView) convertView
						.findViewById(R.id.textView_irregular_percent);
				holder.okPercentView = (TextView) convertView
						.findViewById(R.id.textView_ok_percent);
				holder.leavePercentView = (TextView) convertView
						.findViewById(R.id.textView_leave_percent);
				holder.earlyPercentView = (TextView) convertView
						.findViewById(R.id.textView_early_percent);
				holder.noXbPercentExtraView = (TextView) convertView
						.findViewById(R.id.textView_no_percent_xb);

				convertView.setTag(holder);
			} else {
				holder = (DepStatHolder) convertView.getTag();
			}

			// A missing NAME shows as empty text.
			holder.depNameView.setText((rows.get(position).get("NAME") == null) ? ""
					: rows.get(position).get("NAME").toString());

			// Each count is cast from Double and truncated to int. A missing key counts as 0, and
			// a value of any other type throws ClassCastException.
			int allCount = (rows.get(position).get("ALLCOUNT") == null) ? 0
					: (int) (0 + (Double) rows.get(position).get("ALLCOUNT"));

			int notCheckedIn = (rows.get(position).get("CHECK_NO_SB") == null) ? 0
					: (int) (0 + (Double) rows.get(position).get("CHECK_NO_SB"));

			int lateCount = (rows.get(position).get("CHECK_ERROR") == null) ? 0
					: (int) (0 + (Double) rows.get(position).get("CHECK_ERROR"));

			int okCount = (rows.get(position).get("CHECK_OK") == null) ? 0
					: (int) (0 + (Double) rows.get(position).get("CHECK_OK"));

			int leaveCount = (rows.get(position).get("LEAVE") == null) ? 0
					: (int) (0 + (Double) rows.get(position).get("LEAVE"));

			int notCheckedOut = (rows.get(position).get("CHECK_NO_XB") == null) ? 0
					: (int) (0 + (Double) rows.get(position).get("CHECK_NO_XB"));

			int earlyLeaveCount = (rows.get(position).get("CHECK_EARLY") == null) ? 0
					: (int) (0 + (Double) rows.get(position).get("CHECK_EARLY"));

			int lateCountApp = (rows.get(position).get("CHECK_ERROR_APP") == null) ? 0
					: (int) (0 + (Double) rows.get(position).get("CHECK_ERROR_APP"));

			int earlyCountApp = (rows.get(position).get("CHECK_EARLY_APP") == null) ? 0
					: (int) (0 + (Double) rows.get(position).get("CHECK_EARLY_APP"));
			int totalCount = (rows.get(position).get("SCHEDULENUM") == null) ? 0
					: (int) (0 + (Double) rows.get(position).get("SCHEDULENUM"));
			// The header reads, for example, "共12人   3个班次" for ALLCOUNT 12 and SCHEDULENUM 3.
			StringBuilder sb = new StringBuilder();
			sb.append("共" + allCount + "人");
			sb.append("   " + totalCount + "个班次");
			holder.depCountView.setText(sb.toString());
			// With no fraction digits, each percentage is rounded to a whole number using
			// NumberFormat's default half-even mode: 3 of 8 is 37.5, which formats as "38".
			NumberFormat format = NumberFormat.getInstance();
			format.setMaximumFractionDigits(0);

			// Listeners are reattached on every bind so that a recycled row reports its current
			// position, not the one it was first created for.
			holder.earlyPercentView
					.setOnClickListener(new EarlyLeaveClickListener(this,
							position));
			holder.noPercentView
					.setOnClickListener(new NotCheckedInClickListener(this,
							position));
			// noXbPercentExtraView carries the not-signed-out count (CHECK_NO_XB), while
			// noXbPercentView below carries the late count (CHECK_ERROR); the click listeners
			// follow the same mapping.
			holder.noXbPercentExtraView
					.setOnClickListener(new NotCheckedOutClickListener(this,
							position));
			holder.noXbPercentView
					.setOnClickListener(new LateClickListener(this, position));
			holder.okPercentView.setOnClickListener(new NormalClickListener(
					this, position));

			holder.leavePercentView
					.setOnClickListener(new LeaveClickListener(this, position));

			// Percentages are computed only for a department with staff, which also keeps the
			// divisions below from dividing by zero.
			if (allCount > 0) {
				String notCheckedInPercent = format
						.format((notCheckedIn / (float) allCount) * 100);
				String normalCountPercent = format
						.format(((float) okCount / (float) allCount) * 100);
				String leaveCountPercent = format
						.format(((float) leaveCount / (float) allCount) * 100);
				String earlyLeaveCountPercent = format
						.format(((float) earlyLeaveCount / (float) allCount) * 100);
				String lateCountPercent = format
						.format(((float) lateCount / (float) allCount) * 100);
				String notCheckedOutPercent = format
						.format(((float) notCheckedOut / (float) allCount) * 100);

				// App-side counts, when present, appear in parentheses: lateCount 5, lateCountApp
				// 2 and percent "25" give "5(2)人\n25%".
				String lateCountStr = "";
				if (lateCountApp > 0)
					lateCountStr = lateCount + "(" + lateCountApp + ")人\n"
							+ lateCountPercent + "%";
				else
					lateCountStr = lateCount + "人\n" + lateCountPercent + "%";

				String earlyLeaveCountStr = "";
				if (earlyCountApp > 0)
					earlyLeaveCountStr = earlyLeaveCount + "(" + earlyCountApp
							+ ")人\n" + earlyLeaveCountPercent + "%";
				else
					earlyLeaveCountStr = earlyLeaveCount + "人\n"
							+ earlyLeaveCountPercent + "%";

				holder.noPercentView.setText(notCheckedIn + "人\n"
						+ notCheckedInPercent + "%");
				holder.noXbPercentView.setText(lateCountStr);
				holder.okPercentView.setText(okCount + "人\n"
						+ normalCountPercent + "%");
				holder.leavePercentView.setText(leaveCount + "人\n"
						+ leaveCountPercent + "%");
				holder.earlyPercentView.setText(earlyLeaveCountStr);

				holder.noXbPercentExtraView.setText(notCheckedOut + "人\n"
						+ notCheckedOutPercent + "%");
				// The rounded percent string doubles as the segment's layout weight, so the
				// segments share the row width in proportion, and a segment that rounds to 0 is
				// hidden. For example, 1 of 300 is 0.33%, which formats as "0", so that segment
				// disappears even though its count is 1.
				if (Integer.valueOf(notCheckedInPercent) == 0)
					holder.noPercentView.setVisibility(View.GONE);
				else
					holder.noPercentView.setVisibility(View.VISIBLE);
				holder.noPercentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT, Integer
										.valueOf(notCheckedInPercent)));

				if (Integer.valueOf(lateCountPercent) == 0)
					holder.noXbPercentView.setVisibility(View.GONE);
				else
					holder.noXbPercentView.setVisibility(View.VISIBLE);
				holder.noXbPercentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT, Integer
										.valueOf(lateCountPercent)));

				if (Integer.valueOf(normalCountPercent) == 0)
					holder.okPercentView.setVisibility(View.GONE);
				else
					holder.okPercentView.setVisibility(View.VISIBLE);
				holder.okPercentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT, Integer
										.valueOf(normalCountPercent)));

				if (Integer.valueOf(leaveCountPercent) == 0)
					holder.leavePercentView.setVisibility(View.GONE);
				else
					holder.leavePercentView.setVisibility(View.VISIBLE);
				holder.leavePercentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT, Integer
										.valueOf(leaveCountPercent)));

				if (Integer.valueOf(earlyLeaveCountPercent) == 0)
					holder.earlyPercentView.setVisibility(View.GONE);
				else
					holder.earlyPercentView.setVisibility(View.VISIBLE);
				holder.earlyPercentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT, Integer
										.valueOf(earlyLeaveCountPercent)));

				if (Integer.valueOf(notCheckedOutPercent) == 0)
					holder.noXbPercentExtraView.setVisibility(View.GONE);
				else
					holder.noXbPercentExtraView.setVisibility(View.VISIBLE);
				holder.noXbPercentExtraView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT, Integer
										.valueOf(notCheckedOutPercent)));

			} else {
				// For a department with no staff only the not-signed-in segment shows; the first
				// three views get equal weight 1 and show "0人 0%", the other three are hidden.
				holder.noPercentView.setVisibility(View.VISIBLE);
				holder.noXbPercentView.setVisibility(View.GONE);
				holder.okPercentView.setVisibility(View.GONE);
				holder.leavePercentView.setVisibility(View.GONE);
				holder.earlyPercentView.setVisibility(View.GONE);
				holder.noXbPercentExtraView.setVisibility(View.GONE);
				holder.noPercentView.setText("0人\n0%");
				holder.noXbPercentView.setText("0人\n0%");
				holder.okPercentView.setText("0人\n0%");
				holder.noPercentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT, 1.0f));
				holder.noXbPercentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT, 1.0f));
				holder.okPercentView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT, 1.0f));
			}

			return convertView;
		}

	}
}
