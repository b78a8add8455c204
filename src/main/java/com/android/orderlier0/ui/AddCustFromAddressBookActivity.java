/*
 * Builds a "new customer" screen from contacts the user picked in the address book. onCreate reads
 * that selection, a list of maps passed in the intent extra "list". A non-empty list is shown in a
 * ListView stretched to the full height of its rows, and an empty one hides the contact area. A
 * voice broadcast receiver is registered and a voice service started in onCreate, and both are
 * torn down in onDestroy. Static accessors hand the private fields to the listener, handler and
 * thread classes, which take the activity as an argument. Leaving while edited is true goes
 * through a confirm dialog answered in recClick.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.CallPickerClickListener;
import unnamed.EmptyItemClickListener2;
import unnamed.ExitClickListener3;
import unnamed.LocateClickListener2;
import unnamed.LocationHelper;
import unnamed.PhoneNumberPickerListener;
import unnamed.ResultHandler3;
import unnamed.SaveCustomerThread;
import unnamed.SubmitAddressBookClickListener;
import unnamed.VoiceInputReceiver3;
import unnamed.VoiceToFirstFieldListener;
import unnamed.VoiceToSecondFieldListener;

/**
 * Implementing MyDialog.Receive lets the exit dialog shown in onKeyDown report the user's choice
 * back through recClick.
 */
public class AddCustFromAddressBookActivity extends Activity implements MyDialog.Receive {
	
	private View titleview;
	private EditText custNameEdit; // 客户名称
	private EditText addrEdit; // 客户地址
	private EditText telEdit; // 联系电话
	private EditText faxEdit; // 传真
	private EditText zipcodeEdit; // 邮政编码
	private ImageButton locButton; // 定位
	private ImageButton voiceButton;// 三个地址旁的语音识别按钮
	private ImageButton custVoiceButton;
	private Button backButton; // 返回
	private Button nextButton; // 下一步
	private View line;
	private LinearLayout contactLayout; // 新增联系人区域
	private LinearLayout addContactLayout; // 没用
	private LinearLayout deleteCustLayout; // 删除客户区域
	private ListView contactList; // 联系人列表
	private ContactAdapter contactAdapter; // 联系人列表的Adapter
	private AppDatabaseHelper custHelper; // 数据库的建立
	/**
	 * Replaced in onCreate by the list from the intent. The same object is then given to
	 * ContactAdapter, so the adapter and getCustList see the same entries.
	 */
	private List<Map<String, Object>> custList = new ArrayList<Map<String, Object>>(); // 客户列表
	private LocationHelper locationHelper;
	/**
	 * Set to true in onCreate. While it is true, the back key opens a confirmation dialog instead
	 * of finishing at once.
	 */
	private boolean edited; // 是否编辑标致
	private boolean loading = false;
	private String contactKey;
	private CustomProgressDialog progressDialog = null;
	// 初期化UI进程
	private Handler uiHandler = new ResultHandler3(this);
	/**
	 * Registered for "action.voicesend" in onCreate and unregistered in onDestroy. The two calls
	 * must stay paired, or unregistering fails or the receiver leaks.
	 */
	private BroadcastReceiver voiceReceiver = new VoiceInputReceiver3(this);

	/**
	 * These static accessors give classes outside this one read and write access to the private
	 * fields, through the activity instance they are handed.
	 */
	public static String getContactKey(AddCustFromAddressBookActivity element) {
		return element.contactKey;
	}

	public static EditText getAddrEdit(AddCustFromAddressBookActivity element) {
		return element.addrEdit;
	}

	public static EditText getCustNameEdit(AddCustFromAddressBookActivity element) {
		return element.custNameEdit;
	}

	public static EditText getTelEdit(AddCustFromAddressBookActivity element) {
		return element.telEdit;
	}

	public static EditText getFaxEdit(AddCustFromAddressBookActivity element) {
		return element.faxEdit;
	}

	public static EditText getZipcodeEdit(AddCustFromAddressBookActivity element) {
		return element.zipcodeEdit;
	}

	public static void setLocationHelper(AddCustFromAddressBookActivity element, LocationHelper locationHelper) {
		element.locationHelper = locationHelper;
	}

	public static LocationHelper getLocationHelper(AddCustFromAddressBookActivity element) {
		return element.locationHelper;
	}

	public static AppDatabaseHelper getCustHelper(AddCustFromAddressBookActivity element) {
		return element.custHelper;
	}

	public static CustomProgressDialog getProgressDialog(AddCustFromAddressBookActivity element) {
		return element.progressDialog;
	}

