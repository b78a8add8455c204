/*
 * Shows two tabs in one screen: company contacts (tabType 1) and customers (tabType 2). Tab
 * changes and searches start worker threads that fill the shared list fields and post their
 * results to contactHandler, which builds a ContactAdapter or CustomerAdapter and dismisses
 * progressDialog. The contact tab has two layouts: a tree over contactList (viewMode 2) and a
 * pinyin-sorted list over contactListPy (viewMode 1) with a SideBar letter index. Touching a
 * letter starts LetterPositionThread, and selectionHandler then moves the list to the first match.
 * The helper listener, thread and handler classes read and write the package-private fields
 * directly, so those fields are the state shared with them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.SideBar;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ContactFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, SideBar.OnTouchingLetterChangedListener {
	EditText searchEdit;
	ImageButton stateButton, backButton;
	private ImageButton searchButton, addContactButton;
	private RadioButton leftTab, rightTab;
	private RadioGroup tabGroup;

	/**
	 * departmentList shows contacts in both view modes and custList shows customers; the tab code
	 * keeps exactly one of the two visible.
	 */
	ListView departmentList;
	ListView custList;
	
	/**
	 * Replaced whenever the contact data or viewMode changes; onCheckedChanged reattaches it when
	 * departmentList has lost its adapter.
	 */
	ContactAdapter currentAdapter;
	/**
	 * Null until ContactListHandler gets its first accepted customer result.
	 */
	CustomerAdapter customerAdapter;
	
	//字母浮标显示
	TextView letterTextView;
	/**
	 * Made visible only while the contact tab is in letter mode (viewMode 1).
	 */
	SideBar sideBar;
	
	/**
	 * Read once in onCreateView from the stored user info and sent with every contact query.
	 */
	String compId;
	AppDatabaseHelper userInfo;

	//视图模式，1，为字母列表显示，2，为树状结构显示
	int viewMode;
	//切换模式，1，通讯录，2，客户
	int tabType;
	CustomProgressDialog progressDialog;
	
	/**
	 * contactList holds the tree rows (departments and people); contactListPy holds people sorted
	 * by pinyin. ContactListHandler can replace both references, so an adapter keeps whichever
	 * list existed when it was built.
	 */
	List<Map<String, Object>> contactList;
	List<Map<String, Object>> contactListPy;
	
	List<Map<String, Object>> customerList;
	
    /**
     * Both handlers are created without a Looper argument, so they bind to the Looper of the
     * thread that constructs the fragment; the worker threads post to them to get their results
     * back onto that thread.
     */
    Handler contactHandler;
    Handler selectionHandler;
    
	private View rootView;
	
	/**
	 * Defaults are the tree layout on the contacts tab; the lists start empty, and an empty list
	 * is what makes onCheckedChanged request data.
	 */
	public ContactFragment() {
		viewMode = 2;
		tabType = 1;
		progressDialog = null;
		
		contactList = new ArrayList<Map<String, Object> >();
		contactListPy = new ArrayList<Map<String, Object> >();
		customerList = new ArrayList<Map<String, Object> >();
		
		contactHandler = new ContactListHandler(this);
        selectionHandler = new SelectionHandler(this);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.contact,null);
		departmentList = (ListView) rootView.findViewById(R.id.departmentlist);
		custList = (ListView) rootView.findViewById(R.id.custlist);
		searchEdit = (EditText) rootView.findViewById(R.id.editText_key);
		searchButton = (ImageButton) rootView.findViewById(R.id.searchbtn);
		stateButton = (ImageButton) rootView.findViewById(R.id.state_btn);
		addContactButton = (ImageButton) rootView.findViewById(R.id.addcontact_btn);
		
		backButton = (ImageButton) rootView.findViewById(R.id.back_btn);
		// The clear-search button stays hidden until the search box has text; SearchTextWatcher
		// and SearchClickListener14 toggle it.
		backButton.setVisibility(View.GONE);
		
		letterTextView = (TextView) rootView.findViewById(R.id.letterTv);
		
		tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		leftTab = (RadioButton) rootView.findViewById(R.id.tab_left);
		rightTab = (RadioButton) rootView.findViewById(R.id.tab_right);
		//添加监听事件
		tabGroup.setOnCheckedChangeListener(this);
		
		sideBar = (SideBar) rootView.findViewById(R.id.mySideBar);
		sideBar.setOnTouchingLetterChangedListener(this);
		
		userInfo = new AppDatabaseHelper(getActivity());
		compId = userInfo.getUserInfo().getCompId();
		
		// getArguments() is dereferenced directly, so the fragment must be created with an
		// arguments Bundle. A missing "type" is treated as "1", and any other value selects the
		// customer tab. The group listener is registered above, so checking a tab here runs
		// onCheckedChanged and starts the first load.
		String typestr = getArguments().getString("type");//读出传过来的值
        if (typestr == null) typestr = "1";
        if ("1".equals(typestr)) {
        	leftTab.setChecked(true);
        }else {
        	rightTab.setChecked(true);
        }
		
		//编辑框事件监听
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		//搜索按钮事件监听
		searchButton.setOnClickListener(new SearchClickListener14(this));
		//切换列表事件监听
		stateButton.setOnClickListener(new ToggleViewClickListener(this));
		//清空搜索条件
		backButton.setOnClickListener(new SearchClickListener15(this));
		//添加联系人
		addContactButton.setOnClickListener(new AddCustomerClickListener3(this));
		
		//设置列表点击事件
		departmentList.setOnItemClickListener(new ContactItemClickListener3(this));
		custList.setOnItemClickListener(new CustomerItemClickListener(this));
		
		return rootView;
	}
	
	/**
	 * Starts ContactLoadThread2; its result arrives on contactHandler as arg1 0. An empty search
	 * string selects the first-page query key.
	 */
	final void loadContacts(String searchcontent) {
		new ContactLoadThread2(this, searchcontent).start();
	}
	
	/**
	 * Starts CustomerLoadThread; its result arrives on contactHandler as arg1 2.
	 */
	final void loadCustomers(String searchcontent) {
		new CustomerLoadThread(this, searchcontent).start();
	}
	
	/**
	 * Shows the touched letter in the bubble. Removing the pending hide task before posting it
	 * again restarts the 1000 ms timer on each touch: after touching A and then B 500 ms later,
	 * the bubble hides 1000 ms after B, not after A.
	 */
	@Override
	public final void onTouchingLetterChanged(String s) {
		letterTextView.setText(s);
		letterTextView.setVisibility(View.VISIBLE);
		selectionHandler.removeCallbacks(hideLetterTask);
		selectionHandler.postDelayed(hideLetterTask, 1000);
		
		//该字母首次出现的位置
        new LetterPositionThread(this, s).start();
	}

	/**
	 * A single shared instance, so that removeCallbacks in onTouchingLetterChanged can cancel the
	 * hide that is already pending.
	 */
	private Runnable hideLetterTask = new HideLetterTask(this);

	/**
	 * Each branch clears the search box first, then either fetches data or reuses the cached
	 * adapter, and finally sets which views are visible for that tab.
	 */
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_left:
			searchEdit.setText("");
			//无数据，才从后台读取数据
			if (contactList.isEmpty() && contactListPy.isEmpty()) {
				// The request runs only when both contact lists are empty, which covers the first
				// visit and any earlier failure that cleared them.
				progressDialog = CustomProgressDialog.createDialog(getActivity());
				progressDialog.show();
				//第一次加载数据
				loadContacts("");
			} else if (departmentList.getAdapter() == null && currentAdapter != null) {
				// Reattaches the cached adapter without a network round trip when the ListView has
				// none.
				departmentList.setAdapter(currentAdapter);
			}

			tabType = 1;
			stateButton.setVisibility(View.VISIBLE);			
			addContactButton.setVisibility(View.GONE);
			departmentList.setVisibility(View.VISIBLE);
			custList.setVisibility(View.GONE);
			
			if (viewMode == 1) {
				// The sidebar follows the current view mode, because the letter index only makes
				// sense over the sorted list.
				sideBar.setVisibility(View.VISIBLE);
			}else {
				sideBar.setVisibility(View.GONE);
			}
			break;
		case R.id.tab_right:
			searchEdit.setText("");
			//无数据，才从后台读取数据
			if (customerList.isEmpty()) {
				// An empty customerList covers the first visit and a failed load, so the next
				// switch to this tab fetches the data again.
				progressDialog = CustomProgressDialog.createDialog(getActivity());
				progressDialog.show();
				//加载客户数据
				loadCustomers("");
			} else if (custList.getAdapter() == null && customerAdapter != null) {
				custList.setAdapter(customerAdapter);
			}

			tabType = 2;
			stateButton.setVisibility(View.GONE);
			addContactButton.setVisibility(View.VISIBLE);
			departmentList.setVisibility(View.GONE);
			sideBar.setVisibility(View.GONE);
			custList.setVisibility(View.VISIBLE);
			break;
			default:
				break;
		}
	}

	/**
	 * Request code 1 is the one used by CustomerItemClickListener. On RESULT_OK the customer list
	 * is reloaded with no search text, and the customer layout is forced by setting the views
	 * directly; the checked radio button is not changed.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Activity activity = getActivity();
		//成功
		if (activity.RESULT_OK==resultCode) {
			switch (requestCode) {
			case 1:
				progressDialog = CustomProgressDialog.createDialog(getActivity());
				progressDialog.show();
				//添加客户成功，刷新客户列表
				searchEdit.setText("");
				//加载客户数据
				loadCustomers("");

				tabType = 2;
				stateButton.setVisibility(View.GONE);
				addContactButton.setVisibility(View.VISIBLE);
				departmentList.setVisibility(View.GONE);
				sideBar.setVisibility(View.GONE);
				custList.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
	
	/**
	 * Adapter over customer rows, read through the keys tag, show, name and workposition. getItem
	 * returns null, so the click listeners index the list by position instead.
	 */
	final class CustomerAdapter extends BaseAdapter {
		CustomerViewHolder viewHolder = null;
		final ContactFragment fragment = ContactFragment.this;
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		private Context context;
		public CustomerAdapter(Context context,
				List<Map<String, Object>> custList) {
			super();
			this.context = context;
			items = custList;
		}

		/**
		 * A null or empty list gives 0, so the ListView shows no rows.
		 */
		@Override
		public final int getCount() {
			if (items != null && !items.isEmpty())
			{
				return items.size();
			}
			return 0;
		}

		/**
		 * Always null; callers must not rely on getItem.
		 */
		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		/**
		 * Row rules: a row whose tag is not "0" and whose show is "1" or absent is a person; a row
		 * whose tag is not "0" and whose show is "0" is collapsed and shows nothing; a tag "0" row
		 * is a group header. Recycled views reuse the holder kept in their tag.
		 */
		@Override
		public final View getView(final int position, View converView, ViewGroup parent) {
			LayoutInflater viewInflater=LayoutInflater.from(context);
			if (converView == null) {
				// 依据自定义的xml布局来生成convertview，相当于把文件放入这个类中，由这个类可以获取每项内容
				converView = viewInflater.inflate(R.layout.cust_contactitem, null);
				viewHolder = new CustomerViewHolder();	
				viewHolder.departName = (TextView) converView.findViewById(R.id.departname);
				viewHolder.personName = (TextView) converView.findViewById(R.id.personname);
				viewHolder.workPosition = (TextView) converView.findViewById(R.id.workposition);
				viewHolder.departItem = (RelativeLayout) converView.findViewById(R.id.departitem);
				viewHolder.personItem = (RelativeLayout) converView.findViewById(R.id.personitem);
				
				viewHolder.callButton = (ImageView) converView.findViewById(R.id.calling);
				viewHolder.smsButton = (ImageView) converView.findViewById(R.id.sendsms);
				viewHolder.shiftUpButton = (ImageButton) converView.findViewById(R.id.shift_up);
				
				converView.setTag(viewHolder);
			} else {
				viewHolder = (CustomerViewHolder) converView.getTag();
			}
			
			//没有标志，说明是人员,否则是部门
			if (!"0".equals((String)items.get(position).get("tag")) && ("1".equals((String)items.get(position).get("show")) || items.get(position).get("show")==null)) {
				viewHolder.departItem.setVisibility(View.GONE);
				viewHolder.personItem.setVisibility(View.VISIBLE);

				viewHolder.personName.setText((String)items.get(position).get("name"));
				viewHolder.workPosition.setText((String)items.get(position).get("workposition")==null?"":((String)items.get(position).get("workposition")));
			}//没有标志，说明是人员,否则是部门
			else if (!"0".equals((String)items.get(position).get("tag")) && "0".equals((String)items.get(position).get("show"))) {
				viewHolder.departItem.setVisibility(View.GONE);
				viewHolder.personItem.setVisibility(View.GONE);
			}else {
				viewHolder.departItem.setVisibility(View.VISIBLE);
				viewHolder.personItem.setVisibility(View.GONE);

				viewHolder.departName.setText((String)items.get(position).get("name"));
				
				// The header shows the up icon while its group is expanded (show "1" or absent)
				// and the down icon when show is "0".
				if ("1".equals((String)items.get(position).get("show")) || items.get(position).get("show")==null) {
					viewHolder.shiftUpButton.setImageResource(R.drawable.btn_up_selector);
				}else {
					viewHolder.shiftUpButton.setImageResource(R.drawable.btn_down_selector);
				}
			}
			
			//赋值对应事件
			//添加电话监听
			viewHolder.callButton.setOnClickListener(new CallClickListener4(this,position));
			//添加消息监听
			viewHolder.smsButton.setOnClickListener(new SmsClickListener4(this,position));
			//每项添加事件
			viewHolder.shiftUpButton.setOnClickListener(new ExpandToggleClickListener2(this, position));
						
			return converView;
		}

		final class CustomerViewHolder {
			TextView departName;
			TextView personName;
			TextView workPosition;
			RelativeLayout personItem;
			RelativeLayout departItem;
			ImageView callButton;
			ImageView smsButton;
			ImageButton shiftUpButton;
		}
		
	}
	
	/**
	 * Adapter over contact rows. Here show has the opposite sense from the customer list: "0" or
	 * absent means a collapsed person, and "1" means an expanded one. viewMode is read from the
	 * fragment at bind time, so the same class serves both layouts.
	 */
	final class ContactAdapter extends BaseAdapter {
		ContactViewHolder viewHolder = null;
		final ContactFragment fragment = ContactFragment.this;
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		private Context context;
		public ContactAdapter(Context context,
				List<Map<String, Object>> contacts) {
			super();
			this.context = context;
			items = contacts;
		}

		@Override
		public final int getCount() {
			if (items != null && !items.isEmpty())
			{
				return items.size();
			}
			return 0;
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		/**
		 * Example: a person with a real emptel and no show key is shown in letter mode but hidden
		 * in tree mode until it is expanded; with show "1" it appears in both modes. Any other
		 * row, including one with the all-zero emptel, becomes a department header in tree mode
		 * and is hidden in letter mode.
		 */
		@Override
		public final View getView(final int position, View converView, ViewGroup parent) {

			LayoutInflater viewInflater=LayoutInflater.from(context);
			if (converView == null) {
				// 依据自定义的xml布局来生成convertview，相当于把文件放入这个类中，由这个类可以获取每项内容
				converView = viewInflater.inflate(R.layout.contactitem, null);
				viewHolder = new ContactViewHolder();	
				viewHolder.departName = (TextView) converView.findViewById(R.id.departname);
				viewHolder.personName = (TextView) converView.findViewById(R.id.personname);
				viewHolder.workPosition = (TextView) converView.findViewById(R.id.workposition);
				viewHolder.departItem = (RelativeLayout) converView.findViewById(R.id.departitem);
				viewHolder.personItem = (RelativeLayout) converView.findViewById(R.id.personitem);
				
				viewHolder.callButton = (ImageView) converView.findViewById(R.id.calling);
				viewHolder.smsButton = (ImageView) converView.findViewById(R.id.sendsms);
				viewHolder.shiftUpButton = (ImageView) converView.findViewById(R.id.shift_up);
				
				viewHolder.lineTop = converView.findViewById(R.id.line_top);
				converView.setTag(viewHolder);
			} else {
				viewHolder = (ContactViewHolder) converView.getTag();
			}
			
			//通信录里没有电话号码的不显示
			//没有标志，说明是人员,否则是部门
			if (!"00000000000".equals((String)items.get(position).get("emptel")) && ("0".equals((String)items.get(position).get("show")) || items.get(position).get("show")==null)) {
				if (viewMode!=2) {
					viewHolder.departItem.setVisibility(View.GONE);
					viewHolder.personItem.setVisibility(View.VISIBLE);

					viewHolder.personName.setText((String)items.get(position).get("name"));
					viewHolder.workPosition.setText((String)items.get(position).get("workposition")==null?"":((String)items.get(position).get("workposition")));
				}
				else {
					viewHolder.departItem.setVisibility(View.GONE);
					viewHolder.personItem.setVisibility(View.GONE);
				}
			}//通信录里没有电话号码的不显示
			//没有标志，说明是人员,否则是部门
			else if (!"00000000000".equals((String)items.get(position).get("emptel")) && "1".equals((String)items.get(position).get("show"))) {
				viewHolder.departItem.setVisibility(View.GONE);
				viewHolder.personItem.setVisibility(View.VISIBLE);

				viewHolder.personName.setText((String)items.get(position).get("name"));
				viewHolder.workPosition.setText((String)items.get(position).get("workposition")==null?"":((String)items.get(position).get("workposition")));
			}
			//显示部门
			else if (viewMode==2) {
				viewHolder.departItem.setVisibility(View.VISIBLE);
				viewHolder.personItem.setVisibility(View.GONE);

				viewHolder.departName.setText((String)items.get(position).get("name"));
				
				// The down icon marks a collapsed department (show "0" or absent) and the up icon
				// an expanded one.
				if ("0".equals((String)items.get(position).get("show")) || items.get(position).get("show")==null) {
					viewHolder.shiftUpButton.setImageResource(R.drawable.btn_down);
				}else {
					viewHolder.shiftUpButton.setImageResource(R.drawable.btn_up);
				}
				
				// Only the first row draws the top divider, so no double line appears between
				// consecutive department headers.
				if (position==0) {
					viewHolder.lineTop.setVisibility(View.VISIBLE);
				}else {
					viewHolder.lineTop.setVisibility(View.GONE);
				}
			}
			else {
				viewHolder.departItem.setVisibility(View.GONE);
				viewHolder.personItem.setVisibility(View.GONE);
			}
			
			//赋值对应事件
			//添加电话监听
			viewHolder.callButton.setOnClickListener(new EmptelCallClickListener(this,position));
			//添加消息监听
			viewHolder.smsButton.setOnClickListener(new EmptelSmsClickListener(this,position));
						
			return converView;
		}

		final class ContactViewHolder {
			TextView departName;
			TextView personName;
			TextView workPosition;
			RelativeLayout personItem;
			View lineTop;
			RelativeLayout departItem;

			ImageView callButton;
			ImageView smsButton;
			ImageView shiftUpButton;
		}
	}
	
	//重写Comparator中的compare方法
	final class NameComparator implements Comparator<Object> {
		/**
		 * Compares the pinyin of the two names with String.compareTo, so the order follows
		 * character codes and is case-sensitive. The arguments are cast to Map, so the comparator
		 * only works on row maps.
		 */
		@Override
		public final int compare(Object pers1, Object pers2) {
			//转成拼音来比较
			String py1 = PinyinUtils.convertChineseToPinyin((String)((Map<String, Object>) pers1).get("name"));
			String py2 = PinyinUtils.convertChineseToPinyin((String)((Map<String, Object>) pers2).get("name"));
			return py1.compareTo(py2);
		}
	}
}
