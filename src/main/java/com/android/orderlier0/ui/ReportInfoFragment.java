/*
 * Runs a report-entry screen where the user types a title and content and attaches photos, videos
 * and voice recordings before sending or saving a draft. Each attachment is cut into upload chunks
 * by splitIntoChunks and addPictureItems, and each chunk becomes one Picture in the shared
 * messages list. Three gallery adapters read that list by type ("0" photos, "1" voice, "2" video),
 * keep only last-chunk entries, and show or hide their layouts as the list changes. Helper threads
 * and listeners, built with this fragment, reach its private state through the static accessors,
 * while uploadChunk turns one chunk into a JSON request. Every confirmation dialog answers through
 * recClick, which saves drafts, deletes attachment files or navigates away; onCreateView must run
 * first because it loads the user info and creates the views and helpers every later method uses.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.service.ItaService;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import unnamed.ImageUtils;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.MyGalley;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import android.util.Base64;
import unnamed.VoiceRecordListener;
import unnamed.ReportInfoHandler;
import unnamed.ReportInfoSaveClickListener;
import unnamed.PhotoCaptureClickListener;
import unnamed.ReportActionClickListener;
import unnamed.ScanCodeClickListener;
import unnamed.ReportFocusClickListener;
import unnamed.ReportInfoSubmitThread;
import unnamed.DismissDialogClickListener;
import unnamed.ResetDialogClickListener;
import unnamed.ScrollToBottomRunnable2;
import unnamed.AttachmentMd5Thread;
import unnamed.VoiceTextBroadcastReceiver;
import unnamed.ProgressPollThread;
import unnamed.UnreadCountsLoadThread;
import unnamed.TodayInfoLoadThread;
import unnamed.DelayedLoadThread;
import unnamed.DraftListClickListener;
import unnamed.VoiceSend112ClickListener;
import unnamed.VoiceSend113ClickListener;
import unnamed.TitleFocusChangeListener;
import unnamed.ContentFocusChangeListener;
import unnamed.DayReportClickListener;
import unnamed.SubmitValidationClickListener;
import unnamed.GalleryImageClickListener4;
import unnamed.GalleryImageTouchListener4;
import unnamed.GalleryVideoTouchListener4;
import unnamed.GalleryVoiceTouchListener5;
import unnamed.LocationHelper;
import unnamed.AppUtils;
import unnamed.AppDatabaseHelper;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.Md5Util;
import unnamed.ImageUtils2;
import unnamed.AudioRecorder;

/**
 * Implements VoiceRecordListener so the recorder reports each finished file through
 * onRecordFinished, and MyDialog.Receive so every MyDialog this fragment opens answers through
 * recClick.
 */
public final class ReportInfoFragment extends Fragment implements VoiceRecordListener, MyDialog.Receive {
	private ImageView newTipsView;
	private ImageView draftTipsView;
	private TextView numsView;
	private Button draftButton;
	private Button searchButton;
	private EditText contentEdit;
	private EditText titleEdit;
	private Button uploadButton;
	private Button saveButton;
	private ImageButton picButton;
	private ImageButton videoButton;
	private ImageButton voiceButton;
	private ImageButton scanButton;
	private ImageButton voiceXfButton;
	private ImageButton voiceXfContentButton;
	private PopupWindow recordPopup;
	private AudioRecorder recorder;
	private GalleryImageAdapter imageAdapter;
	private GalleryVideoAdapter videoAdapter;
	private GalleryVoiceAdapter voiceAdapter;
	private LinearLayout rootLayout;
	private LinearLayout picLayout;
	private LinearLayout recordLayout;
	private LinearLayout videoLayout;
	private LinearLayout bottomLayout;
	private ScrollView scrollView;
	private MyGalley picGallery;
	private MyGalley videoGallery;
	private MyGalley voiceGallery;
	private View recordView;
	private Button recordButton;
	private ImageButton recordDeleteButton;
	private TextView recordTimeView;
	private String title;
	private String content;
	private String locType;
	private String userId;
	private String compId;
	private String unreadCounts;
	/**
	 * Holds one entry per upload chunk of each attachment; only an entry with islast "1" stands
	 * for the attachment in the galleries. The list is written to and read back from the
	 * instance-state bundle, so attachments survive recreation of the fragment.
	 */
	private List<Picture> messages = new ArrayList<Picture>();
	/**
	 * Stored as the size field of each new voice entry in onRecordFinished and reset to 0 right
	 * after.
	 */
	private int recordOffset = 0;
	private int pageIndex = 0;
	private int pictureIndex = 0;
	private int videoIndex = 0;
	/**
	 * When this equals 2, onRecordFinished does not add the finished recording; it is set back to
	 * 0 after every finished recording.
	 */
	private int uploadState = 0;
	private boolean hasPictures = false;
	private boolean hasVideos = false;
	private boolean hasVoices = false;
	private String inputTarget = "1"; // "1" appends recognized text to the title, otherwise to the content
	/**
	 * Set to true by startSending and to false only through clearUploading.
	 */
	private boolean uploading = true;
	private boolean draftSaved = false;
	/**
	 * Keeps the navigation parameters of the exit dialog when the user chose to save a draft, so
	 * they are still at hand after sending starts.
	 */
	public Map<String, Object> draftParams = null;
	/**
	 * Shared with LocationHelper in startSending and used by refreshView to queue the scroll
	 * runnable.
	 */
	private Handler handler = new ReportInfoHandler(this);
	private String pendingText = "";
	private String[] uploadStates;
	private StringBuilder textBuffer = null;
	private CustomProgressDialog progressDialog = null;
	/**
	 * Name of the photo file handed to the watermark step for request code 0; it is saved in the
	 * instance state so a result that arrives after recreation still finds the file.
	 */
	private String tempFileName = "temp.png";
	private CustomDialog uploadDialog;
	private TextView uploadMessage;
	/**
	 * Created in onCreateView and used for user info, saving drafts, listing drafts and
	 * watermarking photos.
	 */
	private AppDatabaseHelper reportDataManager;
	private LocationHelper locator;
	private String draftId;
	private UserInfo userInfo = null;
	long sizeLimitBytes = 10240000;
	/**
	 * Passed as the first argument of the AudioRecorder built in onCreateView.
	 */
	int chunkSize = 216000000;
	private CustomProgressDialog loadingDialog = null;
	private String telephone;
	// Folder for the attachments of a report
	private static final File reportDir = new File(
			Environment.getExternalStorageDirectory() + "/wqsa/InfoReport");
	/**
	 * Registered for the "action.voicesend" broadcast in onCreateView and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver voiceReceiver = new VoiceTextBroadcastReceiver(
			this);

	/**
	 * Static accessors for the helpers that work on this fragment's private state.
	 */
	public static List<Picture> getMessages(ReportInfoFragment fragment) {
		// Returns the live list rather than a copy, so a helper that changes it changes what the
		// three galleries show.
		return fragment.messages;
	}

