/*
 * Asks for permissions one at a time, queuing the rest. The answer to the head of the queue goes
 * to the activity's OnPermissionResult after the next request is sent.
 */
package test.jinesh.easypermissionslib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayDeque;

/**
 * Stand-in for the easy-permissions library, which no registry serves: asks for runtime
 * permissions one at a time and reports each answer to the activity, which implements
 * OnPermissionResult.
 */
public class EasyPermission {
    private static final int REQUEST_CODE = 7001;
    private final ArrayDeque<String> pending = new ArrayDeque<>();
    private Activity activity;

    public interface OnPermissionResult {
        void onPermissionResult(String permission, boolean result);
    }

    public void requestPermission(Activity activity, String permission) {
        this.activity = activity;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            ((OnPermissionResult) activity).onPermissionResult(permission, true);
            return;
        }
        pending.add(permission);
        if (pending.size() == 1) {
            ActivityCompat.requestPermissions(activity, new String[] {permission}, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending.isEmpty()) {
            return;
        }
        String permission = pending.poll();
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (!pending.isEmpty()) {
            ActivityCompat.requestPermissions(activity, new String[] {pending.peek()}, REQUEST_CODE);
        }
        ((OnPermissionResult) activity).onPermissionResult(permission, granted);
    }
}
