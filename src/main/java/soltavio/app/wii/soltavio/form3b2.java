/*
 * Collects one survey page of answers for a single plot record and writes them through
 * DatabaseHelper. The eight identifiers passed in the starting Intent key both the lookup and the
 * save. onCreate binds the views, hides the three detail sections and wires the radio and save
 * listeners, then fetches any saved row and pre-fills the form from it. Radio listeners keep the
 * Yes/No flags and section visibility in step. The save click turns the fields into the Selected*
 * strings, using "-999" for blanks or for sections answered No, validates them and asks for
 * confirmation before writing and closing.
 */
package soltavio.app.wii.soltavio;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class form3b2 extends AppCompatActivity {

    /**
     * Created in onCreate and used for both the reload query and the confirmed save.
     */
    DatabaseHelper db;

    /**
     * Input fields; their trimmed text is copied into the matching Selected* strings only when
     * Save is clicked.
     */
    EditText HowMany, HumanPopulation, Cattle, Goat, OtherLivestock, NTFP1,
             NTFP2, NTFP3, NTFP4, NTFPRate,Past1Year, Past2Year, Past3Year;

    /**
     * Values handed to the database. "-999" marks a blank field or a section answered No. Only
     * SelectedNTFPRate has an initial value ("0"); the rest are null until a save click or a No
     * radio choice sets them.
     */
    String SelectedHowMany, SelectedHumanPopulation, SelectedCattle, SelectedGoat,
            SelectedOtherLivestock, SelectedNTFP1, SelectedNTFP2, SelectedNTFP3,
            SelectedNTFP4, SelectedNTFPRate = "0", SelectedPast1Year, SelectedPast2Year,
            SelectedPast3Year;

    RadioGroup GroupQ1, GroupQ2, GroupQ3;

    Button SaveDetails;

    LinearLayout Q1Details, Q2Details, Q3Details;

    /**
     * Flags start at "No", matching the hidden detail sections. Only Question1YN and Question2YN
     * are passed to the save; the Q3 answer is carried by its three year values instead.
     */
    String Question1YN = "No";
    String Question2YN = "No";
    String Question3YN = "No";

    /**
     * Record key read from the Intent extras; the same eight values pick the row to reload and the
     * row to save.
     */
    String BIDD, SIDD, DIDD, RIDD, Season,Transect, Replicate, PlotNo;

    //--------------------------- object for update
    List<String> DataforUpdate = new ArrayList<>();

    private Boolean exit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout's string resources are inflated in the chosen
        // language.
        setLocale();

        setContentView(R.layout.form3b2);

        db = new DatabaseHelper(this);

        HowMany = findViewById(R.id.frm3bHowMany);
        HumanPopulation = findViewById(R.id.frm3bHumanPop);
        Cattle = findViewById(R.id.frm3bCattle);
        Goat = findViewById(R.id.frm3bGoat);
        OtherLivestock = findViewById(R.id.frm3bOther);
        NTFP1 = findViewById(R.id.frm3bNTPF1);
        NTFP2 = findViewById(R.id.frm3bNTPF2);
        NTFP3 = findViewById(R.id.frm3bNTPF3);
        NTFP4 = findViewById(R.id.frm3bNTPF4);
        NTFPRate = findViewById(R.id.frm3bNTFPrate);
        Past1Year = findViewById(R.id.frm3bPast1);
        Past2Year = findViewById(R.id.frm3bPast2);
        Past3Year = findViewById(R.id.frm3bPast3);

        GroupQ1 = findViewById(R.id.frm3bQ1Yes);
        GroupQ2 = findViewById(R.id.frm3bQ2Yes);
        GroupQ3 = findViewById(R.id.frm3bQ3Yes);

        SaveDetails = findViewById(R.id.frm3bSaveSecond);

        Q1Details = findViewById(R.id.frm3bQ1details);
        Q2Details = findViewById(R.id.frm3bQ2details);
        Q3Details = findViewById(R.id.frm3bQ3details);

        // Every detail section starts hidden and opens only on a Yes choice, made by the user or
        // by LoadForUpdate.
        Q1Details.setVisibility(View.GONE);
        Q2Details.setVisibility(View.GONE);
        Q3Details.setVisibility(View.GONE);

        // for Toolbar created to display date
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The activity must be started with these eight extras. They key both the lookup of an
        // existing record and the save. Without any extras, getExtras returns null.
        Bundle extras = getIntent().getExtras();
        Season = extras.getString("Season");
        SIDD = extras.getString("SIDD");
        DIDD = extras.getString("DIDD");
        RIDD = extras.getString("RIDD");
        BIDD = extras.getString("BIDD");
        Transect = extras.getString("Transect");
        Replicate = extras.getString("Replicate");
        PlotNo = extras.getString("PlotNo");

        // Listeners are attached before LoadForUpdate runs, so its GroupQ*.check calls also
        // trigger them and show the matching section.
        Q1RadioGroup();
        Q2RadioGroup();
        Q3RadioGroup();

        OnSaveDetailsClick();

        onBackPressed();

        //------load record for update
        DataforUpdate = db.GetForm3B2Update(Season, SIDD, DIDD, RIDD, BIDD, Transect, Replicate, PlotNo);

        // An empty result from the lookup leaves the form in its blank, all-No state.
        LoadForUpdate();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Puts today's date, as day-month-year with a four-digit year, into the DateT menu item
        // each time the menu is prepared.
        Date dt = new Date();

        String dateFormat = "dd-MM-yyyy";

        // Locale.ENGLISH fixes the date text so it does not follow the language chosen in
        // setLocale.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        String today = formatter.format(dt);

        MenuItem DateToday = menu.findItem(R.id.DateT);
        DateToday.setTitle(today);

        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each known item opens another screen and returns true to mark the selection handled;
            // other ids go to the superclass.
            case R.id.AboutApp:
                startActivity(new Intent(getApplicationContext(),about_app.class));
                return true;
            case R.id.action_About:
                startActivity(new Intent(getApplicationContext(),about_us.class));
                return true;
            case R.id.sos:
                startActivity(new Intent(getApplicationContext(),sos_details.class));
                return true;
            case R.id.UpdateDataBase:
                startActivity(new Intent(getApplicationContext(),updateDatabase.class));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void Q1RadioGroup() {

        GroupQ1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int arg1) {
                // arg1 is the id of the button that has just become checked.
                switch (arg1) {
                    case R.id.rrm3bQ1No:
                        Q1Details.setVisibility(View.GONE);
                        Question1YN = "No";

                        // Choosing No resets the five Q1 values at once, but any typed text stays
                        // in the hidden fields; the save click recomputes these values from the
                        // flag anyway.
                        SelectedHowMany = "-999";
                        SelectedHumanPopulation = "-999";
                        SelectedCattle = "-999";
                        SelectedGoat = "-999";
                        SelectedOtherLivestock = "-999";

                        break;

                    case R.id.rrm3bQ1Yes:
                        // Yes only reveals the section; the values are read from the fields when
                        // Save is clicked.
                        Question1YN = "Yes";
                        Q1Details.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void Q2RadioGroup() {


        GroupQ2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int arg1) {
                switch (arg1) {
                    case R.id.rrm3bQ2No:
                        Question2YN = "No";
                        Q2Details.setVisibility(View.GONE);
                        // Same pattern as Q1: No resets the four entries to "-999" and hides them.
                        SelectedNTFP1 = "-999";
                        SelectedNTFP2 = "-999";
                        SelectedNTFP3 = "-999";
                        SelectedNTFP4 = "-999";
                        break;

                    case R.id.rrm3bQ2Yes:
                        Question2YN = "Yes";
                        Q2Details.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void Q3RadioGroup() {


        GroupQ3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int arg1) {
                switch (arg1) {
                    // No sets no values here; the save click writes "-999" for all three years
                    // whenever this flag is No.
                    case R.id.rrm3bQ3No:
                        Question3YN = "No";
                        Q3Details.setVisibility(View.GONE);
                        break;

                    case R.id.rrm3bQ3Yes:
                        Question3YN = "Yes";
                        Q3Details.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void OnSaveDetailsClick() {

        SaveDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // A blank field is shown as "0" on screen but saved as "-999". For example, blank
                // HowMany and Cattle "3" save "-999" and "3".
                if (Question1YN == "Yes") {


                    if (HowMany.getText().toString().trim().equals("")){
                        HowMany.setText("0");
                        SelectedHowMany = "-999";
                    } else {
                        SelectedHowMany = HowMany.getText().toString().trim();
                    }


                    if (HumanPopulation.getText().toString().trim().equals("")) {
                        HumanPopulation.setText("0");
                        SelectedHumanPopulation = "-999";
                    } else {
                        SelectedHumanPopulation = HumanPopulation.getText().toString().trim();
                    }


                    if (Cattle.getText().toString().trim().equals("")){
                        Cattle.setText("0");
                        SelectedCattle = "-999";
                    } else {
                        SelectedCattle = Cattle.getText().toString().trim();
                    }


                    if (Goat.getText().toString().trim().equals("")){
                        Goat.setText("0");
                        SelectedGoat = "-999";
                    } else {
                        SelectedGoat = Goat.getText().toString().trim();
                    }


                    if (OtherLivestock.getText().toString().trim().equals("")) {
                        OtherLivestock.setText("0");
                        SelectedOtherLivestock = "-999";
                    } else {
                        SelectedOtherLivestock = OtherLivestock.getText().toString().trim();
                    }

                } else {

                    SelectedHowMany = "-999";
                    SelectedHumanPopulation = "-999";
                    SelectedCattle = "-999";
                    SelectedGoat = "-999";
                    SelectedOtherLivestock = "-999";
                }


                // Blank entries become "-999"; unlike Q1, the fields themselves are left empty.
                if (Question2YN == "Yes") {


                    if (NTFP1.getText().toString().trim().equals("")){
                        SelectedNTFP1 = "-999";
                    } else {
                        SelectedNTFP1 = NTFP1.getText().toString().trim();
                    }


                    if (NTFP2.getText().toString().trim().equals("")){
                        SelectedNTFP2 = "-999";
                    } else {
                        SelectedNTFP2 = NTFP2.getText().toString().trim();
                    }


                    if (NTFP3.getText().toString().trim().equals("")){
                        SelectedNTFP3 = "-999";
                    } else {
                        SelectedNTFP3 = NTFP3.getText().toString().trim();
                    }


                    if (NTFP4.getText().toString().trim().equals("")){
                        SelectedNTFP4 = "-999";
                    } else {
                        SelectedNTFP4 = NTFP4.getText().toString().trim();
                    }

                    // All four blank means a Yes with no entry, so a toast is shown and the save
                    // stops before the dialog; at least one entry is required.
                    if (SelectedNTFP1 == "-999" && SelectedNTFP2 == "-999" && SelectedNTFP3 == "-999" && SelectedNTFP4 == "-999") {
                        Toast.makeText(form3b2.this, R.string.ntfpcollec, Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else {

                    SelectedNTFP1 = "-999";
                    SelectedNTFP2 = "-999";
                    SelectedNTFP3 = "-999";
                    SelectedNTFP4 = "-999";
                }

                // The rate is checked whatever the Q2 answer is. A blank rate is stored as "0",
                // not "-999".
                if (NTFPRate.getText().toString().trim().equals("")) {
                    SelectedNTFPRate = "0";
                } else {

                    // Rates up to and including 4.0 are accepted: "4" is saved, "4.5" is rejected
                    // and nothing is saved, as is a rate that is no number, such as a lone ".".
                    // No lower bound is checked here.
                    try {
                        if (Double.valueOf(NTFPRate.getText().toString().trim()) > 4.0) {

                            Toast.makeText(form3b2.this,R.string.frm3b2Toast1, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(form3b2.this,R.string.frm3b2Toast1, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The text is stored as typed after trimming, not as the parsed number, so
                    // "3.50" stays "3.50".
                    SelectedNTFPRate = NTFPRate.getText().toString().trim();

                }

                // The three past-year values are saved; LoadForUpdate puts them back.
                if (Question3YN == "Yes") {

                    // Same blank-to-"-999" rule as the Q2 entries.
                    if (Past1Year.getText().toString().trim().equals("")){
                        SelectedPast1Year = "-999";
                    } else {
                        SelectedPast1Year = Past1Year.getText().toString().trim();
                    }


                    if (Past2Year.getText().toString().trim().equals("")){
                        SelectedPast2Year = "-999";
                    } else {
                        SelectedPast2Year = Past2Year.getText().toString().trim();
                    }


                    if (Past3Year.getText().toString().trim().equals("")){
                        SelectedPast3Year = "-999";
                    } else {
                        SelectedPast3Year = Past3Year.getText().toString().trim();
                    }

                } else {

                    SelectedPast1Year = "-999";
                    SelectedPast2Year = "-999";
                    SelectedPast3Year = "-999";
                }

                // Reached only when every check above passed; the dialog still decides whether
                // anything is written.
                onSave();

            }
        });

    }

    /**
     * Shows a Yes/No confirmation. Yes writes the eight key values and fifteen answers (23
     * arguments), shows a toast and closes the screen. No only dismisses the dialog, leaving the
     * form and its values as they were.
     */
    private void onSave() {


        super.onUserLeaveHint();
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {



                        // Uses the Selected* values as they stood when Save was tapped.
                        db.SaveForm3B2Details(Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,PlotNo,Question1YN,
                                Question2YN,SelectedHowMany,SelectedHumanPopulation,SelectedCattle,
                                SelectedGoat,SelectedOtherLivestock,SelectedNTFP1,SelectedNTFP2,
                                SelectedNTFP3,SelectedNTFP4,SelectedNTFPRate,SelectedPast1Year,
                                SelectedPast2Year,SelectedPast3Year);

                        Toast.makeText(form3b2.this, R.string.saveToast, Toast.LENGTH_SHORT).show();
                        // Closing here is the way this screen ends after a save, since Back is
                        // consumed below.
                        finish();

                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * The superclass is never called, so the Back key does not close this screen whatever exit
     * holds.
     */
    @Override
    public void onBackPressed(){
        if(exit)
            return;

    }

    /**
     * Pre-fills the form from DataforUpdate. A flag other than "Yes" leaves its section hidden and
     * its fields empty. A non-empty list must hold at least 15 entries, or the index reads throw.
     */
    private void LoadForUpdate(){


        if (DataforUpdate.size() > 0){

            // Expected index layout: 0 is the Q1 flag, 1 to 5 are the Q1 counts, 6 is the Q2 flag,
            // 7 to 10 are the four entries, 11 is the rate and 12 to 14 are the past three years.
            if (DataforUpdate.get(0).toString().equals("Yes")) {

                GroupQ1.check(R.id.rrm3bQ1Yes);
                Question1YN = "Yes";
                Q1Details.setVisibility(View.VISIBLE);

                // Stored values are shown as they are, so a blank saved under Yes comes back as
                // the text "-999" rather than empty.
                HowMany.setText(DataforUpdate.get(1).toString());
                HumanPopulation.setText(DataforUpdate.get(2).toString());
                Cattle.setText(DataforUpdate.get(3).toString());
                Goat.setText(DataforUpdate.get(4).toString());
                OtherLivestock.setText(DataforUpdate.get(5).toString());
            }

            if (DataforUpdate.get(6).toString().equals("Yes")) {

                GroupQ2.check(R.id.rrm3bQ2Yes);
                Question2YN = "Yes";
                Q2Details.setVisibility(View.VISIBLE);

                NTFP1.setText(DataforUpdate.get(7).toString());
                NTFP2.setText(DataforUpdate.get(8).toString());
                NTFP3.setText(DataforUpdate.get(9).toString());
                NTFP4.setText(DataforUpdate.get(10).toString());
            }

            // Restored whatever the Q2 flag says; a rate saved blank returns as "0".
            NTFPRate.setText(DataforUpdate.get(11).toString());

            // Q3 has no flag column: No saves all three years as "-999" and an unsaved page 2
            // leaves them empty, so anything else means it was answered Yes.
            if (!(DataforUpdate.get(12) + DataforUpdate.get(13) + DataforUpdate.get(14)).matches("(-999)*")) {

                GroupQ3.check(R.id.rrm3bQ3Yes);
                Question3YN = "Yes";
                Q3Details.setVisibility(View.VISIBLE);

                Past1Year.setText(DataforUpdate.get(12).toString());
                Past2Year.setText(DataforUpdate.get(13).toString());
                Past3Year.setText(DataforUpdate.get(14).toString());
            }

        }
    }

    /**
     * Reads a language code stored under "counts" in the private "Slang" preferences. A missing or
     * empty value falls back to "en".
     */
    private void setLocale() {
        SharedPreferences prefs = getSharedPreferences("Slang", MODE_PRIVATE);

        String savedLang = prefs.getString("counts", "");
        String lang = "";
        if(savedLang.equals(""))
        {
            lang="en";
        }
        else { lang=savedLang;}

        Locale locale = new Locale(lang);


        // Sets both the process default locale and the base context's resource configuration, so
        // later resource lookups on this screen use the chosen language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources ().updateConfiguration(config, getBaseContext().getResources ().getDisplayMetrics ());

    }



}
