/*
 * Runs a scratch-card prize screen. onCreate records the screen size, reads the user and company
 * ids and the "active_id" extra, wires the buttons and the Text_Rubbler, registers a receiver for
 * "action.shareback", shows a progress dialog and starts PrizeInfoLoader and RankInfoLoader. Other
 * classes read and write the private fields through the static accessors at the bottom.
 * showRubblerResult writes the outcome under the scratch layer, and showResultDialog overlays a
 * result panel through the WindowManager; both branch on resultType and on whether prizeCode is
 * empty. onDestroy unregisters the receiver and detaches that panel if it is still attached.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.util.ShareUtil;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.Text_Rubbler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActiveLogUploader;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.GuaGuaLeCloseListener;
import unnamed.GuaGuaLeBackListener;
import unnamed.GuaGuaLeDrawListener;
import unnamed.GuaGuaLeHistoryListener;
import unnamed.GuaGuaLeResultHandler;
import unnamed.GuaGuaLeShareReceiver;
import unnamed.GuaGuaLeStartListener;
import unnamed.PrizeInfoLoader;
import unnamed.RankInfoLoader;
import unnamed.RubblerLayoutListener;
import unnamed.WipeListener;

public class GuaGuaLeActivity extends Activity{
	private Text_Rubbler rubbler;
	private ShareUtil shareUtil;
	/**
	 * Starts as an empty list, so getPrizeList returns a non-null list before setPrizeList
	 * replaces the reference.
	 */
	private List<Map<String, Object>> prizeList = new ArrayList<Map<String,Object>>();
	private Button historyButton;
	private ImageButton finishButton;
	/**
	 * Read by both display methods, where "1" and "2" choose the branches; any other value leaves
	 * the rubbler text and the dialog texts unchanged.
	 */
	private String resultType;
	/**
	 * When resultType is "2", an empty string means no prize. A null value is not equal to "" and
	 * so takes the winning branches.
	 */
	private String prizeCode;
	private String prizeId;
	private String userId;
	private String compId;
	private String shareText;
	private String shareContent;
	private String shareTitle;
	private String shareUrl;
	private String activeId;
	private int screenWidth;
	private int screenHeight;
	private CustomProgressDialog progressDialog=null;
	private AppDatabaseHelper userSession;
	private LinearLayout shareLayout;
	private TextView integralText;
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private TextView myText;
	private TextView flowingText;
	private String prizeName;
	private String prizeDesc;
	private BroadcastReceiver shareReceiver = new GuaGuaLeShareReceiver(this);
	/**
	 * Public field, built with this activity, so other classes holding the activity can reach it
	 * directly without an accessor.
	 */
	public Handler handler=new GuaGuaLeResultHandler(this);
	/**
	 * Holds the overlay only after showResultDialog has run; onDestroy and clearResultView set it
	 * back to null.
	 */
	private View resultView;
	private WindowManager windowManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Kept for showResultDialog, which sizes the overlay from screenWidth.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		setContentView(R.layout.guagualenew);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		IntentFilter myIntentFilter = new IntentFilter();
	    myIntentFilter.addAction("action.shareback");
	    // Paired with unregisterReceiver in onDestroy; the receiver stays registered if that
	    // pairing is broken.
	    this.registerReceiver(shareReceiver, myIntentFilter);
	    userSession = new AppDatabaseHelper(this);
	    // getUserInfo is called once per id; both values come from the stored user session and are
	    // exposed through getUserId and getCompId.
	    userId = userSession.getUserInfo().getUserId();
	    compId = userSession.getUserInfo().getCompId();
	    activeId = getIntent().getStringExtra("active_id");
	    integralText = (TextView) this.findViewById(R.id.integralcount_text);
	    historyButton = (Button) this.findViewById(R.id.history_btn);
	    shareLayout = (LinearLayout) this.findViewById(R.id.linear_share);
	    flowingText = (TextView) this.findViewById(R.id.flowing);
	    historyButton.setOnClickListener(new GuaGuaLeHistoryListener(this));
	    finishButton = (ImageButton) this.findViewById(R.id.finish_btn);
		finishButton.setOnClickListener(new GuaGuaLeCloseListener(this));
		rubbler = (Text_Rubbler) this.findViewById(R.id.rubbler);
		// Registered before any result arrives; until layout finishes, getWidth and getHeight
		// return 0, which matters because beginRubbler is later given those sizes.
		rubbler.getViewTreeObserver().addOnGlobalLayoutListener(new RubblerLayoutListener(this));
		rubbler.setOnWipeListener(new WipeListener(this));
		firstText = (TextView) this.findViewById(R.id.first_text);
		secondText = (TextView) this.findViewById(R.id.second_text);
		thirdText = (TextView) this.findViewById(R.id.third_text);
		myText = (TextView) this.findViewById(R.id.my_text);
		
		progressDialog=CustomProgressDialog.createDialog(GuaGuaLeActivity.this);
		// Shown before the loaders start; getProgressDialog and setProgressDialog expose it to
		// other classes.
		progressDialog.show();
	    
	    requestPrizes();
	    // 获取积分排行榜
	    new RankInfoLoader(this).start();
		// Created last, after shareLayout and flowingText, which it is given, have been looked up.
		shareUtil = new ShareUtil(this,shareLayout,flowingText,"003");
	}
	/**
	 * 重新加载奖品信息
	 */
	public static void reloadPrizes(GuaGuaLeActivity act){
		// Static entry point for other classes, because requestPrizes is private; each call starts
		// a new PrizeInfoLoader.
		act.requestPrizes();
	}
	/**
	 * 加载奖品信息
	 */
	private void requestPrizes(){
	    new PrizeInfoLoader(this).start();
	}
	/**
	 * 请求分享提示
	 */
	public static void requestShareTips(GuaGuaLeActivity act){
		// Each call starts a new ActiveLogUploader; nothing here waits for it or prevents
		// overlapping runs.
		new ActiveLogUploader(act).start();
	}
	/**
     * 刮奖结果游戏动画效果
	 * @param act 
     */
	public static void showRubblerResult(GuaGuaLeActivity act,PubData data){
		// Example: resultType "2" with prizeCode "" prints the fixed no-prize text, while "2" with
		// a non-empty code, or "1", prints Qremark from data. The rubbler is looked up again, and
		// its current width and height are passed, so it must already be laid out.
		if ("2".equals(act.resultType) && "".equals(act.prizeCode)) {
			act.rubbler = (Text_Rubbler) act.findViewById(R.id.rubbler);
			act.rubbler.setText("神马都没刮到！");
			act.rubbler.beginRubbler(55, (float) 1, act.rubbler.getWidth(), act.rubbler.getHeight());
		}else if ("2".equals(act.resultType) && !"".equals(act.prizeCode)){
			act.rubbler = (Text_Rubbler) act.findViewById(R.id.rubbler);
			// Qremark must be a String in data's map or the cast throws ClassCastException; a
			// missing key gives null text.
			act.rubbler.setText((String) data.getData().get("Qremark"));
			act.rubbler.beginRubbler(55, (float) 1, act.rubbler.getWidth(), act.rubbler.getHeight());
		}else if ("1".equals(act.resultType)){
			act.rubbler = (Text_Rubbler) act.findViewById(R.id.rubbler);
			act.rubbler.setText((String) data.getData().get("Qremark"));
			act.rubbler.beginRubbler(55, (float) 1, act.rubbler.getWidth(), act.rubbler.getHeight());
		}
	    // Runs even when no branch matched, using whatever rubbler the field already holds.
	    act.rubbler.setState(true);
	}
	/**
	 * 刮奖结果对话框
	 * @param act
	 */
	public static void showResultDialog(GuaGuaLeActivity act){
		// Stored in a field so onDestroy can remove the overlay later.
		act.windowManager = (WindowManager)act.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		// 设置window type
		wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
		// 设置图片格式，效果为背景透明
		wmParams.format = PixelFormat.RGBA_8888;
		// 设置Window flag
		wmParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		//模糊层
		wmParams.dimAmount=0.5f;
		wmParams.width =WindowManager.LayoutParams.WRAP_CONTENT;
    	wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    	// Overrides the WRAP_CONTENT width set above. For example, a 1080-pixel screen gives
    	// 1080*6/7 = 925 after integer division; the height still wraps content.
    	wmParams.width = act.screenWidth*6/7;
		
		LayoutInflater inflater = LayoutInflater.from(act);
		// Inflated without a parent, so getParent stays null until addView attaches it; onDestroy
		// relies on that to tell the two states apart.
		act.resultView = inflater.inflate(R.layout.guagualeresult, null);
		TextView resultState = (TextView) act.resultView.findViewById(R.id.result_log);
		TextView resultDesc = (TextView) act.resultView.findViewById(R.id.result_content);
		ImageView resultImage = (ImageView) act.resultView.findViewById(R.id.result_image);
		// 根据返回结果类型显示不同结果
		if ("1".equals(act.resultType)) {
			resultState.setText("中奖啦！");
			resultDesc.setText(act.prizeDesc);
			resultImage.setImageResource(R.drawable.shout);
		}else if ("2".equals(act.resultType) && !"".equals(act.prizeCode)) {
			resultState.setText("中奖啦！");
			resultDesc.setText(act.prizeDesc);
			resultImage.setImageResource(R.drawable.cool);
		}else if ("2".equals(act.resultType) && "".equals(act.prizeCode)) {
			resultState.setText("没中奖？");
			resultDesc.setText("赶快对天空大叫“我是最棒的”，提升下士气吧");
			resultImage.setImageResource(R.drawable.cry);
		}
		// Pads the headline with spaces on both sides and puts the description on the next line.
		// Because it is built from the TextViews, an unmatched resultType uses the layout's own
		// text; getShareText returns the result.
		act.shareText = "            "+resultState.getText().toString()+"            \n"+resultDesc.getText().toString();
		Button resultShareButton = (Button) act.resultView.findViewById(R.id.share_btn);
		Button resultGobackButton = (Button) act.resultView.findViewById(R.id.back_btn);
		Button resultRefreshButton = (Button) act.resultView.findViewById(R.id.retry_btn);
		// 加载按钮事件
		resultShareButton.setOnClickListener(new GuaGuaLeDrawListener(act));
		resultGobackButton.setOnClickListener(new GuaGuaLeBackListener(act));
		resultRefreshButton.setOnClickListener(new GuaGuaLeStartListener(act));
		act.windowManager.addView(act.resultView, wmParams);
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(shareReceiver);
		// removeView throws IllegalArgumentException for a view that is not attached. The three
		// checks also cover an onDestroy that runs before any dialog was shown.
		if (windowManager != null && resultView != null && resultView.getParent() != null) {
			windowManager.removeView(resultView);
		}
		resultView = null;
		super.onDestroy();
	}
	/**
	 * These static accessors give other classes that hold an activity reference access to its
	 * private fields.
	 */
	public static Text_Rubbler getRubbler(GuaGuaLeActivity act) {
		return act.rubbler;
	}
	public static TextView getIntegralText(GuaGuaLeActivity guaGuaLeActivity) {
		return guaGuaLeActivity.integralText;
	}
	public static TextView getFirstText(GuaGuaLeActivity guaGuaLeActivity) {
		return guaGuaLeActivity.firstText;
	}
	public static TextView getSecondText(GuaGuaLeActivity guaGuaLeActivity) {
		return guaGuaLeActivity.secondText;
	}
	public static TextView getThirdText(GuaGuaLeActivity guaGuaLeActivity) {
		return guaGuaLeActivity.thirdText;
	}
	public static TextView getMyText(GuaGuaLeActivity guaGuaLeActivity) {
		return guaGuaLeActivity.myText;
	}
	public static void setPrizeName(GuaGuaLeActivity act, String string) {
		act.prizeName = string;
	}
	public static void setPrizeDesc(GuaGuaLeActivity act, String string) {
		act.prizeDesc = string;
	}
	public static String getActiveId(GuaGuaLeActivity act) {
		return act.activeId;
	}
	public static String getUserId(GuaGuaLeActivity act) {
		return act.userId;
	}
	public static String getPrizeName(GuaGuaLeActivity guaGuaLeActivity) {
		return guaGuaLeActivity.prizeName;
	}
	public static String getCompId(GuaGuaLeActivity act) {
		return act.compId;
	}
	public static void setResultType(GuaGuaLeActivity act, String string) {
		act.resultType = string;
	}
	public static String getResultType(GuaGuaLeActivity guaGuaLeActivity) {
		return guaGuaLeActivity.resultType;
	}
	public static void setPrizeId(GuaGuaLeActivity act, String string) {
		act.prizeId = string;
	}
	public static void setPrizeCode(GuaGuaLeActivity act, String string) {
		act.prizeCode = string;
	}
	public static void setShareTitle(GuaGuaLeActivity act, String shareTitle) {
		act.shareTitle = shareTitle;
	}
	public static void setShareContent(GuaGuaLeActivity act,String shareContent) {
		act.shareContent = shareContent;
	}
	public static String getShareTitle(GuaGuaLeActivity guaGuaLeActivity) {
		return guaGuaLeActivity.shareTitle;
	}
	public static void setShareUrl(GuaGuaLeActivity act,String shareUrl) {
		act.shareUrl = shareUrl;
	}
	public static String getShareUrl(GuaGuaLeActivity guaGuaLeActivity) {
		return guaGuaLeActivity.shareUrl;
	}
	public static String getShareContent(GuaGuaLeActivity guaGuaLeActivity) {
		return guaGuaLeActivity.shareContent;
	}
	/**
	 * Replaces the list reference rather than copying entries; the raw List type accepts any
	 * element type.
	 */
	public static void setPrizeList(GuaGuaLeActivity act,List prizeList) {
		act.prizeList = prizeList;
	}
	public static List getPrizeList(GuaGuaLeActivity act) {
		return act.prizeList;
	}
	/**
	 * Null until showResultDialog has run at least once.
	 */
	public static WindowManager getWindowManager2(GuaGuaLeActivity act) {
		return act.windowManager;
	}
	public static View getResultView(GuaGuaLeActivity act) {
		return act.resultView;
	}
	/**
	 * Only drops the reference and leaves the window untouched, so a view cleared while still
	 * attached is not removed by onDestroy.
	 */
	public static void clearResultView(GuaGuaLeActivity act) {
		act.resultView = null;
	}
	public static CustomProgressDialog getProgressDialog(GuaGuaLeActivity act) {
		return act.progressDialog;
	}
	public static void setProgressDialog(GuaGuaLeActivity act,CustomProgressDialog progressDialog) {
		act.progressDialog = progressDialog;
	}
	public static ShareUtil getShareUtil(GuaGuaLeActivity act) {
		return act.shareUtil;
	}
	public static String getShareText(GuaGuaLeActivity act) {
		return act.shareText;
	}
}
