/*
 * Hides the map's info window when the user taps outside it. A press stores its point on the
 * activity; on release, the window is set to GONE only if it is visible, the release lies outside
 * its bounds, and the release is within 10 pixels of the press on both axes.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

/**
 * 触摸地图上信息窗口以外的区域时隐藏信息窗口
 *
 */
public final class MapInfoWindowTouchListener implements OnTouchListener
{
	final LocationEmployeePositionOnMapActivity activity;

	public MapInfoWindowTouchListener(
			final LocationEmployeePositionOnMapActivity localEmployManAndPositionInfoOnMapActivity)
	{
		this.activity = localEmployManAndPositionInfoOnMapActivity;
	}
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// The press point stored here is read back on
		// release.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// 记录按下时的位置
			LocationEmployeePositionOnMapActivity.setMapPoint(activity,
					new PointF(event.getX(), event.getY()));
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			//当前屏幕点的位置和pop浮动窗口位置对比
			if(activity.infoWindowView.getVisibility() == View.VISIBLE)
			{
				if(activity.infoWindowView.getBottom() < event.getY() 
						|| activity.infoWindowView.getTop() > event.getY()
						|| activity.infoWindowView.getLeft() > event.getX()
						|| activity.infoWindowView.getRight() < event.getX()
						)
				{
					// The ±10 box tells a tap from a drag: press at (100,200) and release at
					// (105,195) hides the window; release at (115,200) leaves it shown.
					if(event.getX() <= LocationEmployeePositionOnMapActivity.getMapPoint(activity).x + 10
							&& event.getX() >= LocationEmployeePositionOnMapActivity.getMapPoint(activity).x - 10)
					{
						if(event.getY() <= LocationEmployeePositionOnMapActivity.getMapPoint(activity).y + 10
								&& event.getY() >= LocationEmployeePositionOnMapActivity.getMapPoint(activity).y - 10)
						{
							activity.infoWindowView.setVisibility(View.GONE);
						}
					}
				}
			}
			
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
		}
	}
