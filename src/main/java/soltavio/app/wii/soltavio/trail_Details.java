/*
 * Runs a cascade of spinners (state, division, range, beat) and six trail checkboxes to identify
 * one trail, then either starts a new trail record or opens an existing one for editing. Each
 * spinner selection asks DatabaseHelper for an ID, stores it on the shared contact object, and
 * then fills the next spinner, so the levels must be chosen in order. Picking a beat copies the
 * four IDs into SIDD, DIDD, RIDD and BIDD, which CreateUniqID joins with Season, the year and the
 * trail number into TrailUID. TrailUID names the photo folder for a new form and the existing
 * folder for an edit. Season is set only when the options menu is prepared, and the ID and the
 * database checks read it afterwards.
 */
package soltavio.app.wii.soltavio;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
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
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity for choosing a trail; FORMTYPE from the launching intent chooses between new-record and
 * edit behaviour on Next and Back.
 */
public class trail_Details extends AppCompatActivity {

    /**
     * Created in onCreate and used for every list load, ID lookup, duplicate check and save on
     * this screen.
     */
    DatabaseHelper db;
    /**
     * Shared across the spinner listeners: each level sets a selected name on it before the
     * matching getXID call, and later levels read SID, DID and RID back from it.
     */
    Contact contact = new Contact();
    /**
     * Request code used when launching the camera; onActivityResult only reacts when it matches.
     */
    private  static  final  int CONTENT_REQUEST = 1337;
    /**
     * File the camera is asked to write; set in startCameraActivity and scanned again in
     * onActivityResult.
     */
    private  File output = null;
    /**
     * State names in spinner order, so a spinner position indexes this list directly. getAllList
     * only appends to it, so it is filled once per activity.
     */
    List<String> StateLISTData = new ArrayList<String>();

