/*
 * Displays a web page in a WebView, with the address and the label text taken from the launching
 * intent. onCreate turns on zoom, JavaScript, DOM storage and databases. It also sets up an app
 * cache in a webcache folder under the app's files directory, then loads the address if one was
 * given. clearWebCache removes the WebView databases and the two cache folders, using
 * deleteRecursively to empty them.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import unnamed.ActivityHelper;
import unnamed.DisplayWebCloseClickListener;

public class DisplayWebActivity extends Activity{
	private View titleView;
	private TextView titleText;
	private Button nextButton;
	private Button backButton;
	private WebView webView;
	//网页地址
	private String url;
	//网页标题
	private String title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Either extra may be null: a null url leaves the page blank, and the title becomes the
        // back button's text.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        setContentView(R.layout.displayweb);
	    ActivityHelper.getInstance();
	    ActivityHelper.addActivity(this);
		titleView = findViewById(R.id.title_view);
		titleText = (TextView)titleView.findViewById(R.id.title_text);
        nextButton = (Button)titleView.findViewById(R.id.btn_next);
        backButton = (Button)titleView.findViewById(R.id.btn_back);
        nextButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new DisplayWebCloseClickListener(this));
        backButton.setText(title);
        
        webView = (WebView)findViewById(R.id.webView);
        webView.getSettings().setLoadWithOverviewMode(true);//缩放至适应屏幕宽度
        webView.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
        webView.getSettings().setSupportZoom(true);//支持缩放
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webView.getSettings().setCacheMode(WebSettings. LOAD_DEFAULT); //默认使用缓存
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The same folder serves as both the database path and the app cache path, and
        // clearWebCache deletes it by this path.
        String dir = this.getFilesDir().getAbsolutePath() + "/webcache";
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(true);
        
        if(url!=null){
        	// An empty page is loaded first, and the real address then replaces it.
        	webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        	webView.loadUrl(url);
        }
	}
	
	/**
	 * Errors from deleting the databases are caught and printed, so the folder cleanup below still
	 * runs.
	 */
	public final void clearWebCache(){
         try {  
               deleteDatabase("webview.db");  
               deleteDatabase("webviewCache.db");  
        } catch (Exception e) {  
            e.printStackTrace();  
       } 
         
        File appCacheDir = new File(getFilesDir().getAbsolutePath()+"/webcache");  
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath()+"/webviewCache");  
          
        //删除webview 缓存目录  
        if(webviewCacheDir.exists()) {  
              deleteRecursively(webviewCacheDir);  
       } 
         
        //删除webview 应用缓存目录  
        if(appCacheDir.exists()) {  
              deleteRecursively(appCacheDir);  
       }  	
	}
	
	 private void deleteRecursively(File fileOrDirectory) {  
	        
	        // Directories are emptied depth first because File.delete fails on a directory that
	        // still has entries. A plain file reaches the final delete call a second time, and
	        // that call then has nothing left to remove.
	        if (fileOrDirectory.exists()) {  
	            
	              
	        if (fileOrDirectory.isFile()) {  
	            fileOrDirectory.delete(); 
	        }else if (fileOrDirectory.isDirectory()) {  
	            File[] childFiles = fileOrDirectory.listFiles();  
	            for (int i = 0; i < childFiles.length; i++) {  
	                deleteRecursively(childFiles[i]);  
	           } 
	        } 
	          
	        fileOrDirectory.delete(); 
	      } 
	      
	 } 
}
