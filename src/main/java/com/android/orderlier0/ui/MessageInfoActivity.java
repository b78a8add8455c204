/*
 * Shows one notice whose fields arrive as intent extras, reads it aloud through a speech service,
 * takes a join or not-join answer, and lists and opens its attachments. onCreate fills the views
 * from the extras, picks the feedback display from the is_feedback and feedback codes, and then
 * starts one of two requests on worker threads that are given this activity. Those helper threads
 * and listeners reach the activity's private state only through the static accessors near the end
 * of the class. Worker results can be posted back through handler. Attachment rows come from
 * MessageAdapter, and downloaded files are looked up in downloadDir.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppInfoUtil;
import unnamed.AttachmentClickListener2;
import unnamed.AttachmentLoader;
import unnamed.AttachmentToggleListener;
import unnamed.AgreeClickListener;
import unnamed.DialogDismissTask;
import unnamed.DownloadAllListener;
import unnamed.FeedbackChoiceListener;
import unnamed.FileDownloader;
import unnamed.MessageHandler;
import unnamed.MessageUpdateThread;
import unnamed.ReadStatusReceiver;
import unnamed.RejectClickListener;
import unnamed.ShareResultListener;
import unnamed.UpdateDataThread;
import unnamed.VoiceReaderClickListener2;

/**
 * The class implements MyDialog.Receive, so the button pressed in the reason dialog comes back
 * through recClick.
 */
@SuppressLint("NewApi")
public class MessageInfoActivity extends Activity implements MyDialog.Receive{
	/**
	 * Set at the end of onCreate. postPartUpdate posts to it, and getHandler gives the same
	 * instance to other classes.
	 */
	private Handler handler;
	private MessageAdapter adapter = null;
	private TextView feedbackText, titleText;
	private View feedbackLine,titleView = null;
	private ListView downloadList;
	private LinearLayout contentLayout,attachLayout,hiddenListLayout,feedbackLayout,listLayout,bottomLayout;
	private Button attachButton, actionButton,backButton,knowButton;
	private Intent intent;
	/**
	 * partNames and partSizes come from splitting the two strings passed to showAttachments on
	 * ';'. fileNames is only ever set from outside through setFileNames.
	 */
	private String[] partNames, partSizes, fileNames;
	/**
	 * feedback starts as the extra's answer code ("T", "F", "N" or "NO", or anything else) and
	 * goes back to the caller on Back. joinText and notJoinText fall back to default labels when
	 * their extras are null or empty.
	 */
	private String compId, userId, shareId, feedback, feedbackRemark, feedbackChoice,
			isFeedback, notFeedbackRemark, joinText, notJoinText;
	
	private Button joinButton, notJoinButton;
	private RadioGroup feedbackGroup;
	private RadioButton joinRadio,notJoinRadio;
	private ProgressBar progressBar;
	/**
	 * Stays null until setProgressDialog is called. startDownload calls show on it without a
	 * check, so it must be set before any download starts.
	 */
	private CustomProgressDialog progressDialog = null;
	/**
	 * Evaluated once when the activity object is built: the external storage root plus
	 * "/WqsaDownLoad/". openFile and buildOpenIntent look files up here by bare name.
	 */
	private String downloadDir = Environment.getExternalStorageDirectory()
			+"/" + "WqsaDownLoad/";
	
    private StringBuilder builder = null;
    private TextView questionText;
    
    /**
     * Plain int slot that is read and written only through getState and setState. This class gives
     * its values no meaning.
     */
    private int state =0;
    /**
     * Built with this activity when the object is constructed. It is registered in onCreate for
     * the two reader actions and unregistered in onDestroy.
     */
    private BroadcastReceiver statusReceiver=new ReadStatusReceiver(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messageinfo_new);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		
		intent = this.getIntent(); // 获取已有的intent对象
		compId = intent.getStringExtra("compId");
		userId = intent.getStringExtra("userId");
		shareId = intent.getStringExtra("shareId");
		String title = intent.getStringExtra("title");
		String creattime = intent.getStringExtra("creattime");
		String author = intent.getStringExtra("author");
		String content = intent.getStringExtra("content");
		String exptime = intent.getStringExtra("exptime");
		String type = intent.getStringExtra("type");
		String isreaded = intent.getStringExtra("isreaded");
		
