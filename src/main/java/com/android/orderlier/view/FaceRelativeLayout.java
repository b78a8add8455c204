package com.android.orderlier.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.android.orderlier.adapter.FaceAdapter;
import com.android.orderlier.entity.ChatEmoji;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiManager;

/**
 * The emoji panel of the weibo editors: the pages of EmojiManager in a pager (vp_contains). A
 * picked emoji is handed to the screen as its image text (type "1"), the delete key as type "2".
 */
public class FaceRelativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener {

	public interface Rebackface {
		void recClick(String type, SpannableString text);
	}

	private Rebackface listener;

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChgLsn(Rebackface listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final List<View> pages = new ArrayList<View>();
		for (List<ChatEmoji> page : EmojiManager.getInstance().emojiPages) {
			GridView grid = new GridView(getContext());
			grid.setNumColumns(7);
			grid.setAdapter(new FaceAdapter(getContext(), page));
			grid.setOnItemClickListener(this);
			pages.add(grid);
		}
		((ViewPager) findViewById(R.id.vp_contains)).setAdapter(new PagerAdapter() {
			public int getCount() {
				return pages.size();
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatEmoji emoji = (ChatEmoji) parent.getItemAtPosition(position);
		if (emoji.getId() == R.drawable.face_del_icon) {
			listener.recClick("2", null);
		} else if (!TextUtils.isEmpty(emoji.getCharacter())) {
			listener.recClick("1", EmojiManager.getInstance().expressionToSpannable(getContext(), emoji.getCharacter()));
		}
	}
}
