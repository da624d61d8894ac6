/*
 * Formats chart entry values with a fixed number of fraction digits. Unlike the axis formatter,
 * the digit count can be changed later through setDecimals, which rebuilds the shared
 * DecimalFormat.
 */
package app.chart.format;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class EntryDecimalFormatter implements EntryValueFormatter
{
    protected DecimalFormat format;
    protected int decimals;


    public EntryDecimalFormatter(int decimals)
    {
        super();
        setDecimals(decimals);
    }

    @Override
    public String format(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler)
    {
        return format.format(value);
    }

    /**
     * Replaces the pattern in place, so every later format call uses the new digit count. With
     * decimals 0, 1234.56 prints as 1,235.
     */
    public void setDecimals(int decimals)
    {
        this.decimals = decimals;
        // One "0" per decimal place after the separator
        StringBuffer zeroBuff = new StringBuffer();
        for(int i = 0; i < decimals; i++) {
            if(i == 0) {
                zeroBuff.append(".");
            }
            zeroBuff.append("0");
        }
        format = new DecimalFormat("###,###,###,##0"+zeroBuff.toString());
    }
}
