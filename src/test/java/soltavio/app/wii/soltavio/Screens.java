package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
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
import java.util.Map;

/** The actions a user takes on a screen, and the reads of what those actions leave behind, for the tests. */
final class Screens {
    private Screens() {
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
