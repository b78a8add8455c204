/*
 * Shows one microblog post, passed in as a map under the "name" extra, together with its forwarded
 * post, pictures, counts, follow button and a list of comments, forwards or likes. onCreate binds
 * the views, decides from the item type and post owner whether the comment input panel and the
 * delete button show, fills the header through populateViews, and then loads the comment list
 * through querySql on a background thread. Comment text typed here gets emoji and @-mention spans
 * from recClick and onActivityResult, and sendPraise posts it. The static accessors let the
 * listener, thread and handler objects built with this activity reach its private views and shared
 * state such as commentList, atUserList, targetId and progressDialog.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.FaceRelativeLayout;
import com.android.orderlier.view.KeyboardListenRelativeLayout;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.MyGridView;
import com.android.orderlier.view.MyListViewForScorllView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.WeiboCommentHandler;
import unnamed.CommentTabClickListener;
import unnamed.ForwardTabClickListener;
import unnamed.PraiseTabClickListener;
import unnamed.OpenTranslateClickListener;
import unnamed.TogglePanelClickListener;
import unnamed.PraiseClickListener3;
import unnamed.FocusClickListener2;
import unnamed.FocusUpdateThread;
import unnamed.LoadCommentListThread;
import unnamed.PraiseUpdateThread;
import unnamed.VoiceInputReceiver2;
import unnamed.DeleteWeiboThread;
import unnamed.PublishCommentThread;
import unnamed.BackClickListener6;
import unnamed.DeleteWeiboClickListener;
import unnamed.KeyboardStateListener;
import unnamed.MentionTextWatcher;
import unnamed.SendCommentClickListener3;
import unnamed.CommentPanelToggleListener;
import unnamed.VoiceBroadcastListener;
import unnamed.ReplyUserClickListener;
import unnamed.ImagePreviewClickListener;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.DateUtils;
import unnamed.EmojiManager;
import unnamed.ImageLoader;
import unnamed.NoUnderlineClickableSpan;

/**
 * Both callbacks are named recClick: the (String, SpannableString) overload serves the emoji
 * panel, and the (String, int, Map) overload serves the confirm dialog.
 */
public class WeiboCommentActivity extends Activity implements com.android.orderlier.view.FaceRelativeLayout.Rebackface,MyDialog.Receive{
	
	/**
	 * This folder on external storage serves as the image cache for the header loader here and for
	 * every PicAdapter loader, which reads it through getWeiboPicPath.
	 */
	private String weiboPicPath = Environment.getExternalStorageDirectory() + "/wqsa/weibopic";  //图片存储位置
	/**
	 * Replaced in onCreate by the intent's map, and every later read of the post goes through it.
	 * Numeric values such as ISPRAISE, AGAIN, PRAISE, ZAN and FOCUS are cast to Double, then
	 * truncated to int.
	 */
	private Map<String, Object> weiboData = new HashMap<String, Object>();        //微博Map
	private MyListViewForScorllView taskList;     //评论列表域
	private ImageLoader imageLoader;               //图片加载工具类
	private PicAdapter picAdapterDetail;           //被转发微博图片适配类
	private PicAdapter picAdapter;                 //微博图片适配类
	private LinearLayout sendMessageLayout;          //评论区域布局文件
	private CustomProgressDialog progressDialog = null;     //进度对话框
	private CommentAdapter commentAdapter;            //评论列表适配类
	/**
	 * CommentAdapter reads this field on every call instead of holding its own copy, so after
	 * setCommentList swaps the list, the adapter serves the new rows the next time it is asked.
	 */
	private List<Map<String, Object>> commentList = new ArrayList<Map<String, Object>>();  //评论列表
	/**
	 * Holds every mention picked so far; each later pick adds to it, and each entry is marked
	 * again whenever the comment text is rebuilt.
	 */
	private List<Map<String, Object>> atUserList = new ArrayList<Map<String, Object>>();   //@选择列表    
	private Boolean replyEnabled = true;          //回复标志
	private Boolean sendEnabled = true;           //发送标志
	/**
	 * Sent as in_object_id by sendPraise. onCreate sets it to the post ID when the panel opens for
	 * someone else's post, and setTargetId can change it before a send.
	 */
	private String targetId = "";                 //评论对象ID        
	/**
	 * Background threads get this handler through getHandler so that their results reach the views
	 * on the main thread.
	 */
	private Handler handler = new WeiboCommentHandler(this);    //Handler更新UI
	private String itemType = "0";            //跳转条目类型                  
	/**
	 * Handed back to the caller as "pos" when the screen closes with the back key.
	 */
	private int position = 0;                 //点击条目在微博列表中所在位置                  
	private View titleView;
	private AppDatabaseHelper userInfoHelper;
	private UserInfo userInfo;
	private Button backButton;
	private Button nextButton;	 
	private EditText reviewEdit; 
	private ImageButton voiceButton;                               //语音评论按钮
	private ImageButton emotionButton;                             //表情切换按钮
	private Button sendButton;                                    //发送按钮
	private KeyboardListenRelativeLayout keyboardLayout;           //键盘状态检测布局文件
	private View faceChooseView;                                   //表情选择布局文件
	private FaceRelativeLayout faceLayout;                         //表情列表

