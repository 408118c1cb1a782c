/*
 * Robolectric tests of the home screen. They check that the launcher opens home with ten labelled
 * buttons and that each button starts its screen with the expected extras. They also check how a
 * refused runtime permission blocks the guarded buttons until a later request is granted. Tests
 * drive home through the static helpers imported from Screens, then read what it started from the
 * shadows of the activity and the application. The default locale captured for each test is put
 * back after it, so a test that switches language does not carry the change into the next.
 */
package soltavio.app.wii.soltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static soltavio.app.wii.soltavio.Screens.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for every test, so this holds the locale that was in force just
     * before the current test ran.
     */
    private final Locale before = Locale.getDefault();
    /**
     * Eleven permissions, with CAMERA and SEND_SMS last. The permission tests grant all but the
     * last two with copyOf(length - 2) and then grant SEND_SMS alone, which leaves CAMERA as the
     * one permission not granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.VIBRATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.SEND_SMS};

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /** Taps the button and returns the screen it starts. */
    private static Intent started(Activity screen, int id) {
        click(screen, id);
        // Reads and removes a start recorded on this activity's shadow. It is null if the click
        // started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }




    @Test
    public void appOpensOnHomeWithItsTenButtonsLabelled() {
        // Resolved from the manifest's launcher entry, so the next assertion checks that home is
        // the activity the launcher opens.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(home.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, post-create and resume, so everything home does on creation,
        // including its first permission request, has run before the checks.
        home screen = Robolectric.buildActivity(home.class, launch).setup().get();
        assertFalse(screen.isFinishing());
        // ids and labels are parallel arrays: the i-th button must show the i-th string, so
        // reordering one array without the other breaks the test.
        int[] ids = {R.id.btnStart, R.id.btnContinue, R.id.btnReRegistration, R.id.btnContiTransect, R.id.btnPlot,
                R.id.btnfrom5, R.id.btnClearOld, R.id.btnBackup, R.id.btnchangeLang, R.id.btnExit};
        int[] labels = {R.string.homeSF1, R.string.homeCF1, R.string.homeSF2, R.string.homeCF2, R.string.HomeClearOld,
                R.string.form5, R.string.clearold, R.string.HomeBackup, R.string.HomeLang, R.string.homeExit};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(app.getString(labels[i]), ((Button) screen.findViewById(ids[i])).getText().toString());
        }
        // Nothing is granted in this test, so the first permission home asks for must be
        // READ_CONTACTS.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        // Each button is tapped on a newly built home. btnStart also starts MyService, which is
        // read from the application's shadow because service starts are recorded there, not on the
        // activity.
        Intent next = started(home(), R.id.btnStart);
        assertEquals(trail_Details.class.getName(), next.getComponent().getClassName());
        assertEquals("New", next.getStringExtra("FORMTYPE"));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Building the started screen from the very intent it received checks that it sets up with
        // those extras without throwing.
        Robolectric.buildActivity(trail_Details.class, next).setup();

        next = started(home(), R.id.btnReRegistration);
        assertEquals(transect_F1.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(transect_F1.class, next).setup();

        // Both buttons open plt_selection. Only the FORMTYPE extra differs: PLOT for btnPlot and
        // FORM5 for btnfrom5.
        for (int id : new int[] {R.id.btnPlot, R.id.btnfrom5}) {
            next = started(home(), id);
            assertEquals(plt_selection.class.getName(), next.getComponent().getClassName());
            assertEquals(id == R.id.btnPlot ? "PLOT" : "FORM5", next.getStringExtra("FORMTYPE"));
            Robolectric.buildActivity(plt_selection.class, next).setup();
        }

        next = started(home(), R.id.btnClearOld);
        assertEquals(clear_olddata.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(clear_olddata.class, next).setup();

        next = started(home(), R.id.btnchangeLang);
        assertEquals(language.class.getName(), next.getComponent().getClassName());
        language chooser = Robolectric.buildActivity(language.class, next).setup().get();
        // The language chooser lists 11 entries. OldDataTest relies on entry 3 of this list being
        // Hindi.
        assertEquals(11, ((ListView) chooser.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void whileAPermissionIsRefusedGuardedButtonsShowTheMessage() {
        // Together with the next line this grants every listed permission except CAMERA, so CAMERA
        // is the permission home asks for first.
        shadowOf(app).grantPermissions(Arrays.copyOf(PERMISSIONS, PERMISSIONS.length - 2));
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        home screen = Robolectric.buildActivity(home.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Calling the callback directly with DENIED stands in for the user refusing the system
        // dialog.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        // The seven guarded buttons. btnClearOld is left out because it must still work while the
        // permission is refused.
        for (int id : new int[] {R.id.btnStart, R.id.btnContinue, R.id.btnReRegistration, R.id.btnContiTransect,
                R.id.btnPlot, R.id.btnfrom5, R.id.btnBackup}) {
            // Resetting before each click makes the latest toast belong to this button and not to
            // the one before it.
            ShadowToast.reset();
            screen.findViewById(id).performClick();
            assertEquals(app.getString(R.string.permissiondenite), ShadowToast.getTextOfLatestToast());
            // A click may also start permission requests. Each one must be such a request, and the
            // loop drains them so the next button starts from an empty queue.
            for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
                assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, i.getAction());
            }
        }
        // A refusal is reported only by the toast; no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(clear_olddata.class.getName(), started(screen, R.id.btnClearOld).getComponent().getClassName());
    }

    /** Hands back the user's answer to the permission dialog that the screen opened last, as the system does. */
    private static void answerLastPermission(Activity screen, String permission, int result) {
        // Drains every recorded start and keeps the last one drained. If nothing was started,
        // asked stays null and getAction throws a NullPointerException.
        Intent asked = null;
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) asked = i;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        // The grant is made before the result is delivered, so that checkSelfPermission already
        // agrees with the result when the screen handles it.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // Activity turns a result carrying these two extras into an onRequestPermissionsResult
        // call. The keys are written as literal strings because the platform constants for them
        // are hidden.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
        // Runs any work the screen posted while handling the result before the caller goes on.
        idle();
    }

    @Test
    public void aPermissionDeniedOnceThenAllowedWhenAskedAgainUnblocksTheButtons() {
        shadowOf(app).grantPermissions(Arrays.copyOf(PERMISSIONS, PERMISSIONS.length - 2));
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        home screen = Robolectric.buildActivity(home.class).setup().get();
        // CAMERA is the one permission left unset, so the dialog home opened at setup is answered
        // with a refusal here.
        answerLastPermission(screen, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);

        click(screen, R.id.btnStart);
        assertEquals(app.getString(R.string.permissiondenite), toast());
        // Tapping a guarded button while refused both shows the toast and asks for CAMERA again.
        // That new request is the one answered next.
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        answerLastPermission(screen, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

        // Once the second request is granted, btnStart is no longer blocked and opens
        // trail_Details.
        assertEquals(trail_Details.class.getName(), started(screen, R.id.btnStart).getComponent().getClassName());
    }
}
