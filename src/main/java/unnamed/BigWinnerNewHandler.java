/*
 * Handles results that background threads post to the big-winner screen, switching on arg1: 0
 * carries game info and the user's guess history, 1 carries the outcome of a submitted bet. Case 0
 * fills the header views, stores the bet ceiling and record list on the activity, and locks the
 * keypad when betting is closed. Case 1 reports the bet outcome and, on success, resets the entry
 * field and reloads the page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.BigWinnerNewActivity;

import java.util.List;
import java.util.Map;

public final class BigWinnerNewHandler extends Handler {
	final BigWinnerNewActivity activity;

	public BigWinnerNewHandler(final BigWinnerNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// LoadBigWinnerInfoThread sends 0 and UploadBigWinnerThread sends 1; any other value falls
		// through and is ignored.
		switch (msg.arg1) {
			case 0: {
				if (BigWinnerNewActivity.getProgressDialog(activity) != null) {
					BigWinnerNewActivity.getProgressDialog(activity).dismiss();
				}
				PubData data = (PubData) msg.obj;
				
				// A null result or code "99" is treated as a failed request and skips every view
				// update in this branch.
				if (data != null && !"99".equals(data.getCode())) {
					Map dataMap = data.getData();
					BigWinnerNewActivity.getTotalScoreView(activity).setText((String) dataMap.get("integer_total"));
					BigWinnerNewActivity.getMyTotalView(activity).setText("我的积分:" + (String) dataMap.get("total_count"));
					BigWinnerNewActivity.getPeriodsView(activity).setText("第"+(String) dataMap.get("current_time")+"期");
					BigWinnerNewActivity.getNextPriceView(activity).setText((String) dataMap.get("next_price"));
					// The game text uses "&" as a line separator, so "a&b" shows as two lines.
					BigWinnerNewActivity.getGameTextView(activity).setText(((String) dataMap.get("game")).replace("&", "\n"));
					// max_number becomes the ceiling that SubmitBetClickListener checks bets
					// against; when missing it is 50000, and "800" allows bets up to 800.
					BigWinnerNewActivity.setCurrentPage(activity, dataMap.get("max_number") == null ? 50000 : Integer.parseInt((String) dataMap.get("max_number")));
					BigWinnerNewActivity.setDataList(activity, (List) dataMap.get("LIST"));
					
					if(BigWinnerNewActivity.getDataList(activity) == null || BigWinnerNewActivity.getDataList(activity).isEmpty())
					{    
						 BigWinnerNewActivity.getCountsView(activity).setText("竞猜次数:0");
						 BigWinnerNewActivity.getTodayBgLayout(activity).setVisibility(View.VISIBLE);
						 BigWinnerNewActivity.getNoGuessView(activity).setVisibility(View.VISIBLE); 
						 BigWinnerNewActivity.getTimeView(activity).setVisibility(View.GONE);
						 BigWinnerNewActivity.getNumberStrView(activity).setVisibility(View.GONE);
						 BigWinnerNewActivity.getListView(activity).setVisibility(View.GONE);
					}else{    
						BigWinnerNewActivity.getTodayBgLayout(activity).setVisibility(View.VISIBLE);
						BigWinnerNewActivity.getTimeView(activity).setVisibility(View.VISIBLE);
						BigWinnerNewActivity.getNumberStrView(activity).setVisibility(View.VISIBLE);
						BigWinnerNewActivity.getNoGuessView(activity).setVisibility(View.GONE);
						BigWinnerNewActivity.getCountsView(activity).setText("竞猜次数:"+BigWinnerNewActivity.getDataList(activity).size());
						// Item 0 fills the header time and number views, so it has to be read
						// before it is removed below.
						BigWinnerNewActivity.getTimeView(activity).setText((String) ((Map) BigWinnerNewActivity.getDataList(activity).get(0)).get("CREATE_DATE_TIME"));
						BigWinnerNewActivity.getNumberStrView(activity).setText((String) ((Map) BigWinnerNewActivity.getDataList(activity).get(0)).get("REMARK"));
						if(BigWinnerNewActivity.getDataList(activity).size() > 1){
							// The first record is removed from the list stored on the activity so
							// the list view shows only the rest: 3 records give 1 in the header
							// and 2 rows; the count above was taken before the removal.
							BigWinnerNewActivity.getDataList(activity).remove(0);
							BigWinnerNewActivity.getListView(activity).setVisibility(View.VISIBLE);
							// The adapter is built on the first load that has rows; later loads
							// only notify it of the changed list.
							if(BigWinnerNewActivity.getAdapter(activity) == null){
							    BigWinnerNewActivity.setAdapter(activity, activity.new MyAdapter(activity));
							    BigWinnerNewActivity.getListView(activity).setAdapter(BigWinnerNewActivity.getAdapter(activity));
							}else{
								BigWinnerNewActivity.getAdapter(activity).notifyDataSetChanged();
							}
						}else{ 
							BigWinnerNewActivity.getListView(activity).setVisibility(View.GONE);
						}
					}
				
					// A missing flag defaults to "1", which leaves the keypad enabled; only "0"
					// closes betting.
					String flag = dataMap.get("flag") == null ? "1" : (String) dataMap.get("flag");
					String start_time = dataMap.get("start_time") == null ? "1" : (String) dataMap.get("start_time");
					// Betting closed: every digit key plus the again, upload and placeholder
					// buttons are disabled, and the operation layout is swapped for the
					// no-operation layout.
					if ("0".equals(flag)) {
						BigWinnerNewActivity.getNumberButton0(activity).setEnabled(false);
						BigWinnerNewActivity.getNumberButton1(activity).setEnabled(false);
						BigWinnerNewActivity.getNumberButton2(activity).setEnabled(false);
						BigWinnerNewActivity.getNumberButton3(activity).setEnabled(false);
						BigWinnerNewActivity.getNumberButton4(activity).setEnabled(false);
						BigWinnerNewActivity.getNumberButton5(activity).setEnabled(false);
						BigWinnerNewActivity.getNumberButton6(activity).setEnabled(false);
						BigWinnerNewActivity.getNumberButton7(activity).setEnabled(false);
						BigWinnerNewActivity.getNumberButton8(activity).setEnabled(false);
						BigWinnerNewActivity.getNumberButton9(activity).setEnabled(false);					
						
						BigWinnerNewActivity.getAgainButton(activity).setEnabled(false);
						BigWinnerNewActivity.getUploadButton(activity).setEnabled(false);
						BigWinnerNewActivity.getNoClickButton(activity).setEnabled(false);
						BigWinnerNewActivity.getOperationLayout(activity).setVisibility(View.GONE);
						BigWinnerNewActivity.getNoOperationLayout(activity).setVisibility(View.VISIBLE);
						// The current hour-minute string is compared to start_time as text; before
						// it the button shows the start time, otherwise it says the draw is under
						// way.
						if(DateUtils.getHourMinute().compareToIgnoreCase(start_time) < 0)
						{
						   BigWinnerNewActivity.getNoClickButton(activity).setText(start_time+" 开始竞猜");	
						}else{
						   BigWinnerNewActivity.getNoClickButton(activity).setText("开奖ing,暂停竞猜");	
						}						
					}
				} else {
					// On failure the operation layout is shown and the no-operation layout hidden.
					BigWinnerNewActivity.getOperationLayout(activity).setVisibility(View.VISIBLE);
					BigWinnerNewActivity.getNoOperationLayout(activity).setVisibility(View.GONE);
				}
				
				break;			
			}
			case 1: {
				PubData data = (PubData) msg.obj;
				
				// A failed upload shows a network error toast and keeps the typed number.
				if (data == null || "99".equals(data.getCode())) {				
					Toast.makeText(activity, "网络异常，投注失败", 1000).show();
				} else {
					// A missing flag is taken as "0", the too-few-points case; a missing
					// user_score as "0".
					String flag = "";
					if(data.getData().get("flag") == null)
					{
						flag = "0";
					}else{
						flag = (String) data.getData().get("flag");
					}
					
					String user_score = "";
					if(data.getData().get("user_score") == null)
					{
						user_score = "0";
					}else{
						user_score = (String) data.getData().get("user_score");
					}
					// flag "0" means too few points, "-1" means this number was already bet today,
					// and any other value means the bet was placed.
					if("0".equals(flag))
					{
						Toast.makeText(activity, "您的积分不足无法投注,赶快去赚积分哦~", 1000).show();
					}else if("-1".equals(flag)){
						Toast.makeText(activity, "当前数字今天已投注过，不能重复投注哦~", 1000).show();
						BigWinnerNewActivity.getNumberView(activity).setText("请输入您的幸运数");						
						BigWinnerNewActivity.getNumberView(activity).setTextColor(0xfff8bba0);  
						BigWinnerNewActivity.getNumberView(activity).setTextSize(18); 
						BigWinnerNewActivity.getAgainButton(activity).setVisibility(View.GONE);
					}else{
						
						// user_score is shown as the points deducted, so "10" gives a tip ending
						// in -10.
						BigWinnerNewActivity.getShareUtil(activity).showTip("玩大赢家,积分-"+user_score);
						BigWinnerNewActivity.getNumberView(activity).setText("请输入您的幸运数");						
						BigWinnerNewActivity.getNumberView(activity).setTextColor(0xfff8bba0);  
						BigWinnerNewActivity.getNumberView(activity).setTextSize(18); 
						BigWinnerNewActivity.getAgainButton(activity).setVisibility(View.GONE);
						
						activity.loadPage(1);
					}
				}
				break;
			}			
		}
	}

}