	/**
	 * The steps must keep this order: views are bound first, then the intent data is read, then
	 * the panel and button visibility is decided, and only then do populateViews and querySql run,
	 * because both read weiboData and userInfo.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_comments);
		
		// Adds this activity to ActivityHelper's list.
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		
		titleView = findViewById(R.id.title_view);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener6(this));
		// The delete button starts hidden and gets its label and listener now; the owner check
		// further down decides whether it shows.
		nextButton.setVisibility(View.GONE);
		nextButton.setText("删除");
		nextButton.setOnClickListener(new DeleteWeiboClickListener(this));
		
		userInfoHelper = new AppDatabaseHelper(this);
		userInfo = userInfoHelper.getUserInfo();
		weiboData = (Map) getIntent().getSerializableExtra("name");
		itemType = getIntent().getStringExtra("item");
		position = getIntent().getIntExtra("pos", 0);
		imageLoader = new ImageLoader(this, weiboPicPath, 0, true,false);
		backButton.setText("评论");
		keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.keyboardRelativeLayout);
        keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardStateListener(this));
		bgImage = (ImageView) findViewById(R.id.image_bg);
		faceChooseView = findViewById(R.id.facechoose);
		faceLayout = (FaceRelativeLayout) faceChooseView.findViewById(R.id.FaceRelativeLayout);
		faceLayout.setChgLsn(this);
		originalBgImage = (ImageView) findViewById(R.id.orginal_image_bg);
		commentArrow = (ImageView) findViewById(R.id.comment_arrow);
		transArrow = (ImageView) findViewById(R.id.trans_arrow);
		zanArrow = (ImageView) findViewById(R.id.zan_arrow);
		weiboName = (TextView) findViewById(R.id.weibo_name);
		weiboTime = (TextView) findViewById(R.id.weibo_time);
		zansTextView = (TextView) findViewById(R.id.zansText);
		tipsText  = (TextView) findViewById(R.id.tips);
		messageLayout  = (LinearLayout) findViewById(R.id.message);
		weiboContent = (TextView) findViewById(R.id.weibo_content);
		originalWeiboName = (TextView) findViewById(R.id.orginal_weibo_name);
		originalWeiboTime = (TextView) findViewById(R.id.orginal_weibo_time);
		originalWeiboContent = (TextView) findViewById(R.id.orginal_weibo_content);
		commentCountText = (TextView) findViewById(R.id.comment);
		transmitCountText = (TextView) findViewById(R.id.trans);
		zanCountText = (TextView) findViewById(R.id.zan);
		transmitText = (TextView) findViewById(R.id.transmit_text);
		commentText = (TextView) findViewById(R.id.comment_text);
		zanText = (TextView) findViewById(R.id.zan_text);
		originalLayout = (LinearLayout) findViewById(R.id.orignal);
		addrLayout = (LinearLayout) findViewById(R.id.linear_addr);
		transmitLayout = (LinearLayout) findViewById(R.id.linear_transmit);
		commentLayout = (LinearLayout) findViewById(R.id.linear_comment);
		zanLayout = (LinearLayout) findViewById(R.id.linear_zan);
		sendMessageLayout = (LinearLayout) findViewById(R.id.sendmessage);
		focusButton = (Button) findViewById(R.id.fouse);
		picLayoutDetail = (RelativeLayout) findViewById(R.id.pic_layout_detail);
		picLayout = (RelativeLayout) findViewById(R.id.pic_layout);
		picGridView = (MyGridView) findViewById(R.id.picgridview);
		picGridViewDetail = (MyGridView) findViewById(R.id.picgridview_detail);
		taskList = (MyListViewForScorllView) findViewById(R.id.task_list);
		weiboAddrText = (TextView) findViewById(R.id.weibo_addr);
		voiceButton = (ImageButton) findViewById(R.id.voice);
		emotionButton = (ImageButton) findViewById(R.id.emotion);
		sendButton = (Button) findViewById(R.id.sendreivew_btn);
		reviewEdit = (EditText) findViewById(R.id.reviewcontent_edit);
		sendMessageLayout = (LinearLayout) findViewById(R.id.sendmessage);
		sendMessageLayout.setVisibility(View.GONE);
		reviewEdit = (EditText) findViewById(R.id.reviewcontent_edit);
		reviewEdit.addTextChangedListener(new MentionTextWatcher(this));
		sendButton.setOnClickListener(new SendCommentClickListener3(this));
		emotionButton.setOnClickListener(new CommentPanelToggleListener(this));         
		// The service started by this action string and the receiver registered for
		// "action.voicesend" are both undone in onDestroy.
		startService(new Intent("getItaService"));
	    IntentFilter intentFilter = new IntentFilter();  
	    intentFilter.addAction("action.voicesend");  
	    registerReceiver(voiceReceiver, intentFilter); 
	    voiceButton.setOnClickListener(new VoiceBroadcastListener(this));
	    commentCountText.setOnClickListener(new CommentTabClickListener(this));
	    transmitCountText.setOnClickListener(new ForwardTabClickListener(this));
	    zanCountText.setOnClickListener(new PraiseTabClickListener(this));
	    transmitText.setOnClickListener(new OpenTranslateClickListener(this));
	    commentText.setOnClickListener(new TogglePanelClickListener(this));
	    
	    // A missing ISPRAISE counts as 0; any value above zero shows the pressed like icon in
	    // blue. setBounds is required because setCompoundDrawables draws a drawable at its own
	    // bounds.
	    if(((weiboData.get("ISPRAISE")==null?0:((Double)weiboData.get("ISPRAISE")).intValue()))>0)
		{
			Drawable drawable = getResources().getDrawable(R.drawable.weibo_icon_like_press);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			zanText.setCompoundDrawables(drawable, null, null, null);
			zanText.setTextColor(0xFF288CDC);
		}else
		{
			Drawable drawable = getResources().getDrawable(R.drawable.weibo_icon_like);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			zanText.setCompoundDrawables(drawable, null, null, null);
			zanText.setTextColor(0xFF666666);
		}
	    zanText.setOnClickListener(new PraiseClickListener3(this));
	    
	    // Item type "0" always hides the input panel and shows delete only for the user's own
	    // post. Any other type shows the panel for someone else's post and points targetId at the
	    // post. For the user's own post it hides the panel and shows delete instead.
	    if("0".equals(itemType))
	    {
	    	sendMessageLayout.setVisibility(View.GONE);
	    	if(((String)weiboData.get("EMPLOYEE_ID")).equals(userInfo.getUserId()))
	    	{
	    		nextButton.setVisibility(View.VISIBLE);
	    	}else
	    	{
	    	    nextButton.setVisibility(View.GONE);
	    	}
	    }else
	    {
	    	if(((String)weiboData.get("EMPLOYEE_ID")).equals(userInfo.getUserId())){
	    		sendMessageLayout.setVisibility(View.GONE);
	    		nextButton.setVisibility(View.VISIBLE);
	    	}else
	    	{
	    		sendMessageLayout.setVisibility(View.VISIBLE);
	    		targetId = (String)weiboData.get("ID");
	    		nextButton.setVisibility(View.GONE);
	    	}
	    }
	    // populateViews already puts the comment tab's arrow up; the lines after it set the same
	    // arrow state before the first list load uses the list key for that tab.
	    populateViews();
	    commentArrow.setVisibility(View.VISIBLE);
	    transArrow.setVisibility(View.GONE);
	    zanArrow.setVisibility(View.GONE);
	    querySql("00","sql_weibo_praise_list_client");
	}

	/**
	 * The views below are declared after onCreate but are all assigned in it by findViewById,
	 * before populateViews reads any of them.
	 */
	private ImageView originalBgImage;            //被转发微博主图
	private ImageView commentArrow;               //评论标签箭头
	private ImageView transArrow;                 //转发标签箭头
	private LinearLayout addrLayout;              //位置布局
	private ImageView zanArrow;                   //赞标签显示箭头
	private TextView weiboName;                   //微博ID
	private TextView weiboTime;                   //微博创建时间
	private TextView zansTextView;                //赞人物ID
	private TextView tipsText;                    //提示语        
	private LinearLayout messageLayout;           //提示栏布局
	private TextView weiboContent;                //微博内容
	private TextView originalWeiboName;           //被转发微博ID
	private TextView originalWeiboTime;           //被转发微博时间
	private TextView originalWeiboContent;        //被转发微博内容
	private TextView commentCountText;            //评论总数文字栏
	private TextView transmitCountText;           //转发总数文字栏
	private TextView zanCountText;                //赞总数文字栏
	private TextView transmitText;                 
	private TextView commentText;
	private TextView zanText;
	private LinearLayout originalLayout;          //被转发部分布局
	private LinearLayout transmitLayout;
	private LinearLayout commentLayout;
	private LinearLayout zanLayout;  
	private RelativeLayout picLayoutDetail;       //被转发微博图片布局
	private RelativeLayout picLayout;             //微博图片布局
	private MyGridView picGridView;               //微博图片网格
	private MyGridView picGridViewDetail;         //被转发微博图片网格                   
	private Button focusButton;                   //关注按钮
	private TextView weiboAddrText;               //微博签到地址                             
	private ImageView bgImage;                     //微博主图      
	
