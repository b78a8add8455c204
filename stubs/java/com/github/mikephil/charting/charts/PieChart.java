// Stand-in for the chart library's PieChart (com.github.mikephil.charting.charts): draws the
// slices it is given (colors, gaps, hole, see-through ring, center text, values, description and
// legend) and reports a tapped slice's entry to its ChartValueListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PieChart extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF box = new RectF();
	private final Legend legend = new Legend();
	private final float density = getResources().getDisplayMetrics().density;
	private PieChartData data;
	private ChartValueListener listener;
	private String description = "";
	private String centerText;
	private float holeRadius = 50f, transparentCircleRadius = 55f, centerTextSize = 12f;
	private boolean usePercentValues;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDescription(String description) {
		this.description = description == null ? "" : description;
		invalidate();
	}

	/** In percent of the chart's radius. */
	public void setHoleRadius(float percent) {
		holeRadius = percent;
		invalidate();
	}

	/** In percent of the chart's radius. */
	public void setTransparentCircleRadius(float percent) {
		transparentCircleRadius = percent;
		invalidate();
	}

	public void setCenterText(String text) {
		centerText = text;
		invalidate();
	}

	/** In dp. */
	public void setCenterTextSize(float size) {
		centerTextSize = size;
		invalidate();
	}

	public void setUsePercentValues(boolean use) {
		usePercentValues = use;
		invalidate();
	}

	public void setData(PieChartData data) {
		this.data = data;
		invalidate();
	}

	public Legend getLegend() {
		return legend;
	}

	public void clear() {
		data = null;
		invalidate();
	}

	public void setOnChartValueSelectedListener(ChartValueListener listener) {
		this.listener = listener;
	}

	private float radius() {
		float legendHeight = legend.enabled && data != null ? 16 * density * data.labels.length : 0;
		return Math.max(0, Math.min(getWidth(), getHeight() - legendHeight) / 2f - 8 * density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * density);
		float cx = getWidth() / 2f, r = radius(), cy = r + 8 * density;
		if (data == null || data.total <= 0 || data.dataSet.entries.isEmpty()) {
			paint.setColor(Color.GRAY);
			canvas.drawText("暂无数据", cx, getHeight() / 2f, paint);
			return;
		}
		box.set(cx - r, cy - r, cx + r, cy + r);
		float start = 270f, gap = data.dataSet.sliceSpace;
		for (int i = 0; i < data.dataSet.entries.size(); i++) {
			float value = data.dataSet.entries.get(i).getValue(), sweep = value / data.total * 360f;
			paint.setColor(data.dataSet.color(i));
			if (sweep > gap) canvas.drawArc(box, start + gap / 2, sweep - gap, true, paint);
			double mid = Math.toRadians(start + sweep / 2);
			float at = r * (1 + holeRadius / 100f) / 2;
			paint.setColor(Color.WHITE);
			String text = usePercentValues ? data.formatter.format(value / data.total * 100f) : String.valueOf(value);
			if (value > 0) canvas.drawText(text, cx + at * (float) Math.cos(mid), cy + at * (float) Math.sin(mid), paint);
			start += sweep;
		}
		paint.setColor(Color.argb(100, 255, 255, 255));
		canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
		if (centerText != null) {
			paint.setColor(Color.BLACK);
			paint.setTextSize(centerTextSize * density);
			String[] lines = centerText.split("\n");
			float y = cy - (lines.length - 1) * paint.getTextSize() / 2 + paint.getTextSize() / 3;
			for (String line : lines) {
				canvas.drawText(line, cx, y, paint);
				y += paint.getTextSize();
			}
		}
		paint.setTextSize(12 * density);
		if (legend.enabled) {
			paint.setTextAlign(Paint.Align.LEFT);
			float y = cy + r + 8 * density;
			for (int i = 0; i < data.labels.length; i++, y += 16 * density) {
				paint.setColor(data.dataSet.color(i));
				canvas.drawRect(8 * density, y, 18 * density, y + 10 * density, paint);
				paint.setColor(Color.BLACK);
				canvas.drawText(data.labels[i], 24 * density, y + 10 * density, paint);
			}
		}
		if (!description.isEmpty()) {
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setColor(Color.BLACK);
			canvas.drawText(description, getWidth() - 8 * density, getHeight() - 8 * density, paint);
		}
	}

	/** The index in the data set of the slice at (x, y), or -1. */
	private int sliceAt(float x, float y) {
		float r = radius(), dx = x - getWidth() / 2f, dy = y - (r + 8 * density);
		double distance = Math.sqrt(dx * dx + dy * dy);
		if (data == null || data.total <= 0 || distance > r || distance < r * holeRadius / 100f) return -1;
		double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
		float start = 0;
		for (int i = 0; i < data.dataSet.entries.size(); i++) {
			start += data.dataSet.entries.get(i).getValue() / data.total * 360f;
			if (angle < start) return i;
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
		if (event.getActionMasked() != MotionEvent.ACTION_UP) return false;
		int i = sliceAt(event.getX(), event.getY());
		if (i >= 0 && listener != null) listener.onValueSelected(data.dataSet.entries.get(i));
		performClick();
		return true;
	}
}
