/*
 * Records one trail sign observation: the launching intent supplies the season, site and trail
 * identifiers plus coordinates, four dropdowns are filled from DatabaseHelper, and the save button
 * writes one row after a confirmation dialog. The spinner listeners fill the Selected* fields, and
 * the save handler reads them. A photo is taken by the device camera into a temporary file. When
 * the camera returns, the photo is scaled, written to SavedImagePath and tagged with GPS EXIF, in
 * that order. output and SavedImagePath are set before the camera starts and are kept across
 * recreation, so the result can still be handled.
 */
package soltavio.app.wii.soltavio;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * Holds the form state between the spinner callbacks, the camera round trip and the save button,
 * so every handler reads and writes these fields rather than passing values along.
 */
public class trail_F2 extends AppCompatActivity {
    Spinner Species,Sign,Forest,Terrain;
    DatabaseHelper db;
    ArrayAdapter<String> ActionADP;
    ImageButton Photgraph;
    /**
     * Identifiers copied from the launching intent; they are passed unchanged to
     * SaveTrail2Details, and ImageSavePath is the folder photos are written to.
     */
    String Season,SIDD,DIDD,RIDD,BIDD,Traill;
    String ImageSavePath;
    /**
     * Database codes looked up from the displayed spinner text; the save check treats null or "00"
     * as nothing chosen.
     */
    String SelectedSpecies,SelectedSign,SelectedForest,SelectedTerrain;
    /**
     * Final location of the scaled photo, fixed when the camera is launched, before any image
     * exists.
     */
    String SavedImagePath;
    EditText Longitude,Latitude,Remark;
    Button SaveDetails;


