/*
 * Drives a form that records a note against a customer, a contact and an information type, with
 * photos and voice clips attached. Each attachment is split by splitFileOffsets into Picture
 * entries, one per chunk start, all kept in the shared pictures list; the galleries show only the
 * final-chunk entry of each file. The eight-argument addMedia encodes one chunk as Base64 inside a
 * JSON map and hands it to PictureUploadThread. Loading, submitting and uploading are started on
 * separate thread classes, and the static accessor pairs give those classes and the click
 * listeners, which all receive this activity, access to its private fields. Results from other
 * screens arrive in onActivityResult keyed by request code 0, 1, 2 or 5, and leaving returns
 * RESULT_OK once a request-code 1 result has set modified.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import unnamed.ImageUtils;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.MyGalley;
import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.VoiceRecordListener;
import unnamed.RecordReportHandler;
import unnamed.RecordReportCancelListener;
import unnamed.RecordReportRetryListener;
import unnamed.PictureUploadThread;
import unnamed.CustomerTypeLoadThread;
import unnamed.ReportSubmitThread;
import unnamed.ProgressTimerThread;
import unnamed.PhotoUploadThread;
import unnamed.CustSelectClick;
import unnamed.PickerItemClickListener;
import unnamed.CancelDialogOnClick;
import unnamed.BackPressClick;
import unnamed.CancelDialogOnClick2;
import unnamed.ConfirmAttrClick;
import unnamed.AttrWheelListener;
import unnamed.TakePhotoClick;
import unnamed.OpenLocImageClick;
import unnamed.CancelDialogOnClick3;
import unnamed.OpenRecordListClick;
import unnamed.SortByCustomerClick;
import unnamed.SortByContactClick;
import unnamed.SelectCategoryClick;
import unnamed.DefaultActionClick;
import unnamed.ResetLayoutClick;
import unnamed.SubmitCheckClick;
import unnamed.GalleryItemClick;
import unnamed.GalleryPhotoTouchListener;
import unnamed.GalleryVoiceTouchListener3;
import android.util.Base64;
import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.AppDatabaseHelper;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.Md5Util;
import unnamed.ImageUtils2;
import unnamed.AudioRecorder;

/**
 * Implements the recorder callback through onRecordFinished and the dialog callback through
 * recClick, which tells prompts apart only by their title string.
 */
public class RecordReportActivity extends Activity implements VoiceRecordListener, MyDialog.Receive {

	private String[] files;
	/**
	 * typeId and typeName change only through setTypeId and setTypeName in this class, and
	 * showTypeDialog clears both before each pick.
	 */
	private String selectedType,typeId, typeName ;
	/**
	 * Reset to null together with contactId when a request-code 1 result reloads the lists.
	 */
	private String customerId;  //客户id
	private String contactId;   //客户联系人id
	private Button backButton;
	private Button searchButton;
	private TextView customerNameView;
	private TextView relationNameView;
	private TextView typeView;
	private EditText projectEdit;
	private EditText moneyEdit;
	private EditText percentEdit;
	private EditText contentEdit;
	private ImageButton picButton;
	private ImageButton voiceButton;
	private Button uploadButton;
	private LinearLayout mainLayout;
	private LinearLayout picLayout;
	private LinearLayout recordLayout;
	private LinearLayout bottomLayout;
	private LinearLayout paymentLayout; 
	private LinearLayout contentLayout;
	private ImageView arrowView;
	private MyGalley picGallery, voiceGallery;
	private GalleryImageAdapter imageAdapter;
	private GalleryVoiceAdapter voiceAdapter;
	private CustomProgressDialog progressDialog;
	private CustomProgressDialog uploadDialog = null;
	/**
	 * On a request-code 2 result, the list object from the extras replaces this one, so a
	 * reference taken earlier through getSelectedFiles keeps the old, cleared list.
	 */
	private ArrayList<String> selectedFiles = new ArrayList<String>();
	private CustomDialog loadingDialog;
	private AudioRecorder recorder;
	private TextView messageView;
	/**
	 * Built together with the instance, before onCreate runs, and handed out through getHandler.
	 */
	private Handler handler = new RecordReportHandler(this);

	// 拍照的临时文件名
	private String tempPicName = "temp.png";
	private String photoPath;

	/**
	 * Static and final, so the external-storage path is read once, when the class loads. It serves
	 * both as the recorder's output directory and as the folder given to the watermark step.
	 */
	@SuppressLint("SdCardPath")
	private final static File infoReportDir = new File(
			Environment.getExternalStorageDirectory()
					+ "/wqsa/InfoReport");
	private PopupWindow popupWindow;
	private ImageButton recordDeleteButton;
	private TextView timeView;
	private Button recordButton;
	private View popupView;
	private View titleView;
	private int recordSeconds;

	/**
	 * 1024 * 10 * 1000 evaluates to 10,240,000.
	 */
	long maxFileSize = 1024 * 10 * 1000;
	/**
	 * 600 * 60 * 6 * 1000 evaluates to 216,000,000, which still fits in an int. It is passed to
	 * the AudioRecorder constructor in onCreate.
	 */
	int maxRecordSize = 600 * 60 * 6 * 1000;
	
	/*********** 上传相关属性 **************/
	private int pendingCount=0;
	/**
	 * These progress counters change only through the static setters; nothing inside the activity
	 * writes them.
	 */
	private int uploadedCount=0;
	private int totalCount=0;
	/**
	 * Holds one entry per chunk of every attached file, with type "0" for photos and "1" for
	 * voices. Only the entry with islast "1" stands for the whole file in the galleries. It is
	 * shared by reference through getPictures, which is why removePicture edits it in place.
	 */
	private List<Picture> pictures = new ArrayList<Picture>();
	/**
	 * A value of 2 makes onRecordFinished skip attaching the recording. It is set from outside
	 * through setRecordState and reset to 0 after each finished recording.
	 */
	private int recordState = 0;
	/**
	 * Recomputed by the gallery adapters' getCount and read by updateBackground.
	 */
	private boolean hasPictures = false;
	private boolean hasVoices = false;
	
