/*
 * Shows a grid of image thumbnails from the FileTraversal passed in the "data" extra and keeps a
 * strip of chosen images with a count on the confirm button. onCreate builds the grid adapter,
 * which inflates each row once, caches its bitmap and sends taps to selectListener. Choosing an
 * image is handled by ImageCheckListener, which can call createImageView to add a small copy to
 * selectedImageLayout. Tapping that copy runs SelectedImageClickListener, which clears the grid
 * checkbox, removes the copy, recounts and drops the path from selectedPaths.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.orderlier.entity.FileTraversal;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.GalleryHelper;
import unnamed.ImageCheckListener;
import unnamed.ImagesCloseListener;
import unnamed.ImagesConfirmListener;
import unnamed.ImagesLoadCallback;

public class LocImagesActivity extends Activity{
	GridView gridView;
	RelativeLayout relativeLayout;
	Bundle intentExtras;
	ImageAdapter imageAdapter;
	GalleryHelper imageLoader;
	
	public HashMap<Integer, ImageView> imageViews;
	public Button confirmButton;
	public LinearLayout selectedImageLayout;
	public FileTraversal fileTraversal;
	public ArrayList<String> selectedPaths;
	private Button nextButton;
	private Button backButton;
	private View titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locimages);
		
		// Registers this activity with the shared ActivityHelper list so that helper can act on
		// every open screen.
		ActivityHelper.getInstance();
        ActivityHelper.addActivity(this);
        
		titleView = this.findViewById(R.id.title_view);
		nextButton = (Button)titleView.findViewById(R.id.btn_next);
		backButton = (Button)titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ImagesCloseListener(this));
		backButton.setText("图片列表");
		nextButton.setText("确定");
		nextButton.setOnClickListener(new ImagesConfirmListener(this));
		
		gridView = (GridView) findViewById(R.id.gridView1);
		intentExtras = getIntent().getExtras();
		// The "data" extra must hold a FileTraversal, and its filecontent list supplies every grid
		// cell; a missing extra makes intentExtras or fileTraversal null and this setup throws.
		fileTraversal = intentExtras.getParcelable("data");
		// selectListener already holds its value here because field initializers run when the
		// object is constructed, before onCreate.
		imageAdapter = new ImageAdapter(this, fileTraversal.filecontent, this.selectListener);
		gridView.setAdapter(this.imageAdapter);
		selectedImageLayout = (LinearLayout)this.findViewById(R.id.selected_image_layout);
		relativeLayout = (RelativeLayout)this.findViewById(R.id.relativeLayout2);
		confirmButton = (Button)this.findViewById(R.id.button3);
		
		// These collections and imageLoader are created after the adapter, so listeners that use
		// them must not fire before onCreate returns.
		imageViews = new HashMap<Integer, ImageView>();
		selectedPaths = new ArrayList<String>();
		imageLoader = new GalleryHelper(this);
	}
	
	/**
	 * Both listeners are built with this activity, and they run during construction, before any
	 * view exists.
	 */
	GalleryHelper.OnBitmapLoadedListener loadCallback = new ImagesLoadCallback(this);
	OnImageSelectListener selectListener = new ImageCheckListener(this);
	
	@SuppressLint("NewApi")
	public final ImageView createImageView(String imagePath, CheckBox imgSelect) throws FileNotFoundException{
		// The square side is the strip's measured height less 10 pixels, so the strip must already
		// have been laid out; for an 80-pixel strip each copy is 70 by 70 with a 10-pixel right
		// gap.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(this.relativeLayout.getMeasuredHeight() - 10, this.relativeLayout.getMeasuredHeight() - 10);
		ll.setMargins(0, 0, 10, 0);
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(ll);
		imageView.setBackgroundResource(R.drawable.imgbg);
		imageView.setAlpha(100.0f);	
		// Uses the activity's own GalleryHelper, so onCreate must have run before this is called.
		imageLoader.loadInto(imageView, this.loadCallback, imagePath);
		imageView.setOnClickListener(new SelectedImageClickListener(imagePath, imgSelect));
		return imageView;
	}
	
	/**
	 * Links one copy in the selected strip to the grid checkbox of the same image, so removing
	 * either side can undo the other.
	 */
	final class SelectedImageClickListener implements View.OnClickListener
	{
		String imagePath;
		CheckBox checkBox;
		
		public SelectedImageClickListener(String imagePath, CheckBox checkBox){
			this.imagePath = imagePath;
			this.checkBox = checkBox;
		}

		@Override
		public final void onClick(View v) {
			this.checkBox.setChecked(false);
			selectedImageLayout.removeView(v);
			
			// Counts the children left after the removal, so three copies with one tapped shows 2
			// followed by the counter suffix.
			confirmButton.setText(selectedImageLayout.getChildCount() + "张");
			
			// Removes only the first entry equal to this path.
			selectedPaths.remove(imagePath);
		}
	}
	
	final class ImageAdapter extends BaseAdapter
	{
		Context context;	
		List<String> paths;
		/**
		 * One slot per path, filled as loads complete; a non-null slot lets getView skip
		 * reloading.
		 */
		public Bitmap[] bitmaps;
		GalleryHelper imageLoader;
		/**
		 * Highest position built so far; -1 means no row has been inflated yet.
		 */
		private int lastPosition = -1;
		OnImageSelectListener listener;
		/**
		 * Rows in the order they were first built; the adapter reuses these instead of the
		 * convertView it is given.
		 */
		List<View> convertViews;

		public ImageAdapter(Context context, List<String> paths, OnImageSelectListener listener){
			this.context = context;
			this.paths = paths;
			this.listener = listener;
			bitmaps = new Bitmap[paths.size()];
			imageLoader = new GalleryHelper(context);
			convertViews = new ArrayList<View>();
		}
		
		@Override
		public final int getCount() {
			return paths.size();
		}

		@Override
		public final Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			View con;
			ImageViewHolder holder;
			// A new row is built only for a position beyond all earlier ones and is appended, so
			// when positions arrive as 0, 1, 2 the list index equals the position; scrolling back
			// to 1 then takes the else branch and returns the same row.
			if(position != lastPosition && position > lastPosition){
				lastPosition = position;
				
				con = LayoutInflater.from(context).inflate(R.layout.imgsitem, null);
				holder = new ImageViewHolder();
				holder.imageView = (ImageView) con.findViewById(R.id.imageView1);
				holder.checkBox = (CheckBox) con.findViewById(R.id.checkBox1);
				con.setTag(holder);
				convertViews.add(con);
			}
			else {
				holder = (ImageViewHolder)convertViews.get(position).getTag();
				con = convertViews.get(position);
			}
			
			// A null slot means no bitmap has arrived yet, so an async load is started whose
			// callback fills slot position.
			if(bitmaps[position] == null){
				imageLoader.loadInto(holder.imageView, new BitmapLoadCallback(position), paths.get(position));
			}
			else {
				holder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmaps[position]));
			}
			// Replaces the row's click listener each time so it always carries the current
			// position and checkbox.
			con.setOnClickListener(new ThumbnailClickListener(position, holder.checkBox));
			return con;
		}

		final class ImageViewHolder
		{
			ImageView imageView;
			CheckBox checkBox;
		}
		
		public final class BitmapLoadCallback implements GalleryHelper.OnBitmapLoadedListener
		{
			int position;
			
			public BitmapLoadCallback(int position)
			{
				this.position = position;				
			}
			
			@Override
			public final void onBitmapLoaded(ImageView paramImageView, Bitmap paramBitmap) {
				// Stores into the slot fixed at creation, so later getView calls for this position
				// reuse the bitmap.
				bitmaps[position] = paramBitmap;
				paramImageView.setBackgroundDrawable(new BitmapDrawable(paramBitmap));
			}
		}
				
		final class ThumbnailClickListener implements View.OnClickListener
		{
			int position;
			CheckBox checkBox;
			
			public ThumbnailClickListener(int position, CheckBox checkBox){
				this.position = position;
				this.checkBox = checkBox;
			}

			@Override
			public final void onClick(View v) {
				// Forwards the tap only when both paths and listener exist; otherwise the tap does
				// nothing.
				if(paths != null){
					if(listener != null){
						listener.onImageSelected(this.position, this.checkBox);
					}
				}				
			}
		}
	}
	
	/**
	 * Receives the grid position of a tapped thumbnail together with its row checkbox.
	 */
	public interface OnImageSelectListener{
		public void onImageSelected(int index, CheckBox checkBox);
	}
}