    /**
     * Temporary file the camera app writes the full-size capture into; resizeImage reads it and
     * deletes it after a successful write.
     */
    private File output = null;
    /**
     * Request code that onActivityResult matches to recognise the camera's reply.
     */
    private static final int CONTENT_REQUEST = 1337;
    /**
     * Part of each photo name, so two captures in the same second still get distinct files.
     */
    int imageCount = 0;
    String imageName = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen may be recreated while the camera is open; the capture and photo paths come
        // back.
        if (savedInstanceState != null) {
            output = (File) savedInstanceState.getSerializable("output");
            SavedImagePath = savedInstanceState.getString("SavedImagePath");
        }
        // Runs before setContentView so the layout is inflated with strings in the chosen
        // language.
        setLocale();
        setContentView(R.layout.trail_2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        db = new DatabaseHelper(this);
        Latitude= (EditText) findViewById(R.id.Trail2Lati);
        Longitude= (EditText) findViewById(R.id.Trail2Longi);
        Remark= (EditText) findViewById(R.id.Trail2Remark);
        // Coordinates are shown but not editable; they come from the intent and feed both the EXIF
        // tags and the saved record.
        Latitude.setEnabled(false);
        Longitude.setEnabled(false);

        // The launching intent is expected to carry all of these keys; a missing key leaves the
        // matching field null.
        Bundle extras=getIntent().getExtras();
        Season=extras.getString("Season");
        SIDD=extras.getString("SID");
        DIDD=extras.getString("DID");
        RIDD =extras.getString("RID");
        BIDD=extras.getString("BID");
        Traill=extras.getString("Trail");
        ImageSavePath=extras.getString("ImPath");

        Latitude.setText(extras.getString("Latitude"));
        Longitude.setText(extras.getString("Longitude"));

        // Each loader sets its spinner's adapter and then installs its listener. A spinner reports
        // its initial position 0 once laid out, so sign, forest and terrain start with their first
        // entry's code.
        LoadSpecies();
        LoadSign();
        LoadForest();
        LoadTerrain();
        addListenerOnCameraClick();
        OnSaveListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.menu_main, menu);

        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shows today's date as day-month-year with English digits; it is rebuilt every time the
        // menu is prepared, so it stays current.
        String d = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        MenuItem dateItem = menu.findItem(R.id.DateT);
        dateItem.setTitle(d);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_About:
                startActivity(new Intent(getApplicationContext(), about_us.class));
                return true;
            case R.id.sos:
                startActivity(new Intent(getApplicationContext(), sos_details.class));
                return true;
            case R.id.UpdateDataBase:
                startActivity(new Intent(getApplicationContext(), updateDatabase.class));
                return true;
            case R.id.AboutApp:
                startActivity(new Intent(getApplicationContext(), about_app.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Puts a prompt string at index 0 ahead of the species for site SIDD, so adapter positions are
     * one higher than positions in speciesList. Any exception is printed and leaves the spinner
     * without data.
     */
    public void LoadSpecies() {
        try {
            Species = (Spinner) findViewById(R.id.Trail2Species);
            List<Patrol_MemberDetails>speciesList= db.getallSpecies(SIDD);
            List<String> speciesNames =new ArrayList<String>();
            speciesNames.add(getApplicationContext().getResources().getString(R.string.SelSpecies));
            for (Patrol_MemberDetails species:speciesList){
                String speciesName=species.getSpeciesLIst().toString();
                speciesNames.add(speciesName);
            }

            // ActionADP is reused by all four loaders; each spinner keeps the adapter it was
            // given, so overwriting the field does not affect spinners already filled.
            ActionADP = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_checked, speciesNames);
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Species.setAdapter(ActionADP);
            SpeciesSpinnerListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void SpeciesSpinnerListener(){
        Species.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The prompt entry is skipped, so picking it keeps the previous SelectedSpecies.
                // Before any real pick SelectedSpecies stays null and the save check rejects it.
                if (!adapterView.getItemAtPosition(i).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedSpecies= db.getAnimalEngName("05",adapterView.getItemAtPosition(i).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Empty string when the spinner loses its selection entirely.
                SelectedSpecies="";
            }
        });
    }



    ////////////////////////////////////////////////// Trail Sign Spinner ////////////////////////////////////////////////
    public void LoadSign() {
        try {
            Sign = (Spinner) findViewById(R.id.Trail2Sign);
            // No prompt entry here, so the first sign is selected and looked up as soon as the
            // spinner is shown.
            List<track_sign_variables> signArray = db.getallsignsLsit();
            List<String> signArrayList = new ArrayList<String>();
            for (track_sign_variables signvar : signArray) {
                String sign = signvar.getSignsList().toString();
                signArrayList.add(sign);
            }
            ActionADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, signArrayList);
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Sign.setAdapter(ActionADP);

            SignSpinnerListener();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void SignSpinnerListener() {
        Sign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the displayed sign text into its stored code; the save handler rejects
                // the code "00".
                SelectedSign= db.getSelecSignID(parent.getItemAtPosition(position).toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //////////////////////////Forest Type Spinner///////////////////////////////////////////
    public void LoadForest() {
        try {
            Forest = (Spinner) findViewById(R.id.Trail2Forest);
            List<Patrol_MemberDetails> forestList = db.getallForest();
            List<String> forestNames = new ArrayList<String>();
            for (Patrol_MemberDetails forest : forestList) {

                String forestName = forest.getForest().toString();
                forestNames.add(forestName);
            }
            ActionADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, forestNames);

            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Forest.setAdapter(ActionADP);

            SpinnerForest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SpinnerForest() {
        Forest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the forest code for the displayed name; "00" stands for no selection and
                // makes the save show the forest prompt.
                SelectedForest= db.getSelecForest(adapterView.getItemAtPosition(i).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                SelectedForest = "00";
            }
        });
    }

    //////////////////////////////// Terrain spinner ////////////////////////////////////
    public void LoadTerrain() {
        try {
            Terrain = (Spinner) findViewById(R.id.Trail2Terrain);
            List<Patrol_MemberDetails> terrainList = db.getallTerrain();
            List<String> terrainNames = new ArrayList<String>();
            for (Patrol_MemberDetails terrain : terrainList) {

                String terrainName = terrain.getTerrain().toString();
                terrainNames.add(terrainName);
            }
            ActionADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, terrainNames);

            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            Terrain.setAdapter(ActionADP);

            SpinnerTerrain();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SpinnerTerrain() {
        Terrain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same lookup as for forest; "00" from onNothingSelected blocks saving with the
                // terrain prompt.
                SelectedTerrain= db.getSelecTerrain(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTerrain = "00";
            }
        });
    }


/////////////////////////////////////////////////////Image////////////////////
    public void addListenerOnCameraClick(){
        // Without the CAMERA permission, the tap only requests it with code 1. The camera does not
        // start, and the user has to tap again once it is granted.
        Photgraph = (ImageButton) findViewById(R.id.Trail2Photo);
        Photgraph.setBackgroundResource(R.drawable.camera);
        Photgraph.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(trail_F2.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else
                {
                    startCameraActivity();
                }

            }

        });
    }

    public void startCameraActivity() {
        // The name follows the pattern Trail2_<count>_<HHmmss>.jpg. For example, count 0 at
        // 14:05:09 gives Trail2_0_140509.jpg inside ImageSavePath.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HHmmss");
        String formattedDate = df.format(c.getTime());

        File file = new File(ImageSavePath);
        // mkdirs creates any missing parent folders so both the temporary and final files can be
        // written.
        if (!file.exists())
        {
            file.mkdirs();
        }
        imageName = "Trail2_" + imageCount+"_" + formattedDate +".jpg";
        SavedImagePath=file+"/"+imageName;
        output = new File(file,"Temp_T.jpg");
        // Clears any earlier capture so the temporary file holds only what this camera launch
        // writes.
        if (output.exists()) {
            output.delete();
        }

        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws instead of returning a content URI.
        Uri imageurI = FileProvider.getUriForFile(
                trail_F2.this, "soltavio.app.wii.soltavio.provider", output);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app write the capture through the content URI without
        // file-system access to this folder.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageurI);
        startActivityForResult(cameraIntent, CONTENT_REQUEST);

        // Incremented after the launch so the next capture gets the next index.
        imageCount++;
        MediaScannerConnection.scanFile(this,new String[]{ file.toString() },null,null);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would have null output and SavedImagePath when the
        // camera result arrives, and the capture could not be found.
        outState.putSerializable("output", output);
        outState.putString("SavedImagePath", SavedImagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only a successful capture is processed. resizeImage must run first because it writes a
        // new JPEG at SavedImagePath, and AddExifData then tags that file. Tags written earlier
        // would be lost when the scaled image replaces the file.
        if (requestCode == CONTENT_REQUEST)
        {
            if (resultCode == RESULT_OK)
            {
                resizeImage();
                AddExifData();
                MediaScannerConnection.scanFile(this,new String[]{ SavedImagePath },null,null);
            }
        }
    }

    //////////////////////Exif data adding////////////////////////////
    public void AddExifData() {
        try {
            if(SavedImagePath!=null) {
                double Lat=Double.parseDouble(Latitude.getText().toString());
                double Lon=Double.parseDouble(Longitude.getText().toString());

                File photo=new File(SavedImagePath);
                // Returns without tagging when resizeImage did not produce the file.
                if (!photo.exists())
                    return;
                final ExifInterface exif = new ExifInterface(photo.toString());

                // Converts decimal degrees to EXIF degrees/minutes/seconds, with seconds kept in
                // thousandths. For 12.3456 the parts are 12 degrees, 20 minutes (0.3456 × 60 =
                // 20.736, floored) and 44160 thousandths of a second (44.16 s). The sizes are taken
                // without sign; the N/S and E/W tags below carry it.
                int num1Lat = (int)Math.floor(Math.abs(Lat));
                int num2Lat = (int)Math.floor((Math.abs(Lat) - num1Lat) * 60);
                double num3Lat = (Math.abs(Lat) - ((double)num1Lat+((double)num2Lat/60)))*3600000;

                int num1Lon = (int)Math.floor(Math.abs(Lon));
                int num2Lon = (int)Math.floor((Math.abs(Lon) - num1Lon) * 60);
                double num3Lon = (Math.abs(Lon) - ((double)num1Lon+((double)num2Lon/60)))*3600000;

                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, num1Lat+"/1,"+num2Lat+"/1,"+num3Lat+"/1000");
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, num1Lon+"/1,"+num2Lon+"/1,"+num3Lon+"/1000");

                // Set whether it is North/South and East/West
                if (Lat>0) {
                    exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
                }else {
                    exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "S");
                }
                if (Lon>0) {
                    exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
                } else {
                    exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "W");
                }
                // Rewrites the file with the new tags; an IOException here or when opening the
                // file is only logged.
                exif.saveAttributes();
            }}
        catch (IOException e) {
            Log.e("PictureActivity", e.getLocalizedMessage());}
    }

    /**
     * Checks species, then sign, then forest, then terrain, and shows a toast naming the first one
     * missing. The confirmation dialog opens only when all four pass.
     */
    private void OnSaveListener() {
        SaveDetails= (Button) findViewById(R.id.Trail2Save);
        SaveDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SelectedSpecies !="00" && SelectedSpecies != null){
                    if(SelectedSign.equals("00")){
                        Toast.makeText(trail_F2.this, R.string.SelSign, Toast.LENGTH_SHORT).show();
                    }
                    else if(SelectedForest !="00" && SelectedForest != null ){
                        if(SelectedTerrain !="00" && SelectedTerrain != null) {
                            onSave();
                        }else {
                            Toast.makeText(trail_F2.this, R.string.SelTerrain, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(trail_F2.this, R.string.SelForest, Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(trail_F2.this, R.string.SelSpecies, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Choosing Yes writes the row with the remark trimmed and the coordinates as displayed, then
     * closes the screen. Choosing No only dismisses the dialog, so the form stays as filled.
     */
    private void onSave() {
        super.onUserLeaveHint();
        new AlertDialog.Builder(trail_F2.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        db.SaveTrail2Details(Season, SIDD, DIDD, RIDD, BIDD, Traill, SelectedSpecies, SelectedSign, SelectedForest, SelectedTerrain, Longitude.getText().toString(), Latitude.getText().toString(), Remark.getText().toString().trim());
                        Toast.makeText(trail_F2.this,R.string.saveToast, Toast.LENGTH_LONG).show();
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Scales the capture uniformly so it fits a 250 dp square, using the smaller of the two
     * ratios. For example, a 3000×4000 photo at density 2 gives a 500 px target: the ratios are
     * 0.1667 and 0.125, so 0.125 gives 375×500. Images smaller than the box are enlarged.
     */
    private void resizeImage() {
        Bitmap bm = null;
        try
        {
            // decodeFile returns null for an unreadable file; the null then fails at getWidth and
            // is rethrown as NoSuchElementException.
            bm = BitmapFactory.decodeFile(String.valueOf(output));
        }
        catch (NullPointerException e)
        {
            throw new NoSuchElementException("No drawable on given view");
        }
        catch (ClassCastException ignored)
        {
        }

        int width;
        try
        {
            width = bm.getWidth();
        }
        catch (NullPointerException e)
        {
            throw new NoSuchElementException("Can't find bitmap on given view/drawable");
        }

        int height = bm.getHeight();


        float widthFactor = (float) dpToPx(250) / (float) width;
        float heightFactor = (float) dpToPx(250) / (float) height;
        float scalingFactor = 0;

        if (widthFactor <= heightFactor)
        {
            scalingFactor = widthFactor;
        }
        else
        {
            scalingFactor = heightFactor;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scalingFactor, scalingFactor);
        // Creating the scaled copy from the full bitmap with filtering enabled smooths the
        // downscale; the original is recycled only after the JPEG is written.
        Bitmap resizedImage = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        File resizedFile=new File(SavedImagePath);
        try {
            FileOutputStream out = new FileOutputStream(resizedFile);
            // Quality 100 keeps compression loss to a minimum; the file at SavedImagePath is
            // overwritten if it exists.
            resizedImage.compress(Bitmap.CompressFormat.JPEG, 100,out);
            out.flush();
            out.close();
            bm.recycle();
            resizedImage.recycle();

            // The temporary capture is deleted only after a successful write; when writing fails,
            // a toast appears and the temporary file remains.
            if (output.exists()) {
                output.delete();
            }
        }
        catch (Exception e) {
            Toast.makeText(trail_F2.this, R.string.notsave, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Converts density-independent units to pixels and rounds to the nearest integer. For example,
     * 250 dp at density 1.5 gives 375 px.
     */
    private int dpToPx(int dp)
    {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            // Matches the request code sent from the camera button. A grant does nothing further;
            // only a refusal or an empty result shows a message.
            case 1:  //Camera
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Permission denied to Start Camera", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


    /////////////////Set Locale on   Create/////////////////////////////////////
    private void setLocale() {
        SharedPreferences preferences = getSharedPreferences("Slang", Context.MODE_PRIVATE);
        String langCode = preferences.getString("counts", "");
        if (langCode.equals("")) {
            langCode = "en";
        }
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

}
