/*
 * The about/help screen. It shows the app version and a tappable website view, and builds a table
 * with one row per menuItems entry, each row clicked through HelpMenuClickListener with its label.
 * The "newversions" extra (default 1) controls the badge on the row matching the first item: 0
 * shows it. startVersionCheck starts VersionCheckThread, and sendHandlerMessage and
 * postUpdateCheck go through the UpdateHandler. When recClick gets id "应用更新" with value 0, it
 * shows the download dialog and starts ApkDownloadThread on the base URL plus updateSuffix.
 * installApk opens wqsa.apk from external storage with the package installer.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.SlipButton;

import java.io.File;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppInfoUtil;
import unnamed.UpdateHandler;
import unnamed.HelpCloseListener;
import unnamed.ProtocolClickListener;
import unnamed.HelpMenuClickListener;
import unnamed.VersionCheckThread;
import unnamed.ApkDownloadThread;
import unnamed.UpdateCheckRunnable;

public class HelpActivity extends Activity implements MyDialog.Receive{
  private TextView titleText;
  private Button nextButton;
  private Button backButton;
  private View titleView = null;
  /**
   * Defaults to 1 and is replaced from the Intent in onCreate. It must be set before
   * buildHelpTable reads it.
   */
  private int newVersionFlag = 1;
  private LinearLayout mainLayout;
  private TextView versionText;
  private TextView websiteText;
  public long fileLength;
  private static final String[] menuItems = new String[] { "版本检测","产品帮助","意见反馈"};
  private TableLayout helpTable;
  private LinearLayout.LayoutParams rowParams;
  private ProgressDialog progressDialog = null;
  private TextView downloadMessage;
  /**
   * Set through setUpdateSuffix and appended to AppInfoUtil.getBaseUrl() in recClick.
   */
  private String updateSuffix = "";
  public int downloadedBytes;
  private Handler handler = new UpdateHandler(this);
  private CustomDialog downloadDialog;

  /**
   * Returns the shared static array itself, so changing an element alters the labels and the
   * menuItems[0] check.
   */
  public static String[] getMenuItems() {
    return menuItems;
  }

  public static void setUpdateSuffix(HelpActivity ins, String suffix) {
    ins.updateSuffix = suffix;
  }

  public static ProgressDialog getProgressDialog(HelpActivity ins) {
    return ins.progressDialog;
  }

  public static void setProgressDialog(HelpActivity ins, ProgressDialog dialog) {
    ins.progressDialog = dialog;
  }

  public static CustomDialog getDownloadDialog(HelpActivity ins) {
    return ins.downloadDialog;
  }

  public static TextView getDownloadMessage(HelpActivity ins) {
    return ins.downloadMessage;
  }

  public static Handler getHandler(HelpActivity ins) {
    return ins.handler;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.help);
    ActivityHelper.getInstance();
  	  ActivityHelper.addActivity(this);		
	
    titleView = findViewById(R.id.title_view);
    titleText = (TextView)titleView.findViewById(R.id.title_text);
    nextButton = (Button)titleView.findViewById(R.id.btn_next);
    backButton = ((Button)titleView.findViewById(R.id.btn_back));
    backButton.setOnClickListener(new HelpCloseListener(this));    	
    	backButton.setText("关于产品");	
    Intent pintent = this.getIntent();
    // Read before buildHelpTable runs at the end of onCreate, which is where the badge is decided.
    newVersionFlag = pintent.getIntExtra("newversions", 1);
    
    nextButton.setVisibility(View.GONE);
    
    mainLayout = (LinearLayout)this.findViewById(R.id.ll_main);
    
    versionText = (TextView)this.findViewById(R.id.version_text);     
    String versionStr = "V " + AppInfoUtil.getVersionName(this);   
    versionText.setText(versionStr);
    
    websiteText = (TextView)this.findViewById(R.id.website);    
    websiteText.setOnClickListener(new ProtocolClickListener(this));
      
         
     downloadDialog = new CustomDialog(this);
     // The text is set once here; getDownloadMessage lets other classes change it while a download
     // runs.
     downloadMessage = (TextView) downloadDialog.findViewById(R.id.message);
     downloadMessage.setText("正在下载...");
    
    // The same params, with margins of 30 below and 10 above, serve as the table's own params and
    // again when it is added to mainLayout.
    rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                   LinearLayout.LayoutParams.WRAP_CONTENT);
    rowParams.bottomMargin = 30;
    rowParams.topMargin = 10;
    helpTable = buildHelpTable(menuItems);
    mainLayout.addView(helpTable, rowParams);
  }
  
  /**
   * Builds one TableRow per item. Every row shows line1, and only the last also shows line2; with
   * three items, rows 0 and 1 get line1 and row 2 gets both.
   */
  private TableLayout buildHelpTable(String[] items) {
    // Assigns the field as well as returning it, and onCreate stores the same object again.
    helpTable = new TableLayout(this);
    helpTable.setLayoutParams(rowParams);
    helpTable.setStretchAllColumns(true);
    for (int i =0;i<items.length;i++) {
      TableRow row = new TableRow(this);
      String item = items[i];
      int count = items.length;
      LinearLayout ll = new LinearLayout(this);
      ll.setOrientation(LinearLayout.VERTICAL);
      LayoutInflater inflater = LayoutInflater.from(this);
      View view = inflater.inflate(R.layout.helpitem, null);
      view.setFocusable(true);
      view.setClickable(true);      

      View line1 = view.findViewById(R.id.line1);
      View line2 = view.findViewById(R.id.line2);
      TextView textView = (TextView) view.findViewById(R.id.tv_list_item);
      SlipButton slipButton = (SlipButton) view.findViewById(R.id.slipbtn);
      TextView newImageView = (TextView) view.findViewById(R.id.new_flag);
      
      if(i<(count-1)){
    	  line1.setVisibility(View.VISIBLE);
    	  line2.setVisibility(View.GONE);
      }
      else{
    	  line1.setVisibility(View.VISIBLE);
    	  line2.setVisibility(View.VISIBLE); 
      }

      //版本检测一项在有新版本时显示标记
      if(item.equals(menuItems[0])){
       	  if(newVersionFlag == 0)
    		  newImageView.setVisibility(View.VISIBLE);
    	  else
    		  newImageView.setVisibility(View.GONE);
      }
       
        
       
      slipButton.setVisibility(View.GONE);
      textView.setText(item);
      // The listener receives the row's label, so what a tap does depends on the text, not on the
      // index.
      view.setOnClickListener(new HelpMenuClickListener(this, item));
      ll.addView(view);
      row.addView(ll);
      helpTable.addView(row);
   }

    return helpTable;
  }
  
  public static void startVersionCheck(HelpActivity ins){
      new VersionCheckThread(ins).start();	  
  }
  
  /**
   * A new Message carries only arg1, which is the type the handler branches on.
   */
  public static void sendHandlerMessage(HelpActivity ins,int type) {
   Message msg = new Message();
   msg.arg1 = type;
   ins.handler.sendMessage(msg);

 }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event){
	  if(keyCode== KeyEvent.KEYCODE_BACK){
		    // Back closes this screen immediately.
		    finish();
			return true;
			}
			else{
			   return super.onKeyDown(keyCode, event);
			}
   }
  @Override
public void recClick(String id, int value, Map<String, Object> bundle) {
    // Every other id, or any value other than 0, is ignored.
    if ("应用更新".equals(id) && value == 0){
    	//显示dialog，进行下载并制定下载文件地址
    	
        String filePath = AppInfoUtil.getBaseUrl()+updateSuffix;
    	downloadDialog.show();
        new ApkDownloadThread(this, filePath).start();	 
       }
  }

  public final void postUpdateCheck() {
    // Queues an UpdateCheckRunnable on the handler instead of running it inline.
    handler.post(new UpdateCheckRunnable(this));
  }

  //安装已下载到存储卡的安装包
  public final void installApk() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // FLAG_ACTIVITY_NEW_TASK launches the installer in its own task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The file name is fixed, so whatever wqsa.apk is at the root of external storage is handed to
    // the installer.
    intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "wqsa.apk")),
        "application/vnd.android.package-archive");
    startActivity(intent);
  }
}
