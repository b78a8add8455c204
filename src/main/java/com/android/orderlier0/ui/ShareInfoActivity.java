package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.AppInfoUtil;
import unnamed.AttachmentDownloadClickListener;
import unnamed.AttachmentItemClickListener;
import unnamed.DownloadFileThread;
import unnamed.LoadAttachmentsThread;
import unnamed.LoadReviewInfoThread;
import unnamed.LoadShareExamInfoThread;
import unnamed.OpenReportClickListener;
import unnamed.PraiseClickListener;
import unnamed.ReplyTextWatcher;
import unnamed.ShareCommentClickListener;
import unnamed.ShareInfoDismissRunnable;
import unnamed.ShareInfoFinishClickListener;
import unnamed.ShareInfoMessageHandler;
import unnamed.ShareInfoReceiver;
import unnamed.ShowViewClickListener;
import unnamed.ToggleAttachmentClickListener;
import unnamed.UpdateDataThread2;
import unnamed.UpdateDataThread3;
import unnamed.UploadReviewThread;
import unnamed.VoiceReaderClickListener3;

/**
 * 知识共享详情: a share opened from ShareInfoFragment, read aloud, its attachments, praises and
 * replies, and its exam (answered or looked back at).
 */
public class ShareInfoActivity extends Activity {
	private Handler handler;
	private String compId, userId, shareId;
	/** The exam of the share as sql_getshareexaminfo_client answers it (VIEW_ID, MODEL_ID, ...). */
	private String creatTime, author, answerFlag = "N", type, expTime, extraInfo, extraTitle, contentText;
	private String myReviewId, draftText, replyTarget, replyParent;
	private int replyPosition = 0;
	private int selfIndex = -1;
	private String[] attachments, fileUrls;
	public List<Map<String, Object>> praises = new ArrayList<Map<String, Object>>();
	public List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
	private Button nextButton, attachButton, answerButton, sendButton;
	private LinearLayout contentLayout, attachLayout, hiddenLayout, sendLayout, replyLayout;
	private ProgressBar buffering;
	private CheckBox goodCheck;
	private EditText reviewEdit;
	private TextView praiseNames;
	private AppDatabaseHelper helper;
	private CustomProgressDialog progressDialog;
	/** Keeps the trailing slash, because file names are appended to it directly. */
	private String downloadDir = Environment.getExternalStorageDirectory() + "/WqsaDownLoad/";
	private BroadcastReceiver readerReceiver = new ShareInfoReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareinfo);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		handler = new ShareInfoMessageHandler(this);
		helper = new AppDatabaseHelper(this);
		Intent intent = getIntent();
		compId = intent.getStringExtra("compId");
		userId = intent.getStringExtra("userId");
		shareId = intent.getStringExtra("shareId");
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		Intent ttsIntent = new Intent("getTtsService");
		ttsIntent.putExtra("text", "标题\n" + title + "\n内容\n" + content);
		ttsIntent.putExtra("flag", 1);
		startService(ttsIntent);

		View titleView = findViewById(R.id.title_view);
		Button backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setText("知识共享详情");
		backButton.setOnClickListener(new ShareInfoFinishClickListener(this));
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		nextButton.setText("朗诵");
		nextButton.setOnClickListener(new VoiceReaderClickListener3(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.readersend");
		filter.addAction("action.refreshProgress");
		registerReceiver(readerReceiver, filter);

		((TextView) findViewById(R.id.infotitle)).setText(title);
		((TextView) findViewById(R.id.author)).setText(intent.getStringExtra("author"));
		((TextView) findViewById(R.id.creattime)).setText(intent.getStringExtra("creattime"));
		((TextView) findViewById(R.id.content)).setText(content);
		buffering = (ProgressBar) findViewById(R.id.buffering);
		attachButton = (Button) findViewById(R.id.btn_fujian);
		contentLayout = (LinearLayout) findViewById(R.id.layout);
		attachLayout = (LinearLayout) findViewById(R.id.linner1);
		hiddenLayout = (LinearLayout) findViewById(R.id.linnerlist1);
		findViewById(R.id.btn1).setOnClickListener(new AttachmentDownloadClickListener(this));
		answerButton = (Button) findViewById(R.id.btn_answer);
		answerButton.setOnClickListener(new OpenReportClickListener(this));
		goodCheck = (CheckBox) findViewById(R.id.good);
		goodCheck.setOnClickListener(new PraiseClickListener(this));
		praiseNames = (TextView) findViewById(R.id.praisenames);
		replyLayout = (LinearLayout) findViewById(R.id.replay);
		sendLayout = (LinearLayout) findViewById(R.id.sendreviewlayout);
		reviewEdit = (EditText) findViewById(R.id.reviewcontent_edit);
		reviewEdit.addTextChangedListener(new ReplyTextWatcher(this));
		sendButton = (Button) findViewById(R.id.sendreivew_btn);
		sendButton.setOnClickListener(new ShareCommentClickListener(this));
		findViewById(R.id.comment).setOnClickListener(new ShowViewClickListener(this));

		// An unread share is first marked read; the handler then asks for its attachments.
		if ("F".equals(intent.getStringExtra("isreaded"))) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("sqlType", "proc");
			map.put("sqlKey", "proc_update_share_reader_client");
			map.put("shareId", shareId);
			map.put("userId", userId);
			new UpdateDataThread3(this, JsonTool.maptojson(map)).start();
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("sqlType", "sql");
			map.put("sqlKey", "sql_get_message_or_share_client");
			map.put("upinfoId", shareId);
			requestDetail(this, JsonTool.maptojson(map));
		}
		new LoadReviewInfoThread(this, shareId).start();
		new LoadShareExamInfoThread(this, userId, shareId).start();
	}

	@Override
	protected void onDestroy() {
		stopService(new Intent("getTtsService"));
		unregisterReceiver(readerReceiver);
		super.onDestroy();
	}

	public static void requestDetail(ShareInfoActivity activity, String json) {
		new LoadAttachmentsThread(activity, json).start();
	}

	public static void submitPraise(ShareInfoActivity activity, String json) {
		new UpdateDataThread2(activity, json).start();
	}

	public static void submitReply(ShareInfoActivity activity, String content) {
		new UploadReviewThread(activity, content).start();
	}

	/** Downloads one attachment (position) or, with -1, one of all; the handler hears the outcome. */
	public final void submitAnswer(String url, String fileName, int position) {
		progressDialog.show();
		new DownloadFileThread(this, url, fileName, position).start();
	}

	public final void postUpdate(String message, int position) {
		handler.post(new ShareInfoDismissRunnable(this, message, position));
	}

	/** Opens a downloaded attachment (its server path, flattened as it was saved) in a viewer. */
	public final void openAttachment(String path) {
		File file = new File(downloadDir + path.replace("\\", "").replace("/", ""));
		if (file.exists()) {
			int dot = file.getName().lastIndexOf(".");
			String ext = dot < 0 ? "" : file.getName().substring(dot).toLowerCase();
			String mime = "*/*";
			for (int i = 0; i < AppInfoUtil.MIME_TABLE.length; i++) {
				if (ext.equals(AppInfoUtil.MIME_TABLE[i][0])) {
					mime = AppInfoUtil.MIME_TABLE[i][1];
				}
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent.setDataAndType(Uri.fromFile(file), mime));
		}
	}

	/** str[0]: the attachments' names, str[1]: their paths, each ";"-separated. */
	public final void showAttachments(String[] str) {
		attachButton.setVisibility(View.VISIBLE);
		attachButton.setOnClickListener(new ToggleAttachmentClickListener(this));
		fileUrls = str[1].split(";");
		((ListView) findViewById(R.id.download)).setAdapter(new AttachmentAdapter(this, str[0].split(";"), fileUrls));
	}

	/** Reviews of the share: REVIEWSCORE 100 is a praise, the others are replies. */
	public static void onReviewsLoaded(ShareInfoActivity activity, List<Map<String, Object>> rows) {
		activity.praises = new ArrayList<Map<String, Object>>();
		activity.replies = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			if (Double.parseDouble(String.valueOf(row.get("REVIEWSCORE"))) == 100) {
				activity.praises.add(row);
				if (activity.userId.equals(row.get("USERID"))) {
					activity.myReviewId = (String) row.get("REVIEWID");
					activity.goodCheck.setChecked(true);
					activity.goodCheck.setText(" 取消");
				}
			} else {
				activity.replies.add(row);
			}
		}
		refreshPraiseView(activity);
		refreshReplies(activity);
	}

	public static void refreshPraiseView(ShareInfoActivity activity) {
		StringBuilder names = new StringBuilder();
		activity.selfIndex = -1;
		for (int i = 0; i < activity.praises.size(); i++) {
			if (activity.userId.equals(activity.praises.get(i).get("USERID"))) {
				activity.selfIndex = i;
			}
			names.append(i == 0 ? "" : "、").append(activity.praises.get(i).get("REVIEWNAME"));
		}
		activity.praiseNames.setText(names);
	}

	public static void refreshReplies(ShareInfoActivity activity) {
		activity.replyLayout.removeAllViews();
		for (Map<String, Object> reply : activity.replies) {
			TextView text = new TextView(activity);
			text.setText(reply.get("REVIEWNAME") + "：" + reply.get("REVIEWCONTENT"));
			activity.replyLayout.addView(text);
		}
		activity.findViewById(R.id.noreplay).setVisibility(activity.replies.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public static Handler getHandler(ShareInfoActivity a) { return a.handler; }
	public static String getCompId(ShareInfoActivity a) { return a.compId; }
	public static String getUserId(ShareInfoActivity a) { return a.userId; }
	public static String getShareId(ShareInfoActivity a) { return a.shareId; }
	public static AppDatabaseHelper getHelper(ShareInfoActivity a) { return a.helper; }
	public static String getDownloadDir(ShareInfoActivity a) { return a.downloadDir; }
	public static CustomProgressDialog getProgressDialog(ShareInfoActivity a) { return a.progressDialog; }
	public static void setProgressDialog(ShareInfoActivity a, CustomProgressDialog d) { a.progressDialog = d; }
	public static String[] getAttachments(ShareInfoActivity a) { return a.attachments; }
	public static void setAttachments(ShareInfoActivity a, String[] s) { a.attachments = s; }
	public static String[] getFileUrls(ShareInfoActivity a) { return a.fileUrls; }
	public static String getReplyTarget(ShareInfoActivity a) { return a.replyTarget; }
	public static void setReplyTarget(ShareInfoActivity a, String s) { a.replyTarget = s; }
	public static String getReplyParent(ShareInfoActivity a) { return a.replyParent; }
	public static void setReplyParent(ShareInfoActivity a, String s) { a.replyParent = s; }
	public static int getReplyPosition(ShareInfoActivity a) { return a.replyPosition; }
	public static void setReplyPosition(ShareInfoActivity a, int i) { a.replyPosition = i; }
	public static Button getNextButton(ShareInfoActivity a) { return a.nextButton; }
	public static ProgressBar getBuffering(ShareInfoActivity a) { return a.buffering; }
	public static Button getAttachButton(ShareInfoActivity a) { return a.attachButton; }
	public static LinearLayout getContentLayout(ShareInfoActivity a) { return a.contentLayout; }
	public static LinearLayout getAttachLayout(ShareInfoActivity a) { return a.attachLayout; }
	public static LinearLayout getHiddenLayout(ShareInfoActivity a) { return a.hiddenLayout; }
	public static LinearLayout getSendLayout(ShareInfoActivity a) { return a.sendLayout; }
	public static EditText getReviewEdit(ShareInfoActivity a) { return a.reviewEdit; }
	public static Button getSendButton(ShareInfoActivity a) { return a.sendButton; }
	public static String getDraftText(ShareInfoActivity a) { return a.draftText; }
	public static void setDraftText(ShareInfoActivity a, String s) { a.draftText = s; }
	public static CheckBox getGoodCheck(ShareInfoActivity a) { return a.goodCheck; }
	public static String getMyReviewId(ShareInfoActivity a) { return a.myReviewId; }
	public static void setMyReviewId(ShareInfoActivity a, String s) { a.myReviewId = s; }
	public static int getSelfIndex(ShareInfoActivity a) { return a.selfIndex; }
	public static Button getAnswerButton(ShareInfoActivity a) { return a.answerButton; }
	public static String getAnswerFlag(ShareInfoActivity a) { return a.answerFlag; }
	public static void setAnswerFlag(ShareInfoActivity a, String s) { a.answerFlag = s; }
	public static String getCreatTime(ShareInfoActivity a) { return a.creatTime; }
	public static void setCreatTime(ShareInfoActivity a, String s) { a.creatTime = s; }
	public static String getAuthor(ShareInfoActivity a) { return a.author; }
	public static void setAuthor(ShareInfoActivity a, String s) { a.author = s; }
	public static String getType(ShareInfoActivity a) { return a.type; }
	public static void setType(ShareInfoActivity a, String s) { a.type = s; }
	public static String getExpTime(ShareInfoActivity a) { return a.expTime; }
	public static void setExpTime(ShareInfoActivity a, String s) { a.expTime = s; }
	public static String getExtraInfo(ShareInfoActivity a) { return a.extraInfo; }
	public static void setExtraInfo(ShareInfoActivity a, String s) { a.extraInfo = s; }
	public static String getExtraTitle(ShareInfoActivity a) { return a.extraTitle; }
	public static void setExtraTitle(ShareInfoActivity a, String s) { a.extraTitle = s; }
	public static String getContentText(ShareInfoActivity a) { return a.contentText; }
	public static void setContentText(ShareInfoActivity a, String s) { a.contentText = s; }

	/** One row per attachment; a tap opens it, or downloads it first. */
	public static final class AttachmentAdapter extends BaseAdapter {
		private final ShareInfoActivity owner;
		private final String[] names, paths;

		public AttachmentAdapter(ShareInfoActivity owner, String[] names, String[] paths) {
			this.owner = owner;
			this.names = names;
			this.paths = paths;
		}

		public static ShareInfoActivity getOwner(AttachmentAdapter a) { return a.owner; }
		public static String[] getNames(AttachmentAdapter a) { return a.names; }
		public static String[] getPaths(AttachmentAdapter a) { return a.paths; }

		public int getCount() {
			return names.length;
		}

		public Object getItem(int position) {
			return names[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(owner).inflate(R.layout.download_new, null);
			}
			((TextView) convertView.findViewById(R.id.text)).setText(names[position]);
			convertView.findViewById(R.id.linearLayout_item).setOnClickListener(new AttachmentItemClickListener(this, position));
			return convertView;
		}
	}
}
