/*
 * Supplies one image cell per ChatEmoji from the list passed to the constructor. getView inflates
 * item_face only when no view is being recycled, and keeps its ImageView in a ViewHolder stored as
 * the view's tag. It then draws the cell one of three ways: the delete icon, a blank cell for an
 * entry with no character, or the emoji's own drawable.
 */
package com.android.orderlier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.orderlier.entity.ChatEmoji;
import com.android.orderlier0.ui.R;

import java.util.List;

public class FaceAdapter extends BaseAdapter {
	/**
	 * Read once from the list in the constructor, so later changes to the list do not change what
	 * getCount reports.
	 */
	private int size = 0;
	private LayoutInflater inflater;
	private List<ChatEmoji> data;

	public FaceAdapter(Context context, List<ChatEmoji> data) {
		inflater = LayoutInflater.from(context);

		this.data = data;
		size = data.size();
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids run from 0 to size-1.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		ChatEmoji emoji = data.get(position);

		// A recycled view already carries its holder as a tag, so findViewById runs once per new
		// view rather than on every bind.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_face, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_iv_face);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The emoji's id is used as a drawable resource id. The delete entry is found by comparing
		// it with the delete icon, and this test runs before the empty-character test so that icon
		// still shows.
		if (emoji.getId() == R.drawable.face_del_icon) {
			convertView.setBackgroundDrawable(null);
			viewHolder.imageView.setImageResource(emoji.getId());
		} else if (TextUtils.isEmpty(emoji.getCharacter())) {
			convertView.setBackgroundDrawable(null);
			viewHolder.imageView.setImageDrawable(null);
		} else {
			// Only real emoji get their ChatEmoji stored on the image view's tag.
			viewHolder.imageView.setTag(emoji);
			viewHolder.imageView.setImageResource(emoji.getId());
		}

		return convertView;
	}

	final class ViewHolder {
		public ImageView imageView;
	}
}
