/*
 * Shows one submitted report whose text fields arrive as Intent extras, with a map button when a
 * location exists, picture/voice/video attachment galleries, praises, replies and text-to-speech
 * reading. onCreate reads the extras and the logged-in user, sends the composed report text to a
 * service started with the "getTtsService" action, wires the listeners, and starts three
 * background objects that are each given infoId. Reviews come back through splitReviews, which
 * sorts them into praiseList and replayList and redraws both sections. The three gallery adapters
 * re-filter attachmentList by file type on every getCount and collapse their layouts when they
 * have nothing to show. Pressing Back returns infoId to the caller as the result.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.orderlier.entity.CustType;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyGalley;
import com.android.orderlier.view.MyListViewForScorllView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.AppInfoUtil;
import unnamed.FileDownloadThread5;
import unnamed.FinishWithInfoIdListener;
import unnamed.ImageGalleryTouchListener;
import unnamed.ImageLoader;
import unnamed.InputTextWatcher;
import unnamed.DetailMessageHandler2;
import unnamed.PlayStateReceiver;
import unnamed.PositionMapClickListener;
import unnamed.PraiseClickListener2;
import unnamed.PraiseUploadThread;
import unnamed.ReadStateUpdateThread;
import unnamed.ReviewInfoLoadThread;
import unnamed.ReviewUploadThread;
import unnamed.SearchClickListener9;
import unnamed.ShowViewClickListener2;
import unnamed.TypeUpdateHandler;
import unnamed.TypeUpdateThread;
import unnamed.VideoGalleryTouchListener;
import unnamed.VoiceItemTouchListener;
import unnamed.VoiceReaderClickListener4;

/**
 * The activity registers itself with ActivityHelper and keeps UI and report state in private
 * fields; classes outside it that are given the activity reach that state through the static
 * getX(instance) and setX(instance, value) pairs further down.
 */
public class Statistic_Info_Report_Detail_Activity extends Activity {
	/**
	 * 回复和赞的集合
	 */
	public  List<Map<String, Object>> replayList = new ArrayList<Map<String, Object>>();
	/**
	 * Filled only by splitReviews: entries whose REVIEWSCORE is 100 go here and all others go to
	 * replayList. Both lists are appended to and never cleared here.
	 */
	public  List<Map<String, Object>> praiseList = new ArrayList<Map<String, Object>>();
	/**
	 * handler常量
	 */
	private String tag = "Statistic_Info_Report_Detail_Activity";
	/**
	 * Assigned near the end of onCreate, after every view lookup, and null before that.
	 */
	private Handler handler = null;
	private CustomProgressDialog progressDialog = null;
	/**
	 * 文件下载保存
	 */
	public static HashMap<String,Bitmap> imageCache = new HashMap<String,Bitmap>();
	/**
	 * Evaluated once when the class loads and has the same value as messageDir; voice and video
	 * files are looked up as storageDir + "/" + last path segment of their SaveUrl.
	 */
	private static String storageDir = Environment
			.getExternalStorageDirectory() + "/wqsa/message";
	/**
	 * 列表字段信息
	 */
	private String contentText, titleText, timeText, employeeName, locDesc,
			userId, compId, phone, infoId;
	/**
	 * Both default to 0 when the extra is missing, and a pair of exact zeros counts as "no
	 * location" when onCreate decides whether to show the map button.
	 */
	private double longitude, latitude;
	private ProgressBar loadingBar;
	private Button backButton, nextButton, sendButton, replayButton;
	private TextView titleBarText;
	private LinearLayout attachLayout;
	private LinearLayout picLayout;
	private LinearLayout videoLayout;
	private LinearLayout recordLayout;
	private LinearLayout praiseLayout;
	private LinearLayout sendReviewLayout;
	/**
	 * Null until setAttachmentList is called; filterByType reads it, so galleries show nothing
	 * until it is set.
	 */
	private List<CustType> attachmentList;
	private TextView praiseNamesView;
	private MyGalley picGallery, voiceGallery, videoGallery;
	private GalleryVoiceAdapter voiceAdapter;
	private GalleryVideoAdapter videoAdapter;
	private GalleryImageAdapter imageAdapter;
	/**
	 * 赞ID、回复评论内容、默认点赞位置
	 */
	private String replyContent,ownReviewId;
	/**
	 * Index in praiseList of the current user's praise, set by refreshPraise. It stays 0 when the
	 * user has not praised.
	 */
	private int selectedIndex = 0;
	private CheckBox isgoodCheckBox;
	private EditText replayEdit;

