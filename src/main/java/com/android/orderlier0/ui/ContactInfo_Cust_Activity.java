/*
 * Shows, creates and edits one customer contact, along with a gallery of photos attached to it.
 * onCreate reads the launch extras: a null "id" means a new contact with editable fields, and any
 * other value opens a read-only detail view and starts LoadContactThread behind a progress dialog.
 * fillViews copies the loaded field values into the views and turns each network attachment into a
 * gallery item. A camera result on request 0 adds a watermarked local photo; addPictureChunks and
 * uploadChunk split a file into chunk records and send one Base64 chunk at a time as JSON to
 * UploadAttachmentThread2. MyDialog confirmations come back through recClick, keyed by dialog
 * title, and static accessors give the helper listener and thread classes access to the private
 * state.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import unnamed.ImageUtils;
import com.android.orderlier.view.LineEditText;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.MyGalley;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import android.util.Base64;
import unnamed.ActivityHelper;
import unnamed.RoundAsyncImageLoader;
import unnamed.AppUtils;
import unnamed.AppDatabaseHelper;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.ImageUtils2;
import unnamed.DateSetListener6;
import unnamed.TakePhotoClickListener3;
import unnamed.EditSaveClickListener;
import unnamed.DeleteContactClickListener;
import unnamed.DatePickerFocusListener2;
import unnamed.LoadContactThread;
import unnamed.SaveContactThread;
import unnamed.DeleteContactThread;
import unnamed.DeletePictureThread;
import unnamed.UploadAttachmentThread2;
import unnamed.ContactHandler;
import unnamed.VoiceInputReceiver4;
import unnamed.ExitConfirmClickListener2;
import unnamed.ContactPhoneWatcherE;
import unnamed.ContactPhoneWatcherF;
import unnamed.VoiceReceiveNumber2Listener;
import unnamed.VoiceReceiveNumber1Listener;
import unnamed.VoiceReceiveNumber0Listener;
import unnamed.GalleryImageLoadCallback;
import unnamed.GalleryItemClickListener3;
import unnamed.GalleryItemTouchListener2;

public class ContactInfo_Cust_Activity extends Activity implements MyDialog.Receive {
	/**
	 * Evaluated once when the class loads. It is passed as the output folder when captured photos
	 * are watermarked in onActivityResult, and is exposed through getReportDir.
	 */
	private static final File reportDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/InfoReport");

	private View titleView;
	private TextView titleText;
	private Button backButton, nextButton;
	private EditText nameEdit, positionEdit;
	private LineEditText tel1Edit, tel2Edit, tel3Edit, birthdayEdit, compAddrEdit, homeAddrEdit, remarkEdit, qqEdit,
			weixinEdit, workNumEdit;
	private TextView custNameText;
	private ImageButton itemImage;
	private ImageButton homeVoiceBtn;
	private ImageButton addrVoiceBtn;
	private ImageButton remarkVoiceBtn;
	private LinearLayout addContactLayout, deleteContactLayout;
	private LinearLayout tel2Layout, tel3Layout;
	private MyGalley picGallery; // 画廊
	/**
	 * A null relId selects new-contact mode in onCreate. A lookType of "1" hides the delete, add
	 * and edit/save controls after either mode is set up.
	 */
	private String relId, custId, name, lookType;
	/**
	 * Plain values written through the static setters and pushed into the views by fillViews.
	 */
	private String custName, position, tel1, tel2, workNum, tel3, birthday;
	private String compAddr, homeAddr, remark, qq, weixin, photoName;
	private String voiceAddr, voiceHome, voiceRemark;
	private GalleryImageAdapter imageAdapter;
	/**
	 * Decides what the back key does and whether gallery items show a delete button when they are
	 * drawn.
	 */
	private boolean newContact;
	/**
	 * Chunk records appended by addPictureChunks, one per chunk offset of a file; exposed as the
	 * live list by getPictures.
	 */
	private List<Picture> pictures = new ArrayList<Picture>(); // 图片对象
	/**
	 * Each map is read for "ATTACHMENT_PATH" and "ID" string values by fillViews.
	 */
	private List<Map<String, Object>> netAttachments = new ArrayList<Map<String, Object>>(); // 联系人网上的附件
	/**
	 * Each map holds "path" and "type" ("net" or "loc"); net items also carry "pathid". The
	 * adapter's count is this list's size, so every add or remove must be followed by an adapter
	 * refresh.
	 */
	private List<Map<String, Object>> galleryItems = new ArrayList<Map<String, Object>>(); // 画廊对象
	private CustomDialog uploadDialog;
	private TextView uploadMessage;
	private AppDatabaseHelper fileHelper; // 图片文本控制
	private int tempPos = 0; // 联系人图片删除时的porition
	/**
	 * Replaced as a whole through setPendingParams. uploadChunk builds its own local map with the
	 * same name and does not touch this one.
	 */
	private Map<String, Object> params = new HashMap<String, Object>(); // 网络请求的参数
	/**
	 * Stays null until a load or delete starts; each of those paths creates a new dialog and
	 * overwrites this field.
	 */
	private CustomProgressDialog progressDialog = null;

	// 为日期选择窗口定义的初始化
	public Calendar calendar = Calendar.getInstance(Locale.CHINA);
	// 日期选择监听
	public DatePickerDialog.OnDateSetListener dateListener = new DateSetListener6(this);

	private Handler mHandler = new ContactHandler(this);
	/**
	 * Registered for "action.voicesend" in onCreate and unregistered in onDestroy, so the two
	 * calls must stay paired.
	 */
	private BroadcastReceiver receiver = new VoiceInputReceiver4(this);// 广播接收者

	/**
	 * Left-pads single digits: 7 gives "07", and 12 gives "12" unchanged.
	 */
	public static String padTwoDigits(int i) {
		return i < 10 ? "0" + i : "" + i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.contactinfo_cust);
		// 把Activity加入ActivityHelper
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.voicesend");
		this.registerReceiver(receiver, filter);
		// Starts the service through an implicit intent that names only the action string.
		Intent intent = new Intent("getItaService");
		this.startService(intent);// 启动getItaService服务

		// 标题处理
		titleView = this.findViewById(R.id.title_view);
		titleText = (TextView) titleView.findViewById(R.id.title_text);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ExitConfirmClickListener2(this));
		backButton.setText("联系人详情");

		this.fileHelper = new AppDatabaseHelper(this);

		// 获取联系人id,联系人名字
		Intent launchIntent = this.getIntent();
		this.relId = launchIntent.getStringExtra("id");
		this.custId = launchIntent.getStringExtra("cust_id");
		this.name = launchIntent.getStringExtra("name");
		this.lookType = launchIntent.getStringExtra("looktype"); // 仅仅查看，不能删除
		// A missing extra becomes "", so custNameText never receives null here.
		this.custName = launchIntent.getStringExtra("cust_name") == null ? "" : launchIntent.getStringExtra("cust_name");
		this.custNameText = (TextView) this.findViewById(R.id.custname_text);
		this.custNameText.setText(this.custName);
		// 初始化各组件
		this.nameEdit = (EditText) this.findViewById(R.id.name_edit);
		this.positionEdit = (EditText) this.findViewById(R.id.position_edit);
		this.tel1Edit = (LineEditText) this.findViewById(R.id.tel1_edit);
		this.tel2Edit = (LineEditText) this.findViewById(R.id.tel2_edit);
		this.tel3Edit = (LineEditText) this.findViewById(R.id.tel3_edit);
		this.tel2Layout = (LinearLayout) this.findViewById(R.id.tel2_layout);
		this.tel3Layout = (LinearLayout) this.findViewById(R.id.tel3_layout);
		// Each phone field gets its own watcher, so typing into tel1 or tel2 can change the row
		// that follows it.
		this.tel1Edit.addTextChangedListener(new ContactPhoneWatcherE(this));// 动态配置tel2Edit
		this.tel2Edit.addTextChangedListener(new ContactPhoneWatcherF(this));// 动态配置tel3Edit
		this.workNumEdit = (LineEditText) this.findViewById(R.id.worknum_edit);
		this.birthdayEdit = (LineEditText) this.findViewById(R.id.birthday_edit);
		this.compAddrEdit = (LineEditText) this.findViewById(R.id.compaddr_edit);
		this.homeAddrEdit = (LineEditText) this.findViewById(R.id.homeaddr_edit);
		this.remarkEdit = (LineEditText) this.findViewById(R.id.remark_edit);
		this.qqEdit = (LineEditText) this.findViewById(R.id.qq_edit);
		this.weixinEdit = (LineEditText) this.findViewById(R.id.weixin_edit);
		this.itemImage = (ImageButton) this.findViewById(R.id.ItemImage);
		this.addContactLayout = (LinearLayout) this.findViewById(R.id.addcontact_layout);
		this.deleteContactLayout = (LinearLayout) this.findViewById(R.id.deletecontact_layout);
		this.picGallery = (MyGalley) this.findViewById(R.id.picgallery);
		// Bound while galleryItems is still empty. fillViews later replaces this adapter once the
		// network attachments are known.
		this.imageAdapter = new GalleryImageAdapter(this);
		this.picGallery.setAdapter(imageAdapter);
		this.addrVoiceBtn = (ImageButton) this.findViewById(R.id.addr_voice_btn);
		this.homeVoiceBtn = (ImageButton) this.findViewById(R.id.home_voice_btn);
		this.remarkVoiceBtn = (ImageButton) this.findViewById(R.id.remark_voice_btn);
		this.remarkVoiceBtn.setOnClickListener(new VoiceReceiveNumber2Listener(this));
		this.homeVoiceBtn.setOnClickListener(new VoiceReceiveNumber1Listener(this));
		this.addrVoiceBtn.setOnClickListener(new VoiceReceiveNumber0Listener(this));

		if (relId == null) { // 新增联系人
			this.backButton.setText("新增联系人");
			this.nextButton.setText("完成");
			this.newContact = true;
			this.addContactLayout.setVisibility(View.GONE);
			this.deleteContactLayout.setVisibility(View.GONE);
			this.addrVoiceBtn.setVisibility(View.VISIBLE);
			this.homeVoiceBtn.setVisibility(View.VISIBLE);
			this.remarkVoiceBtn.setVisibility(View.VISIBLE);
		} else { // 联系人详情
			this.backButton.setText("联系人详情");
			this.nextButton.setText("编辑");
			this.newContact = false;
			// 设置成没有编辑状态
			this.nameEdit.setEnabled(false);
			this.positionEdit.setEnabled(false);
			this.tel1Edit.setEnabled(false);
			this.tel2Edit.setEnabled(false);
			this.tel3Edit.setEnabled(false);
			this.workNumEdit.setEnabled(false);
			this.birthdayEdit.setEnabled(false);
			this.compAddrEdit.setEnabled(false);
			this.homeAddrEdit.setEnabled(false);
			this.remarkEdit.setEnabled(false);
			this.qqEdit.setEnabled(false);
			this.weixinEdit.setEnabled(false);
			this.addrVoiceBtn.setVisibility(View.GONE);
			this.homeVoiceBtn.setVisibility(View.GONE);
			this.remarkVoiceBtn.setVisibility(View.GONE);
			this.itemImage.setVisibility(View.GONE);
			// The dialog is shown before the load thread starts, so the view is covered while data
			// arrives. Nothing in this method dismisses it.
			this.progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.show();
			this.addContactLayout.setVisibility(View.GONE);
			this.deleteContactLayout.setVisibility(View.VISIBLE);
			// 加载联系人数据
			new LoadContactThread(this).start();
		}

		// 如果是浏览状态
		if ("1".equals(lookType)) {
			this.deleteContactLayout.setVisibility(View.GONE);
			this.nextButton.setVisibility(View.GONE);
			this.addContactLayout.setVisibility(View.GONE);

		}

		// set listener
		itemImage.setOnClickListener(new TakePhotoClickListener3(this));
		nextButton.setOnClickListener(new EditSaveClickListener(this));
		deleteContactLayout.setOnClickListener(new DeleteContactClickListener(this)); // 删除联系人
		// TYPE_NULL blocks typed input, so the birthday can only be filled through the focus
		// listener.
		birthdayEdit.setInputType(InputType.TYPE_NULL);
		birthdayEdit.setOnFocusChangeListener(new DatePickerFocusListener2(this)); // 时间组件的监听

		// 自定义提示框
		this.uploadDialog = new CustomDialog(this);
		this.uploadMessage = (TextView) uploadDialog.findViewById(R.id.message);
		this.uploadMessage.setText("正在上传数据...");
	}

	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A new contact needs a confirmation dialog tagged "退出", which recClick handles; an
		// existing contact returns RESULT_OK at once. Returning true consumes the back key in both
		// cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.newContact) { // 新增联系人
				MyDialog.Receive receiveCallfuc = this;
				MyDialog dialog = new MyDialog(this, R.style.Theme_dialog, "退出", "退出会丢失已经编辑的数据，确定退出吗？", "确定", "取消",
						null);
				dialog.setCallfuc(receiveCallfuc);
				dialog.show();
			} else {
				this.setResult(Activity.RESULT_OK);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 开始上传
	 */
	public static void startDataLoad(ContactInfo_Cust_Activity paramContactInfo_Cust_Activity) {
		new SaveContactThread(paramContactInfo_Cust_Activity).start();
	}

	// 加载联系人所有信息
	public static void fillViews(ContactInfo_Cust_Activity paramContactInfo_Cust_Activity) {
		paramContactInfo_Cust_Activity.custNameText.setText(paramContactInfo_Cust_Activity.custName);
		paramContactInfo_Cust_Activity.nameEdit.setText(paramContactInfo_Cust_Activity.name);
		paramContactInfo_Cust_Activity.positionEdit.setText(paramContactInfo_Cust_Activity.position);
		paramContactInfo_Cust_Activity.tel1Edit.setText(paramContactInfo_Cust_Activity.tel1);
		// The tel2 and tel3 rows appear only when the value is not ""; a null value also passes
		// this test.
		if (!"".equals(paramContactInfo_Cust_Activity.tel2)) {
			paramContactInfo_Cust_Activity.tel2Edit.setText(paramContactInfo_Cust_Activity.tel2);
			paramContactInfo_Cust_Activity.tel2Layout.setVisibility(View.VISIBLE); // 显示tel2
			paramContactInfo_Cust_Activity.tel2Edit.setVisibility(View.VISIBLE);
		}
		if (!"".equals(paramContactInfo_Cust_Activity.tel3)) {
			paramContactInfo_Cust_Activity.tel3Edit.setText(paramContactInfo_Cust_Activity.tel3);
			paramContactInfo_Cust_Activity.tel3Layout.setVisibility(View.VISIBLE); // 显示tel3
			paramContactInfo_Cust_Activity.tel3Edit.setVisibility(View.VISIBLE);
		}
		paramContactInfo_Cust_Activity.workNumEdit.setText(paramContactInfo_Cust_Activity.workNum);
		paramContactInfo_Cust_Activity.birthdayEdit.setText(paramContactInfo_Cust_Activity.birthday);
		paramContactInfo_Cust_Activity.compAddrEdit.setText(paramContactInfo_Cust_Activity.compAddr);
		paramContactInfo_Cust_Activity.homeAddrEdit.setText(paramContactInfo_Cust_Activity.homeAddr);
		paramContactInfo_Cust_Activity.remarkEdit.setText(paramContactInfo_Cust_Activity.remark);
		paramContactInfo_Cust_Activity.qqEdit.setText(paramContactInfo_Cust_Activity.qq);
		paramContactInfo_Cust_Activity.weixinEdit.setText(paramContactInfo_Cust_Activity.weixin);
		// Items are appended to galleryItems, not put in place of what is there. For example, two
		// attachments add two "net" maps after any existing items.
		if ((paramContactInfo_Cust_Activity.netAttachments != null)
				&& (paramContactInfo_Cust_Activity.netAttachments.size() != 0)) {
			int i = 0;
			while (i < paramContactInfo_Cust_Activity.netAttachments.size()) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("path",
						((String) paramContactInfo_Cust_Activity.netAttachments.get(i).get("ATTACHMENT_PATH")));
				map.put("pathid", ((String) paramContactInfo_Cust_Activity.netAttachments.get(i).get("ID")));
				map.put("type", "net");
				paramContactInfo_Cust_Activity.galleryItems.add(map);
				i += 1;
			}
			// A new adapter is bound instead of calling notifyDataSetChanged on the old one.
			paramContactInfo_Cust_Activity.imageAdapter = paramContactInfo_Cust_Activity.new GalleryImageAdapter(
					paramContactInfo_Cust_Activity);
			paramContactInfo_Cust_Activity.picGallery.setAdapter(paramContactInfo_Cust_Activity.imageAdapter);
			// The early return keeps the gallery visible; with no attachments the code falls
			// through and hides it.
			return;
		}
		paramContactInfo_Cust_Activity.picGallery.setVisibility(View.GONE);
	}

	/**
	 * 分块
	 */
	public final void addPictureChunks(String filepath, String filename, String fileext, String num, String imageSize) {
		long[] chunks = computeChunkOffsets(filepath);
		if ((chunks != null) && (chunks.length > 0)) {
			int chunkCount = chunks.length;
			int index = 0;
			while (index < chunkCount) {
				Picture picture = new Picture();
				if (index == chunkCount - 1) {
					picture.setPicturePath(filepath);
					picture.setState("0");
					picture.setType(num);
					picture.setExt(fileext);
					picture.setStartPos(chunks[index]);
					picture.setIslast("1");
					picture.setSize(imageSize);
					picture.setPicturename(filename);
				} else {
					picture.setPicturePath(filepath);
					picture.setState("0");
					picture.setType(num);
					picture.setExt(fileext);
					picture.setStartPos(chunks[index]);
					picture.setIslast("0");
					picture.setSize(imageSize);
					picture.setPicturename(filename);
				}
				this.pictures.add(picture);
				index += 1;
			}
		}
	}

	/**
	 * 计算分块上传时每块的起始位置
	 */
	private long[] computeChunkOffsets(String path) {
		// Returns the start offset of each chunk, advancing by the byte count the reader actually
		// returned for each read. Returns null if the reader, its length or any read fails.
		long[] offsets = null;
		try {
			FileChunkReader chunckReader = new FileChunkReader(path);
			Long start = Long.valueOf(0L);
			long length = chunckReader.getLength();
			// Slots are sized for reads of 102400 bytes. For a 250000-byte file, 250000/102400 =
			// 2, plus 1 gives 3 slots, filled at 0, 102400 and 204800. If reads return less,
			// filled can reach slotCount, the write throws, and the catch returns null.
			int slotCount = (int) (length / 102400L) + 1;
			offsets = new long[slotCount];
			int filled = 0;
			long offset = start.longValue();
			// Each offset comes from the count the reader actually returned, not from a fixed
			// stride.
			while (offset < length) {
				offsets[filled] = offset;
				long readCount = chunckReader.readChunk(offset).count;
				offset += readCount;
				filled += 1;
			}
			// Trims unused slots. A 204800-byte file gets 3 slots but fills 2, so the array is cut
			// to 2. An empty file fills none and returns the untrimmed {0}.
			if (filled > 0 && filled < slotCount) {
				offsets = Arrays.copyOf(offsets, filled);
			}
		} catch (Exception e) {
			// Errors are reported, not thrown. The caller gets null.
			ExceptionReporter reporter = new ExceptionReporter(this);
			reporter.reportException(e);
			offsets = null;
		}
		return offsets;
	}

	/**
	 * 当照片删除时，显示选择删除框
	 */
	public final void showDeleteDialog(int position, List<Map<String, Object>> galleryitem) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("position", Integer.valueOf(position));
		map.put("path", (String) galleryitem.get(position).get("path"));
		map.put("type", (String) galleryitem.get(position).get("type"));
		map.put("pathid", (String) galleryitem.get(position).get("pathid"));
		MyDialog dialog = new MyDialog(this, R.style.Theme_dialog, "删除提示", "确认删除吗？", "确认", "取消", map);
		dialog.setCallfuc(this);
		dialog.show();

	}

	/*
	 * 实现MyDialog.Receive接口的回调
	 */
	@Override
	public void recClick(String tag, int index, Map<String, Object> params) {
		if ("删除提示".equals(tag)) {
			if (index == 0) {
				int position = Integer.parseInt(params.get("position").toString());
				String path = params.get("path").toString();
				// A network photo is deleted by DeletePictureThread using its pathid and position,
				// and this method leaves galleryItems unchanged for that case. A local photo is
				// removed from the list, its file is deleted, and the adapter is refreshed right
				// away.
				if ("net".equals(params.get("type").toString())) {
					this.progressDialog = CustomProgressDialog.createDialog(this);
					progressDialog.show();
					String pathid = params.get("pathid").toString();
					Thread deletePicturethread = new DeletePictureThread(this, pathid, position);
					deletePicturethread.start();
				} else {
					galleryItems.remove(position); // 从画廊中移去该张照片
					AppUtils.deleteFileTreeRecursive(new File(path)); // 从手机中删除
					imageAdapter.notifyDataSetChanged(); // 刷新界面
				}
			}
		} else if ("删除联系人".equals(tag)) {
			// The tag comes from a dialog created outside this class. Confirming it starts
			// DeleteContactThread behind a new progress dialog.
			if (index == 0) {
				this.progressDialog = CustomProgressDialog.createDialog(this);
				progressDialog.show();
				Thread deletecontactthread = new DeleteContactThread(this);
				deletecontactthread.start();
			}
		} else if ("退出".equals(tag)) {
			if (index == 0) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		}

	}

	/**
	 * 多次上传到网上
	 */
	public final void uploadChunk(String ext, String path, String filename, String uploadId, int index, long range,
			String id, String times) {
		try {
			FileChunkReader chunckReader = new FileChunkReader(path);
			Long length = chunckReader.getLength();
			if (range < length) {
				// 获取当前年月日
				Calendar calendar = Calendar.getInstance(Locale.CHINA);
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);

				FileChunkReader.Chunk chunkinfo = chunckReader.readChunk(range);
				long count = chunkinfo.count;
				byte[] data = chunkinfo.data;
				// NO_WRAP produces Base64 without line breaks, so the chunk travels as one JSON
				// string value.
				String fileData = new String(Base64.encode(data, Base64.NO_WRAP));
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("FileName", filename);
				params.put("VEDIO", fileData);
				params.put("start", range);
				params.put("ext", ext);
				// Marks the last chunk by position. With a 250000-byte file, range 204800 and a
				// count of 45200, 45200 + 204800 = 250000, which meets the length, so islast is
				// "1".
				if (count + range >= length) {
					params.put("islast", "1");
					System.out.println("1  " + id);
				} else {
					params.put("islast", "0");
					System.out.println("0  " + id);
				}
				params.put("TIMES", times);
				params.put("OPTTYPE", "A");
				// The server path is built from today's date fields read above.
				params.put("path", "/images/attachment/" + year + "/" + month + "/" + day);
				params.put("UPLOADID", uploadId);
				params.put("sqlType", "sql");
				params.put("sqlKey", "sql_upload_picorvideo_client");
				String maptojson = JsonTool.maptojson(params);
				// The index is handed to the upload thread along with the JSON.
				Thread uploadAttachment = new UploadAttachmentThread2(this, maptojson, index);
				uploadAttachment.start();
			}
		} catch (Exception e) {
			ExceptionReporter reporter = new ExceptionReporter(this);
			reporter.reportException(e);
		}
	}

	/*
	 * 处理返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored.
		if (resultCode != Activity.RESULT_OK) {
		} else {
			switch (requestCode) { // 处理相片
			// Request 0 carries a camera photo named by photoName, which must be set through
			// setPhotoName before the camera is launched.
			case 0:
				// The gallery is made visible before the watermark result is known, so it shows
				// even when no item gets added.
				if (this.picGallery.getVisibility() == View.GONE) {// 有数据要显示，隐藏的显示出来
					this.picGallery.setVisibility(View.VISIBLE);
				}
				// 增加一条信息
				String photoPath = ImageUtils2.watermarkPicture(fileHelper, reportDir, this.photoName, "01", this);
				// A null path from watermarking adds no item. Otherwise the photo is added as
				// "loc", which lets it be deleted locally in recClick.
				if (photoPath != null) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("path", photoPath);
					map.put("type", "loc");
					this.galleryItems.add(map);
					this.imageAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	/*
	 * 销毁时
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.receiver); // 销毁广播
	}

	/**
	 * 缩略图适配器类
	 */
	@SuppressLint("NewApi")
	public class GalleryImageAdapter extends BaseAdapter {
		/**
		 * Gives the listener and callback classes that receive this adapter a way to reach the
		 * activity.
		 */
		public final ContactInfo_Cust_Activity activity = ContactInfo_Cust_Activity.this;
		private Context mContext;
		RoundAsyncImageLoader asyncImageLoader;

		public GalleryImageAdapter(Context c) {
			this.mContext = c;

			asyncImageLoader = new RoundAsyncImageLoader();
			asyncImageLoader.disableDatePath();
		}

		public int getCount() {
			return galleryItems.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// 把contact_image_item布局文件转换成View
			convertView = inflater.inflate(R.layout.contact_image_item, null);
			ImageButton imageView = (ImageButton) convertView.findViewById(R.id.ItemImage);
			ImageButton deleteBtn = (ImageButton) convertView.findViewById(R.id.deletebtn);

			// 设置图片
			String type = (String) galleryItems.get(position).get("type");
			String imgPath = (String) galleryItems.get(position).get("path");
			if ("net".equals(type)) {
				// The file name is the part after the last "/": "/a/b/c.jpg" gives "c.jpg".
				String pictureName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
				imageView.setTag(imgPath);
				asyncImageLoader.disableDatePath();

				Bitmap bitmap = asyncImageLoader.loadBitmap(imgPath, pictureName, imageView,
						new GalleryImageLoadCallback(this));

				// A null bitmap shows a loading placeholder; the adapter is passed to
				// GalleryImageLoadCallback for later delivery.
				if (bitmap == null) {
					imageView.setBackgroundResource(R.drawable.new_pic_loading);
				} else {
					imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			} else {
				// Local items get a rounded thumbnail. A null or empty path leaves the layout's
				// default background.
				if ((imgPath != null) && (!"".equals(imgPath))) {
					Bitmap localbitmap = ImageUtils.roundCorners(ImageUtils.loadThumbnail(ContactInfo_Cust_Activity.this, imgPath));
					imageView.setBackgroundDrawable(new BitmapDrawable(localbitmap));
				}
			}

			// The delete button's tag holds the position, which GalleryItemClickListener3 receives
			// along with the adapter.
			if (ContactInfo_Cust_Activity.this.newContact) { // 新增联系人事件
				deleteBtn.setTag(Integer.valueOf(position));
				deleteBtn.setOnClickListener(new GalleryItemClickListener3(this));
			} else { // 联系人详情和编辑
				deleteBtn.setVisibility(View.GONE);
			}
			// 点击图片
			imageView.setTag(Integer.valueOf(position));
			imageView.setOnTouchListener(new GalleryItemTouchListener2(this));

			System.out.println("jjjj");
			return convertView;
		}

	}

	/**
	 * The static accessors that follow let helper classes read and write this activity's private
	 * fields.
	 */
	public static File getReportDir() {
		return reportDir;
	}

	public static EditText getNameEdit(ContactInfo_Cust_Activity activity) {
		return activity.nameEdit;
	}

	public static EditText getPositionEdit(ContactInfo_Cust_Activity activity) {
		return activity.positionEdit;
	}

	public static LineEditText getTel1Edit(ContactInfo_Cust_Activity activity) {
		return activity.tel1Edit;
	}

	public static LineEditText getTel2Edit(ContactInfo_Cust_Activity activity) {
		return activity.tel2Edit;
	}

	public static LineEditText getTel3Edit(ContactInfo_Cust_Activity activity) {
		return activity.tel3Edit;
	}

	public static LineEditText getBirthdayEdit(ContactInfo_Cust_Activity activity) {
		return activity.birthdayEdit;
	}

	public static LineEditText getWorkNumEdit(ContactInfo_Cust_Activity activity) {
		return activity.workNumEdit;
	}

	public static LineEditText getCompAddrEdit(ContactInfo_Cust_Activity activity) {
		return activity.compAddrEdit;
	}

	public static LineEditText getHomeAddrEdit(ContactInfo_Cust_Activity activity) {
		return activity.homeAddrEdit;
	}

	public static LineEditText getRemarkEdit(ContactInfo_Cust_Activity activity) {
		return activity.remarkEdit;
	}

	public static LineEditText getQqEdit(ContactInfo_Cust_Activity activity) {
		return activity.qqEdit;
	}

	public static LineEditText getWeixinEdit(ContactInfo_Cust_Activity activity) {
		return activity.weixinEdit;
	}

	public static TextView getCustNameText(ContactInfo_Cust_Activity activity) {
		return activity.custNameText;
	}

	public static Button getNextButton(ContactInfo_Cust_Activity activity) {
		return activity.nextButton;
	}

	public static ImageButton getItemImage(ContactInfo_Cust_Activity activity) {
		return activity.itemImage;
	}

	public static LinearLayout getTel2Layout(ContactInfo_Cust_Activity activity) {
		return activity.tel2Layout;
	}

	public static LinearLayout getTel3Layout(ContactInfo_Cust_Activity activity) {
		return activity.tel3Layout;
	}

	public static boolean isNewContact(ContactInfo_Cust_Activity activity) {
		return activity.newContact;
	}

	/**
	 * Affects the back key immediately, and delete buttons only on rows drawn after the change.
	 */
	public static void setNewContact(ContactInfo_Cust_Activity activity, boolean newContact) {
		activity.newContact = newContact;
	}

	public static String getCustId(ContactInfo_Cust_Activity activity) {
		return activity.custId;
	}

	public static void setCustName(ContactInfo_Cust_Activity activity, String custName) {
		activity.custName = custName;
	}

	public static void setPosition(ContactInfo_Cust_Activity activity, String position) {
		activity.position = position;
	}

	public static void setTel1(ContactInfo_Cust_Activity activity, String tel1) {
		activity.tel1 = tel1;
	}

	public static String getCustName(ContactInfo_Cust_Activity activity) {
		return activity.custName;
	}

	public static void setTel2(ContactInfo_Cust_Activity activity, String tel2) {
		activity.tel2 = tel2;
	}

	/**
	 * Writes relId, the field onCreate used to choose between new and detail mode.
	 */
	public static void setRecordId(ContactInfo_Cust_Activity activity, String recordId) {
		activity.relId = recordId;
	}

	public static String getRecordId(ContactInfo_Cust_Activity activity) {
		return activity.relId;
	}

	public static String getBirthday(ContactInfo_Cust_Activity activity) {
		return activity.birthday;
	}

	public static void setBirthday(ContactInfo_Cust_Activity activity, String birthday) {
		activity.birthday = birthday;
	}

	public static void setTel3(ContactInfo_Cust_Activity activity, String tel3) {
		activity.tel3 = tel3;
	}

	public static void setWorkNum(ContactInfo_Cust_Activity activity, String workNum) {
		activity.workNum = workNum;
	}

	public static void setCompAddr(ContactInfo_Cust_Activity activity, String compAddr) {
		activity.compAddr = compAddr;
	}

	public static void setHomeAddr(ContactInfo_Cust_Activity activity, String homeAddr) {
		activity.homeAddr = homeAddr;
	}

	public static void setRemark(ContactInfo_Cust_Activity activity, String remark) {
		activity.remark = remark;
	}

	public static void setQq(ContactInfo_Cust_Activity activity, String qq) {
		activity.qq = qq;
	}

	public static void setWeixin(ContactInfo_Cust_Activity activity, String weixin) {
		activity.weixin = weixin;
	}

	public static String getPhotoName(ContactInfo_Cust_Activity activity) {
		return activity.photoName;
	}

	public static void setPhotoName(ContactInfo_Cust_Activity activity, String photoName) {
		activity.photoName = photoName;
	}

	/**
	 * Returns the live list, so changes made by callers are seen by the activity.
	 */
	public static List getPictures(ContactInfo_Cust_Activity activity) {
		return activity.pictures;
	}

	public static void setNetAttachments(ContactInfo_Cust_Activity activity, List netAttachments) {
		activity.netAttachments = netAttachments;
	}

	/**
	 * Returns the live list; a caller that changes it must refresh the adapter from
	 * getImageAdapter.
	 */
	public static List getGalleryItems(ContactInfo_Cust_Activity activity) {
		return activity.galleryItems;
	}

	public static CustomDialog getUploadDialog(ContactInfo_Cust_Activity activity) {
		return activity.uploadDialog;
	}

	public static TextView getUploadMessage(ContactInfo_Cust_Activity activity) {
		return activity.uploadMessage;
	}

	/**
	 * Reads tempPos, the gallery position kept for a picture deletion.
	 */
	public static int getPendingIndex(ContactInfo_Cust_Activity activity) {
		return activity.tempPos;
	}

	public static void setPendingIndex(ContactInfo_Cust_Activity activity, int pendingIndex) {
		activity.tempPos = pendingIndex;
	}

	public static GalleryImageAdapter getImageAdapter(ContactInfo_Cust_Activity activity) {
		return activity.imageAdapter;
	}

	public static void setPendingParams(ContactInfo_Cust_Activity activity, Map pendingParams) {
		activity.params = pendingParams;
	}

	public static Map getPendingParams(ContactInfo_Cust_Activity activity) {
		return activity.params;
	}

	/**
	 * May return null if no load or delete has started yet.
	 */
	public static CustomProgressDialog getProgressDialog(ContactInfo_Cust_Activity activity) {
		return activity.progressDialog;
	}

	public static AppDatabaseHelper getFileHelper(ContactInfo_Cust_Activity activity) {
		return activity.fileHelper;
	}

	public static void setVoiceAddr(ContactInfo_Cust_Activity activity, String voiceAddr) {
		activity.voiceAddr = voiceAddr;
	}

	public static String getVoiceAddr(ContactInfo_Cust_Activity activity) {
		return activity.voiceAddr;
	}

	public static void setVoiceHome(ContactInfo_Cust_Activity activity, String voiceHome) {
		activity.voiceHome = voiceHome;
	}

	public static String getVoiceHome(ContactInfo_Cust_Activity activity) {
		return activity.voiceHome;
	}

	public static void setVoiceRemark(ContactInfo_Cust_Activity activity, String voiceRemark) {
		activity.voiceRemark = voiceRemark;
	}

	public static String getVoiceRemark(ContactInfo_Cust_Activity activity) {
		return activity.voiceRemark;
	}

	public static ImageButton getAddrVoiceBtn(ContactInfo_Cust_Activity activity) {
		return activity.addrVoiceBtn;
	}

	public static ImageButton getHomeVoiceBtn(ContactInfo_Cust_Activity activity) {
		return activity.homeVoiceBtn;
	}

	public static ImageButton getRemarkVoiceBtn(ContactInfo_Cust_Activity activity) {
		return activity.remarkVoiceBtn;
	}

	public static Handler getHandler(ContactInfo_Cust_Activity activity) {
		return activity.mHandler;
	}

}
