/*
 * Records the patrol team for a season and location, and for either a trail or a transect
 * replicate, all received as intent extras. The user picks a member from a database-backed spinner
 * or adds a new name through a dialog, then picks a designation, enters a phone number and
 * confirms. Each save writes one row and greys that name out in later dropdowns. Whether Transect
 * was passed decides which database method saves the row and which extras Map_option receives when
 * Next is confirmed. setLocale runs before the layout is inflated so the screen uses the language
 * chosen on the language screen.
 */
package soltavio.app.wii.soltavio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class member_details extends AppCompatActivity {
    /**
     * Location identifiers from the intent, passed unchanged into every save and on to Map_option.
     */
    String SIDD,DIDD,RIDD,BIDD;
    String Season,Traill;
    /**
     * Set only when the intent carries Transect; otherwise it stays null, and that null is what
     * selects the trail path in onSave and MessageOnNext.
     */
    String Transect,Replicate;

    DatabaseHelper db;
    Spinner Membername, Designation;
    ArrayAdapter<String> ActionADP;
    EditText Phone;
    Button button;
    Button SaveButton,NextButoon;

    /**
     * Null means no member is chosen, and Save refuses to go on until the spinner sets it.
     */
    String SelectedName;
    /**
     * "00" is the no-designation sentinel that Save checks and onNothingSelected restores.
     */
    String SelectedDesi ="00" ;

    /**
     * Names saved during this activity instance only. It is never loaded from the database, so it
     * starts empty each time the screen is created.
     */
    List<String> SavedMemberNames =new ArrayList<>();

    private Boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the layout's strings resolve in the previous locale.
        setLocale();
        setContentView(R.layout.team_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        db=new DatabaseHelper(this);
        Phone=(EditText)findViewById(R.id.MPhone);

        // Listener setup needs only the views and db. The intent extras are read afterwards and
        // are used only when Save or Next is confirmed.
        AddNewMemeber();
        LoadMemberName();
        LoadDesignationList();
        OnSaveListener();
        OnNextListener();

        onBackPressed();

        Bundle extras = getIntent().getExtras();

        Season = extras.getString("Season");
        SIDD = extras.getString("SID");
        DIDD = extras.getString("DID");
        RIDD = extras.getString("RID");
        BIDD = extras.getString("BID");
        Traill = extras.getString("Trail");

        if(extras.containsKey("Transect")){

            Transect = extras.getString("Transect");
            Replicate = extras.getString("Replicate");

        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Shows today's date as the title of the DateT item each time the menu is prepared.
        // Locale.ENGLISH keeps the format independent of the chosen app language.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());

        MenuItem item = menu.findItem(R.id.DateT);
        item.setTitle(date);

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item opens its screen and returns true to mark the event handled; any other
        // id goes to the default handling.
        int id = item.getItemId();


        if (id == R.id.AboutApp) {
            startActivity(new Intent(getApplicationContext(),about_app.class));
            return true;
        }
        if (id==R.id.UpdateDataBase) {
            startActivity(new Intent(getApplicationContext(),updateDatabase.class));
            return true;
        }

        if (id== R.id.action_About) {
            startActivity(new Intent(getApplicationContext(),about_us.class));
            return true;
        }
        if (id== R.id.sos) {
            startActivity(new Intent(getApplicationContext(),sos_details.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    private void AddNewMemeber() {
        button=(Button)findViewById(R.id.addnewMember);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(member_details.this);
                builder1.setTitle(getApplicationContext().getResources().getString(R.string.DialogN));
                builder1.setMessage(getApplicationContext().getResources().getString(R.string.DialogN2));

                // The dialog's text box is built in code and read only when OK is pressed.
                final EditText input = new EditText(member_details.this);
                builder1.setView(input);

                builder1.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String name=input.getEditableText().toString();
                                // Names are trimmed before both the duplicate check and the
                                // insert, so a name typed with extra spaces matches the stored
                                // one. A count of 0 means the name is new.
                                if(db.CheckMemberName(name.toString().trim())==0) {
                                    db.AddNewMember(name.toString().trim());
                                    Toast.makeText(member_details.this,R.string.memberToast2, Toast.LENGTH_LONG).show();
                                    // Replaces the spinner's adapter so the newly added name
                                    // appears in the list.
                                    LoadMemberName();
                                }else {
                                    Toast.makeText(member_details.this, R.string.memberToast1, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                builder1.setNegativeButton(
                        "CANCEL",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });
    }

    public void LoadMemberName() {
        try {

            Membername=(Spinner)findViewById(R.id.MName);

            List<Patrol_MemberDetails> memlist = db.getallMembernameLsit();
            // Position 0 always holds the prompt text, so the database member at index i sits at
            // position i + 1.
            final List<String> MenlistNew = new ArrayList<String>();

            MenlistNew.add
                    (getApplicationContext().
                            getResources().
                            getString(R.string.SelectMemeber));

            for (Patrol_MemberDetails mem : memlist) {
                MenlistNew.add(mem.getMembernameList().toString());
            }

            ArrayAdapter<String> memberAdapter = new ArrayAdapter<String>(
                    this,
                    android.R.layout.simple_list_item_checked, MenlistNew) {

                // Disables the prompt row in the dropdown so it can't be picked as a member.
                @Override
                public boolean isEnabled(int position) {
                    return !(position == 0);
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View mView = convertView;
                    // Reuses a recycled row when one is given and inflates spinnerrow only
                    // otherwise.
                    if (mView == null) {
                        LayoutInflater li = (LayoutInflater) getContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        mView = li.inflate(R.layout.spinnerrow, null);
                    }
                    TextView tv = (TextView) mView.findViewById(R.id.spinnerTarget);
                    tv.setText(MenlistNew.get(position));

                    // Grey out members that were already saved
                    if(SavedMemberNames.contains(tv.getText())){
                        tv.setBackgroundColor(Color.GRAY);
                    }else{
                        // The transparent reset is needed because a recycled row may still carry
                        // the grey of a saved name.
                        tv.setBackgroundColor(Color.TRANSPARENT);
                    }

                    return mView;
                }

                // Returning false makes the list consult isEnabled for each row.
                @Override
                public boolean areAllItemsEnabled() {
                    return false;
                }

            };

            Membername.setAdapter(memberAdapter);
            // Re-attached on every reload; setting it again replaces the previous listener.
            MembernameSpinnerListener();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void MembernameSpinnerListener() {
        Membername.setOnItemSelectedListener
                (new AdapterView.OnItemSelectedListener(){

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The prompt can still arrive here as the initial selection, because
                        // isEnabled only affects the dropdown. Matching its text keeps the prompt
                        // out of SelectedName.
                        if ( !parent.getItemAtPosition(position).toString()
                                .equals(getApplicationContext()
                                .getResources().getString(R.string.SelectMemeber))){
                            SelectedName=parent.getItemAtPosition(position).toString();
                            ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                            // Picking an already saved member warns and rebuilds the spinner.
                            // Setting the new adapter moves the selection back to the prompt, so the name is dropped too.
                            if(SavedMemberNames.contains(SelectedName)){
                                SelectedName = null;
                                Toast.makeText(member_details.this,R.string.memberToast6, Toast.LENGTH_LONG).show();
                                LoadMemberName();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    public void LoadDesignationList() {
        try {

            Designation = (Spinner)findViewById(R.id.MDesignation);

            // Built like the member list: the prompt takes position 0 and the database
            // designations follow in order.
            List<Patrol_MemberDetails> desilist = db.getallDesignationLsit();
            List<String> DesilistNew = new ArrayList<String>();

            DesilistNew.add(getResources().getString(R.string.selDesi));

            for (Patrol_MemberDetails desi : desilist) {
                DesilistNew.add(desi.getDesignationList().toString());
            }

            ActionADP = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_checked,
                    DesilistNew);

            // Uses the same checked row layout for the dropdown as for the closed spinner.
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);

            Designation.setAdapter(ActionADP);
            DesignationSpinnerListener();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DesignationSpinnerListener() {
        Designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected label is turned into its id by a database lookup. The prompt label
                // also goes through this lookup whenever it is the selection.
                SelectedDesi=db.getDesignationID(parent.getItemAtPosition(position).toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Restores the sentinel so Save asks for a designation again.
                SelectedDesi="00";
            }
        });
    }

    private void OnSaveListener() {
        SaveButton=(Button)findViewById(R.id.MSave) ;
        SaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: name, then designation, then phone. Only the first
                // failure is reported. The phone must be non-empty but is not otherwise checked,
                // so a single space passes.
                if(SelectedName==null){
                    Toast.makeText(member_details.this,  R.string.memberToast3, Toast.LENGTH_LONG).show();
                    return;
                }else if(SelectedDesi.equals("00")){
                    Toast.makeText(member_details.this,  R.string.memberToast4, Toast.LENGTH_LONG).show();
                    return;
                }else if(Phone.getText().toString().equals(""))  {
                    Toast.makeText(member_details.this, R.string.memberToast5, Toast.LENGTH_LONG).show();
                    return;
                }else {
                    onSave();
                }

            }
        });
    }

    private void onSave(){
        super.onUserLeaveHint();
        // Nothing is written until the user confirms with Yes; No only closes the dialog.
        final android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A non-null Transect sends the row to the transect method together with
                        // Replicate; otherwise the trail name is stored.
                        if(Transect!=null){
                            db.AddMemberDetailsTransect(Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,
                                    SelectedName,SelectedDesi, Phone.getText().toString());
                        }else {
                            db.AddMemberDetails(Season,SIDD,DIDD,RIDD,BIDD,Traill,
                                    SelectedName,SelectedDesi, Phone.getText().toString());
                        }
                        // Recorded after the database call so the name greys out in later
                        // dropdowns. The name is then dropped, so the next Save asks for a member.
                        SavedMemberNames.add(SelectedName);
                        SelectedName = null;

                        Toast.makeText(member_details.this,  R.string.saveToast, Toast.LENGTH_LONG).show();

                        // Both spinners are rebuilt and the phone cleared so the next member
                        // starts from empty fields.
                        LoadMemberName();
                        LoadDesignationList();
                        Phone.setText("");
                        // Shown after a save, so Next is available once a member has been
                        // recorded.
                        NextButoon.setVisibility(View.VISIBLE);


                    }
                })
                .setNegativeButton("No",null)
                .show();
    }

    private void MessageOnNext(){
        super.onUserLeaveHint();
        final android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.MConform)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                        // Both branches send the same location, date and TrailTyp "New" extras.
                        // They differ only in sending Transect and Replicate or Trail, matching
                        // how the rows were saved.
                        if(Transect!=null){

                            // Uses the same dd-MM-yyyy English-locale format as the menu title.
                            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());

                            Intent i1=new Intent(member_details.this,Map_option.class);
                            // CLEAR_TOP together with finish() keeps this screen from staying in
                            // the back stack once mapping starts.
                            i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i1.putExtra("Season",Season);
                            i1.putExtra("SID", SIDD);
                            i1.putExtra("DID", DIDD);
                            i1.putExtra("RID", RIDD);
                            i1.putExtra("BID", BIDD);
                            i1.putExtra("Transect", Transect);
                            i1.putExtra("Replicate", Replicate);
                            i1.putExtra("DDate",date);
                            i1.putExtra("TrailTyp","New");

                            startActivity(i1);
                            finish();

                        }else {

                            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());

                            Intent i1=new Intent(member_details.this,Map_option.class);
                            i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i1.putExtra("Season",Season);
                            i1.putExtra("SID", SIDD);
                            i1.putExtra("DID", DIDD);
                            i1.putExtra("RID", RIDD);
                            i1.putExtra("BID", BIDD);
                            i1.putExtra("Trail", Traill);
                            i1.putExtra("DDate",date);
                            i1.putExtra("TrailTyp","New");

                            startActivity(i1);
                            finish();

                        }



                    }
                })
                .setNegativeButton("No",null)
                .show();
    }


    private void OnNextListener() {
        // Kept as a field so onSave can make the button visible after a save.
        NextButoon=(Button)findViewById(R.id.MNext) ;
        NextButoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageOnNext();

            }
        });
    }

    /**
     * Does not call super, so the back key never leaves this screen. The call from onCreate also
     * does nothing.
     */
    @Override
    public void onBackPressed() {
        if (exit) {
            return;
        }
    }

    private void setLocale() {

        SharedPreferences pref = getSharedPreferences("Slang",MODE_PRIVATE);
        // Reads the code stored by the language screen. An empty default stands for no choice yet
        // and falls back to English.
        String language = pref.getString("counts", "");

        if (language.equals("")){
            language ="en";
        }

        Locale locale=new Locale(language);
        // Setting the default locale and the base resources' configuration makes later string
        // lookups in this activity use the chosen language.
        Locale.setDefault(locale);
        Configuration config =new Configuration();
        config.locale=locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }







}