	/**是否修改过数据**/
	private boolean modified = false;
	/************ 加载客户的相关属性 **************/
	private String relationId;
	private AppDatabaseHelper myStore;
	private UserInfo userInfo;
	/**
	 * Filled through the static getters. A request-code 1 result empties these and typeList before
	 * reloading.
	 */
	private List<Map<String, Object>> customerList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> customerContactList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> contactList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> typeList = new ArrayList<Map<String, Object>>();
	
	private int searchMode; // 查找模式,1-->客户,2-->客户联系人

	/**
	 * Each accessor takes the activity explicitly, so classes in other files that hold an instance
	 * can read and write its private fields.
	 */
	public static TextView getCustomerNameView(RecordReportActivity activity) {
		return activity.customerNameView;
	}

	public static TextView getRelationNameView(RecordReportActivity activity) {
		return activity.relationNameView;
	}

	public static TextView getTypeView(RecordReportActivity activity) {
		return activity.typeView;
	}

	public static EditText getProjectEdit(RecordReportActivity activity) {
		return activity.projectEdit;
	}

	public static EditText getMoneyEdit(RecordReportActivity activity) {
		return activity.moneyEdit;
	}

	public static EditText getPercentEdit(RecordReportActivity activity) {
		return activity.percentEdit;
	}

	public static EditText getContentEdit(RecordReportActivity activity) {
		return activity.contentEdit;
	}

	public static List<Picture> getPictures(RecordReportActivity activity) {
		return activity.pictures;
	}

	public static GalleryVoiceAdapter getVoiceAdapter(RecordReportActivity activity) {
		return activity.voiceAdapter;
	}

	public static int getRecordState(RecordReportActivity activity) {
		return activity.recordState;
	}

	public static void setRecordState(RecordReportActivity activity, int recordState) {
		activity.recordState = recordState;
	}

	public static boolean isModified(RecordReportActivity activity) {
		return activity.modified;
	}

	/**
	 * @return the loadingDialog
	 */
	public static CustomDialog getLoadingDialog(RecordReportActivity activity) {
		return activity.loadingDialog;
	}

	public static TextView getMessageView(RecordReportActivity activity) {
		return activity.messageView;
	}

	/**
	 * @return the tempPicName
	 */
	public static String getTempPicName(RecordReportActivity activity) {
		return activity.tempPicName;
	}

	/**
	 * @param tempPicName
	 *            the tempPicName to set
	 */
	public static void setTempPicName(RecordReportActivity activity, String tempPicName) {
		activity.tempPicName = tempPicName;
	}

	/**
	 * @return the infoReportDir
	 */
	public static String getPhotoPath(RecordReportActivity activity) {
		return activity.photoPath;
	}

	public static void setPhotoPath(RecordReportActivity activity, String photoPath) {
		activity.photoPath = photoPath;
	}

	public static File getInfoReportDir() {
		return infoReportDir;
	}

	public static GalleryImageAdapter getImageAdapter(RecordReportActivity activity) {
		return activity.imageAdapter;
	}

	/**
	 * 上传文件的一块数据
	 */
	@SuppressWarnings("deprecation")
	public final void addMedia(String ext, String path, String fileName, String uploadId,int transType, long startPos, String islast,String duration) {
		// Sends one chunk of path starting at startPos. With islast "0" a single chunk is read by
		// readChunk; with any other value, everything from startPos to the end is read. The islast
		// flag sent to the server is then recomputed from where the chunk ends, so the caller's
		// flag only picks the read mode. Nothing is sent when startPos is at or past the file
		// length. Any failure goes to ExceptionReporter, and no thread is started.
		Log.e("aaaaaaaaaaaaaaaaaaaaa", ext+" "+path+" "+fileName+" "+uploadId+" "+transType+" "+startPos+" "+islast+" "+duration);
		try {
			// 读取大小
			FileChunkReader reader = new FileChunkReader(path);
			Long totalSize = reader.getLength();

			// 是否已经上传完成
			if (startPos < totalSize) {

				// 日期
				Calendar c = Calendar.getInstance(Locale.CHINA);
				// Calendar.MONTH counts from 0, so a March date puts 2 into the upload path.
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int date = c.get(Calendar.DATE);

				// 准备参数
				long size;
				FileChunkReader.Chunk chunk;
				if ("0".equals(islast)) {
					chunk = reader.readChunk(startPos);// 读取上传部分
					size = chunk.count;
				} else {
					chunk = reader.readToEnd(startPos);// 读取到文件末尾
					size = chunk.count;
				}
				
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("FileName", fileName);
				// The chunk bytes travel as Base64 without line breaks, inside the JSON string.
				params.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
				params.put("start", startPos);
				params.put("ext", ext);
				// Example for a 250000-byte file: a call with startPos 204800 and islast "1" reads
				// the last 45200 bytes. Since 204800 + 45200 reaches 250000, the flag becomes "1"
				// and the MD5 of the whole file is attached.
				if (size + startPos >= totalSize) {// 最后一次传输
					params.put("islast", "1");
					System.out.println("1  "+islast);
					params.put("MD5Str", Md5Util.getFileMd5(new File(path)));
				} else {
					params.put("islast", "0");
					System.out.println("0  "+islast);
					params.put("MD5Str", null);
				}
				// duration is passed through unchanged: recordSeconds for voices and "0" for
				// photos, as set by the five-argument addMedia callers.
				params.put("TIMES", duration);
				params.put("OPTTYPE", "A");
				params.put("path", "/images/attachment/" + year + "/" + month
						+ "/" + date);

				params.put("UPLOADID", uploadId);
				params.put("sqlType", "sql");
				params.put("sqlKey", "sql_upload_picorvideo_client");

				String json = JsonTool.maptojson(params);
				// The thread receives the finished JSON and transType, and this method returns
				// without waiting for it.
				PictureUploadThread task = new PictureUploadThread(this, json,
						transType);
				task.start();
			}

		} catch (Exception exception) {
			new ExceptionReporter(this).reportException(exception);
		}

	}
	
