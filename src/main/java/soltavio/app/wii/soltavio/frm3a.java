/*
 * Shows and saves one plot's record for form 3A, identified by the season, the four ID strings,
 * transect, replicate and plot number that arrive as intent extras. onCreate reads those extras
 * and loads any earlier record into DataforUpdate, which the five spinner loaders and the remark
 * box use to pre-select values. The spinner listeners write the Selected* fields, and the save
 * button reads them after checking that tree, shrub and weed rows exist in the temporary tables.
 * Photos go through the camera app into ImageSavePath, get GPS EXIF tags and are recorded in the
 * database. GetDateTime must fill DateTIME_YEAR before any button handler runs, because every
 * handler reads its third entry as the year.
 */
package soltavio.app.wii.soltavio;

import android.Manifest;
import android.content.Context;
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
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class frm3a extends AppCompatActivity {

    ImageButton BtnTree, BtnShrub, BtnWeed, Photograph;
    Spinner ShrubAbundance, WeedAbundance, CanopyCoverd, ForestType, TerrainType;
    Button SaveDetails;

    EditText Remark;

    DatabaseHelper db;
    /**
     * One adapter field reused by every loader: each load method replaces it and then uses it
     * right away for getPosition, so after onCreate it holds the terrain adapter.
     */
    ArrayAdapter<String> ActionADP;

    /**
     * Copied once from the intent extras in onCreate and passed on unchanged to the database calls
     * and the child activities.
     */
    String Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,PlotNo,PlotValue,Latitude,Longitude;
    /**
     * Shrub and weed start as "0", and canopy, forest and terrain start as null; the spinner
     * listeners and the update binding overwrite them, and SaveData sends whatever they hold.
     */
    String SelectedShrubAboundance = "0",SelectedWeedAboundance = "0",SelectedCanopy,SelectedForest,SelectedTerrain;
    /**
     * ImageSavePath is the folder from the "ImPath" extra; startCameraActivity sets SavedImagePath
     * and imageName for the photo in progress, and onActivityResult reads them back.
     */
    String ImageSavePath, SavedImagePath, imageName = "";
    /**
     * Added to each photo file name and raised on every camera launch, so names differ within one
     * visit to this screen even when the second-precision time repeats.
     */
    int imageCount = 0;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to pick out
     * camera results.
     */
    private static final int CONTENT_REQUEST = 1337;
    private File output = null;

    /**
     * Filled by GetDateTime in a fixed order: index 0 is the date as dd-MM-yyyy, index 1 the time
     * as HH:mm:ss, index 2 the four-digit year.
     */
    List<String> DateTIME_YEAR = new ArrayList<>();
    /**
     * Earlier saved values for this plot, read by position: 0 shrub abundance name, 1 weed
     * abundance name, 2 canopy ID, 3 forest value, 4 terrain value, 5 remark; an empty list means
     * nothing to pre-fill.
     */
    List<String> DataforUpdate = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout and string resources resolve in the language
        // stored in preferences.
        setLocale();
        setContentView(R.layout.form3a);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        db = new DatabaseHelper(this);

        BtnTree = (ImageButton) findViewById(R.id.btnTree);
        BtnShrub = (ImageButton) findViewById(R.id.btnShrubimg);
        BtnWeed = (ImageButton) findViewById(R.id.btnweed);
        Photograph = (ImageButton) findViewById(R.id.frm3aCamera);

        ShrubAbundance = (Spinner) findViewById(R.id.shrubAbundance);
        WeedAbundance = (Spinner) findViewById(R.id.weedAbundance);
        CanopyCoverd = (Spinner) findViewById(R.id.Canopy);
        ForestType = (Spinner) findViewById(R.id.forest);
        TerrainType = (Spinner) findViewById(R.id.terrain);
        SaveDetails = (Button) findViewById(R.id.frm3aSave);

        Remark = (EditText) findViewById(R.id.remark);

        // Expects the launching intent to carry these extras; getExtras returns null when it
        // carries none.
        Bundle extras = getIntent().getExtras();
        Season = extras.getString("Season");
        SIDD = extras.getString("SIDD");
        DIDD = extras.getString("DIDD");
        RIDD = extras.getString("RIDD");
        BIDD = extras.getString("BIDD");
        Transect = extras.getString("Transect");
        Replicate = extras.getString("Replicate");
        PlotNo = extras.getString("PlotNo");
        PlotValue = extras.getString("PlotValue");
        Latitude = extras.getString("Latitude");
        Longitude = extras.getString("Longitude");
        ImageSavePath = extras.getString("ImPath");

        // Must run before the loaders below, since each of them reads DataforUpdate to pre-select
        // its spinner.
        DataforUpdate = db.GetForm3AUpdate(Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,PlotNo);

        // Must run before the click handlers are set, since they read DateTIME_YEAR.get(2) as the
        // survey year.
        GetDateTime();

        onButoonClick();
        AbundanceLoad();
        CanopyLoad();
        LoadForest();
        LoadTerrain();

        // Index 5 holds the saved remark; an empty string leaves the box blank.
        addListenerOnCameraClick();
        //Bind For Update Record
        if (DataforUpdate.size() > 0) {
           if (!(DataforUpdate.get(5).toString().equals(""))) {
               Remark.setText(DataforUpdate.get(5).toString().trim()); } }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Rebuilt each time the menu is prepared, so the DateT item always shows today's date in
        // dd-MM-yyyy.
        String MyCurrentDateTime = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        menu.findItem(R.id.DateT).setTitle(MyCurrentDateTime);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item opens its own screen and consumes the event; any other item goes to the
        // superclass.
        int id = item.getItemId();
        switch (id) {
            case R.id.AboutApp:
                Intent aboutApp = new Intent(getApplicationContext(), about_app.class);
                startActivity(aboutApp);
                return true;
            case R.id.UpdateDataBase:
                Intent updateDb = new Intent(getApplicationContext(), updateDatabase.class);
                startActivity(updateDb);
                return true;
            case R.id.action_About:
                Intent about = new Intent(getApplicationContext(), about_us.class);
                startActivity(about);
                return true;
            case R.id.sos:
                Intent SOS = new Intent(getApplicationContext(), sos_details.class);
                startActivity(SOS);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Wires the three entry buttons, which open child screens with the plot keys, and the save
     * button, which checks the entries before saving.
     */
    private void onButoonClick() {
        BtnTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in;
                // setLocale made the stored language the default, so an "en" setting shows
                // "English" here and picks the English entry screen; any other language opens the
                // dropdown variant.
                if (Locale.getDefault().getDisplayLanguage().toString().equals("English"))
                    in = new Intent(frm3a.this, frm3a_tree.class);
                else in = new Intent(frm3a.this, frm3a_tree_dropdown.class); // Regional Language

                // The child screen gets the IDs under the keys "SID", "DID", "RID" and "BID", not
                // the "SIDD"-style keys this screen received, plus the year as "TYear".
                in.putExtra("Season", Season);
                in.putExtra("TYear", DateTIME_YEAR.get(2));
                in.putExtra("SID", SIDD);
                in.putExtra("DID", DIDD);
                in.putExtra("RID", RIDD);
                in.putExtra("BID", BIDD);
                in.putExtra("Transect",Transect);
                in.putExtra("Replicate",Replicate);
                in.putExtra("PlotNo",PlotNo);
                startActivity(in);
            }
        });


        BtnShrub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in;
                if (Locale.getDefault().getDisplayLanguage().toString().equals("English"))
                    in = new Intent(frm3a.this, frm3a_shrub.class);
                else in = new Intent(frm3a.this, frm3a_shrub_dropdown.class);
                in.putExtra("Season", Season);
                in.putExtra("TYear", DateTIME_YEAR.get(2));
                in.putExtra("SID", SIDD);
                in.putExtra("DID", DIDD);
                in.putExtra("RID", RIDD);
                in.putExtra("BID", BIDD);
                in.putExtra("Transect",Transect);
                in.putExtra("Replicate",Replicate);
                in.putExtra("PlotNo",PlotNo);
                startActivity(in);
            }
        });


        BtnWeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in;
                if (Locale.getDefault().getDisplayLanguage().toString().equals("English"))
                    in = new Intent(frm3a.this, frm3a_weed.class);
                else in = new Intent(frm3a.this, frm3a_weed_dropdown.class);
                in.putExtra("Season", Season);
                in.putExtra("TYear", DateTIME_YEAR.get(2));
                in.putExtra("SID", SIDD);
                in.putExtra("DID", DIDD);
                in.putExtra("RID", RIDD);
                in.putExtra("BID", BIDD);
                in.putExtra("Transect",Transect);
                in.putExtra("Replicate",Replicate);
                in.putExtra("PlotNo",PlotNo);
                startActivity(in);
            }
        });


        // The checks run in a fixed order, and the first one that fails shows its toast and
        // returns, so only one message appears per tap and SaveData runs only when all pass.
        SaveDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1_Tree
                if (db.CheckTempData(Season,DateTIME_YEAR.get(2).toString(),SIDD,DIDD,RIDD,BIDD,Transect,Replicate,
                        PlotNo,"TreeSpecie1","1").toString().equals("0")) {
                    // A CheckTempData result of "0" for the first tree, shrub or weed species
                    // field blocks the save with the matching toast.
                    Toast.makeText(frm3a.this, R.string.treeEnter, Toast.LENGTH_SHORT).show();
                    return;
                }
                //2_Shrub
                if (db.CheckTempData(Season,DateTIME_YEAR.get(2).toString(),SIDD,DIDD,RIDD,BIDD,Transect,Replicate,
                        PlotNo,"ShrubSpecie1","1").toString().equals("0")) {
                    Toast.makeText(frm3a.this, R.string.shrubenter, Toast.LENGTH_SHORT).show();
                    return;
                }
                //3_Weed
                if (db.CheckTempData(Season,DateTIME_YEAR.get(2).toString(),SIDD,DIDD,RIDD,BIDD,Transect,Replicate,
                        PlotNo,"WeedSpecie1","1").toString().equals("0")) {
                    Toast.makeText(frm3a.this, R.string.weedEnter, Toast.LENGTH_SHORT).show();
                    return; }

                //4_Canopy
                if (SelectedCanopy == "") {
                    Toast.makeText(frm3a.this, R.string.selCanopy, Toast.LENGTH_LONG).show();
                    return; }

                // SelectedCanopy holds a canopy ID, not a name. If it is not "1", the TreeNumber1
                // check uses flag "1"; if it is "1", the check uses flag "2". Either way, a result
                // other than "0" blocks the save, the reverse of the species checks above.
                if (!(SelectedCanopy.equals("1")))
                {
                    if (!db.CheckTempData(Season,DateTIME_YEAR.get(2).toString(),SIDD,DIDD,RIDD,BIDD,Transect,Replicate,
                            PlotNo,"TreeNumber1","1").toString().equals("0")) {
                        Toast.makeText(frm3a.this, R.string.treeEnter, Toast.LENGTH_SHORT).show();
                        return; }
                }
                else
                {
                    if (!db.CheckTempData(Season,DateTIME_YEAR.get(2).toString(),SIDD,DIDD,RIDD,BIDD,Transect,Replicate,
                            PlotNo,"TreeNumber1","2").toString().equals("0")) {
                        Toast.makeText(frm3a.this, R.string.treeEnter, Toast.LENGTH_SHORT).show();
                        return; }
                }
                //5_Forest
                if (SelectedForest.equals("00")) {
                    Toast.makeText(frm3a.this, R.string.SelForest, Toast.LENGTH_LONG).show();
                    return;
                }
                //6_Terrain
                if (SelectedTerrain.equals("00")) {
                    Toast.makeText(frm3a.this, R.string.SelTerrain, Toast.LENGTH_LONG).show();
                    return;
                }

                // Opens a confirmation dialog; nothing is written until the user taps Yes.
                SaveData();
            }});

    }

    //Load Abundance
    private void AbundanceLoad() {
        // Any exception while loading is printed and swallowed, so onCreate goes on and the
        // spinners keep whatever was set before the failure.
        try {

            List<Patrol_MemberDetails> allAbundance = db.getAbundance();
            List<String> AbundanceList = new ArrayList<>();
            // A prompt row sits at position 0, ahead of the database names; the listeners turn a
            // pick of this row into "".
            AbundanceList.add(getApplicationContext().getResources().getString(R.string.selaboundance));

            for (Patrol_MemberDetails AbundanceName : allAbundance) {
                AbundanceList.add(AbundanceName.getSelecetedSpecies().toString());
            }
            ActionADP = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_checked,AbundanceList);
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            ShrubAbundance.setAdapter(ActionADP);
            // Shrub and weed spinners share one adapter, so both show the same list of abundance
            // names.
            WeedAbundance.setAdapter(ActionADP);

            //Bind For Update Record
            if (DataforUpdate.size() > 0)
            { if (!(DataforUpdate.get(0).toString().equals("")))
            {   int spinnerPosition = ActionADP.getPosition(DataforUpdate.get(0));
                // Abundance is stored by its displayed name, so getPosition finds the row directly
                // with no ID lookup.
                ShrubAbundance.setSelection(spinnerPosition);
                SelectedShrubAboundance = DataforUpdate.get(0).toString().trim();
            }
                if (!(DataforUpdate.get(1).toString().equals("")))
                {   int spinnerPosition = ActionADP.getPosition(DataforUpdate.get(1));
                    WeedAbundance.setSelection(spinnerPosition);
                    SelectedWeedAboundance = DataforUpdate.get(1).toString().trim();
                }
            }

            // Listeners are attached after the update binding, so user picks replace the
            // pre-filled values from then on.
            ShrubAbundanceListener();
            WeedAbundanceListener();
        }
        catch (Exception e)
        {   e.printStackTrace();  }
    }

    public void ShrubAbundanceListener()
    {
        ShrubAbundance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       final int itemPosition, long id) {
                // The picked text is compared with the prompt string; matching it clears the
                // value, and any other row's text is stored as it is shown.
                if (!(parent.getItemAtPosition(itemPosition).toString()).equals(getApplicationContext().getResources().getString(R.string.selaboundance)))
                {  SelectedShrubAboundance = parent.getItemAtPosition(itemPosition).toString(); }
                else { SelectedShrubAboundance = "";  }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                SelectedShrubAboundance = "";
            }

        });
    }

    public void WeedAbundanceListener()
    {
        WeedAbundance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       final int itemPosition, long id) {
                if (!(parent.getItemAtPosition(itemPosition).toString()).equals(getApplicationContext().getResources().getString(R.string.selaboundance)))
                {  SelectedWeedAboundance = parent.getItemAtPosition(itemPosition).toString(); }
                else { SelectedWeedAboundance = "";  }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                SelectedWeedAboundance = "";
            }
        });
    }

    //Display all Canopy
    private void CanopyLoad() {
        try {

            List<Patrol_MemberDetails> allCanopy = db.getCanopy();
            List<String> CanopyList = new ArrayList<>();
            CanopyList.add(getApplicationContext().getResources().getString(R.string.selCanopy));

            for (Patrol_MemberDetails canopy : allCanopy) {
                CanopyList.add(canopy.getSelecetedSpecies().toString());
            }
            ActionADP = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_checked,CanopyList);
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            CanopyCoverd.setAdapter(ActionADP);

            //Bind For Update Record
            if (DataforUpdate.size() > 0)
            { if (!(DataforUpdate.get(2).toString().equals("")))
                  {
                      // The record holds a canopy ID, so this lookup uses the ("Canopy", "ID")
                      // argument order to get the display name that the adapter can find.
                      String canopyName = db.getConopyID((DataforUpdate.get(2).toString()),"Canopy", "ID");
                      int spinnerPosition = ActionADP.getPosition(canopyName);
                      CanopyCoverd.setSelection(spinnerPosition);
                      // Keeps the stored ID, matching what the listener stores.
                      SelectedCanopy = DataforUpdate.get(2).toString().trim();
                  }
            }

            CanopyListener();

        }
        catch (Exception e)
        {   e.printStackTrace();  }
    }

    public void CanopyListener()
    {
        CanopyCoverd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       final int itemPosition, long id) {
                // A real pick is turned from its shown name into its ID through getConopyID with
                // the arguments reversed ("ID", "Canopy"); the prompt row gives "".
                if (!(parent.getItemAtPosition(itemPosition).toString()).equals(getApplicationContext().getResources().getString(R.string.selCanopy)))
                {  SelectedCanopy = db.getConopyID(parent.getItemAtPosition(itemPosition).toString(),"ID", "Canopy");
                }
                else
                { SelectedCanopy = "";  }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                SelectedCanopy = "";
            }

        });
    }

    //Choose Forest
    private void LoadForest() {
        try {

            List<Patrol_MemberDetails> allForest = db.getallForest();
            List<String> ForestList = new ArrayList<>();
            ForestList.add(getApplicationContext().getResources().getString(R.string.selForestSpinner));

            for (Patrol_MemberDetails forest : allForest) {
                ForestList.add(forest.getForest().toString());
            }
            ActionADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, ForestList);
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            ForestType.setAdapter(ActionADP);

        //Bind For Update Record
        if ((DataforUpdate.size() > 0) &&  (!DataforUpdate.get(3).toString().equals("")))
            {
                 // The stored forest value is turned into a display name through the
                 // L018_ForestType table before the spinner position is looked up.
                 String forestName = db.getSelectedName("L018_ForestType", DataforUpdate.get(3).toString());
                 int spinnerPosition = ActionADP.getPosition(forestName);
                 ForestType.setSelection(spinnerPosition);
                SelectedForest = DataforUpdate.get(3).toString().trim();
            }
            SpinnerForest();
        }
        catch (Exception e)
        {   e.printStackTrace();  }
    }

    private void SpinnerForest() {
        ForestType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each pick, the prompt row included, goes through getSelecForest; whatever it
                // returns is what the save check compares with "00".
                SelectedForest = db.getSelecForest(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // "00" is the same value the save button rejects as no forest chosen.
                SelectedForest = "00";
            }
        });
    }

    //Terrain Spinner
    private void LoadTerrain () {
        try {

            // No prompt row is added here, so the first terrain from the database is the spinner's
            // starting row.
            List<Patrol_MemberDetails> allTerrain = db.getallTerrain();
            List<String> TerrainList = new ArrayList<>();

            for (Patrol_MemberDetails terrain : allTerrain) {
                TerrainList.add(terrain.getTerrain().toString());
            }
            ActionADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, TerrainList);
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);
            TerrainType.setAdapter(ActionADP);
            //Bind For Update Record
            if ((DataforUpdate.size() > 0) &&  (!DataforUpdate.get(4).toString().equals("")))
            {
                // The stored terrain value is turned into a display name through the
                // L017_TerrainType table before the position is looked up.
                String terrainName = db.getSelectedName("L017_TerrainType", DataforUpdate.get(4).toString());
                int spinnerPosition = ActionADP.getPosition(terrainName);
                TerrainType.setSelection(spinnerPosition);
                SelectedTerrain = DataforUpdate.get(4).toString().trim();
            }

            SpinnerTerrain();

        }
        catch (Exception e)
        {   e.printStackTrace();  }
    }
    private void SpinnerTerrain() {
        TerrainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The shown terrain name is turned into its stored value by getSelecTerrain.
                SelectedTerrain = db.getSelecTerrain(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTerrain = "00";
            }
        });
    }


    //Camera working


    public void addListenerOnCameraClick() {
        // Without the CAMERA permission a tap only asks for it; the camera opens on a later tap
        // once it is granted.
        Photograph.setBackgroundResource(R.drawable.camera);
        Photograph.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(frm3a.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    startCameraActivity();
                    }
                }
        });
    }

    /**
     * Builds a fresh file path, hands it to the camera app as a content URI and records the name
     * for onActivityResult.
     */
    public void startCameraActivity() {
        Calendar cal = Calendar.getInstance();
        String currentTime = new SimpleDateFormat("HHmmss").format(cal.getTime());
        File file = new File(ImageSavePath);
        // Creates the photo folder and any missing parents before the file path inside it is used.
        if (!file.exists()) { file.mkdirs(); }

        // For PlotNo "5", imageCount 0 and time 143015 the name is "53A_0_143015.jpg".
        imageName = PlotNo + "3A_" + imageCount + "_" + currentTime + ".jpg";
        SavedImagePath = file + "/" + imageName;

        output = new File(SavedImagePath);
        // A leftover file with the same name is removed so the camera writes a new image.
        if (output.exists()) { output.delete(); }

        // The camera app gets a FileProvider content URI, with read and write grants, instead of a
        // raw file path.
        Uri URIPath = FileProvider.getUriForFile(this,"soltavio.app.wii.soltavio.provider",output);
        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        in.putExtra(MediaStore.EXTRA_OUTPUT, URIPath);
        startActivityForResult(in, CONTENT_REQUEST);// For Understand CONTENT_REQUEST is Type int
        // Raised at launch, before the result is known, so a cancelled capture still uses up a
        // number.
        imageCount++;

        // Asks the media scanner to index the folder.
        MediaScannerConnection.scanFile(frm3a.this, new String[]{file.toString()}, null, null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only a successful capture is tagged and recorded; a cancelled one leaves no database
        // row.
        if (requestCode == CONTENT_REQUEST && resultCode == RESULT_OK) {
            AddExifData();
            MediaScannerConnection.scanFile(frm3a.this, new String[]{SavedImagePath}, null, null);
            // The plot number gets a "3A" suffix here, and the whole DateTIME_YEAR list is passed
            // so the row gets the date, time and year captured when the screen opened.
            db.InserImageDetails(Season, SIDD, DIDD, RIDD, BIDD, "0", Transect, Replicate, PlotNo + "3A", imageName,Latitude,Longitude, DateTIME_YEAR);
        }
    }

    /**
     * Writes the intent's latitude and longitude into the photo as EXIF GPS rationals and
     * reference letters, then saves the file.
     */
    public void AddExifData() {
        try {
            // SavedImagePath stays null until the camera has been started once, and a missing file
            // ends the method with no tags written.
            if (SavedImagePath != null) {
                double LatD = Double.parseDouble(Latitude);
                double LonD = Double.parseDouble(Longitude);
                File file = new File(SavedImagePath);
                if (!file.exists())
                { return; }

                ExifInterface exif = new ExifInterface(file.toString()); //path


                // Latitude is written, from its absolute value, as three EXIF rationals (degrees/1,
                // minutes/1, seconds×1000/1000); its sign goes into the reference below. For
                // 12.3456 the degrees are 12, the minutes are floor(60 × 0.3456) = 20, and the
                // seconds are (12.3456 − 12.33333) × 3600000 ≈ 44160, which is stored as
                // "44160.0/1000", or 44.16 seconds.
                int numerator = (int) Math.floor(Math.abs(LatD));
                int denominator = 1;
                double dec_var = 60 * (Math.abs(LatD) - Math.floor(Math.abs(LatD)));

                int num_var = (int) Math.floor(dec_var);
                int den_var = 1;

                // seconds scaled by 1000 to match the 1000 denominator
                double var_sec = (Math.abs(LatD) - (numerator + (double) num_var / 60)) * 3600000;
                int var_secDen = 1000;

                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, numerator + "/" + denominator + "," + num_var + "/" + den_var + "," + var_sec + "/" + var_secDen);

                // Longitude follows the same steps: for 77.5 this gives "77/1,30/1,0.0/1000",
                // since 30 whole minutes leave no seconds.
                numerator = (int) Math.floor(Math.abs(LonD));
                denominator = 1;
                dec_var = 60 * (Math.abs(LonD) - Math.floor(Math.abs(LonD)));

                num_var = (int) Math.floor(dec_var);
                den_var = 1;

                var_sec = (Math.abs(LonD) - (numerator + (double) num_var / 60)) * 3600000;
                var_secDen = 1000;

                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, numerator + "/" + denominator + "," + num_var + "/" + den_var + "," + var_sec + "/" + var_secDen);

                // Only a value above zero counts as north or east, so a coordinate of exactly 0 is
                // tagged "S" or "W".
                if (LatD > 0) {  exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N"); }
                else { exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "S"); }
                if (LonD > 0) { exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E"); }
                else { exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "W"); }
                // Writes the new tags back into the image file; an IOException here or from
                // opening the file is logged under "PictureActivity".
                exif.saveAttributes();
            }
        } catch (IOException e) {  Log.e("PictureActivity", e.getLocalizedMessage());    }
    }

    private void GetDateTime() {

        String MyCurrentDateTime = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        // Characters 6 to 9 of a dd-MM-yyyy string are the four-digit year; Locale.ENGLISH keeps
        // them ASCII digits whatever the chosen language.
        String year = MyCurrentDateTime.substring(6, 10);
        Calendar cal = Calendar.getInstance();
        String currentTime = new SimpleDateFormat("HH:mm:ss").format(cal.getTime());
        // The add order sets the indexes that the rest of the screen reads: date, then time, then
        // year.
        DateTIME_YEAR.add(MyCurrentDateTime);
        DateTIME_YEAR.add(currentTime);
        DateTIME_YEAR.add(year);
    }


    /***To Save Form3A Details****/
    private void SaveData() {
        super.onUserLeaveHint();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(frm3a.this);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Sends every collected value with the trimmed remark, date and time; a
                        // return of "0" shows the saved toast and closes the screen, and any other
                        // value keeps it open with a failure toast.
                        if (db.FRM3ASAVEDETAILS(Season,DateTIME_YEAR.get(2).toString(), SIDD, DIDD, RIDD, BIDD, Transect, Replicate,
                                PlotNo, PlotValue,Latitude, Longitude,SelectedCanopy,SelectedShrubAboundance,SelectedWeedAboundance,SelectedForest,SelectedTerrain,
                                Remark.getText().toString().trim(), DateTIME_YEAR.get(0),DateTIME_YEAR.get(1)).equals("0")) {
                            Toast.makeText(frm3a.this, R.string.saveToast, Toast.LENGTH_LONG).show();
                            finish(); }
                        else {  Toast.makeText(frm3a.this, R.string.notsave, Toast.LENGTH_LONG).show();  }
                    }
                }).setNegativeButton("No", null).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 comes from the camera button; the granted branch does nothing, so the
        // user taps the camera again to take the photo.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else { Toast.makeText(getApplicationContext(), "Permission denied to Start Camera", Toast.LENGTH_SHORT).show(); }
                break;
        } }

    private void setLocale() {
        // The language code lives under "counts" in the private "Slang" preferences; an empty or
        // absent value falls back to "en".
        SharedPreferences prefs = getSharedPreferences("Slang", Context.MODE_PRIVATE);
        String CurLanguageC = prefs.getString("counts", "");
        String CurLanguage = "";
        if (CurLanguageC.equals("")) { CurLanguage = "en"; }else CurLanguage = CurLanguageC;
        Locale myLocale = new Locale(CurLanguage);
        // Setting the default locale also drives the display-language check that the entry buttons
        // use to choose between the English and dropdown screens.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Updates the base context's resources so that later string and layout lookups use the
        // chosen locale.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
