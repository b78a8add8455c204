/*
 * Main-thread handler that applies a fetched customer page to CustomerListFragment. It acts only
 * on arg1 = 2, which SearchThread and ReloadThread send, and ignores other messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;

final class CustomerListHandler extends Handler {
    final CustomerListFragment fragment;
    	   
    CustomerListHandler(CustomerListFragment pFragment) {
   	   fragment=pFragment;
    }
    	   
    @Override
    public final void handleMessage(Message msg) {
  		 switch (msg.arg1) {
   		    case 2:
 		    	 // progressDialog stays null until the search button is pressed, so the first
 		    	 // automatic search skips this.
 		    	 if (fragment.progressDialog != null)
 		         fragment.progressDialog.dismiss(); 
   		         PubDataList data = (PubDataList)msg.obj;
   		         // The success branch needs a non-null result, a code equal to "00" and a
   		         // non-empty data list. Anything else falls to the else branch.
   		         if ((data != null) && ("00".equals(data.getCode())) && (!data.getData().isEmpty())) {
   		        	fragment.pageCount = Integer.parseInt(data.getPage().getPageCount());
   		        	// For example, with pageCount 3, load-more turns off once page 3 arrives (3 <=
   		        	// 3) but stays on after page 2.
   		        	if (fragment.pageCount <= fragment.page) {
   		        	    fragment.listView.setPullLoadEnable(false); 
   		        	}
   		        	 
   		        	fragment.customers.addAll(data.getData());
   		        	 
   		        	if (fragment.adapter != null)
   		        		fragment.adapter.notifyDataSetChanged();
   		        	else {
   		        	    // The adapter is created lazily on the first successful page. It uses the
   		        	    // fragment.new syntax because CustomerAdapter is a non-static inner class.
   		        	    fragment.adapter = fragment.new CustomerAdapter(fragment.getActivity());
   		        	    fragment.listView.setAdapter(fragment.adapter);
   		        	}
   		         } else {
   		        	 fragment.listView.setPullLoadEnable(false);
   		 
   		        	 // A failed or empty reply empties the list only on page 1. On later pages,
   		        	 // earlier rows are kept.
   		        	 if (fragment.page == 1) {
   		        		 fragment.customers.clear();
   		        	 }
   		        	 if (fragment.adapter != null) {
   		                 fragment.adapter.notifyDataSetChanged(); 
   		             }
   		        	 // isAdded guards getActivity, which returns null once the fragment is
   		        	 // detached.
   		        	 if (fragment.isAdded())
   		        		 Toast.makeText(fragment.getActivity(), "没有获取到人员列表！ ", Toast.LENGTH_SHORT).show();
   		         }
   		         break;
   		    default:
   		    }
     }
}
