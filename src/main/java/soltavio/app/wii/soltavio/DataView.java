/*
 * Shows a single value as large right-aligned text, added before BaseDataView's legend; each
 * setData overload turns its argument into text and requests a redraw.
 */
package soltavio.app.wii.soltavio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DataView extends BaseDataView {
    TextView mData;

	public DataView(Context context) {
		this(context, null);
	}

	public DataView(Context context, AttributeSet attrs) {
		super(context, attrs);
        mData = new TextView(getContext());
        mData.setTextColor(-15658735);
        mData.setGravity(Gravity.RIGHT|Gravity.FILL_HORIZONTAL);
        mData.setBackgroundColor(0xffdddddd);
        mData.setTextSize(25);
        // This replaces the gravity set above, so the text ends up aligned right only.
        mData.setGravity(Gravity.RIGHT);
        addView(mData, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addLegend();
	}

	public void setData(CharSequence data) {
		mData.setText(data);
		mData.postInvalidate();
	}

	public void setData(Double data) {
		// Double goes through the inherited mFormat, while the Float, int and long overloads below
		// use plain toString and skip that formatting.
		mData.setText(mFormat.format(data));
		mData.postInvalidate();
	}


    public void setData(Float data) {
        // The Float is unboxed here, so a null argument throws NullPointerException.
        mData.setText(Float.toString(data));
        mData.postInvalidate();
    }

    public void setData(int data) {
        mData.setText(Integer.toString(data));
        mData.postInvalidate();
    }


    public void setData(long data) {
		mData.setText(Long.toString(data));
		mData.postInvalidate();
	}
}
