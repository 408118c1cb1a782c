/*
 * Shows the ground-cover form for one plot, keyed by the season, area ids, transect, replicate and
 * plot number that arrive as intent extras. onCreate applies the saved language, reads the extras,
 * records today's date and year, refills the fields from any stored row, and only then wires the
 * buttons. The Herb and Grass buttons pass the plot key on to the species screens. Save first
 * checks that both species rows exist for the current year, then asks for confirmation and writes
 * twenty positional values through DatabaseHelper. The date list built once in onCreate supplies
 * the year for both the checks and the save.
 */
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
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Form 3C (ground cover at one plot). The Herb and Grass buttons open the species screens, which
 * create the Form3C row; the save here then adds the six cover values and the remark and sets
 * Sample 'Yes'. It never sets RESULT_OK, because plt_details reads request code 15 with RESULT_OK
 * as a plot choice.
 */
public class frm3c extends AppCompatActivity {

    DatabaseHelper db;

    Button BtnHerb, BtnGrass, SaveDetails;
    EditText DryLeaf, DryGrass, GreenGrass, HerbPlant, Weeds, BareGround, Remark;

    /**
     * Copied once from the intent extras in onCreate and never changed afterwards, so every check
     * and save on this screen uses the same plot key.
     */
    String Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,PlotNo,PlotValue,Latitude,Longitude;