	/**
	 * 按分块添加待上传的文件
	 * @param picturePath 文件本地路径
	 * @param type 文件类型，0-->图片，1-->语音
	 */
	public final void addMedia(String picturePath,String fileName,String ext,String type,String duration) {
		// Splits the file into offsets but sends nothing. It adds one Picture per offset, all
		// sharing path, name, type, ext and duration, and marks only the last one with islast "1".
		// For offsets {0, 102400, 204800}, the first two get "0" and the third "1". A null result
		// from splitFileOffsets adds nothing, while an empty file still gets one final entry.
		long[] offsets = splitFileOffsets(picturePath);
		int count = (offsets != null ? offsets.length : 0);
		int lastIndex = count - 1;
		if (offsets != null && offsets.length>0) {
			for (int i=0;i<offsets.length;i++) {
				Picture item=new Picture();
				if (i == lastIndex) {
					// 最后一块
					item.setPicturePath(picturePath);
					item.setState("0");
					item.setType(type);
					item.setExt(ext);
					item.setStartPos(offsets[i]);
					item.setIslast("1");
					item.setSize(duration);
				} else {
					item.setPicturePath(picturePath);
					item.setState("0");
					item.setType(type);
					item.setExt(ext);
					item.setStartPos(offsets[i]);
					item.setIslast("0");
					item.setSize(duration);
				}
				item.setPicturename(fileName);
				pictures.add(item);	
			}
		}
	}

	public static List<Map<String, Object>> getCustomerList(RecordReportActivity activity) {
		return activity.customerList;
	}

	public static List<Map<String, Object>> getCustomerContactList(RecordReportActivity activity) {
		return activity.customerContactList;
	}

	public static List<Map<String, Object>> getContactList(RecordReportActivity activity) {
		return activity.contactList;
	}

	/**
	 * @return the typeList
	 */
	public static List<Map<String, Object>> getTypeList(RecordReportActivity activity) {
		return activity.typeList;
	}

	/**
	 * @return the selectedFiles
	 */
	public static ArrayList<String> getSelectedFiles(RecordReportActivity activity) {
		return activity.selectedFiles;
	}

