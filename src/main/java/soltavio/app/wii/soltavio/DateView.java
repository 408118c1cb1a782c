/*
 * Shows a millisecond timestamp as an RFC 3339 date-time string instead of a bare number; only the
 * long overload changes, and the one mTime is reused on each call.
 */
package soltavio.app.wii.soltavio;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;

public class DateView extends DataView {
	Time mTime;

	public DateView(Context context) {
		this(context, null);
	}

	public DateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTime = new Time();
	}

	@Override
	public void setData(long data) {
		mTime.set(data);
		mData.setText(mTime.format3339(false));
		mData.postInvalidate();
	}
}
