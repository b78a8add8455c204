package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.util.ShareUtil;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WelcomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 我的签到: the attendance page of WelcomeActivity. It loads the day's shifts, purposes and signs
 * (PurposeLoadThread, arg1 1), signs with the chosen shift and purpose (AttendanceCheckThread,
 * arg1 2), uploads the photos chunk by chunk (UploadTask, arg1 4), shows the result popup where
 * an abnormal sign can be explained (ShowResultTask, arg1 5), and refreshes the sign reminders
 * once a day (arg1 6). SignHandler handles every reply.
 */
public final class SignInFragment extends Fragment implements MyDialog.Receive {
	/** Schedule id of a sign outside any shift (自由签到). */
	static final String FREE_SIGN_ID = "00000000000000000000000000000000";
	static final File InfoReportDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/InfoReport");

	final Handler handler = new SignHandler(this);
	private final BroadcastReceiver actionReceiver = new ActionReceiver(this);
	AppDatabaseHelper userSession;
	String userId;
	String compId;
	CustomProgressDialog progressDialog;
	CustomDialog uploadDialog;
	TextView uploadMessage;
	ShareUtil shareUtil;

	String signBtnState = "0";
	String defaultSignType;
	String freeSignEnabled;
	List<Map<String, Object>> shiftData = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> purposeData = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> signTodayData = new ArrayList<Map<String, Object>>();
	List checkPerData = new ArrayList();
	String[] checkPerNames = new String[0];

	TextView currentDateText;
	TextView shiftText;
	ImageView shiftUpIcon;
	ListView shiftList;
	View topDivider;
	TextView purposeText;
	ImageView purposeUpIcon;
	ListView purposeList;
	View bottomDivider;
	ListView signTodayList;
	SignTodayAdapter signTodayAdapter;
	PictureGridAdapter pictureAdapter;
	/** 1 while the shift list is open, 0 while it is closed. */
	int retryCount = 0;
	/** 1 while the purpose list is open, 0 while it is closed. */
	int uploadCount = 0;
	String lastShiftText = "";
	String direction = "";
	String directionText = "";

	String signId = FREE_SIGN_ID;
	String recordDate = DateUtils.getTodayCompact();
	String validBeforeBegin;
	String validBeforeEnd;
	String validAfterBegin;
	String validAfterEnd;
	String signStatus;
	String remark = "";
	String extraText;
	String shiftType;
	String purposeType;
	int signOrder;
	boolean canSign = true;
	boolean canSubmit = true;
	/** Set for a sign made by scanning a code; such a sign sends no position. */
	boolean uploading = false;
	int purposeCount = 0;
	int shiftCount = 0;
	/** One entry per upload chunk; entry 0 is the camera cell (isupload "1"). */
	List<Picture> pictures = new ArrayList<Picture>();
	String fileName;

