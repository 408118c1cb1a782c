/*
 * Turns location broadcasts into filtered, averaged coordinates for one transect, lets the user
 * store them against one of twenty plots, and opens the per-plot forms. onCreate reads the
 * transect keys from the launching Intent, looks up the transect date through DatabaseHelper and
 * derives the image folder path. Each "location_update" broadcast then passes through a warm-up
 * count, an accuracy and DOP filter fed by an NMEA listener, and three-sample averaging.
 * CheckLatLONG then sets the blinking indicator's tag to "Record", which both coordinate saving
 * and the Form5 button require. Plot taps go through CountrycodeActivity, whose returned code
 * either saves the current position or opens one of four forms, and plot backgrounds show saved
 * (half_filled) or all four forms present (buttonsecond).
 */
package soltavio.app.wii.soltavio;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.OnNmeaMessageListener;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fields below are shared by the broadcast receiver, the NMEA listener, the dialogs and
 * onActivityResult. Values such as Latitude, PlotNo and the indicator tag carry state from one
 * callback to the next, so their order of updates matters when changing any handler.
 */
public class plt_details extends AppCompatActivity {

    /**
     * A single helper is used for the transect date, the species master tables, stored plot
     * coordinates and the per-form record counts.
     */
    DatabaseHelper db;
    BottomNavigationView mBottomNav;
    /**
     * Transect keys come from the launching Intent, and Replicate is fixed to "1" in onCreate.
     * PlotNo and PlotVal keep the plot last chosen between result callbacks, so a form returning
     * later still refers to that plot.
     */
    String BIDD, SIDD, DIDD, RIDD, Transect, Replicate, Season, SelectedTableName, PlotNo = "",PlotVal = "";
    TextView latvalue, longvalue, satelliteText, quality, speed,Form5;
    TextView Plot0,Plot1,Plot2,Plot3,Plot4,Plot5,Plot6,Plot7,Plot8,Plot9,Plot10;
    TextView Plot11,Plot12,Plot13,Plot14,Plot15,Plot16,Plot17,Plot18,Plot19;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Satellite count from the latest accepted-state broadcast, shown by updateView.
     */
    public static int Satellites;
    private float Calcaccuracy;
    /**
     * The two values are the only states GPSStatus takes: searching during warm-up, then OK once
     * the warm-up count runs out.
     */
    public static final int GPS_SEARCHING = 3;    // GPS is searching
    public static final int GPS_OK = 5;    // GPS fix!
    private long FTime;
    private double GetSpeed;
    Button indicator;
    /**
     * ImageSavePath is set once by CreateUniqID and passed as "ImPath" to the Form3A, Form3B and
     * Form3C screens; LatDMS and LongDMS hold the text of the latest broadcast for display.
     */
    String ImageSavePath,LatDMS,LongDMS;
    /**
     * Latitude and Longitude hold the latest three-sample average, not the raw position, and stay
     * 0.0 until the first average is made. onSave stores these values, so a saved plot gets the
     * last average.
     */
    private double Latitude = 0.0, Longitude = 0.0;
    /**
     * Reference position for CheckLatLONG; 0.0 in either coordinate means no reference has been
     * taken yet.
     */
    double lat_old = 0.0, lon_old = 0.0;
    private long LastTime;
    /**
     * End_Accuracy receives the accuracy of each broadcast handled in the OK state; CheckLatLONG
     * does nothing while it is 20 or more.
     */
    private float End_Accuracy = 10, DistanceInProgress = 0;
    private float LastStepDistance_Accuracy = 10;
    /**
     * Warm-up counter: with 2, the first broadcast lowers it to 1, the second to 0, the third
     * switches GPSStatus to OK, and only the fourth broadcast reaches the filtering branch.
     */
    public int StabilizingSamples = 2;
    private int GPSStatus = GPS_SEARCHING;
    /**
     * Index 0 is PDOP, 1 is HDOP and 2 is VDOP, kept as text. "99.9" stands in until the NMEA
     * listener supplies a value, and it fails the 2.25 limit, so no sample is buffered before real
     * DOP values arrive.
     */
    String[] DOP = new String[3];
    /**
     * Buffers of accepted samples; the three lists grow together and are cleared after every third
     * accepted sample.
     */
    ArrayList<String> TLatitude = new ArrayList<>();
    ArrayList<String> TLongitude = new ArrayList<>();
    ArrayList<Double> TSpeed = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied before setContentView so the inflated layout and later getString
        // calls use the language stored in preferences.
        super.onCreate(savedInstanceState);
        setLocale();
        setContentView(R.layout.plt_details);
        // Placeholder DOP values keep the receiver's Float parsing working before any NMEA
        // sentence has arrived.
        DOP[0] = "99.9";
        DOP[1] = "99.9";
        DOP[2] = "99.9";
        db = new DatabaseHelper(this);
        mBottomNav =  findViewById(R.id.navigation);