	public static Handler getHandler(ReportInfoFragment fragment) {
		return fragment.handler;
	}

	public static AudioRecorder getRecorder(ReportInfoFragment fragment) {
		return fragment.recorder;
	}

	public static ImageButton getVoiceButton(ReportInfoFragment fragment) {
		return fragment.voiceButton;
	}

	public static PopupWindow getRecordPopup(ReportInfoFragment fragment) {
		return fragment.recordPopup;
	}

	public static LinearLayout getBottomLayout(ReportInfoFragment fragment) {
		return fragment.bottomLayout;
	}

	public static String getCompId(ReportInfoFragment fragment) {
		return fragment.compId;
	}

	public static String getUserId(ReportInfoFragment fragment) {
		return fragment.userId;
	}

	public static String getTitle(ReportInfoFragment fragment) {
		return fragment.title;
	}

	public static void setTitle(ReportInfoFragment fragment, String title) {
		fragment.title = title;
	}

	public static String getContent(ReportInfoFragment fragment) {
		return fragment.content;
	}

	public static void setContent(ReportInfoFragment fragment, String content) {
		fragment.content = content;
	}

	public static EditText getTitleEdit(ReportInfoFragment fragment) {
		return fragment.titleEdit;
	}

	public static EditText getContentEdit(ReportInfoFragment fragment) {
		return fragment.contentEdit;
	}

	public static CustomDialog getUploadDialog(ReportInfoFragment fragment) {
		return fragment.uploadDialog;
	}

	public static TextView getUploadMessage(ReportInfoFragment fragment) {
		return fragment.uploadMessage;
	}

	public static String[] getUploadStates(ReportInfoFragment fragment) {
		return fragment.uploadStates;
	}

	/**
	 * The first element of this array is stored as the draft state when the user saves after a
	 * transfer failure in recClick.
	 */
	public static void setUploadStates(ReportInfoFragment fragment, String[] uploadStates) {
		fragment.uploadStates = uploadStates;
	}

	public static int getVideoIndex(ReportInfoFragment fragment) {
		return fragment.videoIndex;
	}

	public static void setVideoIndex(ReportInfoFragment fragment, int videoIndex) {
		fragment.videoIndex = videoIndex;
	}

	public static int getPictureIndex(ReportInfoFragment fragment) {
		return fragment.pictureIndex;
	}

	public static void setPictureIndex(ReportInfoFragment fragment, int pictureIndex) {
		fragment.pictureIndex = pictureIndex;
	}

	public static GalleryVoiceAdapter getVoiceAdapter(ReportInfoFragment fragment) {
		return fragment.voiceAdapter;
	}

	public static GalleryVideoAdapter getVideoAdapter(ReportInfoFragment fragment) {
		return fragment.videoAdapter;
	}

	public static GalleryImageAdapter getImageAdapter(ReportInfoFragment fragment) {
		return fragment.imageAdapter;
	}

	public static int getRecordOffset(ReportInfoFragment fragment) {
		return fragment.recordOffset;
	}

	public static void setRecordOffset(ReportInfoFragment fragment, int recordOffset) {
		fragment.recordOffset = recordOffset;
	}

	public static TextView getRecordTimeView(ReportInfoFragment fragment) {
		return fragment.recordTimeView;
	}

	public static ImageView getNewTipsView(ReportInfoFragment fragment) {
		return fragment.newTipsView;
	}

	public static TextView getNumsView(ReportInfoFragment fragment) {
		return fragment.numsView;
	}

	public static CustomProgressDialog getLoadingDialog(ReportInfoFragment fragment) {
		return fragment.loadingDialog;
	}

	public static AppDatabaseHelper getReportDataManager(ReportInfoFragment fragment) {
		return fragment.reportDataManager;
	}

	public static String getDraftId(ReportInfoFragment fragment) {
		return fragment.draftId;
	}

	public static void setDraftId(ReportInfoFragment fragment, String draftId) {
		fragment.draftId = draftId;
	}

	public static String getTempFileName(ReportInfoFragment fragment) {
		return fragment.tempFileName;
	}

	public static void setTempFileName(ReportInfoFragment fragment, String tempFileName) {
		fragment.tempFileName = tempFileName;
	}

	public static ScrollView getScrollView(ReportInfoFragment fragment) {
		return fragment.scrollView;
	}

	public static LocationHelper getLocator(ReportInfoFragment fragment) {
		return fragment.locator;
	}

	public static int getUploadState(ReportInfoFragment fragment) {
		return fragment.uploadState;
	}

	public static void setUploadState(ReportInfoFragment fragment, int uploadState) {
		fragment.uploadState = uploadState;
	}

	public static void setInputTarget(ReportInfoFragment fragment, String inputTarget) {
		fragment.inputTarget = inputTarget;
	}

	public static boolean isDraftSaved(ReportInfoFragment fragment) {
		return fragment.draftSaved;
	}

	public static void clearRecordPopup(ReportInfoFragment fragment) {
		// Once the field is null, the next showRecordPopup call builds and shows a new popup.
		fragment.recordPopup = null;
	}

	public static void clearUploading(ReportInfoFragment fragment) {
		fragment.uploading = false;
	}

	public static File getReportDir() {
		return reportDir;
	}

