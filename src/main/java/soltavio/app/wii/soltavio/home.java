/*
 * Home screen activity: it binds ten buttons, requests runtime permissions, and restores the saved
 * language before the user picks a task. Seven buttons are gated on PermissionCount, which
 * onPermissionResult maintains. When it is 0, six of them call StartService so MyService runs,
 * then open their screen and finish this activity; the two continue buttons do so only when
 * DatabaseHelper.getGPXDetails returns a usable record. When the count is not 0, they show a toast
 * and start a new permission round from READ_CONTACTS. The backup button shows a progress dialog
 * while a worker thread steps doSomeTasks, which runs BakupDatabase at the 30 percent step. The
 * language is read from two preference files in loadLocale, and a stored "0" sends the user to the
 * language screen instead.
 */
package soltavio.app.wii.soltavio;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Locale;

import test.jinesh.easypermissionslib.EasyPermission;

//In this Activity navigate to few Activities like new patrol,continue patrol,re-registration,continue transect,plot details,form-5 details,clear old data,Back up data,change language activities.


public class home extends AppCompatActivity implements EasyPermission.OnPermissionResult {

    /**
     * Permission helper. requestPermission is given this activity, which implements its
     * OnPermissionResult callback, and onRequestPermissionsResult forwards the platform results to
     * it.
     */
    EasyPermission easyPermission;
    /**
     * Bound in onCreate. updateTexts reloads their labels after changeLang switches the resources
     * to a new locale.
     */
    Button strt, exit, Conti, backup, ContinueTransect, ChngLan, ReRegistration,PlotDetail,Form5Details,ClearOldData;
    ProgressDialog progress;
    /**
     * Tick counter shared by ProgressBar and doSomeTasks. It keeps its value between calls, so
     * each doSomeTasks call resumes counting where the previous one returned.
     */
    private long fileSize = 0;
    /**
     * Last percentage returned by doSomeTasks. The worker thread writes it, and the runnable
     * posted to progressBarHandler reads it to move the bar.
     */
    private int progressBarStatus = 0;
    DatabaseHelper db;
    /**
     * Dialog created anew for each backup run in ProgressBar and dismissed by the worker thread
     * after it reaches 100.
     */
    ProgressDialog progressBar;
    Locale myLocale;
    /**
     * Language code read by loadLanguage from the Slang preferences. It is used at the end of
     * onCreate to set the locale of this activity's resources.
     */
    String lang = "";
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it from
     * the backup thread run on the UI thread.
     */
    private Handler progressBarHandler = new Handler();
    /**
     * Counts the permission denials recorded in onPermissionResult. Every gated action requires it
     * to be 0. A blocked action asks again from READ_CONTACTS, which clears it, so only the
     * permissions denied again in that round block the actions afterwards.
     */
    int PermissionCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the home screen to portrait, so rotation does not recreate it while a backup
        // dialog is showing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.home);
        strt = (Button) findViewById(R.id.btnStart);
        exit = (Button) findViewById(R.id.btnExit);
        Conti = (Button) findViewById(R.id.btnContinue);
        backup = (Button) findViewById(R.id.btnBackup);
        ContinueTransect = (Button) findViewById(R.id.btnContiTransect);
        ChngLan = (Button) findViewById(R.id.btnchangeLang);
        ReRegistration = (Button) findViewById(R.id.btnReRegistration);
        PlotDetail = (Button)findViewById(R.id.btnPlot);
        Form5Details = (Button)findViewById(R.id.btnfrom5);
        ClearOldData = (Button)findViewById(R.id.btnClearOld);
        // Database access used by the two continue buttons to read the last saved trail or
        // transect record.
        db = new DatabaseHelper(this);

        easyPermission = new EasyPermission();                                                      // RUN TIME PERMISSION CLASS
        // Starts the permission round. Only the READ_CONTACTS result triggers requests for the
        // other ten permissions, whose denials are then counted.
        easyPermission.requestPermission(this, Manifest.permission.READ_CONTACTS);
        NewPatrolstart();
        ContinuePatrol();
        Registration();
        Backup();
        ContinueTransect();
        Exit();
        ChangeLanguageClick();
        PlotDetail();
        // loadLocale may start the language screen and call finish, but onCreate still runs to its
        // end, so the listeners are already set and the locale below is still applied.
        loadLocale();
        From5DetailsFunction();
        ClearOldFunction();

