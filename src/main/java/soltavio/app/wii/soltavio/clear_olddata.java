package soltavio.app.wii.soltavio;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

/**
 * Old data: edit a saved trail (trail_Details) or transect (plt_selection) with FORMTYPE "Edit",
 * or clear the recorded data after a confirmation. Back returns to home.
 */
public class clear_olddata extends AppCompatActivity {

    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.clear_olddata);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        db = new DatabaseHelper(this);

        findViewById(R.id.clearEditTrail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenForEdit(trail_Details.class);
            }
        });
        findViewById(R.id.clearEditTransect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenForEdit(plt_selection.class);
            }
        });
        findViewById(R.id.clearData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(clear_olddata.this).setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.ConfirmationHeader).setMessage(R.string.home_clearConfirm)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                db.Cleardata();
                                Toast.makeText(clear_olddata.this, R.string.home_cleared, Toast.LENGTH_LONG).show();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });
    }

    private void OpenForEdit(Class<?> screen) {
        Intent intent = new Intent(clear_olddata.this, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FORMTYPE", "Edit");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, home.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void setLocale() {
        SharedPreferences prefs = getSharedPreferences("Slang", MODE_PRIVATE);
        String language = prefs.getString("counts", "");
        if (language.equals("")) {
            language = "en";
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
