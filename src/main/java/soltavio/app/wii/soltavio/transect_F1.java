/*
 * Collects the opening details of a transect survey entry and a team photo, then saves them and
 * moves on to member_details. The location comes from four chained spinners: picking a state,
 * division or range stores its name in the shared contact, asks DatabaseHelper for its code and
 * rebuilds the next spinner, and picking a beat copies the four codes into SIDD, DIDD, RIDD and
 * BIDD. Transect and replicate numbers come from eight single-choice checkboxes and a radio group,
 * while the weather, forest and terrain spinners map their text to codes. The camera button builds
 * TransectUID and asks a camera app to write the photo into a dated folder named by it. Next
 * rebuilds the same path, requires the photo there, rejects a season, location, transect and
 * replicate already on record, and saves after a confirmation dialog.
 */
package soltavio.app.wii.soltavio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class transect_F1 extends AppCompatActivity {
    Spinner Beat;
    Spinner Range;
    Spinner Division;
    Spinner State;
    Spinner Weather;
    Spinner Forest;
    Spinner Terrain;
    CheckBox Transect1;
    CheckBox Transect2;
    CheckBox Transect3;
    CheckBox Transect4;
    CheckBox Transect5;
    CheckBox Transect6;
    CheckBox Transect7;
    CheckBox Transect8;
    ImageButton photo;
    Button NextButton;
    TextView textView1;
    TextView textView2;
    RadioGroup TransectGROUP;
    EditText TransectBearing;
    RadioGroup Q1RGroup;


    /**
     * Set by startCameraActivity to the file the camera is asked to write; onActivityResult scans
     * it once the capture succeeds.
     */
    private File output = null;

    /**
     * Created in onCreate and used for the list loads and most lookups; the state, division and
     * range listeners each create their own extra DatabaseHelper for their ID lookup.
     */
    DatabaseHelper db;
    /**
     * Shared by every spinner builder. Each builder replaces it with a new adapter before handing
     * that adapter to its spinner, so the field only points at the most recently built list.
     */
    ArrayAdapter<String> ADP;
    /**
     * Carries the chosen state, division and range names, and the codes read back for them,
     * between the chained spinner listeners; DivisionBinding, RangeBinding and BeatBinding read
     * SID, DID and RID from it.
     */
    Contact contact = new Contact();
    /**
     * Filled once by getAllList. A row's position in the state spinner is also its index here,
     * which is how OnStateSelection turns a position back into a name.
     */
    List<String> StateLISTData = new ArrayList<String>();
    /**
     * For each of these, 0 means nothing chosen, and the camera and Next checks depend on that.
     * selectedstateindex keeps the last non-prompt position; the transect and replicate numbers
     * run from 1 to 8.
     */
    int selectedstateindex = 0,SelectedTransect=0,Selectedreplicate=0;
    /**
     * Season is "01" or "02" and is set in onPrepareOptionsMenu. Weather and forest hold the code
     * returned by their lookups, or "00" when the spinner reports no selection.
     */
    String SelectedWeather,Season,SelectedForest,SelectedTerrain;
    /**
     * Copied in only when a beat is picked, from the codes the beat list was built with. Until
     * then BIDD is null, which startCameraActivity checks.
     */
    String SIDD,DIDD,RIDD,BIDD;
    /**
     * TransectUID names the photo folder and is rebuilt by CreateUniqID before each use.
     */
    String TransectUID,FORMTYPE;
    /**
     * Matched in onActivityResult to tell the camera's result apart from any other.
     */
    private static final int CONTENT_REQUEST = 1337;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language must be applied before setContentView, so that the inflated layout and its
        // strings use it.
        setLocale();
        setContentView(R.layout.transect_f1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //set screen orientation

        db = new DatabaseHelper(this);
        Transect1 = (CheckBox) findViewById(R.id.checkBox1);
        Transect2 = (CheckBox) findViewById(R.id.checkBox2);
        Transect3 = (CheckBox) findViewById(R.id.checkBox3);
        Transect4 = (CheckBox) findViewById(R.id.checkBox4);
        Transect5 = (CheckBox) findViewById(R.id.checkBox5);
        Transect6 = (CheckBox) findViewById(R.id.checkBox6);
        Transect7 = (CheckBox) findViewById(R.id.checkBox7);
        Transect8 = (CheckBox) findViewById(R.id.checkBox8);
        textView1 = (TextView) findViewById(R.id.textView12);
        textView2 = (TextView) findViewById(R.id.textView13);
        NextButton = (Button) findViewById(R.id.button);

        TransectBearing = (EditText) findViewById(R.id.transectBearing);
        TransectGROUP = (RadioGroup)findViewById(R.id.RDGROUP1);

        // StateList must run before OnStateSelection because it assigns the State spinner that
        // receives the listener. The division, range and beat spinners are only looked up later,
        // as each upper level is picked.
        StateList();
        OnStateSelection();

        CheckBox1();
        CheckBox2();
        CheckBox3();
        CheckBox4();
        CheckBox5();
        CheckBox6();
        CheckBox7();
        CheckBox8();
        LoadWeather();
        LoadForest();
        LoadTerrain();

        // Q1RadioGroup's listener touches photo, which addListenerOnCameraClick assigns on the
        // next line. This works because the listener only runs on a user tap after onCreate has
        // finished.
        Q1RadioGroup();
        this.addListenerOnCameraClick();
        this.addListenerOnNext();

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the main menu; the date item in it gets its title in onPrepareOptionsMenu.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);

    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Season is derived from the month field of today's date. The split gives day, month and
        // year, and index 1 is the month text, e.g. "07", which parseInt turns into 7. Months 4
        // through 9 give "02" and any other month gives "01", so 3 and 10 both yield "01". Season
        // is set only here, and CreateUniqID, both duplicate checks and the save all read it.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String formattedDate = df.format(new Date());
        String[] dateParts = formattedDate.split("-");
        int currentMonth = Integer.parseInt(dateParts[1]);

        if ((currentMonth>3) && (currentMonth<10))
        {
            Season = "02";
        }
        else
        {
            Season = "01";
        }

        // The date item shows today's date in dd-MM-yyyy form, the same format used for the photo
        // folder name.
        menu.findItem(R.id.DateT).setTitle(formattedDate);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known menu entry opens its own screen and consumes the event; any other item goes
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.action_About:
                startActivity(new Intent(getApplicationContext(), about_us.class));
                return true;
            case R.id.AboutApp:
                startActivity(new Intent(getApplicationContext(), about_app.class));
                return true;
            case R.id.sos:
                startActivity(new Intent(getApplicationContext(), sos_details.class));
                return true;

            case R.id.UpdateDataBase:
                startActivity(new Intent(getApplicationContext(), updateDatabase.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void StateList() {
        // The state spinner uses the custom MyAdapter with the R.layout.row layout, showing each
        // name from getAllList beside its image.
        State = (Spinner) findViewById(R.id.spinnerState);
        MyAdapter myAdapter = new MyAdapter(transect_F1.this, R.layout.row, getAllList());
        State.setAdapter(myAdapter);
    }
    private ArrayList<ListItem> getAllList() {
        // Images are matched to names by position, so this array's order must follow the order in
        // which db.getAllContacts returns names. Index 0 pairs with the first name, which is the
        // row OnStateSelection ignores. The array has 21 entries, so the list relies on there
        // being at most 21 names.
        int[] imageresourceList = new int[]{R.drawable.belowarrow,R.drawable.andhra,
                R.drawable.arunachal,R.drawable.assam,R.drawable.bihar,R.drawable.chattisgarh,R.drawable.jharkhand,
                R.drawable.karnataka,R.drawable.kerala,R.drawable.madhyapradesh,R.drawable.maharashtra,R.drawable.mizoram,
                R.drawable.odisha,R.drawable.rajasthan,R.drawable.tamilnadu,R.drawable.uttarpradesh,R.drawable.uttarakhand,
                R.drawable.westbengal,R.drawable.goa,R.drawable.telangana,R.drawable.gujarat };
        ArrayList<ListItem> list = new ArrayList<ListItem>();

        // StateLISTData is appended to and never cleared, so a second call would duplicate every
        // name; it is called once, from StateList.
        for (Contact cn : db.getAllContacts())
        {
            StateLISTData.add(cn.getName());
        }

        for (int i=0; i<StateLISTData.size();i++)
        {
            ListItem listItem = new ListItem();
            // Every row gets the fixed second value "India" alongside its name and image.
            listItem.setData(StateLISTData.get(i),"India",imageresourceList[i]);
            list.add(listItem);
        }

        return list;

    }
    private void OnStateSelection()
    {
        State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try{
                    // Position 0 is skipped, so picking it leaves the earlier state, codes and
                    // lists as they were. The position comes from getPositionForView(view) rather
                    // than from the i argument.
                    if (adapterView.getPositionForView(view)!= 0) {
                        selectedstateindex = adapterView.getPositionForView(view);

                        DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());

                        // The loop finds the StateLISTData entry whose index equals the selected
                        // position, which is the same name that StateLISTData.get(position) would
                        // give.
                        for (int r=0; r<StateLISTData.size(); r++)
                        {
                            if(r == adapterView.getPositionForView(view))
                            {
                                contact.setSelectedState(StateLISTData.get(r));
                            }
                        }
                        // getStateID receives the contact holding the chosen name, and
                        // DivisionBinding reads contact.getSID() right after, so this lookup must
                        // run first. Any exception in this chain is printed and otherwise ignored.
                        dbHelper.getStateID(contact);
                        DivisionBinding();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    private void DivisionBinding()
    {
        Division = (Spinner) findViewById(R.id.spinnerDivision);
        if(selectedstateindex!=0){
            String getStateCode = this.contact.getSID();
            List<Contact> contacts = db.getAllDivision(getStateCode);
            List<String> DivisionData = new ArrayList<String>();
            // The prompt text at index 0 doubles as the "nothing chosen" marker: DivisionSelection
            // and the Next check compare the selected text with this same string resource.
            DivisionData.add(getApplicationContext().getResources().getString(R.string.RegiDivision));

            for (Contact cn : contacts) {
                DivisionData.add(cn.getDiscription());
            }

            // A new adapter is built on each state change, replacing the division list. The range
            // and beat spinners keep their old lists until a division and a range are picked
            // again.
            ADP = new ArrayAdapter<String>(transect_F1.this, android.R.layout.simple_list_item_checked, DivisionData);
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Division.setAdapter(ADP);
            DivisionSelection();
        }
    }
    private void DivisionSelection()
    {
        Division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting the prompt row does nothing, which also covers any selection the
                // spinner reports for the first row of a fresh list. Otherwise the division name
                // goes into contact, getDivisionID is given it, and RangeBinding reads
                // contact.getDID() afterwards, so the lookup must come first.
                if(!adapterView.getItemAtPosition(i).toString().equals(getApplicationContext().getResources().getString(R.string.RegiDivision)))
                {
                    DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
                    contact.setSelectedDivision(adapterView.getItemAtPosition(i).toString());
                    dbHelper.getDivisionID(contact);
                    RangeBinding();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    private void RangeBinding()
    {

        try {
            Range = (Spinner) findViewById(R.id.spinnerRange);

            // Both codes come from the shared contact as the state and division lookups left it,
            // so ranges are queried for that state and division pair.
            String getStateCode = this.contact.getSID();
            String getDIvisionCode = this.contact.getDID();
            List<Contact> contacts = db.getAllRange(getStateCode,getDIvisionCode);
            List<String> RangeData = new ArrayList<String>();
            // As with divisions, the RegiRange prompt at index 0 is the marker that RangeSelection
            // and Next check for.
            RangeData.add(getApplicationContext().getResources().getString(R.string.RegiRange));

            for (Contact cn : contacts) {
                RangeData.add(cn.getRangeName());
            }
            ADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, RangeData);
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Range.setAdapter(ADP);

            RangeSelection();
        }
        catch (Exception e)
        {
            Log.d("LoadRange Error",e.toString());
        }
    }
    private void RangeSelection()
    {
        try{
            Range.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // On the prompt row the range code in contact is reset to "000", but SIDD,
                    // DIDD, RIDD and BIDD keep any values from an earlier beat pick. Next catches
                    // this by checking the text of the range and beat spinners.
                    if(!adapterView.getItemAtPosition(i).toString().equals(getApplicationContext().getResources().getString(R.string.RegiRange)))
                    {
                        DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
                        contact.setSelectedRange(adapterView.getItemAtPosition(i).toString());
                        // BeatBinding reads contact.getRID() immediately, so this lookup has to
                        // run before it.
                        dbHelper.getRangeID(contact);
                        BeatBinding();
                    }
                    else
                    {
                        contact.setRID("000");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        catch (Exception e){
            Log.d("Arun Range Error",e.toString());
        }
    }
    private void BeatBinding()
    {
        try {
            Beat = (Spinner) findViewById(R.id.spinnerBeat);

            // The three codes are read once here and passed to BeatSelection as final values, so
            // the beat listener uses the codes this list was built with even if contact changes
            // later.
            String getStateCode = this.contact.getSID();
            String getDIvisionCode = this.contact.getDID();
            String getRangeCode = this.contact.getRID();

            List<Contact> contacts = db.getAllBeat(getStateCode,getDIvisionCode,getRangeCode);
            List<String> BeatData = new ArrayList<String>();
            BeatData.add(getApplicationContext().getResources().getString(R.string.RegiBeat));

            for (Contact cn : contacts) {
                // Beat names follow the RegiBeat prompt, and BeatSelection and Next compare the
                // selected text against that prompt.
                BeatData.add(cn.getBeatList());
            }
            ADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, BeatData);
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Beat.setAdapter(ADP);
            BeatSelection(getStateCode,getDIvisionCode,getRangeCode);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void BeatSelection(final String SID, final String DID, final String RID)
    {
        try {
            Beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only a real beat fixes the location. BIDD comes from a lookup by beat name
                    // and the three captured codes, and SIDD, DIDD and RIDD are set alongside it.
                    // Choosing the prompt again leaves all four unchanged.
                    if(!adapterView.getItemAtPosition(i).toString().equals(getApplicationContext().getResources().getString(R.string.RegiBeat))) {
                        String getBeat = adapterView.getItemAtPosition(i).toString();

                        BIDD = db.getBeatID(getBeat,SID,DID,RID);
                        SIDD = SID;
                        DIDD = DID;
                        RIDD = RID;
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        catch (Exception e)
        {
            Log.d("Arun Beat Error",e.toString());
        }

    }
    /**
     * The eight transect checkboxes behave as a single choice. Checking one unchecks the others,
     * whose listeners set SelectedTransect to 0 before the checked box sets its own number.
     * Unchecking the current box by hand resets it to 0.
     */
    private void CheckBox1(){
        Transect1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);

                    SelectedTransect=1;
                } else { SelectedTransect=0; }
            }
        });
    }
    private void CheckBox2(){
        Transect2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    Transect1.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);

                    SelectedTransect=2;
                } else { SelectedTransect=0; }
            }
        });
    }
    private void CheckBox3(){
        Transect3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);

                    SelectedTransect=3;
                } else { SelectedTransect=0; }
            }
        });
    }
    private void CheckBox4(){
        Transect4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);

                    SelectedTransect=4;
                } else { SelectedTransect=0; }
            }
        });
    }
    private void CheckBox5(){
        Transect5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);

                    // Worked example: with box 3 checked, checking box 5 calls setChecked(false)
                    // on box 3, whose listener sets SelectedTransect to 0; this line then sets 5.
                    // Boxes that are already unchecked fire nothing, because setChecked only
                    // notifies listeners on a real change.
                    SelectedTransect=5;
                } else { SelectedTransect=0; }
            }
        });
    }
    private void CheckBox6(){
        Transect6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);

                    SelectedTransect=6;
                } else { SelectedTransect=0; }
            }
        });
    }
    private void CheckBox7(){
        Transect7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect8.setChecked(false);

                    SelectedTransect=7;
                } else { SelectedTransect=0; }
            }
        });
    }
    private void CheckBox8(){
        Transect8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    SelectedTransect=8;
                } else { SelectedTransect=0; }
            }
        });
    }
    private void Q1RadioGroup(){
        Q1RGroup = (RadioGroup) findViewById(R.id.TransectGroupBox);
        Q1RGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each replicate button maps to its number from 1 to 8. A check of any other id,
                // such as -1 when a RadioGroup is cleared, leaves Selectedreplicate unchanged but
                // still runs the lines below.
                switch (i) {
                    case R.id.replicate1:
                        Selectedreplicate = 1;
                        break;
                    case R.id.replicate2:
                        Selectedreplicate = 2;
                        break;
                    case R.id.replicate3:
                        Selectedreplicate = 3;
                        break;
                    case R.id.replicate4:
                        Selectedreplicate = 4;
                        break;
                    case R.id.replicate5:
                        Selectedreplicate = 5;
                        break;
                    case R.id.replicate6:
                        Selectedreplicate = 6;
                        break;
                    case R.id.replicate7:
                        Selectedreplicate = 7;
                        break;
                    case R.id.replicate8:
                        Selectedreplicate = 8;
                        break;
                }
                // Choosing a replicate reveals the camera button and its two labels;
                // onActivityResult hides them again after a successful photo.
                photo.setVisibility(View.VISIBLE);
                textView1.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);

            }
        });
    }

    private void LoadWeather()
    {
        try{
            Weather = (Spinner) findViewById(R.id.Weather);
            // The weather list has no prompt row, so its first entry is a real choice, and its
            // lookup sets SelectedWeather once the spinner reports that entry as selected.
            List<Patrol_MemberDetails> contacts = db.getallWeather();
            List<String> WeatherData = new ArrayList<String>();
            for (Patrol_MemberDetails cn : contacts) {
                WeatherData.add(cn.getWeather().toString());
            }
            ADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, WeatherData);
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Weather.setAdapter(ADP);
            WeatherListener();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void WeatherListener()
    {
        Weather.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String getWeather = adapterView.getItemAtPosition(i).toString();
                // The stored value is the code that getSelectWeather returns for the displayed
                // text; Next rejects only "00".
                SelectedWeather=db.getSelectWeather(getWeather);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedWeather="00";
            }
        });
    }
    private void LoadForest()
    {
        try{
            Forest = (Spinner) findViewById(R.id.tranF1_Forest);
            List<Patrol_MemberDetails> contacts = db.getallForest();
            List<String> ForestData = new ArrayList<String>();
            // Unlike weather and terrain, the forest list starts with the selForestSpinner prompt.
            // That prompt text is also passed to getSelecForest, so Next's "00" check relies on
            // what that lookup returns for it.
            ForestData.add(getApplicationContext().getResources().getString(R.string.selForestSpinner));
            for (Patrol_MemberDetails cn : contacts) {
                ForestData.add(cn.getForest().toString());
            }
            ADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, ForestData);
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Forest.setAdapter(ADP);
            SpinnerForest();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void SpinnerForest()
    {
        Forest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String getForest = adapterView.getItemAtPosition(i).toString();
                SelectedForest=db.getSelecForest(getForest);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // "00" is the same marker that Next tests when it asks the user to choose a
                // forest.
                SelectedForest="00";
            }
        });
    }
    private void LoadTerrain()
    {
        try{
            Terrain = (Spinner) findViewById(R.id.tranF1_Terrain);
            // Terrain has no prompt row and Next does not check it, so SelectedTerrain goes to the
            // save as whatever the last lookup returned.
            List<Patrol_MemberDetails> contacts = db.getallTerrain();
            List<String> TerrainData = new ArrayList<String>();
            for (Patrol_MemberDetails cn : contacts) {
                TerrainData.add(cn.getTerrain().toString());
            }
            ADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, TerrainData);
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Terrain.setAdapter(ADP);
            SpinnerTerrain();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void SpinnerTerrain()
    {
        Terrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String getTerrain = adapterView.getItemAtPosition(i).toString();
                SelectedTerrain=db.getSelecTerrain(getTerrain);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedTerrain="00";
            }
        });
    }
    private void addListenerOnCameraClick() {
        photo =(ImageButton)findViewById(R.id.imageButton);
        photo.setBackgroundResource(R.drawable.camera);

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without the camera permission, the click only asks for it and returns.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(transect_F1.this,new String[]{android.Manifest.permission.CAMERA},1);
                    return;
                }
                startCameraActivity();
            }
        });
    }
    private void startCameraActivity(){
        // Each check stops with a message. The order is: a transect, a replicate, a picked beat,
        // and then a database check that no entry exists for this season, location, transect and
        // replicate.
        if(SelectedTransect==0){
            Toast.makeText(this,R.string.Seltransect,Toast.LENGTH_SHORT).show();
            return;
        }
        if(Selectedreplicate==0){
            Toast.makeText(this,R.string.SelRepli,Toast.LENGTH_SHORT).show();
            return;
        }
        // The location codes are set only when a beat is picked; the ID and folder need them.
        if(BIDD==null){
            Toast.makeText(this,R.string.trailToast4,Toast.LENGTH_SHORT).show();
            return;
        }
        if (db.CheckPreviousTransect(Season,SIDD,DIDD,RIDD,BIDD,SelectedTransect,Selectedreplicate)!=0)
        {
            Toast.makeText(getApplicationContext(),R.string.TransectAlready,Toast.LENGTH_LONG).show();
            return;
        }


        // TransectUID must be built before the folder path below, which ends in it.
        CreateUniqID();

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String Date1 = df.format(new Date());

        // The folder is named by day, and Next rebuilds this path from today's date, so Next only
        // finds the photo on the same day it was taken. mkdirs creates every missing level of the
        // path.
        File patrolmedia = new File(Environment.getExternalStorageDirectory(), "/Ecological/F02/P_" + Date1 + "/" + TransectUID);
        if(!patrolmedia.exists())
        {
            patrolmedia.mkdirs();
        }

        output = new File(patrolmedia, "Transect_Team.jpg");
        // The authority string must match a FileProvider declared for the app. The content URI,
        // with the read and write grant flags added below, lets the camera app write into the
        // file.
        Uri photoURI = FileProvider.getUriForFile(transect_F1.this,
                "soltavio.app.wii.soltavio.provider", output);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI);
        intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The limit is the long 1280L * 960 = 1228800 bytes; the L keeps the product in long
        // arithmetic, since the extra is read as a long.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1280L * 960);
        startActivityForResult(intent,CONTENT_REQUEST);

        // This scan runs on the folder right after the camera is launched, before the photo
        // exists.
        MediaScannerConnection.scanFile(this,
                new String[]{patrolmedia.toString()}, null,
                null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // A cancelled capture leaves the camera button visible so the user can retry.
        if (requestCode == CONTENT_REQUEST)
        {
            // 1337 is the request code you passed to startActivityForResult(...)
            if (resultCode == RESULT_OK)
            {
                // After a successful capture, the camera button and labels are hidden and each
                // child of TransectGROUP is disabled, so those choices can no longer be changed by
                // tapping.
                photo.setVisibility(View.GONE);
                textView1.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                for(int i=0;i<TransectGROUP.getChildCount();i++)
                {
                    TransectGROUP.getChildAt(i).setEnabled(false);
                }
                // The photo is scanned once the camera has written it; output is null if this
                // screen was recreated while the camera was open.
                if (output != null) MediaScannerConnection.scanFile(this,
                        new String[]{output.toString()}, null,
                        null);
            }
        }
    }
    public void CreateUniqID()
    {
        // Only the year part of today's date is used.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String Date1 = df.format(new Date());
        String[] dateParts = Date1.split("-");
        String year = dateParts[2];

        // Worked example: Season "02", year YYYY, codes "01", "03", "005" and "12", transect 3 and
        // replicate 2 give "02YYYY_010300512_32". The codes are joined without separators. Both
        // callers reach this only after transect and replicate are each a single digit from 1 to
        // 8, so the last part is two characters.
        TransectUID = Season +year+"_" +SIDD+DIDD+RIDD+BIDD+"_"+SelectedTransect+Selectedreplicate;
    }
    public void addListenerOnNext()
    {
        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order of these checks matters. Division is assigned only after a state is
                // picked, Range only after a division, and Beat only after a range, so each
                // earlier check keeps a later spinner field from being read while it is still
                // null.
                if (selectedstateindex==0)
                {
                    Toast.makeText(transect_F1.this,R.string.trailToast1,Toast.LENGTH_SHORT).show();
                    return;
                }
                if(Division.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.RegiDivision))){
                    Toast.makeText(transect_F1.this,R.string.trailToast2,Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Range.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.RegiRange))){
                    Toast.makeText(transect_F1.this,R.string.trailToast3,Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Beat.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.RegiBeat))){
                    Toast.makeText(transect_F1.this,R.string.trailToast4,Toast.LENGTH_SHORT).show();
                    return;
                }
                // SelectedForest and SelectedWeather hold lookup codes, and "00" is what their
                // onNothingSelected handlers store.
                if(SelectedForest.equals("00")){
                    Toast.makeText(transect_F1.this,R.string.SelForest,Toast.LENGTH_SHORT).show();
                    return;
                }
                if(SelectedWeather.equals("00")){
                    Toast.makeText(transect_F1.this,R.string.SelWeather,Toast.LENGTH_SHORT).show();
                    return;
                }
                if(SelectedTransect==0){
                    Toast.makeText(transect_F1.this,R.string.Seltransect,Toast.LENGTH_SHORT).show();
                    return;
                }

                 if(Selectedreplicate==0){
                    Toast.makeText(transect_F1.this,R.string.SelRepli,Toast.LENGTH_SHORT).show();
                    return;
                }
                // The empty check comes before Double.valueOf, which cannot parse an empty string.
                // Only values above 359, or text that is no number, are rejected here. The bearing is
                // saved as the typed text, not as the parsed number.
                if(TransectBearing.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), R.string.selBearing02, Toast.LENGTH_LONG).show();
                    return;
                }
                 try {
                 if(Double.valueOf(TransectBearing.getText().toString().trim())>359){
                     Toast.makeText(getApplicationContext(),R.string.selBearing,Toast.LENGTH_LONG).show();
                     return;
                 }
                 } catch (NumberFormatException e) {
                     // A lone "." is no number.
                     Toast.makeText(getApplicationContext(),R.string.selBearing,Toast.LENGTH_LONG).show();
                     return;
                 }


                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                String Date1 = df.format(new Date());
                // This must match the path written in startCameraActivity. TransectUID is rebuilt
                // from the choices shown now, so a photo taken for other choices is not accepted.
                CreateUniqID();
                File imgFile1 = new  File(Environment.getExternalStorageDirectory(), "/Ecological/F02/P_" + Date1+"/"+TransectUID+"/Transect_Team.jpg");

                    // A missing file stops the save and asks for the team photo; only the file's
                    // existence is tested.
                    if(!imgFile1.exists()){
                        Toast.makeText(getApplicationContext(), R.string.toastpatrolTeamPhoto, Toast.LENGTH_LONG).show();
                        return; }



                 // The duplicate check is repeated here at save time. Both branches call onSave in
                 // the same way, so the replicate number does not change what happens.
                 if (db.CheckPreviousTransect(Season,SIDD,DIDD,RIDD,BIDD,SelectedTransect,Selectedreplicate)==0)
                {
                     if(Selectedreplicate==1)
                    {
                        onSave();
                    }
                     else {
                        onSave();
                    }

                }
                else{
                    Toast.makeText(getApplicationContext(),R.string.TransectAlready,Toast.LENGTH_LONG).show();
                    return;
                }

            }
        });
    }
    private void onSave(){
        super.onUserLeaveHint();
        // Nothing is saved until the user confirms; "No" closes the dialog and leaves the form as
        // it is.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                        // The bearing text is stored under "Bearing" in the "TBearing" preferences
                        // using commit, which writes before returning and so before the database
                        // save.
                        SharedPreferences prefs = getSharedPreferences("TBearing", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("Bearing", TransectBearing.getText().toString());
                        editor.commit();

                        // The transect and replicate numbers go to the database as ints but to the
                        // next screen as strings through String.valueOf, and Trail is sent as "0".
                        // finish() removes this form from the back stack once member_details
                        // starts.
                        db.SaveTransectF1Details(Season,SIDD,DIDD,RIDD,BIDD,SelectedTransect,Selectedreplicate,TransectBearing.getText().toString(),SelectedWeather,SelectedForest,SelectedTerrain);
                        Toast.makeText(transect_F1.this,R.string.saveToast,Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(transect_F1.this, member_details.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("Season",Season);
                        intent.putExtra("SID", SIDD);
                        intent.putExtra("DID", DIDD);
                        intent.putExtra("RID", RIDD);
                        intent.putExtra("BID", BIDD);
                        intent.putExtra("Trail", "0");
                        intent.putExtra("Transect",String.valueOf(SelectedTransect));
                        intent.putExtra("Replicate",String.valueOf(Selectedreplicate));
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            // Request code 1 is the one the camera click uses. A grant does nothing here, so the
            // user must tap the camera button again.
            case 1:
            {
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {

                }
                else{
                    Toast.makeText(getApplicationContext(),"Permission denied to Start Camera",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    private void setLocale()
    {
        // The language code is read from the "counts" key of the "Slang" preferences; an empty or
        // missing value falls back to "en".
        SharedPreferences lang = getSharedPreferences("Slang", Context.MODE_PRIVATE);
        String LANG = lang.getString("counts", "");
        if(LANG.equals(""))
        {
            LANG = "en";
        }

        Locale locale = new Locale(LANG);
        // Both the default locale and the base context's resource configuration are changed, so
        // string lookups follow the chosen language. The date formats in this class pass
        // Locale.ENGLISH, so the dd-MM-yyyy text that is split and parsed keeps the same form in
        // any language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
