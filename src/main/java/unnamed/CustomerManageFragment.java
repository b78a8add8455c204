/*
 * Fragment that lists customers fetched from a server and offers a search button, a record button
 * and a popup menu with two tabs. onCreateView wires all listeners and starts an unfiltered load.
 * CustomerSearchThread fetches the data in the background, and CustomerListHandler2 then fills
 * customers and installs a new CustomerListAdapter on the main thread. Screens opened with request
 * code 1 or 2 trigger a fresh load when they return RESULT_OK. The helper listeners share state
 * through package-private fields such as customers, adapter, popupWindow and progressDialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CustomerManageFragment extends Fragment{

	private View rootView;
	
	/**
	 * Read by the handler to install each new adapter.
	 */
	ListView listView;
	
	EditText keyEditText;
	
	private ImageButton searchButton;
	
	private Button writeButton,addButton;
	
	/**
	 * Replaced after each successful load; it stays null until the first one.
	 */
	CustomerListAdapter adapter;
	
	/**
	 * Created and shown by the search button and by onActivityResult, and dismissed by the handler
	 * when results arrive.
	 */
	CustomProgressDialog progressDialog = null;
	
	/**
	 * Also read by CustomerSearchThread to get the user id for each request.
	 */
	AppDatabaseHelper dataService;

	
	/**
	 * Holds the add button's screen x and y, filled by PopupMenuClickListener.
	 */
	int [] location = new int[2];
	int popupWidth=480;
	PopupWindow popupWindow;
	View popupView =null;
	TextView allTab,specialTab;
	DisplayMetrics metrics;
	int popupOffsetX =5;//popupwindow显示偏离的距离
	private String compId;
	 

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.customermanage, null);
		
		listView = (ListView) rootView.findViewById(R.id.custlist);
		
		keyEditText = (EditText) rootView.findViewById(R.id.editText_key);
		
		searchButton = (ImageButton) rootView.findViewById(R.id.searchbtn);
		
		writeButton = (Button) rootView.findViewById(R.id.write);
		addButton = (Button) rootView.findViewById(R.id.add);
		
		dataService = new AppDatabaseHelper(getActivity());
		
		// getUserInfo must return a user here, and the company id is read only once, when the view
		// is created.
		compId = dataService.getUserInfo().getCompId();
		
		//搜索框监听
		keyEditText.addTextChangedListener(new SearchTextWatcher2(this));
		
		//搜索框点击事件
		searchButton.setOnClickListener(new SearchClickListener16(this));
		
		//列表项点击事件
		listView.setOnItemClickListener(new CustomerItemClickListener2(this));
		
		metrics = new DisplayMetrics();
		addButton.setOnClickListener(new PopupMenuClickListener(this));
		
		writeButton.setOnClickListener(new AddRecordClickListener(this));		

		// An empty key requests the unfiltered list; no progress dialog is shown for this first
		// load.
		loadCustomers("");
		
		 return rootView;
	}
	
	/**
	 * Shared list that the adapter reads and the handler refills; it is cleared and filled in
	 * place and never reassigned in the code shown.
	 */
	List<Map<String, Object>> customers = new ArrayList<Map<String, Object>>();
	
	/**
	 * Bound to the looper of the thread that constructs the fragment, so messages from the search
	 * thread are processed there.
	 */
	Handler handler = new CustomerListHandler2(this);
	
	/**
	 * Must run after popupView is inflated, because both tabs are looked up in it;
	 * PopupMenuClickListener inflates a fresh view and calls this before showPopup on each click.
	 */
	public final void initTabs(){
		//全部记录
		allTab = (TextView) popupView.findViewById(R.id.all);
		//特殊记录
		specialTab = (TextView) popupView.findViewById(R.id.special);
		
		allTab.setOnClickListener(new AllTabClickListener(this));
		specialTab.setOnClickListener(new SpecialTabClickListener(this));
	}
	/**
	 * Toggles the popup. With no window it builds one below view; with a showing window it
	 * dismisses it and clears the field; with a hidden but non-null window, for example one closed
	 * by an outside touch, it builds a new one.
	 */
	public final void showPopup(View v ,View view) {
		if (popupWindow == null) {
			// 创建一个PopuWidow对象
			popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow
					.setAnimationStyle(R.style.PopupAnimation);
			popupWindow.setOutsideTouchable(true);
			// Offsets 1 and 10 place the popup just right of, and below, the anchor's bottom-left
			// corner.
			popupWindow.showAsDropDown(view, 1, 10);
			popupWindow.update();
		} else if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		} else {
			popupWindow = null;
			popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow
					.setAnimationStyle(R.style.PopupAnimation);
			// Unlike the first branch, this window is created with outside touches disabled.
			popupWindow.setOutsideTouchable(false);
			popupWindow.showAsDropDown(view, 1, 10);
			popupWindow.update();
		}
	}
		
	//列表项Adaper
	final class CustomerListAdapter extends BaseAdapter{
		/**
		 * Keeps a row's looked-up child views in that row's tag, so recycled rows skip
		 * findViewById.
		 */
		final class ViewHolder {
	        TextView nameView;
	        View topLine;//顶部线,
	        RelativeLayout itemLayout;
	        View   topLine2;//小Title顶部线,
	        
	    }
		private Context context;
		
		/**
		 * Shared across calls; each getView sets it before using it.
		 */
		ViewHolder holder = null;

		public CustomerListAdapter(Context context) {
			this.context = context;
		}
		
		@Override
		public final int getCount() {
			if(customers!=null&&!customers.isEmpty()){
				return customers.size();
			}
			return 0;
		}

		@Override
		public final Object getItem(int position) {
			// Rows take their data straight from customers by position, so this lookup is not used
			// by getView.
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row only when no recycled view is passed in, then binds the customer's
		 * "name".
		 */
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater listContainer = LayoutInflater.from(context);  
			if (convertView == null) {  
				convertView = listContainer.inflate(R.layout.customermanagelist_item, null);   
			    holder = new ViewHolder();
			    holder.nameView = (TextView) convertView.findViewById(R.id.departname);
			    holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.departitem);
			    holder.topLine = convertView.findViewById(R.id.line_top);
			    holder.topLine2 = convertView.findViewById(R.id.line_top2);
			    convertView.setTag(holder);
		        }  else {
		        	holder = (ViewHolder)convertView.getTag();
		        }

			holder.nameView.setText((String) customers.get(position).get("name"));
			
			// The top lines are shown for the first row and explicitly hidden on all others, so a
			// recycled first row does not carry them lower down the list.
			if(position==0){
				holder.topLine.setVisibility(View.VISIBLE);
				holder.topLine2.setVisibility(View.VISIBLE);
			}else {
				holder.topLine.setVisibility(View.GONE);
				holder.topLine2.setVisibility(View.GONE);
			}

			return convertView;
		}

	}
	
	/**
	 * Each call starts a separate background thread and stops no earlier one, so the handler
	 * applies the results in the order they arrive.
	 */
	final void loadCustomers(String searchKey){
		CustomerSearchThread loadDataThread = new CustomerSearchThread(this, searchKey);
		loadDataThread.start();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentActivity activity = getActivity();
		// Any result other than RESULT_OK leaves the list unchanged.
		if(resultCode==activity.RESULT_OK){
		switch (requestCode) {
		// Codes 1 and 2 reload the same way: show the dialog, clear the key, fetch everything and
		// make the list visible.
		case 1:
			progressDialog = CustomProgressDialog.createDialog(getActivity());
			progressDialog.show();
			//设置为空
			keyEditText.setText("");
			loadCustomers("");
			listView.setVisibility(View.VISIBLE);
			break;
		case 2:
			progressDialog = CustomProgressDialog.createDialog(getActivity());
			progressDialog.show();
			//设置为空
			keyEditText.setText("");
			loadCustomers("");
			listView.setVisibility(View.VISIBLE);
			break;
		}
		}
	}

}
