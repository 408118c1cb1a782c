package soltavio.app.wii.soltavio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * A value with its legend below it. The legend is the view's android:text attribute, if any.
 */
public class BaseDataView extends LinearLayout {
    NumberFormat mFormat = new DecimalFormat("0.######");
    private final CharSequence mLegend;

    public BaseDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        mLegend = a.getText(0);
        a.recycle();
    }

    void addLegend() {
        TextView legend = new TextView(getContext());
        legend.setText(mLegend);
        addView(legend, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
