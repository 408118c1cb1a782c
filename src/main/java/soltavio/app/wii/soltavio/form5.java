/*
 * Collects one vulture sighting and saves it to the local database through DatabaseHelper.
 * onCreate first applies the stored language, then binds the widgets and reads the record's ids
 * from the launching intent. It then fills the species and forest spinners and attaches a listener
 * to each input. The listeners keep the current choices in string fields, and the Save button
 * checks those fields in a fixed order before a confirmation dialog writes them together with the
 * intent ids. After a confirmed save, MyService is stopped, the language screen is started and
 * this screen finishes.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class form5 extends AppCompatActivity {
    Spinner Species,Forest;
    EditText OnTree,OnCliff,Remark,ObserverName,VultureNumber;
    CheckBox ChkFlying,ChkRoosting,ChkFeeding;
    Button SaveDetails;
    RadioGroup Q1Group,Q2Group;
    ArrayAdapter<String> ActionADP;
    /**
     * Selection state shared by the listeners and the save handler. An empty SelectedActivity
     * means no box is checked, and Save turns that into "4". SelectedQ1 and SelectedQ2 start at
     * "No" and keep that value if their radio groups never report a change.
     */
    String SelectedSpecies="",SelectedActivity="",SelectedForest="",SelectedQ1="No",SelectedQ2="No";
    DatabaseHelper db;
    /**
     * Filled from the intent extras in onCreate and passed unchanged to SaveForm5Details.
     * Bundle.getString returns null for a missing key, so an absent extra such as Transect reaches
     * the database call as null.
     */
    String Season,SIDD,DIDD,RIDD,BIDD,Transect;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //GET Language
        setLocale();
        setContentView(R.layout.form5);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);
        Species = (Spinner) findViewById(R.id.frm5species);
        Forest = (Spinner) findViewById(R.id.frm5forest);
        OnTree = (EditText) findViewById(R.id.frm5OnTree);
        OnCliff = (EditText) findViewById(R.id.frm5OnCliff);
        Remark = (EditText) findViewById(R.id.frm5Remark);
        ObserverName = (EditText) findViewById(R.id.frm5observer);
        VultureNumber = (EditText) findViewById(R.id.frm5vultureNo);
        ChkFlying = (CheckBox) findViewById(R.id.frm5chk1);
        ChkRoosting = (CheckBox) findViewById(R.id.frm5chk2);
        ChkFeeding = (CheckBox) findViewById(R.id.frm5chk3);
        Q1Group = (RadioGroup) findViewById(R.id.frm5Q1Yes);
        Q2Group = (RadioGroup) findViewById(R.id.frm5Q2Yes);
        SaveDetails = (Button) findViewById(R.id.frm5save);
        // The tree and cliff counts start disabled, matching the default SelectedQ2 of "No". Only
        // a Yes on the second question enables them.
        OnTree.setEnabled(false);
        OnCliff.setEnabled(false);


        // This screen expects the five ids as extras, and Transect when plt_details opens it.
        // Without any extras, getExtras returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        Season = extras.getString("Season");
        SIDD = extras.getString("SIDD");
        DIDD = extras.getString("DIDD");
        RIDD = extras.getString("RIDD");
        BIDD = extras.getString("BIDD");
        Transect = extras.getString("Transect");

        // Each load method attaches its spinner listener right after setting the adapter. The
        // setup calls that follow only register listeners, so their order does not change the
        // starting values.
        LoadSpecies();
        LoadForest();
        CheckBox1();
        CheckBox2();
        CheckBox3();
        Q1RadioGroup();
        Q2RadioGroup();
        OnSaveListener();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // The English locale keeps the digits and layout fixed whatever language setLocale chose.
        // The title shows a two-digit day, a two-digit month and a four-digit year joined by
        // hyphens.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String today = format.format(new Date());
        menu.findItem(R.id.DateT).setTitle(today);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();

        // Each known item opens its screen on top of this one without finishing it, so Back
        // returns to the partly filled form with its fields intact.
        switch (id) {
            case R.id.UpdateDataBase:
                startActivity(new Intent(getApplicationContext(), updateDatabase.class));
                return true;
            case R.id.sos:
                startActivity(new Intent(getApplicationContext(), sos_details.class));
                return true;
            case R.id.AboutApp:
                startActivity(new Intent(getApplicationContext(), about_app.class));
                return true;
            case R.id.action_About:
                startActivity(new Intent(getApplicationContext(), about_us.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Puts the prompt at position 0, then one label for each row that getallVultureList returns,
     * in that order. If anything throws, the trace is printed and the spinner gets no adapter or
     * listener. SelectedSpecies then stays "" and Save refuses.
     */
    public void LoadSpecies() {
        try {
            List<Patrol_MemberDetails> vultures = db.getallVultureList();
            List<String> list = new ArrayList<String>();
            list.add(getApplicationContext().getResources().getString(R.string.SelSpeciesType));
            for (Patrol_MemberDetails vulture : vultures) {
                list.add(vulture.getSpeciesLIst().toString());
            }
            //set the spinner adpater
            ActionADP = new ArrayAdapter<String>(form5.this, android.R.layout.simple_list_item_checked, list);
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);

            Species.setAdapter(ActionADP);
            SpeciesSpinnerListener();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void SpeciesSpinnerListener() {
        Species.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Setting the adapter fires this once for position 0, the prompt. The prompt, then or
            // picked again later, leaves SelectedSpecies "", so Save is refused until a real
            // species is picked.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals(
                        getApplicationContext().getResources().getString(R.string.SelSpeciesType))) {
                    // On selecting a spinner item
                    SelectedSpecies = db.getAnimalEngName("02", parent.getItemAtPosition(position).toString());
                } else {
                    SelectedSpecies = "";
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
                SelectedSpecies = "";
            }

        });
    }

    /**
     * Follows the same pattern as LoadSpecies: the prompt at position 0, then each forest name
     * from getallForest. An exception leaves the spinner without an adapter or listener, so
     * SelectedForest keeps its initial "".
     */
    public void LoadForest() {
        try {
            //get the forests from db
            List<Patrol_MemberDetails> forests = db.getallForest();
            List<String> list = new ArrayList<String>();
            list.add(getApplicationContext().getResources().getString(R.string.selForestSpinner));
            for (Patrol_MemberDetails forest : forests) {
                list.add(forest.getForest().toString());
            }

            //set the spinner adpater
            ActionADP = new ArrayAdapter<String>(form5.this, android.R.layout.simple_list_item_checked, list);
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Forest.setAdapter(ActionADP);
            SpinnerForest();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void SpinnerForest() {
        Forest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                SelectedForest = db.getSelecForest(parent.getItemAtPosition(position).toString());
            }

            public void onNothingSelected(AdapterView<?> arg0) {
                // "00" is the one value that the save handler treats as no forest chosen.
                SelectedForest = "00";
            }

        });
    }

    private void CheckBox1() {
        ChkFlying.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // These three boxes act as one choice. Checking one unchecks the other two, which
            // fires their listeners with false, which clear SelectedActivity before the checked
            // box sets it. Unchecking the checked box leaves no activity, saved as "4".
            public void onCheckedChanged(CompoundButton buttonView, boolean check) {
                if (check) {
                    ChkRoosting.setChecked(false);
                    ChkFeeding.setChecked(false);
                    SelectedActivity = "1";
                } else {
                    // Setting this to "" is what makes Save fall back to "4" when the user
                    // unchecks the only checked box.
                    SelectedActivity = "";
                }
            }
        });
    }

    private void CheckBox2() {
        ChkRoosting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean check) {
                if (check) {
                    ChkFlying.setChecked(false);
                    ChkFeeding.setChecked(false);
                    SelectedActivity = "2";
                } else {
                    SelectedActivity = "";
                }
            }
        });
    }

    private void CheckBox3() {
        ChkFeeding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean check) {
                if (check) {
                    ChkRoosting.setChecked(false);
                    ChkFlying.setChecked(false);
                    SelectedActivity = "3";
                } else {
                    SelectedActivity = "";
                }
            }
        });
    }

    //Q1 *****************************************
    private void Q1RadioGroup() {
        Q1Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                switch (checkedId) {
                    // The -1 case arrives when the group is cleared; it keeps the previous answer.
                    case R.id.rrm3bQ1Yes:
                        SelectedQ1 = "Yes";
                        break;
                    case R.id.rrm3bQ1No:
                        SelectedQ1 = "No";
                        break;
                    case -1:
                        break;
                }
            }
        });
    }

    //Q2 ********************************************
    private void Q2RadioGroup() {
        Q2Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Yes only enables the two count fields and keeps whatever they hold. No
                    // overwrites both with "0" before disabling them, so after a No the saved
                    // counts are "0" whatever was typed earlier.
                    case R.id.radioButton3:
                        SelectedQ2 = "Yes";
                        OnTree.setEnabled(true);
                        OnCliff.setEnabled(true);
                        break;
                    case R.id.radioButton4:
                        SelectedQ2 = "No";
                        OnTree.setText("0");
                        OnCliff.setText("0");
                        OnTree.setEnabled(false);
                        OnCliff.setEnabled(false);
                        break;
                    case -1:
                        break;
                }
            }
        });
    }

    //Save data *****************************************************************
    private void OnSaveListener() {
        SaveDetails.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Validate the form before saving
                if (SelectedSpecies == "") {
                    Toast.makeText(form5.this, R.string.selSpe, Toast.LENGTH_SHORT).show();
                } else {
                    if (SelectedActivity == "") {
                        // This is set before the remaining checks. A later refusal, such as a
                        // missing observer, therefore still leaves "4" in place until a box is
                        // checked.
                        SelectedActivity = "4";
                    }

                    if (SelectedForest.equals("00")) {
                        Toast.makeText(form5.this, R.string.SelForest, Toast.LENGTH_SHORT).show();
                    } else {
                        // An observer name made of spaces passes this check, but onSave trims it,
                        // so it is saved as an empty string.
                        if (ObserverName.getText().toString().equals("")) {
                            Toast.makeText(form5.this, R.string.selObserver, Toast.LENGTH_SHORT).show();
                        } else {
                            if (VultureNumber.getText().toString().equals("")) {
                                Toast.makeText(form5.this, R.string.vulnumber, Toast.LENGTH_SHORT).show();
                            } else {
                                // The count must parse as a number and be nonzero, so "0", "0.0"
                                // and text that is no number are rejected with the same message
                                // as an empty field.
                                try {
                                    if (Float.valueOf(VultureNumber.getText().toString()) == 0) {
                                        Toast.makeText(form5.this, R.string.vulnumber, Toast.LENGTH_SHORT).show();
                                    } else {
                                        onSave();
                                    }
                                } catch (NumberFormatException e) {
                                    Toast.makeText(form5.this, R.string.vulnumber, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Nothing is written until the user presses Yes. The No button has no listener, so it only
     * closes the dialog and leaves every field and selection as it was.
     */
    private void onSave() {
        super.onUserLeaveHint();
        // alert dialog
        new AlertDialog.Builder(form5.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.ConfirmationHeader).setMessage(R.string.ConfirmationMessage).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // All free-text fields are trimmed. The count goes in as the typed text, not as
                // the float parsed during validation, so "5.0" is stored as "5.0".
                db.SaveForm5Details(Season, SIDD, DIDD, RIDD, BIDD, Transect,SelectedSpecies,
                        SelectedForest,SelectedActivity, VultureNumber.getText().toString().trim(),
                        ObserverName.getText().toString().trim(), Remark.getText().toString().trim(),
                        SelectedQ1, SelectedQ2, OnTree.getText().toString().trim(),
                        OnCliff.getText().toString().trim());
                Toast.makeText(form5.this, R.string.saveToast, Toast.LENGTH_LONG).show();

                // The service is stopped only after the record is saved, and only on the confirmed
                // path.
                Intent intent = new Intent(getApplicationContext(), MyService.class);
                stopService(intent);

                // The extra LangStatus "0" is passed to the language screen as-is. Calling finish
                // after startActivity takes this form off the back stack, so Back cannot reopen a
                // record that was just saved.
                Intent i = new Intent(form5.this, language.class);
                i.putExtra("LangStatus", "0");
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        }).setNegativeButton("No", null).show();
    }

    /**
     * Reads the language code stored under the key "counts" in the "Slang" preferences. An empty
     * or missing value falls back to "en". Both the process default locale and the base context's
     * resource configuration are updated, so later resource lookups and default-locale formatting
     * follow it.
     */
    private void setLocale() {
        SharedPreferences preferences = getSharedPreferences("Slang", MODE_PRIVATE);
        String lang = preferences.getString("counts", "");
        if (lang.equals(""))
            lang = "en";
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