    /**
     * selectedstateindex stays 0 until a non-placeholder state is picked. SelectedTrail is 0 when
     * no trail box is checked, otherwise 1 to 6.
     */
    int selectedstateindex = 0;int SelectedTrail=0;
    /**
     * ADP is replaced each time the division, range or beat list is rebuilt, so it always holds
     * the most recently bound adapter.
     */
    ArrayAdapter<String> ADP; CheckBox Trail1,Trail2,Trail3,Trail4,Trail5,Trail6;
    Spinner State; Spinner Division; Spinner Range; Spinner Beat; Spinner Trail; Button NextButton;
    /**
     * FORMTYPE is "New" for a new record; any other value takes the edit path in Next and the
     * clear_olddata path in Back.
     */
    ImageButton photo; TextView textView1;TextView textView2;String FORMTYPE;
    /**
     * The four *IDD fields are copied when a beat is chosen; yeard and TrailUID are rebuilt by
     * CreateUniqID.
     */
    String Season;String yeard; String SIDD, DIDD, RIDD, BIDD, TrailUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setLocale runs before setContentView so the layout and its strings are loaded in the
        // saved language.
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.trail_details);this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        db = new DatabaseHelper(this); Trail1 = findViewById(R.id.checkBox1); Trail2 = findViewById(R.id.checkBox2);Trail3 = findViewById(R.id.checkBox3);Trail4 = findViewById(R.id.checkBox4);
        Trail5 = findViewById(R.id.checkBox5); Trail6 = findViewById(R.id.checkBox6);textView1 = findViewById(R.id.textView12); textView2 = findViewById(R.id.textView13); NextButton=findViewById(R.id.button);
        Division = (Spinner)findViewById(R.id.spinnerDivision);

        // StateList must run before OnStateSelection because it is the method that assigns the
        // State spinner. Range and Beat are only looked up later, when their lists are first
        // bound.
        StateList();  OnStateSelection(); CheckBox1(); CheckBox2(); CheckBox3(); CheckBox4(); CheckBox5(); CheckBox6();
        addListenerOnCameraClick(); addListenerOnNext();

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // FORMTYPE is read after the listeners are attached. It is only used inside listener
        // callbacks, so it is set before any user action reaches it. The launching intent must
        // carry extras.
        FORMTYPE = getIntent().getExtras().getString("FORMTYPE");
    }


    /**
     * Inflates the menu whose DateT item onPrepareOptionsMenu later retitles with today's date.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Formatted with Locale.ENGLISH so the digits stay parseable whatever locale setLocale
        // chose. The middle dash-separated field is the month, for example 7 gives season "02" and
        // 11 gives "01".
        DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String Ddate = dformat.format(new Date());
        String[] dateParts = Ddate.split("-");
        int month=Integer.parseInt(dateParts[1]);
        // April to September is season "02", the other months season "01"
        if (month>3 && month<10) { Season = "02"; } else{ Season = "01"; }
        MenuItem item = menu.findItem(R.id.DateT);item.setTitle(Ddate);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each menu entry opens its own screen and consumes the event. Unknown items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.UpdateDataBase: startActivity(new Intent(getApplicationContext(),updateDatabase.class)); return true;
            case R.id.action_About:
                startActivity(new Intent(getApplicationContext(), about_us.class));
                return true;
            case R.id.AboutApp:
                startActivity(new Intent(getApplicationContext(), about_app.class));
                return true;
            case R.id.sos: startActivity(new Intent(getApplicationContext(), sos_details.class)); return true;
            default:return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Binds the state spinner through MyAdapter, using rows built from the database names and flag
     * images.
     */
    private void StateList() {
        State = (Spinner) findViewById(R.id.spinnerState);
        ArrayList<ListItem> mListData = getAllList();

        MyAdapter mAdapter = new MyAdapter(this, R.layout.row, mListData);
        State.setAdapter(mAdapter);
    }

    /**
     * Pairs the i-th state name with the i-th drawable. The table has 21 entries, so the database
     * must return no more than 21 names. The first pairs with the arrow image and acts as the
     * placeholder at position 0, which OnStateSelection ignores.
     */
    private ArrayList<ListItem> getAllList() {
        int[] drawbleIds = {R.drawable.belowarrow, R.drawable.andhra, R.drawable.arunachal, R.drawable.assam,R.drawable.bihar,R.drawable.chattisgarh,R.drawable.jharkhand,R.drawable.karnataka,R.drawable.kerala, R.drawable.madhyapradesh, R.drawable.maharashtra, R.drawable.mizoram, R.drawable.odisha, R.drawable.rajasthan, R.drawable.tamilnadu, R.drawable.uttarpradesh, R.drawable.uttarakhand, R.drawable.westbengal,R.drawable.goa, R.drawable.telangana, R.drawable.gujarat };
        ArrayList<ListItem> mList = new ArrayList<ListItem>();
        List<Contact> contacts = db.getAllContacts();

        for (Contact cn : contacts) {
            StateLISTData.add(cn.getName());
        }

        for (int i = 0; i < StateLISTData.size(); i++) {
            ListItem mListItem = new ListItem();
            mListItem.setData(StateLISTData.get(i), "India", drawbleIds[i]);
            mList.add(mListItem);
        }

        return mList;
    }

    /**
     * Position 0 is the placeholder and does nothing. Any other position records the state name,
     * has its ID looked up, and rebinds the division spinner.
     */
    private void OnStateSelection() {
        State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The callback can arrive without a row view; then the position cannot be read
                // through getPositionForView, so the event is dropped.
                if (view == null) { return; }

                if (parent.getPositionForView(view) != 0) {
                    selectedstateindex = parent.getPositionForView(view);
                    DatabaseHelper dbHandler = new DatabaseHelper(getApplicationContext());

                    // Only the entry whose index equals the selected position is used, so this
                    // picks StateLISTData at that position.
                    for (int i = 0; i < StateLISTData.size(); i++) {
                        if (i == parent.getPositionForView(view)) {
                            contact.setSelectedState(StateLISTData.get(i));
                        }
                    }

                    dbHandler.getStateID(contact);
                    DivisionBinding();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds the division list for the current SID with the RegiDivision prompt at index 0.
     * Setting the adapter puts the spinner on that prompt, so the division listener takes no
     * action until the user picks a real entry.
     */
    private void DivisionBinding() {
        if (selectedstateindex != 0) {
            String SID = contact.getSID();
            List<Contact> contacts = db.getAllDivision(SID);
            List<String> DivisionLISTData = new ArrayList<String>();
            DivisionLISTData.add(getApplicationContext().getResources().getString(R.string.RegiDivision));
            for (Contact cn : contacts) {
                DivisionLISTData.add(cn.getDiscription());
            }
            ADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, DivisionLISTData) ;
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Division.setAdapter(ADP);
            DivisionSelection();
        }
    }

    /**
     * Ignores the prompt entry. A real division is stored on contact, its DID is looked up, and
     * the range spinner is refilled.
     */
    private void DivisionSelection() {
        Division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String Item = parent.getItemAtPosition(position).toString();
                if (!Item.equals(getApplicationContext().getResources().getString(R.string.RegiDivision))) {
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    contact.setSelectedDivision(parent.getItemAtPosition(position).toString());
                    db.getDivisionID(contact);
                    RangeBinding();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Looks up the range spinner here, the first time it is needed, and fills it for the current
     * SID and DID behind a RegiRange prompt. Any exception is only logged, and the cascade stops
     * at this level.
     */
    private  void RangeBinding(){
        try{
            Range = (Spinner)findViewById(R.id.spinnerRange);
            String SID = contact.getSID();  String DID = contact.getDID();
            List<Contact> contacts = db.getAllRange(SID,DID);
            List<String> RangeLISTData = new ArrayList<String>();
            RangeLISTData.add(getApplicationContext().getResources().getString(R.string.RegiRange));
            for (Contact cn : contacts) { RangeLISTData.add(cn.getRangeName()); }
            ADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, RangeLISTData) ;
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Range.setAdapter(ADP);
            RangeSelection();
        }catch (Exception ex){Log.d("LoadRange Error",ex.toString());}
    }

    /**
     * A real range sets its RID and refills the beats. Choosing the prompt sets RID to "000"
     * instead.
     */
    private void RangeSelection(){
        try{
            Range.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String Item = parent.getItemAtPosition(position).toString();
                    if (!Item.equals(getApplicationContext().getResources().getString(R.string.RegiRange))) {
                        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                        contact.setSelectedRange(parent.getItemAtPosition(position).toString());
                        db.getRangeID(contact);
                        BeatBinding();
                    }else{contact.setRID("000");}
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
        }catch (Exception ex){Log.d("Arun Range Error",ex.toString());}
    }

    /**
     * Fills the beat spinner for the current SID, DID and RID. It passes those three values to
     * BeatSelection, so the listener uses the IDs in force when the list was built.
     */
    private  void BeatBinding(){
        try{
            Beat = (Spinner)findViewById(R.id.spinnerBeat);
            String SID = contact.getSID();  String DID = contact.getDID(); String RID = contact.getRID();
            List<Contact> contacts = db.getAllBeat(SID,DID,RID);
            List<String> BeatLISTData = new ArrayList<String>();
            BeatLISTData.add(getApplicationContext().getResources().getString(R.string.RegiBeat));
            for (Contact cn : contacts) { BeatLISTData.add(cn.getBeatList()); }
            ADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, BeatLISTData) ;
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Beat.setAdapter(ADP);
            BeatSelection(SID,DID,RID);
        }catch (Exception ex){Log.d("LoadBeat Error",ex.toString());}
    }

    /**
     * A real beat fixes all four IDs used by CreateUniqID and the database checks. For a new form
     * it also reveals the camera button and its two labels. Choosing the prompt again leaves the
     * previous beat's IDs in place.
     */
    private void BeatSelection(final String SID, final String DID, final String RID){
        try{
            Beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String Item = parent.getItemAtPosition(position).toString();
                    if (!Item.equals(getApplicationContext().getResources().getString(R.string.RegiBeat))) {
                        String BeatNName = parent.getItemAtPosition(position).toString();
                        // BIDD comes from the beat name together with the three captured IDs,
                        // since the name alone is looked up only within that state, division and
                        // range.
                        BIDD = db.getBeatID(BeatNName,SID,DID,RID); SIDD = SID; DIDD = DID; RIDD = RID;
                        if(FORMTYPE.equals("New")){ photo.setVisibility(View.VISIBLE); textView1.setVisibility(View.VISIBLE); textView2.setVisibility(View.VISIBLE);  }

                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        }catch (Exception ex){Log.d("Arun Beat Error",ex.toString());}
    }

    /**
     * Checking box 1 unchecks the others first. Their listeners set SelectedTrail to 0, so 1 must
     * be assigned afterwards or it would be overwritten. CreateUniqID then builds an ID from
     * whatever IDs are set at that moment.
     */
    private void CheckBox1() {
        Trail1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The six boxes behave like radio buttons. Unchecking a box sets SelectedTrail to
                // 0; the box being checked sets its own number after clearing the others.
                if(isChecked){ Trail2.setChecked(false); Trail3.setChecked(false);Trail4.setChecked(false);Trail5.setChecked(false);Trail6.setChecked(false); SelectedTrail=1;CreateUniqID(); } else { SelectedTrail=0; }
            }
        });
    }

    /**
     * Same exclusive-check behaviour as box 1, with trail number 2.
     */
    private void CheckBox2() {
        Trail2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){ Trail1.setChecked(false); Trail3.setChecked(false);Trail4.setChecked(false);Trail5.setChecked(false);Trail6.setChecked(false); SelectedTrail=2;CreateUniqID(); } else { SelectedTrail=0; }
            }
        });
    }

    /**
     * Same exclusive-check behaviour as box 1, with trail number 3.
     */
    private void CheckBox3() {
        Trail3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){ Trail1.setChecked(false); Trail2.setChecked(false);Trail4.setChecked(false);Trail5.setChecked(false);Trail6.setChecked(false); SelectedTrail=3; CreateUniqID();} else { SelectedTrail=0; }
            }
        });
    }

    /**
     * Same exclusive-check behaviour as box 1, with trail number 4.
     */
    private void CheckBox4() {
        Trail4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){ Trail1.setChecked(false); Trail2.setChecked(false);Trail3.setChecked(false);Trail5.setChecked(false);Trail6.setChecked(false); SelectedTrail=4;CreateUniqID(); } else { SelectedTrail=0; }
            }
        });
    }

    /**
     * Same exclusive-check behaviour as box 1, with trail number 5.
     */
    private void CheckBox5() {
        Trail5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){ Trail1.setChecked(false); Trail2.setChecked(false);Trail3.setChecked(false);Trail4.setChecked(false);Trail6.setChecked(false); SelectedTrail=5;CreateUniqID(); } else { SelectedTrail=0; }
            }
        });
    }

    /**
     * Same exclusive-check behaviour as box 1, with trail number 6.
     */
    private void CheckBox6() {
        Trail6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){ Trail1.setChecked(false); Trail2.setChecked(false);Trail3.setChecked(false);Trail4.setChecked(false);Trail5.setChecked(false); SelectedTrail=6;CreateUniqID(); } else { SelectedTrail=0; }
            }
        });
    }

    public void addListenerOnCameraClick() {
        // Camera button for the trail team photo
        photo = (ImageButton) findViewById(R.id.imageButton); photo.setBackgroundResource(R.drawable.camera);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without the camera permission, a tap only asks for it with request code 1. After
                // it is granted, the user must tap again, because onRequestPermissionsResult does
                // not start the camera.
                if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(trail_Details.this, new String[]{Manifest.permission.CAMERA}, 1);
                }
                else {
                    startCameraActivity();
                }
            }
        });
    }

    /**
     * Needs a checked trail, and CheckPreviousTrail must return 0 for the current season, IDs and
     * trail; any other value shows trailToast6. It then creates the folder named by today's date
     * and TrailUID, and asks the camera app to write Trail_Team.jpg there.
     */
    public void startCameraActivity() {

        if(SelectedTrail == 0 ){
            Toast.makeText(this, R.string.trailToast5, Toast.LENGTH_SHORT).show();
        }else {
            if(db.CheckPreviousTrail(Season,SIDD,DIDD,RIDD,BIDD,SelectedTrail)==0) {
                CreateUniqID();

                DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                String Ddate = dformat.format(new Date());

                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // The path is Ecological/F01/P_ followed by today's dd-MM-yyyy date and then the
                // TrailUID folder. Next rebuilds the same path to check that the photo exists.
                File file = new File(externalStorageDirectory, "/Ecological/F01/P_" + Ddate + "/" + TrailUID);
                if (!file.exists()) {
                    file.mkdirs();
                }

                output = new File(file, "Trail_Team.jpg");
                // The authority string must match the FileProvider declared for this app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this, "soltavio.app.wii.soltavio.provider",output);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The URI permissions let the camera app write the photo through the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                // The size limit is 1200 × 1024 = 1,228,800 bytes.
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1200L * 1024);
                startActivityForResult(intent, CONTENT_REQUEST);
                MediaScannerConnection.scanFile(trail_Details.this, new String[]{file.toString()}, null, null);
            }else {
                Toast.makeText(this, R.string.trailToast6, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {

        // Only a successful capture for CONTENT_REQUEST hides the camera button and its labels. A
        // cancelled capture leaves them shown so the photo can be retaken.
        if (requestCode == CONTENT_REQUEST && resultCode == RESULT_OK) {
            photo.setVisibility(ImageButton.GONE);
            textView1.setVisibility(TextView.GONE);
            textView2.setVisibility(TextView.GONE);
            // The photo is scanned once the camera has written it; output is null if this screen
            // was recreated while the camera was open.
            if (output != null) MediaScannerConnection.scanFile(trail_Details.this, new String[]{output.toString()}, null, null);
        }
    }

    /**
     * yeard is characters 6 to 9 of dd-MM-yyyy, the four-digit year. The four IDs are joined with
     * no separator. For example, Season "02", IDs "05", "12", "003", "7" and trail 4 give "02" +
     * year + "_05120037_4". Any ID still null is inserted as the text "null".
     */
    public void  CreateUniqID(){
        DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String s = dformat.format(new Date());

        yeard = s.substring(6, 10);
        TrailUID = Season+yeard+"_"+SIDD+DIDD+RIDD+BIDD+"_"+SelectedTrail;

    }

    /**
     * Validates in cascade order. Each check passing guarantees the next spinner has been bound,
     * so Division, Range and Beat each have an adapter by the time their selected item is read.
     */
    public void addListenerOnNext() {
        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selectedstateindex == 0) {
                    Toast.makeText(trail_Details.this, R.string.trailToast1, Toast.LENGTH_SHORT).show();
                }else if(Division.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.RegiDivision))){
                    Toast.makeText(trail_Details.this, R.string.trailToast2, Toast.LENGTH_SHORT).show();
                }else if(Range.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.RegiRange))){
                    Toast.makeText(trail_Details.this, R.string.trailToast3, Toast.LENGTH_SHORT).show();
                }else if(Beat.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.RegiBeat))){
                    Toast.makeText(trail_Details.this, R.string.trailToast4, Toast.LENGTH_SHORT).show();
                }
                else if(SelectedTrail==0){
                    Toast.makeText(trail_Details.this, R.string.trailToast5, Toast.LENGTH_SHORT).show();
                }else {
                    // The beat may have changed since the trail box was checked, so the ID is
                    // rebuilt from the choices shown now.
                    CreateUniqID();
                    // A new record needs the team photo at today's path first. The record is then
                    // offered for saving only if no earlier record exists for this trail.
                    if(FORMTYPE.equals("New")){

                        DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                        String Ddate = dformat.format(new Date());
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        File f = new File(externalStorageDirectory, "/Ecological/F01/P_" + Ddate + "/" + TrailUID+"/Trail_Team.jpg");
                if(!f.exists()){
                            Toast.makeText(getApplicationContext(), R.string.toastpatrolTeamPhoto, Toast.LENGTH_LONG).show();
                        }else {
                            if(db.CheckPreviousTrail(Season,SIDD,DIDD,RIDD,BIDD,SelectedTrail)!=0){
                                // Every box is cleared, which sets SelectedTrail back to 0.
                                Trail1.setChecked(false); Trail2.setChecked(false);Trail3.setChecked(false);
                                Trail4.setChecked(false);Trail5.setChecked(false);Trail6.setChecked(false);
                                Toast.makeText(trail_Details.this, R.string.trailToast6, Toast.LENGTH_SHORT).show();
                            }else{
                                if(SelectedTrail != 1) {
                                    onSave();
                                }else {
                                    onSave();
                                }
                            }
                        }
                    }else {
                        // The edit path asks for the date stored with this trail; the string "0"
                        // means no saved trail. Otherwise, the folder under that stored date, not
                        // today's, must exist before edit_form is opened with its path and all key
                        // parts.
                        String Tdate = db.getTrailDate(Season,SIDD,DIDD,RIDD,BIDD,SelectedTrail);
                        if("0".equals(Tdate)){
                            Toast.makeText(trail_Details.this, R.string.nottrail, Toast.LENGTH_LONG).show();
                        }else {
                            File externalStorageDirectory = Environment.getExternalStorageDirectory();
                            File file = new File(externalStorageDirectory,"/Ecological/F01/P_"+Tdate+"/"+TrailUID);
                            if(file.exists()){
                                Intent intent = new Intent(trail_Details.this, edit_form.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("FILEPATH", String.valueOf(file));
                                intent.putExtra("Season",Season);
                                // yeard and TrailUID come from the CreateUniqID call above.
                                intent.putExtra("TYear",yeard);
                                intent.putExtra("SID",SIDD);
                                intent.putExtra("DID",DIDD);
                                intent.putExtra("RID",RIDD);
                                intent.putExtra("BID",BIDD);
                                intent.putExtra("Trail",String.valueOf(SelectedTrail));
                                startActivity(intent);
                                finish();
                            }else {
                                Toast.makeText(trail_Details.this,R.string.ToastGPXNotFound, Toast.LENGTH_LONG).show();
                            }
                        }
                    }


                }
            }
        });
    }

    /**
     * Shows a Yes/No confirmation. Yes saves the trail row and opens member_details with the same
     * key parts, then closes this screen; No only dismisses the dialog.
     */
    private void onSave() {
        super.onUserLeaveHint();
        new AlertDialog.Builder(trail_Details.this).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader).setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        db.SaveTrailDetails(Season, SIDD, DIDD, RIDD, BIDD, SelectedTrail);
                        Toast.makeText(trail_Details.this, R.string.saveToast, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(trail_Details.this, member_details.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("Season",Season);
                        intent.putExtra("SID",SIDD);
                        intent.putExtra("DID",DIDD);
                        intent.putExtra("RID",RIDD);
                        intent.putExtra("BID",BIDD);
                        intent.putExtra("Trail",String.valueOf(SelectedTrail));
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * A new form stops MyService and returns to the language screen with LangStatus "0"; an edit
     * returns to clear_olddata. Either way this activity finishes.
     */
    @Override
    public void onBackPressed() {
        if(FORMTYPE.equals("New")) {
            stopService(new Intent(getApplicationContext(), MyService.class));
            Intent intent = new Intent(this, language.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("LangStatus", "0");
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent(this,clear_olddata.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 1 matches the camera permission request made in addListenerOnCameraClick; only
            // a refusal gets feedback here.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),"Permission denied to Start Camera", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Reads the language code saved under "counts" in the "Slang" preferences, using "en" when
     * nothing is stored. It updates both the default Locale and the base context's resources, so
     * later string lookups use that language.
     */
    private void setLocale() {
        SharedPreferences prefs = getSharedPreferences("Slang", MODE_PRIVATE);
        String language = prefs.getString("counts", "");
        if (language.equals("")) { language = "en"; }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }




}
