/*
 * Launches the activity the package manager names as launcher and answers each permission request
 * it raises, including any new request raised while an answer is handled. It then lists the
 * visible texts and renders the decor view to a PNG. Printing and drawing happen only after the
 * permission loop, so the output shows the screen as it stands once every permission is allowed.
 */
package soltavio.app.wii.soltavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app as Android would, under Robolectric: the application (ErrorReporting), then the
 * launcher activity that the manifest names. Each permission the app asks for is allowed as a
 * user would tap Allow. Prints the texts the first screen shows and saves a picture of it to
 * target/first-screen.png. README: mvn -B test -Dtest=StartApp. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's class is loaded by name and narrowed to Activity, so a launcher that
        // is not an Activity fails here with ClassCastException.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.PermissionsRequest request, answered = null;
        // getLastRequestedPermission keeps returning the same request after it is answered, so the
        // identity check against the one just answered ends the loop. A request raised by the
        // result handler is a new object and is answered in turn.
        while ((request = shadow.getLastRequestedPermission()) != null && request != answered) {
            answered = request;
            System.out.println("Allow: " + Arrays.toString(request.requestedPermissions));
            // Granting on the application makes later permission checks pass, while the dispatch
            // below tells the activity, so both sides agree.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // The answer comes back the way the system hands it to the activity.
            Intent answer = new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted);
            // The request code goes back unchanged, so the activity matches this answer to its own
            // request.
            ReflectionHelpers.callInstanceMethod(Activity.class, screen, "dispatchRequestPermissionsResult",
                    ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
        }

        System.out.println("First screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // Measuring and laying out at exactly 480 by 800 pixels makes the drawn view fill the 480
        // by 800 bitmap below, whatever display size is emulated.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/first-screen.png");
    }

    /**
     * Walks the tree depth first, skipping any view that is not VISIBLE together with all its
     * children, and prints each TextView or subclass (buttons, edit fields) with non-empty text
     * under its simple class name.
     */
    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
