/*
 * A screen for recording one track or sign observation (sign type, species, the track's age or the
 * individual counts, remarks and GPS position), with optional photos. onCreate reads the survey
 * context from the intent extras and fills the three spinners from DatabaseHelper through
 * MainLoad. It then either prepares a new record, with the photo folder and coordinates taken from
 * the extras, or loads an existing record by id and hides the camera. Spinner listeners keep the
 * chosen ids in SelectedSign and PTR, and the chosen sign decides which fields are shown. Submit
 * checks those ids and the counts, and a confirmation dialog then writes the record as an insert
 * or an update. Photos go to a file through FileProvider, get EXIF GPS tags when the camera
 * returns, and are recorded in the database.
 */
package soltavio.app.wii.soltavio;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Most fields are shared state between onCreate, the spinner listeners and the submit handler, so
 * the order in which they are set matters more than where they are declared.
 */
public class track_signs extends AppCompatActivity {

    TextView  txtAgeTrack,CameraLable,individualLable;

    Spinner SignTS, SpeciesTs,AgeTrack;
    Button adddata;

    EditText individualNO, male, female, young, unknown,Remarks,lat,longi;

    ArrayAdapter<String>  ActionADP,SpeciesADP,TrackAge;
    DatabaseHelper db;

    track_sign_variables tr=new track_sign_variables();
    /**
     * PTR holds the chosen species type, species id and track age id. The species and age
     * listeners write them, and the submit handler and onSave read them.
     */
    Patrol_MemberDetails PTR=new Patrol_MemberDetails();

    /**
     * Season and the four ids plus Traill come from the intent extras and are passed unchanged
     * into every database write. SelectedSign is the id that getSelecSignID returns for the sign
     * name chosen in SignTS.
     */
    String Season, SIDD,DIDD,RIDD,BIDD,Traill,SelectedSign;
    ImageButton camera;

    /**
     * imageCount is part of each photo's file name and goes up by one after each camera launch. It
     * starts at 0 again whenever the activity is created.
     */
    int imageCount=0;
    /**
     * ImageSavePath is the photo folder from the "ImPath" extra and is set only for a new form.
     * SavedImagePath is the full path of the most recent photo.
     */
    String ImageSavePath,SavedImagePath;
    String imageName="";

    private File output  = null;
    /**
     * Holds three entries in this order: date as dd-MM-yyyy, time as HH:mm:ss, and year. It is
     * filled once from MainLoad, so every record and image saved from this screen carries the time
     * the screen opened.
     */
    List<String> DateTIME_YEAR=new ArrayList<String>();

    TextView txtIndividualno,txtMale,txtFemale,txtyoung,txtUnknown;

    /**
     * QueryType is "Insert" or "Update" and tells AddTrackSignDetails which to do. UpdateID is set
     * only in the update case and stays null for a new record.
     */
    String QueryType,UpdateID;
    @Override
          protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen may be recreated while the camera is open; the photo's name and path come
        // back.
        if (savedInstanceState != null) {
            imageName = savedInstanceState.getString("imageName");
            SavedImagePath = savedInstanceState.getString("SavedImagePath");
        }
        // Runs before setContentView so that the inflated layout and the getString calls in the
        // loaders use the chosen language.
        setLocale();

        // A fixed orientation stops rotation from recreating the activity, which would reset
        // imageCount and the time captured in GetDateTime.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.track_signs);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        db = new DatabaseHelper(this);
        individualLable=(TextView)findViewById(R.id.txtnInduvisualLable);

        txtAgeTrack=(TextView)findViewById(R.id.txtAgeTrack);

        individualNO = (EditText) findViewById(R.id.TxtIndividualNo);
        male = (EditText) findViewById(R.id.txtmaleT);
        female = (EditText) findViewById(R.id.txtfemaleT);
        young = (EditText) findViewById(R.id.txtyoungT);
        unknown = (EditText) findViewById(R.id.txtunknownT);

        Remarks = (EditText) findViewById(R.id.txtRemarksTS);
        lat = (EditText) findViewById(R.id.txtLatitudeTS);
        longi = (EditText) findViewById(R.id.txtLongitudeTS);

        SpeciesTs =(Spinner) findViewById(R.id.drpspeciesTS);
        SignTS =(Spinner) findViewById(R.id.drpsignTS);
        AgeTrack=(Spinner)findViewById(R.id.drpTrackAge);

