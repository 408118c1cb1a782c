/*
 * Robolectric tests that check the value-over-legend views. Each view takes its legend from the
 * android text attribute and puts the legend in its last child, so `legendOf` reads that child.
 * The test covers numbers, epoch-millisecond times and drawables shown in `mData`.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DataViewTest {
    /**
     * The Robolectric application context, which is enough to inflate the views without an
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an attribute set holding only android:text, which the views show as their legend.
     */
    private AttributeSet legend(String text) {
        return Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, text).build();
    }

    /**
     * Reads the legend from the view's last child, so this depends on the legend being added after
     * the value view.
     */
    private String legendOf(BaseDataView view) {
        return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void viewsShowTheirValueAboveTheirLegend() {
        DataView data = new DataView(context, legend("Accuracy"));
        data.setData(12.5);
        assertEquals("12.5", data.mData.getText().toString());
        // The int overload is expected to print "7" with no fractional part, while the double
        // above printed "12.5".
        data.setData(7);
        assertEquals("7", data.mData.getText().toString());
        assertEquals("Accuracy", legendOf(data));

        // The date text depends on the default zone, so UTC is fixed first: 86,400,000 ms is
        // exactly one day after the epoch, which is 1970-01-02T00:00:00 in UTC. `startsWith`
        // leaves room for any suffix the view adds.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateView date = new DateView(context, legend("Fix time"));
        date.setData(86_400_000L);
        assertTrue(date.mData.getText().toString().startsWith("1970-01-02T00:00:00"));
        assertEquals("Fix time", legendOf(date));

        IconView icon = new IconView(context, legend("Satellites"));
        icon.setImageResource(R.drawable.camera);
        // The shadow records which resource id the drawable was built from, which proves
        // `setImageResource` reached the inner image view.
        assertEquals(R.drawable.camera, org.robolectric.Shadows.shadowOf(icon.mData.getDrawable()).getCreatedFromResId());
        assertEquals("Satellites", legendOf(icon));
        // A view built without an attribute set still has a legend child, and its text is empty.
        assertEquals("", legendOf(new DataView(context)));
    }
}