	public static void setProgressDialog(AddCustFromAddressBookActivity element, CustomProgressDialog dialog) {
		element.progressDialog = dialog;
	}

	public static List getCustList(AddCustFromAddressBookActivity element) {
		return element.custList;
	}

	public static boolean isEdited(AddCustFromAddressBookActivity element) {
		return element.edited;
	}

	public static Handler getUiHandler(AddCustFromAddressBookActivity element) {
		return element.uiHandler;
	}

	@Override
	/**
	 *  调用的主函数
	 */
	protected void onCreate(Bundle savedInstanceState){
		// 实例化
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups find
		// nothing.
		setContentView(R.layout.addcust);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		// The receiver is registered before the voice service starts, so a voice result broadcast
		// right after start-up is not missed.
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("action.voicesend");
		this.registerReceiver(voiceReceiver, intentFilter);
		startService(new Intent("getItaService")); // 语音服务开启
		titleview = findViewById(R.id.title_view);
		// The title buttons are looked up inside the title view because they belong to that
		// included title bar.
		nextButton = (Button) titleview.findViewById(R.id.btn_next); // 下一步按钮
		backButton = (Button) titleview.findViewById(R.id.btn_back); // 返回按钮
		backButton.setOnClickListener(new ExitClickListener3(this)); // 返回按钮Listener
		custHelper = new AppDatabaseHelper(this); // 数据库实例化

		// 接收从父页面传送来的联系人数据
		custList = (List<Map<String, Object>>) getIntent().getSerializableExtra(
				"list");

		custNameEdit = (EditText) findViewById(R.id.custname_edit);
		addrEdit = (EditText) findViewById(R.id.addr_edit);
		telEdit = (EditText) findViewById(R.id.tel_edit);
		faxEdit = (EditText) findViewById(R.id.fax_edit);
		zipcodeEdit = (EditText) findViewById(R.id.zipcode_edit);
		locButton = (ImageButton) findViewById(R.id.loc_btn); // 定位按钮
		voiceButton = (ImageButton) findViewById(R.id.voice_btn); // 地址后的语音识别按钮
		custVoiceButton = (ImageButton) findViewById(R.id.cust_voice_btn);
		line = findViewById(R.id.line);
		contactLayout = (LinearLayout) findViewById(R.id.contact_layout);
		addContactLayout = (LinearLayout) findViewById(R.id.addcontact_layout);
		deleteCustLayout = (LinearLayout) findViewById(R.id.deletecust_layout);
		contactList = (ListView) findViewById(R.id.contactlist);

		// The back button's label doubles as the page title.
		backButton.setText("新增客户"); // 将返回键设置为对应所在页面标题
		nextButton.setText("完成"); // 设置完成键的文字为‘完成’
		edited = true; // 编辑状态设定
		deleteCustLayout.setVisibility(View.GONE); // 删除区域隐藏
		addContactLayout.setVisibility(View.GONE); // 增加区域隐藏

		// 若联系人列表不为空则展示列表
			if (!custList.isEmpty()) {
				contactLayout.setVisibility(View.VISIBLE);
				contactAdapter = new ContactAdapter(this, custList);
				contactList.setAdapter(contactAdapter);
				adjustListViewHeight(contactList);
			} else {
				contactLayout.setVisibility(View.GONE);
			}
		// The listeners receive the activity and reach its fields through the static accessors
		// above.
		nextButton.setOnClickListener(new SubmitAddressBookClickListener(this));
		locButton.setOnClickListener(new LocateClickListener2(this));
		voiceButton.setOnClickListener(new VoiceToFirstFieldListener(this));
		custVoiceButton.setOnClickListener(new VoiceToSecondFieldListener(this));
		contactList.setOnItemClickListener(new EmptyItemClickListener2(this));
	}

	/**
	 * Each call starts a separate SaveCustomerThread, so the save runs off the main thread and
	 * this method returns immediately.
	 */
	public static void saveCustomer(AddCustFromAddressBookActivity element,String userid,String tel){
		SaveCustomerThread saveCustomerThread = new SaveCustomerThread(element,userid,tel);
		saveCustomerThread.start();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			
	} // onActivityResult end