	/**
	 * Only stored and read through setScrollOffset and getScrollOffset.
	 */
	private int scrollOffset;
	// 朗读状态：0 未开始或已读完，1 已暂停
	private int playState = 0;

	/**
	 * The title bar view; the back and read-aloud buttons are looked up inside it rather than in
	 * the whole layout.
	 */
	private View titileView = null;

	private AppDatabaseHelper sessionHelper;

	private Button mapButton;

	private Intent intent;
	private MyListViewForScorllView rlpList;
	private int screenWidth, screenHeight;
	private TextView titleView, timeView, userView, addressView, contentView,
			countView;
	/**
	 * Created at field initialisation, so it already exists before onCreate runs.
	 */
	private Handler updateHandler = new TypeUpdateHandler(this);
    /**
     * voiceList and videoList are replaced on each getCount of their adapter, and getView indexes
     * whatever list the latest getCount produced.
     */
    private List<CustType> voiceList = null;
    private List<CustType> videoList = null;
    private String messageDir = Environment
			.getExternalStorageDirectory() + "/wqsa/message";
	
	List<String> picPaths = new ArrayList<String>();
	List<String> videoPaths = new ArrayList<String>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before anything else in onCreate and unregistered in onDestroy; the two calls
		// must stay paired or the receiver leaks or the unregister call throws.
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.readersend");
		filter.addAction("action.refreshProgress");
		registerReceiver(actionReceiver, filter);
		// Display size is read once here and kept in screenWidth and screenHeight.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		setContentView(R.layout.statistic_info_report_detail);
		// The returned instance is discarded; only the static addActivity call records this
		// activity.
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// userId is compared later against each praise's USERID with userId.equals, so a null
		// userId would throw in refreshPraise.
		sessionHelper = new AppDatabaseHelper(this);
		userId = sessionHelper.getUserInfo().getUserId();
		compId = sessionHelper.getUserInfo().getCompId();
		intent = getIntent();
		// infoId has no default and may be null; it is handed to the background objects and
		// returned on Back unchanged.
		infoId = intent.getStringExtra("infoId");
		// Each text extra becomes "" when absent and is trimmed otherwise, so the equals("") check
		// below and every setText never see null. Example: " Flood " becomes "Flood".
		titleText = intent.getStringExtra("title") == null ? "" : intent
				.getStringExtra("title").toString().trim();
		timeText = intent.getStringExtra("time") == null ? "" : intent
				.getStringExtra("time").toString().trim();
		employeeName = intent.getStringExtra("employeename") == null ? ""
				: intent.getStringExtra("employeename").toString().trim();
		locDesc = intent.getStringExtra("locdesc") == null ? "" : intent
				.getStringExtra("locdesc").toString().trim();
		contentText = intent.getStringExtra("content") == null ? "" : intent
				.getStringExtra("content").toString().trim();
		phone = intent.getStringExtra("phone") == null ? "" : intent
				.getStringExtra("phone").toString().trim();
		latitude = intent.getDoubleExtra("latitude", 0);
		longitude = intent.getDoubleExtra("longitude", 0);
		mapButton = (Button) this.findViewById(R.id.btn_onmap);
		titleView = (TextView) this.findViewById(R.id.textView_title);
		timeView = (TextView) this.findViewById(R.id.textView_time);
		userView = (TextView) this.findViewById(R.id.textView_user);
		addressView = (TextView) this.findViewById(R.id.textView_address);
		contentView = (TextView) this.findViewById(R.id.textView_content);
		countView = (TextView) this.findViewById(R.id.textView_count);
		titleView.setText(titleText);
		timeView.setText(timeText);
		addressView.setText(locDesc);
		userView.setText(employeeName);
		contentView.setText(contentText);
		// LinkMovementMethod lets links inside the title and content text be tapped.
		titleView.setMovementMethod(LinkMovementMethod.getInstance());
		contentView.setMovementMethod(LinkMovementMethod.getInstance());

		loadingBar = (ProgressBar) this.findViewById(R.id.buffering);
		// The map button is hidden when there is no address or when both coordinates are exactly
		// 0. Example: locDesc "Gate 3" with 0/0 is hidden, while 0/116.4 is shown with a listener
		// attached.
		if (locDesc.equals("") || (latitude == 0 && longitude == 0)) {
			mapButton.setVisibility(View.GONE);
		} else {
			mapButton.setVisibility(View.VISIBLE);
			mapButton.setOnClickListener(new PositionMapClickListener(this));
		}
		picLayout = (LinearLayout) this.findViewById(R.id.piclayout);
		recordLayout = (LinearLayout) this.findViewById(R.id.recordlayout);
		videoLayout = (LinearLayout) this.findViewById(R.id.videolayout);

