/*
 * Shows an image in place of text, in a horizontal row on the same grey background as DataView,
 * followed by BaseDataView's legend; setImageResource swaps the image.
 */
package soltavio.app.wii.soltavio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IconView extends BaseDataView {
	ImageView mData;
	TextView mDummy;
	LinearLayout mDataWrapper;

	public IconView(Context context) {
		this(context, null);
	}

	public IconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mData = new ImageView(getContext());
		mData.setBackgroundColor(0xffdddddd);
		mDummy = new TextView(getContext());
		mDummy.setBackgroundColor(0xffdddddd);
		mDummy.setTextSize(25);
		mDataWrapper = new LinearLayout(getContext());
		mDataWrapper.setOrientation(LinearLayout.HORIZONTAL);
		mDataWrapper.setBackgroundColor(0xffdddddd);
		// Width 0 with weights 10000 and 1 gives the image 10000 of every 10001 parts of the row's
		// width and leaves the blank text view a sliver.
		mDataWrapper.addView(mData, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 10000));
		mDataWrapper.addView(mDummy, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1));
		addView(mDataWrapper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addLegend();
	}

	public void setImageResource(int data) {
		mData.setImageResource(data);
	}
}
