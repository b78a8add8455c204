// Stand-in for the chart library's legend: the slice titles with their colors under the chart,
// until k() turns it off.
package com.github.mikephil.charting.charts;

public class Legend {
	boolean enabled = true;

	/** Turns the legend off. */
	public void k() {
		enabled = false;
	}
}
