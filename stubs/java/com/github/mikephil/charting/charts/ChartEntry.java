// Stand-in for the chart library's entry (com.github.mikephil.charting), under the name the
// project's callers use: one value and the index of its slice.
package com.github.mikephil.charting.charts;

public class ChartEntry {
	private final float value;
	public final int index;

	public ChartEntry(float value, int index) {
		this.value = value;
		this.index = index;
	}

	public float getValue() {
		return value;
	}
}
