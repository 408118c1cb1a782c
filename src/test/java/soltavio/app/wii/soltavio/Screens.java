package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** The actions a user takes on a screen, and the reads of what those actions leave behind, for the tests. */
final class Screens {
    static final String TODAY = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    static final String YEAR = TODAY.substring(6);
    /** The season the screens derive from the month: April to September is "02". */
    static final String SEASON;
    static {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        SEASON = month > 3 && month < 10 ? "02" : "01";
    }

    private Screens() {
    }

    /** Home as the launcher opens it, once every permission the manifest asks for is allowed. */
    static home home() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(home.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Selects the spinner entry showing {@code item}; entry 0 is the prompt a screen opens on, never a choice. */
    static void choose(Activity a, int id, String item) {
        Spinner spinner = a.findViewById(id);
        for (int p = 1; p < spinner.getCount(); p++) {
            if (item.equals(spinner.getItemAtPosition(p))) {
                spinner.setSelection(p);
                idle();
                return;
            }
        }
        fail(item + " is not offered");
    }

    /** Chooses Madhya Pradesh, Kanha and Kisli, the seeded state, division and range, leaving the beat to the caller. */
    static void place(Activity a) {
        Spinner state = a.findViewById(R.id.spinnerState);
        for (int p = 1; p < state.getCount(); p++) {
            if ("Madhya Pradesh".equals(state.getItemAtPosition(p).toString())) state.setSelection(p);
        }
        idle();
        assertEquals("Madhya Pradesh", state.getSelectedItem().toString());
        choose(a, R.id.spinnerDivision, "Kanha");
        choose(a, R.id.spinnerRange, "Kisli");
    }

    /** Types a name into a suggestion field and taps that suggestion in its drop-down, as a user picks a species. */
    static void pick(Activity a, int id, String name) {
        AutoCompleteTextView field = a.findViewById(id);
        field.setText(name, false);
        field.showDropDown();
        idle();
        ListAdapter list = field.getAdapter();
        for (int p = 0; p < list.getCount(); p++) {
            if (name.equals(String.valueOf(list.getItem(p)))) {
                ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(p);
                idle();
                return;
            }
        }
        fail(name + " is not suggested");
    }

    /** Clicks the given button of the dialog shown last, an android.app or a support AlertDialog. */
    static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(button).performClick();
        else ((android.app.AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the screen {@code from} started last, checking which one it is. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** The single row the query finds, its columns joined with "|". */
    static String row(String sql, String... args) {
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
        try {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            String[] values = new String[c.getColumnCount()];
            for (int i = 0; i < values.length; i++) values[i] = c.getString(i);
            return String.join("|", values);
        } finally {
            c.close();
        }
    }

    static long rows(String table) {
        return DatabaseUtils.queryNumEntries(new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), table);
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache, which outlives the test that
     * filled it, while each test has its own external storage folder.
     */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Plays the GPS: two seconds on, a fix at {@code at} (latitude, longitude), 5 m accurate. */
    static void fix(double[] at) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(at[0]);
        fix.setLongitude(at[1]);
        fix.setAccuracy(5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** Plays the camera: writes a small JPEG where the screen asked for it and returns RESULT_OK. */
    static File photo(Activity a, int cameraButton) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(a, cameraButton);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("soltavio.app.wii.soltavio.provider", out.getAuthority());
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/[^/]+/", ""));
        try (FileOutputStream jpeg = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        return file;
    }
}