		// Each label is followed by its value on its own line, so the speech service reads title,
		// time, person, address and content in that order.
		String text = "上报标题\n" + titleText + "\n上报时间\n" + timeText + "\n上报人员\n"
				+ employeeName + "\n上报地址\n" + locDesc + "\n上报内容\n" + contentText;
		// This local intent shadows the field, which keeps the Intent returned by getIntent().
		Intent intent = new Intent("getTtsService");
		intent.putExtra("text", text);
		intent.putExtra("flag", 1);
		// Flag 1 is sent with the text; the same action string is used later to stop the service.
		startService(intent);

		titileView = this.findViewById(R.id.title_view);
		titleBarText = (TextView) titileView.findViewById(R.id.title_text);
		backButton = (Button) titileView.findViewById(R.id.btn_back);
		// The back button in the title bar is labelled as the detail page and finishes via
		// FinishWithInfoIdListener, while the hardware Back key is handled in onKeyDown.
		backButton.setOnClickListener(new FinishWithInfoIdListener(this));
		backButton.setText("信息详情");
		nextButton = (Button) titileView.findViewById(R.id.btn_next);
		nextButton.setText("朗诵");
		// The right title button is relabelled for reading aloud; its listener works with
		// playState through the accessors.
		nextButton.setOnClickListener(new VoiceReaderClickListener4(this));

		attachLayout = (LinearLayout) this
				.findViewById(R.id.linearLayout_attach);
		rlpList = (MyListViewForScorllView) findViewById(R.id.listView_instruct);
		isgoodCheckBox = (CheckBox) findViewById(R.id.good);
		replayButton = (Button) findViewById(R.id.replay);
		praiseLayout = (LinearLayout) findViewById(R.id.praiselayout);
		sendReviewLayout = (LinearLayout) findViewById(R.id.sendreviewlayout);
		praiseNamesView = (TextView) findViewById(R.id.praisenames);
		replayEdit = (EditText) findViewById(R.id.reviewcontent_edit);
		sendButton  = (Button)findViewById(R.id.sendreivew_btn);
		// Assigned before the background work starts, so getHandler already returns it when those
		// objects run.
		handler = new DetailMessageHandler2(this);
		// 获取该条上报存储点信息
		new TypeUpdateThread(Statistic_Info_Report_Detail_Activity.this, infoId)
				.start();
		// 获取点赞信息
		new ReviewInfoLoadThread(Statistic_Info_Report_Detail_Activity.this,
				infoId).start();
		// 更改状态
		new ReadStateUpdateThread(Statistic_Info_Report_Detail_Activity.this,
				infoId, "1").start();