        latvalue = (TextView) findViewById(R.id.pltLat);
        longvalue = (TextView) findViewById(R.id.pltLong);
        satelliteText = (TextView) findViewById(R.id.pltsetellite);
        quality = (TextView) findViewById(R.id.pltQuality);
        speed = (TextView) findViewById(R.id.pltAcc);
        Plot0 = (TextView) findViewById(R.id.plt0);
        Plot1 = (TextView) findViewById(R.id.plt1);
        Plot2 = (TextView) findViewById(R.id.plt2);
        Plot3 = (TextView) findViewById(R.id.plt3);
        Plot4 = (TextView) findViewById(R.id.plt4);
        Plot5 = (TextView) findViewById(R.id.plt5);
        Plot6 = (TextView) findViewById(R.id.plt6);
        Plot7 = (TextView) findViewById(R.id.plt7);
        Plot8 = (TextView) findViewById(R.id.plt8);
        Plot9 = (TextView) findViewById(R.id.plt9);
        Plot10 = (TextView) findViewById(R.id.plt10);
        Plot11 = (TextView) findViewById(R.id.plt11);
        Plot12 = (TextView) findViewById(R.id.plt12);
        Plot13 = (TextView) findViewById(R.id.plt13);
        Plot14 = (TextView) findViewById(R.id.plt14);
        Plot15 = (TextView) findViewById(R.id.plt15);
        Plot16 = (TextView) findViewById(R.id.plt16);
        Plot17 = (TextView) findViewById(R.id.plt17);
        Plot18 = (TextView) findViewById(R.id.plt18);
        Plot19 = (TextView) findViewById(R.id.plt19);
        Form5 = (TextView) findViewById(R.id.form5);
        indicator = (Button) findViewById(R.id.indicator);
        // The indicator blinks from the start and begins as "NotRecord"; only CheckLatLONG changes
        // its tag, and the save and Form5 actions read it.
        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkbutton);
        indicator.startAnimation(startAnimation);
        indicator.setTag("NotRecord");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The item's text chooses the species master table that the add dialog writes to;
        // SelectedTableName is read later by the dialog's Add button, so it must be set before
        // AddNewTree shows the dialog.
        mBottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.toString().equals("Tree")) {
                    SelectedTableName = "Tree_Master";
                    AddNewTree("Add Tree Species");
                }
                if (item.toString().equals("Shrub")) {
                    SelectedTableName = "Shrub_Master";
                    AddNewTree("Add Shrub Species");
                }
                if (item.toString().equals("Herb")) {
                    SelectedTableName = "Herb_Master";
                    AddNewTree("Add Herb Species");
                }
                if (item.toString().equals("Grass")) {
                    SelectedTableName = "Grass_Master";
                    AddNewTree("Add Grass Species");
                }
                if (item.toString().equals("Weed")) {
                    SelectedTableName = "Weed_Master";
                    AddNewTree("Add Weed Species");
                }
                return true;
            }
        });
        // Click listeners and the GPS check are set up before the Intent extras are read; the
        // listeners only read the transect keys when tapped.
        plotClick();
        Frm5Click();
        CheckGPS();

        //======Get values from Intent==========//
        Bundle extras = getIntent().getExtras();
        Season = extras.getString("Season");
        SIDD = extras.getString("SID");
        DIDD = extras.getString("DID");
        RIDD = extras.getString("RID");
        BIDD = extras.getString("BID");
        Transect = extras.getString("Transect");
        Replicate = "1";
        // The transect date is looked up with Replicate fixed at "1"; an empty result means no
        // matching transect was stored.
        String TransectDate=db.getTransectDate(Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate).toString();

        // Without a stored transect the screen returns to home with FLAG_ACTIVITY_CLEAR_TOP,
        // removing the activities above home from the back stack, and finishes.
        if (TransectDate.equals("")) {
            Toast.makeText(this, R.string.transectnotfound, Toast.LENGTH_LONG).show();

            Intent i = new Intent(this, home.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();

        } else {
            // The date text must have at least ten characters, because CreateUniqID takes
            // characters 6 to 9 as the year.
            CreateUniqID(TransectDate.toString());

        }
        // Plot backgrounds are restored from the database so plots saved in earlier visits show
        // their state at once.
        OnLoadChangeColor();
    }

    //=========================================================================================================//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu's date item is retitled each time the menu is prepared, so it shows the current
        // day in dd-MM-yyyy form with English digits.
        String DateToStr = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        MenuItem DateTemp = menu.findItem(R.id.DateT);
        DateTemp.setTitle(DateToStr);
        return super.onPrepareOptionsMenu(menu);
    }

    //=========================================================================================================//
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item opens another screen and returns true; unknown items fall through to
        // the superclass.
        int id = item.getItemId();

        if (id == R.id.sos) {
            Intent i = new Intent(getApplicationContext(), sos_details.class);
            startActivity(i);
            return true;
        }

        if (id == R.id.action_About) {
            Intent i = new Intent(getApplicationContext(), about_us.class);
            startActivity(i);
            return true;
        }

        if (id == R.id.AboutApp) {
            Intent i = new Intent(getApplicationContext(), about_app.class);
            startActivity(i);
            return true;
        }

        if (id == R.id.UpdateDataBase) {
            Intent i = new Intent(getApplicationContext(), updateDatabase.class);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //=========================================================================================================//
    protected void onResume() {
        super.onResume();

        // The receiver is built only once per activity instance and reused on every resume, so its
        // captured state and the buffers survive pause and resume.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Two states: during warm-up only the raw position is shown, and after it
                    // every broadcast is parsed, filtered and possibly averaged.
                    if (GPSStatus == GPS_OK) {
                        // Each extra is read through String.valueOf and parsed, so a missing key
                        // becomes the text "null" and the parse throws NumberFormatException
                        // inside onReceive.
                        String mStringTimeLo = String.valueOf(intent.getExtras().get("TimeLo"));
                        FTime = Long.valueOf(mStringTimeLo);
                        Satellites = Integer.valueOf(String.valueOf(intent.getExtras().get("Sat")));
                        String StrAccuracy=String.valueOf(intent.getExtras().get("Accuracy"));
                        GetSpeed = Double.valueOf(String.valueOf(intent.getExtras().get("Speed")));
                        Calcaccuracy = Float.valueOf(StrAccuracy);
                        // The display text is made from the raw broadcast position, while Latitude
                        // and Longitude change only when an average completes.
                        List dms = ConvertedLatLong(Double.valueOf(String.valueOf(intent.getExtras().get("Latitude"))), Double.valueOf(String.valueOf(intent.getExtras().get("Longitude"))));

                        LatDMS = String.valueOf(dms.get(0));
                        LongDMS = String.valueOf(dms.get(1));
                        float accuracy = Float.valueOf(StrAccuracy);
                  /*Threshold 2.25*/
                        float pdop = Float.valueOf(DOP[0]);
                /*Threshold 2.25*/
                        float hdop = Float.valueOf(DOP[1]);

                        // A sample is buffered only when accuracy is under 20 and both PDOP and
                        // HDOP are under 2.25. Example: accuracy 8, PDOP 1.8, HDOP 1.1 is
                        // buffered; the same sample with PDOP still "99.9" is dropped. VDOP is not
                        // part of the test.
                        if ( accuracy<20 && pdop < 2.25 && hdop < 2.25) {
                            TLatitude.add(String.valueOf(intent.getExtras().get("Latitude")));
                            TLongitude.add(String.valueOf(intent.getExtras().get("Longitude")));
                            TSpeed.add(GetSpeed);
                            // average every three accepted samples
                            if (TLatitude.size() == 3 && TLongitude.size() == 3) {
                                // Example: latitudes 10.0, 10.3 and 10.6 sum to 30.9, so
                                // latAverage is 10.3; speeds 1.0, 2.0 and 3.0 give GetSpeed 2.0.
                                // Division is by the list size, which is 3 here.
                                double latTotal = 0, lonTotal = 0, speedTotal = 0, lonAverage, latAverage, speedAverage;
                                for (int i = 0; i < TLongitude.size(); i++) {
                                    latTotal = latTotal + Double.valueOf(TLatitude.get(i));
                                    lonTotal = lonTotal + Double.valueOf(TLongitude.get(i));
                                    speedTotal = speedTotal + TSpeed.get(i);
                                }
                                lonAverage = lonTotal / TLongitude.size();
                                latAverage = latTotal / TLatitude.size();
                                speedAverage = speedTotal / TLongitude.size();
                                Latitude = latAverage;
                                Longitude = lonAverage;
                                GetSpeed=speedAverage;
                                TLatitude.clear();
                                TLongitude.clear();
                                TSpeed.clear();
                            }
                        }


                        // Set from every broadcast in the OK state, accepted or not, so
                        // CheckLatLONG may run on an unchanged average with a new accuracy.
                        End_Accuracy = Float.valueOf(StrAccuracy);
                        updateView();
                    } else {
                        // Warm-up samples are counted down rather than filtered; the switch to OK
                        // happens on the broadcast that finds the counter already at zero.
                        if (StabilizingSamples == 0) {
                            GPSStatus = GPS_OK;
                        } else {
                            StabilizingSamples--;
                        }
                        // While searching, the raw position is shown in degrees, minutes and
                        // seconds, but nothing is buffered or stored.
                        List dms = ConvertedLatLong(Double.valueOf(String.valueOf(intent.getExtras().get("Latitude"))), Double.valueOf(String.valueOf(intent.getExtras().get("Longitude"))));
                        latvalue.setText(String.valueOf(dms.get(0)));
                        longvalue.setText(String.valueOf(dms.get(1)));
                    }
                }
            };
        }
        // Only broadcasts with the action "location_update" are received, and only between
        // onResume and onPause.
        registerReceiver(broadcastReceiver, new IntentFilter("location_update"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registered again by onResume.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * The view bound to pltAcc receives the accuracy value, not a speed. CheckLatLONG runs after
     * every OK-state broadcast to decide the indicator state.
     */
    private void updateView() {
        latvalue.setText(String.valueOf(LatDMS));
        longvalue.setText(String.valueOf(LongDMS));
        speed.setText(String.valueOf(Calcaccuracy));
        satelliteText.setText(Integer.toString(Satellites));
        CheckLatLONG();
    }
    //=========================================================================================================//
    private void AddNewTree(String TitleName) {
        // The dialog's fields start empty with hints; the Add button reads SelectedTableName as it
        // stands when pressed.
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        View addTree = layoutInflater.inflate(R.layout.text_entry, null);
        final EditText commonTree = (EditText) addTree.findViewById(R.id.CommanName);
        final EditText SName = (EditText) addTree.findViewById(R.id.Scientific);
        commonTree.setText("", TextView.BufferType.EDITABLE);
        SName.setText("", TextView.BufferType.EDITABLE);
        commonTree.setHint(R.string.commanName);
        SName.setHint(R.string.SciName);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setIcon(R.drawable.new_item)
                .setTitle(TitleName)
                .setView(addTree)
                .setPositiveButton("Add",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The same country code text is passed to both the duplicate check
                                // and the insert, so both work on the same subset of the master
                                // table.
                                final String CountryCode = "027";

                                // The lookup uses the typed text as it is, without trimming; trim
                                // applies only to the blank check below.
                                int count = db.CheckifSpeciesExist(CountryCode, commonTree.getText().toString(), SName.getText().toString(), SelectedTableName);

                                if (count == 0) {
                                    // Insertion needs no existing match and both names non-blank
                                    // after trimming; otherwise a toast explains which rule failed
                                    // and nothing is written.
                                    if (!commonTree.getText().toString().trim().equals("") && !SName.getText().toString().trim().equals("")) {
                                        db.InsertDataSpecies(CountryCode, commonTree.getText().toString(), SName.getText().toString(), SelectedTableName);
                                        Toast.makeText(getApplicationContext(), R.string.saveToast, Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(getApplicationContext(), R.string.NotEmpty, Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(getApplicationContext(), R.string.memberToast6, Toast.LENGTH_LONG).show();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.show();
    }
    // ============================Coding to set click on Plot ================================//
    private void plotClick() {

        // Each of the twenty plot views starts CountrycodeActivity with its own index 0 to 19 as
        // the request code, which onActivityResult turns back into PlotNo and PlotVal.
        Plot0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 0);
            }
        });

        Plot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 1);
            }
        });

        Plot2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 2);
            }
        });

        Plot3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 3);
            }
        });

        Plot4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 4);
            }
        });

        Plot5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 5);
            }
        });

        Plot6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 6);
            }
        });

        Plot7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 7);
            }
        });

        Plot8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 8);
            }
        });

        Plot9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 9);
            }
        });

        Plot10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 10);
            }
        });

        Plot11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 11);
            }
        });

        Plot12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 12);
            }
        });

        Plot13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 13);
            }
        });

        Plot14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 14);
            }
        });

        Plot15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 15);
            }
        });

        Plot16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 16);
            }
        });

        Plot17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 17);
            }
        });

        Plot18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 18);
            }
        });

        Plot19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(plt_details.this, CountrycodeActivity.class);
                startActivityForResult(i, 19);
            }
        });

    }

    /**
     * Form5 opens only while the indicator tag is "Record" and no Form5 record yet exists for this
     * transect under the plot argument "01".
     */
    private void Frm5Click() {
        Form5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(indicator.getTag().toString()=="Record") {

                    // The count comes back as text and is compared with "0"; any other text,
                    // including a larger count, shows the toast instead of opening the form.
                    String form5Count=db.CountAllForm("Form5",Season,SIDD, DIDD,RIDD,BIDD,Transect,Replicate,"01");

                    if(!form5Count.equals("0")){
                        Toast.makeText(plt_details.this, R.string.pltToast, Toast.LENGTH_LONG).show();

                    }
                    else {
                        // Form5 gets the transect keys under SIDD-style names but no Replicate or
                        // plot values.
                        Intent i = new Intent(plt_details.this, form5.class);
                        i.putExtra("Season", Season);
                        i.putExtra("SIDD", SIDD);
                        i.putExtra("DIDD", DIDD);
                        i.putExtra("RIDD", RIDD);
                        i.putExtra("BIDD", BIDD);
                        i.putExtra("Transect", Transect);
                        startActivity(i);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 0 to 19 come from the plot views; a result that is not RESULT_OK skips
        // this branch entirely.
        if (requestCode >= 0 && resultCode == RESULT_OK) {
            switch (requestCode) {
                // PlotVal is the plot index times 400 as text: Plot-0 is "0", Plot-7 is "2800",
                // Plot-19 is "7600". The stored label and value are used by every branch below.
                case 0:
                    PlotNo = "Plot-0";
                    PlotVal="0";
                    break;
                case 1:
                    PlotNo = "Plot-1";
                    PlotVal="400";
                    break;
                case 2:
                    PlotNo = "Plot-2";
                    PlotVal="800";
                    break;
                case 3:
                    PlotNo = "Plot-3";
                    PlotVal="1200";
                    break;
                case 4:
                    PlotNo = "Plot-4";
                    PlotVal="1600";
                    break;
                case 5:
                    PlotNo = "Plot-5";
                    PlotVal="2000";
                    break;
                case 6:
                    PlotNo = "Plot-6";
                    PlotVal="2400";
                    break;
                case 7:
                    PlotNo = "Plot-7";
                    PlotVal="2800";
                    break;
                case 8:
                    PlotNo = "Plot-8";
                    PlotVal="3200";
                    break;
                case 9:
                    PlotNo = "Plot-9";
                    PlotVal="3600";
                    break;
                case 10:
                    PlotNo = "Plot-10";
                    PlotVal="4000";
                    break;
                case 11:
                    PlotNo = "Plot-11";
                    PlotVal="4400";
                    break;
                case 12:
                    PlotNo = "Plot-12";
                    PlotVal="4800";
                    break;
                case 13:
                    PlotNo = "Plot-13";
                    PlotVal="5200";
                    break;
                case 14:
                    PlotNo = "Plot-14";
                    PlotVal="5600";
                    break;
                case 15:
                    PlotNo = "Plot-15";
                    PlotVal="6000";
                    break;
                case 16:
                    PlotNo = "Plot-16";
                    PlotVal="6400";
                    break;
                case 17:
                    PlotNo = "Plot-17";
                    PlotVal="6800";
                    break;
                case 18:
                    PlotNo = "Plot-18";
                    PlotVal="7200";
                    break;
                case 19:
                    PlotNo = "Plot-19";
                    PlotVal="7600";
                    break;
            }
            // The returned code picks the action: "0" stores the position, "1" to "4" open Form3A,
            // Form3B, Form3C and Form4.
            String code = data.getStringExtra(CountrycodeActivity.RESULT_FORMCODE);

            // Storing needs the "Record" tag; otherwise the user is asked to wait for coordinates.
            if (code.toString().equals("0")) {
                if(indicator.getTag().toString()=="Record") {
                    List<String> PltLat = db.getPltLatlong(Season, SIDD, DIDD, RIDD, BIDD, Transect, Replicate, PlotNo);

                    // Two or more entries mean latitude and longitude are already stored for this
                    // plot, so a second save is refused.
                    if (PltLat.size() >= 2) {
                        Toast.makeText(this, R.string.pltAlready, Toast.LENGTH_LONG).show();
                    } else {
                        onSave(PlotNo,PlotVal);
                    }
                }
                else{
                    Toast.makeText(this, R.string.WaitLatLong, Toast.LENGTH_SHORT).show();
                }
            } else if (code.toString().equals("1")) { /*Form3A*/

                // A form needs stored coordinates; fewer than two entries means the plot was not
                // saved yet.
                List<String> PltLat = db.getPltLatlong(Season, SIDD, DIDD, RIDD, BIDD, Transect, Replicate, PlotNo);
                if (PltLat.size() <= 1) {
                    Toast.makeText(this, R.string.plotMissing, Toast.LENGTH_LONG).show();
                } else {
                    Intent i = new Intent(this, frm3a.class);
                    i.putExtra("Season", Season);
                    i.putExtra("SIDD", SIDD);
                    i.putExtra("DIDD", DIDD);
                    i.putExtra("RIDD", RIDD);
                    i.putExtra("BIDD", BIDD);
                    i.putExtra("Transect", Transect);
                    i.putExtra("Replicate", Replicate);
                    i.putExtra("PlotNo", PlotNo);
                    i.putExtra("PlotValue", PlotVal);
                    // Entry 0 is taken as latitude and entry 1 as longitude, so the forms get the
                    // stored plot position, not the live one.
                    i.putExtra("Latitude", PltLat.get(0).toString());
                    i.putExtra("Longitude", PltLat.get(1).toString());
                    i.putExtra("ImPath", ImageSavePath);
                    // Forms are started with request code 15 so their return can recolour the plot
                    // held in PlotNo.
                    startActivityForResult(i,15);
                }

            } else if (code.toString().equals("2")) { /*Form3B*/
                List<String> PltLat = db.getPltLatlong(Season, SIDD, DIDD, RIDD, BIDD, Transect, Replicate, PlotNo);
                if (PltLat.size() <= 1)
                    Toast.makeText(this, R.string.plotMissing, Toast.LENGTH_LONG).show();
                else {
                    Intent i = new Intent(this, form3b.class);
                    i.putExtra("Season", Season);
                    i.putExtra("SIDD", SIDD);
                    i.putExtra("DIDD", DIDD);
                    i.putExtra("RIDD", RIDD);
                    i.putExtra("BIDD", BIDD);
                    i.putExtra("Transect", Transect);
                    i.putExtra("Replicate", Replicate);
                    i.putExtra("PlotNo", PlotNo);
                    i.putExtra("PlotValue", PlotVal);
                    i.putExtra("Latitude", PltLat.get(0).toString());
                    i.putExtra("Longitude", PltLat.get(1).toString());
                    i.putExtra("ImPath", ImageSavePath);
                    startActivityForResult(i,15);
                }

            } else if (code.toString().equals("3")) { /*Form3C*/
                List<String> PltLat = db.getPltLatlong(Season, SIDD, DIDD, RIDD, BIDD, Transect, Replicate, PlotNo);
                if (PltLat.size() <= 1)
                    Toast.makeText(this, R.string.plotMissing, Toast.LENGTH_LONG).show();
                else {
                    Intent i = new Intent(this, frm3c.class);
                    i.putExtra("Season", Season);
                    i.putExtra("SIDD", SIDD);
                    i.putExtra("DIDD", DIDD);
                    i.putExtra("RIDD", RIDD);
                    i.putExtra("BIDD", BIDD);
                    i.putExtra("Transect", Transect);
                    i.putExtra("Replicate", Replicate);
                    i.putExtra("PlotNo", PlotNo);
                    i.putExtra("PlotValue", PlotVal);
                    i.putExtra("Latitude", PltLat.get(0).toString());
                    i.putExtra("Longitude", PltLat.get(1).toString());
                    i.putExtra("ImPath", ImageSavePath);
                    startActivityForResult(i,15);
                }

            } else if (code.toString().equals("4")) {/*Form4*/
                List<String> PltLat = db.getPltLatlong(Season, SIDD, DIDD, RIDD, BIDD, Transect, Replicate, PlotNo);
                if (PltLat.size() <= 1)
                    Toast.makeText(this, R.string.plotMissing, Toast.LENGTH_LONG).show();
                else {
                    // Form4 gets the keys and coordinates but no PlotValue or ImPath, unlike the
                    // three Form3 screens.
                    Intent i = new Intent(this, frm4_test.class);
                    i.putExtra("Season", Season);
                    i.putExtra("SIDD", SIDD);
                    i.putExtra("DIDD", DIDD);
                    i.putExtra("RIDD", RIDD);
                    i.putExtra("BIDD", BIDD);
                    i.putExtra("Transect", Transect);
                    i.putExtra("Replicate", Replicate);
                    i.putExtra("PlotNo", PlotNo);
                    i.putExtra("Latitude", PltLat.get(0).toString());
                    i.putExtra("Longitude", PltLat.get(1).toString());
                    startActivityForResult(i,15);
                }
            }
        } else if(requestCode==15){
            ChangeColor(PlotNo);
        }

    }

    /**
     * The confirmation dialog stores the current averaged position only when the user taps Yes; No
     * closes it without writing.
     */
    private void onSave(final String Plotno,final String PlotVal) {
        super.onUserLeaveHint();
        new android.support.v7.app.AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.ConfirmationHeader)
                .setMessage(R.string.ConfirmationMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Save into DB
                        db.SavePlotDetails(Season, SIDD, DIDD, RIDD, BIDD, Transect, Replicate, Plotno,PlotVal, String.valueOf(Latitude), String.valueOf(Longitude));
                        Toast.makeText(plt_details.this, R.string.saveToast, Toast.LENGTH_LONG).show();
                        // Only the tapped plot turns half_filled; a label outside Plot-0 to
                        // Plot-19 changes no view.
                        switch (Plotno) {
                            case "Plot-0":
                                Plot0.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-1":
                                Plot1.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-2":
                                Plot2.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-3":
                                Plot3.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-4":
                                Plot4.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-5":
                                Plot5.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-6":
                                Plot6.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-7":
                                Plot7.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-8":
                                Plot8.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-9":
                                Plot9.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-10":
                                Plot10.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-11":
                                Plot11.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-12":
                                Plot12.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-13":
                                Plot13.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-14":
                                Plot14.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-15":
                                Plot15.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-16":
                                Plot16.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-17":
                                Plot17.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-18":
                                Plot18.setBackgroundResource(R.drawable.half_filled);
                                break;
                            case "Plot-19":
                                Plot19.setBackgroundResource(R.drawable.half_filled);
                                break;

                        }
                    }
                })
                .setNegativeButton("No", null)
                .show();

    }
    /**
     * Builds the image folder path for the transect and keeps it in ImageSavePath; no folder is
     * created here.
     */
    public void CreateUniqID(String Date){
        // Characters 6 to 9 of a dd-MM-yyyy text are the four-digit year; a shorter text throws
        // StringIndexOutOfBoundsException.
        String year=Date.substring(6,10);
        // Example: Season "W", SIDD "1", DIDD "2", RIDD "3", BIDD "4", Transect "5", Replicate "1"
        // and year yyyy give "Wyyyy_1234_51".
        String UniqID = Season + year + "_" + SIDD  + DIDD + RIDD + BIDD + "_" + Transect + Replicate;

        // The folder sits under the external storage directory, in a per-date subfolder named with
        // the full date text.
        File dir = new File(Environment.getExternalStorageDirectory(), "/Ecological/F02/P_"+Date+"/"+UniqID);
        ImageSavePath=String.valueOf(dir);

    }
    /**
     * A plot turns buttonsecond only when Form3A, Form3B, Form3C and Form4 each have at least one
     * record for it; otherwise its background is left as it was.
     */
    private void ChangeColor(String Plotno){
        // Each count is text parsed with Integer.valueOf, so a non-numeric result throws
        // NumberFormatException.
        if(Integer.valueOf(db.CountAllForm("Form3A",Season,SIDD, DIDD,RIDD,BIDD,Transect,Replicate,Plotno)) > 0
                && Integer.valueOf(db.CountAllForm("Form3B",Season,SIDD, DIDD,RIDD,BIDD,Transect,Replicate,Plotno)) > 0
                && Integer.valueOf(db.CountAllForm("Form3C",Season,SIDD, DIDD,RIDD,BIDD,Transect,Replicate,Plotno)) > 0
                && Integer.valueOf(db.CountAllForm("Form4",Season,SIDD, DIDD,RIDD,BIDD,Transect,Replicate,Plotno)) > 0) {
        switch (Plotno) {
            case "Plot-0":
                Plot0.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-1":
                Plot1.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-2":
                Plot2.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-3":
                Plot3.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-4":
                Plot4.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-5":
                Plot5.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-6":
                Plot6.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-7":
                Plot7.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-8":
                Plot8.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-9":
                Plot9.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-10":
                Plot10.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-11":
                Plot11.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-12":
                Plot12.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-13":
                Plot13.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-14":
                Plot14.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-15":
                Plot15.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-16":
                Plot16.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-17":
                Plot17.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-18":
                Plot18.setBackgroundResource(R.drawable.buttonsecond);
                break;
            case "Plot-19":
                Plot19.setBackgroundResource(R.drawable.buttonsecond);
                break;
        }
    }
    }
    /**
     * Each plot returned by getSavePlot is first marked half_filled and then checked for all four
     * forms.
     */
    private void OnLoadChangeColor(){
        List<String> PltList = db.getSavePlot(Season, SIDD, DIDD, RIDD, BIDD, Transect, Replicate);
        for(int i=0;i<PltList.size();i++){

       // Labels are trimmed so stored text with extra spaces still matches the switch cases.
       String PlotNo=PltList.get(i).toString().trim();

            switch (PlotNo) {
                case "Plot-0":
                    Plot0.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-1":
                    Plot1.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-2":
                    Plot2.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-3":
                    Plot3.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-4":
                    Plot4.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-5":
                    Plot5.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-6":
                    Plot6.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-7":
                    Plot7.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-8":
                    Plot8.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-9":
                    Plot9.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-10":
                    Plot10.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-11":
                    Plot11.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-12":
                    Plot12.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-13":
                    Plot13.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-14":
                    Plot14.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-15":
                    Plot15.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-16":
                    Plot16.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-17":
                    Plot17.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-18":
                    Plot18.setBackgroundResource(R.drawable.half_filled);
                    break;
                case "Plot-19":
                    Plot19.setBackgroundResource(R.drawable.half_filled);
                    break;
            }
            // Called after the half_filled step so a plot with all four forms ends up buttonsecond
            // rather than half_filled.
            ChangeColor(PltList.get(i).toString().trim());
        }
    }
    /**
     * Converts decimal degrees into degree, minute and second text, latitude first; the sign is
     * dropped by Math.abs, so the text carries no hemisphere.
     */
    private List<String> ConvertedLatLong(double latitude, double longitude) {
        List<String> location = new ArrayList<>();
        double absLatitude = Math.abs(latitude);
        double absLongitude = Math.abs(longitude);
        double latDegrees = (int) absLatitude;
        double latMinutesFull = (absLatitude - latDegrees) * 60.0;
        double latMinutes = (int) latMinutesFull;
        double logDegrees = (int) absLongitude;
        double logMinutesFull = (absLongitude - logDegrees) * 60.0;
        double logMinutes = (int) logMinutesFull;
        // The seconds are rounded to 1 decimal place by the format itself
        String latitudeDMS = String.format(Locale.ENGLISH, "%.0f%s %.0f' %.1f\"", Double.valueOf(latDegrees), getString(R.string.degreesymbol), Double.valueOf(latMinutes), Double.valueOf((latMinutesFull - latMinutes) * 60.0));
        String longitudeDMS = String.format(Locale.ENGLISH, "%.0f%s %.0f' %.1f\"", Double.valueOf(logDegrees), getString(R.string.degreesymbol), Double.valueOf(logMinutes), Double.valueOf((logMinutesFull - logMinutes) * 60.0));
        location.add(latitudeDMS);
        location.add(longitudeDMS);
        return location;
    }

    @Override
    public void onBackPressed() {
        // Back returns to the plot selection screen with FORMTYPE "PLOT", clearing the activities
        // above it, and finishes this one.
        Intent in = new Intent(this, plt_selection.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("FORMTYPE", "PLOT");
        startActivity(in);
        finish();

    }

    /**
     * Checks that location is on and attaches the NMEA listener that supplies the DOP values used
     * by the receiver's filter.
     */
    public void CheckGPS(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnabled;
        boolean isNetworkProviderEnabled;

        // Without fine location permission the method returns before adding the NMEA listener, so
        // DOP keeps its "99.9" placeholders and no sample passes the filter.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Provider checks that throw are treated as disabled, so the settings prompt can still
        // appear.
        try {
            isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            isGpsProviderEnabled = false;
            ex.printStackTrace();
        }

        try {
            isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
            isNetworkProviderEnabled = false;
        }
        // The prompt appears only when both providers are off; Ok opens the location settings, and
        // the listener below is added either way.
        if (!isGpsProviderEnabled && !isNetworkProviderEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(plt_details.this);
            builder.setMessage(getApplicationContext().getResources().getString(R.string.gpsenable));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        // The listener keeps the latest non-null values across sentences, so a sentence lacking
        // one DOP value leaves the previous value in place.
        locationManager.addNmeaListener(new OnNmeaMessageListener() {

            // field variables for relevant NMEA Strings
            protected String ageOfDgpsData;
            protected String dgpsId;
            protected String geoIdHeight;
            protected String latestHdop;
            protected String latestPdop;
            protected String latestVdop;
            protected int satellitesUsedInFix;

            @Override
            public void onNmeaMessage(String nmeaString, long timestamp) {
                try {
                    // Empty or null sentences are skipped before parsing.
                    if (Strings.isNullOrEmpty(nmeaString)) {
                        return;
                    }
                    // create a new NmeaSentence object for this nmeaString
                    NmeaSentence nmeaSentence = new NmeaSentence(nmeaString);

                    // check to see if it is a location sentence
                    if (nmeaSentence.isLocationSentence()) {

                        // update the latest PDOP, HDOP & VDOP if they are not null
                        if (nmeaSentence.getLatestPdop() != null)
                            latestPdop = nmeaSentence.getLatestPdop();
                        if (nmeaSentence.getLatestHdop() != null)
                            latestHdop = nmeaSentence.getLatestHdop();
                        if (nmeaSentence.getLatestVdop() != null)
                            latestVdop = nmeaSentence.getLatestVdop();

                        // update the geoid height if not null
                        if (nmeaSentence.getGeoIdHeight() != null)
                            geoIdHeight = nmeaSentence.getGeoIdHeight();

                        // update the age of the DGPS data if not null
                        if (nmeaSentence.getAgeOfDgpsData() != null)
                            ageOfDgpsData = nmeaSentence.getAgeOfDgpsData();

                        // update the id of the DGPS station if not null
                        if (nmeaSentence.getDgpsId() != null)
                            dgpsId = nmeaSentence.getDgpsId();
                        String data = "PDOP : " + latestPdop + " HDOP: : " + latestHdop + " VDOP : " + latestVdop;
                        // A fresh array is built from the latest values each time, with "99.9" for
                        // any value not yet seen, so the receiver's Float parsing has text in
                        // every slot.
                        DOP = new String[3];
                        if (latestPdop == null)
                            DOP[0] = "99.9";
                        else
                            DOP[0] = latestPdop;
                        if (latestHdop == null)
                            DOP[1] = "99.9";
                        else
                            DOP[1] = latestHdop;
                        if (latestVdop == null)
                            DOP[2] = "99.9";
                        else
                            DOP[2] = latestVdop;

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }
    /**
     * Sets the indicator from the current average: the first usable call only takes a reference,
     * and later calls set "Record" and move the reference forward. Nothing changes while
     * End_Accuracy is 20 or more, so the indicator keeps its last state.
     */
    private void CheckLatLONG() {
        if (End_Accuracy < 20) {
            //Make sure a previous position is already available.
            if (lat_old != 0.0 && lon_old != 0.0) {
                float Speed = 0;
                Location locationO = new Location("");
                locationO.setLatitude(lat_old);
                locationO.setLongitude(lon_old);

                Location locationN = new Location("");
                locationN.setLatitude(Latitude);
                locationN.setLongitude(Longitude);

                // Straight-line distance in metres between the reference and the current average,
                // by Location.distanceTo.
                DistanceInProgress = locationO.distanceTo(locationN); //in meters

                // Integer division by 1000 drops fractions, so samples under 1000 units apart give
                // 0 and Speed stays 0.
                long DeltaTime = (FTime - LastTime) / 1000; //time between samples
                if (DeltaTime > 0) {
                    // Multiplying by 18 and dividing by 5 turns metres per second into kilometres
                    // per hour: 50 m over 10 gives 5 m/s, then 18 km/h.
                    Speed = ((DistanceInProgress / DeltaTime) * 18) / 5;
                }
                float MinSpeed = 0;
                if (MinSpeed <= Speed) { /*If current speed is not below the min speed*/

                    // In the Record branch the current average becomes the new reference and
                    // LastTime moves forward, so the next distance is measured from here.
                    indicator.setBackgroundResource(R.drawable.buttonsecond);
                    indicator.setTag("Record");

                    lat_old = Latitude;
                    lon_old = Longitude;
                    LastStepDistance_Accuracy = End_Accuracy;
                    LastTime = FTime;

                } else {
                    indicator.setBackgroundResource(R.drawable.roundbutton);
                    indicator.setTag("NotRecord");
                }


            } else {
                // Until Latitude and Longitude are non-zero, this branch keeps storing 0.0 and the
                // indicator stays NotRecord; at least one call after the first average is needed
                // before "Record" can be set.
                lat_old = Latitude;
                lon_old = Longitude;
                LastStepDistance_Accuracy = End_Accuracy;
                LastTime = FTime;
                indicator.setBackgroundResource(R.drawable.roundbutton);
                indicator.setTag("NotRecord");
            }

        }
    }
    /**
     * The language comes from the "counts" key of the "Slang" preferences, defaulting to "en" when
     * empty. It becomes the default Locale and is applied to the base context's resources.
     */
    private void setLocale() {
        SharedPreferences slang=getSharedPreferences("Slang",MODE_PRIVATE);
        String language=slang.getString("counts","");
        if(language.equals("")){
            language="en";
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

}
