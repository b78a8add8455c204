/*
 * Lets the user pick gallery images folder by folder. onCreate asks GalleryHelper for every image
 * path and groups the paths by parent folder name into sorted FileTraversal entries. It then shows
 * one row per folder with its name, image count and a cover image. Tapping a row opens
 * LocImagesActivity with that folder's entry under request code 1. A RESULT_OK reply has its
 * "files" list passed back unchanged to this activity's caller, and then this activity finishes.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.entity.FileTraversal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import unnamed.ActivityHelper;
import unnamed.GalleryHelper;
import unnamed.ImageListCloseListener;
import unnamed.ImageListLoadCallback;

/**
 * 选择相册中的图片
 */
public class LocImageListActivity extends Activity implements AdapterView.OnItemClickListener
{
	/**
	 * 标题
	 */
	private View titleView;
	/**
	 * 标题的下一步按钮和返回按钮
	 */
	private Button nextButton;
	private Button backButton;
	List<FileTraversal> fileTraversals;
	/**
	 * 图片列表
	 */
	ImageListAdapter imageListAdapter;
	/**
	 *列表控件
	 */
	private ListView listView;

	GalleryHelper galleryHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locimagelist);
		ActivityHelper.getInstance();
		// Registers this activity through ActivityHelper's static addActivity; the instance
		// returned on the previous line is not used.
		ActivityHelper.addActivity(this);

		titleView = findViewById(R.id.title_view);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);

		backButton.setOnClickListener(new ImageListCloseListener(LocImageListActivity.this));

		// The back button's text doubles as the screen title, and the next button is hidden
		// because this screen only navigates into a folder.
		backButton.setText("本地图片列表");
		nextButton.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.listview);

		galleryHelper = new GalleryHelper(LocImageListActivity.this);
		List<FileTraversal> traversals = new ArrayList<FileTraversal>();
		List imagePaths = galleryHelper.listGalleryImages();
		List folderNames = new ArrayList();
		// A null result skips grouping, which leaves traversals empty and the list with no rows.
		if (imagePaths != null)
		{
			// 取出所有文件夹名并排序去重
			Set nameSet = new TreeSet();
			for (int i = 0; i < imagePaths.size(); i++)
			{
				folderNames.add(GalleryHelper.getParentFolderName((String) imagePaths.get(i)));
			}
			for (int i = 0; i < folderNames.size(); i++)
			{
				nameSet.add(folderNames.get(i));
			}
			// The TreeSet both removes duplicate folder names and sorts them. Example: paths
			// a/x.jpg, b/y.jpg, a/z.jpg give the names [a, b].
			String[] names = (String[]) nameSet.toArray(new String[0]);
			for (int i = 0; i < names.length; i++)
			{
				FileTraversal traversal = new FileTraversal();
				traversal.filename = names[i];
				traversals.add(traversal);
			}
			// 把每张图片归入所在的文件夹
			for (int i = 0; i < traversals.size(); i++)
			{
				// Every path is compared against every folder name, so this step costs folders ×
				// images comparisons. Continuing the example, folder a collects x.jpg and z.jpg
				// and folder b collects y.jpg.
				for (int j = 0; j < imagePaths.size(); j++)
				{
					if (traversals.get(i).filename.equals(GalleryHelper.getParentFolderName((String) imagePaths.get(j))))
					{
						traversals.get(i).filecontent.add((String) imagePaths.get(j));
					}
				}
			}
		}
		fileTraversals = traversals;
		List list = new ArrayList<HashMap<String, String>>();

		if (fileTraversals != null && fileTraversals.size() >= 0)
		{
			
			int n = fileTraversals.size();
			for (int i = 0; i < n; i++)
			{
				HashMap<String, String> map = new HashMap<String, String>();
				// The count is rendered with the suffix "张". Example: two images give "2张".
				map.put("filecount", fileTraversals.get(i).filecontent.size() + "张");
				
				// The folder's first image path serves as its cover.
				map.put("imgpath", fileTraversals.get(i).filecontent.get(0) == null ? null : fileTraversals.get(i).filecontent.get(0));
				map.put("filename", fileTraversals.get(i).filename);
				list.add(map);
			}

		}

		// Rows are built in fileTraversals order, so a list position indexes both the row map and
		// its FileTraversal.
		imageListAdapter = new ImageListAdapter(LocImageListActivity.this, list);
		listView.setAdapter(imageListAdapter);

		listView.setOnItemClickListener(LocImageListActivity.this);
	}

	/**
	 * 列表响应事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(LocImageListActivity.this, LocImagesActivity.class);
		Bundle bundle = new Bundle();
		// The whole FileTraversal, with its folder name and paths, is handed to the next screen as
		// a Parcelable under "data".
		bundle.putParcelable("data", fileTraversals.get(position)); // 将实体类对象放入
		intent.putExtras(bundle);
		// Request code 1 is the only code handled in onActivityResult.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK)
		{

			switch (requestCode)
			{

			case 1:
				// A result without extras passes a null "files" list back to this activity's
				// caller.
				Bundle budle = data.getExtras();
				ArrayList<String> fileList = budle == null ? null : budle.getStringArrayList("files");

				Intent intent = new Intent();
				Bundle budl = new Bundle();

				budl.putStringArrayList("files", fileList); 
				intent.putExtras(budl);

				setResult(RESULT_OK, intent);
				// Finishing right after setResult returns the chosen files to this activity's
				// caller in a single step.
				finish();
				break;
			}

		}

	}

	public final class ImageListAdapter extends BaseAdapter
	{
		List<HashMap<String, String>> list; // 资源数据
		Bitmap[] mBitmap; // 位图数组
		Context context;
		String imgpath = "imgpath"; // 图片的绝对路径
		String filecount = "filecount"; // file数量
		String filename = "filename"; // 文件夹名字
		GalleryHelper galleryHelper;
		/**
		 * 存放已初始化的 View
		 */
		private List<View> listView = null;

		public ImageListAdapter(Context context, List<HashMap<String, String>> list)
		{
			this.context = context;
			this.list = list;
			this.galleryHelper = new GalleryHelper(context);
			// One bitmap slot per row, indexed by position and sized once from the list given to
			// the constructor.
			this.mBitmap = new Bitmap[list.size()];
			listView = new ArrayList<View>();
		}

		@Override
		public final int getCount()
		{
			return this.list.size();
		}

		@Override
		public final Object getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public final long getItemId(int position)
		{
			return position;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent)
		{

			View view = convertView;
			ViewHolder holder;
			// A position without a stored row inflates one and keeps it in listView at that
			// position, so each row is inflated once. convertView is not reused.
			if (position >= listView.size() || listView.get(position) == null)
			{

				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.imgfileadapter, null);
				holder.photo = (ImageView) view.findViewById(R.id.filephoto_imgview);
				holder.countView = (TextView) view.findViewById(R.id.filecount_textview);
				holder.nameView = (TextView) view.findViewById(R.id.filename_textview);
				view.setTag(holder);
				// Pads the stored views with nulls so set(position) is valid even when positions
				// arrive out of order. Example: with size 0 and position 3, four nulls are added
				// and index 3 then receives the view.
				while (listView.size() <= position)
				{
					listView.add(null);
				}
				listView.set(position, view);

			}
			else
			{

				holder = (ViewHolder) listView.get(position).getTag();
				view = listView.get(position);
			}

			holder.nameView.setText(list.get(position).get(filename));
			holder.countView.setText(list.get(position).get(filecount));

			// A bitmap already stored for this position is drawn directly as the background.
			// Otherwise GalleryHelper loads the image at the row's path into the view, with a
			// callback that receives this adapter.
			if (mBitmap[position] == null)
			{
				
				galleryHelper.loadInto(holder.photo, new ImageListLoadCallback(ImageListAdapter.this), list.get(position).get(imgpath));
			}
			else
			{
				
					holder.photo.setBackgroundDrawable(new BitmapDrawable(mBitmap[position]));
			}

			return view;
		}

		final class ViewHolder
		{

			public ImageView photo;// 图片
			public TextView nameView;// 文件夹名字
			public TextView countView;// 图片数量
		}

	}

}