		// Speech text with each field's label on its own line, followed by its value. String
		// concatenation turns a missing extra into the word "null" in the text.
		String messageText = "标题"
		        + "\n" + title
		        + "\n" + "发布时间"
		        + "\n" + creattime
		        + "\n" + "发布人"
		        + "\n" + author
		        + "\n" + "类型"
		        + "\n" + type
		        + "\n" + "内容"
		        + "\n" + content;
		// The service is addressed only by the action name getTtsService, and onDestroy stops it
		// with the same action. The "flag" value of 1 is passed along as given.
		Intent ttsIntent = new Intent("getTtsService");
		ttsIntent.putExtra("text", messageText);
        ttsIntent.putExtra("flag", 1);
        startService(ttsIntent);
		
		isFeedback = intent.getStringExtra("is_feedback");
		feedback = intent.getStringExtra("feedback");
		notFeedbackRemark = intent.getStringExtra("not_feedback_remark");
		joinText = intent.getStringExtra("Exp_Flag1");
		notJoinText = intent.getStringExtra("Exp_Flag2");
		titleView=findViewById(R.id.title_view);
		titleText=(TextView)titleView.findViewById(R.id.title_text);
		knowButton=(Button)titleView.findViewById(R.id.btn_next);
		backButton=(Button)titleView.findViewById(R.id.btn_back);
		backButton.setText("通知公告详情");
		// The back button's text doubles as the page title. Its clicks go to ShareResultListener.
		backButton.setOnClickListener(new ShareResultListener(this));
		// The right-hand title button is hidden in the layout by default. Here it is shown and
		// labelled for reading aloud.
		knowButton.setVisibility(View.VISIBLE);
		knowButton.setText("朗诵");
		knowButton.setOnClickListener(new VoiceReaderClickListener2(this));
		// 注册广播接收者
        IntentFilter filter=new IntentFilter();
        filter.addAction("action.readersend");
        filter.addAction("action.refreshProgress");
        // The unregister call in onDestroy needs this registration to have happened, otherwise
        // that call throws IllegalArgumentException.
        this.registerReceiver(statusReceiver, filter);
        
		TextView infotitle = (TextView) findViewById(R.id.infotitle);
		TextView creattimeView = (TextView) findViewById(R.id.creattime);
		TextView authorView = (TextView) findViewById(R.id.author);
		TextView contentView =(TextView)findViewById(R.id.content);
		TextView exptimeView = (TextView) findViewById(R.id.exptime);
		TextView typeView = (TextView) findViewById(R.id.type);
		attachButton = (Button) findViewById(R.id.btn_fujian);
		actionButton = (Button) findViewById(R.id.btn1);
		progressBar = (ProgressBar) findViewById(R.id.buffering);
		feedbackLine = findViewById(R.id.feedback_line);
		
		listLayout = (LinearLayout) findViewById(R.id.linnerlist);
		contentLayout = (LinearLayout) findViewById(R.id.layout);
		attachLayout = (LinearLayout) findViewById(R.id.linner1);
		hiddenListLayout = (LinearLayout) findViewById(R.id.linnerlist1);
		feedbackLayout = (LinearLayout) findViewById(R.id.isfeedback_linear);
		bottomLayout=(LinearLayout)findViewById(R.id.bottomlayout);

		joinButton = (Button) findViewById(R.id.join);
		notJoinButton = (Button) findViewById(R.id.notjoin);

		feedbackText = (TextView) findViewById(R.id.feedback);
		feedbackGroup = (RadioGroup)findViewById(R.id.myRadioGroup);
		joinRadio = (RadioButton)findViewById(R.id.myRadioButton1);
		notJoinRadio = (RadioButton)findViewById(R.id.myRadioButton2);
		questionText = (TextView) findViewById(R.id.text);

