// Stand-in for the chart library's pie data set, under the name the project's callers use: the
// entries, their label, the slice colors (used in turn) and the gap between slices in degrees.
package com.github.mikephil.charting.charts;

import java.util.ArrayList;
import java.util.List;

public class PieChartDataSet {
	final List<ChartEntry> entries;
	final String label;
	public float sliceSpace;
	int[] colors = {0xFF33B5E5};

	public PieChartDataSet(List<ChartEntry> entries, String label) {
		this.entries = new ArrayList<ChartEntry>(entries);
		this.label = label;
	}

	public void setColors(int[] colors) {
		if (colors != null && colors.length > 0) this.colors = colors.clone();
	}

	int color(int i) {
		return colors[i % colors.length];
	}
}
