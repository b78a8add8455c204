// Stand-in for the chart library's value-selected listener, under the name the project's callers
// use: told the entry of the slice tapped.
package com.github.mikephil.charting.charts;

public interface ChartValueListener {
	void onValueSelected(ChartEntry entry);
}