		// The second attachment list starts collapsed.
		hiddenListLayout.setVisibility(View.GONE);
		// A null or empty label leaves the layout's own texts alone and only stores the default,
		// so later strings (such as the "F" text below) can use it. A custom label replaces the
		// radio, question and button texts. For example, Exp_Flag1 "X" makes the question "是否X".
		if (joinText == null || "".equals(joinText)) {
			joinText = "参加";
		} else {
			joinRadio.setText("  " + joinText);
			questionText.setText("是否" + joinText);
			joinButton.setText(joinText);
		}
		if (notJoinText == null || "".equals(notJoinText)) {
			notJoinText = "不参加";
		} else {
			notJoinRadio.setText("  " + notJoinText);
			notJoinButton.setText(notJoinText);
		}
		// Only is_feedback "T" shows the feedback area. Inside it, "NO" or "N" shows the
		// not-answered text and keeps the bottom answer bar visible. "F" shows the decline text,
		// "T" shows the join label, and any other value shows not-answered but hides the bar. So
		// only the N/NO case leaves the bar in view, and the radio group is hidden in every
		// branch.
		if ("T".equals(isFeedback)) {
			feedbackLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			if ("NO".equals(feedback) || "N".equals(feedback)) {
				feedbackText.setVisibility(View.VISIBLE);
				feedbackGroup.setVisibility(View.GONE);
				feedbackText.setText("未反馈");
				bottomLayout.setVisibility(View.VISIBLE);
			} else if ("F".equals(feedback)) {
				feedbackText.setVisibility(View.VISIBLE);
				feedbackGroup.setVisibility(View.GONE);
				// The text is built from "不" plus joinText, not from notJoinText. With the default
				// label and a remark of "busy", it reads "不参加(busy)".
				feedbackText.setText("不" + joinText + "(" + notFeedbackRemark
						+ ")");
				bottomLayout.setVisibility(View.GONE);
			} else if ("T".equals(feedback)) {
				feedbackText.setVisibility(View.VISIBLE);
				feedbackGroup.setVisibility(View.GONE);
				feedbackText.setText(joinText);
				bottomLayout.setVisibility(View.GONE);
			} else {
				feedbackText.setVisibility(View.VISIBLE);
				feedbackGroup.setVisibility(View.GONE);
				feedbackText.setText("未反馈");
				bottomLayout.setVisibility(View.GONE);
			}
		} else {
			feedbackLayout.setVisibility(View.GONE);
			feedbackLine.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}

		joinButton.setOnClickListener(new AgreeClickListener(this));
		notJoinButton.setOnClickListener(new RejectClickListener(this));
		
		feedbackGroup.setOnCheckedChangeListener(new FeedbackChoiceListener(this));

		// Each label view already holds its caption from the layout, so the value is appended to
		// that caption rather than replacing it.
		infotitle.setText(infotitle.getText().toString() + title);
		creattimeView.setText(creattimeView.getText().toString() + creattime);
		authorView.setText(authorView.getText().toString() + author);
		contentView.setText(contentView.getText().toString() + content);
		exptimeView.setText(exptimeView.getText().toString() + exptime);
		typeView.setText(typeView.getText().toString() + type);
		actionButton.setOnClickListener(new DownloadAllListener(this));
		
