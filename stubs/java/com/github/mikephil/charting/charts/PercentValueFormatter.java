// Stand-in for the chart library's percent formatter, under the name the project's callers use:
// a slice's share as "12.5 %".
package com.github.mikephil.charting.charts;

import java.text.DecimalFormat;

public class PercentValueFormatter {
	private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

	String format(float percent) {
		return format.format(percent) + " %";
	}
}
