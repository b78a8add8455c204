/*
 * Fragment that shows a paged, searchable list of customer names for the signed-in user.
 * onCreateView wires the views and starts a first search. SearchThread and ReloadThread fetch
 * pages in the background and post them to handler, whose CustomerListHandler appends rows to
 * customers, updates pageCount and builds or refreshes the adapter. The fields are package-private
 * because those helper classes read and write them directly. LoadMoreRunnable3 advances page, and
 * SearchClickListener7 resets it, clears customers and shows progressDialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CustomerListFragment extends Fragment implements XListView.IXListViewListener {
	 EditText searchInput;
	 private Button companyButton;
	 private Button employeeButton;
	 private ImageButton searchButton;
	 private Handler delayHandler;
	 XListView listView;
	 private View rootView;
	 CustomerAdapter adapter;
	 /**
	  * Shared row store: the handler appends to it, the search button clears it, and the adapter
	  * reads it by index. It should change only on the UI thread, followed by
	  * notifyDataSetChanged.
	  */
	 List<Map<String, Object>> customers = new ArrayList<Map<String, Object>>();
	 AppDatabaseHelper session;
	 
	 CustomProgressDialog progressDialog = null;
	 
	 /**
	  * 1-based page to request next. pageCount is the total the server last reported, and once
	  * page reaches it, load-more is switched off.
	  */
	 int page = 1;
	 int pageCount = 1;
	 /**
	  * Bound to the looper of the thread that constructs the fragment. It receives the arg1 = 2
	  * replies from SearchThread and ReloadThread.
	  */
	 Handler handler = new CustomerListHandler(this);
	  
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	    this.rootView= inflater.inflate(R.layout.statistic_customermanagement, null);
	    this.companyButton = ((Button)rootView.findViewById(R.id.company_btn));
	    this.employeeButton = ((Button)rootView.findViewById(R.id.employee_btn));
	    this.searchInput = ((EditText)rootView.findViewById(R.id.editText_key));
	    this.searchButton = ((ImageButton)rootView.findViewById(R.id.searchbtn));
	    this.listView=((XListView)rootView.findViewById(R.id.listview));
	    this.listView.setXListViewListener(this);
	    // Pull-up paging drives onLoadMore. Pull-down refresh is disabled.
	    this.listView.setPullLoadEnable(true);
	    this.listView.setPullRefreshEnable(false);
	    this.session = new AppDatabaseHelper(getActivity());
	    // Handler used only to delay load-more requests.
	    this.delayHandler = new Handler();
	    this.searchButton.setOnClickListener(new SearchClickListener7(this));
	    this.listView.setOnItemClickListener(new ItemClickListener3(this));
	    this.employeeButton.setOnClickListener(new ReportListClickListener(this));
	    // Fetches page 1 right away with an empty keyword, without showing the progress dialog.
	    search(""); 
	    return this.rootView;
	 } 
	
	/**
	 * Adapter over the enclosing fragment's customers list. Each row shows only the name entry of
	 * the map at that position.
	 */
	final class CustomerAdapter extends BaseAdapter {
	    private Context context;
	    ViewHolder holder = null;
	      
	    public CustomerAdapter(Context paramContext) {
	    	this.context = paramContext;
	    }
	      
	    @Override
	    public int getCount() {
	    	// A null or empty list yields zero rows.
	    	return (customers == null || customers.isEmpty()) ? 0 : customers.size();
	    }
	     
	    @Override
	    public Object getItem(int position) {
	        return null;
	    }
	     
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	     
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
	      
	        // Reuses recycled rows. A new row is inflated and its views cached in a ViewHolder tag
	        // only when convertView is null.
	        if (convertView == null) {
	        	convertView = localLayoutInflater.inflate(R.layout.customermanagelist_item, null);
	        	holder = new ViewHolder();
	        	holder.nameView = ((TextView)convertView.findViewById(R.id.departname));
	        	holder.itemLayout = ((RelativeLayout)convertView.findViewById(R.id.departitem));
	        	convertView.setTag(holder);
	        } else
	          holder = (ViewHolder)convertView.getTag();
	     
	        // Expects each customer map to hold a String under name. Any other type there throws
	        // ClassCastException.
	        holder.nameView.setText(((String)customers.get(position).get("name")));
	        return convertView;
	    }
	    
	    final class ViewHolder {
	    	TextView nameView;
	    	RelativeLayout itemLayout;
	    }
	}
	
    final void search(String key){
    	Thread thread=new SearchThread(this,key);
    	thread.start();       
    }

	  @Override
	  public final void onRefresh() {
		     
	  }
	  
	  @Override
	  public final void onLoadMore() {
	   	  // Waits 2000 ms before LoadMoreRunnable3 advances page and fetches. Each call queues its
	   	  // own runnable.
	   	  this.delayHandler.postDelayed(new LoadMoreRunnable3(this), 2000L);
	  }
}