	/**
	 * @return the progressDialog
	 */
	public static CustomProgressDialog getProgressDialog(RecordReportActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * @return the handler
	 */
	public static Handler getHandler(RecordReportActivity activity) {
		return activity.handler;
	}

	/**
	 * @return the popupWindow
	 */
	public static PopupWindow getPopupWindow(RecordReportActivity activity) {
		return activity.popupWindow;
	}

	/**
	 * Drops the reference without dismissing the window, so the next initLayout call builds a
	 * fresh PopupWindow.
	 */
	public static void clearPopupWindow(RecordReportActivity activity) {
		activity.popupWindow = null;
	}

	/**
	 * @return the timeView
	 */
	public static TextView getTimeView(RecordReportActivity activity) {
		return activity.timeView;
	}

	/**
	 * @return the myStore
	 */
	public static AppDatabaseHelper getMyStore(RecordReportActivity activity) {
		return activity.myStore;
	}

	/**
	 * @return the recorder
	 */
	public static AudioRecorder getRecorder(RecordReportActivity activity) {
		return activity.recorder;
	}

	/**
	 * @return the mainLayout
	 */
	public static LinearLayout getMainLayout(RecordReportActivity activity) {
		return activity.mainLayout;
	}

	/**
	 * @return the bottomLayout
	 */
	public static LinearLayout getBottomLayout(RecordReportActivity activity) {
		return activity.bottomLayout;
	}

	/**
	 * @return the contentLayout
	 */
	public static LinearLayout getContentLayout(RecordReportActivity activity) {
		return activity.contentLayout;
	}

	/**
	 * @return the relationId
	 */
	public static String getRelationId(RecordReportActivity activity) {
		return activity.relationId;
	}

	/**
	 * @param relationId
	 *            the relationId to set
	 */
	public static void setRelationId(RecordReportActivity activity, String relationId) {
		activity.relationId = relationId;
	}

	/**
	 * @return the customerId
	 */
	public static String getCustomerId(RecordReportActivity activity) {
		return activity.customerId;
	}

	/**
	 * @param customerId
	 *            the customerId to set
	 */
	public static void setCustomerId(RecordReportActivity activity, String customerId) {
		activity.customerId = customerId;
	}

	/**
	 * @param contactId
	 *            the contactId to set
	 */
	public static void setContactId(RecordReportActivity activity, String contactId) {
		activity.contactId = contactId;
	}

	/**
	 * @return the contactId
	 */
	public static String getContactId(RecordReportActivity activity) {
		return activity.contactId;
	}

	/**
	 * @param typeId
	 *            the typeId to set
	 */
	public static void setTypeId(RecordReportActivity activity, String typeId) {
		activity.typeId = typeId;
	}

	/**
	 * @return the typeId
	 */
	public static String getTypeId(RecordReportActivity activity) {
		return activity.typeId;
	}

	/**
	 * @param typeName
	 *            the typeName to set
	 */
	public static void setTypeName(RecordReportActivity activity, String typeName) {
		activity.typeName = typeName;
	}

	/**
	 * @return the typeName
	 */
	public static String getTypeName(RecordReportActivity activity) {
		return activity.typeName;
	}

	public static String getSelectedType(RecordReportActivity activity) {
		return activity.selectedType;
	}

	public static void setSelectedType(RecordReportActivity activity, String selectedType) {
		activity.selectedType = selectedType;
	}

	public static void setFiles(RecordReportActivity activity, String[] files) {
		activity.files = files;
	}

	public static String[] getFiles(RecordReportActivity activity) {
		return activity.files;
	}

	/**
	 * @param recordSeconds
	 *            the recordSeconds to set
	 */
	public static void setRecordSeconds(RecordReportActivity activity, int recordSeconds) {
		activity.recordSeconds = recordSeconds;
	}

	public static int getRecordSeconds(RecordReportActivity activity) {
		return activity.recordSeconds;
	}

	public static ImageButton getVoiceButton(RecordReportActivity activity) {
		return activity.voiceButton;
	}

	public static int getSearchMode(RecordReportActivity activity) {
		return activity.searchMode;
	}

	public static void setSearchMode(RecordReportActivity activity, int searchMode) {
		activity.searchMode = searchMode;
	}

	public static UserInfo getUserInfo(RecordReportActivity activity) {
		return activity.userInfo;
	}

	/**
	 * @return the arrowView
	 */
	public static ImageView getArrowView(RecordReportActivity activity) {
		return activity.arrowView;
	}

	/**
	 * @return the paymentLayout
	 */
	public static LinearLayout getPaymentLayout(RecordReportActivity activity) {
		return activity.paymentLayout;
	}

	/**
	 * @param uploadedCount
	 *            the uploadedCount to set
	 */
	public static void setUploadedCount(RecordReportActivity activity, int uploadedCount) {
		activity.uploadedCount = uploadedCount;
	}

	/**
	 * @param totalCount
	 *            the totalCount to set
	 */
	public static void setTotalCount(RecordReportActivity activity, int totalCount) {
		activity.totalCount = totalCount;
	}

	/**
	 * @return the totalCount
	 */
	public static int getTotalCount(RecordReportActivity activity) {
		return activity.totalCount;
	}
	/**
	 * @return the uploadedCount
	 */
	public static int getUploadedCount(RecordReportActivity activity) {
		return activity.uploadedCount;
	}

	public final List<Picture> getPicturesByType(String type) {
		// Filters and also prunes: any entry whose path contains temp.png is removed from the
		// shared pictures list itself. The result holds one entry per file, the final-chunk one,
		// so gallery positions index this list and not pictures. Both adapters call this from
		// getCount, so the pruning repeats on every gallery refresh.
		List<Picture> picturesByType = new ArrayList<Picture>();
		Iterator<Picture> iterator = pictures.iterator();
		System.out.println("message.size()>>>>>>" + pictures.size());
		while (iterator.hasNext()) {
			Picture item = iterator.next();
			Log.e("PicturePath>>>>>>>>>>>",item.getPicturePath());
			if (item.getPicturePath().indexOf("temp.png")>=0) {
				iterator.remove();
			} else {
				if (type.equals(item.getType()) && "1".equals(item.getIslast())) {
					picturesByType.add(item);
				}
			}
		}
		System.out.println("message.size()22222>>>>>>"
				+ pictures.size());
		return picturesByType;
	}
	
	public final void updateBackground() {
		// Only ever applies item_bg. With both flags false, nothing is changed.
		if (hasPictures && !hasVoices) {
			picLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (hasPictures && hasVoices) {
			picLayout.setBackgroundResource(R.drawable.item_bg);
			recordLayout.setBackgroundResource(R.drawable.item_bg);
		} else if (!hasPictures && hasVoices) {
			recordLayout.setBackgroundResource(R.drawable.item_bg);
		}
	}

	/**
	 * 显示删除图片的对话框
	 * 
	 * @param talkCount 要删除的条目位置
	 * @param bytelist 条目所在的列表
	 */
	public final void showDeleteDialog(int talkCount, List<Picture> bytelist) {
		// The position and path travel in the map to recClick, which matches this dialog by its
		// title "删除提示". Only the path is used there, so every chunk entry of that file is removed.
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("position", talkCount);
		map.put("pic", bytelist.get(talkCount).getPicturePath());
		MyDialog d = new MyDialog(this, R.style.Theme_dialog, "删除提示",
				"确认删除吗？", "确认", "取消", map);
		d.setCallfuc(this);
		d.show();
	}

	/**
	 * 删除本地文件，并移除该文件的所有分块
	 */
	private void removePicture(String path) {
		// The file on disk is deleted first. Then every entry with a different path is kept, so
		// all chunk entries of this file go together.
		AppUtils.deleteFileTree(new File(path));
		List<Picture> tempMessage = new ArrayList<Picture>();
		for (int i = 0; i < pictures.size(); i++) {
			if (!path.equals(pictures.get(i).getPicturePath())) {
				tempMessage.add(pictures.get(i));
			}
		}
		// Clearing and refilling keeps the same list object, so a reference obtained through
		// getPictures stays valid.
		pictures.clear();
		for (int i = 0; i < tempMessage.size(); i++) {
			pictures.add(tempMessage.get(i));
		}
	}

	public final void fetchCustomerData() {
		// Starts ProgressTimerThread with this activity and returns at once.
		ProgressTimerThread thread = new ProgressTimerThread(this);
		thread.start();
	}

	private void loadRecords() {
		// Called at the end of onCreate, and again after a request-code 1 result once the lists
		// have been emptied.
		CustomerTypeLoadThread thread = new CustomerTypeLoadThread(this);
		thread.start();
	}

	/**
	 * 将本地的文件按照提交的时候分块
	 * 
	 * @param filePath
	 *            本地文件路径
	 * @return long[]一个64位的长整数数组，每一个元素代表分块的起始位置
	 */
	private long[] splitFileOffsets(String filePath) {
		// The array is sized for 102400-byte chunks: a 250000-byte file gives (250000 - 1) / 102400
		// + 1 = 3 slots, and an empty file one slot at 0. On any exception the reporter is called,
		// and the result is null or partly filled.
		long[] offsets = null;
		try {
			FileChunkReader reader = new FileChunkReader(filePath);
			
			long offset = 0;
			Long totalSize = reader.getLength();
			int length = (int) ((totalSize - 1) / 102400L) + 1;
			offsets = new long[length];
			// Each offset is where the previous readChunk stopped, because the loop advances by
			// the count each read returns.
			for (int i = 0; offset < totalSize; i++) {
				offsets[i] = offset;
				FileChunkReader.Chunk chunk = reader.readChunk(offset);
				offset += chunk.count;
			}
		} catch (Exception exception) {
			new ExceptionReporter(this).reportException(exception);
		}
		return offsets;
	}

	public final void startUpload() {
		// Starts ReportSubmitThread with this activity and returns without waiting.
		ReportSubmitThread thread = new ReportSubmitThread(this);
		thread.start();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.recordreport);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		// 界面加载
		titleView = findViewById(R.id.title_view);
		searchButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackPressClick(this));
		searchButton.setText("查询");
		searchButton.setOnClickListener(new OpenRecordListClick(this));
		backButton.setText("记一笔");
		myStore = new AppDatabaseHelper(this);
		customerNameView = (TextView) findViewById(R.id.cust_name);
		relationNameView = (TextView) findViewById(R.id.relation_name);
		typeView = (TextView) findViewById(R.id.type);
		projectEdit = (EditText) findViewById(R.id.editText_project);
		moneyEdit = (EditText) findViewById(R.id.editText_money);
		percentEdit = (EditText) findViewById(R.id.editText_percent);
		contentEdit = (EditText) findViewById(R.id.content);
		picButton = (ImageButton) findViewById(R.id.picbtn);
		voiceButton = (ImageButton) findViewById(R.id.voicebtn);
		uploadButton = (Button) findViewById(R.id.uploadbtn);
		mainLayout = (LinearLayout) findViewById(R.id.layout);
		picLayout = (LinearLayout) findViewById(R.id.piclayout);
		recordLayout = (LinearLayout) findViewById(R.id.recordlayout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);
		// The user cannot cancel the loading dialog. Its message view is looked up once here and
		// exposed through getMessageView.
		loadingDialog = new CustomDialog(this);
		loadingDialog.setCancelable(false);
		messageView = (TextView) loadingDialog.findViewById(R.id.message);
		messageView.setText("正在上传数据...");
		picGallery = (MyGalley) findViewById(R.id.picgallery);
		imageAdapter = new GalleryImageAdapter(this);
		picGallery.setAdapter(imageAdapter);
		paymentLayout = (LinearLayout) findViewById(R.id.huikuan);
		contentLayout = (LinearLayout) findViewById(R.id.content_linear);
		arrowView = (ImageView) findViewById(R.id.arrow);
		voiceGallery = (MyGalley) findViewById(R.id.recordgallery);
		voiceAdapter = new GalleryVoiceAdapter(this);
		voiceGallery.setAdapter(voiceAdapter);
		myStore = new AppDatabaseHelper(this);
		userInfo = this.myStore.getUserInfo();
		customerNameView.setOnClickListener(new SortByCustomerClick(this));  //客户名称
		relationNameView.setOnClickListener(new SortByContactClick(this));   //联系人
		typeView.setOnClickListener(new SelectCategoryClick(this));          //信息类型
		picButton.setOnClickListener(new DefaultActionClick(this));
		
		// 默认隐藏回款、内容和附件区域
		paymentLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		mainLayout.setVisibility(View.GONE);

		// The decor view is handed to ResetLayoutClick for the voice button.
		final View activityRootView = getWindow().getDecorView();

		long maxSize = this.maxFileSize;
		int MAXRECORDSIZE = this.maxRecordSize;
		String path=infoReportDir.getAbsolutePath();
		// This activity is set as the recorder's listener, the VoiceRecordListener whose
		// onRecordFinished is implemented below.
		recorder = new AudioRecorder(MAXRECORDSIZE, path);
		recorder.listener = this;

		voiceButton.setOnClickListener(new ResetLayoutClick(this, activityRootView));
		uploadButton.setOnClickListener(new SubmitCheckClick(this));

		// Started only after every view, the store and userInfo are in place.
		loadRecords();
	}

