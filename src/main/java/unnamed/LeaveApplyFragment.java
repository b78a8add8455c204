/*
 * Builds the leave application screen. It reads the user and company IDs from the local session
 * and wires two collapsible drop-downs, two picker-only date fields and two buttons to small
 * listener classes that act directly on its package-visible fields. Three background threads
 * report to the shared handler, tagged by arg1: 0 for the configuration, 1 for a submission and 2
 * for the unread count. bindAdapters fills both drop-downs from vacationTypes and approvers as
 * they stand when it is called.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LeaveApplyFragment extends Fragment{
	AppDatabaseHelper sessionManager;
	String compId,userId;
	String reason,vacationTypeCode,approverId;
	String startYear,startMonth,startDay,endYear,endMonth,endDay;
	/**
	 * Empty means no accepted date. Otherwise the value is the padded year, month and day joined
	 * with no separator, so plain string comparison orders dates: month "09" sorts before "10",
	 * whereas an unpadded "9" would sort after it.
	 */
	String startTime="",endTime="";
	/**
	 * 0 means the list is collapsed and 1 means expanded. The toggle listeners flip these flags,
	 * and the item-click listeners reset them to 0.
	 */
	int vacationTypeExpanded=0,approverExpanded=0;
	View rootView,vacationTypeDivider,approverDivider;
	/**
	 * Rows are read by key: VACATION_TYPE_NAME and VACATION_TYPE_CODE in vacationTypes, USERNAME
	 * and USER_ID in approvers. Both lists start empty.
	 */
	List<Map<String,Object>> vacationTypes=new ArrayList<Map<String,Object>>();
	List<Map<String,Object>> approvers=new ArrayList<Map<String,Object>>();
	ListView vacationTypeList,approverList;
	private RelativeLayout vacationTypeLayout,approverLayout;
	private Button searchButton;
	Button goWorkButton;
	private TextView currentDateText;
	ImageView vacationTypeArrow,approverArrow;
	EditText vacationTypeText,approverText,reasonEdit,startDateEdit,endDateEdit;
	CustomProgressDialog progressDialog=null;
	/**
	 * onCreateView moves this calendar one day forward, and both date pickers open on it.
	 */
	Calendar calendar=Calendar.getInstance(Locale.CHINA);
	//0：选择开始日期，1：选择结束日期
	int dateTarget=-1;
	private int curYear,curMonth,curDay;
	/**
	 * A single instance serves both pickers, which is why dateTarget must be set before either
	 * dialog opens.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new LeaveDateSetListener(this);
	Handler handler=new LeaveHandler(this);
	@Override  
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.leaveapply, null);
		sessionManager=new AppDatabaseHelper(getActivity());
		userId=sessionManager.getUserInfo().getUserId();
		compId=sessionManager.getUserInfo().getCompId();
		// The shift happens before curYear, curMonth and curDay are read, so those values and the
		// pickers' initial date all come from the shifted calendar.
		calendar.add(Calendar.DATE, 1);
		goWorkButton=(Button)rootView.findViewById(R.id.gowork);
		searchButton=(Button)rootView.findViewById(R.id.search_btn);
		currentDateText=(TextView)rootView.findViewById(R.id.currentdate);
		reasonEdit=(EditText)rootView.findViewById(R.id.comment);
		vacationTypeArrow=(ImageView)rootView.findViewById(R.id.vacationtype_down);
		approverArrow=(ImageView)rootView.findViewById(R.id.checkpers_down);
		
		vacationTypeText=(EditText)rootView.findViewById(R.id.vacationtype_text);
		vacationTypeList=(ListView)rootView.findViewById(R.id.vacationtype_list);
		
		approverText=(EditText)rootView.findViewById(R.id.checkpers_text);
		approverList=(ListView)rootView.findViewById(R.id.checkpers_list);
		
		
		vacationTypeLayout=(RelativeLayout)rootView.findViewById(R.id.vacationtype_layout);
		approverLayout=(RelativeLayout)rootView.findViewById(R.id.checkpers_layout);
		startDateEdit=(EditText)rootView.findViewById(R.id.vacationstart_edit);
		endDateEdit=(EditText)rootView.findViewById(R.id.vacationend_edit);
		
		vacationTypeDivider=rootView.findViewById(R.id.view1);
		approverDivider=rootView.findViewById(R.id.view2);
		curYear=calendar.get(Calendar.YEAR);
		curMonth=calendar.get(Calendar.MONTH);
		curDay=calendar.get(Calendar.DAY_OF_MONTH);
		//默认的开始日期为当前日期的后一天
		startYear=padTwoDigits(curYear);
		// Calendar.MONTH is zero-based, so January's 0 becomes "01". These padded parts fill only
		// the start fields; startTime stays empty until a picker sets it.
		startMonth=padTwoDigits(curMonth+1);
		startDay=padTwoDigits(curDay);
		// TYPE_NULL keeps the soft keyboard closed, so the date fields change only through the
		// picker listeners.
		startDateEdit.setInputType(InputType.TYPE_NULL);
		endDateEdit.setInputType(InputType.TYPE_NULL);
		startDateEdit.setOnFocusChangeListener(new StartDateFocusListener(this));
		endDateEdit.setOnFocusChangeListener(new EndDateFocusListener(this));
		// The progress dialog is shown before the configuration thread starts. A submission later
		// replaces this field with a new dialog.
		progressDialog=CustomProgressDialog.createDialog(getActivity());
		progressDialog.show();
		Date curDate=new Date();
		// This formats today's actual date, not the shifted calendar, in FULL style for the
		// default locale.
		DateFormat df=DateFormat.getDateInstance(DateFormat.FULL);
		String dateStr=df.format(curDate);
		currentDateText.setText(dateStr);
		new ConfigLoadThread(this).start();
		loadUnreadCount();
		//收起展开事件监听
		vacationTypeLayout.setOnClickListener(new VacationTypeToggleListener(this));
		approverLayout.setOnClickListener(new ApproverToggleListener(this));
		//打开请假列表界面
		searchButton.setOnClickListener(new LeaveListOpenListener(this));
		//提交
		goWorkButton.setOnClickListener(new SubmitClickListener8(this));
		return rootView;
	}	
	/**
	 * Called from onCreateView and again from onActivityResult. The reply arrives with arg1 2.
	 */
	private void loadUnreadCount() {
		new UnreadCountThread(this).start();
	}
	/**
	 * Builds a new SimpleAdapter over each list, showing one key per row in R.id.usersignitem. It
	 * then sizes each ListView so that every row shows.
	 */
	public final void bindAdapters() {
		SimpleAdapter vacationTypeAdapter = new SimpleAdapter(getActivity(),
				vacationTypes, R.layout.user_sign_item,
				new String[] { "VACATION_TYPE_NAME" },
				new int[] { R.id.usersignitem });
		vacationTypeList.setAdapter(vacationTypeAdapter);
		setListHeight(vacationTypeList);

		SimpleAdapter approverAdapter = new SimpleAdapter(getActivity(),
				approvers, R.layout.user_sign_item,
				new String[] { "USERNAME" }, new int[] { R.id.usersignitem });
		approverList.setAdapter(approverAdapter);
		setListHeight(approverList);

		vacationTypeList.setOnItemClickListener(new VacationTypeItemClickListener(this));
		approverList.setOnItemClickListener(new ApproverItemClickListener(this));

		// With exactly one approver, that approver is selected automatically using the same steps
		// as ApproverItemClickListener, so the user can submit without opening the list. With zero
		// or several approvers, approverId is left unchanged.
		if (approvers.size() == 1) {
			approverList.setSelection(0);
			approverList.setVisibility(View.GONE);
			approverDivider.setVisibility(View.GONE);
			approverArrow.setImageResource(R.drawable.btn_down);
			approverExpanded = 0;
			approverText.setText((String) approvers.get(0).get("USERNAME"));
			approverId = (String) approvers.get(0).get("USER_ID");
		}
	}
	/**
	 * Sets the ListView's height to the sum of its row heights plus dividers, so no rows are
	 * hidden behind scrolling. It returns early when no adapter is set.
	 */
	private static void setListHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, size = listAdapter.getCount(); i < size; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes an UNSPECIFIED spec, so each row reports its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three rows of 40 px with a 1 px divider give 120 + 2 = 122. Math.max keeps an
		// empty list at 0 instead of subtracting one divider.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	/**
	 * Left-pads values below 10 with a zero: 7 gives "07" and 12 gives "12".
	 */
	public static String padTwoDigits(int value) {
		return value < 10 ? "0" + value : "" + value;
	}
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Request code 1 is the code LeaveListOpenListener uses, so returning RESULT_OK from the
        // leave list reloads the unread count.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 1:
            	loadUnreadCount();
                break;
            }
        }
    }
}