	/**************************界面个组件引用获取函数**********************************************/
	public static ImageView getCommentArrow(WeiboCommentActivity weiboCommentActivity) {
		// Each static accessor below hands out the field itself, so whatever a caller changes
		// shows on this screen.
		return weiboCommentActivity.commentArrow;
	}
	
	public static ImageView getTransArrow(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.transArrow;
	}
	
	public static ImageView getZanArrow(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.zanArrow;
	}
	
	public static TextView getCommentCountText(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.commentCountText;
	}
	
	public static TextView getTransmitCountText(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.transmitCountText;
	}
	
	public static TextView getZansTextView(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.zansTextView;
	}
	
	public static TextView getZanCountText(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.zanCountText;
	}
	
	public static TextView getZanText(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.zanText;
	}

	public static LinearLayout getSendMessageLayout(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.sendMessageLayout;
	}

	public static Button getFocusButton(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.focusButton;
	}
	public static MyListViewForScorllView getTaskList(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.taskList;
	}
	
	public static Map getWeiboData(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.weiboData;
	}

	public static String getWeiboPicPath(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.weiboPicPath;
	}
	
    public static UserInfo getUserInfo(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.userInfo;
	}

	public static CustomProgressDialog getProgressDialog(WeiboCommentActivity weiboCommentActivity) {
		// querySql, sendPraise and the delete confirmation each create a new dialog and overwrite
		// this field, so code that closes the dialog has to fetch it after the request has
		// started.
		return weiboCommentActivity.progressDialog;
	}

