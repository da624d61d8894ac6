/*
 * Contract for turning one chart entry's float value into label text. Implementations also receive
 * the entry, its data set index and the charting library's viewport handler.
 */
package app.chart.format;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface EntryValueFormatter
{
    public String format(float value, Entry entry, int dataSetIndex,
                         ViewPortHandler viewPortHandler);
}