	/**
	 *  监听返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and returns true. Every other key is left to the default
		// handling.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (edited) {
					// recClick finishes the screen only for an orderid of "退出" with type 0.
					MyDialog myDialog = new MyDialog(this, R.style.Theme_dialog,
							"退出", "退出会丢失已经编辑的数据，确定退出吗？", "确定", "取消", null);
					myDialog.setCallfuc(this);
					myDialog.show();
				} else {
					// With nothing edited, the screen closes at once and reports RESULT_OK.
					setResult(RESULT_OK);
					finish();
				}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	} // onKeyDown end

	/** 调整联系人列表的高度
	 * 
	 * @param listView
	 */
	private static void adjustListViewHeight(ListView listView) {
		ListAdapter myListAdapter = listView.getAdapter();
		if (myListAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int size = 0; size < myListAdapter.getCount(); size++) {
			// Passing a null convertView inflates a fresh row for each position, so every row is
			// measured on its own.
			View listItem = myListAdapter.getView(size, null, listView);
			// measure(0, 0) uses UNSPECIFIED for both dimensions, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (myListAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	} // adjustListViewHeight end

	/**
	 *  联系人列表类
	 */
	public static final class ContactAdapter extends BaseAdapter{
		/**
		 * A single holder field is reassigned on every getView call. It only ever refers to the
		 * row currently being bound.
		 */
		ViewHolder holder = null;
		private Context context;
		private List<Map<String, Object>> custList = new ArrayList<Map<String, Object>>();

		public static AddCustFromAddressBookActivity getActivity(ContactAdapter adapter) {
			return adapter.getOuter();
		}

		public ContactAdapter(Context context,
				List<Map<String, Object>> custList) {
			this.context = context;
			this.custList = custList;
		}
		@Override
		public final int getCount() {
			// A null or empty list yields zero rows.
			return (custList != null && !custList.isEmpty()) ? custList.size()
					: 0;
		}
		@Override
		public final Object getItem(int position) {
			// Always returns null. Row data is read by position from custList instead.
			return null;
		}
		@Override
		public final long getItemId(int position) {
			return position;
		}
		@Override
		public final View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.contactitem, null);
				holder = new ViewHolder();
				holder.departName = (TextView) convertView
						.findViewById(R.id.departname);
				holder.personName = (TextView) convertView
						.findViewById(R.id.personname);
				holder.workPosition = (TextView) convertView
						.findViewById(R.id.workposition);
				holder.departItem = (RelativeLayout) convertView
						.findViewById(R.id.departitem);
				holder.personItem = (RelativeLayout) convertView
						.findViewById(R.id.personitem);
				holder.callingIcon = (ImageView) convertView
						.findViewById(R.id.calling);
				holder.sendSmsIcon = (ImageView) convertView
						.findViewById(R.id.sendsms);
				holder.shiftUpIcon = (ImageView) convertView
						.findViewById(R.id.shift_up);
				holder.lineTop = convertView.findViewById(R.id.line_top);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every row hides the department section and shows the person section, so only contact
			// entries are displayed.
			holder.departItem.setVisibility(View.GONE);
			holder.personItem.setVisibility(View.VISIBLE);
			// 联系人列表
			holder.personName.setText((String) custList.get(position).get("CONTACT_NAME"));
			holder.workPosition
					.setText((custList.get(position).get("CUST_POSITION") == null) ? ""
							: (String) custList.get(position)
									.get("CUST_POSITION"));	
			// 电话
			holder.callingIcon.setOnClickListener(new CallPickerClickListener(this,position));
			// 发送消息
			holder.sendSmsIcon.setOnClickListener(new PhoneNumberPickerListener(this,position));
			return convertView;
		} // getView

		/**
		 * The cast succeeds only when the adapter was built with this activity as its context, as
		 * onCreate does.
		 */
		private AddCustFromAddressBookActivity getOuter() {
			return (AddCustFromAddressBookActivity) context;
		}

		final class ViewHolder {
			TextView departName;
			TextView personName;
			TextView workPosition;
			RelativeLayout departItem;
			RelativeLayout personItem;
			ImageView callingIcon;
			ImageView sendSmsIcon;
			ImageView shiftUpIcon;
			View lineTop;
		} // ViewHolder
	} // ContactAdapter

	/**
	 *  退出页面时处理
	 */
	@Override
	public void recClick(String orderid, int type, Map<String, Object> projectInfo) {
		// An orderid of "删除客户" takes no action. Only "退出" with type 0 sets RESULT_OK and closes
		// the screen, and any other type leaves it open.
		if("删除客户".equals(orderid)){		
		}else{
			if ("退出".equals(orderid)) {
				if (type == 0) {
					setResult(RESULT_OK);
					finish();
				}	
		}
		}
	} // recClick

	@Override
	/**
	 *  页面销毁时处理
	 */	
	protected void onDestroy() {
		super.onDestroy();
		// The service and receiver started in onCreate are released here.
		stopService(new Intent("getItaService"));
		unregisterReceiver(voiceReceiver);
	} // onDestroy
} // AddCustFromAddressBookActivity