        // Applies lang, as left by loadLanguage, to this activity's resources once more, after the
        // texts were set through changeLang.
        myLocale = new Locale(lang);                                                      // LANGUAGE CHANGE
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration conf = getResources().getConfiguration();
        conf.setLocale(myLocale);
        getResources().updateConfiguration(conf, dm);
    }

    /**
     * Reloads every button label from string resources. The strings are only resolved again in the
     * new language after the configuration was updated, which is why changeLang calls this last.
     */
    private void updateTexts(){
        strt.setText(R.string.homeSF1);
        Conti.setText(R.string.homeCF1);
        ReRegistration.setText(R.string.homeSF2);
        backup.setText(R.string.HomeBackup);
        exit.setText(R.string.homeExit);
        ContinueTransect.setText(R.string.homeCF2);
        ChngLan.setText(R.string.HomeLang);
        PlotDetail.setText(R.string.HomeClearOld);
        Form5Details.setText(R.string.form5);
        ClearOldData.setText(R.string.clearold);
    }

    /**
     * commit writes the preference synchronously before returning, so a later loadLocale in a new
     * activity instance reads the new value.
     */
    private void saveLocale(String lang) {
        SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE).edit();
        editor.putString("Language", lang);
        editor.commit();
    }
    /**
     * Applies the CommonPrefs language first, then reads Slang into lang and applies that. Because
     * changeLang saves its argument, the Slang value ends up copied into CommonPrefs. Example:
     * Slang counts "0" makes loadLanguage open the language screen and finish, and changeLang("0")
     * still runs on the next line.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString("Language", "");
        changeLang(language);
        loadLanguage();
        changeLang(lang);
    }
    private void loadLanguage() {
        SharedPreferences spf = getSharedPreferences( "Slang",Activity.MODE_PRIVATE);
        // The current lang is passed as the default, so a missing counts key leaves lang
        // unchanged.
        lang   = spf.getString("counts", lang);
        // A stored "0" opens the language screen with LangStatus "0", while the language button
        // passes "1".
        if (lang.equals("0")) {
            Intent go = new Intent(this, language.class);
            go.putExtra("LangStatus", "0");
            go.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(go);
            finish();
        }
    }

    /**
     * Switches the locale of the process default and of the base context resources, stores the
     * code, and relabels the buttons.
     */
    public void changeLang(String lang) {
        // The empty string is the default loadLocale gets when CommonPrefs holds no Language. It
        // leaves the locale, the preferences and the labels untouched.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        // Saving here is what makes loadLocale's second call copy the Slang language into
        // CommonPrefs.
        saveLocale(lang);
        // Locale.setDefault changes the default for the whole process, not only this activity, so
        // later formatting and new screens follow it.
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        updateTexts();
    }
    private void NewPatrolstart() {
        strt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

           // Any denial counted in the last permission round blocks a new patrol until a new round
           // grants everything.
           if (PermissionCount == 0)
           {
               // PermissionCount is 0 here, so StartService only starts MyService, and only if
               // isServiceRunning finds no instance.
               StartService();
               Intent go = new Intent(home.this, trail_Details.class);
               go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               go.putExtra("FORMTYPE", "New");
               startActivity(go);
               // Finishing removes home from the back stack, so Back on trail_Details does not
               // return to this instance.
               finish();
           }
           else
           {
               Toast.makeText(home.this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
               // Asking for READ_CONTACTS again resets PermissionCount and re-requests every
               // counted permission, so a grant in this round unblocks the button.
               easyPermission.requestPermission(home.this, Manifest.permission.READ_CONTACTS);
           }
            }
        });
    }

    private void ContinuePatrol() {
        Conti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionCount == 0)
                {
                    StartService();
                    // The record is read by position. Index 0 is Distance, 1 Season, 2 to 5 SID,
                    // DID, RID and BID, 6 Trail, and 7 DDate, as mapped into the extras below.
                    List<String> list = db.getGPXDetails("Trail");

                    // An empty list means there is nothing to continue. The click then does
                    // nothing and shows no toast.
                    if (list.size() > 0) {
                        // A null Trail entry shows the notexitTrail message and keeps the user
                        // here.
                        if (list.get(6) != null) {
                            Intent go = new Intent(home.this, Map_option.class);
                            go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            go.putExtra("Season", list.get(1).toString());
                            go.putExtra("SID", list.get(2).toString().toString());
                            go.putExtra("DID", list.get(3).toString());
                            go.putExtra("RID", list.get(4).toString());
                            go.putExtra("BID", list.get(5).toString());
                            go.putExtra("Trail", list.get(6).toString());
                            go.putExtra("DDate", list.get(7).toString());
                            // TrailTyp Continue together with the stored Distance is passed to
                            // Map_option for a resumed record, unlike the new patrol path, which
                            // goes through trail_Details with FORMTYPE New.
                            go.putExtra("TrailTyp","Continue");
                            go.putExtra("Distance",list.get(0).toString());
                            startActivity(go);
                            finish();
                        }
                        else
                        {
                            Toast.makeText(home.this, R.string.notexitTrail, Toast.LENGTH_SHORT).show();
                            // This branch also restarts the permission round, which resets
                            // PermissionCount even though permissions were not the problem.
                            easyPermission.requestPermission(home.this, Manifest.permission.READ_CONTACTS);
                        }
                    }
                }
                else
                {
                    Toast.makeText(home.this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    easyPermission.requestPermission(home.this, Manifest.permission.READ_CONTACTS);
                }

            }
        });
    }
    /**
     * Same flow as ContinuePatrol for a Transect record. It checks index 8 instead of 6 and passes
     * Transect from index 8 and Replicate from index 9 in place of Trail.
     */
    private void ContinueTransect() {
        ContinueTransect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionCount == 0)
                {
                    StartService();
                    // The transect record must hold at least ten entries, because indices 8 and 9
                    // are read below.
                    List<String> list = db.getGPXDetails("Transect");
                    if (list.size() > 0) {
                        if (list.get(8) != null) {
                            Intent go = new Intent(home.this, Map_option.class);
                            go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            go.putExtra("Season", list.get(1).toString());
                            go.putExtra("SID", list.get(2).toString().toString());
                            go.putExtra("DID", list.get(3).toString());
                            go.putExtra("RID", list.get(4).toString());
                            go.putExtra("BID", list.get(5).toString());
                            go.putExtra("DDate", list.get(7).toString());
                            go.putExtra("TrailTyp", "Continue");
                            go.putExtra("Distance", list.get(0).toString());
                            go.putExtra("Transect", list.get(8).toString());
                            go.putExtra("Replicate", list.get(9).toString());

                            startActivity(go);
                            finish();
                        }
                        else
                        {
                            Toast.makeText(home.this, R.string.notexistTransect, Toast.LENGTH_SHORT).show();
                            easyPermission.requestPermission(home.this, Manifest.permission.READ_CONTACTS);
                        }
                    }
                }
                else
                {
                    Toast.makeText(home.this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    easyPermission.requestPermission(home.this, Manifest.permission.READ_CONTACTS);
                }


            }
        });
    }
    /**
     * Not gated on permissions. LangStatus "1" marks a change requested by the user, as opposed to
     * the "0" sent by loadLanguage.
     */
    private void ChangeLanguageClick() {
        ChngLan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go = new Intent(home.this, language.class);
                go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                go.putExtra("LangStatus", "1");
                startActivity(go);
                finish();
            }
        });
    }
    /**
     * Opens plt_selection with FORMTYPE PLOT. From5DetailsFunction opens the same screen with
     * FORM5, so that extra is all that separates the two buttons.
     */
    private void PlotDetail()  {
        PlotDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionCount == 0)
                {
                    StartService();
                    Intent in = new Intent(home.this, plt_selection.class);

                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("FORMTYPE", "PLOT");
                    startActivity(in);
                    finish();
                }
                else
                {
                    Toast.makeText(home.this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    easyPermission.requestPermission(home.this, Manifest.permission.READ_CONTACTS);
                }


            }
        });
    }
    private void From5DetailsFunction()  {
        Form5Details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionCount == 0)
                {
                    StartService();
                    Intent in = new Intent(home.this, plt_selection.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("FORMTYPE", "FORM5");
                    startActivity(in);
                    finish();
                }
                else
                {
                    Toast.makeText(home.this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    easyPermission.requestPermission(home.this, Manifest.permission.READ_CONTACTS);
                }

            }
        });
    }
    /**
     * Not gated on PermissionCount and does not start MyService, unlike the other navigation
     * buttons.
     */
    private void ClearOldFunction()  {
        ClearOldData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(home.this, clear_olddata.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();

            }
        });
    }
    /**
     * The backup work itself runs inside ProgressBar's worker thread, reached through doSomeTasks.
     */
    private void Backup() {
        backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionCount == 0)
                {
                    ProgressBar();
                }
                else
                {
                    Toast.makeText(home.this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    easyPermission.requestPermission(home.this, Manifest.permission.READ_CONTACTS);
                }
            }
        });
    }

    /**
     * Copies the Ecological folder tree (where the screens save photos) from external storage into
     * ECOLOGICAL_Back, then copies the database file. The media scanner is then asked to index the
     * backup folder so other apps and USB transfer can see it. When Ecological is missing, only a
     * toast is shown and the database is not exported. This runs on the backup thread, so each
     * toast is posted to the UI thread. An exception is printed and shown as a toast with its
     * text, as exportDatabse shows its own.
     */
    private void BakupDatabase() {
        try {
            // Created up front so that exportDatabse's canWrite check on the same path finds the
            // folder.
            File backupFolder = new File(Environment.getExternalStorageDirectory(), "/ECOLOGICAL_Back/");
            if (!backupFolder.exists()) {
                backupFolder.mkdirs();
            }
            File ecologicalFolder = new File(Environment.getExternalStorageDirectory(), "/Ecological/");
            if (!ecologicalFolder.exists()) {
                // Inside the lambda, this is the activity, so the toast uses its context on the UI
                // thread.
                runOnUiThread(() -> Toast.makeText(this, R.string.ToastNothingBackup, Toast.LENGTH_LONG).show());
            } else {
                // The contents of Ecological land directly in ECOLOGICAL_Back with the same
                // relative paths, and existing files of the same name are overwritten. Example:
                // Ecological/a/b.jpg becomes ECOLOGICAL_Back/a/b.jpg.
                copyDirectoryOneLocationToAnotherLocation(ecologicalFolder, backupFolder);
                exportDatabse("ECOLOGICAL_DATABASE.db");
            }
            // The scan runs even when nothing was copied, so the folder created above still
            // becomes visible.
            MediaScannerConnection.scanFile(this, new String[]{backupFolder.toString()}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show());
        }
    }

    /**
     * Recursive copy. A directory creates its target with mkdir and recurses into each child, and
     * a file is streamed in 1024 byte chunks. mkdir creates one level only, which works because
     * each parent target is created before its children.
     */
    public static void copyDirectoryOneLocationToAnotherLocation(File sourceLocation, File targetLocation) throws IOException {
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }
            String[] children = sourceLocation.list();
            for (int i = 0; i < sourceLocation.listFiles().length; i++) {
                copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
            }
        } else {
            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop. A partial last chunk is written
            // with its real length.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }
    /**
     * The source is the app's own database file, where DatabaseHelper keeps it (the data directory
     * of the app's user). The copy is always named ECOLOGICAL_DATABASE.db, whatever databaseName
     * is. The completion toast appears whenever the backup folder is writable, even if no database
     * file was found. Errors are shown as a toast with the exception text, posted to the UI thread
     * like the completion toast.
     */
    public void exportDatabse(String databaseName) {
        try {
            File backupFolder = new File(Environment.getExternalStorageDirectory(), "/ECOLOGICAL_Back/");
            if (backupFolder.canWrite()) {
                String backupDBPath = "/ECOLOGICAL_DATABASE.db";
                // getDatabasePath resolves the name inside the app's own database directory.
                File currentDB = getDatabasePath(databaseName);
                File backupDB = new File(backupFolder, backupDBPath);
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // Copies src.size() bytes starting at position 0, so the backup file holds the
                    // whole database as it was at that moment.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
                runOnUiThread(() -> Toast.makeText(this, R.string.ToastCompBackup, Toast.LENGTH_LONG).show());
            }
        } catch (Exception e) {
            runOnUiThread(() -> Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show());
        }
    }

    /**
     * Opens transect_F1 with no extras, gated and starting MyService like the other task buttons.
     */
    public void Registration() {
        ReRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PermissionCount == 0)
                {
                    StartService();
                    Intent go = new Intent(home.this, transect_F1.class);
                    go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(go);
                    finish();
                }
                else
                {
                    Toast.makeText(home.this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    easyPermission.requestPermission(home.this, Manifest.permission.READ_CONTACTS);
                }

            }
        });
    }

    public void Exit(){
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent serviceIntent = new Intent(getApplicationContext(), MyService.class);
                // Stops MyService before the process is ended, so the service does not outlive the
                // exit request.
                stopService(serviceIntent);
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
                System.exit(0);
            }
        });
    }

    /**
     * Runs the backup on a new thread behind a horizontal progress dialog from 0 to 100. Each loop
     * pass calls doSomeTasks, sleeps one second and posts the new value. Example: the passes
     * return 10, 20, then 30 after BakupDatabase has run, then 40 to 90, and the tenth returns
     * 100. That gives about ten seconds plus the copy time, then two more seconds before the
     * dialog closes.
     */
    public void ProgressBar() {
        progressBar = new ProgressDialog(home.this);
        // Kept up until the run ends, so Backup cannot start a second run beside this one.
        progressBar.setCancelable(false);
        progressBar.setMessage(getApplicationContext().getResources().getString(R.string.Backup)+"......");
        progressBar.setProgressStyle(progressBar.STYLE_HORIZONTAL);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
        // Resetting both values lets a later backup count from zero again and reach the 300000
        // tick that runs BakupDatabase.
        fileSize = 0;
        progressBarStatus = 0;
        new Thread(new Runnable() {
            public void run() {
                while (progressBarStatus < 100) {
                    progressBarStatus = doSomeTasks();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Dialog progress is set from the UI thread through the handler created on the
                    // main thread.
                    progressBarHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progressBarStatus);
                        }
                    });
                }
                if (progressBarStatus >= 100) {
                    try {
                        // Holds the full bar on screen for two seconds before closing the dialog.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progressBar.dismiss();
                }
            }
        }).start();
    }

    /**
     * Advances fileSize to the next multiple of 100000 and returns the matching percentage.
     * Example: from 200000 it counts to 300000, runs BakupDatabase and returns 30. From 900000 no
     * mark is left, so the loop ends at 1000001 and returns 100.
     */
    public int doSomeTasks() {

        while (fileSize <= 1000000) {
            fileSize++;
            if (fileSize == 100000) {
                return 10;
            } else if (fileSize == 200000) {
                return 20;
            } else if (fileSize == 300000) {
                // The backup runs synchronously on the calling worker thread, so the 30 percent
                // update waits until copying and exporting finish.
                BakupDatabase();
                return 30;
            } else if (fileSize == 400000) {
                return 40;
            } else if (fileSize == 500000) {
                return 50;
            } else if (fileSize == 600000) {
                return 60;
            } else if (fileSize == 700000) {
                return 70;
            } else if (fileSize == 800000) {
                return 80;
            } else if (fileSize == 900000) {
                return 90;
            }
        }
        return 100;
    }

    /**
     * Without forwarding, EasyPermission would never learn the outcome, and onPermissionResult
     * would not be called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        easyPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onPermissionResult(String permission, boolean result) {
        // A READ_CONTACTS result, granted or denied, clears PermissionCount and starts requests
        // for the remaining permissions, and its own denial is not counted. Each of the other
        // permissions adds one to PermissionCount when it is denied.
        switch (permission) {
            // ************************************  permission is result for READ_CONTACTS  **************************************************************
            case Manifest.permission.READ_CONTACTS:
                // The chain asks each counted permission again and counts it again if denied.
                PermissionCount = 0;
                // Both branches request the same ten permissions, so whether READ_CONTACTS itself
                // was granted has no effect beyond resetting the count.
                if (result) {
                    easyPermission.requestPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    easyPermission.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    easyPermission.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    easyPermission.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    easyPermission.requestPermission(this, Manifest.permission.VIBRATE);
                    easyPermission.requestPermission(this, Manifest.permission.ACCESS_WIFI_STATE);
                    easyPermission.requestPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
                    easyPermission.requestPermission(this, Manifest.permission.INTERNET);
                    easyPermission.requestPermission(this, Manifest.permission.CAMERA);
                    easyPermission.requestPermission(this, Manifest.permission.SEND_SMS);

                } else {
                    easyPermission.requestPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    easyPermission.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    easyPermission.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    easyPermission.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    easyPermission.requestPermission(this, Manifest.permission.VIBRATE);
                    easyPermission.requestPermission(this, Manifest.permission.ACCESS_WIFI_STATE);
                    easyPermission.requestPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
                    easyPermission.requestPermission(this, Manifest.permission.INTERNET);
                    easyPermission.requestPermission(this, Manifest.permission.CAMERA);
                    easyPermission.requestPermission(this, Manifest.permission.SEND_SMS);

                }
                break;
            // ************************************  permission is result for ACCESS_COARSE_LOCATION  **************************************************************
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                // Example: if only CAMERA and SEND_SMS are denied, PermissionCount ends at 2 and
                // all seven gated buttons show permissiondenite until a new round grants both.
                if (!result) {
                    Toast.makeText(this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    PermissionCount++;
                }
                break;

            // ************************************  permission is result for WRITE_EXTERNAL_STORAGE  **************************************************************
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                if (!result) {
                    Toast.makeText(this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    PermissionCount++;

                }
                break;

            // ************************************  permission is result for ACCESS_FINE_LOCATION  **************************************************************
            case Manifest.permission.ACCESS_FINE_LOCATION:
                if (!result) {
                    Toast.makeText(this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    PermissionCount++;
                }
                break;

            // ************************************  permission is result for READ_EXTERNAL_STORAGE  **************************************************************
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                if (!result) {
                    Toast.makeText(this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    PermissionCount++;

                }
                break;
            // ************************************  permission is result for VIBRATE  **************************************************************
            case Manifest.permission.VIBRATE:
                if (!result) {
                    Toast.makeText(this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    PermissionCount++;

                }
                break;
            // ************************************  permission is result for ACCESS_WIFI_STATE  **************************************************************
            case Manifest.permission.ACCESS_WIFI_STATE:
                if (!result) {
                    Toast.makeText(this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    PermissionCount++;

                }
                break;
            // ************************************  permission is result for ACCESS_NETWORK_STATE  **************************************************************
            case Manifest.permission.ACCESS_NETWORK_STATE:
                if (!result) {
                    Toast.makeText(this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    PermissionCount++;

                }
                break;
            // ************************************  permission is result for INTERNET  **************************************************************
            case Manifest.permission.INTERNET:
                if (!result) {
                    Toast.makeText(this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    PermissionCount++;

                }
                break;
            // ************************************  permission is result for CAMERA  **************************************************************
            case Manifest.permission.CAMERA:
                if (!result) {
                    Toast.makeText(this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    PermissionCount++;

                }
                break;
            // ************************************  permission is result for SEND_SMS  **************************************************************
            case Manifest.permission.SEND_SMS:
                if (!result) {
                    Toast.makeText(this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
                    PermissionCount++;

                }
                break;
        }
    }


    /**
     * Starts MyService only while no denial is counted and no instance is running; otherwise it
     * shows the denial toast and restarts the permission round.
     */
    private void StartService() {

        if(PermissionCount == 0)
        {
            if(PermissionCount == 0)
            {
                // Checking first avoids sending a running MyService another start command.
                if (!isServiceRunning()) {
                    startService(new Intent(getApplicationContext(), MyService.class));
                }
            }
        }
        else
        {
            Toast.makeText(home.this, R.string.permissiondenite, Toast.LENGTH_SHORT).show();
            easyPermission.requestPermission(home.this, Manifest.permission.READ_CONTACTS);
        }

    }

    /**
     * Scans the running services and matches MyService by its fully qualified class name. Moving
     * MyService to another package means changing the string below.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many running services are returned, so none is
        // skipped in the scan.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("soltavio.app.wii.soltavio.MyService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;

    }







}