		// isreaded "F" sends the proc_update_message_reader_client procedure with shareId and
		// userId on a MessageUpdateThread. Any other value, including null, requests the message
		// record by upinfoId through requestMessage. Only one of the two requests is started per
		// launch.
		if ("F".equals(isreaded)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("sqlType", "proc");
            map.put("sqlKey", "proc_update_message_reader_client");
            map.put("shareId", shareId);
            map.put("userId", userId);
            String mapstr = JsonTool.maptojson(map);
            new MessageUpdateThread(this, mapstr).start();
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("sqlType", "sql");
            map.put("sqlKey", "sql_get_message_or_share_client");
            map.put("upinfoId", shareId);
            String mapstr = JsonTool.maptojson(map);
            requestMessage(this, mapstr); 
        }
		// Assigned after both possible worker threads have been started above.
		handler = new MessageHandler(this);
	}
	/**
	 * Feedback from the buttons passes what 0, while the reason dialog in recClick passes 1.
	 * UpdateDataThread posts its result with that what.
	 */
	public static void submitFeedback(MessageInfoActivity context,
			String choice, String remark) {
		context.postFeedback(choice, remark, 0);
	}

	/**
	 * Builds the sql_message_info_feedback_client request from shareId, userId and compId plus the
	 * caller's choice code and remark, then runs it on an UpdateDataThread. Nothing here changes
	 * feedback or the views; that is left to whoever handles the posted result.
	 */
	private void postFeedback(String choice, String remark, int what) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sqlType", "sql");
		params.put("sqlKey", "sql_message_info_feedback_client");
		params.put("msgId", shareId);
		params.put("userId", userId);
		params.put("companyId", compId);
		params.put("is_feedback", choice);
		params.put("not_feedback_remark", remark);
		String jsonString = JsonTool.maptojson(params);
		new UpdateDataThread(this, jsonString, what).start();
	}
	/**
	 * Static entry so that classes outside this one can start the message request for a given
	 * activity. It only forwards to fetchMessage.
	 */
	public static void requestMessage(MessageInfoActivity context,
			String jsonString) {
		context.fetchMessage(jsonString);
	}

	/**
	 * The request runs on an AttachmentLoader thread given this activity. Nothing is returned
	 * here, so results must come back through that thread.
	 */
	private void fetchMessage(String jsonString) {
        new AttachmentLoader(this, jsonString).start();
    }

	/**
	 * 下载文件
	 * 
	 * @param url
	 * @param currentFileName
	 * @param id
	 */
	public final void startDownload(String url, String currentFileName,int id) {

		// Throws NullPointerException if setProgressDialog has not been called yet. The dialog is
		// shown before the FileDownloader thread starts, and id is handed through to that thread
		// unchanged.
		progressDialog.show();

		new FileDownloader(this, url, currentFileName,id).start();
	}
	
	/**
	 * Queues a DialogDismissTask for this url and id on handler instead of running it on the
	 * calling thread.
	 */
	public final void postPartUpdate(String download_url, int id) {
        handler.post(new DialogDismissTask(this, download_url, id));
    }
	
	public final void openFile(String filename0) {
        // Every '/' and '\' is removed, so only a bare name is joined to downloadDir. For example,
        // "a/b\c.pdf" becomes "abc.pdf".
        String filename = filename0.replace("\\", "").replace("/", "");
        // If the file is absent, nothing happens and no message is shown.
        if (new File(downloadDir + filename).exists()) {
            try {
                String str1 = "savename=";
                String str = str1 + filename;
                String str3 = "extName=";
                String start = filename.substring(filename.lastIndexOf(".") + 1);
                String str2 = str3 + start;
                Intent intent = buildOpenIntent(downloadDir + filename);
                if (intent != null) {
                    startActivity(intent);
                }
            } catch (Exception e) {
            	Toast toast = Toast.makeText(this,
                        "请检查是否安装打开文件的工具！ ",
                        Toast.LENGTH_SHORT);
            	toast.setGravity(Gravity.CENTER, 0, 0);
            	toast.show();
            }
        }
    }

	private static Intent buildOpenIntent(String filepath) {
        Intent result = null;
        File file = new File(filepath);
        if (!file.exists()) {
            return null;
        }
        // Keeps the dot and lower-cases the extension, so "Report.PDF" gives ".pdf". mimeTable
        // keys must be written the same way to match. A name with no dot gives an empty key.
        int dot = file.getName().lastIndexOf(".");
        String binkey = dot < 0 ? "" : file.getName().substring(
                dot, file.getName().length())
                .toLowerCase();
        System.out.println("end---->" + binkey);
        String type = "*/*";
        result = new Intent("android.intent.action.VIEW");
        result.addCategory("android.intent.category.DEFAULT");
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The table is scanned in order and the first matching row wins, so a duplicate key later
        // in the table is never used.
        if (!"".equals(binkey)) {
            for (int i = 0; i < AppInfoUtil.MIME_TABLE.length; i++) {
                if (binkey.equals(AppInfoUtil.MIME_TABLE[i][0])) {
                    type = AppInfoUtil.MIME_TABLE[i][1];
                    break;
                }
            }
        }
        result.setDataAndType(Uri.fromFile(new File(filepath)), type);
        System.out.println("type>>>>>>>>>>>>>>>>>" + type);
        return result;
    }
	
	/**
	 * str[0] holds the attachment names and str[1] their sizes, each joined with ';'. For example,
	 * {"a.doc;b.pdf", "12K;3M"} gives two rows, while "" splits to one empty name and so one blank
	 * row. The first list area and attachButton are hidden and the attachment area is shown, but
	 * attachButton still gets its toggle listener.
	 */
	public final void showAttachments(String[] str) {
        listLayout.setVisibility(View.GONE);
        attachButton.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        attachLayout.setVisibility(View.VISIBLE);
        attachButton.setOnClickListener(new AttachmentToggleListener(this));
        MessageAdapter adapter;
              
        partNames = str[0].split(";");
        partSizes = str[1].split(";");
        for (int i = 0; i < partNames.length; i++) {
            System.out.println("parts_name" + i + partNames[i]);
        }
        // Rows show names only. partSizes is kept for getPartSizes.
        adapter = new MessageAdapter(this, partNames, partSizes);
        downloadList = (ListView) findViewById(R.id.download);
        downloadList.setAdapter(adapter);
        // Must run after setAdapter, because the height is measured from the adapter's rows.
        fixListHeight(downloadList);
    }

    // 按所有子项的高度设置ListView的高度
    private static void fixListHeight(ListView listViews) {
        // Each row is inflated fresh, measured with no constraint and given 10 px extra, then the
        // dividers between rows are added. For example, three 40 px rows with 1 px dividers give 3
        // × 50 + 2 × 1 = 152. Without an adapter the height is left unchanged, and an empty
        // adapter gives 0.
        ListAdapter listAdapter = listViews.getAdapter();
        int totalHeight = 0;
        if (listAdapter != null) {
            for (int index = 0; index < listAdapter.getCount(); ++index) {
                View itemView = listAdapter.getView(index, null, listViews);
                itemView.measure(0, 0);
                totalHeight += itemView.getMeasuredHeight() + 10;
            }
            ViewGroup.LayoutParams layoutParams = listViews
                    .getLayoutParams();
            layoutParams.height = totalHeight
                    + (listViews.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            listViews.setLayoutParams(layoutParams);
        }
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes with RESULT_OK and returns shareId, feedback and the decline
		// reason. The last two are whatever setFeedback and recClick last stored, or the original
		// extras if nothing changed them.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			//返回
            Intent resultIntent=new Intent();
            resultIntent.putExtra("shareId",shareId);
            resultIntent.putExtra("feedback",feedback);
            resultIntent.putExtra("no_feed_reason",notFeedbackRemark);
            setResult(RESULT_OK,resultIntent);
            finish();
	        return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Stops the speech service started in onCreate and unregisters statusReceiver before the base
	 * class tears down.
	 */
	@Override
	protected void onDestroy() {
		// 停止朗读服务
		this.stopService(new Intent("getTtsService"));
		// 注销广播接收者
		this.unregisterReceiver(this.statusReceiver);
		super.onDestroy();
	}

	/**
	 * The static accessors below give other classes access to private state. They return the very
	 * views, arrays and dialog this activity holds, so changes made through them affect this
	 * screen directly.
	 */
	public static Handler getHandler(MessageInfoActivity context) {
        return context.handler;
    }

	public static String getShareId(MessageInfoActivity context) {
        return context.shareId;
    }

	/**
	 * The array is stored as passed, with no copy made.
	 */
	public static void setFileNames(MessageInfoActivity context,
            String[] fileNames) {
        context.fileNames = fileNames;
    }

	public static String[]getFileNames(MessageInfoActivity context) {
        return context.fileNames;
    }

	public static void setProgressDialog(MessageInfoActivity context,
            CustomProgressDialog cpd) {
        context.progressDialog = cpd;
    }

	  public static CustomProgressDialog getProgressDialog(MessageInfoActivity context) {
         return context.progressDialog;
     }

    public static ProgressBar getProgressBar(MessageInfoActivity context) {
        return context.progressBar;
    }

    public static Button getAttachButton(MessageInfoActivity context) {
        return context.attachButton;
    }

    public static LinearLayout getContentLayout(MessageInfoActivity context) {
        return context.contentLayout;
    }

    public static LinearLayout getAttachLayout(MessageInfoActivity context) {
        return context.attachLayout;
    }

    public static LinearLayout getHiddenListLayout(MessageInfoActivity context) {
        return context.hiddenListLayout;
    }

    public static LinearLayout getBottomLayout(MessageInfoActivity context) {
        return context.bottomLayout;
    }
    public static String getDownloadDir(MessageInfoActivity context){
    	return context.downloadDir;
    }
    
    public static String[] getPartSizes(MessageInfoActivity context){
    	return context.partSizes;
    }
    
    public static Button getKnowButton(MessageInfoActivity context){
    	return context.knowButton;
    }
    public static void setFeedbackChoice(MessageInfoActivity context,String feedbackChoice1){
    	context.feedbackChoice=feedbackChoice1;
    }
    public static void setFeedbackRemark(MessageInfoActivity context,String feedbackRemark1){
    	context.feedbackRemark=feedbackRemark1;
    }
    public static void setFeedback(MessageInfoActivity context,String feedback1){
    	context.feedback=feedback1;
    }
    public static String getFeedbackChoice(MessageInfoActivity context){
    	return context.feedbackChoice;
    }
    public static String getFeedbackRemark(MessageInfoActivity context){
    	return context.feedbackRemark;
    }
    public static String getFeedback(MessageInfoActivity context){
    	return context.feedback;
    }
    public static String getNotFeedbackRemark(MessageInfoActivity context){
    	return context.notFeedbackRemark;
    }
	public static String getJoinText(MessageInfoActivity context){
    	return context.joinText;
    }
	public static RadioGroup getFeedbackGroup(MessageInfoActivity context){
    	return context.feedbackGroup;
    }
	public static TextView getFeedbackText(MessageInfoActivity context){
    	return context.feedbackText;
    }
	/**
	 * Sets the state slot, which is read only through getState.
	 */
	public static void setState(MessageInfoActivity context,int state){
		context.state=state;
	}
	public static int getState(MessageInfoActivity context){
		return context.state;
	}

	/**
	 * Called by MyDialog with the pressed button index. Button 0 with a non-empty "edit" entry
	 * submits decline code "F" with that text as what 1 and keeps the text as the reason returned
	 * on Back. An empty entry only shows a toast asking for the reason, and any other button
	 * unchecks the not-join radio.
	 */
	@Override
	public void recClick(String diatag, int button, Map<String, Object> map) {
		if(button==0){
			String edit=(map.get("edit")).toString();
			if(edit==null||"".equals(edit)){
				Toast.makeText(this,"请输入不参加原因", Toast.LENGTH_SHORT).show();
			}else{
				postFeedback("F", edit, 1);
				notFeedbackRemark=edit;
			}
		}else{
			notJoinRadio.setChecked(false);
		}
	
		
	}
	/**
	 * Rows show only names[position], while sizes is kept for getSizes. Each getView call sets a
	 * new AttachmentClickListener2 with this adapter and the position, so a reused row view always
	 * points at the row it currently shows.
	 */
	public static final class MessageAdapter extends BaseAdapter {
        private String[] names, sizes;
        private MessageInfoActivity outer = null;

        public static MessageInfoActivity getActivity(MessageAdapter adapter) {
            return adapter.getOuterActivity();
        }

        public static String[] getSizes(MessageAdapter adapter) {
            return adapter.sizes;
        }

        public static String[] getNames(MessageAdapter adapter) {
            return adapter.names;
        }

        public MessageAdapter(MessageInfoActivity context,
                String[] names1, String[] sizes1) {
            outer = context;
            names = names1;
            sizes = sizes1;
        }

        @Override
        public final int getCount() {
            // names must be non-null, and its length is the row count, so sizes is not checked
            // against it.
            return names.length;
        }

        @Override
        public final Object getItem(int position) {
            return names[position];
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView,
                ViewGroup parent) {
            // The row is inflated with no parent, so layout parameters on the row root are not
            // applied.
            if (null == convertView) {
                final LayoutInflater layoutInflater = (LayoutInflater) outer
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.download_new, null);
            }
            LinearLayout downloadLayout = (LinearLayout) convertView
                    .findViewById(R.id.linearLayout_item);
            final TextView nameAndSize = (TextView) convertView
                    .findViewById(R.id.text);
            nameAndSize.setText(names[position]);
            downloadLayout
                    .setOnClickListener(new AttachmentClickListener2(this, position));
            return convertView;

        }

        private MessageInfoActivity getOuterActivity() {
            return outer;
        }

    }
}
