/*
 * Runs the entry screen for one animal sighting on a transect walk. onCreate reads session ids
 * from the launching intent and fills three spinners from DatabaseHelper. It then either starts a
 * blank form or loads a saved record by the id in FORMTYPE. The camera button writes a photo into
 * a folder given by the intent, stamps GPS EXIF data from the shown coordinates and stores an
 * image row. The save button checks fields in a fixed order, may warn about an unchanged walk
 * bearing, asks for confirmation, writes through DatabaseHelper and closes. The spinner listeners
 * set the Selected* codes that the save step reads, and the timestamp list is built once in
 * onCreate and shared by both database writes.
 */
package soltavio.app.wii.soltavio;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class transect_f2 extends AppCompatActivity {

    /**
     * Opened once in onCreate and used by the spinner loaders, the listeners and both database
     * writes.
     */
    DatabaseHelper db;
    EditText Remark, AngularDistance, AnimalBearing, WalkBearing, TotalAnimal, YoungSeen,Latitude,Longitude;
    /**
     * SelectedSpecies, SelectedForest and SelectedTerrain hold the values the spinner listeners
     * map from the shown names; the save checks treat "00" as nothing chosen. QueryType is
     * "Insert" or "Update" and is handed to SaveTransect2Details.
     */
    String SelectedSpecies="",SelectedForest, SelectedTerrain, Season, DIDD, RIDD, SIDD, BIDD, Transect, Replicate, QueryType;

    Spinner Species,Forest,Terrain;
    ArrayAdapter<String> ActionADP,ForestADP,TerrainADP;

    ImageButton Photgraph;
    /**
     * Request code that pairs the camera launch in startCameraActivity with the result check in
     * onActivityResult.
     */
    private static final int CONTENT_REQUEST=1337;
    private File output=null;
    /**
     * Added to each photo name so that two shots taken in the same second still get different file
     * names.
     */
    int imageCount =0;
    String DistanceMtr, imageName = "",ImageSavePath,SavedImagePath;
    TextView PhotoText;

    /**
     * Walk bearing read from the "TBearing" preferences in new mode only; in update mode it stays
     * "". The save step compares it with the WalkBearing field.
     */
    String TBearing="";

    Button SaveDetails;
    /**
     * Record id taken from FORMTYPE in update mode; it stays null for a new form and is passed to
     * the save call either way.
     */
    String UpdateID;
    /**
     * Filled by GetDateTime in the order date, time, year, and passed whole to both database
     * writes.
     */
    List<String> DateTIME_YEAR = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen may be recreated while the camera is open; the photo's name and path come
        // back.
        if (savedInstanceState != null) {
            imageName = savedInstanceState.getString("imageName");
            SavedImagePath = savedInstanceState.getString("SavedImagePath");
        }
        // Must run before setContentView so that the layout is inflated with strings in the chosen
        // language.
        setLocale();
        setContentView(R.layout.transect_f2);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        db = new DatabaseHelper(this);
        Latitude = (EditText) findViewById(R.id.Trans2Latitude);
        Longitude = (EditText) findViewById(R.id.Trans2Longitude);
        Remark = (EditText) findViewById(R.id.Trans2Remark);
        TotalAnimal = (EditText) findViewById(R.id.Trans2TotalAnim);
        YoungSeen = (EditText) findViewById(R.id.Trans2Youngseen);
        AnimalBearing = (EditText) findViewById(R.id.Trans2AnimlBear);
        WalkBearing = (EditText) findViewById(R.id.Trans2WalkBearing);
        AngularDistance = (EditText) findViewById(R.id.Trans2AngularDist);
        Latitude.setEnabled(false);
        Longitude.setEnabled(false);
        PhotoText=(TextView)findViewById(R.id.textView59);

        // Every getString below assumes the launching intent carried extras; Season and the four
        // ids tag both the sighting and any photo.
        Bundle extras = getIntent().getExtras();
        Season = extras.getString("Season");
        SIDD = extras.getString("SID");
        DIDD = extras.getString("DID");
        RIDD = extras.getString("RID");
        BIDD = extras.getString("BID");
        Transect = extras.getString("Transect");
        Replicate = extras.getString("Replicate");
        // The adapters must exist before the update branch selects saved values in them.
        // addListenerOnCameraClick must assign Photgraph before the update branch hides it.
        LoadSpecies();
        LoadForest();
        LoadTerrain();
        OnSaveListener();
        addListenerOnCameraClick();
        //add Current date and time
        GetDateTime();

        if(extras.getString("FORMTYPE").toString().equals("New"))
        {
            QueryType="Insert";
            DistanceMtr=extras.getString("Distance");
            ImageSavePath=extras.getString("ImPath");
            Latitude.setText(extras.getString("Latitude"));
            Longitude.setText(extras.getString("Longitude"));

            // A missing preference yields "0", which is shown as-is; a stored empty string shows
            // "00" instead.
            SharedPreferences bearingPrefs = getSharedPreferences("TBearing", MODE_PRIVATE);
            TBearing = bearingPrefs.getString("Bearing", "0");
            if(TBearing.equals("")){
                WalkBearing.setText("00");
            }else{
                WalkBearing.setText(TBearing);
            }
        }else{
            try {
                QueryType="Update";
                // Photos are only taken for new forms, so ImageSavePath, which comes only in new
                // mode, is never needed here.
                Photgraph.setVisibility(View.GONE);
                PhotoText.setVisibility(View.GONE);

                UpdateID=extras.getString("FORMTYPE").toString();
                // The values are read by position: 0 species code, 1 forest, 2 terrain, 3 total
                // animals, 4 young seen, 5 animal bearing, 6 walk bearing, 7 angular distance, 8
                // remark.
                List<String> list = db.GetForm2DataForEdit(UpdateID);
                if (list.size() > 0) {
                    {
                        // Turns the stored species value into the regional display name that the
                        // species spinner lists, so the saved species can be selected by position.
                        String RegionalName = db.getAnimalRegionalName("01','02','06", list.get(0).toString());
                        if (RegionalName != "") {
                            Species.setSelection(ActionADP.getPosition(RegionalName));
                        }

                        // Forest and terrain are selected by matching the stored text against the
                        // adapter entries.
                        Forest.setSelection(ForestADP.getPosition(list.get(1).toString()));
                        Terrain.setSelection(TerrainADP.getPosition(list.get(2).toString()));
                        TotalAnimal.setText(list.get(3).toString());
                        YoungSeen.setText(list.get(4).toString());
                        AnimalBearing.setText(list.get(5).toString());
                        WalkBearing.setText(list.get(6).toString());
                        AngularDistance.setText( list.get(7).toString());
                        Remark.setText(list.get(8).toString());
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }



    /*************************************SYSTEM SETTINGS*************************************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shows today's date as the title of the DateT menu item, and it is refreshed each time
        // the menu is prepared.
        String date1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        MenuItem dateItem = menu.findItem(R.id.DateT);
        dateItem.setTitle(date1);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item opens its own screen and reports the event handled; any other item falls
        // through to the superclass.
        switch (item.getItemId())
        {
            case R.id.AboutApp:
                Intent aboutAppIntent=new Intent(getApplicationContext(),about_app.class);
                startActivity(aboutAppIntent);
                return true;
            case R.id.action_About:
                Intent aboutUsIntent=new Intent(getApplicationContext(),about_us.class);
                startActivity(aboutUsIntent);
                return true;
            case R.id.sos:
                Intent sosIntent=new Intent(getApplicationContext(),sos_details.class);
                startActivity(sosIntent);
                return true;
            case R.id.UpdateDataBase:
                Intent updateIntent=new Intent(getApplicationContext(),updateDatabase.class);
                startActivity(updateIntent);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    /*****************************************SPINNER*****************************************/


    public void LoadSpecies()
    {
        try {
            Species = (Spinner) findViewById(R.id.Trans2Species);
            // Only species returned for this SIDD and the "Frm2" form are offered.
            List<Patrol_MemberDetails> list = db.getallSpeciesTransect(SIDD,"Frm2");
            List<String> SpeciesList = new ArrayList<String>();
            // The prompt text sits at position 0, ahead of the species names.
            SpeciesList.add(getApplicationContext().getResources().getString(R.string.SelSpecies));
            for (Patrol_MemberDetails cn : list) {
                SpeciesList.add(cn.getSpeciesLIst().toString());
            }
            ActionADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, SpeciesList);
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Species.setAdapter(ActionADP);
            SpeciesSpinnerListener();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void SpeciesSpinnerListener()
    {
        Species.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                if(parentView.getItemAtPosition(position).toString() != getApplicationContext().getResources().getString(R.string.SelSpecies))
                {
                    // Maps the chosen display name to the English name; that value, not the shown
                    // text, is what gets saved.
                    SelectedSpecies = db.getAnimalEngName("01','02','06", parentView.getItemAtPosition(position).toString());

                }

            }
            public void onNothingSelected(AdapterView<?> parentView) {
                SelectedSpecies = "";
            }
        });
    }

    public void LoadForest()
    {
        try {
            Forest = (Spinner) findViewById(R.id.Trans2Forest);
            List<Patrol_MemberDetails> list = db.getallForest();
            List<String> ForestList = new ArrayList<String>();
            ForestList.add(getApplicationContext().getResources().getString(R.string.selForestSpinner));
            for (Patrol_MemberDetails cn : list) {
                ForestList.add(cn.getForest().toString());
            }
            ForestADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, ForestList);
            ForestADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Forest.setAdapter(ForestADP);
            SpinnerForest();
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    public void SpinnerForest()
    {
        Forest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Maps the shown forest name to the value that is saved; "00" from
                // onNothingSelected makes the save check refuse the form.
                SelectedForest = db.getSelecForest(parentView.getItemAtPosition(position).toString());
            }
            public void onNothingSelected(AdapterView<?> parentView) {
                SelectedForest = "00";
            }
        });
    }


    public void LoadTerrain()
    {
        try {
            Terrain = (Spinner) findViewById(R.id.Trans2Terrain);
            List<Patrol_MemberDetails> list = db.getallTerrain();
            List<String> TerrainList = new ArrayList<String>();
            // Unlike species and forest, no prompt entry is added, so the first terrain in the
            // list starts selected.
            for (Patrol_MemberDetails cn : list) {
                TerrainList.add(cn.getTerrain().toString());
            }
            TerrainADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, TerrainList);
            TerrainADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Terrain.setAdapter(TerrainADP);
            SpinnerTerrain();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    public void SpinnerTerrain()
    {
        Terrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                SelectedTerrain = db.getSelecTerrain(parentView.getItemAtPosition(position).toString());
            }
            public void onNothingSelected(AdapterView<?> parentView) {
                SelectedTerrain= "00";
            }
        });
    }


    /***************************************CAMERA ACTIVITY***********************************/

    public void addListenerOnCameraClick() {
        Photgraph = (ImageButton) findViewById(R.id.Trans2Photo);
        Photgraph.setBackgroundResource(R.drawable.camera);
        Photgraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without camera permission, the press only asks for it with request code 1 and
                // does not open the camera.
                if (ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(transect_f2.this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                }else {
                    startCameraActivity();
                }
            }
        });
    }
    public void startCameraActivity() {
        Calendar cal = Calendar.getInstance();
        // No locale is given, so the default set by setLocale is used to format the time.
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        String time = sdf.format(cal.getTime());
        File imageDir = new File(ImageSavePath);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        // Create Image Name and Path
        imageName = "Transect2_"+imageCount+"_"+time+".jpg";
        SavedImagePath=imageDir+"/"+imageName;
        output = new File(SavedImagePath);
        // An older file at the same path is removed so that the camera app writes a new one.
        if (output.exists()) {
            output.delete();
        }

            // The authority string must match a FileProvider declared for the app; the URI flags
            // let the camera app write to the file.
            Uri photoURI = FileProvider.getUriForFile(this,"soltavio.app.wii.soltavio.provider", output);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI );
        startActivityForResult(intent, CONTENT_REQUEST);
            // Incremented after the launch, so the next shot in this screen gets the next number.
            imageCount=imageCount+1;
            MediaScannerConnection.scanFile(this, new String[]{imageDir.toString()}, null, null);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageName", imageName);
        outState.putString("SavedImagePath", SavedImagePath);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // A cancelled or failed capture does nothing, so no EXIF data is written and no image row
        // is added.
        if (requestCode == CONTENT_REQUEST && resultCode == RESULT_OK) {
            // The EXIF tags are written before the scan, so the indexed file already carries the
            // location.
            AddExifData();
            MediaScannerConnection.scanFile(this, new String[]{SavedImagePath}, null, null);
            // The photo row gets "0" and "Transect2" as fixed values, the current coordinates and
            // the timestamp list taken when the screen opened.
            db.InserImageDetails(Season,SIDD, DIDD, RIDD, BIDD,"0",Transect,Replicate,"Transect2",imageName,Latitude.getText().toString(),Longitude.getText().toString(),DateTIME_YEAR);
        }
    }
    public void AddExifData()
    {
        try {
            if (SavedImagePath != null)
            {
                // Reads the same coordinates that are shown in the disabled Latitude and Longitude
                // fields.
                double Latitude1 = Double.parseDouble(Latitude.getText().toString());
                double Longitude1 = Double.parseDouble(Longitude.getText().toString());
                File imagePath = new File(SavedImagePath);
                if (imagePath.exists()) {
                    ExifInterface ei = new ExifInterface(imagePath.toString());
                    // Converts decimal degrees to degrees, minutes and thousandths of seconds. For
                    // 12.345: degrees = 12, minutes = floor(0.345*60) = 20, remainder = (12.345 -
                    // 12.3333)*3600000 = 42000. This gives "12/1,20/1,42000.0/1000", which is 42
                    // seconds. The sizes are taken without sign; the REF tags below carry it.
                    int num1Lat = (int)Math.floor(Math.abs(Latitude1));
                    int num2Lat = (int)Math.floor((Math.abs(Latitude1) - num1Lat) * 60);
                    double num3Lat = (Math.abs(Latitude1) - ((double)num1Lat+((double)num2Lat/60)))*3600000;
                    int num1Lon = (int)Math.floor(Math.abs(Longitude1));
                    int num2Lon = (int)Math.floor((Math.abs(Longitude1) - num1Lon) * 60);
                    double num3Lon = (Math.abs(Longitude1) - ((double)num1Lon+((double)num2Lon/60)))*3600000;
                    ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE, num1Lat + "/1," + num2Lat + "/1," + num3Lat + "/1000");
                    ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, num1Lon + "/1," + num2Lon + "/1," + num3Lon + "/1000");
                    // Only strictly positive values count as north or east, so 0 writes "S" for
                    // latitude and "W" for longitude.
                    if (Latitude1 > 0) {
                        ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
                    } else {
                        ei.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "S");
                    }
                    if (Longitude1 > 0) {
                        ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
                    } else {
                        ei.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "W");
                    }
                    // Nothing is written to the file until this call.
                    ei.saveAttributes();
                }
            }
        } catch (IOException e) {
            Log.e("PictureActivity", e.getLocalizedMessage());
        }

    }


    /***********************************SAVE DETAILS FUNTION**********************************/

    private void OnSaveListener()
    {
        SaveDetails=(Button)findViewById(R.id.Trans2Save);
        SaveDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order, and the first one that fails shows its message and
                // ends the click; nothing is saved.
                if(SelectedSpecies == "00" || SelectedSpecies == "")
                {
                    Toast.makeText(transect_f2.this,R.string.SelSpecies,Toast.LENGTH_SHORT).show();
                }
                else if(SelectedForest.equals("00"))
                {
                    Toast.makeText(transect_f2.this,R.string.SelForest,Toast.LENGTH_SHORT).show();
                }else if(SelectedTerrain.equals("00"))
                {
                    Toast.makeText(transect_f2.this,R.string.SelTerrain,Toast.LENGTH_SHORT).show();
                }
                else if(AngularDistance.getText().toString().equals(""))
                {
                    Toast.makeText(transect_f2.this,R.string.Toastangulardist,Toast.LENGTH_SHORT).show();
                    AngularDistance.setFocusable(true);
                }
                else if(WalkBearing.getText().toString().equals(""))
                {
                    Toast.makeText(transect_f2.this,R.string.Toastwalkbearing,Toast.LENGTH_SHORT).show();
                    WalkBearing.setFocusable(true);
                }
                else if(AnimalBearing.getText().toString().equals(""))
                {
                    Toast.makeText(transect_f2.this,R.string.Toastanimalbearing,Toast.LENGTH_SHORT).show();
                    AnimalBearing.setFocusable(true);
                }
                else if(TotalAnimal.getText().toString().equals(""))
                {
                    Toast.makeText(transect_f2.this,R.string.ToasttotalAnimal,Toast.LENGTH_SHORT).show();
                    TotalAnimal.setFocusable(true);
                }
                else if(Integer.valueOf(TotalAnimal.getText().toString())<1)
                {
                    Toast.makeText(transect_f2.this,R.string.ToasttotalAnimal,Toast.LENGTH_SHORT).show();
                    TotalAnimal.setFocusable(true);
                }
                else if(YoungSeen.getText().toString().equals(""))
                {
                    Toast.makeText(transect_f2.this,R.string.ToastyoungSeen,Toast.LENGTH_SHORT).show();
                    YoungSeen.setFocusable(true);
                }
                else if(Integer.valueOf(YoungSeen.getText().toString())>Integer.valueOf(TotalAnimal.getText().toString()))
                {
                    Toast.makeText(transect_f2.this,R.string.Toasttransect2,Toast.LENGTH_SHORT).show();
                    YoungSeen.setFocusable(true);
                }
                // A bearing that is no number, such as a lone ".", gets the same message as one
                // out of range.
                else try {
                // Bearings above 359 are refused: 359 passes, while 359.5 and 360 do not.
                if(Double.valueOf(AnimalBearing.getText().toString().trim())>359)
                {
                    Toast.makeText(getApplicationContext(),R.string.selBearing,Toast.LENGTH_LONG).show();
                    AnimalBearing.setFocusable(true);
                }
                else if(Double.valueOf(WalkBearing.getText().toString().trim())>359)
                {
                    Toast.makeText(getApplicationContext(),R.string.selBearing,Toast.LENGTH_LONG).show();
                    AnimalBearing.setFocusable(true);
                }
                else
                {
                    // In new mode, a walk bearing left equal to the stored one (for example "45"
                    // and "45") first shows the transect2Alert prompt. In update mode TBearing is
                    // "" and the field cannot be empty here, so it goes straight to onSave.
                    if(TBearing.toString().equals(WalkBearing.getText().toString())){
                        onBearing();
                    }else{
                        onSave();
                    }



                }
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(),R.string.selBearing,Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Asks for confirmation before writing the record. On "Yes" it saves, shows a toast and closes
     * the screen; "No" leaves the form open.
     */
    private void onSave() {
        super.onUserLeaveHint();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The same call handles both modes through QueryType and UpdateID.
                        // DistanceMtr is only set for new forms, so an update passes null for it.
                        db.SaveTransect2Details(Season,SIDD,DIDD,RIDD,BIDD,Transect, Replicate,SelectedSpecies,SelectedForest,SelectedTerrain,AnimalBearing.getText().toString(),
                                TotalAnimal.getText().toString(),YoungSeen.getText().toString(),AngularDistance.getText().toString(),
                                WalkBearing.getText().toString(),DistanceMtr,Longitude.getText().toString(),Latitude.getText().toString(),
                                Remark.getText().toString().trim(),DateTIME_YEAR,QueryType,UpdateID);
                        Toast.makeText(transect_f2.this, R.string.saveToast,Toast.LENGTH_LONG).show();
                        finish();
                    }
                })
                .setNegativeButton("No",null);
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * "Continue" goes on to the normal save confirmation, and "Edit" closes the dialog so the
     * bearing can be changed.
     */
    private void onBearing() {
        super.onUserLeaveHint();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.transect2Alert)
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        onSave();
                    }
                })
                .setNegativeButton("Edit",null);
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Runs once from onCreate, so every record and photo saved from this screen carries the time
     * the screen opened, not the time of saving.
     */
    private void GetDateTime()
    {
        String date=new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        // In "dd-MM-yyyy" the characters at index 6 to 9 are the four year digits.
        String Year=date.substring(6, 10);
        String time = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        time = sdf.format(cal.getTime());
        DateTIME_YEAR.add(date);
        DateTIME_YEAR.add(time);
        DateTIME_YEAR.add(Year);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 1 matches the camera request in addListenerOnCameraClick. When permission is
        // granted nothing else happens here, and the camera opens on the next button press.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied to Start Camera", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }


    /******************************************LANGUAGE***************************************/

    private void setLocale() {
        // The language code stored under "counts" in the "Slang" preferences is used, and English
        // is the default when none is stored.
        SharedPreferences prefs = getSharedPreferences("Slang", MODE_PRIVATE);
        String language=prefs.getString("counts", "");
        if (language.equals(""))
        {
            language="en";
        }
        Locale myLocale = new Locale(language);
        // Changing the default locale also affects later formatting that does not name a locale,
        // such as the photo time stamp.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
