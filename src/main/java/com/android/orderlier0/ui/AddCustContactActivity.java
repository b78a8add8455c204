package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.AppUtils;
import android.util.Base64;
import unnamed.DatePickerFocusListener;
import unnamed.DateSetListener5;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.FinishClickListener11;
import unnamed.ImageUtils2;
import unnamed.PhotoCaptureClickListener2;
import unnamed.SaveContactClickListener;
import unnamed.SubmitContactThread;
import unnamed.UploadAttachmentThread;
import unnamed.UploadHandler;

/**
 * Adds a contact person (customer name, name, position, phone, birthday, addresses, remark) with
 * photos taken by the camera; the contact is submitted first and the photos are then uploaded
 * chunk by chunk under the returned id.
 */
public class AddCustContactActivity extends Activity {

	private static final File reportDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/InfoReport");

	private EditText custNameEdit, contactNameEdit, positionEdit, telEdit, birthdayEdit;
	private EditText homeAddrEdit, workAddrEdit, remarkEdit;
	private CustomDialog uploadDialog;
	private TextView messageText;
	private AppDatabaseHelper controller;
	private String custName, contactTel, contactPos; // 生日的年、月、日
	private String imagePath; // 提交的生日
	private String uploadId; // 拍照的文件名
	private String videoPath; // 提交后返回的联系人id
	private int chunkCount;
	private int uploadIndex;
	private List<Picture> pictures = new ArrayList<Picture>();
	private Handler handler = new UploadHandler(this);

