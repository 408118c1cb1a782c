/*
 * Collects up to ten tree species with a count for each, for one plot that is identified by nine
 * values passed in the launching intent. onCreate fills all ten spinners from one shared adapter
 * of species names for SID and wires their listeners. It then asks DatabaseHelper whether a record
 * already exists; on code "1" it switches to update mode and preloads the stored species and
 * counts. Each spinner listener turns the chosen common name into a scientific name held in a
 * SelectedTreeN field, and those fields, not the spinner text, are what the save checks test and
 * what InsertData writes. Save rejects gaps, missing or non-positive counts and repeated species,
 * then hands one flat row plus the Insert or Update mode to FRM3A_Tree.
 */
package soltavio.app.wii.soltavio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class frm3a_tree_dropdown extends Activity {
    /**
     * Plot key values copied from the intent extras in onCreate; the nine that are read go first
     * in every saved row and are passed to both GetQueryType and GetForm3ATreeUpdate.
     */
    String Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo, PLOT;
    Button cancelButton, TreeSaveButton;
    /**
     * Ten species slots, all backed by the same ActionADP, whose position 0 is the prompt string
     * that marks a slot as empty.
     */
    Spinner TreeSpecie1, TreeSpecie2, TreeSpecie3, TreeSpecie4, TreeSpecie5, TreeSpecie6, TreeSpecie7, TreeSpecie8,
            TreeSpecie9, TreeSpecie10;
    /**
     * Count fields, paired by number with the species spinners; their trimmed text is saved as
     * typed once the save checks pass.
     */
    EditText TreeNumber1, TreeNumber2, TreeNumber3, TreeNumber4, TreeNumber5, TreeNumber6, TreeNumber7, TreeNumber8,
            TreeNumber9, TreeNumber10;
    DatabaseHelper db;
    /**
     * Shared by all ten spinners; LoadForUpdate also uses its getPosition to turn a stored common
     * name back into a spinner index.
     */
    ArrayAdapter<String> ActionADP;
    /**
     * First holds the raw code from GetQueryType, then "Insert" for "0" or "Update" for "1", and
     * is passed unchanged to FRM3A_Tree; any other code is kept as it came.
     */
    String QueryType;
    /**
     * Scientific name chosen in each slot, or "" when the slot shows the prompt or nothing is
     * selected; slot N of this set maps to spinner N and count field N.
     */
    String SelectedTree1 = "", SelectedTree2 = "", SelectedTree3 = "", SelectedTree4 = "", SelectedTree5 = "",
            SelectedTree6 = "", SelectedTree7 = "", SelectedTree8 = "", SelectedTree9 = "", SelectedTree10 = "";
    String UID = "";
    /**
     * Stored record for update mode: indexes 0 to 9 hold scientific names and 10 to 19 hold
     * counts; it stays empty in insert mode.
     */
    List<String> DataforUpdate = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout and every later R.string lookup use the saved
        // language.
        setLocale();
        // A window feature has to be requested before setContentView, so this call must stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.form3a_tree_dropdown);
        // A touch outside the window does not finish the activity, leaving Cancel and Save as the
        // ways out.
        this.setFinishOnTouchOutside(false);
        db = new DatabaseHelper(this);
        TreeSpecie1 = findViewById(R.id.spinner1);
        TreeSpecie2 = findViewById(R.id.spinner2);
        TreeSpecie3 = findViewById(R.id.spinner3);
        TreeSpecie4 = findViewById(R.id.spinner4);
        TreeSpecie5 = findViewById(R.id.spinner5);
        TreeSpecie6 = findViewById(R.id.spinner6);
        TreeSpecie7 = findViewById(R.id.spinner7);
        TreeSpecie8 = findViewById(R.id.spinner8);
        TreeSpecie9 = findViewById(R.id.spinner9);
        TreeSpecie10 = findViewById(R.id.spinner10);

        TreeNumber1 = findViewById(R.id.Tnumber1);
        TreeNumber2 = findViewById(R.id.Tnumber2);
        TreeNumber3 = findViewById(R.id.Tnumber3);
        TreeNumber4 = findViewById(R.id.Tnumber4);
        TreeNumber5 = findViewById(R.id.Tnumber5);
        TreeNumber6 = findViewById(R.id.Tnumber6);
        TreeNumber7 = findViewById(R.id.Tnumber7);
        TreeNumber8 = findViewById(R.id.Tnumber8);
        TreeNumber9 = findViewById(R.id.Tnumber9);
        TreeNumber10 = findViewById(R.id.Tnumber10);

        cancelButton = findViewById(R.id.treecancel);
        TreeSaveButton = findViewById(R.id.treesave);
        // The launcher must supply the extras bundle with these nine keys; a key that is absent
        // leaves its field null, and InsertData calls toString on each of them.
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

        // Order matters: LoadForUpdate, reached through the switch below, needs ActionADP already
        // built to look up spinner positions, and the listeners must exist before selections are
        // set.
        TreeSpecieLoad();
        TreeListener();
        OnButtonClick();
        // All nine key values identify the plot; the returned code decides whether saving inserts
        // a new record or updates the one found.
        QueryType = db.GetQueryType(Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo);
        switch (QueryType) {
            case "0":
                QueryType = "Insert";
                break;
            case "1":
                QueryType = "Update";
                // Only in update mode is the stored record read; it is pushed into the controls
                // right after.
                DataforUpdate = db.GetForm3ATreeUpdate(Season, TYear, SID, DID, RID, BID, Transect, Replicate, PlotNo);
                LoadForUpdate();
                break;
        }
    }

    // Loading spinners with species names
    private void TreeSpecieLoad() {
        // Builds one list whose first entry is the localized prompt and whose following entries
        // are the species names in the order getSpecies returns them. Any exception is printed and
        // swallowed, which leaves ActionADP null and the spinners without items.
        try {
            List<Patrol_MemberDetails> Species;
            List<String> StringSpecie;
            // Species come from the "Tree_Master" table for the current SID, so each site sees its
            // own list.
            Species = db.getSpecies("Tree_Master", SID);
            StringSpecie = new ArrayList<String>();
            // The prompt text sits at position 0; every listener and save check detects an empty
            // slot by comparing the shown item with this same string.
            StringSpecie.add(getApplicationContext().getResources().getString(R.string.selSpe));
            for (Patrol_MemberDetails cn : Species) {
                StringSpecie.add(cn.getSelecetedSpecies().toString());
            }
            // One adapter instance serves all ten spinners, so every slot offers the same choices
            // and the same position means the same species in each.
            ActionADP = new ArrayAdapter<String>(frm3a_tree_dropdown.this, android.R.layout.select_dialog_item,
                    StringSpecie);
            ActionADP.setDropDownViewResource(android.R.layout.select_dialog_item);
            TreeSpecie1.setAdapter(ActionADP);
            TreeSpecie2.setAdapter(ActionADP);
            TreeSpecie3.setAdapter(ActionADP);
            TreeSpecie4.setAdapter(ActionADP);
            TreeSpecie5.setAdapter(ActionADP);
            TreeSpecie6.setAdapter(ActionADP);
            TreeSpecie7.setAdapter(ActionADP);
            TreeSpecie8.setAdapter(ActionADP);
            TreeSpecie9.setAdapter(ActionADP);
            TreeSpecie10.setAdapter(ActionADP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches one listener per spinner; each maps the shown common name to a scientific name
     * through db.getScientificName and stores it, or stores "" for the prompt and for no
     * selection. Only slot 1 also calls EnableControls.
     */
    private void TreeListener() {

        TreeSpecie1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The shown text is compared with the prompt string rather than testing position
                // 0, so the check follows whatever text the adapter holds.
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    // Example: picking a name in slot 1 stores getScientificName(name,
                    // "Tree_Master") in SelectedTree1; if that value is "No_Species",
                    // EnableControls then locks slots 2 to 10.
                    SelectedTree1 = db.getScientificName(parent.getItemAtPosition(position).toString(),
                            "Tree_Master");
                    // Runs on every real choice in slot 1, so switching from "No_Species" to
                    // another species re-enables the other slots.
                    EnableControls();
                } else {
                    // Returning slot 1 to the prompt empties its value but does not call
                    // EnableControls, so the enabled state of the other controls stays as it was.
                    SelectedTree1 = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTree1 = "";
            }
        });
        // Slots 2 to 10 follow the same pattern as slot 1 but never touch the other controls.
        TreeSpecie2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    SelectedTree2 = db.getScientificName(parent.getItemAtPosition(position).toString(),
                            "Tree_Master");
                } else {
                    SelectedTree2 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTree2 = "";
            }
        });
        TreeSpecie3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    SelectedTree3 = db.getScientificName(parent.getItemAtPosition(position).toString(),
                            "Tree_Master");
                } else {
                    SelectedTree3 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTree3 = "";
            }
        });
        TreeSpecie4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    SelectedTree4 = db.getScientificName(parent.getItemAtPosition(position).toString(),
                            "Tree_Master");
                } else {
                    SelectedTree4 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTree4 = "";
            }
        });
        TreeSpecie5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    SelectedTree5 = db.getScientificName(parent.getItemAtPosition(position).toString(),
                            "Tree_Master");
                } else {
                    SelectedTree5 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTree5 = "";
            }
        });
        TreeSpecie6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    SelectedTree6 = db.getScientificName(parent.getItemAtPosition(position).toString(),
                            "Tree_Master");
                } else {
                    SelectedTree6 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTree6 = "";
            }
        });
        TreeSpecie7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    SelectedTree7 = db.getScientificName(parent.getItemAtPosition(position).toString(),
                            "Tree_Master");
                } else {
                    SelectedTree7 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTree7 = "";
            }
        });
        TreeSpecie8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    // Values in these later slots are checked only at save time, against their own
                    // count and the slot before them.
                    SelectedTree8 = db.getScientificName(parent.getItemAtPosition(position).toString(),
                            "Tree_Master");
                } else {
                    SelectedTree8 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTree8 = "";
            }
        });
        TreeSpecie9.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    SelectedTree9 = db.getScientificName(parent.getItemAtPosition(position).toString(),
                            "Tree_Master");
                } else {
                    SelectedTree9 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTree9 = "";
            }
        });
        TreeSpecie10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    // Slot 10 is the last one; at save it is the first slot checked, and it needs
                    // slot 9 filled.
                    SelectedTree10 = db.getScientificName(parent.getItemAtPosition(position).toString(),
                            "Tree_Master");
                } else {
                    SelectedTree10 = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedTree10 = "";
            }
        });
    }

    /**
     * Cancel closes without writing; Save runs every check in turn, and the first one that fails
     * shows a toast and returns before InsertData is called.
     */
    private void OnButtonClick() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Nothing entered in the form is written when Cancel is used.
                finish(); // closing form
            }
        });
        TreeSaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The first tree must be selected and counted; each later selected tree needs a count and
                // the tree before it
                if (!TreeSpecie1.getSelectedItem().toString().equals(getApplicationContext().getResources()
                        .getString(R.string.selSpe))) {
                    // Slot 1 shows a species but holds no value, so saving stops with the plain
                    // selTree message.
                    if (SelectedTree1 == "") {
                        Toast.makeText(frm3a_tree_dropdown.this, R.string.selTree, Toast.LENGTH_LONG).show();
                        return;
                    } else if (!SelectedTree1.equals("No_Species") && (TreeNumber1.getText().toString().trim().equals("")
                            || countOf(TreeNumber1) <= 0)) {
                        // Reached when slot 1 is not "No_Species" and its count is blank or not
                        // positive; "No_Species" is exempt because EnableControls sets every count
                        // to "0" in that case. Example: count "0" gives countOf 0, and the message
                        // ends in " 1".
                        String message = getApplicationContext().getResources().getString(R.string.speciesnumber) + " 1";
                        Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // Slots are checked from 10 down to 2; each filled slot needs a positive
                        // count and a filled slot before it. Example: slot 4 set with count 5
                        // while slot 3 shows the prompt makes SelectedTree3 "", so the selTree3
                        // message is shown.
                        if (!TreeSpecie10.getSelectedItem().toString().equals(getApplicationContext().getResources()
                                .getString(R.string.selSpe))) {
                            // A slot whose spinner shows a species while its value is empty skips
                            // these checks and is saved empty. EnableControls puts the spinners of
                            // the slots it clears back on the prompt, so that does not arise there.
                            if (SelectedTree10 != "") {
                                if (TreeNumber10.getText().toString().trim().equals("")
                                        || countOf(TreeNumber10) <= 0) {
                                    String message = getApplicationContext().getResources()
                                            .getString(R.string.speciesnumber) + " 10";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                } else if (SelectedTree9 == "") {
                                    String message = getApplicationContext().getResources().getString(R.string.selTree)
                                            + " 9";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        } else {
                            // A spinner on the prompt forces its value to "", so a slot the user
                            // put back on the prompt is saved empty.
                            SelectedTree10 = "";
                        }
                        if (!TreeSpecie9.getSelectedItem().toString().equals(getApplicationContext().getResources()
                                .getString(R.string.selSpe))) {
                            // The same check as slot 10: a positive count, then slot 8 must hold a
                            // value.
                            if (SelectedTree9 != "") {
                                if (TreeNumber9.getText().toString().trim().equals("")
                                        || countOf(TreeNumber9) <= 0) {
                                    String message = getApplicationContext().getResources()
                                            .getString(R.string.speciesnumber) + " 9";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                } else if (SelectedTree8 == "") {
                                    String message = getApplicationContext().getResources().getString(R.string.selTree)
                                            + " 8";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        } else {
                            SelectedTree9 = "";
                        }
                        if (!TreeSpecie8.getSelectedItem().toString().equals(getApplicationContext().getResources()
                                .getString(R.string.selSpe))) {
                            if (SelectedTree8 != "") {
                                if (TreeNumber8.getText().toString().trim().equals("")
                                        || countOf(TreeNumber8) <= 0) {
                                    String message = getApplicationContext().getResources()
                                            .getString(R.string.speciesnumber) + " 8";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                } else if (SelectedTree7 == "") {
                                    String message = getApplicationContext().getResources().getString(R.string.selTree)
                                            + " 7";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        } else {
                            SelectedTree8 = "";
                        }
                        if (!TreeSpecie7.getSelectedItem().toString().equals(getApplicationContext().getResources()
                                .getString(R.string.selSpe))) {
                            if (SelectedTree7 != "") {
                                if (TreeNumber7.getText().toString().trim().equals("")
                                        || countOf(TreeNumber7) <= 0) {
                                    String message = getApplicationContext().getResources()
                                            .getString(R.string.speciesnumber) + " 7";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                } else if (SelectedTree6 == "") {
                                    String message = getApplicationContext().getResources().getString(R.string.selTree)
                                            + " 6";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        } else {
                            SelectedTree7 = "";
                        }
                        if (!TreeSpecie6.getSelectedItem().toString().equals(getApplicationContext().getResources()
                                .getString(R.string.selSpe))) {
                            if (SelectedTree6 != "") {
                                if (TreeNumber6.getText().toString().trim().equals("")
                                        || countOf(TreeNumber6) <= 0) {
                                    String message = getApplicationContext().getResources()
                                            .getString(R.string.speciesnumber) + " 6";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                } else if (SelectedTree5 == "") {
                                    String message = getApplicationContext().getResources().getString(R.string.selTree)
                                            + " 5";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        } else {
                            SelectedTree6 = "";
                        }
                        if (!TreeSpecie5.getSelectedItem().toString().equals(getApplicationContext().getResources()
                                .getString(R.string.selSpe))) {
                            if (SelectedTree5 != "") {
                                if (TreeNumber5.getText().toString().trim().equals("")
                                        || countOf(TreeNumber5) <= 0) {
                                    String message = getApplicationContext().getResources()
                                            .getString(R.string.speciesnumber) + " 5";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                } else if (SelectedTree4 == "") {
                                    String message = getApplicationContext().getResources().getString(R.string.selTree)
                                            + " 4";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        } else {
                            SelectedTree5 = "";
                        }
                        if (!TreeSpecie4.getSelectedItem().toString().equals(getApplicationContext().getResources()
                                .getString(R.string.selSpe))) {
                            if (SelectedTree4 != "") {
                                if (TreeNumber4.getText().toString().trim().equals("")
                                        || countOf(TreeNumber4) <= 0) {
                                    String message = getApplicationContext().getResources()
                                            .getString(R.string.speciesnumber) + " 4";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                } else if (SelectedTree3 == "") {
                                    // Slots 4 and 3 use their own message strings instead of
                                    // appending the slot number to selTree.
                                    Toast.makeText(frm3a_tree_dropdown.this, R.string.selTree3, Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                }
                            }
                        } else {
                            SelectedTree4 = "";
                        }
                        if (!TreeSpecie3.getSelectedItem().toString().equals(getApplicationContext().getResources()
                                .getString(R.string.selSpe))) {
                            if (SelectedTree3 != "") {
                                if (TreeNumber3.getText().toString().trim().equals("")
                                        || countOf(TreeNumber3) <= 0) {
                                    String message = getApplicationContext().getResources()
                                            .getString(R.string.speciesnumber) + " 3";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                } else if (SelectedTree2 == "") {
                                    Toast.makeText(frm3a_tree_dropdown.this, R.string.selTree2, Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                }
                            }
                        } else {
                            SelectedTree3 = "";
                        }
                        if (!TreeSpecie2.getSelectedItem().toString().equals(getApplicationContext().getResources()
                                .getString(R.string.selSpe))) {
                            // Slot 2 needs only a count here; its predecessor, slot 1, was already
                            // required above.
                            if (SelectedTree2 != "") {
                                if (TreeNumber2.getText().toString().trim().equals("")
                                        || countOf(TreeNumber2) <= 0) {
                                    String message = getApplicationContext().getResources()
                                            .getString(R.string.speciesnumber) + " 2";
                                    Toast.makeText(frm3a_tree_dropdown.this, message, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        } else {
                            SelectedTree2 = "";
                        }
                        // check repetition of trees
                        int DupTreeCount = 0;
                        // Empty values are left out, so several empty slots do not count as
                        // repeats of one another.
                        final List<String> trees = new ArrayList<String>();
                        if (SelectedTree1 != "") {
                            trees.add(SelectedTree1.toString());
                        }
                        if (SelectedTree2 != "") {
                            trees.add(SelectedTree2.toString());
                        }
                        if (SelectedTree3 != "") {
                            trees.add(SelectedTree3.toString());
                        }
                        if (SelectedTree4 != "") {
                            trees.add(SelectedTree4.toString());
                        }
                        if (SelectedTree5 != "") {
                            trees.add(SelectedTree5.toString());
                        }
                        if (SelectedTree6 != "") {
                            trees.add(SelectedTree6.toString());
                        }
                        if (SelectedTree7 != "") {
                            trees.add(SelectedTree7.toString());
                        }
                        if (SelectedTree8 != "") {
                            trees.add(SelectedTree8.toString());
                        }
                        if (SelectedTree9 != "") {
                            trees.add(SelectedTree9.toString());
                        }
                        if (SelectedTree10 != "") {
                            trees.add(SelectedTree10.toString());
                        }
                        Set<String> allElements = new HashSet<String>();
                        for (String elem : trees) {
                            // HashSet.add returns false when the value is already present.
                            // Example: slots 1 and 3 both map to the same scientific name, so the
                            // count becomes 1 and saving is refused; two common names sharing one
                            // scientific name also count as a repeat.
                            if (!allElements.add(elem)) {
                                DupTreeCount = DupTreeCount + 1;
                            }
                        }
                        if (DupTreeCount > 0) {
                            Toast.makeText(frm3a_tree_dropdown.this, R.string.TreeRepetition, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                } else {
                    // Slot 1 on the prompt refuses the save even when later slots are filled,
                    // since every save needs a first species or "No_Species".
                    SelectedTree1 = "";
                    Toast.makeText(frm3a_tree_dropdown.this, R.string.selTree, Toast.LENGTH_LONG).show();
                    return;
                }

                // Reached only when every check above has passed.
                InsertData();
            }
        });
    }

    /**
     * The whole number in a count field, or 0 when it holds none that an int can take (a count
     * typed too long), so the save checks treat it as a missing count.
     */
    private int countOf(EditText field) {
        // Trims and parses the text. Examples: " 12 " gives 12, "-3" gives -3, which callers
        // refuse through their check for a value of zero or below, while "12.5", letters or ""
        // throw and give 0.
        try {
            return Integer.valueOf(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //    Inserting data

    private void InsertData() {
        // Builds a fixed 29-entry row: indexes 0 to 8 hold the plot keys, 9 to 18 the ten
        // scientific names and 19 to 28 the ten trimmed count texts. Empty slots add "" for the
        // name, and their count text is added as it stands.
        final List<String> row = new ArrayList<String>();
        row.add(Season.toString());
        row.add(TYear.toString());
        row.add(SID.toString());
        row.add(DID.toString());
        row.add(RID.toString());
        row.add(BID.toString());
        row.add(Transect.toString());
        row.add(Replicate.toString());
        row.add(PlotNo.toString());
        row.add(SelectedTree1.toString());
        row.add(SelectedTree2.toString());
        row.add(SelectedTree3.toString());
        row.add(SelectedTree4.toString());
        row.add(SelectedTree5.toString());
        row.add(SelectedTree6.toString());
        row.add(SelectedTree7.toString());
        row.add(SelectedTree8.toString());
        row.add(SelectedTree9.toString());
        row.add(SelectedTree10.toString());
        row.add(TreeNumber1.getText().toString().trim());
        row.add(TreeNumber2.getText().toString().trim());
        row.add(TreeNumber3.getText().toString().trim());
        row.add(TreeNumber4.getText().toString().trim());
        row.add(TreeNumber5.getText().toString().trim());
        row.add(TreeNumber6.getText().toString().trim());
        row.add(TreeNumber7.getText().toString().trim());
        row.add(TreeNumber8.getText().toString().trim());
        row.add(TreeNumber9.getText().toString().trim());
        row.add(TreeNumber10.getText().toString().trim());

        // A result of "0" is read as success: a short toast, then the activity closes. Any other
        // result keeps the form open with its entries, so the user can try again.
        if (db.FRM3A_Tree(row, QueryType).toString().equals("0")) {
            Toast.makeText(frm3a_tree_dropdown.this, R.string.SaveDetails, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(frm3a_tree_dropdown.this, R.string.notsave, Toast.LENGTH_SHORT).show();
        }
    }

    // load data for update
    private void LoadForUpdate() {
        // validation
        if (DataforUpdate.size() > 0) {
            // When the list is not empty it must hold at least 20 entries, or a get below throws.
            // Each stored scientific name is turned into a common name by getCommonName, then into
            // a spinner index by ActionADP.getPosition; empty names leave their slot on the
            // prompt.
            if (!DataforUpdate.get(0).toString().equals("")) {
                TreeSpecie1.setSelection(ActionADP
                        .getPosition(db.getCommonName(DataforUpdate.get(0).toString(), "Tree_Master", SID)));
                // The value is set directly, trimmed, rather than relying on the listener to
                // rebuild it from the shown name.
                SelectedTree1 = DataforUpdate.get(0).toString().trim();
                // Called right after slot 1 loads so a stored "No_Species" disables the other
                // slots; the counts set at the end then replace the "0" texts it wrote.
                EnableControls();
            }
            // Slots 2 to 10 load the same way, each from the next index of the stored list.
            if (!DataforUpdate.get(1).toString().equals("")) {
                TreeSpecie2.setSelection(ActionADP
                        .getPosition(db.getCommonName(DataforUpdate.get(1).toString(), "Tree_Master", SID)));
                SelectedTree2 = DataforUpdate.get(1).toString().trim();
            }
            if (!DataforUpdate.get(2).toString().equals("")) {
                TreeSpecie3.setSelection(ActionADP
                        .getPosition(db.getCommonName(DataforUpdate.get(2).toString(), "Tree_Master", SID)));
                SelectedTree3 = DataforUpdate.get(2).toString().trim();
            }
            if (!DataforUpdate.get(3).toString().equals("")) {
                TreeSpecie4.setSelection(ActionADP
                        .getPosition(db.getCommonName(DataforUpdate.get(3).toString(), "Tree_Master", SID)));
                SelectedTree4 = DataforUpdate.get(3).toString().trim();
            }
            if (!DataforUpdate.get(4).toString().equals("")) {
                TreeSpecie5.setSelection(ActionADP
                        .getPosition(db.getCommonName(DataforUpdate.get(4).toString(), "Tree_Master", SID)));
                SelectedTree5 = DataforUpdate.get(4).toString().trim();
            }
            if (!DataforUpdate.get(5).toString().equals("")) {
                TreeSpecie6.setSelection(ActionADP
                        .getPosition(db.getCommonName(DataforUpdate.get(5).toString(), "Tree_Master", SID)));
                SelectedTree6 = DataforUpdate.get(5).toString().trim();
            }
            if (!DataforUpdate.get(6).toString().equals("")) {
                TreeSpecie7.setSelection(ActionADP
                        .getPosition(db.getCommonName(DataforUpdate.get(6).toString(), "Tree_Master", SID)));
                SelectedTree7 = DataforUpdate.get(6).toString().trim();
            }
            if (!DataforUpdate.get(7).toString().equals("")) {
                TreeSpecie8.setSelection(ActionADP
                        .getPosition(db.getCommonName(DataforUpdate.get(7).toString(), "Tree_Master", SID)));
                SelectedTree8 = DataforUpdate.get(7).toString().trim();
            }
            if (!DataforUpdate.get(8).toString().equals("")) {
                TreeSpecie9.setSelection(ActionADP
                        .getPosition(db.getCommonName(DataforUpdate.get(8).toString(), "Tree_Master", SID)));
                SelectedTree9 = DataforUpdate.get(8).toString().trim();
            }
            if (!DataforUpdate.get(9).toString().equals("")) {
                TreeSpecie10.setSelection(ActionADP
                        .getPosition(db.getCommonName(DataforUpdate.get(9).toString(), "Tree_Master", SID)));
                SelectedTree10 = DataforUpdate.get(9).toString().trim();
            }
            // Stored counts at indexes 10 to 19 fill the count fields in slot order, including
            // those of empty slots.
            TreeNumber1.setText(DataforUpdate.get(10).toString());
            TreeNumber2.setText(DataforUpdate.get(11).toString());
            TreeNumber3.setText(DataforUpdate.get(12).toString());
            TreeNumber4.setText(DataforUpdate.get(13).toString());
            TreeNumber5.setText(DataforUpdate.get(14).toString());
            TreeNumber6.setText(DataforUpdate.get(15).toString());
            TreeNumber7.setText(DataforUpdate.get(16).toString());
            TreeNumber8.setText(DataforUpdate.get(17).toString());
            TreeNumber9.setText(DataforUpdate.get(18).toString());
            TreeNumber10.setText(DataforUpdate.get(19).toString());
        }
    }

    // if "No_Species" is chosen first, clear and disable the other controls, otherwise enable them
    private void EnableControls() {
        // Clearing slots 2-10 empties the stored values and puts their spinners, disabled, back on
        // the prompt.
        if (SelectedTree1.equals("No_Species")) {
            // Values of slots 2 to 10 are emptied here, so the save checks and InsertData see them
            // as empty even before the spinner callbacks run.
            SelectedTree2 = "";
            SelectedTree3 = "";
            SelectedTree4 = "";
            SelectedTree5 = "";
            SelectedTree6 = "";
            SelectedTree7 = "";
            SelectedTree8 = "";
            SelectedTree9 = "";
            SelectedTree10 = "";

            TreeSpecie2.setEnabled(false);
            TreeSpecie3.setEnabled(false);
            TreeSpecie4.setEnabled(false);
            TreeSpecie5.setEnabled(false);
            TreeSpecie6.setEnabled(false);
            TreeSpecie7.setEnabled(false);
            TreeSpecie8.setEnabled(false);
            TreeSpecie9.setEnabled(false);
            TreeSpecie10.setEnabled(false);
            // Position 0 is the prompt, which keeps each spinner's shown text in line with its
            // cleared value during the save checks.
            TreeSpecie2.setSelection(0);
            TreeSpecie3.setSelection(0);
            TreeSpecie4.setSelection(0);
            TreeSpecie5.setSelection(0);
            TreeSpecie6.setSelection(0);
            TreeSpecie7.setSelection(0);
            TreeSpecie8.setSelection(0);
            TreeSpecie9.setSelection(0);
            TreeSpecie10.setSelection(0);

            // The count for slot 1 is disabled too, because "No_Species" is saved without a real
            // count.
            TreeNumber1.setEnabled(false);
            TreeNumber2.setEnabled(false);
            TreeNumber3.setEnabled(false);
            TreeNumber4.setEnabled(false);
            TreeNumber5.setEnabled(false);
            TreeNumber6.setEnabled(false);
            TreeNumber7.setEnabled(false);
            TreeNumber8.setEnabled(false);
            TreeNumber9.setEnabled(false);
            TreeNumber10.setEnabled(false);

            // Every count becomes "0"; the slot 1 check exempts "No_Species", and the other slots
            // are empty, so no count check rejects these zeros.
            TreeNumber1.setText("0");
            TreeNumber2.setText("0");
            TreeNumber3.setText("0");
            TreeNumber4.setText("0");
            TreeNumber5.setText("0");
            TreeNumber6.setText("0");
            TreeNumber7.setText("0");
            TreeNumber8.setText("0");
            TreeNumber9.setText("0");
            TreeNumber10.setText("0");


        } else {
            // Enabling restores neither selections nor counts, so after leaving "No_Species" every
            // count still reads "0" and the positive-count check refuses it until the user edits
            // it.
            TreeSpecie2.setEnabled(true);
            TreeSpecie3.setEnabled(true);
            TreeSpecie4.setEnabled(true);
            TreeSpecie5.setEnabled(true);
            TreeSpecie6.setEnabled(true);
            TreeSpecie7.setEnabled(true);
            TreeSpecie8.setEnabled(true);
            TreeSpecie9.setEnabled(true);
            TreeSpecie10.setEnabled(true);

            TreeNumber1.setEnabled(true);
            TreeNumber2.setEnabled(true);
            TreeNumber3.setEnabled(true);
            TreeNumber4.setEnabled(true);
            TreeNumber5.setEnabled(true);
            TreeNumber6.setEnabled(true);
            TreeNumber7.setEnabled(true);
            TreeNumber8.setEnabled(true);
            TreeNumber9.setEnabled(true);
            TreeNumber10.setEnabled(true);

        }
    }

    // Include multilingual support
    private void setLocale() {
        // The language code is read from the "counts" key of the private "Slang" preferences; an
        // empty or missing value falls back to "en".
        SharedPreferences prefs = getSharedPreferences("Slang", Context.MODE_PRIVATE);
        String lang = prefs.getString("counts", "");

        if (lang.equals("")) {
            lang = "en";
        }
        Locale locale = new Locale(lang);

        // Changes the default locale for the whole process, not only for this activity.
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        // Updates the base context's resources, so later getString calls and the layout inflated
        // after this use the chosen language.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
