/*
 * Formats axis values as grouped decimal strings with a fixed number of fraction digits. The
 * DecimalFormat is built once in the constructor, and format ignores its axis argument.
 */
package app.chart.format;

import axis.AxisBase;

import java.text.DecimalFormat;

public class AxisDecimalFormatter implements AxisValueFormatter
{
    protected DecimalFormat format;
    protected int decimals = 0;

    public AxisDecimalFormatter(int decimals) {
        super();
        this.decimals = decimals;
        // One "0" per decimal place after the separator
        StringBuffer zeroBuff = new StringBuffer();
        for(int i = 0; i < decimals; i++) {
            if(i == 0) {
                zeroBuff.append(".");
            }
            zeroBuff.append("0");
        }
        // For decimals 2 the pattern is "###,###,###,##0.00", so 1234.5 prints as 1,234.50 with
        // the default locale's separators. Zero or negative decimals give no fraction part.
        format = new DecimalFormat("###,###,###,##0"+zeroBuff.toString());
    }

    @Override
    public String format(float value, AxisBase axis) {
        return format.format(value);
    }

    public int getDecimals() {
        return decimals;
    }
}
