/*
 * Lists image file paths from the device's external media store, and decodes images off the UI
 * thread into bitmaps of roughly 200 pixels a side. loadInto starts a LoadImageTask. Its
 * background step calls decodeSampled, and its UI-thread step hands the bitmap and the given view
 * to the OnBitmapLoadedListener. The Context from the constructor supplies the content resolver
 * for both the query and the file streams.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

public final class GalleryHelper
{
	Context context;
	public GalleryHelper(Context context){
		this.context = context;
	}

	public final ArrayList<String> listGalleryImages() {		
		// The intent is never started; it only carries the external images content URI, which
		// getData returns for the query.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		Uri data = intent.getData();
		ArrayList<String> image = new ArrayList<String>();
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cur = context.getContentResolver().query(data, projection, null, null, null);
		String path = null;
		while (cur.moveToNext()) {
			path = cur.getString(0);
			File file = new File(path);
			image.add(new File(file.getAbsolutePath()).getAbsolutePath());
		}
		cur.close();
		return image;
	}
	
	public static String getParentFolderName(String path){
		// For "/a/b/c.jpg" the split gives ["", "a", "b", "c.jpg"], so "b" is returned; a path
		// with no slash yields one element and indexing length-2 throws.
		String dirName[] = path.split("/");
		return dirName != null ? dirName[dirName.length-2] : null;
	}
	
	public final void loadInto(ImageView viewToLoad, OnBitmapLoadedListener callback, String... paths){
		LoadImageTask task = new LoadImageTask(viewToLoad, callback);
		task.execute(paths);
	}

	private Bitmap decodeSampled(String... paths){
		Bitmap bitmap = null;
		Uri uri;
		try
		{
			if(paths!=null)
			{
				// Each path is decoded in turn and overwrites bitmap, so only the last path's
				// bitmap is returned.
				for (int i = 0; i < paths.length; i++)
				{
					uri = Uri.fromFile(new File(paths[i]));
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					InputStream in = context.getContentResolver().openInputStream(uri);
					try {
						BitmapFactory.decodeStream(in, null, opts);
					} finally {
						AppUtils.closeQuietly(in);
					}
					// A 1000x600 image gives factors 5 and 3, and the larger, 5, becomes
					// inSampleSize; if either factor is 1 or less, as for 1000x150, the image
					// decodes at full size.
					int scalex = (int) (Math.ceil(opts.outWidth / (float) 200));
					int scaley = (int) (Math.ceil(opts.outHeight / (float) 200));

					if (scalex > 1 && scaley > 1){
						if (scalex > scaley){
							opts.inSampleSize = scalex;
						} else {
							opts.inSampleSize = scaley;
						}
					}
					opts.inJustDecodeBounds = false;
					in = context.getContentResolver().openInputStream(uri);
					try {
						bitmap = BitmapFactory.decodeStream(in, null, opts);
					} finally {
						AppUtils.closeQuietly(in);
					}
			    }
				return bitmap;
			}

		}catch(FileNotFoundException ex){
			ex.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 图片加载任务
	 *
	 */
	public final class LoadImageTask extends AsyncTask<String, int[], Bitmap>
	{
		OnBitmapLoadedListener listener;
		ImageView view;
		LoadImageTask(ImageView viewToLoad, OnBitmapLoadedListener callback){
			view = viewToLoad;
			listener = callback;
		}
		@Override
		protected Bitmap doInBackground(String... paths) {
			return decodeSampled(paths);
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// A null bitmap, from no paths or a failed decode, skips the callback.
			if(result != null)
			{
				listener.onBitmapLoaded(view, result);
			}
		}
	}

	/**
	 * 当bitmap加载完毕后触发的回调
	 *
	 */
	public interface OnBitmapLoadedListener
	{
		public void onBitmapLoaded(ImageView view, Bitmap result);
	}
	
}