		// Praise, reply toggle, text watcher and send listeners are all built with the activity
		// and reach its fields through the static accessors.
		isgoodCheckBox.setOnClickListener(new PraiseClickListener2(this));
		replayButton.setOnClickListener(new ShowViewClickListener2(this));
		replayEdit.addTextChangedListener(new InputTextWatcher(this));
		sendButton.setOnClickListener(new SearchClickListener9(this));
	}

	/**
	 * 接收朗读广播
	 */
	private BroadcastReceiver actionReceiver = new PlayStateReceiver(this);
	/**
	 * 根據類型從列表中加載資源
	 * 
	 * @param type
	 * @return
	 */
	public final List<CustType> filterByType(String type) {
		// Always returns a new list, empty when attachmentList is null or empty, and never null. type
		// must not be null, and it is compared exactly against ANNXTYPE.
		List<CustType> filterList = new ArrayList<CustType>();
		if (attachmentList != null && !attachmentList.isEmpty()) {
			for (int index = 0; index < attachmentList.size(); index++) {
				// type is the receiver of equals, so an attachment whose ANNXTYPE is null is
				// skipped instead of throwing.
				if (type.equals(attachmentList.get(index).getANNXTYPE())) {
					filterList.add(attachmentList.get(index));
				}
			}
		}
		return filterList;
	}

	
	
	/** @see 图片适配器 **/
	public class GalleryImageAdapter extends BaseAdapter {
		public final Statistic_Info_Report_Detail_Activity activity = Statistic_Info_Report_Detail_Activity.this;
		private Context mContext;
		public List<CustType> picList = null;
	    ImageHolder holder = null;
	    ImageLoader asyncImageLoader;
		public GalleryImageAdapter(Context context) {
			this.mContext = context;
			// Images load asynchronously with new_pic_loading shown until each arrives; the loader
			// is given the shared storage directory.
			asyncImageLoader = new ImageLoader(Statistic_Info_Report_Detail_Activity.this, Statistic_Info_Report_Detail_Activity.getStorageDir(), R.drawable.new_pic_loading, false, true);
		}

		public int getCount() {
			int count = 0;
			// Recomputed on every call so the count and the list used by getView stay in step with
			// the current attachmentList.
			picList = Statistic_Info_Report_Detail_Activity.this.filterByType("png");
			System.out.println("png "+picList.size());
			// When there are no pictures this hides the picture layout and gallery, then hides the
			// whole attachment block only if the video and record layouts are already GONE too.
			// Any adapter with items forces the block visible. Example: png 0, amr 2, 3gp 0 leaves
			// recordLayout, and so attachLayout, visible.
			if (picList == null || picList.isEmpty()) {
				picLayout.setVisibility(View.GONE);
				// picGallery must be set through setPicGallery before this adapter is asked for
				// its count, or this line throws.
				picGallery.setVisibility(View.GONE);
				// 判断三种布局是否全部隐藏，如果都隐藏了，就隐藏附件layout，获取 View.GONE
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& recordLayout.getVisibility() == View.GONE) {
					attachLayout.setVisibility(View.GONE);

				}
				count = 0;
			} else {
				attachLayout.setVisibility(View.VISIBLE);
				count = picList.size();
				
			}

			return count;
		}

		/**
		 * Returns the position boxed, not the CustType; callers needing the item use picList.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A row is inflated only when there is no recycled view; otherwise the holder saved in
			// its tag is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.report_image_item_new, null);
				  holder = new ImageHolder();
				holder.itemImage = (ImageButton) convertView.findViewById(R.id.ItemImage);
				holder.deleteButton = (ImageButton)convertView.findViewById(R.id.deletebtn);
				convertView.setTag(holder);
			}else{
				holder = (ImageHolder) convertView.getTag();
			}
			// SaveUrl is a server-relative path, which is joined to AppInfoUtil.getBaseUrl() for
			// loading.
			String fileUrlTemp = picList.get(position).getSaveUrl();
		
			String fileName = picList.get(position).getSaveUrl().substring(
					picList.get(position).getSaveUrl().lastIndexOf("/") + 1);
			// The position tag lets the touch listener find which picture was pressed.
			holder.itemImage.setTag(position);
			asyncImageLoader.display(AppInfoUtil.getBaseUrl()+fileUrlTemp, holder.itemImage, Statistic_Info_Report_Detail_Activity.this);
			// The delete button from the shared item layout is always hidden because this screen
			// only displays attachments.
			holder.deleteButton.setVisibility(View.GONE);
			holder.itemImage.setOnTouchListener(new ImageGalleryTouchListener(this));
			return convertView;
		}

		final class ImageHolder {
			ImageButton itemImage;
			ImageButton deleteButton;
		}

	}
	/** @see 语音适配器 **/
	public class GalleryVoiceAdapter extends BaseAdapter {
		public final Statistic_Info_Report_Detail_Activity activity = Statistic_Info_Report_Detail_Activity.this;
		private Context mContext;

		public GalleryVoiceAdapter(Context context) {
			this.mContext = context;
		}

		public int getCount() {
			int count = 0;
			voiceList = filterByType("amr");
			System.out.println("amr "+voiceList.size());
			if (voiceList == null || voiceList.isEmpty()) {
				recordLayout.setVisibility(View.GONE);
				voiceGallery.setVisibility(View.GONE);
				// 判断三种布局是否全部隐藏，如果都隐藏了，就隐藏附件layout，获取 View.GONE
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& recordLayout.getVisibility() == View.GONE) {
					attachLayout.setVisibility(View.GONE);

				}
				count = 0;
			} else {
				attachLayout.setVisibility(View.VISIBLE);
				count = voiceList.size();
			}

			return count;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Every call inflates a fresh row without reusing convertView.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			View itemView = LayoutInflater.from(mContext).inflate(R.layout.report_record_item, null);
			ImageButton rButton = (ImageButton) itemView.findViewById(R.id.ItemImage);
			ImageButton pButton = (ImageButton) itemView.findViewById(R.id.ItemImage1);
			pButton.setVisibility(View.GONE);
			TextView time = (TextView) itemView.findViewById(R.id.time);
			// ANNXDESC is shown followed by a double prime, e.g. "12″".
			time.setText(voiceList.get(position).getANNXDESC()+ "\u2033");
			String fileUrlTemp = voiceList.get(position).getSaveUrl();
			String fileName = voiceList.get(position).getSaveUrl().substring(
					voiceList.get(position).getSaveUrl().lastIndexOf("/") + 1);
			// The local file name is the last segment of SaveUrl; e.g. "/upload/a/b.amr" is looked
			// for as storageDir + "/b.amr".
			File tempFile = new File(Statistic_Info_Report_Detail_Activity.getStorageDir() + "/"+ fileName);
			// A missing file is downloaded from CrashApplication.getUrl() plus SaveUrl with type 1
			// and this position; an existing file instead sets STORESNAME to "1" on the item.
			if (!tempFile.exists()) {
				downloadFile(CrashApplication.getUrl() + fileUrlTemp, fileName, 1, position);
			}else{
				voiceList.get(position).setSTORESNAME("1");
			}
			// The tag carries the position for VoiceItemTouchListener.
			rButton.setTag(position);
			rButton.setOnTouchListener(new VoiceItemTouchListener(this));
			return itemView;
		}

	}

	/** @see 视频适配器 **/
	public class GalleryVideoAdapter extends BaseAdapter {
		public final Statistic_Info_Report_Detail_Activity activity = Statistic_Info_Report_Detail_Activity.this;
		private Context mContext;

		public GalleryVideoAdapter(Context context) {
			this.mContext = context;
		}

		public  int getCount() {
			int count = 0;
			 videoList = filterByType("3gp");
			System.out.println("3gp "+videoList.size());
			if (videoList == null
					|| videoList
							.isEmpty()) {
				videoLayout.setVisibility(View.GONE);
				videoGallery.setVisibility(View.GONE);
				// 判断三种布局是否全部隐藏，如果都隐藏了，就隐藏附件layout，获取 View.GONE
				if (picLayout.getVisibility() == View.GONE  
						&& videoLayout.getVisibility() == View.GONE
					&& recordLayout
								.getVisibility() == View.GONE) {
					attachLayout.setVisibility(View.GONE);

				}
				count = 0;
			} else {
				attachLayout.setVisibility(View.VISIBLE);
				count = videoList.size();
			}
			return count;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Diagnostic output of the four layout visibilities each time a video row is built.
			System.out.println("jjjjjjjjjjjjj");
			System.out.println(picLayout.getVisibility()+" "+
			videoLayout.getVisibility()+" "+
					recordLayout.getVisibility()+" "+
			attachLayout.getVisibility());

			View itemView = LayoutInflater.from(mContext).inflate(R.layout.report_record_item, null);
			ImageButton rButton = (ImageButton) itemView.findViewById(R.id.ItemImage);
			ImageButton pButton = (ImageButton) itemView
					.findViewById(R.id.ItemImage1);
			TextView time = (TextView) itemView.findViewById(R.id.time);
			// The duration text and record button are hidden, leaving only the second image button
			// for videos.
			time.setVisibility(View.GONE);
			rButton.setVisibility(View.GONE);
			String fileUrlTemp = videoList.get(position)
					.getSaveUrl();
			String fileName = videoList.get(position).getSaveUrl()
					.substring(
							videoList.get(position).getSaveUrl()
									.lastIndexOf("/") + 1);
			File tempFile = new File(Statistic_Info_Report_Detail_Activity.getStorageDir() + "/"
					+ fileName);
			// A missing file is downloaded with type 2 and this position; an existing one sets
			// STORESNAME to "1".
			if (!tempFile.exists()) {
			Statistic_Info_Report_Detail_Activity.this.downloadFile(CrashApplication.getUrl() + fileUrlTemp, fileName,
						2, position);
			}else{
				videoList.get(position).setSTORESNAME("1");
			}
			System.out.println("jjjj"+fileUrlTemp);
			// The tag carries the position for VideoGalleryTouchListener.
			pButton.setTag(position);
			pButton.setOnTouchListener(new VideoGalleryTouchListener(this));
			return itemView;
		}

	}

	/** 字段访问 **/
	public static String getLogTag(Statistic_Info_Report_Detail_Activity instance) {
		return instance.tag;
	}
	public static Handler getHandler(Statistic_Info_Report_Detail_Activity instance) {
		return instance.handler;
	}
	public static ProgressBar getLoadingBar(Statistic_Info_Report_Detail_Activity instance) {
		return instance.loadingBar;
	}
	public static CheckBox getGoodCheckBox(Statistic_Info_Report_Detail_Activity instance) {
		return instance.isgoodCheckBox;
	}
	public static LinearLayout getSendReviewLayout(Statistic_Info_Report_Detail_Activity instance) {
		return instance.sendReviewLayout;
	}
	public static String getReplyContent(Statistic_Info_Report_Detail_Activity instance) {
		return instance.replyContent;
	}
	public static String getOwnReviewId(Statistic_Info_Report_Detail_Activity instance) {
		return instance.ownReviewId;
	}
	public static void setOwnReviewId(Statistic_Info_Report_Detail_Activity instance, String ownReviewId) {
		instance.ownReviewId = ownReviewId;
	}
	public static void setReplyContent(Statistic_Info_Report_Detail_Activity instance, String replyContent) {
		instance.replyContent = replyContent;
	}
	public static int getSelectedIndex(Statistic_Info_Report_Detail_Activity instance) {
		return instance.selectedIndex;
	}
	public static EditText getReplayEdit(Statistic_Info_Report_Detail_Activity instance) {
		return instance.replayEdit;
	}
	public static Button getSendButton(Statistic_Info_Report_Detail_Activity instance) {
		return instance.sendButton;
	}
	public static Button getNextButton(Statistic_Info_Report_Detail_Activity instance) {
		return instance.nextButton;
	}
	public static AppDatabaseHelper getSessionHelper(Statistic_Info_Report_Detail_Activity instance) {
		return instance.sessionHelper;
	}
	public static String getCompId(Statistic_Info_Report_Detail_Activity instance) {
		return instance.compId;
	}
	public static String getLocDesc(Statistic_Info_Report_Detail_Activity instance) {
		return instance.locDesc;
	}
	public static String getTimeText(Statistic_Info_Report_Detail_Activity instance) {
		return instance.timeText;
	}
	public static String getEmployeeName(Statistic_Info_Report_Detail_Activity instance) {
		return instance.employeeName;
	}
	public static String getInfoId(Statistic_Info_Report_Detail_Activity instance) {
		return instance.infoId;
	}
	public static String getUserId(Statistic_Info_Report_Detail_Activity instance) {
		return instance.userId;
	}
	public static String getPhone(Statistic_Info_Report_Detail_Activity instance) {
		return instance.phone;
	}
	public static Handler getUpdateHandler(Statistic_Info_Report_Detail_Activity instance) {
		return instance.updateHandler;
	}
	public static double getLatitude(Statistic_Info_Report_Detail_Activity instance) {
		return instance.latitude;
	}
	public static double getLongitude(Statistic_Info_Report_Detail_Activity instance) {
		return instance.longitude;
	}
	public static void setScrollOffset(Statistic_Info_Report_Detail_Activity instance, int scrollOffset) {
		instance.scrollOffset = scrollOffset;
	}
	public static int getScrollOffset(Statistic_Info_Report_Detail_Activity instance) {
		return instance.scrollOffset;
	}

	/** @see 显示布局 **/
	public static LinearLayout getAttachLayout(Statistic_Info_Report_Detail_Activity instance) {
		return instance.attachLayout;
	}

	/** @see 显示布局 **/
	public static LinearLayout getPicLayout(Statistic_Info_Report_Detail_Activity instance) {
		return instance.picLayout;
	}
	/** @see 显示布局 **/
	public static LinearLayout getVideoLayout(Statistic_Info_Report_Detail_Activity instance) {
		return instance.videoLayout;
	}
	/** @see 显示布局 **/
	public static LinearLayout getRecordLayout(Statistic_Info_Report_Detail_Activity instance) {
		return instance.recordLayout;
	}
	
	/** @see 获取Gallery **/
	public static void setAttachmentList(Statistic_Info_Report_Detail_Activity instance, List cuL) {
		instance.attachmentList = cuL;
	}
	public static List<CustType> getAttachmentList(Statistic_Info_Report_Detail_Activity instance) {
		return instance.attachmentList;
	}
	
	public static void setPicGallery(Statistic_Info_Report_Detail_Activity instance, MyGalley picGallery) {
		instance.picGallery = picGallery;
	}
	public static void setVoiceGallery(Statistic_Info_Report_Detail_Activity instance, MyGalley voiceGallery) {
		instance.voiceGallery = voiceGallery;
	}
	public static void setVideoGallery(Statistic_Info_Report_Detail_Activity instance, MyGalley videoGallery) {
		instance.videoGallery = videoGallery;
	}
	public static MyGalley getPicGallery(Statistic_Info_Report_Detail_Activity instance) {
		return instance.picGallery;
	}
	public static MyGalley getVoiceGallery(Statistic_Info_Report_Detail_Activity instance) {
		return instance.voiceGallery;
	}
	public static MyGalley getVideoGallery(Statistic_Info_Report_Detail_Activity instance) {
		return instance.videoGallery;
	}
	public static void setVoiceAdapter(Statistic_Info_Report_Detail_Activity instance, GalleryVoiceAdapter voiceAdapter) {
		instance.voiceAdapter = voiceAdapter;
	}

	public static GalleryVoiceAdapter getVoiceAdapter(Statistic_Info_Report_Detail_Activity instance) {
		return instance.voiceAdapter;
	}
	public static void setVideoAdapter(Statistic_Info_Report_Detail_Activity instance, GalleryVideoAdapter videoAdapter) {
		instance.videoAdapter = videoAdapter;
	}

	public static GalleryVideoAdapter getVideoAdapter(Statistic_Info_Report_Detail_Activity instance) {
		return instance.videoAdapter;
	}
	public static void setImageAdapter(Statistic_Info_Report_Detail_Activity instance, GalleryImageAdapter imageAdapter) {
		instance.imageAdapter = imageAdapter;
	}

	public static GalleryImageAdapter getImageAdapter(Statistic_Info_Report_Detail_Activity instance) {
		return instance.imageAdapter;
	}
	
	public static List<CustType> getVoiceList(Statistic_Info_Report_Detail_Activity instance) {
		return instance.voiceList;
	}
	public static List<CustType> getVideoList(Statistic_Info_Report_Detail_Activity instance) {
		return instance.videoList;
	}
	
	public static String getMessageDir(Statistic_Info_Report_Detail_Activity instance) {
		return instance.messageDir;
	}
	
	public static int getPlayState(Statistic_Info_Report_Detail_Activity instance) {
		return instance.playState;
	}

	public static void setPlayState(Statistic_Info_Report_Detail_Activity instance, int playState) {
		instance.playState = playState;
	}

	/** 停止朗读 **/
	public static void stopPlayback(Statistic_Info_Report_Detail_Activity instance) {
		// Stops the speech service using the same action string it was started with; playState is
		// left as it is.
		instance.stopService(new Intent("getTtsService"));
	}

	public static String getStorageDir() {
		return Statistic_Info_Report_Detail_Activity.storageDir;
	}

	/**
	 * 入口，下载线程接口
	 * **/
	final void downloadFile(String urlStr, String fileName, int type,int position) {
		// 在这里启动下载线程
				new FileDownloadThread5(this, urlStr, fileName,type, position).start();
	}
	/** 按钮返回信息ID **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns info_id with RESULT_OK and finishes, consuming the key; every other key is
		// left to the default handling.
		boolean hasConsumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("info_id", infoId);
			setResult(Activity.RESULT_OK, intent);
			finish();
			hasConsumed = true;
		} else {
			hasConsumed = super.onKeyDown(keyCode, event);
		}

		return hasConsumed;

	}

	
	/** 提交superlike **/
	public static void uploadPraise(Statistic_Info_Report_Detail_Activity instance,String json) {
			// Starts a new background upload for each call with the JSON it is given.
			new PraiseUploadThread(instance,json).start();
	}
	/** 提交回复 **/
	public static void uploadReview(Statistic_Info_Report_Detail_Activity instance,String content) {
			// Starts a new background upload for each call with the reply text.
			new ReviewUploadThread(instance,content).start();
	}
	/** @see 分割点赞和评论  **/
	public static void splitReviews(Statistic_Info_Report_Detail_Activity instance,List<Map<String, Object>> reviewList){
		//分割点赞和评论
       for (int reviewIndex = 0; reviewIndex < reviewList.size(); reviewIndex++) {
			// REVIEWSCORE must be a Double: another type throws ClassCastException and a null
			// throws on unboxing. Example: 100.0 goes to praiseList, while 0.0 or 60.0 goes to
			// replayList.
			if(((Double)(reviewList.get(reviewIndex).get("REVIEWSCORE"))) == 100){
				instance.praiseList.add(reviewList.get(reviewIndex));
			}else{
				instance.replayList.add(reviewList.get(reviewIndex));
			}
			
		}
		// Replies are redrawn before praises; both call updateNoReplyVisibility.
		refreshReplies(instance);
		refreshPraise(instance);
	}
	/** @see 更新赞 **/
	public static void refreshPraise(Statistic_Info_Report_Detail_Activity instance){
		instance.refreshPraise();
	}
	/**
	 * Shows praises as a comma-joined name list, e.g. three entries give "A,B,C". An entry with
	 * the current user's USERID stores its REVIEWID, checks the box, relabels it as cancel and
	 * records its index; if several match, the last one wins. A null USERID, REVIEWID or
	 * REVIEWNAME throws on toString.
	 */
	private void refreshPraise(){
		// 显示SUPERLIKES
		updateNoReplyVisibility(praiseList);
		if(praiseList.size()!=0){
			praiseLayout.setVisibility(View.VISIBLE);
			String praiseNames = null;
			for (int i = 0; i < praiseList.size(); i++) {
				if(userId.equals(praiseList.get(i).get("USERID").toString())){
					ownReviewId = praiseList.get(i).get("REVIEWID").toString();
					// The box is only ever checked here; with no matching entry its state is left
					// unchanged.
					isgoodCheckBox.setChecked(true);
					isgoodCheckBox.setText(" 取消");
					selectedIndex = i;
				}
				
				if (praiseNames == null) {
					praiseNames = praiseList.get(i).get("REVIEWNAME").toString();
				} else {
					praiseNames = praiseNames+","+ praiseList.get(i).get("REVIEWNAME").toString();
				}
			}
			praiseNamesView.setText(praiseNames);
		}else {
			praiseLayout.setVisibility(View.GONE);
		}
	}
	/** @see 更新回复 **/
	public static void refreshReplies(Statistic_Info_Report_Detail_Activity instance){
		instance.refreshReplies();
	}
	/**
	 * A new ReplyAdapter is attached on each call, backed by replayList itself.
	 */
	private void refreshReplies(){
		// 显示回复列表
		//判断是否有回复内容
		updateNoReplyVisibility(replayList);
		rlpList.setAdapter(new ReplyAdapter(this, replayList));
	}
	/** @see 更新是否显示暂无回复图标**/
	private void updateNoReplyVisibility(List<Map<String, Object>> list){
		// Hides the no-reply marker when the list has entries; nothing here makes it visible
		// again, so praises alone also hide it.
		if(!list.isEmpty()&&list.size()>0){
			TextView noReplyView = (TextView)findViewById(R.id.noreplay);
			noReplyView.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onDestroy() {
		// The receiver is unregistered and the speech service stopped before the superclass
		// teardown.
		unregisterReceiver(actionReceiver);
		stopService(new Intent("getTtsService"));
		super.onDestroy();
	}
	/** @see 回复列表 **/
	final class  ReplyAdapter extends BaseAdapter {
		/**
		 * The empty list from the initializer is replaced by the caller's list in the constructor,
		 * so later changes to that list appear after notifyDataSetChanged.
		 */
		private List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
		private Context mContext;
		public ReplyAdapter(Context context,List<Map<String, Object>> datas) {
			this.mContext = context;
			this.listData = datas;
		}

		@Override
		public final int getCount() {
			return listData.size();
		}

		@Override
		public final Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			ReplyHolder holder;
				if (convertView == null) {
					holder = new ReplyHolder();
					convertView = inflater.inflate(R.layout.instruct_item, null);
					holder.replayItem = (TextView)convertView.findViewById(R.id.replayitem);
					holder.reply = (TextView)convertView.findViewById(R.id.reply);
					holder.parentName = (TextView)convertView.findViewById(R.id.reviewparentname);
					holder.reviewContent = (TextView)convertView.findViewById(R.id.reviewcontent);
					convertView.setTag(holder);
				}else{
					holder = (ReplyHolder) convertView.getTag();
				}
			// Missing REVIEWNAME, REVIEWCONTENT or PARENTNAME become "", and content always gets
			// the ": " prefix, so an empty reply shows ": ".
			String name =  this.listData.get(position).get("REVIEWNAME")==null?"":(String)listData.get(position).get("REVIEWNAME");
			String content =  ": "+(this.listData.get(position).get("REVIEWCONTENT")==null?"":(String)listData.get(position).get("REVIEWCONTENT"));
			String parentname =  this.listData.get(position).get("PARENTNAME")==null?"":(String)listData.get(position).get("PARENTNAME");
			holder.replayItem.setText(name);
			// A parent name that is empty or the literal text "null" hides the "reply to" label
			// and name; otherwise both are shown with the name.
			if("".equals(parentname)||"null".equals(parentname)){
				holder.reply.setVisibility(View.GONE);
				holder.parentName.setVisibility(View.GONE);
			}else{
				holder.reply.setVisibility(View.VISIBLE);
				holder.parentName.setVisibility(View.VISIBLE);
				holder.parentName.setText(parentname);
			}
			holder.reviewContent.setText(content);

			return convertView;
		}
		 final class ReplyHolder  {
				TextView replayItem;
				TextView reply;
				TextView parentName;
				TextView reviewContent;
			}
	}

}