    /**
     * Filled once by GetDateTime in onCreate. Index 2, the year, keys both species checks and the
     * save, and index 0 is stored as the save date.
     */
    List<String> DateTIME_YEAR = new ArrayList<>();
    /**
     * The empty list is replaced by the database result in onCreate, so its starting value is
     * never read.
     */
    List<String> DataforUpdate = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.form3c);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        db = new DatabaseHelper(this);

        BtnHerb = (Button) findViewById(R.id.frm3cHerb);
        BtnGrass = (Button) findViewById(R.id.frm3cGrass);
        SaveDetails = (Button) findViewById(R.id.frm3cSave);
        DryLeaf = (EditText) findViewById(R.id.frm3cDryLeaf);
        DryGrass = (EditText) findViewById(R.id.frm3cDryGrass);
        GreenGrass = (EditText) findViewById(R.id.frm3cGreenGrass);
        HerbPlant = (EditText) findViewById(R.id.frm3cHerbPlant);
        Weeds = (EditText) findViewById(R.id.frm3cWeeds);
        BareGround = (EditText) findViewById(R.id.frm3cBareGround);
        Remark = (EditText) findViewById(R.id.frm3cRemark);

        // plt_details passes these twelve extras; ImPath is not needed here.
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be opened
        // with them.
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

        // Must run before the Save listener can fire, because both checks read
        // DateTIME_YEAR.get(2).
        GetDateTime();

        // Load order: 0 Dry_Lf_litter, 1 Dry_Grass, 2 Green_grass, 3 Herb_Small_Plant, 4 Weeds,
        // 5 Bare_Ground, 6 Remark. An empty list means nothing saved this year.
        DataforUpdate = db.GetForm3CUpdate(Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,PlotNo);
        // A non-empty result is read at indexes 0 to 6, so the query must return all seven values
        // together.
        if (DataforUpdate.size() > 0) {
            DryLeaf.setText(DataforUpdate.get(0));
            DryGrass.setText(DataforUpdate.get(1));
            GreenGrass.setText(DataforUpdate.get(2));
            HerbPlant.setText(DataforUpdate.get(3));
            Weeds.setText(DataforUpdate.get(4));
            BareGround.setText(DataforUpdate.get(5));
            Remark.setText(DataforUpdate.get(6));
        }

        // Listeners are attached last, after the fields already hold any stored values.
        onButtonClick();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Recomputed each time the menu is prepared, so the DateT title shows the current day
        // rather than the day the screen opened.
        String MyCurrentDateTime = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        menu.findItem(R.id.DateT).setTitle(MyCurrentDateTime);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item starts a separate screen and leaves this form on the back stack with its
        // entries. Any other id goes to the superclass.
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
     * The species screens read SID, DID, RID and BID (not SIDD...). Only the "en" setting gives
     * "English" as display language; every other language opens the dropdown screens.
     */
    private void OpenSpecies(Class<?> english, Class<?> regional) {
        Intent in;
        if (Locale.getDefault().getDisplayLanguage().toString().equals("English"))
            in = new Intent(frm3c.this, english);
        else in = new Intent(frm3c.this, regional);
        // Only the eight key values are sent. PlotValue and the coordinates stay here and are
        // added at save time.
        in.putExtra("Season", Season);
        in.putExtra("SID", SIDD);
        in.putExtra("DID", DIDD);
        in.putExtra("RID", RIDD);
        in.putExtra("BID", BIDD);
        in.putExtra("Transect", Transect);
        in.putExtra("Replicate", Replicate);
        in.putExtra("PlotNo", PlotNo);
        // startActivity waits for no result, and the fields here are filled only in onCreate, so
        // coming back does not reload them.
        startActivity(in);
    }

    private void onButtonClick() {
        BtnHerb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenSpecies(frm3c_Herb.class, frm3c_Herb_dropdown.class);
            }
        });

        BtnGrass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenSpecies(frm3c_grass.class, frm3c_grass_dropdown.class);
            }
        });

        SaveDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FRM3C_Save only updates, so the herb and grass screens must have saved first.
                if (db.CheckGrassHerbDetails("Herb_Spp1", Season, DateTIME_YEAR.get(2), SIDD, DIDD, RIDD, BIDD,
                        Transect, Replicate, PlotNo, "1").equals("0")) {
                    // Herb is checked before grass, so when both are missing only this message
                    // shows and the save is not reached.
                    Toast.makeText(frm3c.this, R.string.f3bc4_herbFirst, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (db.CheckGrassHerbDetails("Grass_Spp1", Season, DateTIME_YEAR.get(2), SIDD, DIDD, RIDD, BIDD,
                        Transect, Replicate, PlotNo, "1").equals("0")) {
                    // Returning here keeps the typed cover values in place, ready for another try
                    // after the grass screen has saved.
                    Toast.makeText(frm3c.this, R.string.f3bc4_grassFirst, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when both checks found a row. The confirmation dialog then decides
                // whether anything is written.
                SaveData();
            }
        });
    }

    /**
     * Fills DateTIME_YEAR as [dd-MM-yyyy, HH:mm:ss, yyyy].
     */
    private void GetDateTime() {
        // The fixed English locale keeps these strings independent of the language chosen in
        // setLocale, which also changes the default locale.
        String MyCurrentDateTime = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        DateTIME_YEAR.add(MyCurrentDateTime);
        DateTIME_YEAR.add(currentTime);
        // dd-MM-yyyy puts the four year digits at characters 6 to 9, so substring(6, 10) yields
        // the year. Each call appends, so a second call would leave indexes 0 to 2 on the first
        // values.
        DateTIME_YEAR.add(MyCurrentDateTime.substring(6, 10));
    }

    private void SaveData() {
        // The write happens only on Yes. No just dismisses the dialog and nothing is saved.
        new AlertDialog.Builder(frm3c.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // FRM3C_Save reads by position: the nine key values, Plot_Val, latitude,
                        // longitude, the six cover values, the remark and the date.
                        List<String> FormValues = new ArrayList<>();
                        // This order must match FRM3C_Save's positional reading. Inserting or
                        // moving one entry shifts every later column.
                        FormValues.add(Season);
                        FormValues.add(DateTIME_YEAR.get(2));
                        FormValues.add(SIDD);
                        FormValues.add(DIDD);
                        FormValues.add(RIDD);
                        FormValues.add(BIDD);
                        FormValues.add(Transect);
                        FormValues.add(Replicate);
                        FormValues.add(PlotNo);
                        FormValues.add(PlotValue);
                        FormValues.add(Latitude);
                        FormValues.add(Longitude);
                        // Values are stored as trimmed text, so an empty field is saved as an
                        // empty string.
                        FormValues.add(DryLeaf.getText().toString().trim());
                        FormValues.add(DryGrass.getText().toString().trim());
                        FormValues.add(GreenGrass.getText().toString().trim());
                        FormValues.add(HerbPlant.getText().toString().trim());
                        FormValues.add(Weeds.getText().toString().trim());
                        FormValues.add(BareGround.getText().toString().trim());
                        FormValues.add(Remark.getText().toString().trim());
                        FormValues.add(DateTIME_YEAR.get(0));
                        // Only "0" counts as success and closes the screen. Any other result keeps
                        // the form open with its entries for another attempt.
                        if (db.FRM3C_Save(FormValues).equals("0")) {
                            Toast.makeText(frm3c.this, R.string.saveToast, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(frm3c.this, R.string.notsave, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("No", null).show();
    }

    /**
     * Applies the language saved under "counts" in the "Slang" preferences ("" means "en")
     * before setContentView; the Herb and Grass buttons read it back from the default locale.
     */
    private void setLocale() {
        SharedPreferences prefs = getSharedPreferences("Slang", MODE_PRIVATE);
        String CurLanguage = prefs.getString("counts", "");
        if (CurLanguage.equals("")) { CurLanguage = "en"; }
        // The stored value is used as a language code; for example, "hi" selects the Hindi
        // resources.
        Locale myLocale = new Locale(CurLanguage);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Updating the base context's resources makes the following setContentView and string
        // lookups pick the localized text.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