	/**
	 * 加载录音按钮布局
	 */
	public void initLayout(View view) {
		// Works as a toggle. The popup view is inflated once and reused, while the PopupWindow is
		// created anew whenever none is showing, and is dismissed and set to null when one is.
		if (popupView == null) {
			popupView = this.getLayoutInflater().inflate(
					R.layout.report_record, null);
		}
		// Each call resets the time text to 00:00 and attaches fresh listeners to the reused
		// buttons.
		timeView = (TextView) popupView.findViewById(R.id.time);
		recordButton = (Button) popupView.findViewById(R.id.recordbtn);
		recordDeleteButton = (ImageButton) popupView
				.findViewById(R.id.recorddelete);

		timeView.setText("00:00");
		recordButton.setOnClickListener(new RecordReportCancelListener(this));
		recordDeleteButton
				.setOnClickListener(new RecordReportRetryListener(this));

		View _view = popupView;

		// 可以根据手机屏幕的分辨率调整画面的尺寸
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The offsets passed to showAtLocation move the window from the centre by a twentieth of
		// each side; on a 1080 by 1920 display that is 54 and 96 pixels.
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		if (popupWindow == null) {
			popupWindow = new PopupWindow(_view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			// 设置PopupWindow弹出窗体的动画效果
			popupWindow.setAnimationStyle(R.style.PopupAnimation);
			// The last constructor argument makes the window focusable.
			popupWindow.setOutsideTouchable(false);
			// 设置PopupWindow位于屏幕中心
			popupWindow.showAtLocation(view, Gravity.CENTER, screenWidth / 20,
					screenHeight / 20);
			// 设置PopupWindow透明背景
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			// 通知PopupWindow更新参数
			popupWindow.update();
		} else {
			// 如果PopupWindow不为空，判断是否显示，如果显示，则点击时关闭window
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			} else {
				popupWindow = null;
				popupWindow = new PopupWindow(_view, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);
				// 设置PopupWindow弹出窗体的动画效果
				popupWindow.setAnimationStyle(R.style.PopupAnimation);
				popupWindow.setOutsideTouchable(false);
				// 设置PopupWindow位于屏幕中心
				popupWindow.showAtLocation(view, Gravity.CENTER,
						screenWidth / 20, screenHeight / 20);
				// 设置PopupWindow透明背景
				popupWindow.setBackgroundDrawable(new ColorDrawable(0));
				// 通知PopupWindow更新参数
				popupWindow.update();

			}
		}
	}

