/*
 * Lets the user narrow a survey location through four linked spinners (state, division, range,
 * beat), tick one of eight transects and, in edit mode, one of eight replicates, then passes the
 * chosen IDs on to the next screen. Each spinner's selection listener gives the shared contact
 * object to DatabaseHelper to look up that level's ID, then rebuilds the next spinner from the
 * database, so the levels must be picked from top to bottom. Picking a beat stores the SIDD, DIDD,
 * RIDD and BIDD values that the Next button sends on. The FORMTYPE extra decides which controls
 * are shown and which of three screens Next opens, after it checks that each level was chosen.
 */
package soltavio.app.wii.soltavio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.RadioGroup;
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

public class plt_selection extends AppCompatActivity {
    /**
     * State is filled once in onCreate. Division, Range and Beat get new adapters each time the
     * level above them changes.
     */
    Spinner State,Division,Range,Beat;
    TextView TransectText,ReplicateText;
    /**
     * Eight separate boxes that CheckBoxListener makes act as one single choice, recorded in
     * SelectedTransect.
     */
    CheckBox Transect1,Transect2,Transect3,Transect4,Transect5,Transect6,Transect7,Transect8;
    RadioGroup transectgroup,replicategroup;
    DatabaseHelper db;
    String Season,TransectUID;
    /**
     * Shared by all the spinner listeners. It carries the selected state, division and range names
     * into the DatabaseHelper lookups and gives back the SID, DID and RID that the binding methods
     * read.
     */
    Contact contact=new Contact();
    /**
     * State names in the same order as the State spinner rows, so a spinner position can be used
     * directly as an index here.
     */
    List<String> StateLISTData = new ArrayList<>();
    /**
     * Stays 0 until a State row other than position 0 is chosen. The Next button uses 0 to mean no
     * state picked.
     */
    int selectedstateindex=0;
    /**
     * Reused by DivisionBinding, RangeBinding and BeatBinding, so it holds only the adapter that
     * was built last.
     */
    ArrayAdapter<String> ADP;
    /**
     * These are set only when a beat is chosen, so they stay null until then. yeard is set by
     * CreateUniqueID.
     */
    String BIDD,SIDD,DIDD,RIDD,yeard;
    /**
     * 0 means no transect is ticked; 1 to 8 is the ticked box.
     */
    int SelectedTransect=0;
    /**
     * 0 means no replicate is chosen. Once it is set, it only changes to another value from 1 to
     * 8.
     */
    int Selectedreplicate=0;
    /**
     * Read from the launching intent. "FORM5", "Edit" and any other value each lead to different
     * visibility in onCreate and to a different path in the Next button.
     */
    String FORMTYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the layout and its strings are inflated with the
        // stored language.
        setLocale();
        setContentView(R.layout.plt_selection);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        db=new DatabaseHelper(this);
        State = (Spinner) findViewById(R.id.spinnerState);
        Division=(Spinner)findViewById(R.id.spinnerDivision);
        Range=(Spinner)findViewById(R.id.spinnerRange);
        Beat=(Spinner)findViewById(R.id.spinnerBeat);
        Transect1=(CheckBox)findViewById(R.id.checkBox1);
        Transect2=(CheckBox)findViewById(R.id.checkBox2);
        Transect3=(CheckBox)findViewById(R.id.checkBox3);
        Transect4=(CheckBox)findViewById(R.id.checkBox4);
        Transect5=(CheckBox)findViewById(R.id.checkBox5);
        Transect6=(CheckBox)findViewById(R.id.checkBox6);
        Transect7=(CheckBox)findViewById(R.id.checkBox7);
        Transect8=(CheckBox)findViewById(R.id.checkBox8);
        transectgroup=(RadioGroup)findViewById(R.id.transectgroup);
        TransectText=(TextView)findViewById(R.id.textView10);
        ReplicateText=(TextView)findViewById(R.id.textView75);
        replicategroup=(RadioGroup)findViewById(R.id.ReplicateGroupBox);
        // The state rows come from the contacts table, and each row is paired with a drawable by
        // its position.
        MyAdapter stateAdapter=new MyAdapter(this,R.layout.row,getAllList());
        State.setAdapter(stateAdapter);
        // Listeners are attached before the FORMTYPE branch. Visibility changes below only hide
        // views, so the listeners stay registered either way.
        SpinnerListener();
        CheckBoxListener();
        OnClickListener();
        ReplicateRadioGroup();

        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        // FORMTYPE is compared with equals below, so the launching intent must always supply it.
        FORMTYPE = bundle.getString("FORMTYPE");
        // FORM5 hides both the transect and the replicate controls, Edit shows both, and any other
        // type shows transects but hides replicates.
        if(FORMTYPE.equals("FORM5")){
            transectgroup.setVisibility(View.GONE);
            TransectText.setVisibility(View.GONE);

            replicategroup.setVisibility(View.GONE);
            ReplicateText.setVisibility(View.GONE);
        }
        else if(FORMTYPE.equals("Edit")){
            transectgroup.setVisibility(View.VISIBLE);
            TransectText.setVisibility(View.VISIBLE);

            replicategroup.setVisibility(View.VISIBLE);
            ReplicateText.setVisibility(View.VISIBLE);
        }else {
            replicategroup.setVisibility(View.GONE);
            ReplicateText.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.menu_main,menu);
        // Passes the inflated menu to the superclass prepare method and returns its result, which
        // tells the system whether to show the menu.
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Besides putting today's date in the menu title, this is the only place Season is set, so
        // Season stays null until the options menu has been prepared.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String date = df.format(new Date());
        String dateParts[]=date.split("-");
        // dateParts[1] is the month from the dd-MM-yyyy string, for example "07" parses to 7.
        int mon=Integer.parseInt(dateParts[1]);
        // 03 is an octal literal whose value is 3, so months 4 to 9 give Season "02" and every
        // other month gives "01". For example month 7 gives "02" and month 12 gives "01".
        if(mon>03 && mon<10){
            Season="02";
        }else{
            Season="01";
        }
        menu.findItem(R.id.DateT).setTitle(date);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_About:
                startActivity(new Intent(getApplicationContext(), about_us.class));
                return true;
            case R.id.UpdateDataBase:
                startActivity(new Intent(getApplicationContext(), updateDatabase.class));
                return true;
            case R.id.AboutApp:
                startActivity(new Intent(getApplicationContext(), about_app.class));
                return true;
            case R.id.sos:
                startActivity(new Intent(getApplicationContext(), sos_details.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the State spinner rows. As a side effect it fills StateLISTData, so this must run
     * before the State listener can map a position to a name.
     */
    private ArrayList<ListItem> getAllList() {
        ArrayList<ListItem> arr=new ArrayList<>();
        // Row i uses flags[i], so a state's drawable is chosen by its position in the contacts
        // list, not by its name.
        int flags[] = {R.drawable.belowarrow,R.drawable.andhra,R.drawable.arunachal,R.drawable.assam,R.drawable.bihar,R.drawable.chattisgarh,R.drawable.jharkhand,R.drawable.karnataka,R.drawable.kerala,R.drawable.madhyapradesh,R.drawable.maharashtra,R.drawable.mizoram,R.drawable.odisha,R.drawable.rajasthan,R.drawable.tamilnadu,R.drawable.uttarpradesh,R.drawable.uttarakhand,R.drawable.westbengal,R.drawable.goa,R.drawable.telangana};

        List<Contact> contacts = db.getAllContacts();
        for(Contact cn :contacts){
            StateLISTData.add(cn.getName());
        }
        for(int i=0;i<StateLISTData.size();i++){
            ListItem listItem=new ListItem();
            // Every row gets the fixed second text "India".
            listItem.setData(StateLISTData.get(i),"India",flags[i]);
            arr.add(listItem);
        }
        return arr;
    }

    /**
     * Rebuilds the Division list for the state whose ID getStateID left in contact. It does
     * nothing while no state is chosen.
     */
    private void DivisionBinding() {
        if(selectedstateindex!=0) {
            String SID=contact.getSID();
            List<Contact> contacts = this.db.getAllDivision(SID);
            List<String> lables = new ArrayList<>();
            // The prompt string goes first. The Division listener and the Next button both
            // recognise "nothing chosen" by comparing with this same resource text.
            lables.add(getApplicationContext().getResources().getString(R.string.RegiDivision));
            for (Contact cn : contacts) {
                lables.add(cn.getDiscription());
            }
            // The adapter is replaced, which drops any earlier division choice. Range and Beat
            // keep their old lists until a new division and range are picked.
            ADP = new ArrayAdapter<>(this, android.R.layout.simple_list_item_checked, lables);
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Division.setAdapter(ADP);
        }
    }
    /**
     * Lists the ranges for the division ID in contact, with the RegiRange prompt at position 0.
     * Any exception is logged and the spinner keeps its previous adapter.
     */
    private void RangeBinding() {
        try {
            Range = (Spinner) findViewById(R.id.spinnerRange);
            String SID = contact.getSID();
            String DID = contact.getDID();
            List<Contact> contacts = this.db.getAllRange(SID, DID);
            List<String> lables = new ArrayList<>();
            lables.add(getApplicationContext().getResources().getString(R.string.RegiRange));
            for (Contact cn : contacts) {
                lables.add(cn.getRangeName());
            }
            ADP = new ArrayAdapter<>(this, android.R.layout.simple_list_item_checked, lables);
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Range.setAdapter(ADP);
        }catch (Exception ex){
            Log.d("LoadRange Error",ex.toString());
        }
    }

    /**
     * Lists the beats for the state, division and range in contact, then attaches the Beat
     * listener bound to those three IDs. Both steps happen inside one try, so a failure before
     * BeatSelection leaves the old listener in place.
     */
    private void BeatBinding() {
        try {

            Beat = (Spinner) findViewById(R.id.spinnerBeat);
            String SID = contact.getSID();
            String DID = contact.getDID();
            String RID = contact.getRID();
            List<Contact> contacts = this.db.getAllBeat(SID, DID, RID);
            List<String> lables = new ArrayList<>();
            lables.add(getApplicationContext().getResources().getString(R.string.RegiBeat));
            for (Contact cn : contacts) {
                lables.add(cn.getBeatList());
            }
            ADP = new ArrayAdapter<>(this, android.R.layout.simple_list_item_checked, lables);
            ADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Beat.setAdapter(ADP);
            // The IDs are passed by value here, so a later change to contact does not affect this
            // listener until the Beat list is rebuilt.
            BeatSelection(SID, DID, RID);
        }catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Attaches the State, Division and Range listeners. Each one looks up its level's ID and then
     * rebuilds the level below, so the picks cascade downward one step per selection.
     */
    private void SpinnerListener() {
        State.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                try {
                    // The position is taken from the row view rather than from i. Position 0 is
                    // ignored, which leaves selectedstateindex and the lists below unchanged.
                    if (parent.getPositionForView(view) != 0) {
                        selectedstateindex = parent.getPositionForView(view);

                        // This local helper shadows the db field for the rest of this block.
                        DatabaseHelper db = new DatabaseHelper(getApplicationContext());

                        // This loop matches only k equal to the position, so it sets the state
                        // name StateLISTData holds at that index, for example position 3 gives
                        // StateLISTData.get(3).
                        for (int k = 0; k < StateLISTData.size(); k++) {
                            if (k == parent.getPositionForView(view)) {
                                contact.setSelectedState(StateLISTData.get(k));
                            }
                        }
                        // The state name is set on contact first, because this lookup gives
                        // contact the SID that DivisionBinding reads next.
                        db.getStateID(contact);
                        DivisionBinding();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                // The RegiDivision prompt row is skipped, so an ID lookup only runs for a real
                // division name.
                if(!item.equals(getApplicationContext().getResources().getString(R.string.RegiDivision))){
                    DatabaseHelper db=new DatabaseHelper(getApplicationContext());
                    contact.setSelectedDivision(parent.getItemAtPosition(position).toString());
                    // Called before RangeBinding because RangeBinding reads the DID this lookup
                    // gives contact.
                    db.getDivisionID(contact);
                    RangeBinding();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Range.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                // A real range leads to its ID lookup and a rebuilt Beat list. The RegiRange
                // prompt instead sets contact's RID to "000".
                if(!item.equals(getApplicationContext().getResources().getString(R.string.RegiRange))) {
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    contact.setSelectedRange(parent.getItemAtPosition(position).toString());
                    db.getRangeID(contact);
                    BeatBinding();
                }else {
                    contact.setRID("000");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The three IDs are captured when the Beat list is built, so a chosen beat is stored together
     * with the state, division and range it was listed under.
     */
    private void BeatSelection(final String SID,final String DID,final String RID) {
        try {
            Beat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String item = parent.getItemAtPosition(position).toString();
                    // The RegiBeat prompt row is ignored, which leaves any beat IDs chosen before.
                    if (!item.equals(getApplicationContext().getResources().getString(R.string.RegiBeat))) {
                        String selectedbeat =parent.getItemAtPosition(position).toString();
                        // Looks up the beat ID from its name and the three parent IDs. The four
                        // copies below are what the Next button and LoadLastTransectDetails send
                        // on.
                        BIDD=db.getBeatID(selectedbeat,SID,DID,RID);
                        SIDD=SID;
                        DIDD=DID;
                        RIDD=RID;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }catch (Exception ex){
            Log.d("Sam Beat Error",ex.toString());
        }
    }

    /**
     * Each of the eight listeners follows the same pattern as Transect1, differing only in the box
     * it leaves ticked and the number it stores.
     */
    private void CheckBoxListener() {
        Transect1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box clears the other seven, so at most one transect stays ticked.
                // Those cleared boxes call their own listeners with isChecked false, which do
                // nothing but clear SelectedTransect before the checked box sets it, so the calls
                // do not cascade. Unchecking the checked box leaves no transect, 0.
                if(isChecked){
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);
                    SelectedTransect=1;
                }else {
                    SelectedTransect=0;
                }
            }
        });
        Transect2.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Transect1.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);
                    SelectedTransect=2;
                }else {
                    SelectedTransect=0;
                }
            }
        });
        Transect3.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Transect1.setChecked(false);
                   Transect2.setChecked(false);
                   Transect4.setChecked(false);
                   Transect5.setChecked(false);
                   Transect6.setChecked(false);
                   Transect7.setChecked(false);
                   Transect8.setChecked(false);
                    SelectedTransect=3;
                }else {
                    SelectedTransect=0;
                }
            }
        });
        Transect4.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);
                    SelectedTransect=4;
                }else {
                    SelectedTransect=0;
                }
            }
        });
        Transect5.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);
                    SelectedTransect=5;
                }else {
                    SelectedTransect=0;
                }
            }
        });
        Transect6.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect7.setChecked(false);
                    Transect8.setChecked(false);
                    SelectedTransect=6;
                }else {
                    SelectedTransect=0;
                }
            }
        });
        Transect7.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect8.setChecked(false);
                    SelectedTransect=7;
                }else {
                    SelectedTransect=0;
                }
            }
        });
        Transect8.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    Transect1.setChecked(false);
                    Transect2.setChecked(false);
                    Transect3.setChecked(false);
                    Transect4.setChecked(false);
                    Transect5.setChecked(false);
                    Transect6.setChecked(false);
                    Transect7.setChecked(false);
                    SelectedTransect=8;
                }else {
                    SelectedTransect=0;
                }
            }
        });
    }

    /**
     * Maps the checked radio button to a replicate number from 1 to 8. An id not in the list
     * leaves Selectedreplicate unchanged.
     */
    private void ReplicateRadioGroup() {
        replicategroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.replicate1:
                        Selectedreplicate=1;
                        break;
                    case R.id.replicate2:
                        Selectedreplicate=2;
                        break;
                    case R.id.replicate3:
                        Selectedreplicate=3;
                        break;
                    case R.id.replicate4:
                        Selectedreplicate=4;
                        break;
                    case R.id.replicate5:
                        Selectedreplicate=5;
                        break;
                    case R.id.replicate6:
                        Selectedreplicate=6;
                        break;
                    case R.id.replicate7:
                        Selectedreplicate=7;
                        break;
                    case R.id.replicate8:
                        Selectedreplicate=8;
                        break;
                    default:
                        break;
                }
                // Rebuilds TransectUID on every replicate change, using the current Season, IDs
                // and transect.
                CreateUniqueID();
            }
        });
    }

    /**
     * Reached from Next when a transect is ticked and FORMTYPE is neither "Edit" nor leads to an
     * earlier branch. It checks whether the database has that transect for the current season and
     * location.
     */
    private void LoadLastTransectDetails() {
        String transectCount=db.CheckTransectEXIST(Season,SIDD,DIDD,RIDD,BIDD,SelectedTransect).toString();
        // The count result is compared as text, so only the exact string "0" goes back home.
        if(transectCount.equals("0")) {
            Toast.makeText(plt_selection.this, R.string.transectnotfound, Toast.LENGTH_LONG).show();
            Intent homeIntent = new Intent(plt_selection.this, home.class);
            // CLEAR_TOP and finish are used on both branches, so this screen does not stay on the
            // back stack.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
        }else {
            Intent PltDetails = new Intent(plt_selection.this, plt_details.class);
            PltDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The extra keys here are Season, SID, DID, RID, BID and Transect, with the transect
            // sent as a string, for example "3".
            PltDetails.putExtra("Season", Season);
            PltDetails.putExtra("SID", SIDD);
            PltDetails.putExtra("DID", DIDD);
            PltDetails.putExtra("RID", RIDD);
            PltDetails.putExtra("BID", BIDD);
            PltDetails.putExtra("Transect", String.valueOf(SelectedTransect));
            startActivity(PltDetails);
            finish();
        }
    }

    /**
     * The checks run from state to beat and show a toast for the first level still on its prompt,
     * so later checks are reached only when the earlier levels are set.
     */
    private void OnClickListener() {
        Button button=(Button)findViewById(R.id.buttonnext);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedstateindex==0){
                    Toast.makeText(plt_selection.this, R.string.trailToast1, Toast.LENGTH_SHORT).show();
                }else if(Division.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.RegiDivision))){
                    Toast.makeText(plt_selection.this, R.string.trailToast2, Toast.LENGTH_SHORT).show();
                }else if(Range.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.RegiRange))){
                    Toast.makeText(plt_selection.this, R.string.trailToast3, Toast.LENGTH_SHORT).show();
                }else if(Beat.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.RegiBeat))){
                    Toast.makeText(plt_selection.this, R.string.trailToast4, Toast.LENGTH_SHORT).show();
                }else {
                    // With no transect ticked only FORM5 continues. Other form types ask the user
                    // to pick a transect.
                    if(SelectedTransect==0){
                        if(FORMTYPE.equals("FORM5")){
                            Intent form5=new Intent(plt_selection.this,form5.class);
                            // form5 gets the keys SIDD, DIDD, RIDD and BIDD. plt_details and
                            // edit_form get SID, DID, RID and BID instead, so each receiver must
                            // read its own names.
                            form5.putExtra("Season",Season);
                            form5.putExtra("SIDD",SIDD);
                            form5.putExtra("DIDD",DIDD);
                            form5.putExtra("RIDD",RIDD);
                            form5.putExtra("BIDD",BIDD);
                            startActivity(form5);
                            finish();
                        }else {
                            Toast.makeText(plt_selection.this, R.string.Seltransect, Toast.LENGTH_SHORT).show();
                        }
                    }else {

                        if(FORMTYPE.equals("Edit")){

                            if(Selectedreplicate==0){
                                Toast.makeText(plt_selection.this, R.string.SelRepli, Toast.LENGTH_SHORT).show();
                            }else {
                                // The transect and replicate numbers are passed as strings, for
                                // example "3" and "5".
                                String transectDate=db.getTransectDate(Season,SIDD,DIDD,RIDD,BIDD,String.valueOf(SelectedTransect),String.valueOf(Selectedreplicate));

                                    // This branch uses reference comparison with a literal, so
                                    // only the reference it tests decides between this toast and
                                    // the file lookup.
                                    if(transectDate=="") {
                                        Toast.makeText(plt_selection.this, R.string.notexistTransect, Toast.LENGTH_LONG).show();
                                    }
                                else{
                                        // TransectUID is rebuilt just before use so the file name
                                        // carries the current transect, replicate and beat.
                                        CreateUniqueID();
                                        // The file sits under external storage at Ecological/F02,
                                        // in a folder named P_ plus the transect date, with
                                        // TransectUID as its file name.
                                        File gpxfile = new File(Environment.getExternalStorageDirectory(), "/Ecological/F02/P_" + transectDate + "/" + TransectUID);
                                        if (!gpxfile.exists()) {
                                            Toast.makeText(plt_selection.this, R.string.ToastGPXNotFound, Toast.LENGTH_LONG).show();
                                        } else {
                                            Intent editform=new Intent(plt_selection.this,edit_form.class);
                                            editform.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            editform.putExtra("FILEPATH",String.valueOf(gpxfile));
                                            editform.putExtra("Season",Season);
                                            editform.putExtra("TYear",yeard);
                                            editform.putExtra("SID", SIDD);
                                            editform.putExtra("DID", DIDD);
                                            editform.putExtra("RID", RIDD);
                                            editform.putExtra("BID", BIDD);
                                            // Trail is always sent as "0" from this screen, and
                                            // the file path is sent as a string.
                                            editform.putExtra("Trail", "0");
                                            editform.putExtra("Transect", String.valueOf(SelectedTransect));
                                            editform.putExtra("Replicate", String.valueOf(Selectedreplicate));
                                            startActivity(editform);
                                            finish();
                                        }

                                    }
                                }
                            }
                            else {
                                // Any form type other than "Edit" that gets here, FORM5 included,
                                // goes on to the existing-transect check.
                                LoadLastTransectDetails();
                            }
                        }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stops MyService, then returns to the language screen with LangStatus "0" and no
        // transition animation, and closes this screen.
        stopService(new Intent(getApplicationContext(), MyService.class));
        Intent back=new Intent(plt_selection.this,language.class);
        back.putExtra("LangStatus","0");
        back.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(back);
        finish();
    }

    public void CreateUniqueID(){
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String date = df.format(new Date());
        // Characters 6 to 9 of the dd-MM-yyyy string are the four year digits.
        yeard=date.substring(6,10);
        // The ID reads Season + four-digit year + "_" + SIDD DIDD RIDD BIDD run together + "_" +
        // transect digit + replicate digit. With Season "02", transect 3 and replicate 5, it
        // starts with "02", followed by the year, and ends in "_35". It is rebuilt when the
        // replicate choice changes and again when Next reads it, so it carries the transect and
        // beat in whatever order they were picked.
        TransectUID=Season+yeard+"_"+SIDD+DIDD+RIDD+BIDD+"_"+SelectedTransect+Selectedreplicate;
    }
    /**
     * Reads the language code stored under "counts" in the "Slang" preferences and falls back to
     * "en" when it is empty or missing.
     */
    private void setLocale(){
        SharedPreferences SLANG=getSharedPreferences("Slang",MODE_PRIVATE);
        String loc=SLANG.getString("counts","");
        if(loc.equals("")){
            loc="en";
        }
        Locale locale=new Locale(loc);
        // Sets both the JVM default locale and the base context's resource configuration, so the
        // strings and formats used after this point follow the stored language.
        Locale.setDefault(locale);
        Configuration configuration=new Configuration();
        configuration.locale=locale;
        getBaseContext().getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());
    }
}