	public Calendar calendar = Calendar.getInstance(Locale.CHINA);
	public DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener5(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcustcontact);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		View titleView = findViewById(R.id.title_view);
		Button backButton = (Button) titleView.findViewById(R.id.btn_back);
		Button nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton.setText("新增联系人");
		nextButton.setText("完成");
		backButton.setOnClickListener(new FinishClickListener11(this));
		nextButton.setOnClickListener(new SaveContactClickListener(this));
		custNameEdit = (EditText) findViewById(R.id.custname_edit);
		contactNameEdit = (EditText) findViewById(R.id.name_edit);
		positionEdit = (EditText) findViewById(R.id.position_edit);
		telEdit = (EditText) findViewById(R.id.tel_edit);
		birthdayEdit = (EditText) findViewById(R.id.birthday_edit);
		homeAddrEdit = (EditText) findViewById(R.id.homeaddr_edit);
		workAddrEdit = (EditText) findViewById(R.id.compaddr_edit);
		remarkEdit = (EditText) findViewById(R.id.remark_edit);
		birthdayEdit.setInputType(InputType.TYPE_NULL);
		birthdayEdit.setOnFocusChangeListener(new DatePickerFocusListener(this));
		((ImageButton) findViewById(R.id.ItemImage)).setOnClickListener(new PhotoCaptureClickListener2(this));
		controller = new AppDatabaseHelper(this);
		uploadDialog = new CustomDialog(this);
		messageText = (TextView) uploadDialog.findViewById(R.id.message);
		messageText.setText("正在上传数据...");
	}

	public static String padTwoDigits(int i) {
		return i < 10 ? "0" + i : "" + i;
	}

	public static void startUpload(AddCustContactActivity activity) {
		new SubmitContactThread(activity).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照返回：加水印后按块加入待上传列表
		if (requestCode == 0 && resultCode == RESULT_OK) {
			String path = ImageUtils2.watermarkPicture(controller, reportDir, uploadId, "01", this);
			long[] offsets = path == null ? null : AppUtils.getChunkOffsets(path);
			if (offsets != null) {
				for (int i = 0; i < offsets.length; i++) {
					Picture picture = new Picture();
					picture.setPicturePath(path);
					picture.setPicturename(new File(path).getName());
					picture.setExt("png");
					picture.setState("0");
					picture.setType("0");
					picture.setStartPos(offsets[i]);
					picture.setIslast(i == offsets.length - 1 ? "1" : "0");
					picture.setSize("0");
					pictures.add(picture);
				}
			}
		}
	}

	/**
	 * Sends the chunk of the file that starts at startPos; the reply goes to the handler with
	 * what = index.
	 */
	public final void uploadChunk(String ext, String path, String name, String uploadId, int index, long startPos,
			String islast, String size) {
		try {
			FileChunkReader reader = new FileChunkReader(path);
			long length = reader.getLength();
			if (startPos < length) {
				Calendar cal = Calendar.getInstance(Locale.CHINA);
				FileChunkReader.Chunk chunk = reader.readChunk(startPos);
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("FileName", name);
				params.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
				params.put("start", startPos);
				params.put("ext", ext);
				params.put("islast", startPos + chunk.count >= length ? "1" : "0");
				params.put("TIMES", size);
				params.put("OPTTYPE", "A");
				params.put("path", "/images/attachment/" + cal.get(Calendar.YEAR) + "/" + cal.get(Calendar.MONTH) + "/"
						+ cal.get(Calendar.DAY_OF_MONTH));
				params.put("UPLOADID", uploadId);
				params.put("sqlType", "sql");
				params.put("sqlKey", "sql_upload_picorvideo_client");
				new UploadAttachmentThread(this, JsonTool.maptojson(params), index).start();
			}
		} catch (Exception e) {
			new ExceptionReporter(this).reportException(e);
		}
	}

	public static File getReportDir() {
		return reportDir;
	}

	public static Handler getHandler(AddCustContactActivity activity) {
		return activity.handler;
	}

	public static AppDatabaseHelper getController(AddCustContactActivity activity) {
		return activity.controller;
	}

	public static EditText getCustNameEdit(AddCustContactActivity activity) {
		return activity.custNameEdit;
	}

	public static EditText getContactNameEdit(AddCustContactActivity activity) {
		return activity.contactNameEdit;
	}

	public static EditText getPositionEdit(AddCustContactActivity activity) {
		return activity.positionEdit;
	}

	public static EditText getTelEdit(AddCustContactActivity activity) {
		return activity.telEdit;
	}

	public static EditText getBirthdayEdit(AddCustContactActivity activity) {
		return activity.birthdayEdit;
	}

	public static EditText getHomeAddrEdit(AddCustContactActivity activity) {
		return activity.homeAddrEdit;
	}

	public static EditText getWorkAddrEdit(AddCustContactActivity activity) {
		return activity.workAddrEdit;
	}

	public static EditText getRemarkEdit(AddCustContactActivity activity) {
		return activity.remarkEdit;
	}

	public static CustomDialog getUploadDialog(AddCustContactActivity activity) {
		return activity.uploadDialog;
	}

	public static TextView getMessageText(AddCustContactActivity activity) {
		return activity.messageText;
	}

	public static List getPictures(AddCustContactActivity activity) {
		return activity.pictures;
	}

	public static String getCustName(AddCustContactActivity activity) {
		return activity.custName;
	}

	public static void setCustName(AddCustContactActivity activity, String value) {
		activity.custName = value;
	}

	public static String getContactTel(AddCustContactActivity activity) {
		return activity.contactTel;
	}

	public static void setContactTel(AddCustContactActivity activity, String value) {
		activity.contactTel = value;
	}

	public static String getContactPos(AddCustContactActivity activity) {
		return activity.contactPos;
	}

	public static void setContactPos(AddCustContactActivity activity, String value) {
		activity.contactPos = value;
	}

	public static String getImagePath(AddCustContactActivity activity) {
		return activity.imagePath;
	}

	public static void setImagePath(AddCustContactActivity activity, String value) {
		activity.imagePath = value;
	}

	public static String getUploadId(AddCustContactActivity activity) {
		return activity.uploadId;
	}

	public static void setUploadId(AddCustContactActivity activity, String value) {
		activity.uploadId = value;
	}

	public static String getVideoPath(AddCustContactActivity activity) {
		return activity.videoPath;
	}

	public static void setVideoPath(AddCustContactActivity activity, String value) {
		activity.videoPath = value;
	}

	public static int getChunkCount(AddCustContactActivity activity) {
		return activity.chunkCount;
	}

	public static void setChunkCount(AddCustContactActivity activity, int value) {
		activity.chunkCount = value;
	}

	public static int getUploadIndex(AddCustContactActivity activity) {
		return activity.uploadIndex;
	}

	public static void setUploadIndex(AddCustContactActivity activity, int value) {
		activity.uploadIndex = value;
	}
}
