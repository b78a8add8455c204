package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;

/**
 * The handler of this class.
 */
final class ResultHandler4 extends Handler {
    /**
     * The outside class.
     */
    final ModelListFragment2 fragment;

	/**
	 * The Constructor.
	 * @param modelListFragment2 The outside class.
	 */
	ResultHandler4(ModelListFragment2 modelListFragment2) {
		// super() binds the handler to the looper of the constructing thread. That is the thread
		// creating the fragment, since it is a field initializer.
		super(); this.fragment = modelListFragment2;
	}

	/**
	 * Handles all the messages: 0 for a page of templates, 5 for today's
	 * total count.
	 */
    @Override
    public void handleMessage(Message msg) {
    	// ModelListThread sends what 0 and TodayCountThread sends what 5.
    	switch (msg.what) {
    	case 0:
    		// obj may be null, and only code "00" counts as success.
    		PubDataList pdl = (PubDataList) msg.obj;
    		// Handles the response page data.
    		if (pdl != null && "00".equals(pdl.getCode())) {

    			if (pdl.getPage() != null) {
    				// parseInt throws NumberFormatException on a non-numeric page count.
    				fragment.pageCount = Integer.parseInt(pdl.getPage().getPageCount());
    			}
    			int mode  = msg.arg1;
    			// Once page reaches pageCount, pull-load is turned off, so no further pages are
    			// requested.
    			if (fragment.pageCount <= fragment.page) {
    				fragment.listView.setPullLoadEnable(false);
    			}
    			// Details:
    			// 0: first loading
    			// otherwise: the page is appended
    			if (mode == 0) {
    				fragment.models = pdl.getData();
    				fragment.bindAdapter();
    			} else {
                	for (int i = 0;i < pdl.getData().size(); i++) {
                		fragment.models.add(pdl.getData().get(i));
                	}
    				fragment.adapter.notifyDataSetChanged();
    			}
    		} else {
    			// Toast needs an attached activity, so the message is skipped after the fragment
    			// is removed.
    			if (fragment.isAdded()) {
    				Toast toast = Toast.makeText(fragment.getActivity(),
    						"未获取到企业模板列表", Toast.LENGTH_SHORT);
    				toast.setGravity(Gravity.CENTER, 0, 0);
    				toast.show();
    			}

    		}
    		break;
    	case 5:
    		PubData pData = (PubData) msg.obj;
    		// Sets today's total count.
    		if (pData != null && pData.getData() != null) {
				// TOTALCOUNT must arrive as a Double for the cast to work. A missing value and 0
				// both show "0", and 12.0 shows "12".
				if (pData.getData().get("TOTALCOUNT") != null
						&& ((Double)pData.getData().get("TOTALCOUNT")) != 0) {
					fragment.countText.setText(((Double)pData.getData()
							.get("TOTALCOUNT")).intValue() + "");
				} else {
					fragment.countText.setText("0");
				}
			}
			break;
    	default:
    		break;
    	}
    }
}