	public static void setProgressDialog(WeiboCommentActivity secondActivity, CustomProgressDialog captionDialog) {
		secondActivity.progressDialog = captionDialog;
	}

	public static View getFaceChooseView(WeiboCommentActivity facechoose) {
		return facechoose.faceChooseView;
	}

	public static EditText getReviewEdit(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.reviewEdit;
	}
    
    /**************评论列表操作***********************************************/
	public static void setCommentList(WeiboCommentActivity commentActivity,List list) {
		// Stores the caller's list object itself, with no copy and no element type check.
		commentActivity.commentList = list;
	}
	
	public static List<Map<String, String>> getCommentList(WeiboCommentActivity weiboCommentActivity) {
		// The element type is unchecked: values read from the rows may be Doubles, which is why
		// CommentAdapter turns them into text with toString.
		return (List) weiboCommentActivity.commentList;
	}

	public static void setCommentAdapter(WeiboCommentActivity commentActivity, CommentAdapter adapter) {
			commentActivity.commentAdapter = adapter;
	}
	
	public static CommentAdapter getCommentAdapter(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.commentAdapter;
	}

	public static List<Map<String, String>> getAtUserList(WeiboCommentActivity commentActivity) {
		return (List) commentActivity.atUserList;
	}
	
	public static void setReplyEnabled(WeiboCommentActivity weiboCommentActivity ,Boolean value) {
		// Stores the reply flag; this activity only keeps it and hands it back through
		// getReplyEnabled.
		weiboCommentActivity.replyEnabled = value;
	}

	public static Boolean getReplyEnabled(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.replyEnabled;
	}
    
	public static void setTargetId(WeiboCommentActivity weiboCommentActivity ,String id) {
		// The next sendPraise call picks up this ID as in_object_id.
		weiboCommentActivity.targetId = id;
	}

	public static  int getPosition(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.position;
	}

	public static Handler getHandler(WeiboCommentActivity weiboCommentActivity) {
		return weiboCommentActivity.handler;
	}

