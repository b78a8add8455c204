/*
 * Shows a swipeable gallery of images whose URLs arrive in the launching intent's "data" list,
 * each loaded into a zoomable view with the server base URL prepended, plus a row of dot
 * indicators. onCreate reads the extras, builds the pages with initPages and then the dots with
 * initIndicators, and only after that attaches the adapter and page listener, because the dots are
 * counted from the page list. The page list is padded with a transparent view at each end, so a
 * page index equals the data index plus one. The static accessors and selectIndicator let the
 * page-change and close listener classes read and update this activity's pager, dots and position.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.view.HackyViewPager;
import com.polites.android.GestureImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.ImageLoader;
import unnamed.PhotoPageChangeListener;
import unnamed.PhotoViewCloseListener;
import unnamed.ViewListAdapter;

public class ImagePhotoViewActivity extends Activity {

	private HackyViewPager viewPager;

	private ArrayList<View> views;

	private LinearLayout imageContainer;

	private ArrayList<ImageView> indicators;

	private ViewListAdapter adapter;

	private View faceChooseLayout;

	private ImageLoader imageLoader;
	
	private String path;
	
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	
	private int position = 0;
	
	// 应用程序标题栏
	private View titleView = null;
	private Button nextButton;
	private Button backButton;
	
	public static HackyViewPager getViewPager(ImagePhotoViewActivity imagePhotoView) {
		return imagePhotoView.viewPager;
	}

	public static ArrayList getIndicators(ImagePhotoViewActivity imagePhotoView) {
		return imagePhotoView.indicators;
	}
	
	public static void setPosition(ImagePhotoViewActivity imagePhotoView,
			int position) {
		imagePhotoView.position = position;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagephotoview);

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		
		titleView = findViewById(R.id.title_view);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		// 返回按钮点击事件
		backButton.setOnClickListener(new PhotoViewCloseListener(this));
		backButton.setText("图片信息");
		nextButton.setVisibility(View.GONE);
		Intent intent = getIntent();
		dataList = (List<Map<String, Object>>) intent.getSerializableExtra("data");
		path = intent.getStringExtra("path");
		position = intent.getIntExtra("postion", 0);
		System.out.println("current=="+position);
		imageLoader = new ImageLoader(this,path,0,true,false);
		viewPager = (HackyViewPager) this.findViewById(R.id.vp_contains);
		imageContainer = (LinearLayout) this.findViewById(R.id.iv_image);
		faceChooseLayout = this.findViewById(R.id.ll_facechoose);
		initPages();
		
		initIndicators();

		adapter = new ViewListAdapter(views);
		viewPager.setAdapter(adapter);
		// The offset skips the leading placeholder page, so position 0 opens page 1, which is the
		// first image.
		viewPager.setCurrentItem(position+1);
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
	}

	

	private void initPages() {
		views = new ArrayList<View>();

		
		// Leading placeholder page; with 3 images the list holds 5 pages (0 to 4), and the images
		// sit on pages 1 to 3.
		View placeholder = new View(this);
		placeholder.setBackgroundColor(Color.TRANSPARENT);
		views.add(placeholder);
		for (int i = 0; i < dataList.size(); i++) {
			View v = LayoutInflater.from(this).inflate(
					R.layout.scale_type_center, null);
			final GestureImageView gLargeImageView = (GestureImageView) v
					.findViewById(R.id.image);
			imageLoader.display(CrashApplication.getUrl()
					+ (String) dataList.get(i).get("url"), gLargeImageView, this);
			views.add(v);
		} 

		View vn = new View(this);
		vn.setBackgroundColor(Color.TRANSPARENT);
		views.add(vn);
	}

	private void initIndicators() {
		indicators = new ArrayList<ImageView>();

		for (int i = 0; i < views.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 4;
			params.rightMargin = 4;
			params.width = 8;
			params.height = 8;

			imageContainer.addView(iv, params);
			// There is one dot per page, but the dots for the two placeholder pages are hidden, so
			// only the image dots show.
			if (i == 0 || i == views.size()-1) {
				iv.setVisibility(View.GONE);
			}
			if (i == position+1) {
				iv.setBackgroundResource(R.drawable.d2);
			}
			indicators.add(iv);
		}

	}

	/**
	 * Highlights the dot whose index equals the page index and resets the others. Index 0 is never
	 * touched, and the hidden last dot turns on only when the trailing placeholder page is
	 * selected.
	 */
	public final void selectIndicator(int position) {
		for (int i = 1; i < indicators.size(); i++) {
			if (position == i) {
				indicators.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				indicators.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

}
