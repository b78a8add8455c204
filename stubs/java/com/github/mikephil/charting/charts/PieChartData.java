// Stand-in for the chart library's pie data, under the name the project's callers use: the slice
// titles and the data set; updateValues sums the values, updateLabels matches each entry with the
// title at its index.
package com.github.mikephil.charting.charts;

public class PieChartData {
	final PieChartDataSet dataSet;
	private final String[] titles;
	PercentValueFormatter formatter = new PercentValueFormatter();
	float total;
	String[] labels = new String[0];

	public PieChartData(String[] titles, PieChartDataSet dataSet) {
		this.titles = titles == null ? new String[0] : titles;
		this.dataSet = dataSet;
		updateValues();
		updateLabels();
	}

	public void setValueFormatter(PercentValueFormatter formatter) {
		this.formatter = formatter;
	}

	public void updateValues() {
		total = 0;
		for (ChartEntry e : dataSet.entries) total += e.getValue();
	}

	public void updateLabels() {
		labels = new String[dataSet.entries.size()];
		for (int i = 0; i < labels.length; i++) {
			int index = dataSet.entries.get(i).index;
			labels[i] = index >= 0 && index < titles.length && titles[index] != null ? titles[index] : "";
		}
	}
}
