package soltavio.app.wii.soltavio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The walk in progress, a trail when the "Trail" extra is present, otherwise a transect
 * ("Transect" and "Replicate"). Each "location_update" from MyService shows the position, adds
 * the distance from the previous fix and stores the walk with AddSaveTrackDetails, so that home's
 * Continue buttons can resume it. On Continue the distance starts from the "Distance" extra and
 * the start point is the one remembered from the walk's first fix.
 */
public class Map_option extends AppCompatActivity {

    private static final int QUESTION_REQUEST = 1;

    DatabaseHelper db;
    String Season, SIDD, DIDD, RIDD, BIDD, Trail, Transect, Replicate, DDate, PUID, ImPath;
    /**
     * Empty until the first fix; the record screens refuse to save without a position.
     */
    String Latitude = "", Longitude = "";
    double Distance = 0, StartLatitude, StartLongitude, LastLatitude, LastLongitude;
    boolean HasFix = false, HasStart = false;
    SharedPreferences Starts;
    TextView PositionText, DistanceText;
    BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.map_option);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        db = new DatabaseHelper(this);

        Bundle extras = getIntent().getExtras();
        Season = extras.getString("Season");
        SIDD = extras.getString("SID");
        DIDD = extras.getString("DID");
        RIDD = extras.getString("RID");
        BIDD = extras.getString("BID");
        DDate = extras.getString("DDate");
        Trail = extras.getString("Trail");
        Transect = extras.getString("Transect");
        Replicate = extras.getString("Replicate");
        if (extras.containsKey("Distance")) {
            Distance = Double.valueOf(extras.getString("Distance"));
        }

        // The same folder and key that trail_Details and transect_F1 build for the walk.
        String Keys = Season + DDate.substring(6, 10) + "_" + SIDD + DIDD + RIDD + BIDD + "_";
        PUID = Trail != null ? Keys + Trail : Keys + Transect + Replicate;
        // The walk's start is its first fix, kept under its PUID so that Continue does not move it.
        Starts = getSharedPreferences("WalkStart", MODE_PRIVATE);
        if ("Continue".equals(extras.getString("TrailTyp")) && Starts.contains(PUID + "Latitude")) {
            HasStart = true;
            StartLatitude = Double.valueOf(Starts.getString(PUID + "Latitude", ""));
            StartLongitude = Double.valueOf(Starts.getString(PUID + "Longitude", ""));
        }
        ImPath = String.valueOf(new File(Environment.getExternalStorageDirectory(),
                "/Ecological/" + (Trail != null ? "F01" : "F02") + "/P_" + DDate + "/" + PUID));

        PositionText = (TextView) findViewById(R.id.mapPosition);
        DistanceText = (TextView) findViewById(R.id.mapDistance);
        DistanceText.setText(getString(R.string.home_distance, Distance));
        Button sign = (Button) findViewById(R.id.mapSign);
        Button carnivore = (Button) findViewById(R.id.mapCarnivore);
        Button herbivore = (Button) findViewById(R.id.mapHerbivore);
        if (Trail != null) {
            herbivore.setVisibility(View.GONE);
        } else {
            sign.setVisibility(View.GONE);
            carnivore.setVisibility(View.GONE);
        }
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = RecordIntent(track_signs.class);
                i.putExtra("FORMTYPE", "New");
                startActivity(i);
            }
        });
        carnivore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RecordIntent(trail_F2.class));
            }
        });
        herbivore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = RecordIntent(transect_f2.class);
                i.putExtra("FORMTYPE", "New");
                i.putExtra("Distance", String.valueOf(Distance));
                startActivity(i);
            }
        });
        findViewById(R.id.mapEnd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trail 1 carries the trail questions; they are asked once, before it ends.
                if ("1".equals(Trail) && db.getTrailQuestionStatus(Season, SIDD, DIDD, RIDD, BIDD, "1").equals("0")) {
                    Intent i = new Intent(Map_option.this, trail_question.class);
                    i.putExtra("Season", Season);
                    i.putExtra("SID", SIDD);
                    i.putExtra("DID", DIDD);
                    i.putExtra("RID", RIDD);
                    i.putExtra("BID", BIDD);
                    startActivityForResult(i, QUESTION_REQUEST);
                } else {
                    EndWalk();
                }
            }
        });
    }

    private Intent RecordIntent(Class<?> screen) {
        Intent i = new Intent(Map_option.this, screen);
        i.putExtra("Season", Season);
        i.putExtra("SID", SIDD);
        i.putExtra("DID", DIDD);
        i.putExtra("RID", RIDD);
        i.putExtra("BID", BIDD);
        if (Trail != null) {
            i.putExtra("Trail", Trail);
        } else {
            i.putExtra("Transect", Transect);
            i.putExtra("Replicate", Replicate);
        }
        i.putExtra("ImPath", ImPath);
        i.putExtra("Latitude", Latitude);
        i.putExtra("Longitude", Longitude);
        return i;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    OnFix(intent.getDoubleExtra("Latitude", 0), intent.getDoubleExtra("Longitude", 0),
                            intent.getFloatExtra("Accuracy", 0));
                }
            };
        }
        registerReceiver(receiver, new IntentFilter("location_update"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(receiver);
        super.onPause();
    }

    private void OnFix(double lat, double lon, float accuracy) {
        if (HasFix) {
            float[] metres = new float[1];
            Location.distanceBetween(LastLatitude, LastLongitude, lat, lon, metres);
            Distance += metres[0];
        } else {
            HasFix = true;
        }
        if (!HasStart) {
            HasStart = true;
            StartLatitude = lat;
            StartLongitude = lon;
            Starts.edit().putString(PUID + "Latitude", String.valueOf(lat))
                    .putString(PUID + "Longitude", String.valueOf(lon)).apply();
        }
        LastLatitude = lat;
        LastLongitude = lon;
        Latitude = String.valueOf(lat);
        Longitude = String.valueOf(lon);
        PositionText.setText(getString(R.string.home_position, lat, lon, accuracy));
        DistanceText.setText(getString(R.string.home_distance, Distance));
        db.AddSaveTrackDetails(PUID, String.valueOf(Distance), Trail != null ? "Trail" : "Transect",
                Season, SIDD, DIDD, RIDD, BIDD, Trail, Transect, Replicate, DDate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QUESTION_REQUEST && resultCode == RESULT_OK) {
            EndWalk();
        }
    }

    /**
     * Writes the end time, the length and the start point into the walk's Form1 or Form2 row,
     * stops the GPS service and goes back to home.
     */
    private void EndWalk() {
        String EndTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());
        if (Trail != null) {
            db.SaveTrackDistance(Season, SIDD, DIDD, RIDD, BIDD, Trail, EndTime, String.valueOf(Distance),
                    StartLongitude, StartLatitude);
        } else {
            db.SaveTrackDistanceTransect(Season, SIDD, DIDD, RIDD, BIDD, Transect, Replicate, EndTime,
                    String.valueOf(Distance), StartLongitude, StartLatitude, LastLongitude, LastLatitude);
        }
        stopService(new Intent(getApplicationContext(), MyService.class));
        Intent home = new Intent(Map_option.this, home.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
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
