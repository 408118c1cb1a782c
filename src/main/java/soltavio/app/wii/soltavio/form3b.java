package soltavio.app.wii.soltavio;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Page 1 of Form 3B (human disturbance at one plot): six Yes/No questions and a remark. The save
 * writes the Form3B row with Sample 'Yes', then page 2 (form3b2) opens and this screen closes. It
 * never sets RESULT_OK, because plt_details reads request code 15 with RESULT_OK as a plot choice.
 */
public class form3b extends AppCompatActivity {

    DatabaseHelper db;

    RadioGroup WoodCutting, Looping, GrassBamboo, HumanTrail, PeopleSeen, LivestockSeen;
    EditText Remark;
    Button SaveDetails;

    String Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,PlotNo,PlotValue,Latitude,Longitude;
    /**
     * "Insert" when no Form3B row with Sample 'Yes' exists for this plot this year, else "Update".
     */
    String QueryType;

    List<String> DateTIME_YEAR = new ArrayList<>();
    List<String> DataforUpdate = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.form3b);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        db = new DatabaseHelper(this);

        WoodCutting = (RadioGroup) findViewById(R.id.frm3bWoodCutting);
        Looping = (RadioGroup) findViewById(R.id.frm3bLooping);
        GrassBamboo = (RadioGroup) findViewById(R.id.frm3bGrassBamboo);
        HumanTrail = (RadioGroup) findViewById(R.id.frm3bHumanTrail);
        PeopleSeen = (RadioGroup) findViewById(R.id.frm3bPeopleSeen);
        LivestockSeen = (RadioGroup) findViewById(R.id.frm3bLivestockSeen);
        Remark = (EditText) findViewById(R.id.frm3bRemark);
        SaveDetails = (Button) findViewById(R.id.frm3bSaveFirst);

        // plt_details passes these twelve extras; ImPath is not needed on this page.
        Bundle extras = getIntent().getExtras();
        Season = extras.getString("Season");
        SIDD = extras.getString("SIDD");
        DIDD = extras.getString("DIDD");
        RIDD = extras.getString("RIDD");
        BIDD = extras.getString("BIDD");
        Transect = extras.getString("Transect");
        Replicate = extras.getString("Replicate");
        PlotNo = extras.getString("PlotNo");
        PlotValue = extras.getString("PlotValue");
        Latitude = extras.getString("Latitude");
        Longitude = extras.getString("Longitude");

        GetDateTime();

        // "0" starts a new row; any other count updates the saved one and loads it first.
        QueryType = db.CountAllForm("Form3B",Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,PlotNo);
        if (QueryType.equals("0")) {
            QueryType = "Insert";
        } else {
            QueryType = "Update";
            // Load order: 0 Wood_Cutting, 1 Looping, 2 Human_Trail, 3 People_Seen,
            // 4 Livestock_Seen, 5 Grass_Bamboo_Cutting, 6 Remarks.
            DataforUpdate = db.GetForm3BUpdate(Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,PlotNo);
            LoadForUpdate();
        }

        SaveDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveData();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        String MyCurrentDateTime = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        menu.findItem(R.id.DateT).setTitle(MyCurrentDateTime);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.AboutApp:
                startActivity(new Intent(getApplicationContext(), about_app.class));
                return true;
            case R.id.UpdateDataBase:
                startActivity(new Intent(getApplicationContext(), updateDatabase.class));
                return true;
            case R.id.action_About:
                startActivity(new Intent(getApplicationContext(), about_us.class));
                return true;
            case R.id.sos:
                startActivity(new Intent(getApplicationContext(), sos_details.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An unanswered question is stored as "No", as form3b2 does with its answers.
     */
    private String Answer(RadioGroup group, int yesId) {
        return group.getCheckedRadioButtonId() == yesId ? "Yes" : "No";
    }

    private void Show(RadioGroup group, String answer, int yesId, int noId) {
        group.check(answer.equals("Yes") ? yesId : noId);
    }

    private void LoadForUpdate() {
        if (DataforUpdate.size() > 0) {
            Show(WoodCutting, DataforUpdate.get(0), R.id.frm3bWoodCuttingYes, R.id.frm3bWoodCuttingNo);
            Show(Looping, DataforUpdate.get(1), R.id.frm3bLoopingYes, R.id.frm3bLoopingNo);
            Show(HumanTrail, DataforUpdate.get(2), R.id.frm3bHumanTrailYes, R.id.frm3bHumanTrailNo);
            Show(PeopleSeen, DataforUpdate.get(3), R.id.frm3bPeopleSeenYes, R.id.frm3bPeopleSeenNo);
            Show(LivestockSeen, DataforUpdate.get(4), R.id.frm3bLivestockSeenYes, R.id.frm3bLivestockSeenNo);
            Show(GrassBamboo, DataforUpdate.get(5), R.id.frm3bGrassBambooYes, R.id.frm3bGrassBambooNo);
            Remark.setText(DataforUpdate.get(6));
        }
    }

    /**
     * Fills DateTIME_YEAR as [dd-MM-yyyy, HH:mm:ss, yyyy].
     */
    private void GetDateTime() {
        String MyCurrentDateTime = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        DateTIME_YEAR.add(MyCurrentDateTime);
        DateTIME_YEAR.add(currentTime);
        DateTIME_YEAR.add(MyCurrentDateTime.substring(6, 10));
    }

    private void SaveData() {
        new AlertDialog.Builder(form3b.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The answers go in the save order: Wood_Cutting, Looping,
                        // Grass_Bamboo_Cutting, Human_Trail, People_Seen, Livestock_Seen.
                        String result = db.SaveForm3B1Details(Season, SIDD, DIDD, RIDD, BIDD, Transect, Replicate,
                                PlotNo, PlotValue, Latitude, Longitude,
                                Answer(WoodCutting, R.id.frm3bWoodCuttingYes),
                                Answer(Looping, R.id.frm3bLoopingYes),
                                Answer(GrassBamboo, R.id.frm3bGrassBambooYes),
                                Answer(HumanTrail, R.id.frm3bHumanTrailYes),
                                Answer(PeopleSeen, R.id.frm3bPeopleSeenYes),
                                Answer(LivestockSeen, R.id.frm3bLivestockSeenYes),
                                Remark.getText().toString().trim(), DateTIME_YEAR, QueryType);
                        if (result.equals("0")) {
                            Toast.makeText(form3b.this, R.string.saveToast, Toast.LENGTH_SHORT).show();
                            // Page 2 reads these eight keys and updates the row saved here.
                            Intent in = new Intent(form3b.this, form3b2.class);
                            in.putExtra("Season", Season);
                            in.putExtra("SIDD", SIDD);
                            in.putExtra("DIDD", DIDD);
                            in.putExtra("RIDD", RIDD);
                            in.putExtra("BIDD", BIDD);
                            in.putExtra("Transect", Transect);
                            in.putExtra("Replicate", Replicate);
                            in.putExtra("PlotNo", PlotNo);
                            startActivity(in);
                            finish();
                        } else {
                            Toast.makeText(form3b.this, R.string.notsave, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("No", null).show();
    }

    /**
     * Applies the language saved under "counts" in the "Slang" preferences ("" means "en")
     * before setContentView.
     */
    private void setLocale() {
        SharedPreferences prefs = getSharedPreferences("Slang", MODE_PRIVATE);
        String CurLanguage = prefs.getString("counts", "");
        if (CurLanguage.equals("")) { CurLanguage = "en"; }
        Locale myLocale = new Locale(CurLanguage);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
