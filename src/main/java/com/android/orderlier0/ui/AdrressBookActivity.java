/*
 * Shows the phone's contacts as a checkable list, sorted and grouped under first-letter headers,
 * for picking entries to import. onCreate shows a progress dialog and starts a LoadContactsThread
 * with an empty key; searching calls the same path with the typed key. queryContacts reads phone
 * rows whose name or number contains the key and builds one map with "name" and "tel" per number.
 * New results are stored with setContactList and shown through refreshAdapter, which creates the
 * inner AddressAdapter once and afterwards only notifies it. Touching a letter on the side bar
 * shows that letter for one second and starts a PhoneMatchThread. The back key always asks before
 * leaving.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.SideBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AddressBookHandler;
import unnamed.CheckToggleClickListener;
import unnamed.ConfirmSelectionClickListener;
import unnamed.ExitClickListener4;
import unnamed.HideProgressRunnable;
import unnamed.LoadContactsThread;
import unnamed.PhoneMatchThread;
import unnamed.PinyinUtils;
import unnamed.SearchClickListener12;
import unnamed.SearchEditorActionListener;
import unnamed.SelectPositionHandler;
import unnamed.SortContactsThread;

/**
 * Implements both the dialog callback, for the exit confirmation, and the side bar's letter
 * listener.
 */