	/**
	 * Builds the view and wires it up in a fixed order: user data first, then restored state or
	 * the GPS prompt, then the receiver, the views, the galleries and the listeners, and last the
	 * background threads and the recorder.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, so the layout's root parameters do not come from the
		// container.
		View mView = inflater.inflate(R.layout.report_info, null);
		System.out.println("savedInstanceState>>>>>>" + savedInstanceState);

		// userInfo is dereferenced right after this call, so a null result from getUserInfo would
		// throw here.
		this.reportDataManager = new AppDatabaseHelper(getActivity());
		this.userInfo = this.reportDataManager.getUserInfo();
		locType = userInfo.getLoctype();
		this.telephone = userInfo.getTelphone();
		compId = userInfo.getCompId();
		userId = userInfo.getUserId();

		if (savedInstanceState != null) {
			// On recreation the photo file name and the chunk list come back from the bundle; a
			// missing list is replaced by an empty one so later code never meets a null list.
			this.tempFileName = savedInstanceState.getString("fileName");
			this.messages = savedInstanceState.getParcelableArrayList("message");
			if (this.messages == null) {
				this.messages = new ArrayList<Picture>();
			}
		} else {
			// The GPS prompt appears only on first creation, only for location types "3", "6" and
			// "32", and only while GPS is off; recClick receives the answer under the same dialog
			// title and opens the location settings when the answer is 0.
			if (("3".equals(locType) || "6".equals(locType) || "32"
					.equals(locType))
					&& !AppUtils.isGpsEnabled(getActivity()) && isAdded()) {
				MyDialog dialog = new MyDialog(getActivity(),
						R.style.Theme_dialog, "定位提示",
						"开启GPS开关能增加定位的准确率，您要开启吗?", "要", "不要", null);
				dialog.setCallfuc(this);
				dialog.show();
			}
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("action.voicesend");
		// Registered again on each view creation; onDestroy unregisters it.
		getActivity().registerReceiver(voiceReceiver, filter);

		// Read from the hosting activity's intent, so it is null when that extra is absent.
		unreadCounts = getActivity().getIntent().getStringExtra("unreadcounts");

		this.newTipsView = (ImageView) mView.findViewById(R.id.new_tips);
		this.numsView = (TextView) mView.findViewById(R.id.nums);
		this.draftButton = (Button) mView.findViewById(R.id.draft);
		this.searchButton = (Button) mView.findViewById(R.id.searchbtn);
		this.draftTipsView = (ImageView) mView.findViewById(R.id.draft_tips);
		this.contentEdit = (EditText) mView.findViewById(R.id.reportcontent);
		this.titleEdit = (EditText) mView.findViewById(R.id.reporttitle);
		this.uploadButton = (Button) mView.findViewById(R.id.uploadbtn);
		this.saveButton = (Button) mView.findViewById(R.id.savebtn);
		this.picButton = (ImageButton) mView.findViewById(R.id.picbtn);
		this.videoButton = (ImageButton) mView.findViewById(R.id.videobtn);
		this.voiceButton = (ImageButton) mView.findViewById(R.id.voicebtn);
		this.scanButton = (ImageButton) mView.findViewById(R.id.scanbtn);
		this.voiceXfButton = (ImageButton) mView
				.findViewById(R.id.voice_xfbtn);
		this.voiceXfContentButton = (ImageButton) mView
				.findViewById(R.id.voice_xfbtn_content);
		this.rootLayout = (LinearLayout) mView.findViewById(R.id.layout);
		this.picLayout = (LinearLayout) mView.findViewById(R.id.piclayout);
		this.recordLayout = (LinearLayout) mView
				.findViewById(R.id.recordlayout);
		this.videoLayout = (LinearLayout) mView.findViewById(R.id.videolayout);
		this.bottomLayout = (LinearLayout) mView
				.findViewById(R.id.bottomlayout);
		this.scrollView = (ScrollView) mView.findViewById(R.id.ScrollView);

		// Must follow the view lookups above, because it sets the visibility of draftTipsView.
		refreshDraftTips();

		this.uploadDialog = new CustomDialog(getActivity());
		// The upload dialog cannot be closed with the back key; its message view is found once
		// here and exposed through getUploadMessage.
		uploadDialog.setCancelable(false);
		uploadMessage = (TextView) uploadDialog.findViewById(R.id.message);
		uploadMessage.setText("正在上传数据...");

		// Each adapter's getCount reads messages and sets picLayout, videoLayout, recordLayout and
		// rootLayout, so these adapters must be set only after those layouts are found.
		picGallery = (MyGalley) mView.findViewById(R.id.picgallery);
		imageAdapter = new GalleryImageAdapter(getActivity());
		picGallery.setAdapter(imageAdapter);

		voiceGallery = (MyGalley) mView.findViewById(R.id.recordgallery);
		voiceAdapter = new GalleryVoiceAdapter(getActivity());
		voiceGallery.setAdapter(voiceAdapter);

		videoGallery = (MyGalley) mView.findViewById(R.id.videogallery);
		videoAdapter = new GalleryVideoAdapter(getActivity());
		videoGallery.setAdapter(videoAdapter);

		this.draftButton.setOnClickListener(new DraftListClickListener(this));
		this.voiceXfButton.setOnClickListener(new VoiceSend112ClickListener(
				this));
		this.voiceXfContentButton
				.setOnClickListener(new VoiceSend113ClickListener(this));
		this.titleEdit.setOnFocusChangeListener(new TitleFocusChangeListener(
				this));
		this.contentEdit
				.setOnFocusChangeListener(new ContentFocusChangeListener(this));
		this.searchButton.setOnClickListener(new DayReportClickListener(this));

		// Both calls start background threads that work on this fragment; they run again after the
		// draft and reset results in onActivityResult and after clearForm.
		startResetTask();
		startPreloadTask();
		this.uploadButton
				.setOnClickListener(new SubmitValidationClickListener(this));
		this.saveButton
				.setOnClickListener(new ReportInfoSaveClickListener(this));
		this.picButton.setOnClickListener(new PhotoCaptureClickListener(this));
		this.videoButton.setOnClickListener(new ReportActionClickListener(this));
		this.scanButton.setOnClickListener(new ScanCodeClickListener(this));
		View decorView = getActivity().getWindow().getDecorView();
		// The recorder writes its files under reportDir; setting its listener to this fragment
		// makes each finished recording arrive in onRecordFinished.
		this.recorder = new AudioRecorder(chunkSize,
				reportDir.getAbsolutePath());
		recorder.listener = this;
		// The decor view is handed to the voice-button listener, which can use it as the anchor
		// for showRecordPopup.
		voiceButton.setOnClickListener(new ReportFocusClickListener(this,
				decorView));
		return mView;
	}

	/**
	 * The service started here is stopped in onDestroy; the isAdded check keeps getActivity from
	 * being used while the fragment is detached.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isAdded()) {
			Intent intent = new Intent(getActivity(), ItaService.class);
			getActivity().startService(intent);
		}
	}

	/**
	 * The cast holds because every assignment to messages in this class stores an ArrayList,
	 * either a new one or the list read back from the bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		String picPath = this.tempFileName;
		System.out.println("ccccccccccccccccccccccccccccccccccccc");
		savedInstanceState.putString("fileName", picPath);
		savedInstanceState.putParcelableArrayList("message",
				(ArrayList<Picture>) messages);
	}

	/**
	 * Request code 3 routes the result to the video branch of onActivityResult;
	 * EXTRA_VIDEO_QUALITY 0 asks the camera app for low-quality video.
	 */
	public static void startVideoCapture(ReportInfoFragment showPic) {
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		showPic.startActivityForResult(intent, 3);
	}

