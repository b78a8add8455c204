/*
 * Ends a pull-to-refresh on the info screen's check list: pull-to-refresh is turned off for the
 * list, then the activity's finishRefresh is called.
 */
package unnamed;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

public final class RefreshRunnable3 implements Runnable {
    final Statistic_Check_Info_New_Activity activity;
    
    public RefreshRunnable3(Statistic_Check_Info_New_Activity activity){
    	this.activity=activity;
    }
    
    @Override
    public final void run(){
    	Statistic_Check_Info_New_Activity.getCheckListView(activity).setPullRefreshEnable(false);
    	Statistic_Check_Info_New_Activity.finishRefresh(activity);
	}
}
