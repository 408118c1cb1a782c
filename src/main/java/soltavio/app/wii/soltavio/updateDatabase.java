/*
 * Lets the user pick a JSON file and replaces the Division, Range and Beat master tables with its
 * contents. onCreate sets the language, builds a single-file picker and wires the button to open
 * it. The picker's listener checks that the chosen path exists and ends in ".json" before starting
 * the background task. That task parses each section through JsonImport, deletes the old rows
 * matching the SID and DID of the section's first element, inserts the new rows through
 * DatabaseHelper and shows progress in the label. While it runs the window ignores touches, and
 * when it ends the activity shows the result and closes.
 */
package soltavio.app.wii.soltavio;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;
import java.util.List;
import java.util.Locale;

import soltavio.app.wii.soltavio.update_database_class.CustomDatatable;
import soltavio.app.wii.soltavio.update_database_class.JsonImport;

public class updateDatabase extends Activity {

    TextView lblMessage;
    LinearLayout linearLayout;
    DatabaseHelper db;
    Button button;
    /**
     * Picker settings, filled in onCreate before the dialog is built from them.
     */
    DialogProperties properties = new DialogProperties();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Strings fetched after this call, the layout's labels as well as the dialog title and
        // progress text, resolve in the chosen language.
        setLocale();
        setContentView(R.layout.update_database);
        // Picks one file at a time, starting at /mnt. No extension list is set, so any file can be
        // picked and the .json test is done in the listener.
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        properties.root = new File("/mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = null;
        final FilePickerDialog dialog = new FilePickerDialog(updateDatabase.this,properties);
        dialog.setTitle(getResources().getString(R.string.selecteFile));
        // The background task writes through db, so it must exist before the button can start an
        // import.
        db = new DatabaseHelper(this);
        linearLayout = (LinearLayout)findViewById(R.id.lrProgress);
        // Hidden until onPreExecute shows it, so the progress area appears only during an import.
        linearLayout.setVisibility(View.GONE);
        lblMessage = (TextView)findViewById(R.id.lblProgressUpdate);
        button = (Button)findViewById(R.id.DBbutton2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                // An empty selection starts nothing and leaves the activity open.
                if(files.length == 0){
                  return;
                }
                if(!new File(files[0]).exists()){
                    Toast.makeText(getApplicationContext(),R.string.wrongfile,Toast.LENGTH_LONG).show();
                }
                else{
                    // The suffix test is case-sensitive, so "data.JSON" gets the same toast as a
                    // missing file.
                    if(!files[0].endsWith(".json")){
                        Toast.makeText(getApplicationContext(),R.string.wrongfile,Toast.LENGTH_LONG).show();
                    }
                    else {
                        UpdateDatabase up = new UpdateDatabase();
                        // Only the first path is passed, which single mode makes the only one. A
                        // new task is built for each pick because an AsyncTask instance can be
                        // executed only once.
                        up.execute(files[0].toString(), null, null);
                    }
                }
            }
        });
    }

    /**
     * Applies the language code saved under "Slang"/"counts". A missing or empty value falls back
     * to "en".
     */
    private void setLocale() {
       String LocaleValue = getSharedPreferences("Slang",MODE_PRIVATE)
               .getString("counts","");
       if(LocaleValue.equals("")){
           LocaleValue = "en";
       }
        Locale locale = new Locale(LocaleValue);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
      getBaseContext().getResources().updateConfiguration(configuration,
              getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Runs the import off the UI thread: onPreExecute first, then doInBackground with the file
     * path, onProgressUpdate for each publishProgress, and onPostExecute with the result.
     */
    private class UpdateDatabase extends AsyncTask<String, String , String>{
        @Override
        protected String doInBackground(String... fileName) {
            List<CustomDatatable.CustomDatatableDivision> Division = JsonImport.GetDivision(fileName[0].toString());
            if(Division.size() > 0) {
                publishProgress(getResources().getString(R.string.updateDivision));
                // Old rows are removed only when the new section has rows, so a missing or empty
                // section leaves its table as it was.
                db.DeleteOldRecord("DIVISION_MASTER",JsonImport.DistinctStateId(fileName[0].toString(),"Division")); // Delete old record
                for (int i = 0; i < Division.size(); i++) {
                    // The percentage is taken before the row is written and truncated: with 4 rows
                    // it shows 0, 25, 50 and 75, never 100.
                    publishProgress(getResources().getString(R.string.updateDivision) + String.valueOf((int)((i / (float) Division.size()) * 100)) + "%");
                    db.UpdateDivision(Division.get(i));
                    // Cancelling leaves only this loop; each later section with rows still parses,
                    // runs its delete and writes one row before its own check stops it.
                    if(this.isCancelled()) {
                        break;
                    }
                }
            }

            // Each JsonImport call reads and parses the whole file again, so every section is read
            // twice, once for its rows and once for its ids.
            List<CustomDatatable.CustomDatatableRange> Range = JsonImport.GetRange(fileName[0].toString());
            if(Range.size() > 0) {
                publishProgress(getResources().getString(R.string.rangeUpdate));
                db.DeleteOldRecord("RANGE_MASTER",JsonImport.DistinctStateId(fileName[0].toString(),"Range")); // Delete old record
                for (int i = 0; i < Range.size(); i++) {
                    publishProgress(getResources().getString(R.string.rangeUpdate) + String.valueOf((int)((i / (float) Range.size()) * 100)) + "%");
                    db.UpdateRange(Range.get(i));
                    if(this.isCancelled()) {
                        break;
                    }
                }
            }

           List<CustomDatatable.CustomDatatableBeat> Beat = JsonImport.GetBeat(fileName[0].toString());
            if(Beat.size() > 0) {
                publishProgress(getResources().getString(R.string.beatUpdate));
                db.DeleteOldRecord("BEAT_MASTER",JsonImport.DistinctStateId(fileName[0].toString(),"Beat")); // Delete old record
                for (int i = 0; i < Beat.size(); i++) {
                    publishProgress(getResources().getString(R.string.beatUpdate)  + String.valueOf((int)((i / (float) Beat.size()) * 100)) + "%");
                    db.UpdateBeat(Beat.get(i));
                    if(this.isCancelled()) {
                        break;
                    }
                }
            }

            // Null once a section was imported; a file that gave none is refused in onPostExecute.
            return Division.size() + Range.size() + Beat.size() > 0 ? null : "";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Green marks work in progress; onPostExecute turns the label blue.
            lblMessage.setTextColor(Color.GREEN);
            lblMessage.setText(values[0]);
        }

        @Override
        protected void onPreExecute() {
            // Ignoring touches keeps a second pick from starting while the tables are rewritten;
            // onPostExecute clears the flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            linearLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String s) {
            // A null result means at least one section had rows and gives updateMessage; the empty
            // string means none did and gives wrongfile.
            lblMessage.setText(getResources().getString(s == null ? R.string.updateMessage : R.string.wrongfile));
            lblMessage.setTextColor(Color.BLUE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The toast uses the application context, so it stays visible after finish closes the
            // activity.
            Toast.makeText(getApplicationContext(),s == null ? R.string.updateMessage : R.string.wrongfile,Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