	/**
	 * Starts a new submit thread on each call and returns at once; the thread gets the title and
	 * content as they are passed in.
	 */
	public void uploadInBackground(String title, String content) {
		new ReportInfoSubmitThread(this, title, content).start();
	}

	/**
	 * Shows the recording popup, or closes it when it is already showing.
	 */
	public void showRecordPopup(View container) {
		// The popup content view is inflated only once and reused, but its child views and click
		// listeners are looked up and set again on every call.
		if (this.recordView == null) {
			this.recordView = getActivity().getLayoutInflater().inflate(
					R.layout.report_record, null);
		}
		recordTimeView = (TextView) recordView.findViewById(R.id.time);
		recordButton = (Button) recordView.findViewById(R.id.recordbtn);
		recordDeleteButton = (ImageButton) recordView
				.findViewById(R.id.recorddelete);
		recordTimeView.setText("00:00");
		this.recordButton.setOnClickListener(new DismissDialogClickListener(
				this));
		this.recordDeleteButton
				.setOnClickListener(new ResetDialogClickListener(this));
		View contentView = this.recordView;
		// The popup sits one twentieth of the screen size away from center; on a 1080 by 1920
		// screen that is 54 px across and 96 px down.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// There are three cases: with no popup, one is created and shown; with a showing popup, it
		// is dismissed and dropped, so the same call closes it; with a hidden popup, it is
		// replaced by a new one and shown.
		if (this.recordPopup == null) {
			this.recordPopup = new PopupWindow(contentView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			this.recordPopup.setAnimationStyle(R.style.PopupAnimation);
			this.recordPopup.setOutsideTouchable(false);
			this.recordPopup.showAtLocation(container, Gravity.CENTER, width /
			20, height / 20);
			// The transparent background drawable is set after showAtLocation, and update()
			// applies it to the popup already on screen.
			this.recordPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
			this.recordPopup.update();
		} else {
			if (this.recordPopup.isShowing()) {
				this.recordPopup.dismiss();
				this.recordPopup = null;
			} else {
				this.recordPopup = null;
				this.recordPopup = new PopupWindow(contentView,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						true);
				this.recordPopup.setAnimationStyle(R.style.PopupAnimation);
				this.recordPopup.setOutsideTouchable(false);
				this.recordPopup.showAtLocation(container, Gravity.CENTER, width
				/ 20, height / 20);
				this.recordPopup.setBackgroundDrawable(new ColorDrawable(
						0x00000000));
				this.recordPopup.update();
			}
		}
	}

	/**
	 * Handles only RESULT_OK results. Request code 0 adds a photo, 3 adds a video, 5 and 6 remove
	 * a voice or video file named by the returned path, 7 and 8 reload data and the draft badge,
	 * and 10 inserts recognized text.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode1, Intent data) {
		super.onActivityResult(requestCode, resultCode1, data);
		int resultCode = getActivity().RESULT_OK;
		if (resultCode1 == resultCode) {
			switch (requestCode) {
			case 0: {
				// The watermark step returns the new image path, or null when no image was
				// produced; on null nothing is added, but the scroll is still queued.
				String imagePath = ImageUtils2.watermarkPicture(
						reportDataManager, reportDir,
						this.tempFileName, "01", getActivity());
				if (imagePath != null) {
					// Photos get a random UUID name with ".png", type "0" and size "0"; the
					// layouts are made visible because the adapters may have hidden them while the
					// list was empty.
					addPictureItems(imagePath, UUID.randomUUID().toString()
							+ ".png", "png", "0", "0");
					this.imageAdapter.notifyDataSetChanged();
					if (rootLayout.getVisibility() == View.GONE) {
						rootLayout.setVisibility(View.VISIBLE);
					}
					if (picLayout.getVisibility() == View.GONE) {
						picLayout.setVisibility(View.VISIBLE);
					}
					hasPictures = true;
				}
				refreshView();
				break;
			}
			case 3: {
				if (resultCode1 == resultCode) {

					// data must carry the content URI of the recorded video; the "_data" column of
					// its first row gives the file path that is chunked and uploaded.
					Uri uri = data.getData();
					System.out.println("uri>>>>>>>>>>>>>>>>" + uri);
					Cursor cursor = this.getActivity().getContentResolver()
							.query(uri, null, null, null, null);
					if (cursor.moveToNext()) {
						addPictureItems(cursor.getString(cursor
								.getColumnIndex("_data")), UUID.randomUUID()
								.toString() + ".3gp", "3gp", "2", "0");
						if (rootLayout.getVisibility() == View.GONE) {
							rootLayout.setVisibility(View.VISIBLE);
						}
						if (videoLayout.getVisibility() == View.GONE) {
							videoLayout.setVisibility(View.VISIBLE);
						}
						this.videoAdapter.notifyDataSetChanged();
						hasVideos = true;
					}
					cursor.close();
				}
				refreshView();
				break;
			}
			case 5: {
				String path = data.getStringExtra("path");
				System.out.println("tttt=" + path);
				if (path != null && !"".equals(path)) {
					// removePicture deletes the file and every chunk entry with that path;
					// notifying the voice adapter recounts it and hides its layout when no voice
					// is left.
					removePicture(path);
					this.voiceAdapter.notifyDataSetChanged();
				}
				break;
			}
			case 6: {
				String path = data.getStringExtra("path");
				System.out.println("tttt=" + path);
				if (path != null && !"".equals(path)) {
					removePicture(path);
					this.videoAdapter.notifyDataSetChanged();
				}
				break;
			}
			case 7:
				// After this result the unread counts and the draft badge are reloaded, and the
				// hosting WelcomeActivity rebuilds its left menu.
				startPreloadTask();
				refreshDraftTips();
				((WelcomeActivity) getActivity()).refreshLeftMenu();
				break;
			case 8:
				startResetTask();
				refreshDraftTips();
				break;
			case 10:
				Bundle bundle = data.getExtras();
				String text = bundle.getString("str");
				// Recognized text is appended to the title when inputTarget is "1", otherwise to
				// the content. The cursor is set at the old length, so with old text "ab" and new
				// text "cd" it lands at 2, before the inserted text.
				if ("1".equals(inputTarget)) {
					String oldText = titleEdit.getText().toString();
					titleEdit.setText(oldText + text);
					titleEdit.setSelection(oldText.length());
				} else {
					String oldText = contentEdit.getText().toString();
					contentEdit.setText(oldText + text);
					contentEdit.setSelection(oldText.length());
				}
				break;
			}
		}
	}

	/**
	 * Handler.post queues the scroll runnable instead of running it inline, so it runs only after
	 * the current callback has finished changing the adapters and layouts.
	 */
	private void refreshView() {
		handler.post(new ScrollToBottomRunnable2(this));
	}

	/**
	 * Shows the photo entries, type "0"; like the other two adapters, it reads the outer
	 * fragment's messages list and layouts directly.
	 */
	@SuppressLint("NewApi")
	public class GalleryImageAdapter extends BaseAdapter {
		public List<Picture> pic = null;
		public final ReportInfoFragment fragment = ReportInfoFragment.this;
		private Context mContext;

		public GalleryImageAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			// The list is rebuilt on every count, and getView indexes the list from the most
			// recent getCount. getPicturesByType can also remove temp-photo entries from messages
			// as a side effect.
			pic = getPicturesByType("0");
			if (pic == null || pic.isEmpty()) {
				// An empty photo list hides picLayout, and rootLayout is hidden too once all three
				// attachment layouts are hidden.
				hasPictures = false;
				updateGalleryBackgrounds();
				picLayout.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& recordLayout.getVisibility() == View.GONE) {
					rootLayout.setVisibility(View.GONE);
				}
				return 0;
			}
			hasPictures = true;
			updateGalleryBackgrounds();
			return pic.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every item view is inflated again.
			View inflate = LayoutInflater.from(mContext).inflate(
					R.layout.report_image_item_new, null);
			ImageButton itemImage = (ImageButton) inflate
					.findViewById(R.id.ItemImage);
			ImageButton delButton = (ImageButton) inflate
					.findViewById(R.id.deletebtn);
			String path = pic.get(position).getPicturePath();
			System.out.println("imagePath===========" + path);
			if (path != null && !"".equals(path)) {
				// The thumbnail is loaded from the file path and given rounded corners before it
				// becomes the item background.
				BitmapDrawable drawable = new BitmapDrawable(
						ImageUtils.roundCorners(ImageUtils.loadThumbnail(
								getActivity(), path)));
				itemImage.setBackgroundDrawable(drawable);
			}
			// Both buttons carry the item position as a tag, so their shared listeners can tell
			// which entry was hit.
			delButton.setTag(Integer.valueOf(position));
			delButton.setOnClickListener(new GalleryImageClickListener4(this));
			itemImage.setTag(Integer.valueOf(position));
			itemImage
					.setOnTouchListener(new GalleryImageTouchListener4(this));
			System.out.println("jjjj");
			return inflate;
		}
	}

	@Override
	public void onRecordFinished(String fileName) {
		if (this.uploadState != 2) {
			if (this.recordPopup != null && this.recordPopup.isShowing()) {
				this.recordPopup.dismiss();
			}
			addPictureItems(fileName, UUID.randomUUID().toString() + ".amr",
					"amr", "1", recordOffset + "");
			hasVoices = true;
		}
		if (rootLayout.getVisibility() == View.GONE) {
			rootLayout.setVisibility(View.VISIBLE);
		}
		if (recordLayout.getVisibility() == View.GONE) {
			recordLayout.setVisibility(View.VISIBLE);
		}
		// Both values are cleared so the next recording starts with no leftover state.
		this.uploadState = 0;
		recordOffset = 0;
		this.voiceAdapter.notifyDataSetChanged();
		if (this.uploadState == 2) {
			List<Picture> voiceslist = getPicturesByType("1");
			if (voiceslist == null || voiceslist.isEmpty()) {
				recordLayout.setVisibility(View.GONE);
				hasVoices = false;
			}
			if (messages == null || messages.isEmpty()) {
				rootLayout.setVisibility(View.GONE);
			}
		}
		refreshView();
	}

	/**
	 * Returns the start offset of every upload chunk of the file.
	 */
	private long[] splitIntoChunks(String filePath) {
		long[] processed = null;
		try {
			FileChunkReader reader = new FileChunkReader(filePath);
			Long start = 0L;
			Long fileLen = reader.getLength();
			// The array gets fileLen / 102400 + 1 slots, so a 250,000-byte file gets 3 slots.
			// Slots the loop never reaches are trimmed off. If the reader cannot be opened, null
			// is returned. If a later read throws, the array is returned only partly filled.
			processed = new long[(int) (fileLen / 102400) + 1];
			int i = 0;
			while (start < fileLen) {
				processed[i++] = start;
				start += (long) reader.readChunk(start).count;
			}
			// Math.max keeps one slot for an empty file, so a zero-length file still gives the
			// single start offset 0, and addPictureItems creates one entry for it.
			processed = Arrays.copyOf(processed, Math.max(i, 1));
		} catch (Exception e) {
			new ExceptionReporter(this.getActivity()).reportException(e);
		}
		return processed;
	}

	/**
	 * Creates one Picture per chunk start, all sharing path, name, type, extension, state "0" and
	 * size; only the last one gets islast "1". For example, starts {0, 102400, 204800} give three
	 * entries, and only the third is flagged last. Nothing is added when splitIntoChunks returns
	 * null.
	 */
	private void addPictureItems(String imagePath, String imageName,
			String imageSuffix, String type, String time) {
		long[] starts = splitIntoChunks(imagePath);
		if (starts != null && starts.length > 0) {
			int len = starts.length;
			for (int i = 0; i < len; i++) {
				Picture item = new Picture();
				if (i == (len - 1)) {
					item.setPicturePath(imagePath);
					item.setState("0");
					item.setType(type);
					item.setExt(imageSuffix);
					item.setStartPos(starts[i]);
					item.setIslast("1");
					item.setSize(time);
					if ("3gp".equals(imageSuffix)) {
					}
				} else {
					item.setPicturePath(imagePath);
					item.setState("0");
					item.setType(type);
					item.setExt(imageSuffix);
					item.setStartPos(starts[i]);
					item.setIslast("0");
					item.setSize(time);
					if ("3gp".equals(imageSuffix)) {
					}
				}
				// Every chunk of one attachment carries the same generated name, and removePicture
				// relies on the shared path to drop all of them together.
				item.setPicturename(imageName);
				messages.add(item);
			}
		}
	}

	/**
	 * Builds the request for one chunk of one attachment and hands it, with num, to
	 * AttachmentMd5Thread; a start at or past the end of the file sends nothing.
	 */
	public void uploadChunk(String imageSuffix, String imagePath,
			String imageName, String resultnum, int num, long startpos,
			String size, String time) {
		Log.e("aaaaaaaaaaaaaaaaaaaaa", imageSuffix + " " + imagePath + " "
				+ imageName + " " + resultnum + " " + num + " " + startpos
				+ " " + size + " " + time);
		try {
			FileChunkReader reader = new FileChunkReader(imagePath);
			Long fileLen = reader.getLength();
			if (startpos < fileLen) {
				FileChunkReader.Chunk chunk;
				long cnt;
				// The date goes into the server path. Calendar.MONTH counts from zero, so a day in
				// March gives month 2 in "/images/attachment/<year>/2/<day>".
				Calendar cal = Calendar.getInstance(Locale.CHINA);
				int year = cal.get(Calendar.YEAR);
				int month = cal.get(Calendar.MONTH);
				int day = cal.get(Calendar.DAY_OF_MONTH);
				// With size "0" only one chunk is read from startpos; any other value reads from
				// startpos to the end of the file in one piece.
				if ("0".equals(size)) {
					chunk = reader.readChunk(startpos);
					cnt = chunk.count;
				} else {
					chunk = reader.readToEnd(startpos);
					cnt = chunk.count;
				}
				Map<String, Object> paraMap = new HashMap<String, Object>();
				paraMap.put("FileName", imageName);
				// The chunk bytes are Base64-encoded without line breaks so they fit in a single
				// JSON string.
				paraMap.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
				paraMap.put("start", startpos);
				paraMap.put("ext", imageSuffix);
				// The chunk is last when it reaches the end of the file: with fileLen 250000,
				// startpos 200000 and cnt 50000 the sum is 250000, so islast is "1". Only then is
				// the MD5 of the whole file attached.
				if (cnt + startpos >= fileLen) {
					paraMap.put("islast", "1");
					System.out.println("1  " + size);
					paraMap.put("MD5Str", Md5Util.getFileMd5(new File(imagePath)));
				} else {
					paraMap.put("islast", "0");
					System.out.println("0  " + size);
					paraMap.put("MD5Str", null);
				}
				paraMap.put("TIMES", time);
				paraMap.put("OPTTYPE", "A");
				paraMap.put("path", "/images/attachment/" + year + "/" + month
						+ "/" + day);
				paraMap.put("UPLOADID", resultnum);
				paraMap.put("sqlType", "sql");
				paraMap.put("sqlKey", "sql_upload_picorvideo_client");
				String jsonStr = JsonTool.maptojson(paraMap);
				new AttachmentMd5Thread(this, jsonStr, num).start();
			}
		} catch (Exception e) {
			new ExceptionReporter(this.getActivity()).reportException(e);
		}
	}

	/**
	 * Shows the voice entries, type "1", with the second image button hidden and the stored size
	 * shown as a time label.
	 */
	public class GalleryVoiceAdapter extends BaseAdapter {
		public List<Picture> pic = null;
		public final ReportInfoFragment fragment = ReportInfoFragment.this;
		private Context mContext;

		public GalleryVoiceAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			pic = getPicturesByType("1");
			if (pic == null || pic.isEmpty()) {
				hasVoices = false;
				updateGalleryBackgrounds();
				recordLayout.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& recordLayout.getVisibility() == View.GONE) {
					rootLayout.setVisibility(View.GONE);
				}
				return 0;
			}
			hasVoices = true;
			updateGalleryBackgrounds();
			return pic.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View inflate = LayoutInflater.from(mContext).inflate(
					R.layout.report_record_item, null);
			ImageButton itemImage = (ImageButton) inflate
					.findViewById(R.id.ItemImage);
			ImageButton itemImage2 = (ImageButton) inflate
					.findViewById(R.id.ItemImage1);
			TextView timeView = (TextView) inflate.findViewById(R.id.time);
			itemImage2.setVisibility(View.GONE);
			// The size field holds the recording offset, and the double-prime sign is appended to
			// it, so a stored "12" shows as 12″.
			String time = pic.get(position).getSize() + "\u2033";
			timeView.setText(time);
			itemImage.setTag(Integer.valueOf(position));
			itemImage
					.setOnTouchListener(new GalleryVoiceTouchListener5(this));
			return inflate;
		}
	}

	/**
	 * Shows the video entries, type "2"; it reuses the voice item layout but hides the time label
	 * and the first button, and puts the video icon on the second.
	 */
	public class GalleryVideoAdapter extends BaseAdapter {
		public List<Picture> pic = null;
		public final ReportInfoFragment fragment = ReportInfoFragment.this;
		private Context mContext;

		public GalleryVideoAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			pic = getPicturesByType("2");
			if (pic == null || pic.isEmpty()) {
				hasVideos = false;
				updateGalleryBackgrounds();
				videoLayout.setVisibility(View.GONE);
				if (picLayout.getVisibility() == View.GONE
						&& videoLayout.getVisibility() == View.GONE
						&& recordLayout.getVisibility() == View.GONE) {
					rootLayout.setVisibility(View.GONE);
				}
				return 0;
			}
			hasVideos = true;
			updateGalleryBackgrounds();
			return pic.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View inflate = LayoutInflater.from(mContext).inflate(
					R.layout.report_record_item, null);
			ImageButton itemImage = (ImageButton) inflate
					.findViewById(R.id.ItemImage);
			ImageButton itemImage2 = (ImageButton) inflate
					.findViewById(R.id.ItemImage1);
			TextView timeView = (TextView) inflate.findViewById(R.id.time);
			timeView.setVisibility(View.GONE);
			itemImage.setVisibility(View.GONE);
			itemImage2.setTag(Integer.valueOf(position));
			itemImage2.setImageResource(R.drawable.btn_icon_video_new);
			itemImage2.setOnTouchListener(new GalleryVideoTouchListener4(this));
			return inflate;
		}
	}

	/**
	 * Returns the last chunk of each attachment of the given type and drops
	 * entries of the temporary photo file.
	 */
	public List<Picture> getPicturesByType(String type) {
		List<Picture> pics = new ArrayList<Picture>();
		Iterator<Picture> iterator = messages.iterator();
		System.out.println("message.size()>>>>>>" + messages.size());
		while (iterator.hasNext()) {
			Picture cur = iterator.next();
			Log.e("PicturePath>>>>>>>>>>>", cur.getPicturePath());
			// The iterator's remove is used so that entries can be dropped from messages during
			// the loop without a ConcurrentModificationException; any path containing "temp.png"
			// is removed from the shared list, not only skipped.
			if (cur.getPicturePath().indexOf("temp.png") >= 0) {
				iterator.remove();
				continue;
			}
			// Only the last chunk is kept, so an attachment split into three chunks appears once
			// in the gallery.
			if (type.equals(cur.getType()) && "1".equals(cur.getIslast())) {
				pics.add(cur);
			}
		}
		System.out.println("message.size()22222>>>>>>" + messages.size());
		return pics;
	}

	/**
	 * Opens a confirmation dialog whose parameters carry the position and the file path; recClick
	 * removes the attachment by that path when the answer is 0. No dialog opens while the fragment
	 * is detached.
	 */
	public void confirmDeletePicture(int position,
			List<Picture> pic) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("position", position);
		paramsMap.put("pic", pic.get(position).getPicturePath());
		if (isAdded()) {
			MyDialog dialog = new MyDialog(getActivity(),
					R.style.Theme_dialog, "删除提示", "确认删除吗？", "确认", "取消",
					paramsMap);
			dialog.setCallfuc(this);
			dialog.show();
		}
	}

	/**
	 * Deletes the file first, then rebuilds messages without any entry that has the same path, so
	 * every chunk of the attachment goes. Clearing and refilling keeps the same list object that
	 * getMessages has handed to helpers.
	 */
	private void removePicture(String picturePath) {
		AppUtils.deleteFileTree(new File(picturePath));
		List<Picture> messageTemp = new ArrayList<Picture>();
		for (int index = 0; index < messages.size(); index++) {
			if (!picturePath.equals(messages.get(index)
					.getPicturePath())) {
				messageTemp.add(messages.get(index));
			}
		}
		messages.clear();
		for (int r = 0; r < messageTemp.size(); r++) {
			messages.add(messageTemp.get(r));
		}
	}

	public void loadReportAsync() {
		new ProgressPollThread(this).start();
	}

	@Override
	public void recClick(String title, int yesOrNo,
			Map<String, Object> params) {
		if ("退出提示".equals(title)) {
			if (yesOrNo == 0) {
				// Saving from the exit dialog stores a draft with state "0", starts the sending
				// flow, and keeps the navigation parameters in draftParams instead of navigating
				// now.
				draftId = reportDataManager.saveReport(this.title,
						this.content, "0", messages, "", "", "");
				startSending();
				draftSaved = true;
				draftParams = params;
			} else {
				// Leaving without a draft deletes each attachment file once, through its
				// last-chunk entry, then clears the activity's fragmentType and navigates with the
				// parameters given to submitReport.
				for (int i = 0; i < messages.size(); i++) {
					if ("1".equals(messages.get(i).getIslast())) {
						AppUtils
								.deleteFileTree(new File(messages.get(i)
										.getPicturePath()));
					}
				}
				((WelcomeActivity) getActivity()).fragmentType = -1;
				((WelcomeActivity) getActivity()).navigate(
						(String) (params.get("name")),
						(String) (params.get("src")),
						(String) (params.get("type")),
						(String) (params.get("id")));
			}
		} else if ("删除提示".equals(title)) {
			if (yesOrNo == 0) {
				// The position is parsed but not used; the removal works by path alone.
				int position = Integer.parseInt(params
						.get("position").toString());
				String picurl = params.get("pic").toString();
				removePicture(picurl);
				this.imageAdapter.notifyDataSetChanged();
			}
		} else if ("失败提示".equals(title)) {
			if (yesOrNo == 0) {
				// After a failed send, answer 0 saves the report as a draft with state "0",
				// restarts sending and clears the form, while answer 1 only deletes the attachment
				// files and keeps the form.
				draftId = reportDataManager.saveReport(this.title,
						this.content, "0", messages, "", "", "");
				startSending();
			} else if (yesOrNo == 1) {
				for (int i = 0; i < messages.size(); i++) {
					if ("1".equals(messages.get(i).getIslast())) {
						AppUtils
								.deleteFileTree(new File(messages.get(i)
										.getPicturePath()));
					}
				}
			}
			if (yesOrNo == 0) {
				clearForm();
			}
		} else if ("传输失败提示".equals(title)) {
			if (yesOrNo == 0) {
				// After a transfer failure, answer 0 saves the draft with the first upload state
				// and then deletes the files of attachments whose last chunk has state "1". Answer
				// 1 deletes every attachment file. Both answers then clear the form and refresh
				// the draft badge.
				draftId = reportDataManager
						.saveReport(this.title, this.content,
								this.uploadStates[0], messages, "",
								"", "");
				startSending();
				for (int i = 0; i < messages.size(); i++) {
					if ("1".equals(messages.get(i).getState())
							&& "1".equals(messages.get(i).getIslast())) {
						AppUtils
								.deleteFileTree(new File(messages.get(i)
										.getPicturePath()));
					}
				}
			} else if (yesOrNo == 1) {
				for (int i = 0; i < messages.size(); i++) {
					if ("1".equals(messages.get(i).getIslast())) {
						AppUtils
								.deleteFileTree(new File(messages.get(i)
										.getPicturePath()));
					}
				}
			}
			clearForm();
			refreshDraftTips();
		} else if ("定位提示".equals(title)) {
			if (yesOrNo == 0) {
				Intent intent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
			}
		}
	}

	public void updateGalleryBackgrounds() {
		// The seven branches cover every case with at least one flag set, so each layout whose
		// flag is true gets item_bg. With all three flags false nothing changes, and a background
		// set earlier is never cleared.
		if (hasPictures && !hasVideos && !hasVoices) {
			picLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (hasPictures && hasVideos && !hasVoices) {
			picLayout.setBackgroundResource(R.drawable.item_bg);
			videoLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (hasPictures && hasVideos && hasVoices) {
			picLayout.setBackgroundResource(R.drawable.item_bg);
			videoLayout.setBackgroundResource(R.drawable.item_bg);
			recordLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (!hasPictures && hasVideos && hasVoices) {
			videoLayout.setBackgroundResource(R.drawable.item_bg);
			recordLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (!hasPictures && !hasVideos && hasVoices) {
			recordLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (!hasPictures && hasVideos && !hasVoices) {
			videoLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (hasPictures && !hasVideos && hasVoices) {
			picLayout.setBackgroundResource(R.drawable.item_bg);
			recordLayout.setBackgroundResource(R.drawable.item_bg);
		}
	}

	private void startPreloadTask() {
		new UnreadCountsLoadThread(this).start();
	}

	private void startResetTask() {
		new TodayInfoLoadThread(this).start();
	}

	/**
	 * Shows a loading dialog, marks the fragment as uploading, and builds a LocationHelper that
	 * reports through the shared handler in the "gcj02" coordinate system before the delayed
	 * thread starts.
	 */
	public void startSending() {
		this.loadingDialog = CustomProgressDialog.createDialog(getActivity());
		this.loadingDialog.show();
		uploading = true;
		locator = new LocationHelper(getActivity(), handler, 6, "gcj02");
		new DelayedLoadThread(this).start();
	}

	/**
	 * Invalidating each adapter makes its getCount run again on the now empty list, which hides
	 * the attachment layouts; the null checks cover calls made before onCreateView has built the
	 * adapters.
	 */
	public void clearForm() {
		messages.clear();
		if (imageAdapter != null) {
			imageAdapter.notifyDataSetInvalidated();
		}
		if (videoAdapter != null) {
			videoAdapter.notifyDataSetInvalidated();
		}
		if (voiceAdapter != null) {
			voiceAdapter.notifyDataSetInvalidated();
		}
		contentEdit.setText("");
		titleEdit.setText("");
		startResetTask();
	}

	/**
	 * Passes the current time as a 14-digit yyyyMMddHHmmss string to the draft query and shows the
	 * draft badge when that query returns at least one draft; a null result counts as none.
	 */
	public void refreshDraftTips() {
		Date d = new Date(System.currentTimeMillis());
		String format = "yyyyMMddHHmmss";
		String timestamp = new SimpleDateFormat(format).format(d);
		List<ReportDraft> reportDrafts = reportDataManager.getReportDrafts(timestamp);
		if (reportDrafts == null || reportDrafts.isEmpty()) {
			this.draftTipsView.setVisibility(View.GONE);
		} else {
			this.draftTipsView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Decides whether leaving the screen needs a save-draft prompt. A title is checked first and
	 * content only when the title is empty: a title of 100 or more characters, or content of 500
	 * or more, shows a toast and stops. Any shorter text, or attachments with no text at all,
	 * opens the exit dialog.
	 */
	public void submitReport(Map<String, Object> params) {
		// Does nothing while the fragment is detached, because the dialog and navigation below
		// need the activity.
		if (!isAdded()) {

		} else {
			boolean needWarn = false;
			this.title = titleEdit.getText().toString();
			this.content = contentEdit.getText().toString();
			if (!"".equals(title)) {
				if (title.length() < 100) {
					needWarn = true;
				} else {
					Toast srcToast = Toast.makeText(getActivity(),
							"标题超过限定长度(100字)!",
							Toast.LENGTH_SHORT);
					srcToast.setGravity(Gravity.CENTER, 0, 0);
					srcToast.show();
					return;
				}
			} else if (!"".equals(content)) {
				if (content.length() < 500) {
					needWarn = true;
				} else {
					Toast srcToast = Toast.makeText(getActivity(),
							"内容超过限定长度(500字)!",
							Toast.LENGTH_SHORT);
					srcToast.setGravity(Gravity.CENTER, 0, 0);
					srcToast.show();
					return;
				}
			} else {
				if (this.messages != null && !this.messages.isEmpty()) {
					needWarn = true;
				} else {
					needWarn = false;
				}
			}
			// The "delete" key is added to the parameters on both paths, before the dialog or the
			// navigation receives them.
			params.put("delete", "delete");
			if (needWarn) {
				MyDialog dialog = new MyDialog(getActivity(),
						R.style.Theme_dialog, "退出提示",
						"当前界面有数据,您是否要存草稿", "存为草稿", "直接退出",
						params);
				dialog.setCallfuc(this);
				dialog.show();
			} else {
				// With no text and no attachments there is nothing to lose, so the activity's
				// fragmentType is cleared and navigation happens at once.
				System.out.println("id==" + (String) (params.get("id")));

				((WelcomeActivity) getActivity()).fragmentType = -1;
				((WelcomeActivity) getActivity()).navigate(
						(String) (params.get("name")),
						(String) (params.get("src")),
						(String) (params.get("type")),
						(String) (params.get("id")));
			}
		}
	}

	/**
	 * Stops the service started in onActivityCreated and unregisters the receiver registered in
	 * onCreateView; both calls need the activity still attached at this point.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().stopService(new Intent(getActivity(), ItaService.class));
		getActivity().unregisterReceiver(voiceReceiver);
	}
}
