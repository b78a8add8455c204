/*
 * Shows the details of one report. The title, content, time, address and position come from the
 * launching Intent. Picture, voice and video attachments appear in three galleries, and reviews
 * appear in a list with a line of praise names. onCreate wires the views and starts background
 * threads for the attachment list and the reviews, passing this activity to each. Each gallery
 * adapter filters reportItems by ANNXTYPE whenever it is counted, and it hides its own section,
 * and the whole media block once all three sections are hidden. Static accessors let any code
 * holding an instance read and set the private fields, such as reportItems, the galleries, the
 * adapters and the reply state.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.ShareUtil;
import com.android.orderlier.view.MyGalley;
import com.android.orderlier.view.MyListViewForScorllView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppDatabaseHelper;
import unnamed.AppInfoUtil;
import unnamed.ActivityHelper;
import unnamed.DetailMessageHandler3;
import unnamed.FileDownloadThread7;
import unnamed.ReviewLoadThread;
import unnamed.ReviewItemClickListener2;
import unnamed.ReviewStateThread;
import unnamed.ReplyReviewThread;
import unnamed.ReadStateHandler;
import unnamed.ShareBackReceiver;
import unnamed.BackClickListener5;
import unnamed.ShareClickListener3;
import unnamed.PositionMapClickListener2;
import unnamed.InputTextWatcher2;
import unnamed.SendReplyClickListener;
import unnamed.AttachmentListThread3;
import unnamed.ImageTouchListener;
import unnamed.VideoTouchListener;
import unnamed.VoiceTouchListener;
import unnamed.ImageLoader;

public class UserReportInfosDetail extends Activity {

	/**
	 * Directory on external storage where voice and video files are looked up by file name before
	 * any download. It is static, so getMessageDir can return it without an instance.
	 */
	private static String messageDir = Environment
			.getExternalStorageDirectory() + "/wqsa/message";
	private String title;
	private String content;
	private String time;
	private String infoId;
	private String addr;
	private List<Map<String, Object>> reportItems;
	private LinearLayout picLayout;
	private LinearLayout recordLayout;
	private LinearLayout videoLayout;
	private LinearLayout mediaLayout;
	private TextView titleText;
	private Button nextButton;
	private Button backButton;
	private TextView reportTitleView;
	private TextView reportContentView;
	private TextView reportTimeView;
	private TextView reportAddrView;
	private GalleryImageAdapter imageAdapter;
	private MyGalley picGallery;
	private MyGalley videoGallery;
	private MyGalley voiceGallery;
	private GalleryVideoAdapter videoAdapter;
	private GalleryVoiceAdapter voiceAdapter;
	private ShareUtil shareUtil;
	private LinearLayout shareLayout;
	private TextView flowingText;
	private Button mapButton;
	private MyListViewForScorllView instructList;
	private LinearLayout praiseLayout;
	private LinearLayout sendReviewLayout;
	private TextView praiseNamesText;
	private Button sendButton;
	/**
	 * Created with this activity when the fields are initialized, before onCreate runs;
	 * getLoadHandler returns it.
	 */
	private Handler loadHandler = new DetailMessageHandler3(this);
	/**
	 * Holds the same path as messageDir but per instance; it is the cache directory given to the
	 * image adapter's ImageLoader.
	 */
	private String cachePath = Environment.getExternalStorageDirectory()
			+ "/wqsa/message";
	/**
	 * Stays null until the voice adapter's getCount first runs. Each getCount call replaces it
	 * with a fresh filtered list, and getView indexes into it by position.
	 */
	private List<Map<String, Object>> voiceItems = null;
	private List<Map<String, Object>> videoItems = null;
	private AppDatabaseHelper userSession;
	private String userId;
	private String compId;
	/**
	 * Read from the reviewunreadcounts extra, default 0. A value above 0 starts ReviewStateThread
	 * in onCreate and makes the back key set RESULT_OK.
	 */
	private double unreadCount;
	private View titleView = null;
	private EditText reviewEdit;
	/**
	 * Reply state that is only reached through the static setters and getters below; nothing in
	 * this class reads it directly.
	 */
	private String replyTarget;
	private String replyTo;
	private String replyContent;
	/**
	 * Holds reviews whose REVIEWSCORE is not 100. This same list object backs every
	 * InstructAdapter built by bindInstructAdapter, so changes to it appear after
	 * refreshInstructs.
	 */
	public List<Map<String, Object>> normalReviews = new ArrayList<Map<String, Object>>();
	/**
	 * Holds reviews scored exactly 100; their REVIEWNAME values are joined into praiseNamesText.
	 */
	List<Map<String, Object>> praiseReviews = new ArrayList<Map<String, Object>>();

	/**
	 * Completion flags for the three attachment kinds. The mark methods only set them to true, and
	 * nothing in this class resets them.
	 */
	private boolean picDone = false;
	private boolean voiceDone = false;
	private boolean videoDone = false;

	/**
	 * Zero in both coordinates means no position, and onCreate then hides the map button.
	 */
	private double latitude = 0;
	private double longitude = 0;
	private Handler updateHandler = new ReadStateHandler(this);
	/**
	 * Registered for action.shareback in onCreate and unregistered in onDestroy, so the two calls
	 * must stay paired.
	 */
	private BroadcastReceiver shareReceiver = new ShareBackReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userreportinfos_new);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		userSession = new AppDatabaseHelper(this);
		// User and company ids are read once here from the stored user info and later served
		// through getUserId and getCompId.
		userId = userSession.getUserInfo().getUserId();
		compId = userSession.getUserInfo().getCompId();

		titleView = findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener5(this));
		backButton.setText("详细信息");
		nextButton.setVisibility(View.VISIBLE);
		nextButton.setText("分享");
		nextButton.setOnClickListener(new ShareClickListener3(this));

		IntentFilter filter = new IntentFilter();
		filter.addAction("action.shareback");
		registerReceiver(shareReceiver, filter);

		reportTitleView = (TextView) findViewById(R.id.reporttitle);
		reportContentView = (TextView) findViewById(R.id.reportcontent);
		reportTimeView = (TextView) findViewById(R.id.reporttime);
		reportAddrView = (TextView) findViewById(R.id.reportaddr);

		shareLayout = (LinearLayout) findViewById(R.id.linear_share);
		flowingText = (TextView) findViewById(R.id.flowing);
		shareUtil = new ShareUtil(this, shareLayout, flowingText, "002");
		mediaLayout = (LinearLayout) findViewById(R.id.layout);
		picLayout = (LinearLayout) findViewById(R.id.piclayout);
		recordLayout = (LinearLayout) findViewById(R.id.recordlayout);

		videoLayout = (LinearLayout) findViewById(R.id.videolayout);

		instructList = (MyListViewForScorllView) findViewById(R.id.listView_instruct);
		praiseLayout = (LinearLayout) findViewById(R.id.praiselayout);
		sendReviewLayout = (LinearLayout) findViewById(R.id.sendreviewlayout);
		praiseNamesText = (TextView) findViewById(R.id.praisenames);
		reviewEdit = (EditText) findViewById(R.id.reviewcontent_edit);
		sendButton = (Button) findViewById(R.id.sendreivew_btn);

		// These extras are set by the caller. A missing string extra comes back null, and addr is
		// dereferenced below, so the caller must supply it.
		Intent intent = this.getIntent();
		title = intent.getStringExtra("title");
		content = intent.getStringExtra("content");
		time = intent.getStringExtra("time");
		infoId = intent.getStringExtra("infoId");
		addr = intent.getStringExtra("addr");
		unreadCount = intent.getDoubleExtra("reviewunreadcounts", 0);
		latitude = intent.getDoubleExtra("latitude", 0);
		longitude = intent.getDoubleExtra("longitude", 0);

		reportTitleView.setText(title);
		reportContentView.setText(content);
		reportTimeView.setText(time);
		reportAddrView.setText(addr);
		mapButton = (Button) findViewById(R.id.btn_onmap);
		// The map button appears only with a non-empty address and a position other than 0,0. For
		// example, latitude 0 with longitude 30 still shows it, while both at 0 hide it.
		if (!addr.equals("") && !(latitude == 0 && longitude == 0)) {
			mapButton.setVisibility(View.VISIBLE);
			mapButton.setOnClickListener(new PositionMapClickListener2(this));
		} else {
			mapButton.setVisibility(View.GONE);
		}

		// The attachment and review loads run off the UI thread and start in parallel, each given
		// infoId.
		new AttachmentListThread3(this, infoId).start();

		new ReviewLoadThread(this, infoId).start();
		// Review state is only touched when the caller reported unread reviews.
		if (unreadCount > 0) {
			new ReviewStateThread(this).start();
		}

		// LinkMovementMethod makes links inside the title and content text clickable.
		reportTitleView.setMovementMethod(LinkMovementMethod.getInstance());
		reportContentView.setMovementMethod(LinkMovementMethod.getInstance());
		reviewEdit.addTextChangedListener(new InputTextWatcher2(this));
		sendButton.setOnClickListener(new SendReplyClickListener(this));

	}

	/**
	 * Returns the reportItems entries whose ANNXTYPE equals annxType, in their original order, as
	 * a new list holding the same map objects, so an edit to an entry also shows in reportItems. A
	 * null or empty reportItems gives an empty list, never null, and an entry with no ANNXTYPE
	 * never matches. For example, types png, amr, png give two entries for png and one for amr.
	 */
	public final List<Map<String, Object>> filterByType(String annxType) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		if (reportItems == null || reportItems.isEmpty()) {
			return result;
		} else {
			for (int i = 0; i < reportItems.size(); i++) {
				if (annxType.equals((String) reportItems.get(i).get("ANNXTYPE"))) {
					result.add(reportItems.get(i));
				}
			}
			return result;
		}
	}

	/**
	 * Feeds the voice gallery with amr attachments. Each row shows the ANNXDESC text and a button
	 * tagged with its position.
	 */
	public class GalleryVoiceAdapter extends BaseAdapter {

		public final UserReportInfosDetail detail = UserReportInfosDetail.this;
		private Context mContext;

		public GalleryVoiceAdapter(Context c) {
			mContext = c;
		}

		/**
		 * Refilters on every call, so the count follows the latest reportItems. An empty result
		 * hides recordLayout and voiceGallery, which must already be set through setVoiceGallery.
		 * It hides mediaLayout only if the picture and video sections are hidden too, and any
		 * non-empty result shows mediaLayout.
		 */
		public int getCount() {
			int result = 0;
			voiceItems = filterByType("amr");
			System.out.println("amr " + voiceItems.size());
			if (voiceItems == null || voiceItems.isEmpty()) {
				recordLayout.setVisibility(View.GONE);
				voiceGallery.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& recordLayout.getVisibility() == View.GONE) {
					mediaLayout.setVisibility(View.GONE);
				}
			} else {
				mediaLayout.setVisibility(View.VISIBLE);
				result = voiceItems.size();
			}
			return result;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			System.out.println("vvvvvvvvvvvvvvvvv");
			System.out.println(picLayout.getVisibility() + " "
					+ videoLayout.getVisibility() + " "
					+ recordLayout.getVisibility() + " "
					+ mediaLayout.getVisibility());
			// A new row is inflated on every call and convertView is ignored.
			View v = LayoutInflater.from(mContext).inflate(
					R.layout.report_record_item, null);
			ImageButton ib = (ImageButton) v.findViewById(R.id.ItemImage);
			ImageButton ib1 = (ImageButton) v.findViewById(R.id.ItemImage1);
			TextView timetx = (TextView) v.findViewById(R.id.time);
			ib1.setVisibility(View.GONE);

			// The duration text is ANNXDESC followed by a ″ mark, so 12 becomes 12″.
			timetx.setText((String) voiceItems.get(position).get("ANNXDESC")
					+ "″");

			String url = (String) voiceItems.get(position).get("SaveUrl");

			// The file name is whatever follows the last slash of SaveUrl, so files/a/rec.amr
			// gives rec.amr. With no slash, lastIndexOf returns -1, the start index is 0 and the
			// whole value is used.
			String fileName = ((String) voiceItems.get(position).get("SaveUrl"))
					.substring(((String) voiceItems.get(position).get("SaveUrl"))
							.lastIndexOf("/") + 1);
			java.io.File f = new java.io.File(messageDir + "/" + fileName);
			// A missing local copy starts a download of CrashApplication.getUrl() plus SaveUrl,
			// with type 1 for voice. An existing copy sets STORESNAME to 1 on the entry, which is
			// shared with reportItems.
			if (!f.exists()) {
				downloadFile(CrashApplication.getUrl() + url, fileName, 1,
						position);
			} else {
				voiceItems.get(position).put("STORESNAME", "1");
			}

			// Tags the button with its row position for the touch listener, which receives this
			// adapter.
			ib.setTag(position);

			ib.setOnTouchListener(new VoiceTouchListener(this));
			return v;
		}
	}

	/**
	 * Starts one FileDownloadThread7 per call with the full URL, the local file name, a kind (1
	 * from the voice adapter, 2 from the video adapter) and the list position.
	 */
	final void downloadFile(String url, String fileName, int type, int position) {
		FileDownloadThread7 downloadThread = new FileDownloadThread7(this, url,
				fileName, type, position);
		downloadThread.start();
	}

	/**
	 * Feeds the picture gallery with png attachments, loading each through an ImageLoader built
	 * with cachePath and a loading placeholder.
	 */
	public class GalleryImageAdapter extends BaseAdapter {

		public final UserReportInfosDetail detail = UserReportInfosDetail.this;
		private Context mContext;
		public List<Map<String, Object>> pic = null;
		/**
		 * Reassigned on every getView call to the holder of the row just bound.
		 */
		GalleryImageHolder holder = null;
		ImageLoader asyncImageLoader;

		public GalleryImageAdapter(Context c) {
			mContext = c;
			asyncImageLoader = new ImageLoader(UserReportInfosDetail.this,
					cachePath, R.drawable.new_pic_loading, false, true);
		}

		/**
		 * Works like the voice adapter's count: it refilters on each call, hides picLayout and
		 * picGallery when empty, and hides mediaLayout only when all three sections are hidden.
		 */
		public int getCount() {
			int result = 0;
			pic = filterByType("png");
			System.out.println("png " + pic.size());
			if (pic == null || pic.isEmpty()) {
				picLayout.setVisibility(View.GONE);
				picGallery.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& recordLayout.getVisibility() == View.GONE) {
					mediaLayout.setVisibility(View.GONE);
				}
			} else {
				mediaLayout.setVisibility(View.VISIBLE);
				result = pic.size();
			}
			return result;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are recycled: a new view gets a holder stored as its tag, and a reused view
			// hands that holder back.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.report_image_item_new, null);
				holder = new GalleryImageHolder();
				holder.itemImage = (ImageButton) convertView
						.findViewById(R.id.ItemImage);
				holder.deleteButton = (ImageButton) convertView
						.findViewById(R.id.deletebtn);
				convertView.setTag(holder);
			} else {
				holder = (GalleryImageHolder) convertView.getTag();
			}
			final String imageUrl = (String) pic.get(position).get("SaveUrl");
			final String fileName = ((String) pic.get(position).get("SaveUrl"))
					.substring(((String) pic.get(position).get("SaveUrl"))
							.lastIndexOf("/") + 1);
			holder.itemImage.setTag(position);
			// Pictures use AppInfoUtil.getBaseUrl() as their prefix, not the
			// CrashApplication.getUrl() prefix used by the voice and video downloads.
			asyncImageLoader.display(
					AppInfoUtil.getBaseUrl() + imageUrl, holder.itemImage,
					UserReportInfosDetail.this);
			// The delete button in the item layout is always hidden on this screen.
			holder.deleteButton.setVisibility(View.GONE);
			holder.itemImage
					.setOnTouchListener(new ImageTouchListener(this));
			return convertView;
		}

		final class GalleryImageHolder {
			/* 声明图片及Button物件 */
			ImageButton itemImage;
			ImageButton deleteButton;
		}

	}

	/**
	 * Each static accessor reads or writes one field of the given instance and adds no checks of
	 * its own.
	 */
	public static Handler getLoadHandler(UserReportInfosDetail detail) {
		return detail.loadHandler;
	}

	public static String getCachePath(UserReportInfosDetail detail) {
		return detail.cachePath;
	}

	public static AppDatabaseHelper getUserSession(UserReportInfosDetail detail) {
		return detail.userSession;
	}

	public static String getCompId(UserReportInfosDetail detail) {
		return detail.compId;
	}

	public static String getUserId(UserReportInfosDetail detail) {
		return detail.userId;
	}

	public static double getUnreadCount(UserReportInfosDetail detail) {
		return detail.unreadCount;
	}

	/**
	 * Returns a raw List that is null until the voice adapter's getCount has run.
	 */
	public static List getVoiceItems(UserReportInfosDetail detail) {
		return detail.voiceItems;
	}

	public static List getVideoItems(UserReportInfosDetail detail) {
		return detail.videoItems;
	}

	public static Button getSendButton(UserReportInfosDetail detail) {
		return detail.sendButton;
	}

	/**
	 * The gallery setters must run before the matching adapter's getCount sees an empty list,
	 * because getCount then calls setVisibility on that gallery.
	 */
	public static void setPicGallery(UserReportInfosDetail detail,
			MyGalley picGallery) {
		detail.picGallery = picGallery;
	}

	public static void setVoiceGallery(UserReportInfosDetail detail,
			MyGalley voiceGallery) {
		detail.voiceGallery = voiceGallery;
	}

	public static void setVideoGallery(UserReportInfosDetail detail,
			MyGalley videoGallery) {
		detail.videoGallery = videoGallery;
	}

	public static MyGalley getPicGallery(UserReportInfosDetail detail) {
		return detail.picGallery;
	}

	public static MyGalley getVoiceGallery(UserReportInfosDetail detail) {
		return detail.voiceGallery;
	}

	public static MyGalley getVideoGallery(UserReportInfosDetail detail) {
		return detail.videoGallery;
	}

	public static LinearLayout getSendReviewLayout(UserReportInfosDetail detail) {
		return detail.sendReviewLayout;
	}

	public static EditText getReviewEdit(UserReportInfosDetail detail) {
		return detail.reviewEdit;
	}

	public static String getReplyTarget(UserReportInfosDetail detail) {
		return detail.replyTarget;
	}

	public static void setReplyTo(UserReportInfosDetail detail, String replyTo) {
		detail.replyTo = replyTo;
	}

	public static void setReplyTarget(UserReportInfosDetail detail,
			String replyTarget) {
		detail.replyTarget = replyTarget;
	}

	public static void setReplyContent(UserReportInfosDetail detail,
			String replyContent) {
		detail.replyContent = replyContent;
	}

	public static String getReplyTo(UserReportInfosDetail detail) {
		return detail.replyTo;
	}

	public static String getReplyContent(UserReportInfosDetail detail) {
		return detail.replyContent;
	}

	public static void setVoiceAdapter(UserReportInfosDetail detail,
			GalleryVoiceAdapter voiceAdapter) {
		detail.voiceAdapter = voiceAdapter;
	}

	public static GalleryVoiceAdapter getVoiceAdapter(UserReportInfosDetail detail) {
		return detail.voiceAdapter;
	}

	public static void setVideoAdapter(UserReportInfosDetail detail,
			GalleryVideoAdapter videoAdapter) {
		detail.videoAdapter = videoAdapter;
	}

	public static GalleryVideoAdapter getVideoAdapter(UserReportInfosDetail detail) {
		return detail.videoAdapter;
	}

	public static void setImageAdapter(UserReportInfosDetail detail,
			GalleryImageAdapter imageAdapter) {
		detail.imageAdapter = imageAdapter;
	}

	public static GalleryImageAdapter getImageAdapter(UserReportInfosDetail detail) {
		return detail.imageAdapter;
	}

	/**
	 * Feeds the video gallery with 3gp attachments. Unlike voice rows, the time text and the first
	 * button are hidden, and the second button carries the touch listener.
	 */
	public class GalleryVideoAdapter extends BaseAdapter {

		public final UserReportInfosDetail detail = UserReportInfosDetail.this;

		private Context mContext;

		public GalleryVideoAdapter(Context c) {
			mContext = c;
		}

		/**
		 * Refilters into videoItems on every call. An empty result hides videoLayout and
		 * videoGallery, and it hides mediaLayout once all three sections are hidden.
		 */
		public int getCount() {
			int result = 0;
			videoItems = filterByType("3gp");
			System.out.println("3gp " + videoItems.size());
			if (videoItems == null || videoItems.isEmpty()) {
				videoLayout.setVisibility(View.GONE);
				videoGallery.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& recordLayout.getVisibility() == View.GONE) {
					mediaLayout.setVisibility(View.GONE);
				}
			} else {
				mediaLayout.setVisibility(View.VISIBLE);
				result = videoItems.size();
			}
			return result;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			System.out.println("jjjjjjjjjjjjj");
			System.out.println(picLayout.getVisibility() + " "
					+ videoLayout.getVisibility() + " "
					+ recordLayout.getVisibility() + " "
					+ mediaLayout.getVisibility());
			View v = LayoutInflater.from(mContext).inflate(
					R.layout.report_record_item, null);
			ImageButton ib = (ImageButton) v.findViewById(R.id.ItemImage);
			ImageButton ib1 = (ImageButton) v.findViewById(R.id.ItemImage1);
			TextView time = (TextView) v.findViewById(R.id.time);
			time.setVisibility(View.GONE);
			ib.setVisibility(View.GONE);

			final String url = (String) videoItems.get(position).get("SaveUrl");
			final String fileName = ((String) videoItems.get(position).get(
					"SaveUrl"))
					.substring(((String) videoItems.get(position).get("SaveUrl"))
							.lastIndexOf("/") + 1);

			java.io.File f = new java.io.File(messageDir + "/" + fileName);
			// Uses the same download-or-mark rule as the voice rows, but with type 2.
			if (!f.exists()) {
				downloadFile(CrashApplication.getUrl() + url, fileName, 2,
						position);
			} else {
				videoItems.get(position).put("STORESNAME", "1");
			}

			System.out.println("jjjj" + url);
			// The position tag goes on ib1, the only visible button in a video row.
			ib1.setTag(position);

			ib1.setOnTouchListener(new VideoTouchListener(this));
			return v;
		}
	}

	public static List<Map<String, Object>> getReportItems(
			UserReportInfosDetail detail) {
		return detail.reportItems;
	}

	/**
	 * Replaces the list that the three adapters filter; each adapter picks it up on its next
	 * getCount.
	 */
	public static void setReportItems(UserReportInfosDetail detail,
			List<Map<String, Object>> reportItems) {
		detail.reportItems = reportItems;
	}

	public static String getMessageDir() {
		return messageDir;
	}

	public static String getReportTitle(UserReportInfosDetail detail) {
		return detail.title;
	}

	public static String getAddr(UserReportInfosDetail detail) {
		return detail.addr;
	}

	public static String getTime(UserReportInfosDetail detail) {
		return detail.time;
	}

	public static String getInfoId(UserReportInfosDetail detail) {
		return detail.infoId;
	}

	public static LinearLayout getPicLayout(UserReportInfosDetail detail) {
		return detail.picLayout;
	}

	public static LinearLayout getRecordLayout(UserReportInfosDetail detail) {
		return detail.recordLayout;
	}

	public static LinearLayout getVideoLayout(UserReportInfosDetail detail) {
		return detail.videoLayout;
	}

	public static void markPicDone(UserReportInfosDetail detail) {
		detail.picDone = true;
	}

	public static void markVoiceDone(UserReportInfosDetail detail) {
		detail.voiceDone = true;
	}

	public static boolean isPicDone(UserReportInfosDetail detail) {
		return detail.picDone;
	}

	public static boolean isVoiceDone(UserReportInfosDetail detail) {
		return detail.voiceDone;
	}

	public static void markVideoDone(UserReportInfosDetail detail) {
		detail.videoDone = true;
	}

	public static boolean isVideoDone(UserReportInfosDetail detail) {
		return detail.videoDone;
	}

	/**
	 * Splits reviews by REVIEWSCORE, which must be a Double: exactly 100 goes to praiseReviews and
	 * anything else to normalReviews. Both lists are appended to and never cleared, so each call
	 * adds to earlier results. It then rebinds the review list and joins the praise names with
	 * commas, so names A and B give A,B. With no praise, the praise row is hidden.
	 */
	public static void updatePraises(UserReportInfosDetail detail,
			List<Map<String, Object>> reviews) {
		int len = reviews.size();
		for (int i = 0; i < len; i++) {
			if (((Double) reviews.get(i).get("REVIEWSCORE")).doubleValue() == 100) {
				detail.praiseReviews.add(reviews.get(i));
			} else {
				detail.normalReviews.add(reviews.get(i));
			}

		}
		// Rebinding after the split makes the list show the updated normalReviews.
		detail.bindInstructAdapter();
		
		if (detail.praiseReviews.size() != 0) {
			detail.praiseLayout.setVisibility(View.VISIBLE);
			// Null marks that no name has been added yet, so the first name gets no leading comma.
			String praiseNames = null;
			for (int i = 0; i < detail.praiseReviews.size(); i++) {
				if (praiseNames == null) {
					praiseNames = detail.praiseReviews.get(i).get("REVIEWNAME")
							.toString();
				} else {
					praiseNames = praiseNames
							+ ","
							+ detail.praiseReviews.get(i).get("REVIEWNAME")
									.toString();
				}
			}
			detail.praiseNamesText.setText(praiseNames);
		} else {
			detail.praiseLayout.setVisibility(View.GONE);
		}

	}
	/**
	 * Rebinds the list to a fresh adapter over normalReviews so that changes made to that list are
	 * shown.
	 */
	public static void refreshInstructs(UserReportInfosDetail detail) {
		detail.bindInstructAdapter();
	}

	/**
	 * Each call builds a new InstructAdapter and a new item click listener. The adapter keeps the
	 * normalReviews list itself rather than a copy.
	 */
	private void bindInstructAdapter() {
		instructList.setAdapter(new InstructAdapter(UserReportInfosDetail.this,
				normalReviews));
		instructList.setOnItemClickListener(new ReviewItemClickListener2(this));
	}

	/**
	 * Shows each normal review as a name, an optional parent-name part and the content.
	 */
	final class InstructAdapter extends BaseAdapter {
		private List<Map<String, Object>> messageReviews = new ArrayList<Map<String, Object>>();

		private Context context;

		public InstructAdapter(Context _context,
				List<Map<String, Object>> _messageReviews) {
			messageReviews = _messageReviews;
			this.context = _context;
		}

		@Override
		public final int getCount() {
			return messageReviews.size();
		}

		@Override
		public final Object getItem(int position) {
			return messageReviews.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			InstructHolder instructHolder = null;
			if (convertView == null) {
				instructHolder = new InstructHolder();
				convertView = inflater.inflate(R.layout.instruct_item, null);
				instructHolder.replyNameView = (TextView) convertView
						.findViewById(R.id.replayitem);
				instructHolder.replyView = (TextView) convertView
						.findViewById(R.id.reply);
				instructHolder.parentNameView = (TextView) convertView
						.findViewById(R.id.reviewparentname);
				instructHolder.contentView = (TextView) convertView
						.findViewById(R.id.reviewcontent);
				convertView.setTag(instructHolder);
			} else {
				instructHolder = (InstructHolder) convertView.getTag();
			}
			String instructName = "";
			String parentName = "";

			// A missing REVIEWNAME becomes empty. The content always gets ": " in front, so ok
			// becomes ": ok" and missing content gives just ": ".
			instructName = (messageReviews.get(position).get("REVIEWNAME") == null) ? ""
					: (String) messageReviews.get(position).get("REVIEWNAME");
			String reviewContent = ": "
					+ ((messageReviews.get(position).get("REVIEWCONTENT") == null) ? ""
							: (String) messageReviews.get(position).get(
									"REVIEWCONTENT"));
			if (messageReviews.get(position).get("PARENTNAME") == null) {
				parentName = "";
			} else {
				parentName = (String) messageReviews.get(position).get(
						"PARENTNAME");
			}

			instructHolder.replyNameView.setText(instructName);
			// Both an empty parent name and the literal text null hide the reply marker and the
			// parent name. The other branch must set both back to VISIBLE, because recycled rows
			// keep their last visibility.
			if ("".equals(parentName) || "null".equals(parentName)) {
				instructHolder.replyView.setVisibility(View.GONE);
				instructHolder.parentNameView.setVisibility(View.GONE);
			} else {
				instructHolder.replyView.setVisibility(View.VISIBLE);
				instructHolder.parentNameView.setVisibility(View.VISIBLE);
				instructHolder.parentNameView.setText(parentName);
			}
			instructHolder.contentView.setText(reviewContent);
			return convertView;
		}

		final class InstructHolder {
			TextView replyNameView;
			TextView replyView;
			TextView parentNameView;
			TextView contentView;
		}

	}

	public static double getLatitude(UserReportInfosDetail detail) {
		return detail.latitude;
	}

	public static double getLongitude(UserReportInfosDetail detail) {
		return detail.longitude;
	}

	public static ShareUtil getShareUtil(UserReportInfosDetail detail) {
		return detail.shareUtil;
	}

	public static Handler getUpdateHandler(UserReportInfosDetail detail) {
		return detail.updateHandler;
	}

	/**
	 * Starts ReplyReviewThread with this activity and the send URL, off the UI thread.
	 */
	public static void submitReview(UserReportInfosDetail detail,
			String sendUrl) {
		new ReplyReviewThread(detail, sendUrl).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and consumes the key. RESULT_OK is set only when unreadCount
		// is above 0; otherwise the result stays at its default.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (unreadCount > 0) {
				setResult(RESULT_OK);
			}
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate and runs before the superclass
		// teardown.
		unregisterReceiver(shareReceiver);
		super.onDestroy();
	}

}