	 //微博显示实例化
	private void populateViews(){
		// Every value is read with null turned into an empty string, so a missing key blanks its
		// view instead of failing.
		String weiboID = weiboData.get("EMPLOYEE_NAME")==null?"":weiboData.get("EMPLOYEE_NAME").toString();
		String weiboTime = weiboData.get("DATE_TIME")==null?"":weiboData.get("DATE_TIME").toString();
		String weiboContent = weiboData.get("CONTENT") == null ? "" : weiboData.get("CONTENT").toString();
		String weiboMessage = weiboData.get("IS_ORIGINAL")==null?"":weiboData.get("IS_ORIGINAL").toString();
		// IS_ORIGINAL "00" hides the forwarded block. With any other value the block shows, and
		// the main text is taken from PRAISE_INFO instead of CONTENT.
		if("00".equals(weiboMessage))
		{
		   originalLayout.setVisibility(View.GONE);
		}else
		{
		    originalLayout.setVisibility(View.VISIBLE);
		    weiboContent = weiboData.get("PRAISE_INFO")==null?"":weiboData.get("PRAISE_INFO").toString();
	        String photoUrl = weiboData.get("ORGIN_PHOTOPIC")==null?"":weiboData.get("ORGIN_PHOTOPIC").toString();
	        // Image paths in the map are relative and are appended to the server address from
	        // CrashApplication.getUrl().
	        imageLoader.display(CrashApplication.getUrl()+photoUrl, originalBgImage, this);
		    String originalWeiboId = weiboData.get("ORGIN_NAME")==null?"":weiboData.get("ORGIN_NAME").toString();
		    String originalWeiboTime = weiboData.get("ORGIN_TIME")==null?"":weiboData.get("ORGIN_TIME").toString();
		    String originalWeiboContent = weiboData.get("ORGIN_CONTENT") == null ? "" : weiboData.get("ORGIN_CONTENT").toString();
		    String originalFriend = weiboData.get("ORGIN_OBJECTNAME") == null ? "" : weiboData.get("ORGIN_OBJECTNAME").toString();
		    // The notice text replaces the forwarded body only when IS_ORIGINAL is "01" and
		    // ORGIN_CONTENT is empty; every other case shows the body.
		    if("01".equals(weiboMessage)&&"".equals(originalWeiboContent))
		    {
		    	messageLayout.setVisibility(View.GONE);
		    	tipsText.setVisibility(View.VISIBLE);
		    }else
		    {
		    	messageLayout.setVisibility(View.VISIBLE);
		    	tipsText.setVisibility(View.GONE);
		    }
		    // The mention offsets computed below come from the raw ORGIN_CONTENT string and are
		    // applied to this emoji-converted copy.
		    SpannableString weiboSSB = new SpannableString(EmojiManager.getInstance().expressionToSpannable(this, originalWeiboContent));
	         if(!originalFriend.equals(""))
	         {
	        	 String[] idString = originalFriend.split(",");
	             for(int i=0;i<idString.length;i++)
	             {
	        	    // Each comma-separated name is marked at its first occurrence in the content; a
	        	    // name missing from the content is skipped.
	        	    // With names "Ann,Bob" and content "@Ann hi @Bob" the spans are 1..4 and
	        	    // 9..12.
	        	    if (originalWeiboContent.indexOf(idString[i]) >= 0)
	        	    	weiboSSB.setSpan(new NoUnderlineClickableSpan(), originalWeiboContent.indexOf(idString[i]), originalWeiboContent.indexOf(idString[i])+idString[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	             }
	         }
	         originalWeiboName.setText(originalWeiboId);
	         this.originalWeiboTime.setText(originalWeiboTime);
	         this.originalWeiboContent.setText(weiboSSB);
	         // The picture field holds a comma-separated list: "a.jpg,b.jpg" gives two grid cells.
	         // A bare "," splits into an empty array, which takes the length check's hidden
	         // branch.
	         String picUrlArray = weiboData.get("ORGIN_OBJECTPIC")== null ? "": weiboData.get("ORGIN_OBJECTPIC").toString();
	         if (!picUrlArray.equals("")) {
					String[] weiboPicUrls = picUrlArray.split(",");
					if (weiboPicUrls.length > 0) {
						picAdapterDetail = new PicAdapter(this, weiboPicUrls);
						picGridViewDetail.setAdapter(picAdapterDetail);
						picLayoutDetail.setVisibility(View.VISIBLE);
					}else
					{
						picLayoutDetail.setVisibility(View.GONE);
					}
				} else {
					picLayoutDetail.setVisibility(View.GONE);
				}
		}
		// The location row shows only when ADDRESS is non-empty.
		String weiboAddr = weiboData.get("ADDRESS") == null ? "" : weiboData.get("ADDRESS").toString();
		if(!"".equals(weiboAddr))
		{
			weiboAddrText.setText(weiboAddr);
			addrLayout.setVisibility(View.VISIBLE);
		}else
		{
			addrLayout.setVisibility(View.GONE);
		}
		
		// A forward count of 0 leaves just the label; a stored 5.0 becomes 5 and is appended to
		// it.
		int weiboForwordTimes = weiboData.get("AGAIN")==null?0:((Double)weiboData.get("AGAIN")).intValue();
		if(weiboForwordTimes==0)
		{
			transmitCountText.setText("转发");
		}else{
		    transmitCountText.setText("转发"+weiboForwordTimes);
		}
		
		 String bgPath = weiboData.get("PHOTOPIC") == null ? "" : weiboData.get("PHOTOPIC").toString();
	     imageLoader.display(CrashApplication.getUrl()+bgPath, bgImage, this);
		// The comment tab shows the PRAISE count after a leading space, or the space and the label
		// when the count is zero.
		int weiboCommentTimes = weiboData.get("PRAISE")==null?0:((Double)weiboData.get("PRAISE")).intValue();
		if(weiboCommentTimes==0)
		{
			commentCountText.setText(" 评论");
		}else
		{
			commentCountText.setText(" "+weiboCommentTimes);
		}
		
		// Likes follow the same rule, using ZAN: a count of 0 shows only the label, and otherwise
		// the count comes after it.
		int weiboZanTimes = weiboData.get("ZAN")==null?0:((Double)weiboData.get("ZAN")).intValue();
		if(weiboZanTimes==0)
		{
			zanCountText.setText("赞");
		}else
		{
		    zanCountText.setText("赞"+weiboZanTimes);
		}
		
		zanArrow.setVisibility(View.GONE);
		transArrow.setVisibility(View.GONE);
		commentArrow.setVisibility(View.VISIBLE);
		// The follow button shows only when CONTAIN is "0", which is also what a missing value
		// becomes. FOCUS then picks between the two labels and colours: 0 gives grey, anything
		// else gives orange.
		int isFocus = weiboData.get("FOCUS")==null?0:((Double)weiboData.get("FOCUS")).intValue();
		String type = weiboData.get("CONTAIN")==null?"0":(String)weiboData.get("CONTAIN");
		if("0".equals(type))
		{
			focusButton.setVisibility(View.VISIBLE);
			if (isFocus == 0) {
				focusButton.setText("未关注");
				focusButton.setTextColor(0xFFC3C3C3);
				
			} else {
				focusButton.setText("已关注");
				focusButton.setTextColor(0xFFFF9C32);
				
			}
		}else
		{
			focusButton.setVisibility(View.GONE);
		}
		// The listener is attached even when the button is hidden.
		focusButton.setOnClickListener(new FocusClickListener2(this));
		// The main post's pictures are split and shown by the same rules as the forwarded ones
		// above.
		String picUrlArray = weiboData.get("OBJECTPIC")== null ? "": weiboData.get("OBJECTPIC").toString();
		if (!picUrlArray.equals("")) {
				String[] weiboPicUrls = picUrlArray.split(",");
				if (weiboPicUrls.length > 0) {
					picAdapter = new PicAdapter(this, weiboPicUrls);
					picGridView.setAdapter(picAdapter);
					picLayout.setVisibility(View.VISIBLE);
				}else
				{
					picLayout.setVisibility(View.GONE);
				}
			} else {
				picLayout.setVisibility(View.GONE);
			}
		// Names in OBJECTNAME are marked in weiboContent, which for a forward is the PRAISE_INFO
		// text chosen above.
		String weiboIdOfFriend = weiboData.get("OBJECTNAME") == null ? "" : weiboData.get("OBJECTNAME").toString();
		SpannableString weiboSSB = new SpannableString(EmojiManager.getInstance().expressionToSpannable(this, weiboContent));
         if(!weiboIdOfFriend.equals(""))
         {
        	 String[] idString = weiboIdOfFriend.split(",");
             for(int i=0;i<idString.length;i++)
             {
        	    if (weiboContent.indexOf(idString[i]) >= 0)
        	    	weiboSSB.setSpan(new NoUnderlineClickableSpan(), weiboContent.indexOf(idString[i]), weiboContent.indexOf(idString[i])+idString[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
             }
         }
		weiboName.setText(weiboID);  //微博ID
		this.weiboTime.setText(weiboTime);  //微博发表时间
		this.weiboContent.setText(weiboSSB);  //微博内容
	}
	
	/**
	 * Starts a FocusUpdateThread with this activity and the given content; the thread is given no
	 * handler.
	 */
	public static void startLoadTask(WeiboCommentActivity weiboCommentActivity,String content) 
	{
		new FocusUpdateThread(weiboCommentActivity, content).start();
	}
	
	/*************界面查询*********************************/
	public   final void querySql(String inType, String sqlKey)
	{
		// Packs the company ID, in_type, the post ID and the named query into one JSON request,
		// shows a fresh progress dialog, and hands the request to LoadCommentListThread. onCreate
		// calls it with the like-list key, and a forward result calls it with the forward-list
		// key.
		String map_json = "";
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("comp_id",userInfo.getCompId()); 
		map.put("in_type",inType);
		map.put("in_blog_id", weiboData.get("ID")); //点击的微博条目ID
		map.put("sqlType","sql");  //类型
		map.put("sqlKey",sqlKey);
		map_json = JsonTool.maptojson(map);
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();
		new LoadCommentListThread(this, map_json).start();
	}

	/**
	 * Only RESULT_OK is handled: request 0 brings back picked mention users and request 1 follows
	 * a forward, while any other code does nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				List atUserList = (List) data.getSerializableExtra("data");
				this.atUserList.addAll(atUserList);
				// The last character of the box is dropped before the picked names are appended:
				// "hi @" becomes "hi ", and picking Ann then gives "hi  @Ann".
				String sd2 = reviewEdit.getText().toString().substring(0, reviewEdit.length() - 1);
				reviewEdit.setText(sd2);
				for (int i = 0; i < atUserList.size(); i++) {
					reviewEdit.append(" @" + ((Map) atUserList.get(i)).get("name"));
				}
				String reivewText2 = reviewEdit.getText().toString();
				SpannableStringBuilder ssb3 = new SpannableStringBuilder(EmojiManager.getInstance().expressionToSpannable(this, reivewText2));
				// Each stored pick is marked at its first " @name". The end is index + (" " +
				// name).length() + 1, so in "hi  @Ann" the span runs from 3 to 8 and covers "
				// @Ann".
				for (int i = 0; i < this.atUserList.size(); i++) {
					if (reivewText2.indexOf(" @" + (String) ((Map) this.atUserList.get(i)).get("name")) >= 0) {
						NoUnderlineClickableSpan cs = new NoUnderlineClickableSpan();
						ssb3.setSpan(cs,
								reivewText2.indexOf(" @"
										+ (String) ((Map) this.atUserList.get(i)).get("name")),
								reivewText2.indexOf(" @" + (String) ((Map) this.atUserList.get(i)).get("name"))
										+ (" " + (String) ((Map) this.atUserList.get(i)).get("name")).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				// setText puts the cursor back at the start, so the selection is moved to the end
				// for further typing.
				reviewEdit.setText(ssb3);
				Editable etable2 = reviewEdit.getText();
				if (etable2 instanceof Spannable) {
					Selection.setSelection((Spannable) etable2, etable2.length());
				}
				break;
			// After a forward, the arrows switch to the forward tab before the list reloads, and
			// CommentAdapter reads that arrow state to hide reply buttons.
			case 1:
				commentArrow.setVisibility(View.GONE);
				transArrow.setVisibility(View.VISIBLE);
				zanArrow.setVisibility(View.GONE);
                querySql("00","sql_weibo_translate_list_client");
				break;
			}

		}
	}
    
	/*
     * 微博评论及回复调用函数
     */
	public static void sendPraise(WeiboCommentActivity weiboCommentActivity,String id,String weiboId)
	{
		    // Posts the text in the comment box as a comment or reply. id becomes "ids", the reply
		    // target, while targetId and weiboId go with it, and a stored procedure is named
		    // instead of a query. The map is cleared once the JSON string holds its contents.
		    Map<String,Object> map = new HashMap<String,Object>();
			map.put("compId",weiboCommentActivity.userInfo.getCompId());  //集团ID
			map.put("empId", weiboCommentActivity.userInfo.getUserId());  //员工ID
			String comment = weiboCommentActivity.reviewEdit.getText().toString();
			map.put("content", comment);                                               //评论内容
			map.put("ids", id);                                                        //回复对象ID
	        map.put("in_object_id",weiboCommentActivity.targetId);                    //评论对象ID
	        map.put("weibo_id", weiboId);                                             //点击微博条目ID
			map.put("sqlType","proc");
	        map.put("sqlKey","proc_weibo_write_praise_client");
	        String json = JsonTool.maptojson(map);
	        map.clear();
			weiboCommentActivity.progressDialog = CustomProgressDialog.createDialog(weiboCommentActivity);
	        weiboCommentActivity.progressDialog.show(); 
	        new PublishCommentThread(weiboCommentActivity,json).start();
	}

	/**
	 * Starts a PraiseUpdateThread with this activity and requestType; nothing else happens here.
	 */
	public static void deleteWeibo(WeiboCommentActivity weiboCommentActivity,String requestType)  {
		new PraiseUpdateThread(weiboCommentActivity, requestType).start();
	}
	
	/**
	 * 语音事件接收器
	 */
	private BroadcastReceiver voiceReceiver = new VoiceInputReceiver2(this);
	/**
	 * The receiver field is created with the activity, before onCreate registers it, and it is
	 * unregistered here to match that registration, just as stopService matches the startService
	 * call.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(voiceReceiver);
		stopService(new Intent("getItaService"));
	}
    
	/********************************表情处理逻辑 **************************************/
	@Override
	public void recClick(String type, SpannableString face) {
		// Type "1" appends the chosen face at the end of the box, type "2" deletes backwards from
		// the cursor, and any other type is ignored.
		if("1".equals(type))
		{
			reviewEdit.append(face);
			Log.e("arg2>>>>>>>>>>>>>>>>>", "" + face);
		}else if("2".equals(type))
		{
			int select = reviewEdit.getSelectionStart();
			String temp = reviewEdit.getText().toString();
			if(select>0)
			{
				// When the character before the cursor is "]", the whole face code is removed,
				// back to the last "[" before the cursor: "hi[smile]" with the cursor at 9
				// deletes 2..9 and leaves "hi". Otherwise, or with no "[" before it, one
				// character goes, and at cursor 0 nothing happens.
				if("]".equals(temp.substring(select-1, select)))
				{
					int index = temp.lastIndexOf("[", select-1);
					reviewEdit.getText().delete(index < 0 ? select-1 : index,select);
				}else
				{
					reviewEdit.getText().delete(select-1,select);
				}
			}
		}
	}
	
	/**
	 * 返回按钮逻辑
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e){
		// Back first closes an open input panel. Only when the panel is closed does it return pos,
		// the post ID and type 0 with RESULT_OK and finish. Returning true stops the default back
		// handling in both cases.
		if(keyCode== KeyEvent.KEYCODE_BACK) 
		{
			if(sendMessageLayout.getVisibility() == View.VISIBLE)
			{
				sendMessageLayout.setVisibility(View.GONE);
			}else
			{
				Intent data = new Intent();
				data.putExtra("pos",position);
				data.putExtra("weibo_id",(String)weiboData.get("ID"));
				data.putExtra("type",0);
				setResult(RESULT_OK, data);
				finish();
			}
	        return true; 
	    }else
	    {
	        return super.onKeyDown(keyCode, e); 
	    }
	}

	/**
	 * 确认删除
	 */
	@Override
	public void recClick(String key, int which,
			Map<String, Object> msgSelect) {
		// Only the dialog whose key matches the delete title reacts, and only to choice 0. That
		// choice shows a progress dialog and starts DeleteWeiboThread with this post's ID.
		if("删除提示".equals(key))
		{
			if(which == 0)
			{
				String weiboId = (String)weiboData.get("ID");
				progressDialog = CustomProgressDialog.createDialog(this);
		        progressDialog.show(); 
				new DeleteWeiboThread(this,weiboId).start();
			}
		}
	}
	
	/**
	 * Backs the two picture grids with one array of relative image paths. Each cell loads through
	 * its own ImageLoader and opens a preview on click.
	 */
	public final class PicAdapter extends BaseAdapter {
		private Context context;
		private ImageLoader imageLoader;
		private String[] picUrls;

		public static WeiboCommentActivity getActivity(PicAdapter picAdapter) {
			return picAdapter.outerActivity();
		}

		public PicAdapter(Context context, String[] urls) {
			this.context = context;
	        // The loader is built on the outer activity and the shared cache folder, not on the
	        // context passed in.
	        imageLoader = new ImageLoader(WeiboCommentActivity.this, WeiboCommentActivity.getWeiboPicPath(WeiboCommentActivity.this), 0, true,false);
			picUrls = urls;
		}

		public static String[] getPicUrls(PicAdapter picAdapter) {
			// Returns the adapter's own path array.
			return picAdapter.picUrls;
		}

		@Override
		public final int getCount() {
			return picUrls.length;
		}

		@Override
		public final Object getItem(int position) {
			// The item is the position itself, not the path; the path has to be looked up in
			// picUrls.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}
		
		final class PicViewHolder {
			ImageView itemImage;
		}
        /**
         * Overwritten on every getView. A reused cell replaces the newly made holder with the one
         * stored in the view's tag.
         */
        private PicViewHolder lastHolder = null;
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
	
			lastHolder = new PicViewHolder();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.pic_gridview_item, null);
	            lastHolder.itemImage = (ImageView) convertView.findViewById(R.id.ItemImage);
				convertView.setTag(lastHolder);
			} else {
				lastHolder = (PicViewHolder) convertView.getTag();
			}
			// The position is stored on the image and a new listener is attached on every bind, so
			// a reused cell always carries its current position.
			lastHolder.itemImage.setTag(position);
			lastHolder.itemImage.setOnClickListener(new ImagePreviewClickListener(this));
			imageLoader.display(CrashApplication.getUrl()+picUrls[position], lastHolder.itemImage, WeiboCommentActivity.this);

			return convertView;
		}

		private WeiboCommentActivity outerActivity() {
			return WeiboCommentActivity.this;
		}
	}

	/************************************评论列表适配类*********************************************/
	public final class CommentAdapter extends BaseAdapter {
		/**
		 * Builds comment rows straight from the outer commentList and the outer imageLoader, so it
		 * has no list of its own.
		 */
		private Context context;
		private String tag = "MyAdapter";  

		public static WeiboCommentActivity getActivity(CommentAdapter mylistAdapter) {
             return mylistAdapter.outerActivity();
		}

		public CommentAdapter(Context context) {
			this.context = context;
		}

		@Override
		public final int getCount() {
			// Reads the outer list's size on every call, so the count follows whichever list
			// setCommentList last installed.
			return commentList.size();
		}

		@Override
		public final Object getItem(int position) {
			return commentList.get(position);
		}

		@Override
		public final long getItemId(int id) {
			return id;
		}
  		
		final class CommentViewHolder {
			TextView nameView;
			TextView timeView;
			TextView contentView;
			ImageView commentImage;
			ImageButton commentButton;
			View divider;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			
			CommentViewHolder holder = null;
			if (convertView == null) {
				holder = new CommentViewHolder();
				convertView = inflater.inflate(R.layout.weibo_comment_item, null);
				holder.contentView = (TextView) convertView.findViewById(R.id.comments);
				holder.nameView = (TextView) convertView.findViewById(R.id.weibo_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.weibo_time);
				holder.commentImage =  (ImageView) convertView.findViewById(R.id.image_bg);
				holder.commentButton = (ImageButton) convertView.findViewById(R.id.image_comment);
				holder.divider = convertView.findViewById(R.id.line);
				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}
			// A missing OBJECT_NAME becomes "0", which means the comment is not a reply. Otherwise
			// the reply label, the name and ":" go in front: name "Bob" and text "ok" give the
			// label plus "Bob:ok". Mention spans are then searched in this prefixed text.
			String reviewContent = ((Map) commentList.get(position)).get("PRAISE_INFO")==null?"":((Map) commentList.get(position)).get("PRAISE_INFO").toString();
			String fromId = ((Map) commentList.get(position)).get("EMPLOYEE_NAME")==null?"":((Map) commentList.get(position)).get("EMPLOYEE_NAME").toString();
			String replyId = ((Map) commentList.get(position)).get("OBJECT_NAME") == null ? "0" : ((Map) commentList.get(position)).get("OBJECT_NAME").toString();
			String time = ((Map) commentList.get(position)).get("CREATE_TIME")==null?"":((Map) commentList.get(position)).get("CREATE_TIME").toString();
			String idNames = ((Map) commentList.get(position)).get("OBJECT")==null?"":((Map) commentList.get(position)).get("OBJECT").toString();
			if (!"0".equals(replyId)) {
				reviewContent = "回复" + replyId + ":" + reviewContent;
			}
			SpannableString ssb = new SpannableString(EmojiManager.getInstance().expressionToSpannable(WeiboCommentActivity.this, reviewContent));
			if (!idNames.equals("")) {
				String[] idString = idNames.split(",");
				for (int i = 0; i < idString.length; i++) {
					if (reviewContent.indexOf(idString[i]) >= 0)
						ssb.setSpan(new NoUnderlineClickableSpan(), reviewContent.indexOf(idString[i]), reviewContent.indexOf(idString[i]) + idString[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			
			//如果是转发状态，默认隐藏切换
			if(getTransArrow(WeiboCommentActivity.this).getVisibility()==View.VISIBLE)
			{
				// The active tab is known only from which arrow is visible, so rows built while
				// the forward arrow shows get no reply button.
				holder.commentButton.setVisibility(View.GONE);
			}else
			{
				holder.commentButton.setVisibility(View.VISIBLE);
			}
			//是否最后一条评论
			if(position == getCommentList(WeiboCommentActivity.this).size()-1)
			{
				// Only the last row hides its divider; with 3 comments that is position 2.
				holder.divider.setVisibility(View.GONE);
			}else
			{
				holder.divider.setVisibility(View.VISIBLE);
			}
			// Any occurrence of today's date text in CREATE_TIME is replaced with the "today"
			// label first, then any occurrence of yesterday's date text with the "yesterday"
			// label.
			time = time.replace(DateUtils.getToday(), "今天");
			time = time.replace(DateUtils.getYesterday(), "昨天");
			holder.nameView.setText(fromId);
			holder.timeView.setText(time);
			holder.contentView.setText(ssb);
			String bgPath = ((Map) commentList.get(position)).get("PHOTOPIC")==null?"":((Map) commentList.get(position)).get("PHOTOPIC").toString();
			imageLoader.display(CrashApplication.getUrl()+bgPath, holder.commentImage, WeiboCommentActivity.this);
	        // A new reply listener carrying this adapter and the row position is attached on each
	        // bind, because reused rows change position.
	        holder.commentButton.setOnClickListener(new ReplyUserClickListener(this, position));

			return convertView;
		}

		private WeiboCommentActivity outerActivity() {
			return WeiboCommentActivity.this;
		}
	}
}