	WindowManager windowManager;
	View resultView;
	EditText reasonEdit;
	TextView checkPerEdit;
	/** USER_ID of the approver chosen for the explanation. */
	String reasonText = "";
	String resultHint = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sign_in_fragment, null);
		userSession = new AppDatabaseHelper(getActivity());
		UserInfo userInfo = userSession.getUserInfo();
		userId = userInfo.getUserId();
		compId = userInfo.getCompId();
		if (savedInstanceState != null)
			fileName = savedInstanceState.getString("fileName");

		currentDateText = (TextView) view.findViewById(R.id.sign_time);
		shiftText = (TextView) view.findViewById(R.id.shift_text);
		shiftUpIcon = (ImageView) view.findViewById(R.id.shift_up);
		shiftList = (ListView) view.findViewById(R.id.shift_list);
		topDivider = view.findViewById(R.id.view1);
		purposeText = (TextView) view.findViewById(R.id.purpose_text);
		purposeUpIcon = (ImageView) view.findViewById(R.id.purpose_up);
		purposeList = (ListView) view.findViewById(R.id.purpose_list);
		bottomDivider = view.findViewById(R.id.view2);
		signTodayList = (ListView) view.findViewById(R.id.sign_today_list);
		view.findViewById(R.id.shift_layout).setOnClickListener(new ShiftLayoutClickListener(this));
		view.findViewById(R.id.purpose_layout).setOnClickListener(new PurposeLayoutClickListener(this));
		shiftList.setOnItemClickListener(new ShiftItemClickListener(this));
		purposeList.setOnItemClickListener(new PurposeItemClickListener(this));
		view.findViewById(R.id.sign_btn).setOnClickListener(new SignClickListener2(this));
		view.findViewById(R.id.searchbtn).setOnClickListener(new SearchClickListener4(this));

		Picture camera = new Picture();
		camera.setIsupload("1");
		camera.setPicturePath("");
		camera.setPicturename("");
		pictures.add(camera);
		pictureAdapter = new PictureGridAdapter(getActivity());
		((GridView) view.findViewById(R.id.pic_grid)).setAdapter(pictureAdapter);

		uploadDialog = new CustomDialog(getActivity());
		uploadDialog.setCancelable(false);
		uploadMessage = (TextView) uploadDialog.findViewById(R.id.message);
		shareUtil = new ShareUtil(getActivity(), (LinearLayout) view.findViewById(R.id.linear_share),
				(TextView) view.findViewById(R.id.flowing), "000");

		IntentFilter filter = new IntentFilter("action.shareback");
		filter.addAction("action.voicesend");
		getActivity().registerReceiver(actionReceiver, filter);

		new InitTask(this).start();
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.show();
		new PurposeLoadThread(this, userId, compId, DateUtils.getTodayCompact()).start();
		if (!AppUtils.getCurrentDate().equals(getActivity().getSharedPreferences("signoption", Context.MODE_PRIVATE)
				.getString("updatetime", "")))
			loadSignReminds();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("fileName", fileName);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		canSign = false;
		getActivity().unregisterReceiver(actionReceiver);
		if (windowManager != null && resultView != null && resultView.getParent() != null) {
			windowManager.removeView(resultView);
		}
	}

	/** Loads the reminder times of the user's shifts; SignHandler case 6 stores and arms them. */
	private void loadSignReminds() {
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("userId", userId);
				map.put("compId", compId);
				map.put("currday", DateUtils.getTodayCompact());
				map.put("sqlType", "sql");
				map.put("sqlKey", "sql_get_sign_remind_client");
				Object list = new com.android.orderlier.service.PubCommonServiceImpl().loadDataList(JsonTool.maptojson(map));
				handler.sendMessage(handler.obtainMessage(0, 6, 0, list));
			}
		}.start();
	}

	/** Fills the shift and purpose lists, picks the shift whose window holds now, and shows the signs of today. */
	void refreshSignViews() {
		if (shiftData == null)
			shiftData = new ArrayList<Map<String, Object>>();
		shiftList.setAdapter(new SimpleAdapter(getActivity(), shiftData, R.layout.user_sign_item,
				new String[] { "SCHDULETIMME" }, new int[] { R.id.usersignitem }));
		purposeList.setAdapter(new SimpleAdapter(getActivity(), purposeData, R.layout.user_sign_item,
				new String[] { "PURPOSE" }, new int[] { R.id.usersignitem }));
		if (shiftData.isEmpty()) {
			signId = FREE_SIGN_ID;
			shiftText.setText("自由签到");
		} else {
			String now = DateUtils.getNowCompact();
			int current = 0;
			for (int i = 0; i < shiftData.size(); i++) {
				if (now.compareTo((String) shiftData.get(i).get("VALIDBEFOREBEGIN")) >= 0
						&& now.compareTo((String) shiftData.get(i).get("VALIDAFTEREND")) <= 0) {
					current = i;
					break;
				}
			}
			new ShiftItemClickListener(this).onItemClick(shiftList, null, current, current);
		}
		int n = checkPerData == null ? 0 : checkPerData.size();
		checkPerNames = new String[n];
		for (int i = 0; i < n; i++)
			checkPerNames[i] = (String) ((Map) checkPerData.get(i)).get("USERNAME");
		signTodayAdapter = new SignTodayAdapter(getActivity());
		signTodayList.setAdapter(signTodayAdapter);
		signTodayList.setVisibility(signTodayData == null || signTodayData.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** Closes an open shift or purpose list before another screen is started from this page. */
	static void prepareCapture(SignInFragment fragment) {
		if (fragment.retryCount == 1)
			new ShiftLayoutClickListener(fragment).onClick(fragment.shiftText);
		if (fragment.uploadCount == 1)
			new PurposeLayoutClickListener(fragment).onClick(fragment.purposeText);
	}

	void prepareSubmit() {
		uploadMessage.setText("正在上传签到信息...");
		shiftCount = 0;
		purposeCount = 0;
	}

	void startSignUpload(String scheduleId, String timecardType) {
		new AttendanceCheckThread(this, scheduleId, timecardType).start();
	}

	int countPendingUploads() {
		int count = 0;
		for (Picture p : pictures)
			if ("0".equals(p.getIsupload()) && "0".equals(p.getState()))
				count++;
		return count;
	}

	/** Sends one chunk (islast "0") or the rest of the file from startPos; the reply comes as arg1 4 with what = index. */
	void uploadChunk(String ext, String path, String name, String uploadId, int index, long startPos,
			String islast, String size) {
		try {
			FileChunkReader reader = new FileChunkReader(path);
			long length = reader.getLength();
			if (startPos >= length)
				return;
			FileChunkReader.Chunk chunk = "0".equals(islast) ? reader.readChunk(startPos) : reader.readToEnd(startPos);
			java.util.Calendar cal = java.util.Calendar.getInstance(java.util.Locale.CHINA);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("FileName", name);
			map.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
			map.put("start", startPos);
			map.put("ext", ext);
			if (chunk.count + startPos >= length) {
				map.put("islast", "1");
				map.put("MD5Str", Md5Util.getFileMd5(new File(path)));
			} else {
				map.put("islast", "0");
				map.put("MD5Str", null);
			}
			map.put("TIMES", size);
			map.put("OPTTYPE", "A");
			map.put("path", "/images/attachment/" + cal.get(java.util.Calendar.YEAR) + "/"
					+ cal.get(java.util.Calendar.MONTH) + "/" + cal.get(java.util.Calendar.DAY_OF_MONTH));
			map.put("UPLOADID", uploadId);
			map.put("sqlType", "sql");
			map.put("sqlKey", "sql_upload_picorvideo_client");
			new UploadTask(this, JsonTool.maptojson(map), index).start();
		} catch (Exception e) {
			new ExceptionReporter(getActivity()).reportException(e);
		}
	}

	/**
	 * Shows the result of a sign. Photos not uploaded (complete false) are kept under the sign's
	 * id, for Offline_Upload_Service to send when the network is back.
	 */
	void saveSignRecord(String signTime, String flag, String projectId, boolean complete) {
		if (!complete) {
			List<Picture> rest = new ArrayList<Picture>();
			for (Picture p : pictures)
				if ("0".equals(p.getIsupload()) && "0".equals(p.getState()))
					rest.add(p);
			userSession.saveReport("签到照片", signTime, projectId, rest, "", "", "");
		}
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.dimAmount = 0.5f;
		resultView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_result, null);
		((TextView) resultView.findViewById(R.id.time_signresult)).setText(signTime);
		((TextView) resultView.findViewById(R.id.direction_text)).setText(directionText);
		((TextView) resultView.findViewById(R.id.schedule_text)).setText(shiftText.getText());
		((TextView) resultView.findViewById(R.id.picresult)).setText(complete ? "" : "部分照片未上传，将在网络恢复后上传");
		TextView result = (TextView) resultView.findViewById(R.id.result_signresult);
		TextView hint = (TextView) resultView.findViewById(R.id.hint_text);
		Button reasonButton = (Button) resultView.findViewById(R.id.reason);
		if ("1".equals(flag) || "2".equals(flag)) {
			result.setText("1".equals(flag) ? "迟到" : "早退");
			result.setTextColor(Color.RED);
			hint.setText("1".equals(flag) ? "OMG~您迟到了！" : "啊哟~早退！");
			reasonButton.setVisibility(View.VISIBLE);
		} else {
			result.setText("正常");
			result.setTextColor(Color.GREEN);
			hint.setText("您正常签到！您是今天第" + signOrder + "位签到的。");
			reasonButton.setVisibility(View.GONE);
		}
		resultHint = hint.getText().toString();
		RelativeLayout reasonLayout = (RelativeLayout) resultView.findViewById(R.id.reason_layout);
		RelativeLayout personLayout = (RelativeLayout) resultView.findViewById(R.id.check_per_layout);
		reasonLayout.setVisibility(View.GONE);
		personLayout.setVisibility(View.GONE);
		reasonText = "";
		reasonEdit = (EditText) resultView.findViewById(R.id.reason_edit);
		checkPerEdit = (TextView) resultView.findViewById(R.id.check_per_edit);
		reasonButton.setOnClickListener(new ReasonClickListener(this, reasonLayout, personLayout));
		checkPerEdit.setOnClickListener(new CheckPerClickListener(this));
		resultView.findViewById(R.id.voice_btn).setOnClickListener(new VoiceClickListener(this));
		resultView.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
		resultView.findViewById(R.id.certain).setOnClickListener(new CertainClickListener(this, projectId));
		windowManager.addView(resultView, params);
	}

	void submitSignExplain(String json) {
		new ShowResultTask(this, json).start();
	}

	void confirmDeletePicture(int position, List<Picture> pics) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pic", pics.get(position).getPicturePath());
		MyDialog dialog = new MyDialog(getActivity(), R.style.Theme_dialog, "删除提示", "确认删除吗？", "确认", "取消", params);
		dialog.setCallfuc(this);
		dialog.show();
	}

	/** Called by WelcomeActivity before it leaves this page for the menu entry in data. */
	public void confirmExit(Map<String, Object> data) {
		if (!isAdded())
			return;
		if (countPendingUploads() > 0) {
			MyDialog dialog = new MyDialog(getActivity(), R.style.Theme_dialog, "退出提示", "签到照片尚未提交，确认退出吗？", "退出", "取消", data);
			dialog.setCallfuc(this);
			dialog.show();
		} else {
			leave(data);
		}
	}

	private void leave(Map<String, Object> data) {
		((WelcomeActivity) getActivity()).fragmentType = -1;
		((WelcomeActivity) getActivity()).navigate((String) data.get("name"), (String) data.get("src"),
				(String) data.get("type"), (String) data.get("id"));
	}

	@Override
	public void recClick(String title, int yesOrNo, Map<String, Object> params) {
		if (yesOrNo != 0)
			return;
		if ("退出提示".equals(title)) {
			leave(params);
		} else if ("删除提示".equals(title)) {
			String path = (String) params.get("pic");
			AppUtils.deleteFileTree(new File(path));
			for (int i = pictures.size() - 1; i >= 0; i--)
				if (path.equals(pictures.get(i).getPicturePath()))
					pictures.remove(i);
			pictureAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 0 || resultCode != android.app.Activity.RESULT_OK)
			return;
		String path = ImageUtils2.watermarkPicture(userSession, InfoReportDir, fileName, "01", getActivity());
		if (path == null)
			return;
		long[] starts = AppUtils.getChunkOffsets(path);
		String name = UUID.randomUUID().toString() + ".png";
		for (int i = 0; starts != null && i < starts.length; i++) {
			Picture p = new Picture();
			p.setPicturePath(path);
			p.setPicturename(name);
			p.setExt("png");
			p.setType("0");
			p.setState("0");
			p.setIsupload("0");
			p.setSize("0");
			p.setStartPos(starts[i]);
			p.setIslast(i == starts.length - 1 ? "1" : "0");
			pictures.add(p);
		}
		pictureAdapter.notifyDataSetChanged();
	}

	/** The photo cells: the camera cell, then one cell per photo (its last chunk). */
	final class PictureGridAdapter extends BaseAdapter {
		final SignInFragment fragment = SignInFragment.this;
		List<Picture> pictures = new ArrayList<Picture>();
		private final Context context;

		PictureGridAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			pictures = new ArrayList<Picture>();
			for (Picture p : fragment.pictures)
				if (!"0".equals(p.getIsupload()) || "1".equals(p.getIslast()))
					pictures.add(p);
			return pictures.size();
		}

		@Override
		public Object getItem(int position) {
			return pictures.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.sign_pic_item, null);
			ImageButton image = (ImageButton) view.findViewById(R.id.ItemImage);
			ImageButton delete = (ImageButton) view.findViewById(R.id.deletebtn);
			Picture p = pictures.get(position);
			if ("0".equals(p.getIsupload())) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				image.setImageBitmap(BitmapFactory.decodeFile(p.getPicturePath(), options));
				delete.setOnClickListener(new DeletePictureClickListener(this, position));
			} else {
				image.setImageResource(R.drawable.photo1);
				delete.setVisibility(View.GONE);
			}
			image.setOnClickListener(new CapturePhotoClickListener(this, p.getIsupload(), position));
			return view;
		}
	}

	/** Today's signs (SIGNLIST), each with a remark that can be shared. */
	final class SignTodayAdapter extends BaseAdapter {
		final SignInFragment fragment = SignInFragment.this;
		ViewHolder holder;
		private final Context context;

		SignTodayAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return signTodayData == null ? 0 : signTodayData.size();
		}

		@Override
		public Object getItem(int position) {
			return signTodayData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.sign_today_item, null);
			holder = new ViewHolder();
			holder.remarkInput = (EditText) view.findViewById(R.id.remark);
			Map<String, Object> row = signTodayData.get(position);
			((TextView) view.findViewById(R.id.time)).setText((String) row.get("SIGNTIME"));
			((TextView) view.findViewById(R.id.result)).setText((String) row.get("RESULTNAME"));
			((TextView) view.findViewById(R.id.purpose)).setText((String) row.get("PURPOSE"));
			view.findViewById(R.id.share).setOnClickListener(new SubmitClickListener(this));
			return view;
		}
	}

	static final class ViewHolder {
		EditText remarkInput;
	}
}