	/**
	 * Dispatches on the dialog title. The delete prompt removes the file whose path it carried,
	 * the two failure prompts need nothing, and the "提示" exit prompt finishes the activity. Only
	 * button 0 is acted on.
	 */
	@Override
	public void recClick(String title, int button, Map<String, Object> map) {
		if ("删除提示".equals(title)) {
			if (button == 0) {
				Integer.parseInt(map.get("position").toString());
				String path = map.get("pic").toString();
				removePicture(path);
				imageAdapter.notifyDataSetChanged();
			}
		} else if ("失败提示".equals(title) || "传输失败提示".equals(title)) {
			// 失败提示无需处理
		} else if ("提示".equals(title)) {
			if (button == 0) {
				// A modified flag is reported to the caller when the user confirms leaving.
				if (this.modified) {
					this.setResult(RESULT_OK);
				}
				finish();
			}
		}
	}

	/**
	 * Any result other than RESULT_OK is ignored. Code 0 watermarks the temp picture and attaches
	 * it. Code 5 removes the file named in the "path" extra. Code 1 resets the customer fields and
	 * reloads. Code 2 starts PhotoUploadThread for the chosen files.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			String path;
			switch (requestCode) {
			case 0:
				// A null return attaches nothing and leaves the layouts unchanged.
				path = ImageUtils2.watermarkPicture(myStore, infoReportDir,
						tempPicName, "01", this);

				if (path != null) {
					// The attached copy gets a random UUID name ending in .png, and "0" as its
					// duration.
					addMedia(path,UUID.randomUUID().toString()+".png", "png", "0", "0");
					imageAdapter.notifyDataSetChanged();
					if (mainLayout.getVisibility() == View.GONE) {
						mainLayout.setVisibility(View.VISIBLE);
					}
					if (picLayout.getVisibility() == View.GONE) {
						picLayout.setVisibility(View.VISIBLE);
					}
					hasPictures = true;
				} 
				break;
			case 5:
				// removePicture drops every chunk entry with this path whatever its type; the
				// voice gallery is then refreshed.
				String removedPath = data.getStringExtra("path");
				System.out.println("tttt=" + removedPath);
				if (removedPath != null && !"".equals(removedPath)) {
					removePicture(removedPath);
					voiceAdapter.notifyDataSetChanged();
				}
				break;
			case 1:
				// All four lists are emptied so the reload starts from nothing. customerId and
				// contactId are nulled and their prompts restored, and modified is set, so leaving
				// later returns RESULT_OK.
				if(!customerList.isEmpty()) {
					customerList.clear();
				}
				if(!customerContactList.isEmpty()) {
					customerContactList.clear();
				}
				if(!contactList.isEmpty()) {
					contactList.clear();
				}
				if(!typeList.isEmpty()) {
					typeList.clear();
				}
				//初始化界面客户信息，以方便重新加载客户信息
				customerNameView.setText("请点击选择客户名称");
				this.customerId = null;
				relationNameView.setText("请点击选择客户联系人");
				this.contactId = null;
				loadRecords();
				this.modified = true;

				break;
			case 2:
				Bundle bundle =data.getExtras();
				
				// The old selection is cleared first. When the extras carry a files list, that
				// list replaces it; otherwise the cleared list remains and no thread starts.
				selectedFiles.clear();
				if (bundle != null
						&& bundle.getStringArrayList("files") != null) {
					selectedFiles = bundle.getStringArrayList("files");
				}

				if (selectedFiles != null && selectedFiles.size() > 0) {
					if (mainLayout.getVisibility() == View.GONE) {
						mainLayout.setVisibility(View.VISIBLE);
					}
					if (picLayout.getVisibility() == View.GONE) {
						picLayout.setVisibility(View.VISIBLE);
					}
					hasPictures = true;
					// The progress dialog is shown before the thread starts, and getProgressDialog
					// makes it reachable.
					progressDialog = CustomProgressDialog
							.createDialog(RecordReportActivity.this);
					progressDialog.show();
					PhotoUploadThread photoUploadThread = new PhotoUploadThread(
							this);
					photoUploadThread.start();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Feeds the photo gallery from the type "0" final-chunk entries. getCount refreshes pic and
	 * also sets hasPictures, the backgrounds, and the visibility of picLayout and mainLayout, so
	 * any notifyDataSetChanged can hide the attachment area.
	 */
	public class GalleryImageAdapter extends BaseAdapter {
		/**
		 * Exposes the outer activity to the listeners that receive this adapter.
		 */
		public final RecordReportActivity activity = RecordReportActivity.this;
		private Context mContext;
		public List<Picture> pic=null;

		public GalleryImageAdapter(Context context) {
			mContext = context;
		}

