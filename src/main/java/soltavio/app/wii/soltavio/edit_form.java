package soltavio.app.wii.soltavio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The saved records of one walk: the signs of a trail, or the herbivore sightings of a transect
 * when "Trail" is "0". A tap opens the record in track_signs or transect_f2, with FORMTYPE set to
 * the record's id, where it is loaded and updated.
 */
public class edit_form extends AppCompatActivity {

    DatabaseHelper db;
    String Season, TYear, SIDD, DIDD, RIDD, BIDD, Trail, Transect, Replicate;
    List<Mortality_Variables> Records = new ArrayList<Mortality_Variables>();
    ListView RecordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        db = new DatabaseHelper(this);

        Bundle extras = getIntent().getExtras();
        Season = extras.getString("Season");
        TYear = extras.getString("TYear");
        SIDD = extras.getString("SID");
        DIDD = extras.getString("DID");
        RIDD = extras.getString("RID");
        BIDD = extras.getString("BID");
        Trail = extras.getString("Trail");
        Transect = extras.getString("Transect");
        Replicate = extras.getString("Replicate");

        RecordList = new ListView(this);
        RecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i;
                if (Trail.equals("0")) {
                    i = new Intent(edit_form.this, transect_f2.class);
                    i.putExtra("Transect", Transect);
                    i.putExtra("Replicate", Replicate);
                } else {
                    i = new Intent(edit_form.this, track_signs.class);
                    i.putExtra("Trail", Trail);
                }
                i.putExtra("FORMTYPE", Records.get(position).getMarkerid());
                i.putExtra("Season", Season);
                i.putExtra("SID", SIDD);
                i.putExtra("DID", DIDD);
                i.putExtra("RID", RIDD);
                i.putExtra("BID", BIDD);
                startActivity(i);
            }
        });
        setContentView(RecordList);
    }

    /**
     * Loads the list each time the screen shows, so an edited record appears as saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Records = db.getMarkerLIst(Season, TYear, SIDD, DIDD, RIDD, BIDD, Trail, Transect, Replicate,
                Trail.equals("0") ? "Transect" : "Trail");
        List<String> rows = new ArrayList<String>();
        for (Mortality_Variables record : Records) {
            rows.add(getString(R.string.home_record, record.getMarkSign(), record.getMarkSpecie(),
                    record.getMarkLatitude(), record.getMarkLongitude()));
        }
        RecordList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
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
