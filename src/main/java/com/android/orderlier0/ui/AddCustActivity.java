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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AddCustMessageHandler;
import unnamed.AppDatabaseHelper;
import unnamed.CallClickListener3;
import unnamed.ContactClickListener2;
import unnamed.ContactItemClickListener2;
import unnamed.CustInfoLoadThread;
import unnamed.CustSaveThread;
import unnamed.DeleteClickListener;
import unnamed.DeleteCustThread;
import unnamed.ExitClickListener2;
import unnamed.LocationClickListener;
import unnamed.LocationHelper;
import unnamed.SaveClickListener2;
import unnamed.SmsClickListener3;
import unnamed.VoiceReceiver2;
import unnamed.VoiceStartListener;
import unnamed.VoiceStopListener;

/**
 * Adds a customer (name, address, phone, fax, zip code) or shows, edits and deletes one given by
 * "cust_id", with the list of its contact people. Helpers reach its state through the static
 * accessors below.
 */
public class AddCustActivity extends Activity implements MyDialog.Receive {

	private Button backButton;
	private Button nextButton;
	private EditText custNameEdit;
	private EditText addrEdit;
	private EditText telEdit;
	private EditText faxEdit;
	private EditText zipcodeEdit;
	private ImageButton locButton;
	private ImageButton voiceButton;
	private ImageButton custVoiceButton;
	private View line;
	private LinearLayout contactLayout;
	private LinearLayout addContactLayout;
	private LinearLayout deleteCustLayout;
	private ListView contactListView;
	private ContactAdapter contactAdapter;
	private AppDatabaseHelper dbHelper;
	private LocationHelper locationHelper;
	private CustomProgressDialog progressDialog;
	private String custId, custName, custAddress, custTel, custFax, custZipcode;
	private String lookType;
	private String fromAddContactNoImg;
	private boolean newCust;
	private boolean fromContact;
	private List<Map<String, Object>> contactList = new ArrayList<Map<String, Object>>();
	private Handler handler = new AddCustMessageHandler(this);
	private BroadcastReceiver voiceReceiver = new VoiceReceiver2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcust);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.voicesend");
		registerReceiver(voiceReceiver, filter);
		startService(new Intent("getItaService"));

		View titleView = findViewById(R.id.title_view);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		custNameEdit = (EditText) findViewById(R.id.custname_edit);
		addrEdit = (EditText) findViewById(R.id.addr_edit);
		telEdit = (EditText) findViewById(R.id.tel_edit);
		faxEdit = (EditText) findViewById(R.id.fax_edit);
		zipcodeEdit = (EditText) findViewById(R.id.zipcode_edit);
		locButton = (ImageButton) findViewById(R.id.loc_btn);
		voiceButton = (ImageButton) findViewById(R.id.voice_btn);
		custVoiceButton = (ImageButton) findViewById(R.id.cust_voice_btn);
		line = findViewById(R.id.line);
		contactLayout = (LinearLayout) findViewById(R.id.contact_layout);
		addContactLayout = (LinearLayout) findViewById(R.id.addcontact_layout);
		deleteCustLayout = (LinearLayout) findViewById(R.id.deletecust_layout);
		contactListView = (ListView) findViewById(R.id.contactlist);
		dbHelper = new AppDatabaseHelper(this);

		Intent intent = getIntent();
		custId = intent.getStringExtra("cust_id");
		lookType = intent.getStringExtra("looktype");
		fromAddContactNoImg = intent.getStringExtra("isfinish");

		contactLayout.setVisibility(View.GONE);
		if (custId == null) { // 新增客户
			backButton.setText("新增客户");
			nextButton.setText("完成");
			newCust = true;
			addContactLayout.setVisibility(View.GONE);
			deleteCustLayout.setVisibility(View.GONE);
		} else { // 客户信息
			backButton.setText("客户信息");
			nextButton.setText("编辑");
			newCust = false;
			custNameEdit.setEnabled(false);
			addrEdit.setEnabled(false);
			telEdit.setEnabled(false);
			faxEdit.setEnabled(false);
			zipcodeEdit.setEnabled(false);
			locButton.setVisibility(View.GONE);
			voiceButton.setVisibility(View.GONE);
			custVoiceButton.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			addContactLayout.setVisibility(View.VISIBLE);
			deleteCustLayout.setVisibility(View.VISIBLE);
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.show();
			new CustInfoLoadThread(this).start();
		}
		// 仅查看
		if ("1".equals(lookType)) {
			nextButton.setVisibility(View.GONE);
			addContactLayout.setVisibility(View.GONE);
			deleteCustLayout.setVisibility(View.GONE);
		}

		nextButton.setOnClickListener(new SaveClickListener2(this));
		backButton.setOnClickListener(new ExitClickListener2(this));
		deleteCustLayout.setOnClickListener(new DeleteClickListener(this));
		addContactLayout.setOnClickListener(new ContactClickListener2(this));
		contactListView.setOnItemClickListener(new ContactItemClickListener2(this));
		locButton.setOnClickListener(new LocationClickListener(this));
		voiceButton.setOnClickListener(new VoiceStartListener(this));
		custVoiceButton.setOnClickListener(new VoiceStopListener(this));
	}

	public static void saveCust(AddCustActivity activity) {
		new CustSaveThread(activity).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 联系人编辑返回后重新加载客户的联系人
		if (requestCode == 1 && resultCode == RESULT_OK && custId != null) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.show();
			new CustInfoLoadThread(this).start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backButton.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void recClick(String title, int button, Map<String, Object> map) {
		if (button != 0) {
			return;
		}
		if ("删除客户".equals(title)) {
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.show();
			new DeleteCustThread(this).start();
		} else if ("退出".equals(title)) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(new Intent("getItaService"));
		unregisterReceiver(voiceReceiver);
	}

	/**
	 * 联系人列表
	 */
	public final class ContactAdapter extends BaseAdapter {
		private Context context;
		private List<Map<String, Object>> items;

		public ContactAdapter(Context context, List<Map<String, Object>> items) {
			this.context = context;
			this.items = items;
		}

		public static AddCustActivity getActivity(ContactAdapter adapter) {
			return adapter.getOuter();
		}

		private AddCustActivity getOuter() {
			return AddCustActivity.this;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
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
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.contactitem, null);
			}
			((RelativeLayout) convertView.findViewById(R.id.departitem)).setVisibility(View.GONE);
			((RelativeLayout) convertView.findViewById(R.id.personitem)).setVisibility(View.VISIBLE);
			Map<String, Object> item = items.get(position);
			((TextView) convertView.findViewById(R.id.personname)).setText((String) item.get("CONTACT_NAME"));
			((TextView) convertView.findViewById(R.id.workposition))
					.setText(item.get("CUST_POSITION") == null ? "" : (String) item.get("CUST_POSITION"));
			((ImageView) convertView.findViewById(R.id.calling)).setOnClickListener(new CallClickListener3(this, position));
			((ImageView) convertView.findViewById(R.id.sendsms)).setOnClickListener(new SmsClickListener3(this, position));
			return convertView;
		}
	}

	public static Handler getHandler(AddCustActivity activity) {
		return activity.handler;
	}

	public static AppDatabaseHelper getDbHelper(AddCustActivity activity) {
		return activity.dbHelper;
	}

	public static CustomProgressDialog getProgressDialog(AddCustActivity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(AddCustActivity activity, CustomProgressDialog dialog) {
		activity.progressDialog = dialog;
	}

	public static LocationHelper getLocationHelper(AddCustActivity activity) {
		return activity.locationHelper;
	}

	public static void setLocationHelper(AddCustActivity activity, LocationHelper locationHelper) {
		activity.locationHelper = locationHelper;
	}

	public static Button getBackButton(AddCustActivity activity) {
		return activity.backButton;
	}

	public static Button getNextButton(AddCustActivity activity) {
		return activity.nextButton;
	}

	public static EditText getCustNameEdit(AddCustActivity activity) {
		return activity.custNameEdit;
	}

	public static EditText getAddrEdit(AddCustActivity activity) {
		return activity.addrEdit;
	}

	public static EditText getTelEdit(AddCustActivity activity) {
		return activity.telEdit;
	}

	public static EditText getFaxEdit(AddCustActivity activity) {
		return activity.faxEdit;
	}

	public static EditText getZipcodeEdit(AddCustActivity activity) {
		return activity.zipcodeEdit;
	}

	public static ImageButton getLocButton(AddCustActivity activity) {
		return activity.locButton;
	}

	public static ImageButton getVoiceButton(AddCustActivity activity) {
		return activity.voiceButton;
	}

	public static ImageButton getCustVoiceButton(AddCustActivity activity) {
		return activity.custVoiceButton;
	}

	public static View getLine(AddCustActivity activity) {
		return activity.line;
	}

	public static LinearLayout getAddContactLayout(AddCustActivity activity) {
		return activity.addContactLayout;
	}

	public static LinearLayout getLlContactList(AddCustActivity activity) {
		return activity.contactLayout;
	}

	public static ListView getLvContactList(AddCustActivity activity) {
		return activity.contactListView;
	}

	public static ContactAdapter getContactAdapter(AddCustActivity activity) {
		return activity.contactAdapter;
	}

	public static void setContactAdapter(AddCustActivity activity, ContactAdapter adapter) {
		activity.contactAdapter = adapter;
	}

	public static List getContactList(AddCustActivity activity) {
		return activity.contactList;
	}

	public static void setContactList(AddCustActivity activity, List list) {
		activity.contactList = list;
	}

	public static String getCustId(AddCustActivity activity) {
		return activity.custId;
	}

	public static void setCustId(AddCustActivity activity, String value) {
		activity.custId = value;
	}

	public static String getCustName(AddCustActivity activity) {
		return activity.custName;
	}

	public static void setCustName(AddCustActivity activity, String value) {
		activity.custName = value;
	}

	public static String getCustAddress(AddCustActivity activity) {
		return activity.custAddress;
	}

	public static void setCustAddress(AddCustActivity activity, String value) {
		activity.custAddress = value;
	}

	public static String getCustTel(AddCustActivity activity) {
		return activity.custTel;
	}

	public static void setCustTel(AddCustActivity activity, String value) {
		activity.custTel = value;
	}

	public static String getCustFax(AddCustActivity activity) {
		return activity.custFax;
	}

	public static void setCustFax(AddCustActivity activity, String value) {
		activity.custFax = value;
	}

	public static String getCustZipcode(AddCustActivity activity) {
		return activity.custZipcode;
	}

	public static void setCustZipcode(AddCustActivity activity, String value) {
		activity.custZipcode = value;
	}

	public static String getLookType(AddCustActivity activity) {
		return activity.lookType;
	}

	public static String getFromAddContactNoImg(AddCustActivity activity) {
		return activity.fromAddContactNoImg;
	}

	public static boolean isNewCust(AddCustActivity activity) {
		return activity.newCust;
	}

	public static void setNewCust(AddCustActivity activity, boolean value) {
		activity.newCust = value;
	}

	public static boolean isFromContact(AddCustActivity activity) {
		return activity.fromContact;
	}

	public static void setDataChanged(AddCustActivity activity) {
		activity.fromContact = true;
	}
}