public class AdrressBookActivity extends Activity implements MyDialog.Receive,
		SideBar.OnTouchingLetterChangedListener {
	private View titleview;
	private Button backButton;// 返回
	private Button nextButton;
	private ListView departmentList;
	private EditText keyEdit;
	private ImageButton searchButton;
	private TextView letterText;
	private SideBar sideBar;// A-Z控件
	private AddressAdapter adapter;// 通讯录adapter
	private CustomProgressDialog progressDialog = null;
	/**
	 * Each entry holds "name" and "tel", plus an optional Integer "ischeck" once toggled. The
	 * inner adapter reads this field directly, so a list set through setContactList shows up on
	 * the next refreshAdapter.
	 */
	private List<Map<String, Object>> contactList = new ArrayList<Map<String, Object>>();
	private Handler loadHandler = new AddressBookHandler(this);
	private Handler hideLetterHandler = new SelectPositionHandler(this);
	/**
	 * Posted on hideLetterHandler to hide the letter overlay after a delay.
	 */
	private Runnable hideLetterRunnable = new HideProgressRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addressbook);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		titleview = findViewById(R.id.title_view);
		nextButton = (Button) titleview.findViewById(R.id.btn_next);
		backButton = (Button) titleview.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ExitClickListener4(this));
		nextButton.setText("确定");
		// 下一步监听
		nextButton.setOnClickListener(new ConfirmSelectionClickListener(this));
		backButton.setText("通讯录导入");
		departmentList = (ListView) findViewById(R.id.departmentlist);
		keyEdit = (EditText) findViewById(R.id.editText_key);
		searchButton = (ImageButton) findViewById(R.id.searchbtn);
		letterText = (TextView) findViewById(R.id.letterTv);
		sideBar = (SideBar) findViewById(R.id.mySideBar);
		sideBar.setOnTouchingLetterChangedListener(this);
		sideBar.setVisibility(View.VISIBLE);
		// 搜索功能
		searchButton.setOnClickListener(new SearchClickListener12(this));
		keyEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

		// The dialog is kept in the field exposed by getProgressDialog and setProgressDialog, so
		// it can be dismissed outside onCreate.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();

		// An empty key makes both patterns "%%", which matches every row whose name or number is
		// not null.
		loadContacts("");

	}// onCreate

	public static void searchContacts(AdrressBookActivity element, String key) {
		element.loadContacts(key);
	}

	/**
	 * 在后台线程中查找通讯录
	 * 
	 * @param key
	 *            用于对通讯录关键字查询
	 */
	private void loadContacts(String key) {
		// Each call starts a new thread, so the contacts query runs off the main thread.
		LoadContactsThread contactsThread = new LoadContactsThread(this, key);
		contactsThread.start();
	} // loadContacts

	/**
	 * 刷新显示通讯录
	 * 
	 * @param element
	 */
	public static void refreshAdapter(AdrressBookActivity element) {
		// The adapter is created on the first refresh only. Later calls just notify it, because it
		// reads the current contactList field on every bind. This method touches the ListView, so
		// it belongs on the main thread.
		if (element.adapter == null) {
			// AddressAdapter is an inner, non-static class, so it has to be created through an
			// enclosing instance with element.new.
			element.adapter = element.new AddressAdapter(element);
			element.departmentList.setAdapter(element.adapter);
		} else {
			element.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * dialog作出的回应方法
	 */
	@Override
	public void recClick(String orderid, int type, Map<String, Object> projectInfo) {
		// Finishing without setResult leaves the caller with the default RESULT_CANCELED.
		if ("退出".equals(orderid)) {
			if (type == 0) {
				finish();
			}
		}
	} // recClick

	/**
	 * 将查询到的联系人用a-z排序
	 * @param element
	 */
	public static void loadAllContacts(AdrressBookActivity element){
		SortContactsThread sortConctactsThread = new SortContactsThread(element);
		sortConctactsThread.start();
	}
	
	
	public static Handler getHideLetterHandler(AdrressBookActivity element){
		return element.hideLetterHandler;
	}
	
	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		letterText.setText(s);
		letterText.setVisibility(View.VISIBLE);
		// Removing the pending hide before posting restarts the one-second timer. Touching A and
		// then B half a second later hides the overlay at 1.5s, not at 1s.
		hideLetterHandler.removeCallbacks(hideLetterRunnable);
		hideLetterHandler.postDelayed(hideLetterRunnable, 1000);
		PhoneMatchThread pthread = new PhoneMatchThread(this, s);
		pthread.start();
	}

	/**
	 * 查询名字或号码匹配关键字的联系人
	 * 
	 * @param element
	 * @return
	 */
	public static List<Map<String, Object>> queryContacts(
			Context element, String key) {
		List<Map<String, Object>> phoneList = new ArrayList<Map<String, Object>>();
		ContentResolver resolver = element.getContentResolver();
		String where = Phone.DISPLAY_NAME + " like ?" + " or "
				+ Phone.NUMBER + " like ?";
		String[] whereArgs = new String[] { "%" + key + "%", "%" + key + "%" };
		// A null projection returns every column. Only the name and number are read below.
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, null, where,
				whereArgs, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				// 得到手机号码
				String name = phoneCursor
						.getString(phoneCursor
								.getColumnIndex(Phone.DISPLAY_NAME));
				// Phone.DATA1 is the column that Phone.NUMBER names, so this reads the phone
				// number.
				String phoneNumber = phoneCursor.getString(phoneCursor
						.getColumnIndex(Phone.DATA1));
				// 当手机号码为空的或者为空字段 跳过当前循环

				if (TextUtils.isEmpty(phoneNumber))
					continue;
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", name);
				map.put("tel", phoneNumber);
				phoneList.add(map);
			}
		}
		// The cursor is closed after the loop so its database resources are released.
		if (phoneCursor != null) {
			phoneCursor.close();
		}
		return phoneList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 1 is acted on. It passes RESULT_OK up and closes this
		// screen, and other codes are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				setResult(RESULT_OK);
				finish();
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MyDialog myDialog = new MyDialog(this, R.style.Theme_dialog, "退出",
					"退出会丢失已经选择的数据，确定退出吗？", "确定", "取消", null);
			myDialog.setCallfuc(this);
			myDialog.show();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * An inner class, so it reads the activity's current contactList on every call rather than
	 * keeping its own copy.
	 */
	public final class AddressAdapter extends BaseAdapter {
		private Context context;
		ViewHolder holder = null;

		public static AdrressBookActivity getActivity(AddressAdapter adapter) {
			return adapter.getOuter();
		}

		public AddressAdapter(Context context) {
			this.context = context;
		}

		@Override
		public final int getCount() {
			return (contactList != null && !contactList.isEmpty()) ? contactList
					.size() : 0;
		}

		@Override
		public final Object getItem(int position) {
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
				convertView = inflater.inflate(R.layout.addressbook_item, null);
				holder = new ViewHolder();
				holder.catalogText = (TextView) convertView
						.findViewById(R.id.catalogTv);
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.check_emp);
				holder.divider = convertView.findViewById(R.id.view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Names must be non-null. A name that is empty once whitespace is stripped is listed
			// under "#". Whitespace is stripped first so that a leading space never becomes the
			// index letter.
			String name1 = (String) contactList.get(position).get("name");
			name1 = name1.replaceAll("\\s*", "");
			System.out.println("name1=" + name1);
			// 当前拼音的首字母
			String currentStr = firstLetter(name1);
			// 前面的拼音首字母
			String previewStr = (position - 1) >= 0 ? firstLetter(
					(String) contactList.get(position - 1).get("name")) : " ";

			// A header appears on the first row and wherever the first letter changes. For letters
			// A, A, B, headers show on rows 0 and 2. This relies on the list already being sorted,
			// so that equal letters sit next to each other.
			if ((position == 0) || (!currentStr.equals(previewStr))) {
				holder.catalogText.setVisibility(View.VISIBLE);
				holder.catalogText.setText(currentStr);
			} else {
				holder.catalogText.setVisibility(View.GONE);
			}

			holder.nameText.setText((String) contactList.get(position).get(
					"name"));

			// A missing "ischeck" counts as unchecked, and any non-zero value counts as checked.
			int isCheck = (contactList.get(position).get("ischeck") == null) ? 0
					: (Integer) contactList.get(position).get("ischeck");
			if (isCheck == 0) {
				holder.checkBox.setChecked(false);
			} else {
				holder.checkBox.setChecked(true);
			}
			// Each bind attaches a new listener with the current position, so a recycled row
			// toggles the entry it now displays.
			holder.checkBox.setOnClickListener(new CheckToggleClickListener(this,position));
			return convertView;
		} // getView

		/**
		 * Strips whitespace and returns "#" for a name left empty. Otherwise it returns the first
		 * character of the compact pinyin, with no case change applied here.
		 */
		private String firstLetter(String name) {
			String stripped = name.replaceAll("\\s*", "");
			if (stripped.length() == 0) {
				return "#";
			}
			return PinyinUtils.toPinyinCompact(stripped).substring(0, 1);
		}

		private AdrressBookActivity getOuter() {
			return AdrressBookActivity.this;
		}

		final class ViewHolder {
			TextView catalogText;
			TextView nameText;
			CheckBox checkBox;
			View divider;
		} // ViewHolder
	}// AddressAdapter

	/**
	 * Orders two contact maps by comparing their "name" values, converted to pinyin, with
	 * String.compareTo. The order is by character code, so uppercase letters sort before lowercase
	 * ones.
	 */
	public final class PinyinComparator implements Comparator {
		@Override
		public final int compare(Object o1, Object o2) {

			String pinyin1 = PinyinUtils
					.convertChineseToPinyin((String) ((Map) o1).get("name"));

			String pinyin2 = PinyinUtils
					.convertChineseToPinyin((String) ((Map) o2).get("name"));
			return pinyin1.compareTo(pinyin2);
		}
	}

	public static EditText getKeyEdit(AdrressBookActivity element){
		return element.keyEdit;
	}
	
	public static ListView getDepartmentList(AdrressBookActivity element){
		return element.departmentList;
	}
	
	public static TextView getLetterText(AdrressBookActivity element){
		return element.letterText;
	}
	
	public static void setProgressDialog(AdrressBookActivity element,CustomProgressDialog dialog) {
		element.progressDialog = dialog;
	}

	public static CustomProgressDialog getProgressDialog(AdrressBookActivity element) {
		return element.progressDialog;
	}
	
	/**
	 * Replaces the list object itself. refreshAdapter must follow for the view to show it.
	 */
	public static void setContactList(AdrressBookActivity element,List list) {
		element.contactList = list;
	}

	public static List getContactList(AdrressBookActivity element) {
		return element.contactList;
	}
	
	public static Handler getLoadHandler(AdrressBookActivity element){
		return element.loadHandler;
		
	}
	
} // AdrressBookActivity
