/*
 * Shows a paged meeting list in an XListView and loads each page on a background thread.
 * onCreateView wires the views, opens the AppDatabaseHelper and loads the current page. loadPage
 * turns the company and user ids, the date bounds and the search key into a JSON request with a
 * paging object and passes it to requestPage. Rows live in meetingList as maps keyed by column
 * names, and MeetingAdapter draws them. When a launched screen returns RESULT_OK, onActivityResult
 * either marks a row's state or starts MeetingSignalLoadThread.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MeetingListFragment extends Fragment implements XListView.IXListViewListener {
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.meeting, null);
		searchButton = (Button)v.findViewById(R.id.search_btn);
		currentDateView = (TextView)v.findViewById(R.id.currentdate);
		Date currentDateTime = new Date();
		// FULL date style in the device's default locale, shown above the list.
		String currentDateStr = DateFormat.getDateInstance(DateFormat.FULL).format(currentDateTime);
		currentDateView.setText(currentDateStr);
		// session has to be set before loadPage runs below, because loadPage reads the company and
		// user ids from it.
		session = new AppDatabaseHelper(getActivity());
		listView = (XListView)v.findViewById(R.id.sharelists);
		listView.setPullLoadEnable(true);
		// Only load-more is switched on; pulling to refresh is off and onRefresh is empty.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		// On first creation currentPage is 1, set by the constructor.
		loadPage(currentPage);
		searchButton.setOnClickListener(new RefreshClickListener(this));
		return v;
	}
	
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}
	
	public void bindAdapter() {
		adapter = new MeetingAdapter(getActivity());
		listView.setAdapter(adapter);
	}
	
	/**
	 * Shows a progress dialog before the request is built; nothing in this method dismisses it.
	 */
	public void loadPage(int pageNo) { //load the page with the given page number.
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.show();
		// load meetings of the page based on the filter condition.
		Map condition = new HashMap();
		String s = session.getUserInfo().getCompId();
		condition.put("compId", s);
		s = session.getUserInfo().getUserId();
		condition.put("empId", s);
		condition.put("in_start_time", startTime);
		condition.put("in_end_time", endTime);
		condition.put("in_key", searchKey);
		condition.put("sqlType", "sql");
		condition.put("sqlKey", "sql_meeting_list_client");
		String jsonString = JsonTool.maptojson(condition);
		condition.clear();
		// Drops the last character, which is the closing brace of the object maptojson returned.
		// For pageNo 2 the request then ends with
		// ,"page":{"currentPage":2,"pageRecordCount":"10"}}, where the page is a number and the
		// record count is a string.
		jsonString = jsonString.substring(0, jsonString.length() - 1);
		// append the paging object before the closing brace
		jsonString =  (new StringBuilder(String.valueOf(jsonString))).append(",\"page\":{\"currentPage\":").append(pageNo).append(",\"pageRecordCount\":\"10\"}}").toString();
		requestPage(jsonString, 0);
	}
	
	/**
	 * Each call starts its own MeetingListLoadThread with the JSON and action type, so two quick
	 * calls run side by side.
	 */
	public void requestPage(final String json, final int actionType) {
		(new MeetingListLoadThread(this, json, actionType)).start();
	}

	/**
	 * Ends both the refresh and load-more animations and sets the refresh time label to 刚刚.
	 * Because it is static, it takes the fragment as a parameter.
	 */
	static void onLoad(MeetingListFragment fragment) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime("刚刚");
	}
	
	/**
	 * Posts a LoadMoreTask with a 200 ms delay through handler, the MeetingListHandler made in the
	 * constructor.
	 */
	public void onLoadMore() {
		handler.postDelayed(new LoadMoreTask(this), 200L);
	}
	
	/**
	 * Pads to two digits: 7 gives 07 and 12 gives 12. Only values below 10 get a leading zero, so
	 * -3 gives 0-3.
	 */
	public static String twoDigits(int i) {
		return i >= 10 ? (new StringBuilder()).append(i).toString() : (new StringBuilder("0")).append(i).toString();
	}

	public void onRefresh() {	}	

	/**
	 * Builds a new dialog on every call, and searchDialog, startDateView, endDateView, keywordEdit
	 * and submitButton are reassigned from the new layout. Those fields therefore always refer to
	 * the most recently shown dialog.
	 */
	static void showSearchDialog(MeetingListFragment fragment) {
		View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.vacationchecksearch, null);
		fragment.searchDialog = new Dialog(fragment.getActivity(), R.style.transparentFrameWindowStyle);
		// Full width and a height fitted to
		// the content.
		fragment.searchDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = fragment.searchDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// show the dialog at the bottom of the screen, full width
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.x = 0;
		attributes.y = fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		fragment.startDateView = (TextView)view.findViewById(R.id.startdate);
		fragment.endDateView = (TextView)view.findViewById(R.id.enddate);
		fragment.keywordEdit = (EditText)view.findViewById(R.id.editText_key);
		fragment.keywordEdit.setHint("请输入会议名称");
		fragment.submitButton = (Button)view.findViewById(R.id.button_submit);
		// The confirm button, the backdrop layout and both date fields each get a listener that
		// holds this fragment and reads the fields set above.
		fragment.submitButton.setOnClickListener(new SearchConfirmClickListener(fragment));
		((LinearLayout)view.findViewById(R.id.layout)).setOnClickListener(new DialogCancelListener(fragment));
		fragment.startDateView.setOnClickListener(new StartDateClickListener(fragment));
		fragment.endDateView.setOnClickListener(new EndDateClickListener(fragment));
		// The attributes object was edited in place above. This call applies those edits to the
		// dialog window before it is shown.
		fragment.searchDialog.onWindowAttributesChanged(attributes);
		fragment.searchDialog.setCanceledOnTouchOutside(true);
		fragment.searchDialog.show();
	}
 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// RESULT_OK carries a VIEW_ID. Only the first matching row becomes state 00B, and the
		// list redraws even when no row matched.
		case 1:
			getActivity();
			if (resultCode == Activity.RESULT_OK) {
			  String view_id = data.getStringExtra("view_id");
			  for (int i = 0; i < meetingList.size(); i++) {
				if (!meetingList.get(i).get("VIEW_ID").equals(view_id))
				  continue;
					meetingList.get(i).put("STATE", "00B");
					break;
			  	}
				  adapter.notifyDataSetChanged();
			}
			break;
		// Reads the same ID and pos extras that FinishClickListener puts on its RESULT_OK intent.
		// pos falls back to 0 when the extra is absent.
		case 2:
			getActivity();
			if (resultCode == Activity.RESULT_OK) {
			  String view_id = data.getStringExtra("ID");
			  int pos = data.getIntExtra("pos", 0);
			  (new MeetingSignalLoadThread(this, view_id, pos)).start();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Draws meetingList rows. The count and items come straight from that list, and the row
	 * position doubles as the item id.
	 */
	final class MeetingAdapter extends BaseAdapter {
		final MeetingListFragment fragment = MeetingListFragment.this;
		public Object getItem(int position) {
			return (Map)meetingList.get(position);
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(final int position, View convertView, final ViewGroup parent) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			final ViewHolder holder;
			// A new row inflates the layout and caches its views in a ViewHolder tag, while a
			// recycled row reuses the cached views. Every view below is therefore set on each
			// call, so nothing carries over from the row's previous use.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.meeting_item, null);
				holder.meetLayout = (LinearLayout)convertView.findViewById(R.id.meet);
				holder.stateLayout = (LinearLayout)convertView.findViewById(R.id.state);
				holder.timeView = (TextView)convertView.findViewById(R.id.time);
				holder.praiseView = (TextView)convertView.findViewById(R.id.praise);
				holder.signStateView = (TextView)convertView.findViewById(R.id.sign_state);
				holder.titleView = (TextView)convertView.findViewById(R.id.title);
				holder.signButton = (Button)convertView.findViewById(R.id.sign);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			// A missing text field is shown as an empty string.
			String meetName = meetingList.get(position).get("MEETING_NAME") == null ? "" : (String)meetingList.get(position).get("MEETING_NAME");
			String startDate = meetingList.get(position).get("START_DATE") == null ? "" : (String)meetingList.get(position).get("START_DATE");
			String signState = meetingList.get(position).get("TIMECARDLOG_STATE") == null ? "" : (String)meetingList.get(position).get("TIMECARDLOG_STATE");
			// A missing numeric field counts as 0; otherwise it is cast from Double, so the rows
			// must hold numbers as Double values.
			int effective = meetingList.get(position).get("EFFECTIVE") == null ? 0 : ((Double)meetingList.get(position).get("EFFECTIVE")).intValue();
			int praiseCount = meetingList.get(position).get("PRAISE_COUNT") == null ? 0 : ((Double)meetingList.get(position).get("PRAISE_COUNT")).intValue();
			int effCount = meetingList.get(position).get("EFF_COUNT") == null ? 0 : ((Double) meetingList.get(position).get("EFF_COUNT")).intValue();
			if (meetingList.get(position).get("SET_ID") != null)
				meetingList.get(position).get("SET_ID");
			if (praiseCount > 0)
				holder.praiseView.setVisibility(View.VISIBLE);
			else
				holder.praiseView.setVisibility(View.GONE);
			holder.titleView.setText(meetName);
			holder.timeView.setText((new StringBuilder("召开时间:")).append(startDate).toString());
			holder.signStateView.setText(signState);
			// 迟到 and 未签到 each get their own color, and any other state gets a third.
			if ("迟到".equals(signState))
				holder.signStateView.setTextColor(0xffde1803);
			else if ("未签到".equals(signState))
				holder.signStateView.setTextColor(0xff7943f4);
			else
				holder.signStateView.setTextColor(0xff548b40);
			// EFFECTIVE above 0 draws the row as active. The sign button replaces the state layout
			// only when FLAG is empty and EFF_COUNT is above 0. For example, EFFECTIVE 1.0 with no
			// FLAG and EFF_COUNT 2.0 shows the button, while the same row with FLAG 迟到 shows the
			// state layout.
			if (effective > 0) {
				String flag = meetingList.get(position).get("FLAG") == null ? "" : (String)meetingList.get(position).get("FLAG");
				if ("".equals(flag) && effCount > 0) {
					holder.stateLayout.setVisibility(View.GONE);
					holder.signButton.setVisibility(View.VISIBLE);
				} else {
					holder.stateLayout.setVisibility(View.VISIBLE);
					holder.signButton.setVisibility(View.GONE);
					// The text stays the TIMECARDLOG_STATE value while the color follows FLAG
					// instead.
					holder.signStateView.setText(signState);
					if ("迟到".equals(flag))
						holder.signStateView.setTextColor(0xffde1803);
					else if ("未签到".equals(flag))
						holder.signStateView.setTextColor(0xff7943f4);
					else
						holder.signStateView.setTextColor(0xff548b40);
				}
				Drawable drawable = getResources().getDrawable(R.drawable.speech);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.praiseView.setCompoundDrawables(drawable, null, null, null);
				holder.praiseView.setTextColor(0xffd17406);
				holder.timeView.setTextColor(0xff212121);
				holder.titleView.setTextColor(0xff212121);
			} else {
				// Inactive rows always show the state layout and use the dark speech icon with
				// grey text.
				holder.stateLayout.setVisibility(View.VISIBLE);
				holder.signButton.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(R.drawable.speech_dark);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.praiseView.setCompoundDrawables(drawable, null, null, null);
				holder.praiseView.setTextColor(0xff949596);
				holder.timeView.setTextColor(0xff949596);
				holder.titleView.setTextColor(0xff7b7b7c);
			}
			// New listeners are created on every bind, so a recycled row acts on its current
			// position.
			holder.signButton.setOnClickListener(new OpenSignActivityListener(this, position));
			holder.praiseView.setOnClickListener(new SurveyClickListener(this, position));
			holder.meetLayout.setOnClickListener(new OpenDetailClickListener(this, position));
			return convertView;
		}
		
		public int getCount() {
			return meetingList.size();
		}
		
		private Context context;
		
		final class ViewHolder {

			LinearLayout stateLayout;
			LinearLayout meetLayout;
			TextView signStateView;
			TextView titleView;
			TextView praiseView;
			TextView timeView;
			Button signButton;

			private ViewHolder() {
			}
		}
		
		public MeetingAdapter(Context context) {
			this.context = context;
		}

	}

	
	/**
	 * Supplies the user's company and user ids for every page request.
	 */
	AppDatabaseHelper session;
	XListView listView;
	/**
	 * One map per meeting, keyed by column names such as VIEW_ID, STATE, MEETING_NAME and
	 * EFFECTIVE.
	 */
	List<Map<String, Object>> meetingList;
	int currentPage;
	int totalPages;
	/**
	 * Sent as in_start_time and in_end_time; the constructor sets their defaults.
	 */
	String startTime;
	String endTime;
	private Button searchButton;
	private TextView currentDateView;
	Dialog searchDialog;
	EditText keywordEdit;
	TextView startDateView;
	TextView endDateView;
	Button submitButton;
	CustomProgressDialog progressDialog;
	String searchKey;
	String filterType;
	String filterState;
	String filterOrg;
	String filterName;
	MeetingAdapter adapter;
	Handler handler;
	String filterFlag;
	String filterSort;
	int selectedIndex;
	Calendar calendar;
	DatePickerDialog.OnDateSetListener dateSetListener;

	    //Constructor
		public MeetingListFragment() {
			// These defaults are what the first loadPage sends: page 1, the constructor's date
			// bounds and an empty key.
			handler = new MeetingListHandler(this);
			progressDialog = null;
			listView = null;
			meetingList = new ArrayList();
			currentPage = 1;
			totalPages = 1;
			startTime = "20110101";
			endTime = "20990101";
			searchKey = "";
			selectedIndex = -1;
			calendar = Calendar.getInstance(Locale.CHINA);
			dateSetListener = new DateRangePickerListener(this);
		}
		
}
