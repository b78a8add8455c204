package com.android.orderlier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when pulled down at its top and loads more through its footer row
 * (tapped, or pulled up at the end of the list). The header row is always there, so item
 * positions run one ahead of the adapter's.
 */
public class XListView extends ListView {

	/** Told when the user asks for a refresh or for more rows. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Header height (px) past which a release starts the refresh. */
	private static final int REFRESH_HEIGHT = 60;
	/** Upward pull (px) at the end of the list that starts loading more. */
	private static final int LOAD_MORE_PULL = 50;

	private IXListViewListener listener;
	private final LinearLayout headerContent;
	private final TextView headerHint;
	private final TextView headerTime;
	private final TextView footerHint;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private float lastY = -1;
	private float pullUp;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		headerContent.addView(headerHint);
		headerContent.addView(headerTime);
		LinearLayout header = new LinearLayout(context);
		header.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header);

		footerHint = new TextView(context);
		footerHint.setText("查看更多");
		footerHint.setGravity(Gravity.CENTER);
		footerHint.setPadding(0, 20, 0, 20);
		footerHint.setVisibility(View.GONE);
		footerHint.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startLoadMore();
			}
		});
		LinearLayout footer = new LinearLayout(context);
		footer.addView(footerHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		addFooterView(footer);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setText("查看更多");
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerHint.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		params.height = Math.max(0, height);
		headerContent.setLayoutParams(params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || dy > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (dy / 1.8f));
				headerHint.setText(getHeaderHeight() > REFRESH_HEIGHT ? "松开刷新数据" : "下拉刷新");
				setSelection(0);
			} else if (getLastVisiblePosition() == getCount() - 1) {
				pullUp -= dy;
			}
			break;
		default:
			lastY = -1;
			if (pullRefreshEnable && !refreshing && getHeaderHeight() > REFRESH_HEIGHT) {
				refreshing = true;
				headerHint.setText("正在刷新...");
				setHeaderHeight(REFRESH_HEIGHT);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			if (pullUp > LOAD_MORE_PULL) {
				startLoadMore();
			}
			pullUp = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
