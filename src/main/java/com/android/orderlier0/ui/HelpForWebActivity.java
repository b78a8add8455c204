/*
 * Shows a web page inside the app. It reads "url" and "title" from the launching Intent, uses
 * title as the back button's label and wires that button to HelpWebCloseListener. It then
 * configures the WebView with JavaScript and zoom enabled, and loads the page only when url is not
 * null.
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

import unnamed.ActivityHelper;
import unnamed.HelpWebCloseListener;

public class HelpForWebActivity extends Activity {  
  private String url;
  private String title;
  private View titleView = null;
  private TextView titleText;
  private Button nextButton;
  private Button backButton;
  private WebView webView;
  
 
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // Either extra may be null. A null title leaves the back button without text.
    url = intent.getStringExtra("url");
    title = intent.getStringExtra("title");        

    setContentView(R.layout.displayweb);
    ActivityHelper.getInstance();
  	  ActivityHelper.addActivity(this);		
	
    titleView = findViewById(R.id.title_view);
    titleText = (TextView)titleView.findViewById(R.id.title_text);
    nextButton = (Button)titleView.findViewById(R.id.btn_next);
    backButton = ((Button)titleView.findViewById(R.id.btn_back));
    nextButton.setVisibility(View.GONE);
    backButton.setOnClickListener(new HelpWebCloseListener(this));
    backButton.setText(title);
    
    webView = (WebView)this.findViewById(R.id.webView);
    WebSettings settings = webView.getSettings();
    // A wide viewport plus overview mode scales the page out to fit the screen width.
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(true);
    settings.setSupportZoom(true); 
    // With no url the WebView stays blank.
    if(url != null){
       // Empty HTML is loaded first, then the requested url is loaded in its place.
       webView.loadDataWithBaseURL(null,"", "text/html", "utf-8", null); 
    	webView.loadUrl(url);
    }
  }
}
