/*
 * Collects a trail survey form and stores it as one record. onCreate applies the stored language,
 * binds every widget through AllFunctions and NestButton, and reads Season and the ID strings from
 * the launching intent. The four date fields share one calendar and one picker listener;
 * SelectedDateTextbox records which field opened the picker, and updateLabel rejects future dates.
 * The Next button checks questions 1 and 3 in order and fills in defaults: "-999" for a No answer,
 * today for a blank date and "0" for a blank count. onSave then asks for confirmation, passes
 * everything to DatabaseHelper.SaveTrailQuestion and returns RESULT_OK to the caller.
 */
package soltavio.app.wii.soltavio;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class trail_question extends AppCompatActivity {
    /**
     * TQ1Date to TQ4Date only change through the date picker. The TQ5 count fields are rewritten
     * to "0" when blank just before saving, because onSave reads them straight from these views.
     */
    EditText TQ1Date,TQ2Date,TQ3Date,TQ4Date,TQ1CUb,TQ1Age,TQ3CUb,TQ3Age,TQ5Tiger,TQ5Lepord,TQ5Dhole,TQ5Other,TQ6Remarks;
    TableRow TQ1Row,TQ3Row;
    LinearLayout Qu2,Qu4;
    Spinner Q2Sign,Q4Sign;
    ArrayAdapter<String> ADP;
    CheckBox Q1Check1,Q1Check2,Q1Check3,Q1Check4,Q3Check1,Q3Check2,Q3Check3,Q3Check4;
    RadioGroup Q1RGroup,Q3RGroup;
    /**
     * Supplies the sign names and sign IDs and stores the finished form.
     */
    DatabaseHelper db;
    /**
     * The Q1S_*, Q3S_*, Q2S_Date and Q4S_Date fields are filled only by the Next button handler
     * and read by onSave. For a No answer the Q1 or Q3 ones hold "-999".
     */
    String SelectedTrail,Season,SIDD,DIDD,RIDD,BIDD,Q2S_Date,Q4S_Date,Q1S_Date,Q1S_Seen,Q1S_Cub,Q1S_Age,Q3S_Date,Q3S_Seen,Q3S_Cub,Q3S_Age;
    /**
     * Records which date field opened the picker: "1" to "4" map to TQ1Date to TQ4Date in
     * updateLabel. While it is empty, a picked date changes myCalendar but no field.
     */
    String SelectedDateTextbox = "";
    /**
     * Holds the label of the single checked seen-by box for Q1 or Q3, or empty when none is
     * checked. Next refuses a Yes answer while it is empty.
     */
    String SelectedCheck_Q1 = "",SelectedCheck_Q3 = "";
    /**
     * Set to "Yes" or "No" by the radio groups. It stays empty until the user picks one, which
     * Next treats as unanswered.
     */
    String SelectedRadio_Q1 = "",SelectedRadio_Q3 = "";
    /**
     * Holds the sign IDs returned by getSelecSignID for the current spinner choice. "00" is only
     * the starting value before a spinner reports a selection.
     */
    String Q2S_Sign = "00",Q4S_Sign ="00";
    Button NextButton;
    /**
     * Shared by all four date fields. Each picker opens on the last date chosen in any field, and
     * onDateSet writes into it before updateLabel reads it.
     */
    Calendar myCalendar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout's strings are looked up after the stored
        // language has been applied to the resources.
        setLocale();
        setContentView(R.layout.trail_questions);
        myCalendar = Calendar.getInstance();
        // Must exist before AllFunctions, whose spinner setup reads the sign list from it.
        db = new DatabaseHelper(trail_question.this);

        TQ1CUb = (EditText)findViewById(R.id.tQ1cub);
        TQ1Age = (EditText)findViewById(R.id.tQ1Age);
        TQ3CUb = (EditText)findViewById(R.id.tQ3cub);
        TQ3Age = (EditText)findViewById(R.id.tQ3Age);
        TQ5Tiger = (EditText)findViewById(R.id.tQ5Tiger);
        TQ5Lepord = (EditText)findViewById(R.id.tQ5Lep);
        TQ5Dhole = (EditText)findViewById(R.id.tQ5Dhole);
        TQ5Other = (EditText)findViewById(R.id.tQ5Other);
        TQ6Remarks = (EditText)findViewById(R.id.tQ6Remark);
        TQ1Row = (TableRow) findViewById(R.id.TQ1TableRow);
        TQ3Row = (TableRow) findViewById(R.id.TQ3TableRow);
        Qu2 = (LinearLayout)findViewById(R.id.layoutQ2);
        Qu4 = (LinearLayout)findViewById(R.id.layoutQ4);

        // Called after the views that the radio listeners toggle have been found.
        AllFunctions();
        NestButton();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        /*
        Get value from activity
         */
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with Season, SID, DID, RID and BID. The values are passed unchanged to
        // SaveTrailQuestion.
        Season = extras.getString("Season");
        SIDD =  extras.getString("SID");
        DIDD =  extras.getString("DID");
        RIDD =  extras.getString("RID");
        BIDD =  extras.getString("BID");
        // Every record from this screen is saved with the trail value fixed at "1".
        SelectedTrail = "1";
    }

    /**
     * Binds every interactive widget and its listener. Each listener only runs on a later user
     * action, so all the fields it touches are bound by the time it fires.
     */
    private void AllFunctions(){
        Q1Date();
        Q2Date();
        Q3Date();
        Q4Date();
        Q2Signs();
        Q4Signs();
        Q1CheckBox1();
        Q1CheckBox2();
        Q1CheckBox3();
        Q1CheckBox4();
        Q3CheckBox1();
        Q3CheckBox2();
        Q3CheckBox3();
        Q3CheckBox4();
        Q1RadioGroup();
        Q3RadioGroup();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Refreshed each time the menu is prepared, so the DateT item shows the current day as
        // dd-MM-yyyy with English digits.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        menu.findItem(R.id.DateT).setTitle(date);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Each handled item opens its screen and returns true. Any other id falls through to the
        // default handling.
        switch (id)
        {
            case R.id.sos:
                startActivity(new Intent(getApplicationContext(),sos_details.class));
                return true;
            case R.id.action_About:
                startActivity(new Intent(getApplicationContext(),about_us.class));
                return true;
            case R.id.UpdateDataBase:
                startActivity(new Intent(getApplicationContext(),updateDatabase.class));
                return true;
            case R.id.AboutApp:
                startActivity(new Intent(getApplicationContext(),about_app.class));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    private void Q1Date(){
        TQ1Date = (EditText) findViewById(R.id.tQ1Date);
        // TYPE_NULL keeps the soft keyboard away, so the text only changes through the picker and
        // stays in the dd-MM-yyyy form that the Next handler parses.
        TQ1Date.setInputType(InputType.TYPE_NULL);
        TQ1Date.setTextIsSelectable(true);
        TQ1Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on myCalendar: today at first, and afterwards the last date
                // picked in any of the four fields.
                new DatePickerDialog(trail_question.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                // Set right after show() returns. onDateSet only fires later, when the user
                // confirms, so updateLabel sees the field that opened this dialog.
                SelectedDateTextbox = "1";
            }
        });
    }
    private void Q2Date(){
        TQ2Date = (EditText) findViewById(R.id.tQ2Date);
        TQ2Date.setInputType(InputType.TYPE_NULL);
        TQ2Date.setTextIsSelectable(true);
        TQ2Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(trail_question.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                SelectedDateTextbox = "2";
            }
        });
    }
    private void Q3Date(){
        TQ3Date = (EditText) findViewById(R.id.tQ3Date);
        TQ3Date.setInputType(InputType.TYPE_NULL);
        TQ3Date.setTextIsSelectable(true);
        TQ3Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(trail_question.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                SelectedDateTextbox ="3";
            }
        });
    }
    private void Q4Date(){
        TQ4Date = (EditText) findViewById(R.id.tQ4Date);
        TQ4Date.setInputType(InputType.TYPE_NULL);
        TQ4Date.setTextIsSelectable(true);
        TQ4Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(trail_question.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                SelectedDateTextbox = "4";
            }
        });
    }
    /**
     * One listener serves all four fields. It stores the pick in myCalendar and lets updateLabel
     * route it by SelectedDateTextbox.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The month arrives zero-based from the picker, which matches Calendar.MONTH.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };
    private void updateLabel() {

        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",Locale.ENGLISH);
        // yyyyMMdd read as a number equals year*10000 + month*100 + day, so numeric order matches
        // calendar order. A pick one day after today gives a larger value and is rejected below.
        Double todayDate = Double.valueOf(sdf.format(c));
        // Each branch runs the same check for its own field, and with SelectedDateTextbox empty no
        // field changes. A future date shows a toast and clears the field, which also drops a date
        // accepted earlier.
        if(SelectedDateTextbox.equals("1"))
        {
            Double selectedDate = Double.valueOf(sdf.format(myCalendar.getTime()));
            if(selectedDate > todayDate)
            {
                Toast.makeText(trail_question.this,R.string.trailQ1Toast12,Toast.LENGTH_SHORT).show();
                TQ1Date.setText("");
            }
            else
            {
                // Stored as dd-MM-yyyy, the same pattern the Next handler parses back.
                TQ1Date.setText(df.format(myCalendar.getTime()));
            }
        }
        else if(SelectedDateTextbox.equals("2"))
        {
            Double selectedDate = Double.valueOf(sdf.format(myCalendar.getTime()));
            if(selectedDate > todayDate)
            {
                Toast.makeText(trail_question.this,R.string.trailQ1Toast12,Toast.LENGTH_SHORT).show();
                TQ2Date.setText("");
            }
            else
            {
                TQ2Date.setText(df.format(myCalendar.getTime()));

            }
        }
        else if(SelectedDateTextbox.equals("3"))
        {
            Double selectedDate = Double.valueOf(sdf.format(myCalendar.getTime()));
            if(selectedDate > todayDate)
            {
                Toast.makeText(trail_question.this,R.string.trailQ1Toast12,Toast.LENGTH_SHORT).show();
                TQ3Date.setText("");
            }
            else
            {
                TQ3Date.setText(df.format(myCalendar.getTime()));
            }
        }
        else if(SelectedDateTextbox.equals("4"))
        {
            Double selectedDate = Double.valueOf(sdf.format(myCalendar.getTime()));
            if(selectedDate > todayDate)
            {
                Toast.makeText(trail_question.this,R.string.trailQ1Toast12,Toast.LENGTH_SHORT).show();
                TQ4Date.setText("");
            }
            else
            {
                TQ4Date.setText(df.format(myCalendar.getTime()));

            }
        }
    }
    private void Q2Signs(){
        Q2Sign = (Spinner) findViewById(R.id.tQ2spinner);
        // Sign names come from the database in list order. The placeholder at position 0 shifts
        // them one place, so spinner position n shows signsList entry n-1.
        List<track_sign_variables> signsList = db.getallsignsLsit();
        List<String> DispSignNames = new ArrayList<String>();
        DispSignNames.add(getResources().getString(R.string.selSign));
        for (track_sign_variables sign : signsList) {
            DispSignNames.add(sign.getSignsList().toString());
        }
        // Q4Signs overwrites ADP. Each spinner keeps its own adapter, so only the field is shared.
        ADP = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_checked,DispSignNames);
        ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        Q2Sign.setAdapter(ADP);
        Q2Signs_Listener();
    }
    private void Q2Signs_Listener(){
        Q2Sign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The ID is looked up by the displayed text, so signs with the same name resolve
                // to whatever getSelecSignID returns for that name. A Spinner also reports its
                // first selection after layout, so this runs for the placeholder text too and can
                // replace the "00" start value.
                Q2S_Sign = db.getSelecSignID(parent.getItemAtPosition(position).toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void Q4Signs(){
        Q4Sign = (Spinner) findViewById(R.id.tQ4spinner);
        List<track_sign_variables> signsList = db.getallsignsLsit();
        List<String> DispSignNames = new ArrayList<String>();
        DispSignNames.add(getResources().getString(R.string.selSign));
        for (track_sign_variables sign : signsList) {
            DispSignNames.add(sign.getSignsList().toString());
        }
        ADP = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_checked,DispSignNames);
        ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        Q4Sign.setAdapter(ADP);
        Q4Signs_Listener();
    }
    private void Q4Signs_Listener(){
        Q4Sign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the Q2 listener and feeds Q4S_Sign, the sign saved for question 4.
                Q4S_Sign = db.getSelecSignID(parent.getItemAtPosition(position).toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Q1CheckBox2 to Q1CheckBox4 follow the same pattern. The label string each one assigns is
     * what gets stored as the seen-by value.
     */
    private void Q1CheckBox1(){
        Q1Check1 = (CheckBox)findViewById(R.id.tQ1ch1);
        Q1Check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The four boxes act as one single choice: checking one clears the others. Their
                // own listeners then run with isChecked false and only empty SelectedCheck_Q1,
                // before the checked box sets its label. Unchecking the last box leaves it empty.
                if(isChecked)
                {
                    Q1Check2.setChecked(false);
                    Q1Check3.setChecked(false);
                    Q1Check4.setChecked(false);
                    SelectedCheck_Q1 = "Seen by Staff";
                } else { SelectedCheck_Q1 = ""; }
            }
        });
    }
    private void Q1CheckBox2(){
        Q1Check2 = (CheckBox)findViewById(R.id.tQ1ch2);
        Q1Check2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Q1Check1.setChecked(false);
                    Q1Check3.setChecked(false);
                    Q1Check4.setChecked(false);
                    SelectedCheck_Q1 = "Pugmark";
                } else { SelectedCheck_Q1 = ""; }
            }
        });
    }
    private void Q1CheckBox3(){
        Q1Check3 = (CheckBox)findViewById(R.id.tQ1ch3);
        Q1Check3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Q1Check1.setChecked(false);
                    Q1Check2.setChecked(false);
                    Q1Check4.setChecked(false);
                    SelectedCheck_Q1 = "Reported by Locals";
                } else { SelectedCheck_Q1 = ""; }
            }
        });
    }
    private void Q1CheckBox4(){
        Q1Check4 = (CheckBox)findViewById(R.id.tQ1ch4);
        Q1Check4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Q1Check1.setChecked(false);
                    Q1Check2.setChecked(false);
                    Q1Check3.setChecked(false);
                    SelectedCheck_Q1 = "Seen by Officials";
                } else { SelectedCheck_Q1 = ""; }
            }
        });
    }

    /**
     * Gives the Q3 boxes the same single-choice behaviour as the Q1 boxes, writing
     * SelectedCheck_Q3 instead.
     */
    private void Q3CheckBox1(){
        Q3Check1 = (CheckBox)findViewById(R.id.tQ3ch1);
        Q3Check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Q3Check2.setChecked(false);
                    Q3Check3.setChecked(false);
                    Q3Check4.setChecked(false);
                    SelectedCheck_Q3 = "Seen by Staff";
                } else { SelectedCheck_Q3 = ""; }
            }
        });
    }
    private void Q3CheckBox2(){
        Q3Check2 = (CheckBox)findViewById(R.id.tQ3ch2);
        Q3Check2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Q3Check1.setChecked(false);
                    Q3Check3.setChecked(false);
                    Q3Check4.setChecked(false);
                    SelectedCheck_Q3 = "Pugmark";
                } else { SelectedCheck_Q3 = ""; }
            }
        });
    }
    private void Q3CheckBox3(){
        Q3Check3 = (CheckBox)findViewById(R.id.tQ3ch3);
        Q3Check3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Q3Check1.setChecked(false);
                    Q3Check2.setChecked(false);
                    Q3Check4.setChecked(false);
                    SelectedCheck_Q3 = "Reported by Locals";
                } else { SelectedCheck_Q3 = ""; }
            }
        });
    }
    private void Q3CheckBox4(){
        Q3Check4 = (CheckBox)findViewById(R.id.tQ3ch4);
        Q3Check4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Q3Check1.setChecked(false);
                    Q3Check2.setChecked(false);
                    Q3Check3.setChecked(false);
                    SelectedCheck_Q3 = "Seen by Officials";
                } else { SelectedCheck_Q3 = ""; }
            }
        });
    }

    /**
     * Only toggles enablement and the visibility of the Q2 block. Existing text and checks stay in
     * place, so switching back to Yes restores them, while a No answer saves "-999" regardless of
     * them.
     */
    private void Q1RadioGroup(){
        Q1RGroup = (RadioGroup)findViewById(R.id.tq1RadioGroup);
        Q1RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.tQ1Yes:
                        SelectedRadio_Q1 = "Yes";
                        TQ1Date.setEnabled(true);
                        TQ1CUb.setEnabled(true);
                        TQ1Age.setEnabled(true);
                        Q1Check1.setEnabled(true);
                        Q1Check2.setEnabled(true);
                        Q1Check3.setEnabled(true);
                        Q1Check4.setEnabled(true);
                        // Question 2 is hidden when Q1 is Yes, but the Next handler still reads
                        // Q2S_Sign and TQ2Date in both cases.
                        Qu2.setVisibility(View.GONE);
                        break;
                    case R.id.tQ1No:
                        SelectedRadio_Q1 ="No";
                        TQ1Date.setEnabled(false);
                        TQ1CUb.setEnabled(false);
                        TQ1Age.setEnabled(false);
                        Q1Check1.setEnabled(false);
                        Q1Check2.setEnabled(false);
                        Q1Check3.setEnabled(false);
                        Q1Check4.setEnabled(false);
                        Qu2.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }
        });
    }
    /**
     * Question 3 mirrors question 1: Yes enables its fields and hides the Q4 block, and No
     * disables them and shows it.
     */
    private void Q3RadioGroup(){
        Q3RGroup = (RadioGroup)findViewById(R.id.tq3RadioGroup);
        Q3RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.tQ3Yes:
                        SelectedRadio_Q3 = "Yes";
                        TQ3Date.setEnabled(true);
                        TQ3CUb.setEnabled(true);
                        TQ3Age.setEnabled(true);
                        Q3Check1.setEnabled(true);
                        Q3Check2.setEnabled(true);
                        Q3Check3.setEnabled(true);
                        Q3Check4.setEnabled(true);
                        Qu4.setVisibility(View.GONE);
                        break;
                    case R.id.tQ3No:
                        SelectedRadio_Q3 = "No";
                        TQ3Date.setEnabled(false);
                        TQ3CUb.setEnabled(false);
                        TQ3Age.setEnabled(false);
                        Q3Check1.setEnabled(false);
                        Q3Check2.setEnabled(false);
                        Q3Check3.setEnabled(false);
                        Q3Check4.setEnabled(false);
                        Qu4.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }
        });
    }
    /**
     * Validation runs top to bottom and stops at the first failure with a toast. It checks that Q1
     * is answered, that the Q1 date is set and not older than a year, and that a Q1 box is
     * checked, then the same for Q3. Only when all of these pass are defaults filled in and onSave
     * called.
     */
    private void NestButton(){
        NextButton  = (Button)findViewById(R.id.tQ_nextB);
        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sets the limit one year back from now. Formatting and then parsing it below
                // drops the time of day, so a date exactly one year ago passes and any earlier day
                // fails.
                Calendar c2= Calendar.getInstance();
                c2.add(Calendar.YEAR,-1);
                Date StartD= c2.getTime();
                // Uses the default locale, which setLocale changed to the stored language.
                DateFormat formatter= new SimpleDateFormat("dd-MM-yyyy");
                String stdate=formatter.format(StartD);

                /*
               Collect data for Question 1
                */
                if(SelectedRadio_Q1 != "")
                {
                    // These checks compare references. They hold because SelectedRadio_Q1 is only
                    // ever assigned the literals "", "Yes" or "No", and identical literals are the
                    // same interned String.
                    if(SelectedRadio_Q1 == "Yes")
                    {
                        // A Yes answer requires a picked date. Cub count and age below are taken
                        // as typed, even when empty.
                        if(TQ1Date.getText().toString().equals(""))
                        {
                            Toast.makeText(trail_question.this,R.string.q1Date,Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else
                        {
                            try
                            {
                                // Both dates parse to midnight of their day, so before() compares
                                // whole days: with the limit at day D, a pick of D-1 fails and a
                                // pick of D passes.
                                Date d1= formatter.parse(TQ1Date.getText().toString());
                                Date d2= formatter.parse(stdate);
                                if (d1.before(d2))
                                {
                                    Toast.makeText(getApplicationContext(),R.string.lessdate,Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                else
                                {
                                    Q1S_Date = TQ1Date.getText().toString();
                                }
                            } catch (ParseException e) {
                                // If parsing fails, Q1S_Date keeps whatever it held before and the
                                // flow goes on to the check boxes.
                                e.printStackTrace();
                            }
                        }
                        // Empty while no Q1 box is checked.
                        if(SelectedCheck_Q1 == "")
                        {
                            Toast.makeText(trail_question.this,R.string.q1Seen,Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else
                        {
                            Q1S_Seen = SelectedCheck_Q1;
                        }
                        Q1S_Cub = TQ1CUb.getText().toString();

                        Q1S_Age = TQ1Age.getText().toString();
                    }
                    else
                    {
                        // -999 marks every Q1 detail as not applicable when the answer is No.
                        Q1S_Date = "-999";
                        Q1S_Seen = "-999";
                        Q1S_Cub = "-999";
                        Q1S_Age = "-999";
                    }

                    /*
                   Collect data for Question 2
                    */
                    if(Q2S_Sign.equals("00"))
                    {
                    }
                    // Question 2 is collected whatever Q1's answer is. A blank date falls back to
                    // today in dd-MM-yyyy.
                    if(TQ2Date.getText().toString().equals(""))
                    {
                        Q2S_Date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
                    }
                    else
                    {
                        Q2S_Date = TQ2Date.getText().toString();
                    }
                    // Q3 must be answered too; otherwise the q3fill toast further down stops the
                    // save.
                    if(SelectedRadio_Q3 != "")
                    {
                        /*
                        Collect data for Question 3
                         */
                        if(SelectedRadio_Q3 == "Yes")
                        {
                            if(TQ3Date.getText().toString().equals(""))
                            {
                                Toast.makeText(trail_question.this,R.string.q3Date,Toast.LENGTH_SHORT).show();
                                return;
                            }
                            else
                            {
                                try
                                {
                                    // Applies the same one-year-back check as for Q1, against the
                                    // same stdate.
                                    Date d1= formatter.parse(TQ3Date.getText().toString());
                                    Date d2= formatter.parse(stdate);
                                    if (d1.before(d2))
                                    {
                                        Toast.makeText(getApplicationContext(),R.string.lessdate,Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    else
                                    {
                                        Q3S_Date = TQ3Date.getText().toString();
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Also a reference comparison. The listeners only assign literals, so
                            // the unchecked state is the interned empty string.
                            if(SelectedCheck_Q3 == "")
                            {
                                Toast.makeText(trail_question.this,R.string.q3Seen,Toast.LENGTH_SHORT).show();
                                return;
                            }
                            else
                            {
                                Q3S_Seen = SelectedCheck_Q3;
                            }
                            // Cub count and age for Q3 are taken as typed, with no check.
                            Q3S_Cub = TQ3CUb.getText().toString();

                            Q3S_Age = TQ3Age.getText().toString();
                        }
                        else
                        {
                            // Uses the same -999 markers for a No answer to Q3.
                            Q3S_Date = "-999";
                            Q3S_Seen = "-999";
                            Q3S_Cub = "-999";
                            Q3S_Age = "-999";
                        }

                        /*
                        Collect data for Question 4
                         */
                        if(Q4S_Sign.equals("00"))
                        {
                        }
                        // A blank Q4 date falls back to today, as for Q2.
                        if(TQ4Date.getText().toString().equals(""))
                        {
                            Q4S_Date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
                        }
                        else
                        {
                            Q4S_Date = TQ4Date.getText().toString();
                        }
                       /*
                       Collect data for Question 5
                        */
                        if(TQ5Tiger.getText().toString().equals(""))
                        {
                            // Blank counts are written back into the views as "0" because onSave
                            // reads the four counts from these fields. If the user then cancels,
                            // the zeros stay visible.
                            TQ5Tiger.setText("0");
                        }
                        if(TQ5Lepord.getText().toString().equals(""))
                        {
                            TQ5Lepord.setText("0");
                        }
                        if(TQ5Dhole.getText().toString().equals(""))
                        {
                            TQ5Dhole.setText("0");
                        }
                        if(TQ5Other.getText().toString().equals(""))
                        {
                            TQ5Other.setText("0");
                        }
                      // Reached only when Q1 and Q3 are answered and every check above passed.
                      // Nothing is stored until the dialog's Yes.
                      onSave();
                    }
                    else
                    {
                        // An unanswered Q3 is reported only after all the Q1 checks have passed.
                        Toast.makeText(trail_question.this,R.string.q3fill,Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                else
                {
                    // An unanswered Q1 is reported before anything else is checked.
                    Toast.makeText(trail_question.this,R.string.q1fill,Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
    }
    /**
     * Asks for confirmation. The dialog's Yes saves and closes the screen; No just dismisses the
     * dialog and leaves the form as filled, so Next can be pressed again.
     */
    private void onSave(){
        super.onUserLeaveHint();
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Arguments follow SaveTrailQuestion's parameter order: the intent values,
                        // the trail, the Q1 answer and details, the Q2 sign and date, the Q3
                        // answer and details, the Q4 sign and date, the four counts, then the
                        // remarks typed as is.
                        db.SaveTrailQuestion(Season, SIDD, DIDD, RIDD, BIDD, SelectedTrail, SelectedRadio_Q1, Q1S_Date, Q1S_Seen, Q1S_Cub, Q1S_Age, Q2S_Sign, Q2S_Date, SelectedRadio_Q3, Q3S_Date, Q3S_Seen, Q3S_Cub, Q3S_Age, Q4S_Sign, Q4S_Date, TQ5Tiger.getText().toString(), TQ5Lepord.getText().toString(), TQ5Dhole.getText().toString(), TQ5Other.getText().toString(), TQ6Remarks.getText().toString());
                        Toast.makeText(trail_question.this,R.string.saveToast,Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // RESULT_OK with an empty intent tells the caller that a record was saved,
                        // and finish() then returns to it.
                        setResult(RESULT_OK, intent);
                        finish();

                    }})
                .setNegativeButton("No",null)
                .show();
    }

    /**
     * Reads the language code stored under key "counts" in the "Slang" preferences. It applies
     * that code to this context's resources and to the JVM default locale.
     */
    private void setLocale(){
        SharedPreferences prefs = getSharedPreferences("Slang", Context.MODE_PRIVATE);
            String language = prefs.getString("counts", "");
        if(language.equals(""))
        {
            // An unset or empty preference falls back to English.
            language = "en";
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // The configuration is built from scratch with only the locale set. It must run before
        // views are inflated to affect their strings.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