        camera = (ImageButton) findViewById(R.id.btncameraTS);
        CameraLable=(TextView)findViewById(R.id.txtvphotoLable);

        lat.setEnabled(false);
        longi.setEnabled(false);

        txtIndividualno=(TextView)findViewById(R.id.txtvSelectIndividuals);
        txtMale=(TextView)findViewById(R.id.textView29);
        txtFemale=(TextView)findViewById(R.id.textView13);
        txtyoung=(TextView)findViewById(R.id.textView27);
        txtUnknown=(TextView)findViewById(R.id.textView26);

        // The intent must carry extras, including FORMTYPE. The code reads them without checking
        // for null.
        Bundle bundle = getIntent().getExtras();
        Season = bundle.getString("Season");
        SIDD = bundle.getString("SID");
        DIDD = bundle.getString("DID");
        RIDD = bundle.getString("RID");
        BIDD = bundle.getString("BID");
        Traill = bundle.getString("Trail");

        // Must run before the edit branch below, because that branch looks up spinner positions in
        // the adapters that MainLoad creates.
        MainLoad();

       // "New" starts a fresh record using the photo folder and coordinates passed in. Any other
       // value is taken as the id of a saved record.
       if (bundle.getString("FORMTYPE").toString().equals("New"))
       {
           QueryType="Insert";
           ImageSavePath = bundle.getString("ImPath");
           lat.setText(bundle.getString("Latitude"));
           longi.setText(bundle.getString("Longitude"));
       }
       else
       {
           // FORMTYPE carries the id of the record to edit
           try
           {
               QueryType="Update";
               camera.setVisibility(View.GONE);
               CameraLable.setVisibility(View.GONE);
               UpdateID=bundle.getString("FORMTYPE").toString();
               // Index meanings used here: 2 latitude, 3 longitude, 4 sign name, 6 species name, 7
               // to 11 the five counts, 12 track age name, 13 remarks. Setting each spinner
               // selection makes its listener run as for a user choice, so SelectedSign, PTR and
               // the field visibility follow the stored values.
               List<String> list = db.GetSignSurveyDataForEdit(UpdateID);
               lat.setText(list.get(2).toString());
               longi.setText(list.get(3).toString());
               SignTS.setSelection(ActionADP.getPosition(list.get(4).toString()));
               SpeciesTs.setSelection(SpeciesADP.getPosition(list.get(6).toString()));
               individualNO.setText(list.get(7).toString());
               male.setText(list.get(8).toString());
               female.setText(list.get(9).toString());
               young.setText(list.get(10).toString());
               unknown.setText(list.get(11).toString());
               AgeTrack.setSelection(TrackAge.getPosition(list.get(12).toString()));
               Remarks.setText(list.get(13).toString());
           }
           catch (Exception ex)
           {
               // On any failure while filling the form, such as a list shorter than 14 entries,
               // the fields filled so far stay and the screen remains open.
               ex.printStackTrace();
           }
       }


    }
    /**
     * Each list is loaded before its listener is attached, so a listener always finds an adapter
     * to read from. GetDateTime fixes the record's timestamp at this point.
     */
    public void MainLoad()
    {
        LoadsignsList();
        SignsSpinnerListener();

        LoadSpeciesList();
        SpeciesSpinnerListener();

        addListenerOnCameraClick();

        AddDataListener();

        LoadTrackAge();
        TrackAgeSpinnerListener();

        GetDateTime();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Called each time the menu is prepared, so the DateT item shows today's date in English
        // digits whatever language is set.
        String currentDateTimeString = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH).format(new Date());
        MenuItem dateItem =menu.findItem(R.id.DateT);
        dateItem.setTitle(currentDateTimeString);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised item opens another screen on top of this one. Any other id is left to
        // the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement

        if (id == R.id.UpdateDataBase) {

            Intent intent = new Intent(getApplicationContext(), updateDatabase.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_About) {

            Intent intent = new Intent(getApplicationContext(), about_us.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.AboutApp) {

            Intent intent = new Intent(getApplicationContext(), about_app.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.sos) {

            Intent intent = new Intent(getApplicationContext(), sos_details.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void LoadsignsList()
    {
        try {
            // Position 0 is the prompt string, followed by the sign names from the database.
            // ActionADP is kept so the edit branch can find a sign's position by its name.
            List<track_sign_variables> list = db.getallsignsLsit();
            List<String> entities = new ArrayList<String>();
            entities.add(getResources().getString(R.string.selSign));
            for (track_sign_variables value : list) {
                entities.add(value.getSignsList().toString());
            }
            ActionADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, entities);
            ActionADP
                    .setDropDownViewResource(android.R.layout.simple_list_item_checked);
            SignTS.setAdapter(ActionADP);
        }
        catch (Exception ex)
        {
            // On failure the spinner gets no adapter and ActionADP stays null.
            Log.d("Alex sign Error",ex.toString());
        }
    }

    public void SignsSpinnerListener() {
        SignTS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,
                                       int position, long id) {

                // The shown name is mapped back to its id through the database. Ids "00" and "09"
                // hide both the counts and the age. "01" shows the counts and hides the age. Any
                // other id shows only the age spinner. Submit later reads these visibilities to
                // decide which checks apply, and it treats "00" as no sign chosen.
                SelectedSign= db.getSelecSignID(parent.getItemAtPosition(position).toString());
                if (SelectedSign.toString().equals("00") || SelectedSign.toString().equals("09"))
                {
                    txtAgeTrack.setVisibility(View.GONE);
                    AgeTrack.setVisibility(View.GONE);

                    txtIndividualno.setVisibility(View.GONE);
                    txtMale.setVisibility(View.GONE);
                    txtFemale.setVisibility(View.GONE);
                    txtyoung.setVisibility(View.GONE);
                    txtUnknown.setVisibility(View.GONE);
                    individualNO.setVisibility(View.GONE);
                    male.setVisibility(View.GONE);
                    female.setVisibility(View.GONE);
                    young.setVisibility(View.GONE);
                    unknown.setVisibility(View.GONE);
                }
                else if(SelectedSign.toString().equals("01"))
                {
                    txtIndividualno.setVisibility(View.VISIBLE);
                    txtMale.setVisibility(View.VISIBLE);
                    txtFemale.setVisibility(View.VISIBLE);
                    txtyoung.setVisibility(View.VISIBLE);
                    txtUnknown.setVisibility(View.VISIBLE);
                    individualNO.setVisibility(View.VISIBLE);
                    male.setVisibility(View.VISIBLE);
                    female.setVisibility(View.VISIBLE);
                    young.setVisibility(View.VISIBLE);
                    unknown.setVisibility(View.VISIBLE);

                    txtAgeTrack.setVisibility(View.GONE);
                    AgeTrack.setVisibility(View.GONE);
                }
                else
                {
                    txtAgeTrack.setVisibility(View.VISIBLE);
                    AgeTrack.setVisibility(View.VISIBLE);

                    txtIndividualno.setVisibility(View.GONE);
                    txtMale.setVisibility(View.GONE);
                    txtFemale.setVisibility(View.GONE);
                    txtyoung.setVisibility(View.GONE);
                    txtUnknown.setVisibility(View.GONE);
                    individualNO.setVisibility(View.GONE);
                    male.setVisibility(View.GONE);
                    female.setVisibility(View.GONE);
                    young.setVisibility(View.GONE);
                    unknown.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }


    public void LoadSpeciesList()
    {
        try
        {
            // Species are fetched for SIDD, passing the fixed code "05". The prompt string goes
            // first, at position 0.
            List<Patrol_MemberDetails> list = db.getallSpeciesLsit(SIDD, "05");
            List<String> entities = new ArrayList<String>();

            entities.add(getResources().getString(R.string.selAnimal));

            for (Patrol_MemberDetails value : list) {
                entities.add(value.getSpeciesL().toString());
            }
            SpeciesADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, entities);
            SpeciesADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            SpeciesTs.setAdapter(SpeciesADP);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void SpeciesSpinnerListener() {

        SpeciesTs
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View arg1,
                                               int position, long id) {
                        // Looks up the chosen name. Entry 0 of the result is the species type and
                        // entry 1 is the species id. Submit rejects a type of "00" and an id of
                        // "000".
                        String SpeciesNM = parent.getItemAtPosition(position).toString();
                        PTR.setSelectedSpieces(SpeciesNM);
                        List<String> ListSpeciesDetails = db.getSeleSpeciesID(PTR);
                        PTR.setSpeciesTYPE(ListSpeciesDetails.get(0));
                        PTR.setSpeciesID(ListSpeciesDetails.get(1));


                    }


                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

    }

    public void LoadTrackAge()
    {
        try {
            List<Patrol_MemberDetails> list = db.getallTrackAge();
            List<String> entities = new ArrayList<String>();


            // The prompt string sits at position 0, ahead of the age names from the database.
            entities.add(getResources().getString(R.string.selAnimalAge));


            for (Patrol_MemberDetails value : list) {
                entities.add(value.getTrackAge().toString());
            }
            TrackAge = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, entities);
            TrackAge.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            AgeTrack.setAdapter(TrackAge);
        }catch (Exception ex)
        {
            Log.d("Alex Track Age Error",ex.toString());
        }
    }

    public void TrackAgeSpinnerListener() {

        AgeTrack
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {

                        String AGETRACK = parent.getItemAtPosition(position).toString();
                        // stores the selected age id in PTR
                        db.getSelecTrackAge(PTR, AGETRACK);
                        // Reads back the id that getSelecTrackAge has just stored, so a null id
                        // would fail here.
                        Log.d("Alex TrackAge ID",PTR.getTrackAgeID().toString());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        // "00" is the value that submit treats as no age chosen.
                        PTR.setTrackAgeID("00");
                    }
                });
    }

    public void addListenerOnCameraClick() {

        camera.setBackgroundResource(R.drawable.camera);
        camera.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {

                // The message shows only when both coordinate fields are empty. One filled field
                // is enough to continue.
                if(lat.getText().toString().equals("") && longi.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(), R.string.ToastGPSTriangulation, Toast.LENGTH_LONG).show();
                }
                else {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is handled in onRequestPermissionsResult, which reports
                        // only a denial. After granting, the user taps the camera again to start
                        // it.
                        ActivityCompat.requestPermissions(track_signs.this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        startCameraActivity();
                    }
                }


            }
        });
    }

    @Override
    public void onRequestPermissionsResult ( int requestCode, String[] permissions,int[] grantResults){
        switch (requestCode) {
            case 1: {
                // Empty results mean the request was interrupted, and they get the same denial
                // message as a refusal.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission denied to Start Camera", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    public void startCameraActivity()
    {

        Calendar cal = Calendar.getInstance();
        // HHmmss has no explicit locale, so it formats in the default locale that setLocale
        // installed.
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        final String curTime = sdf.format(cal.getTime());

        // ImageSavePath is set only for a new form. The camera button is hidden in edit mode, so
        // the path is present whenever this can run.
        final  File root = new File(ImageSavePath);
        if (!root.exists())
        {
            root.mkdirs();
        }
        // For example, imageCount 0 at 14:05:09 gives Form1_0_140509.jpg. The counter keeps two
        // photos in the same second apart.
        imageName="Form1_"+imageCount+"_"+curTime+".jpg";
        SavedImagePath=root+"/"+imageName;
        output     = new File(SavedImagePath);


        // A leftover file with the same name is removed so the camera writes a fresh one.
        if (output.exists())
        {
            output.delete();
        }
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // FileProvider gives the camera app a content Uri it may write to, using the grant flags
        // above. The authority string must match the provider declared for the app.
        final Uri outputUri  =
                FileProvider.getUriForFile(this,
                        "soltavio.app.wii.soltavio.provider",
                        output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(intent, CONTENT_REQUEST);

        // The counter goes up when the camera is launched, not when a photo comes back. A
        // cancelled capture still uses up a number.
        imageCount++;
        MediaScannerConnection.scanFile(this, new String[]{root.toString()}, null,null);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two values let onActivityResult find the photo if the activity was recreated while
        // the camera was open.
        outState.putString("imageName", imageName);
        outState.putString("SavedImagePath", SavedImagePath);
    }

    @Override
    protected void onActivityResult( final int requestCode, final int resultCode, final Intent data) {
        // Only a successful capture for CONTENT_REQUEST is handled. EXIF tags are written first,
        // and then the file is scanned so the media store picks up the tagged file.
        if (requestCode == CONTENT_REQUEST) {
            if (resultCode == RESULT_OK) {
                AddExifData();
                MediaScannerConnection.scanFile(this, new String[]{SavedImagePath}, null,null);
                // Records the photo in the database against this survey's context and coordinates,
                // with the fixed "0" values and the "Form1" tag. It uses the timestamp from when
                // the screen opened.
                db.InserImageDetails(Season,SIDD,DIDD,RIDD,BIDD,Traill,"0","0","Form1",imageName,lat.getText().toString(),longi.getText().toString(),DateTIME_YEAR);
            }
        }
    }

    /**
     * Request code that links the camera launch in startCameraActivity to its result in
     * onActivityResult.
     */
    private final static int CONTENT_REQUEST=1337;

    public void AddDataListener()
    {
        adddata = (Button) findViewById(R.id.btnSubmitTS);

        adddata.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checks run in this order: sign and species type, then species id, then age, then
                // counts, then coordinates. Each failure shows its own message and stops.
                if (SelectedSign.toString().equals("00") || PTR.getSpeciesTYPE().toString().equals("00"))
                {
                    Toast.makeText(getApplicationContext(),R.string.ToastTrack01,Toast.LENGTH_LONG).show();
                }
                else
                {
                    if (!PTR.getSpeciesID().toString().equals("000") )
                    {
                        // A chosen age passes while the age spinner is shown; while it is hidden,
                        // for example on a counts-only sign, the age is saved as "00".
                        if (!PTR.getTrackAgeID().toString().equals("00") && AgeTrack.getVisibility() == View.VISIBLE)
                        {}
                        else
                        {
                            if (AgeTrack.getVisibility() == View.VISIBLE)
                            {
                                Toast.makeText(getApplicationContext(),R.string.ToastTrack03,Toast.LENGTH_LONG).show();
                                return;
                            }
                            else
                                PTR.setTrackAgeID("00");
                        }

                        // The count fields are visible only for sign "01", and only then are the
                        // counts checked.
                        if (individualNO.getVisibility()==View.VISIBLE)
                        {
                            if (individualNO.getText().toString().equals(""))
                            {
                                Toast.makeText(getApplicationContext(),R.string.ToastTrack04,Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                Double maleCount=0.0;
                                // A blank count counts as 0 and is written back as "0", so the
                                // record stores a number rather than an empty string.
                                if (!male.getText().toString().trim().equals(""))
                                {
                                    maleCount=Double.valueOf(male.getText().toString().trim());
                                }
                                else
                                {
                                    male.setText("0");
                                }
                                Double femaleCount=0.0;
                                if (!female.getText().toString().trim().equals(""))
                                {
                                    femaleCount=Double.valueOf(female.getText().toString().trim());
                                }
                                else
                                {
                                    female.setText("0");
                                }
                                Double youngCount=0.0;
                                if (!young.getText().toString().trim().equals(""))
                                {
                                    youngCount=Double.valueOf(young.getText().toString().trim());
                                }
                                else
                                {
                                    young.setText("0");
                                }
                                Double unknownCount=0.0;
                                if (!unknown.getText().toString().trim().equals(""))
                                {
                                    unknownCount=Double.valueOf(unknown.getText().toString().trim());
                                }
                                else
                                {
                                    unknown.setText("0");
                                }

                                // The four counts must add up exactly to the individual number.
                                // For example, male 2, female 1, young 0 and unknown 1 give 4.0,
                                // which passes only when the number entered is 4. Values are
                                // parsed as Double, so "4" and "4.0" both match.
                                Double Total =maleCount+femaleCount+youngCount+unknownCount;
                                Double All=Double.valueOf(individualNO.getText().toString().trim());

                                if(!All.equals(Total))
                                {
                                    Toast.makeText(getApplicationContext(),R.string.ToastTrack05,Toast.LENGTH_LONG).show();
                                }
                                else
                                {
                                    // As with the camera, saving is blocked only when both
                                    // coordinates are empty.
                                    if(lat.getText().toString().equals("") && longi.getText().toString().equals(""))
                                    {
                                        Toast.makeText(getApplicationContext(), R.string.ToastGPSTriangulation, Toast.LENGTH_LONG).show();
                                    }
                                    else
                                    {
                                        onSave();
                                    }

                                }
                            }
                        }
                        else
                        {

                            // With the counts hidden, the count fields are saved with whatever
                            // text they hold, which may be empty.
                            if(lat.getText().toString().equals("") && longi.getText().toString().equals(""))
                            {
                                Toast.makeText(getApplicationContext(), R.string.ToastGPSTriangulation, Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                onSave();
                            }


                        }
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),R.string.ToastTrack02,Toast.LENGTH_LONG).show();
                    }
                }


            }
        });
    }

    private void onSave(){
        super.onUserLeaveHint();

        // "No" just closes the dialog and leaves the form as it is. "Yes" writes the record.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        try
                        {
                            // The same call inserts or updates depending on QueryType and
                            // UpdateID. The counts are trimmed, but the individual number is
                            // passed as typed.
                            db.AddTrackSignDetails(Season,SIDD,DIDD,RIDD,BIDD,Traill,SelectedSign,PTR.getSpeciesTYPE().toString(),PTR.getSpeciesID(),individualNO.getText().toString(),male.getText().toString().trim(),female.getText().toString().trim(),young.getText().toString().trim(),unknown.getText().toString().trim(),PTR.getTrackAgeID().toString(),Remarks.getText().toString(),lat.getText().toString(),longi.getText().toString(),DateTIME_YEAR,QueryType,UpdateID);
                            Toast.makeText(getApplicationContext(),R.string.saveToast,Toast.LENGTH_LONG).show();
                            // The screen closes only after a successful write. On an exception it
                            // stays open with the entered data.
                            finish();
                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),R.string.ToastAuthentication,Toast.LENGTH_LONG).show();
                        }

                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    public void AddExifData()
    {
        try {
            // Nothing is written when no photo has been taken in this activity instance. Both
            // coordinate fields must parse as numbers.
            if (SavedImagePath != null) {

                double latitude = Double.parseDouble(lat.getText().toString());
                double longitude =Double.parseDouble(longi.getText().toString());

                File file = new File(SavedImagePath);
                if (!file.exists()) {
                    return ;
                }
                ExifInterface ei = new ExifInterface(file.toString());
                // Degrees, minutes and milliseconds of latitude and longitude, without sign; the REF
                // tags below carry it.
                int num1Lat = (int) Math.floor(Math.abs(latitude));
                int num2Lat = (int) Math.floor((Math.abs(latitude) - num1Lat) * 60);
                // A worked case: latitude 12.5125 gives 12 degrees. Its fraction 0.5125 times 60
                // is 30.75, so there are 30 minutes. The remainder of 0.0125 degrees times 3600000
                // is about 45000 thousandths of a second, which is 45 seconds.
                double num3Lat = (Math.abs(latitude) - ((double) num1Lat + ((double) num2Lat / 60))) * 3600000;

                int num1Lon = (int) Math.floor(Math.abs(longitude));
                int num2Lon = (int) Math.floor((Math.abs(longitude) - num1Lon) * 60);
                double num3Lon = (Math.abs(longitude) - ((double) num1Lon + ((double) num2Lon / 60))) * 3600000;

                // EXIF stores each coordinate as three rationals: degrees/1, minutes/1 and
                // thousandths of seconds/1000.
                ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, num1Lat + "/1," + num2Lat + "/1," + num3Lat + "/1000");
                ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, num1Lon + "/1," + num2Lon + "/1," + num3Lon + "/1000");

                // Only a positive value gets N or E. Zero or negative gets S or W, and the
                // magnitude itself was taken unsigned above.
                if (latitude > 0) {
                    ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
                } else {
                    ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "S");
                }

                if (longitude > 0) {
                    ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
                } else {
                    ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "W");
                }

                // Writes the tags back into the same JPEG file. Write errors are logged and do not
                // stop the caller.
                ei.saveAttributes();
            }
        }
        catch (IOException e) {
            Log.e("PictureActivity", e.getLocalizedMessage());

        }
    }

    private void GetDateTime()
    {
        // The date uses an English locale, so substring(6, 10) reliably picks the four yyyy digits
        // from dd-MM-yyyy.
        String currentDateTimeString = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        String year=currentDateTimeString.substring(6, 10);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        final String curTime = sdf.format(cal.getTime());

        DateTIME_YEAR.add(currentDateTimeString);
        DateTIME_YEAR.add(curTime);
        DateTIME_YEAR.add(year);
    }

    private void setLocale() {
        SharedPreferences prefs = getSharedPreferences("Slang", MODE_PRIVATE);
        // The chosen language code is stored under "counts" in the "Slang" preferences. With
        // nothing stored, it falls back to "en".
        String langName = prefs.getString("counts", "");
        if (langName.equals("")) {
            langName = "en";
        }
        Locale locale = new Locale(langName);
        // Setting the JVM default locale also affects formatters built without an explicit locale,
        // such as the time formats in this class.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updates the base context's resources so that layouts and strings loaded afterwards use
        // this language.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

}
