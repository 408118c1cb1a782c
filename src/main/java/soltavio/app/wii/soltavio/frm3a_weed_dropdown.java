/*
 * Shows a dialog-style form with three weed species dropdowns and three count fields for one plot
 * record, keyed by nine values from the launching intent, then checks and saves them through
 * DatabaseHelper. onCreate fills all three spinners from one shared adapter, attaches listeners
 * that turn each chosen display name into a scientific name kept in SelectedWeed1 to
 * SelectedWeed3, and wires the buttons. The database then says whether the record is new
 * ("Insert") or existing ("Update"). For an update, the stored names and counts are loaded back
 * into the controls. Saving runs ordered checks in the click handler and sends fifteen strings to
 * FRM3A_Weed, closing the screen when it returns "0".
 */
package soltavio.app.wii.soltavio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class frm3a_weed_dropdown extends Activity {
    EditText WeedNumber1, WeedNumber2, WeedNumber3;
    Button cancelButton, SaveWeedDetails;
    Spinner WeedSpecie1, WeedSpecie2, WeedSpecie3;
    /**
     * The first nine are copied from the intent extras and together key the record. QueryType
     * first holds the database's answer, then is rewritten to "Insert" or "Update" for the save
     * call.
     */
    String Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo, QueryType;
    /**
     * One adapter is shared by all three spinners, so a getPosition lookup gives the same index
     * for any of them.
     */
    ArrayAdapter<String>ActionADP;
    DatabaseHelper db;
    /**
     * Scientific names of the chosen species, or "" when a spinner shows the prompt entry. The
     * save checks and InsertData read these fields, not the spinner text.
     */
    String SelectedWeed1 = "", SelectedWeed2 = "", SelectedWeed3 = "";
    /**
     * For an update it holds three names, then three counts, in the order LoadForUpdate reads them
     * by index.
     */
    List<String> DataforUpdate = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout's strings resolve in the stored language.
        setLocale();
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.form3a_weed_dropdown);
        // Touching outside the dialog does not close it; the screen closes through Cancel or a
        // successful save.
        setFinishOnTouchOutside(false);
        db = new DatabaseHelper(this);
        WeedSpecie1 = (Spinner) findViewById(R.id.spinner1);
        WeedSpecie2 = (Spinner) findViewById(R.id.spinner2);
        WeedSpecie3 = (Spinner) findViewById(R.id.spinner3);
        WeedNumber1 = (EditText) findViewById(R.id.Wnumber1);
        WeedNumber2 = (EditText) findViewById(R.id.Wnumber2);
        WeedNumber3 = (EditText) findViewById(R.id.Wnumber3);
        cancelButton = (Button) findViewById(R.id.weedcancel);
        SaveWeedDetails = (Button) findViewById(R.id.weedsave);
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw, so callers must supply all nine keys.
        Bundle extras = getIntent().getExtras();
        Season = extras.getString("Season");
        TYear = extras.getString("TYear");
        SID = extras.getString("SID");
        DID = extras.getString("DID");
        RID = extras.getString("RID");
        BID = extras.getString("BID");
        Transect = extras.getString("Transect");
        Replicate = extras.getString("Replicate");
        PlotNo = extras.getString("PlotNo");
        // The adapter must be in place before LoadForUpdate below calls getPosition and
        // setSelection on it.
        WeedSpecieLoad();
        WeedListener();
        OnButtonClick();
        QueryType = db.GetQueryType(Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo);
        // An answer other than "0" or "1" skips both branches and leaves QueryType as returned. A
        // null answer makes the string switch throw.
        switch (QueryType) {
            case "0":
                QueryType = "Insert";
                break;
            case "1":
                QueryType = "Update";
                DataforUpdate = db.GetForm3AWeedUpdate(Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo);
                LoadForUpdate();
                break;
        }
    }

    /**
     * Builds the list with the localized prompt at index 0, followed by the species names the
     * database returns for Weed_Master and SID. Any exception only prints its stack trace.
     */
    private void WeedSpecieLoad() {
        try {
            List<Patrol_MemberDetails> listItems = db.getSpecies("Weed_Master", SID);
            List<String> speciesitem = new ArrayList<String>();
            // This prompt at index 0 is what EnableControls resets spinners 2 and 3 to. The
            // listeners and the save handler compare against this text to mean "nothing chosen".
            speciesitem.add(getApplicationContext().getResources().getString(R.string.selSpe));
            for (Patrol_MemberDetails p : listItems) {
                speciesitem.add(p.getSelecetedSpecies().toString());
            }
            ActionADP = new ArrayAdapter<String>(this,
                    android.R.layout.select_dialog_item, speciesitem);
            ActionADP.setDropDownViewResource(android.R.layout.select_dialog_item);
            WeedSpecie1.setAdapter(ActionADP);
            WeedSpecie2.setAdapter(ActionADP);
            WeedSpecie3.setAdapter(ActionADP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each listener maps the chosen common name to a scientific name through getScientificName.
     * Only spinner 1 calls EnableControls, because its choice decides whether rows 2 and 3 can be
     * used.
     */
    public void WeedListener() {
        WeedSpecie1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe))) {
                    SelectedWeed1 = db.getScientificName(parent.getItemAtPosition(position).toString(), "Weed_Master");
                    // For example, an entry whose scientific name is "No_Species" disables rows 2
                    // and 3 and writes "0" into every count.
                    EnableControls();
                } else {
                    SelectedWeed1 = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedWeed1 = "";
            }
        });
        WeedSpecie2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe))) {
                    SelectedWeed2 = db.getScientificName(parent.getItemAtPosition(position).toString(), "Weed_Master");
                } else {
                    SelectedWeed2 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedWeed2 = "";
            }
        });
        WeedSpecie3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.selSpe))) {
                    SelectedWeed3 = db.getScientificName(parent.getItemAtPosition(position).toString(), "Weed_Master");
                } else {
                    SelectedWeed3 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedWeed3 = "";
            }
        });
    }

    private void OnButtonClick() {
        cancelButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        SaveWeedDetails.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Row 1 is required: the prompt, or a choice whose lookup gave "", stops the save
                // with a message naming row 1. A count is needed only when the species is not
                // "No_Species". countOf turns an unparsable entry into 0, which fails the "<= 0"
                // test, so "0", "-3" and "abc" are all refused.
                if (!WeedSpecie1.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe))) {
                    if (SelectedWeed1 == "") {
                        Toast.makeText(frm3a_weed_dropdown.this, getApplicationContext().getResources().getString(R.string.selWeed) + " " + "1", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (!SelectedWeed1.equals("No_Species")) {
                            if (WeedNumber1.getText().toString().trim().equals("") || countOf(WeedNumber1) <= 0) {
                                Toast.makeText(frm3a_weed_dropdown.this, getApplicationContext().getResources().getString(R.string.speciesnumber) + " " + "1", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                } else {
                    SelectedWeed1 = "";
                    Toast.makeText(frm3a_weed_dropdown.this, getApplicationContext().getResources().getString(R.string.selWeed) + " " + "1", Toast.LENGTH_LONG).show();
                    return;
                }
                // Row 2 is optional. The prompt clears SelectedWeed2; a real choice needs a count
                // above 0.
                if (!WeedSpecie2.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe))) {
                    if (SelectedWeed2 != "") {
                        if (WeedNumber2.getText().toString().trim().equals("") || countOf(WeedNumber2) <= 0) {
                            Toast.makeText(frm3a_weed_dropdown.this, getApplicationContext().getResources().getString(R.string.speciesnumber) + " " + "2", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                } else {
                    SelectedWeed2 = "";
                }
                // Row 3 may be filled only when row 2 is. Choosing row 3 with row 2 empty reports
                // row 2 as missing.
                if (!WeedSpecie3.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.selSpe))) {
                    if (SelectedWeed3 != "") {
                        if (SelectedWeed2 == "") {
                            Toast.makeText(frm3a_weed_dropdown.this, getApplicationContext().getResources().getString(R.string.selWeed) + " " + "2", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            if (WeedNumber3.getText().toString().trim().equals("") || countOf(WeedNumber3) <= 0) {
                                Toast.makeText(frm3a_weed_dropdown.this, getApplicationContext().getResources().getString(R.string.speciesnumber) + " " + "3", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                } else {
                    SelectedWeed3 = "";
                }
                // The duplicate checks compare scientific names. For example, the same species in
                // rows 1 and 3 is refused even when row 2 is empty.
                if (SelectedWeed3 != "" && (SelectedWeed3.toString().equals(SelectedWeed2.toString()) || SelectedWeed3.toString().equals(SelectedWeed1.toString()))) {
                    Toast.makeText(frm3a_weed_dropdown.this, R.string.WeedRepetition, Toast.LENGTH_LONG).show();
                    return;
                }
                if (SelectedWeed2 != "" && SelectedWeed2.toString().equals(SelectedWeed1.toString())) {
                    Toast.makeText(frm3a_weed_dropdown.this, R.string.WeedRepetition, Toast.LENGTH_LONG).show();
                    return;
                }
                // Empty fields count as 0, and slots not written keep Java's default 0, so the
                // total is the sum of the typed counts. For example, 40 + 35 + 30 = 105 is
                // refused, while 40 + 35 + 25 = 100 passes.
                int[] numbers = new int[4];
                if (!WeedNumber1.getText().toString().trim().equals("")) {
                    numbers[0] = countOf(WeedNumber1);
                } else {
                    numbers[0] = 0;
                }

                if (!WeedNumber2.getText().toString().trim().equals("")) {
                    numbers[1] = countOf(WeedNumber2);
                } else {
                    numbers[1] = 0;
                }
                if (!WeedNumber3.getText().toString().trim().equals("")) {
                    numbers[2] = countOf(WeedNumber3);
                } else {
                    numbers[3] = 0;
                }

                int total = 0;
                for (int i = 0; i < numbers.length; i++) {
                    total = total + numbers[i];
                }
                // The 100 limit is skipped when row 1 equals the no_specie string resource.
                if (!SelectedWeed1.equals(getApplicationContext().getResources().getString(R.string.no_specie))) {
                    if (total > 100) {
                        Toast.makeText(frm3a_weed_dropdown.this, R.string.toastshrub100, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                InsertData();
            }
        });
    }

    /**
     * The whole number in a count field, or 0 when it holds none that an int can take (a count
     * typed too long), so the save checks treat it as a missing count.
     */
    private int countOf(EditText field) {
        try {
            // Trimming lets " 12 " parse as 12.
            return Integer.valueOf(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * Builds the record as nine key values, three scientific names and three trimmed count texts,
     * in that order. The counts are passed as typed text, not as the values countOf parsed.
     */
    private void InsertData() {
        List<String> DataforCommit = new ArrayList<String>();
        DataforCommit.add(Season.toString());
        DataforCommit.add(TYear.toString());
        DataforCommit.add(SID.toString());
        DataforCommit.add(DID.toString());
        DataforCommit.add(RID.toString());
        DataforCommit.add(BID.toString());
        DataforCommit.add(Transect.toString());
        DataforCommit.add(Replicate.toString());
        DataforCommit.add(PlotNo.toString());
        DataforCommit.add(SelectedWeed1.toString());
        DataforCommit.add(SelectedWeed2.toString());
        DataforCommit.add(SelectedWeed3.toString());
        DataforCommit.add(WeedNumber1.getText().toString().trim());
        DataforCommit.add(WeedNumber2.getText().toString().trim());
        DataforCommit.add(WeedNumber3.getText().toString().trim());
        String result = db.FRM3A_Weed(DataforCommit, QueryType);
        // A result of "0" means the write succeeded, so the form closes. Any other result keeps
        // the form open with the entries intact, so the user can retry.
        if (result.toString().equals("0")) {
            Toast.makeText(this, R.string.SaveDetails, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.notsave, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reads six entries by index, so a non-empty list must hold at least six. Each non-empty
     * stored name is turned back into its common name to find its position in the shared adapter.
     */
    private void LoadForUpdate() {
        if (DataforUpdate.size() > 0) {
            if (!DataforUpdate.get(0).toString().equals("")) {
                WeedSpecie1.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(0).toString(), "Weed_Master", SID)));
                SelectedWeed1 = DataforUpdate.get(0).toString().trim();
                // Runs after SelectedWeed1 is restored, so the enabled state of the rows matches
                // the stored species.
                EnableControls();
            }

            if (!DataforUpdate.get(1).toString().equals("")) {
                WeedSpecie2.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(1).toString(), "Weed_Master", SID)));
                SelectedWeed2 = DataforUpdate.get(1).toString().trim();
            }

            if (!DataforUpdate.get(2).toString().equals("")) {
                WeedSpecie3.setSelection(ActionADP.getPosition(db.getCommonName(DataforUpdate.get(2).toString(), "Weed_Master", SID)));
                SelectedWeed3 = DataforUpdate.get(2).toString().trim();
            }
            // Counts are restored as stored text, without parsing.
            WeedNumber1.setText(DataforUpdate.get(3).toString());
            WeedNumber2.setText(DataforUpdate.get(4).toString());
            WeedNumber3.setText(DataforUpdate.get(5).toString());
        }
    }
    /**
     * Locks or unlocks the rows from SelectedWeed1. For "No_Species" it clears rows 2 and 3,
     * returns their spinners to the prompt at index 0, disables all count fields and writes "0"
     * into each, so the save reads zero counts. Any other species enables every control but leaves
     * their values as they were.
     */
    private void EnableControls() {
        if (SelectedWeed1.equals("No_Species")) {
            SelectedWeed2 = "";
            SelectedWeed3 = "";
            WeedSpecie2.setEnabled(false);
            WeedSpecie3.setEnabled(false);
            WeedSpecie2.setSelection(0);
            WeedSpecie3.setSelection(0);
            WeedNumber1.setEnabled(false);
            WeedNumber2.setEnabled(false);
            WeedNumber3.setEnabled(false);
            WeedNumber1.setText("0");
            WeedNumber2.setText("0");
            WeedNumber3.setText("0");
        } else {
            WeedSpecie2.setEnabled(true);
            WeedSpecie3.setEnabled(true);
            WeedNumber1.setEnabled(true);
            WeedNumber2.setEnabled(true);
            WeedNumber3.setEnabled(true);
        }
    }
    /**
     * Reads the language code stored under "counts" in the "Slang" preferences, uses "en" when it
     * is empty, and applies it to the default locale and this activity's resources.
     */
    private void setLocale() {
        SharedPreferences prefs = getSharedPreferences("Slang",
                Context.MODE_PRIVATE);
        String lang = prefs.getString("counts", "");
        if (lang.equals("")) {
            lang = "en";
        }

        Locale locale = new Locale(lang);
        // Locale.setDefault changes the default for the whole process, not only for this screen.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
