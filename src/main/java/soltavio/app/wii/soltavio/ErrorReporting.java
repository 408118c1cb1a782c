/*
 * Application subclass that starts ACRA crash reporting when the process is created, using the
 * annotation's silent mode, mail destination and toast text.
 */
package soltavio.app.wii.soltavio;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(mailTo = "crash.reports@mail.example",
        mode = ReportingInteractionMode.SILENT,

        resToastText = R.string.crash_toast_text)
public class ErrorReporting extends Application {

    private static final String TAG = "ErrorReporting" ;


    @Override
    public void onCreate() {

        super.onCreate();

        // The following line triggers the initialization of ACRA
        ACRA.init(this);
    }
}