		// 返回图片的数量
		@Override
		public int getCount() {
			int size =0;
			pic= getPicturesByType("0");
			if(pic!= null&&!pic.isEmpty())
			{
				hasPictures = true;
				updateBackground();
				size=pic.size();
				
			}else{
				hasPictures = false;
				updateBackground();
				picLayout.setVisibility(View.GONE);
				// mainLayout is hidden only when the voice area is hidden too.
				if (picLayout.getVisibility() == View.GONE&&recordLayout.getVisibility()==View.GONE) {
					getMainLayout(RecordReportActivity.this).setVisibility(View.GONE);
				}
			}
			return size;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;

		}

		/**
		 * 返回一个View对象,定制Gallery每一格的显示
		 * */
		@Override
		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and convertView is not reused. Position indexes
			// pic as it was filled by the last getCount.
			View v = LayoutInflater.from(mContext).inflate(R.layout.report_image_item_new, null);
			ImageButton image = (ImageButton)v.findViewById(R.id.ItemImage);
			ImageButton deletebtn = (ImageButton)v.findViewById(R.id.deletebtn);
			String imagePath = pic.get(position).getPicturePath();
			System.out.println("imagePath==========="+imagePath);
			if(imagePath != null && !"".equals(imagePath)) {
				// The rounded thumbnail becomes the button background; a null or empty path leaves
				// the default.
				image.setBackgroundDrawable(new BitmapDrawable(ImageUtils.roundCorners(ImageUtils.loadThumbnail(RecordReportActivity.this, imagePath))));
			}
			// The position tag lets GalleryItemClick and GalleryPhotoTouchListener find the entry
			// in pic.
			deletebtn.setTag(position);
			deletebtn.setOnClickListener(new GalleryItemClick(this));
			image.setTag(position);
			image.setOnTouchListener(new GalleryPhotoTouchListener(this));
			System.out.println("jjjj");
			return v;
		}
	}
	

	/**
	 * Follows the photo adapter's pattern for type "1" entries, driving hasVoices and recordLayout
	 * instead.
	 */
	public class GalleryVoiceAdapter extends BaseAdapter {
		public final RecordReportActivity activity = RecordReportActivity.this;
		private Context mContext;
		public List<Picture> pic=null;

		public GalleryVoiceAdapter(Context context) {
			mContext = context;
		}

		// 返回语音的数量
		@Override
		public int getCount() {
			int size =0;
			pic= getPicturesByType("1");
			if(pic!= null&&!pic.isEmpty())
			{
				hasVoices = true;
				updateBackground();
				size=pic.size();
				
			}else{
				hasVoices = false;
				updateBackground();
				recordLayout.setVisibility(View.GONE);
				if ((picLayout.getVisibility() == View.GONE)&&(recordLayout.getVisibility() == View.GONE)) {
					getMainLayout(RecordReportActivity.this).setVisibility(View.GONE);
				}
			}
			return size;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;

		}

		/**
		 * 返回一个View对象,定制Gallery每一格的显示
		 * */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.report_record_item, null);
			ImageButton image = (ImageButton)v.findViewById(R.id.ItemImage);
			ImageButton image2 = (ImageButton)v.findViewById(R.id.ItemImage1);
			// The second image is hidden in every voice row.
			image2.setVisibility(View.GONE);
			TextView time = (TextView)v.findViewById(R.id.time);
			// size holds the duration given when the file was attached, shown with a ″ mark, so 12
			// shows as 12″.
			time.setText(pic.get(position).getSize()+"″");
			image.setTag(position);
			image.setOnTouchListener(new GalleryVoiceTouchListener3(this));
			return v;
		}
	}

	/**
	 * When content has non-blank text, back opens the "提示" confirm, whose button 0 finishes
	 * through recClick; otherwise the activity finishes at once. Other fields never trigger the
	 * prompt. Back is consumed either way, and other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!"".equals(contentEdit.getText().toString().trim())) {
				MyDialog myDialog = new MyDialog(this, R.style.Theme_dialog,
						"提示", "您所编辑的内容将不会保存，您确定要退出吗？", "确定", "取消", null);
				myDialog.setCallfuc(this);
				myDialog.show();
			} else {
				if(this.modified) {
					this.setResult(RESULT_OK);
				}
				this.finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Supplies the wheel rows of the type picker, one TextView per map showing its
	 * ATTR_VALUE_NAME.
	 */
	public final class TextListAdapter extends BaseAdapter {
		/**
		 * Row height is 50 density-independent pixels, converted to pixels in the constructor; at
		 * density 2.0 it becomes 100.
		 */
		int h = 50;
		private List<Map<String, Object>> items;

		public TextListAdapter(List<Map<String, Object>> list) {
			this.items = list;

			// 密度别忘了乘上，不同的手机密度不一样
			h = (int) (h * getResources().getDisplayMetrics().density);
		}

		@Override
		public final int getCount() {
			System.out.println("size>>>>>>>>>>>>>>>>>" + items.size());
			return items == null || items.isEmpty() ? 0 : items.size();
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			TextView view = null;
			// A new TextView is styled only when convertView is null. A recycled one keeps its
			// layout, 20dp size, black colour and centred text, and only its text changes.
			if (convertView == null) {
				view = new TextView(RecordReportActivity.this);

				// 子视图使用TosGallery的布局参数
				view.setLayoutParams(new TosGallery.b(
						LayoutParams.FILL_PARENT, h));
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				view.setTextColor(Color.BLACK);
				view.setGravity(Gravity.CENTER);
			} else {
				view = (TextView) convertView;
			}

			if (items.size() == 0) {
				view.setText("");
			} else {
				// A null ATTR_VALUE_NAME shows as empty text.
				String txt = items
						.get(position).get("ATTR_VALUE_NAME") == null ? ""
						: (String) items.get(position).get("ATTR_VALUE_NAME");
				view.setText(txt);
			}

			return view;
		}
	};
	/**
	 * 录音完成回调
	 */
	@Override
	public final void onRecordFinished(String wavPath) {
		// A recordState of 2 discards this recording, leaving nothing attached and the popup as it
		// is. Otherwise the popup is dismissed, and the file at wavPath is attached as type "1"
		// with extension amr, a random UUID name and recordSeconds as its duration.
		if (recordState != 2) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			
			String uniqueId = UUID.randomUUID().toString();
			addMedia(wavPath ,uniqueId +".amr","amr","1",String.valueOf(recordSeconds));
			hasVoices = true;
		}
		// The voice area is shown in every case. The notifyDataSetChanged below leads getCount to
		// hide it again when no voice entry exists.
		if (mainLayout.getVisibility() == View.GONE) {
			mainLayout.setVisibility(View.VISIBLE);
		}
		if (recordLayout.getVisibility() == View.GONE) {
			recordLayout.setVisibility(View.VISIBLE);
		}
		// Both are reset before the refresh, so the next recording starts from 0.
		recordState = 0;
		recordSeconds = 0;
		voiceAdapter.notifyDataSetChanged();
		if (recordState == 2) {
			List<Picture> pictures=getPicturesByType("1");
			if(pictures==null||pictures.isEmpty())
			{
				recordLayout.setVisibility(View.GONE);
				hasVoices = false;
			}
			if(this.pictures==null||this.pictures.isEmpty())
			{
				mainLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Opens a full-width bottom sheet listing the maps in list. searchMode sets the label of the
	 * add button (1 for customer, 2 for contact) or hides it. Row taps go to
	 * PickerItemClickListener and taps on the outer layout to CancelDialogOnClick, each given the
	 * dialog.
	 */
	public static void showSearchDialog(final RecordReportActivity activity,
			List<Map<String, Object>> list, String displayKey) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.recordreportsearch, null);
		final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// y gets the full display height, which pushes the sheet toward the bottom edge.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = LayoutParams.FILL_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
		Button search = (Button) view.findViewById(R.id.btn_search);
		view.findViewById(R.id.next);
		ListView listView_class = (ListView) view
					.findViewById(R.id.listView_class);
		// Any mode other than 1 or 2 keeps the button's space but hides it.
		if (activity.searchMode == 1) {
			search.setVisibility(View.VISIBLE);
			search.setText("新增客户");
		} else if (activity.searchMode == 2) {
			search.setVisibility(View.VISIBLE);
			search.setText("新增客户联系人");
		} else {
			search.setVisibility(View.INVISIBLE);
		}
		search.setOnClickListener(new CustSelectClick(activity, dialog));

		// Each row shows the value under the key displayKey from the list's maps.
		SimpleAdapter sa = new SimpleAdapter(activity,
				list, R.layout.user_sign_item, new String[] {displayKey},
				new int[] { R.id.usersignitem });
		listView_class.setAdapter(sa);
		listView_class.setOnItemClickListener(new PickerItemClickListener(activity,
				dialog));
		layout.setOnClickListener(new CancelDialogOnClick(activity, dialog));
	}
	// 信息类型选择器
	public static void showTypeDialog(final RecordReportActivity activity) {
		// The current type is cleared before the sheet opens; setting it again is left to the
		// listeners through setTypeId and setTypeName.
		activity.typeId = null;
		activity.typeName = null;
		View view = activity.getLayoutInflater().inflate(
				R.layout.recordreporttypesearch, null);
		final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = LayoutParams.FILL_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		LinearLayout top = (LinearLayout) view.findViewById(R.id.layout);
		top.setOnClickListener(new CancelDialogOnClick2(activity, dialog));
		Button reset = (Button) view.findViewById(R.id.next);
		reset.setOnClickListener(new ConfirmAttrClick(activity, dialog));
		WheelView attrWheel = (WheelView) view.findViewById(R.id.wheel_01);
		
		final WheelView valueWheel =  (WheelView) view.findViewById(R.id.wheel_02);

		final List<Map<String, Object>> attrList = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> valueList = new ArrayList<Map<String, Object>>();
		
		// EXP_FLAG2为空的是一级类型，其余为二级
		String EXP_FLAG2 ="";
		Map<String, Object> t;
		for(int i =0;i<activity.typeList.size();i++){
			t = activity.typeList.get(i);
			EXP_FLAG2 = t.get("EXP_FLAG2")==null?"":(String)t.get("EXP_FLAG2");
			if("".equals(EXP_FLAG2)){
				attrList.add(activity.typeList.get(i));
			}else{
				valueList.add(activity.typeList.get(i));
			}
		}
		// Only the first wheel gets an adapter here. The second wheel and valueList are handed to
		// AttrWheelListener, and setSelection(0) selects the first top-level entry.
		final TextListAdapter attradapter =activity.new TextListAdapter(attrList);

		attrWheel.setAdapter(attradapter);
		attrWheel.setOnItemSelectedListener(new AttrWheelListener(activity, attrList, valueList, valueWheel));
		attrWheel.setSelection(0);
	}

	/**
	 * Uses the same bottom-sheet setup as the other pickers, with three buttons wired to
	 * TakePhotoClick, OpenLocImageClick and CancelDialogOnClick3, each given the dialog.
	 */
	@SuppressLint("InflateParams")
	public static void showPhotoChooser(final RecordReportActivity activity) {
		View view = activity.getLayoutInflater().inflate(R.layout.photo_choose, null);
		final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = LayoutParams.FILL_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Button btnPic1 = (Button) view.findViewById(R.id.take_pic);
		Button btnPic2 = (Button) view.findViewById(R.id.loc_pic);
		Button btncancle = (Button) view.findViewById(R.id.cancle);

		btnPic1.setOnClickListener(new TakePhotoClick(activity, dialog));
		btnPic2.setOnClickListener(new OpenLocImageClick(activity, dialog));
		btncancle.setOnClickListener(new CancelDialogOnClick3(activity, dialog));
	}
}
