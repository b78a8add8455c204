package unnamed;

import com.github.mikephil.charting.charts.ChartEntry;
import com.github.mikephil.charting.charts.PercentValueFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieChartData;
import com.github.mikephil.charting.charts.PieChartDataSet;

import java.util.ArrayList;
import java.util.Map;

public final class PieChartHelper {
    public static void setupPieChart(final PieChart pieChart,
            final Map<String, Object> paramsmap) {
        System.out.println("jjjjjjjjjjjjjjjjj");
        pieChart.setDescription("");

        pieChart.setHoleRadius(52f);
        pieChart.setTransparentCircleRadius(57f);

        pieChart.setCenterText((String) paramsmap.get("center_text"));

        pieChart.setCenterTextSize(18f);

        pieChart.setUsePercentValues(true);

        ArrayList<ChartEntry> yVals1 = new ArrayList<ChartEntry>();

        float[] vals = (float[]) paramsmap.get("Vals");
        for (int i = 0; i < vals.length; i++) {
            yVals1.add(new ChartEntry(vals[i], i));
        }

        PieChartDataSet dataSet = new PieChartDataSet(yVals1,
                (String) paramsmap.get("title"));
        dataSet.sliceSpace = 2f;

        dataSet.setColors((int[]) paramsmap.get("colors"));

        PieChartData data = new PieChartData(
                (String[]) paramsmap.get("titles"), dataSet);
        data.setValueFormatter(new PercentValueFormatter());

        data.updateValues();
        data.updateLabels();

        pieChart.setData(data);

        pieChart.getLegend().k();

    }
}
