/*
 * Collects one plot record for Form4: up to ten species slots, each a spinner paired with a count
 * box, plus one Yes/No answer, for the survey keys passed in the starting Intent. onCreate applies
 * the saved language, binds the views, fills every spinner from the database and attaches
 * listeners. It then asks the database whether a row already exists for these keys, choosing
 * between inserting a new row and editing the existing one; in the edit case it pre-fills the
 * widgets. The Save button runs a fixed chain of checks, each of which returns early with a Toast,
 * and only when all pass does InsertData build a 33-entry list and hand it to
 * DatabaseHelper.FRM4_Save together with the chosen query type. Species picks are shown by the
 * spinner's display name but stored through a database lookup, so the spinner text and the
 * SelectedAnimal fields are kept side by side.
 */
package soltavio.app.wii.soltavio;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Activity screen whose state lives in instance fields shared between the onCreate setup, the
 * widget listeners and the save path, so every listener reads whatever value the last user action
 * left in those fields.
 */
public class frm4_test extends AppCompatActivity {

    /**
     * Single helper created in onCreate and used for the species list, the name lookups, the
     * existence count, loading an existing row and the final save.
     */
    DatabaseHelper db;
    /**
     * Survey keys copied from the Intent extras; the first eight, plus PlotNo, identify the row
     * for both the count query and GetForm4Update, and Latitude and Longitud are only written out
     * on save.
     */
    String SIDD, DIDD, RIDD, BIDD, Transect, Season,Replicate, Latitude, Longitud;
    /**
     * Ten species slots, numbered 1 to 10 in the order of the spinner2 to spinner11 ids bound in
     * onCreate.
     */
    Spinner Specie1,Specie2,Specie3,Specie4,Specie5,Specie6,Specie7,Specie8,Specie9,Specie10;
    /**
     * One adapter object shared by all ten spinners, so they all offer the same list; each spinner
     * still keeps its own selected position.
     */
    ArrayAdapter<String> ActionADP;
    /**
     * Count box for each species slot, filled from the number picker dialog or from a loaded row;
     * its text is saved exactly as it stands.
     */
    EditText PCount1,PCount2,PCount3,PCount4,PCount5,PCount6,PCount7,PCount8,PCount9,PCount10;
    /**
     * Value actually saved for each slot: the result of getAnimalEngName for the chosen display
     * name, or "" when the prompt entry or nothing is selected.
     */
    String SelectedAnimal1="",SelectedAnimal2="",SelectedAnimal3="",SelectedAnimal4="",SelectedAnimal5="",SelectedAnimal6="",
            SelectedAnimal7="",SelectedAnimal8="",SelectedAnimal9="",SelectedAnimal10="";
    Button SaveDetails,cancelButton;
    RadioGroup GroupYN;
    /**
     * Holds the raw count returned by CountAllForm, then is replaced by "Insert" for "0" or
     * "Update" for "1"; any other count string is left as is and passed to FRM4_Save unchanged.
     */
    String QueryType;
    String PlotNo="";
    /**
     * "Yes" or "No" once a radio button is chosen; the empty starting value is what makes Save
     * refuse with form4Toast.
     */
    String Question1YN="";

    /**
     * Row read back for editing, laid out as stored names at indexes 0 to 9, counts at 10 to 19
     * and the Yes/No answer at 20; LoadForUpdate reads all 21 indexes.
     */
    List<String> DataforUpdate= new ArrayList<>();
    /**
     * Last value confirmed in the number picker, kept as text; shared by every slot's dialog and
     * overwritten on each close.
     */
    String NumperPickerValue="0";

    /**
     * Setup order matters: the language must be set before the layout is inflated, the adapter
     * must exist before LoadForUpdate looks up positions in it, and the listeners are attached
     * before any row is loaded into the widgets.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout and the SelSpecies prompt are read with the
        // language stored in preferences.
        setLocale();
        setContentView(R.layout.form4_test);
        // Keeps the screen open on a touch outside its window, so the entry can only be left
        // through Save or Cancel.
        setFinishOnTouchOutside(false);
        db = new DatabaseHelper(this);

        Specie1 =(Spinner)findViewById(R.id.spinner2);
        Specie2 =(Spinner)findViewById(R.id.spinner3);
        Specie3 =(Spinner)findViewById(R.id.spinner4);
        Specie4 =(Spinner)findViewById(R.id.spinner5);
        Specie5 =(Spinner)findViewById(R.id.spinner6);
        Specie6 =(Spinner)findViewById(R.id.spinner7);
        Specie7 =(Spinner)findViewById(R.id.spinner8);
        Specie8 =(Spinner)findViewById(R.id.spinner9);
        Specie9 =(Spinner)findViewById(R.id.spinner10);
        Specie10 =(Spinner)findViewById(R.id.spinner11);

        PCount1 =(EditText) findViewById(R.id.Tnumber2);
        PCount2 =(EditText) findViewById(R.id.Tnumber3);
        PCount3 =(EditText) findViewById(R.id.Tnumber4);
        PCount4 =(EditText) findViewById(R.id.Tnumber5);
        PCount5 =(EditText) findViewById(R.id.Tnumber6);
        PCount6 =(EditText) findViewById(R.id.Tnumber7);
        PCount7 =(EditText) findViewById(R.id.Tnumber8);
        PCount8 =(EditText) findViewById(R.id.Tnumber9);
        PCount9 =(EditText) findViewById(R.id.Tnumber10);
        PCount10 =(EditText) findViewById(R.id.Tnumber11);
        cancelButton =(Button) findViewById(R.id.treecancel);
        SaveDetails =(Button)findViewById(R.id.treesave);

        GroupYN=(RadioGroup) findViewById(R.id.frm4groupYN);

        // All ten keys are read by name; a missing key leaves its field null, which is then passed
        // on to the database calls and into the saved list.
        Bundle extras = this.getIntent().getExtras();
        Season = extras.getString("Season");
        SIDD = extras.getString("SIDD");
        DIDD = extras.getString("DIDD");
        RIDD = extras.getString("RIDD");
        BIDD = extras.getString("BIDD");
        Transect = extras.getString("Transect");
        Replicate = extras.getString("Replicate");
        PlotNo = extras.getString("PlotNo");
        Latitude = extras.getString("Latitude");
        Longitud = extras.getString("Longitude");

        // SpecieLoad fills ActionADP, which both the listeners and LoadForUpdate depend on, so it
        // has to run first.
        SpecieLoad();
        OnSpeciesClick();
        OnEditTextClick();
        OnButtonClick();
        Q1RadioGroup();

        // Counts existing Form4 rows for exactly these nine keys; the returned text decides
        // between a new row and editing the existing one.
        QueryType = db.CountAllForm("Form4",Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,PlotNo);

        // Only the two counts "0" and "1" are mapped; for "0" the widgets keep their empty
        // starting state.
        switch (QueryType){
            case "0":
                QueryType = "Insert";
                break;
            case "1":
                QueryType = "Update";
                // The existing row is fetched before LoadForUpdate, which indexes straight into
                // this list without checking its size.
                DataforUpdate=db.GetForm4Update(Season,SIDD,DIDD,RIDD,BIDD,Transect,Replicate,PlotNo);
                LoadForUpdate();
                break;
        }

    }

    /**
     * Builds the choices for all ten spinners: the translated SelSpecies prompt at position 0,
     * followed by one display string per record returned by getallSpeciesTransect for the current
     * SIDD and the "Frm4" tag.
     */
    private void SpecieLoad() {
        try {

            List<Patrol_MemberDetails> transectAnimal = db.getallSpeciesTransect(SIDD,"Frm4");

            List<String> SpecieList = new ArrayList<String>();
            // The prompt is a real list entry rather than a hint, so every check below recognises
            // an empty slot by comparing the selected text with this same resource string.
            SpecieList.add(getApplicationContext().getResources().getString(R.string.SelSpecies));
            for (Patrol_MemberDetails Species : transectAnimal) {
                SpecieList.add(Species.getSpeciesLIst().toString());
            }
            // Checked list rows are used both for the closed spinner and, through the next call,
            // for its drop-down.
            ActionADP = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, SpecieList);
            ActionADP.setDropDownViewResource(android.R.layout.simple_list_item_checked);


            Specie1.setAdapter(ActionADP);
            Specie2.setAdapter(ActionADP);
            Specie3.setAdapter(ActionADP);
            Specie4.setAdapter(ActionADP);
            Specie5.setAdapter(ActionADP);
            Specie6.setAdapter(ActionADP);
            Specie7.setAdapter(ActionADP);
            Specie8.setAdapter(ActionADP);
            Specie9.setAdapter(ActionADP);
            Specie10.setAdapter(ActionADP);

        } catch (Exception e) {
            // Any failure while loading is only printed; the spinners are then left without an
            // adapter and ActionADP stays null.
            e.printStackTrace();
        }

    }

    /**
     * Attaches one listener per slot that turns the displayed name into the value to save. With N
     * the slot number, a real choice sets SelectedAnimalN to db.getAnimalEngName of the shown
     * text, while the prompt or no selection clears it to "". Because each spinner starts on
     * position 0, the first callback normally clears the field.
     */
    private void OnSpeciesClick() {
        Specie1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt entry is detected by text, not by position, so a species whose
                // display name equals the prompt text would be treated as empty.
                if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    // The literal first argument is passed unchanged to the database helper; the
                    // same literal is used in every slot and again by getAnimalRegionalName in
                    // LoadForUpdate, so the two lookups stay paired.
                    SelectedAnimal1=db.getAnimalEngName("01','02','06",parent.getItemAtPosition(position).toString());
                }else{
                    SelectedAnimal1="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedAnimal1="";
            }
        });

        // Same logic as slot 1, writing SelectedAnimal2.
        Specie2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal2=db.getAnimalEngName("01','02','06",parent.getItemAtPosition(position).toString());
                }else{
                    SelectedAnimal2="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedAnimal2="";
            }
        });

        // Same logic as slot 1, writing SelectedAnimal3.
        Specie3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal3=db.getAnimalEngName("01','02','06",parent.getItemAtPosition(position).toString());
                }else{
                    SelectedAnimal3="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedAnimal3="";
            }
        });

        // Same logic as slot 1, writing SelectedAnimal4.
        Specie4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal4=db.getAnimalEngName("01','02','06",parent.getItemAtPosition(position).toString());
                }else{
                    SelectedAnimal4="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedAnimal4="";
            }
        });

        // Same logic as slot 1, writing SelectedAnimal5.
        Specie5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal5=db.getAnimalEngName("01','02','06",parent.getItemAtPosition(position).toString());
                }else{
                    SelectedAnimal5="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedAnimal5="";
            }
        });

        // Same logic as slot 1, writing SelectedAnimal6.
        Specie6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal6=db.getAnimalEngName("01','02','06",parent.getItemAtPosition(position).toString());
                }else{
                    SelectedAnimal6="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedAnimal6="";
            }
        });

        // Same logic as slot 1, writing SelectedAnimal7.
        Specie7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal7=db.getAnimalEngName("01','02','06",parent.getItemAtPosition(position).toString());
                }else{
                    SelectedAnimal7="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedAnimal7="";
            }
        });

        // Same logic as slot 1, writing SelectedAnimal8.
        Specie8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal8=db.getAnimalEngName("01','02','06",parent.getItemAtPosition(position).toString());
                }else{
                    SelectedAnimal8="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedAnimal8="";
            }
        });

        // Same logic as slot 1, writing SelectedAnimal9.
        Specie9.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal9=db.getAnimalEngName("01','02','06",parent.getItemAtPosition(position).toString());
                }else{
                    SelectedAnimal9="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedAnimal9="";
            }
        });

        // Same logic as slot 1, writing SelectedAnimal10.
        Specie10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!parent.getItemAtPosition(position).toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal10=db.getAnimalEngName("01','02','06",parent.getItemAtPosition(position).toString());
                }else{
                    SelectedAnimal10="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                SelectedAnimal10="";
            }
        });
    }

    /**
     * Makes each count box open the number picker with its own slot number from 1 to 10;
     * OnNumberPicker uses that number to decide which box receives the value.
     */
    private void OnEditTextClick() {

        PCount1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNumberPicker(1);
            }
        });

        PCount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNumberPicker(2);
            }
        });

        PCount3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNumberPicker(3);
            }
        });

        PCount4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNumberPicker(4);
            }
        });

        PCount5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNumberPicker(5);
            }
        });

        PCount6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNumberPicker(6);
            }
        });

        PCount7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNumberPicker(7);
            }
        });

        PCount8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNumberPicker(8);
            }
        });

        PCount9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNumberPicker(9);
            }
        });

        PCount10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNumberPicker(10);
            }
        });
    }

    /**
     * Opens a fresh dialog holding a NumberPicker that starts at its minimum of 0. The chosen
     * value is written into a count box only when the dialog's button2 is pressed; closing the
     * dialog any other way writes nothing. Editboxid selects the target box, and a number outside
     * 1 to 10 matches no case, so nothing would be written.
     */
    private void OnNumberPicker(final int Editboxid) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.number_picker);
        final NumberPicker numberpicker = dialog.findViewById(R.id.numberPicker1);
        numberpicker.setMinValue(0);

        // Max Value is set to 999
        numberpicker.setMaxValue(999);

        // Button is declared and set to the Exit Button
        Button btnclose = dialog.findViewById(R.id.button2);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is read at the moment the button is pressed, for example 12, and
                // becomes the text "12" in the target box.
                NumperPickerValue = String.valueOf(numberpicker.getValue());

                switch (Editboxid){

                    case 1:
                        PCount1.setText(NumperPickerValue);
                        break;
                    case 2:
                        PCount2.setText(NumperPickerValue);
                        break;
                    case 3:
                        PCount3.setText(NumperPickerValue);
                        break;
                    case 4:
                        PCount4.setText(NumperPickerValue);
                        break;
                    case 5:
                        PCount5.setText(NumperPickerValue);
                        break;
                    case 6:
                        PCount6.setText(NumperPickerValue);
                        break;
                    case 7:
                        PCount7.setText(NumperPickerValue);
                        break;
                    case 8:
                        PCount8.setText(NumperPickerValue);
                        break;
                    case 9:
                        PCount9.setText(NumperPickerValue);
                        break;
                    case 10:
                        PCount10.setText(NumperPickerValue);
                        break;
                }
                // The dialog is dismissed only after the text is set, so the box already shows the
                // new count when the form is visible again.
                dialog.dismiss();
            }
        });
        // show does not block, so this method returns at once and the box changes later, inside
        // the click handler.
        dialog.show();
    }


    /**
     * Keeps Question1YN in step with the radio group, and it is only ever set from these two
     * buttons or from a loaded row.
     */
    private void Q1RadioGroup() {

        GroupYN.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any other checked id, including -1 when the group is cleared, matches no case
                // and leaves the previous answer in place.
                switch (checkedId) {
                    case R.id.radioButton:
                        Question1YN ="Yes";
                        break;
                    case R.id.radioButton2:
                        Question1YN ="No";
                        break;
                }
            }
        });
    }

    /**
     * Cancel closes the screen without saving; Save validates every slot in a fixed order and only
     * then writes the record.
     */
    private void OnButtonClick() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without any database call, so nothing typed on this screen is kept.
                finish();
            }
        });

        // Checks run in this order and stop at the first failure: slot 1's count; slots 10 down to
        // 2, each needing a count above 0 and a chosen slot directly above it; then each slot with
        // no species must have no positive count; then the Yes/No answer must be set; then no
        // species may be chosen twice. Only then is InsertData called.
        SaveDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When slot 1 has a species, its count is compared as text with "" and "0" only,
                // and the failure message carries no slot number.
                if(!Specie1.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    if((PCount1.getText().toString().equals("")||PCount1.getText().toString().equals("0"))) {
                        Toast.makeText(frm4_test.this,R.string.pltcounttext, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Together with the following blocks this makes chosen slots contiguous from the
                // top: for example, species in slots 1 and 3 with slot 2 empty fails at the slot 3
                // block with ToastTrack02 followed by " 2".
                if(!Specie10.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){

                    // The trimmed text is parsed as an integer, so "00" gives 0 and fails the same
                    // way an empty box does.
                    if(PCount10.getText().toString().trim().equals("") || Integer.valueOf(PCount10.getText().toString().trim())<=0){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.pltcounttext) +" 10";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;}

                    // The slot above must also be chosen; its own count is checked when its block
                    // runs next.
                    if(Specie9.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.ToastTrack02)+" 9";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Same pair of checks for slot 9: a positive count, and slot 8 chosen.
                if(!Specie9.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){

                    if(PCount9.getText().toString().trim().equals("") || Integer.valueOf(PCount9.getText().toString().trim())<=0){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.pltcounttext) +" 9";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;}

                    if(Specie8.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.ToastTrack02)+" 8";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Same pair of checks for slot 8: a positive count, and slot 7 chosen.
                if(!Specie8.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){

                    if(PCount8.getText().toString().trim().equals("") || Integer.valueOf(PCount8.getText().toString().trim())<=0){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.pltcounttext) +" 8";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;}

                    if(Specie7.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.ToastTrack02)+" 7";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Same pair of checks for slot 7: a positive count, and slot 6 chosen.
                if(!Specie7.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){

                    if(PCount7.getText().toString().trim().equals("") || Integer.valueOf(PCount7.getText().toString().trim())<=0){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.pltcounttext) +" 7";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;}

                    if(Specie6.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.ToastTrack02)+" 6";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Same pair of checks for slot 6: a positive count, and slot 5 chosen.
                if(!Specie6.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){

                    if(PCount6.getText().toString().trim().equals("") || Integer.valueOf(PCount6.getText().toString().trim())<=0){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.pltcounttext) +" 6";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;}

                    if(Specie5.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.ToastTrack02)+" 5";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Same pair of checks for slot 5: a positive count, and slot 4 chosen.
                if(!Specie5.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){

                    if(PCount5.getText().toString().trim().equals("") || Integer.valueOf(PCount5.getText().toString().trim())<=0){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.pltcounttext) +" 5";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;}

                    if(Specie4.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.ToastTrack02)+" 4";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Same pair of checks for slot 4: a positive count, and slot 3 chosen.
                if(!Specie4.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){

                    if(PCount4.getText().toString().trim().equals("") || Integer.valueOf(PCount4.getText().toString().trim())<=0){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.pltcounttext) +" 4";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;}

                    if(Specie3.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.ToastTrack02)+" 3";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Same pair of checks for slot 3: a positive count, and slot 2 chosen.
                if(!Specie3.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){

                    if(PCount3.getText().toString().trim().equals("") || Integer.valueOf(PCount3.getText().toString().trim())<=0){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.pltcounttext) +" 3";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;}

                    if(Specie2.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.ToastTrack02)+" 2";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Slot 2 checks the text only and fails on empty or exactly "0". Like slots 3 to
                // 10, it requires the slot above, slot 1, to be chosen.
                if(!Specie2.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    if((PCount2.getText().toString().equals("")||PCount2.getText().toString().equals("0"))) {
                        String toastmsg = getApplicationContext().getResources().getString(R.string.pltcounttext)+"2";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;
                    }

                    if(Specie1.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                        String toastfailtxt=getApplicationContext().getResources().getString(R.string.ToastTrack02)+" 1";
                        Toast.makeText(frm4_test.this,toastfailtxt, Toast.LENGTH_LONG).show();
                        return;
                    }
                }


                // 10 Pallet number Works
                //all the animal list
                List<String> SelectedAnimal_all = new ArrayList<String>();

                //Plant Nuber Checking
                if(!Specie1.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal_all.add(Specie1.getSelectedItem().toString());
                }else if(!PCount1.getText().toString().equals("")){
                    // Parsed as a float here, unlike the integer parse in the earlier checks;
                    // either way only a value above 0 stops the save.
                    if(Float.valueOf(PCount1.getText().toString())>0){
                        String toastmsg=getApplicationContext().getResources().getString(R.string.wrongPallet)+" 1";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;}
                }

                if(!Specie2.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal_all.add(Specie2.getSelectedItem().toString());
                }else if(!PCount2.getText().toString().equals("")){
                    if(Float.valueOf(PCount2.getText().toString())>0){
                        String toastmsg=getApplicationContext().getResources().getString(R.string.wrongPallet)+" 2";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;}
                }

                if(!Specie3.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal_all.add(Specie3.getSelectedItem().toString());
                }else if(!PCount3.getText().toString().equals("")){
                    if(Float.valueOf(PCount3.getText().toString())>0){
                        String toastmsg=getApplicationContext().getResources().getString(R.string.wrongPallet)+" 3";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;}
                }

                if(!Specie4.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal_all.add(Specie4.getSelectedItem().toString());
                }else if(!PCount4.getText().toString().equals("")){
                    if(Float.valueOf(PCount4.getText().toString())>0){
                        String toastmsg=getApplicationContext().getResources().getString(R.string.wrongPallet)+" 4";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;}
                }

                if(!Specie5.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal_all.add(Specie5.getSelectedItem().toString());
                }else if(!PCount5.getText().toString().equals("")){
                    if(Float.valueOf(PCount5.getText().toString())>0){
                        String toastmsg=getApplicationContext().getResources().getString(R.string.wrongPallet)+" 5";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;}
                }

                if(!Specie6.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal_all.add(Specie6.getSelectedItem().toString());
                }else if(!PCount6.getText().toString().equals("")){
                    if(Float.valueOf(PCount6.getText().toString())>0){
                        String toastmsg=getApplicationContext().getResources().getString(R.string.wrongPallet)+" 6";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;}
                }

                if(!Specie7.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal_all.add(Specie7.getSelectedItem().toString());
                }else if(!PCount7.getText().toString().equals("")){
                    if(Float.valueOf(PCount7.getText().toString())>0){
                        String toastmsg=getApplicationContext().getResources().getString(R.string.wrongPallet)+" 7";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;}
                }

                if(!Specie8.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal_all.add(Specie8.getSelectedItem().toString());
                }else if(!PCount8.getText().toString().equals("")){
                    if(Float.valueOf(PCount8.getText().toString())>0){
                        String toastmsg=getApplicationContext().getResources().getString(R.string.wrongPallet)+" 8";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;}
                }

                if(!Specie9.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    SelectedAnimal_all.add(Specie9.getSelectedItem().toString());
                }else if(!PCount9.getText().toString().equals("")){
                    if(Float.valueOf(PCount9.getText().toString())>0){
                        String toastmsg=getApplicationContext().getResources().getString(R.string.wrongPallet)+" 9";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;}
                }

                if(!Specie10.getSelectedItem().toString().equals(getApplicationContext().getResources().getString(R.string.SelSpecies))){
                    // This is the last slot, so after this block SelectedAnimal_all holds every
                    // chosen slot's name in order.
                    SelectedAnimal_all.add(Specie10.getSelectedItem().toString());
                }else if(!PCount10.getText().toString().equals("")){
                    if(Float.valueOf(PCount10.getText().toString())>0){
                        String toastmsg=getApplicationContext().getResources().getString(R.string.wrongPallet)+" 10";
                        Toast.makeText(frm4_test.this, toastmsg , Toast.LENGTH_LONG).show();
                        return;}
                }


                // The answer has to be chosen for both new and edited rows; an edited row whose
                // stored answer was empty reaches this check with "".
                if(Question1YN.equals("")){
                    Toast.makeText(frm4_test.this,R.string.form4Toast, Toast.LENGTH_LONG).show();
                    return;
                }



                //Plant number works end

                // animal repetation

                int count=0;
                // Each name that the set already holds counts as one repeat; for example, [A, B,
                // A, A] gives a count of 2. The comparison uses the display text, not the stored
                // names.
                Set<String> seen=new HashSet<String>();
                for(String animal:SelectedAnimal_all){
                    boolean added = seen.add(animal);
                    if(!added){
                        count++;
                    }
                }
                // end animal repetation

                if(count>0){
                    // Any repeat blocks the save; the message does not say which slot is repeated.
                    Toast.makeText(frm4_test.this,R.string.AnimalRepetition, Toast.LENGTH_LONG).show();
                    return;
                }

                // Reached only after every check above has passed; QueryType, set in onCreate,
                // decides inside FRM4_Save whether a row is added or replaced.
                InsertData();


            }
        });
    }

    //Forminsert Function
    private void InsertData() {
        // Builds the list in the positional order FRM4_Save reads: Season, year, the seven keys
        // from SIDD to PlotNo, ten pairs of stored name and count text, the Yes/No answer,
        // Latitude, Longitud and the full date, 33 entries in all.
        List<String> data = new ArrayList<String>();


        //date format
        String date_n = new SimpleDateFormat("dd-MM-yyyy", java.util.Locale.ENGLISH).format(new Date());
        // In the dd-MM-yyyy form, characters 6 to 9 are the four-digit year, which is why the
        // substring runs from 6 up to 10.
        String yy = date_n.substring(6, 10);
        //End of date Format

        data.add(Season);
        data.add(yy);
        data.add(SIDD);
        data.add(DIDD);
        data.add(RIDD);
        data.add(BIDD);
        data.add(Transect);
        data.add(Replicate);
        data.add(PlotNo);
        // The stored name from the listener is saved here, not the spinner's display text; an
        // empty slot contributes "" as its name and whatever text its count box holds.
        data.add(SelectedAnimal1.toString());
        data.add(PCount1.getText().toString());
        data.add(SelectedAnimal2.toString());
        data.add(PCount2.getText().toString());
        data.add(SelectedAnimal3.toString());
        data.add(PCount3.getText().toString());
        data.add(SelectedAnimal4.toString());
        data.add(PCount4.getText().toString());
        data.add(SelectedAnimal5.toString());
        data.add(PCount5.getText().toString());
        data.add(SelectedAnimal6.toString());
        data.add(PCount6.getText().toString());
        data.add(SelectedAnimal7.toString());
        data.add(PCount7.getText().toString());
        data.add(SelectedAnimal8.toString());
        data.add(PCount8.getText().toString());
        data.add(SelectedAnimal9.toString());
        data.add(PCount9.getText().toString());
        data.add(SelectedAnimal10.toString());
        data.add(PCount10.getText().toString());
        // Already checked to be "Yes" or "No" by the Save handler before this method can run.
        data.add(Question1YN);
        data.add(Latitude);
        data.add(Longitud);
        data.add(date_n);


        // FRM4_Save's result is turned into text and compared with "0" as the success value.
        String saveResult = db.FRM4_Save(data,QueryType).toString();
        // On success the screen closes; on failure it stays open with all entries intact, so Save
        // can be pressed again.
        if (saveResult.equals("0")) {
            Toast.makeText(this,R.string.SaveDetails, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this,R.string.notsave, Toast.LENGTH_SHORT).show();
        }
    }
    //Forminsert Function end

    private void LoadForUpdate() {

        // For each of indexes 0 to 9, a stored name is mapped back to its display name and that
        // name's position in the shared adapter is selected; an empty stored name leaves the
        // spinner on the prompt.
        if(!DataforUpdate.get(0).toString().equals("")){
            // getPosition matches the display string exactly, so the text from
            // getAnimalRegionalName has to equal a list entry built in SpecieLoad for the saved
            // species to show.
            Specie1.setSelection(ActionADP.getPosition(db.getAnimalRegionalName("01','02','06",DataforUpdate.get(0).toString())));
            // Set directly, trimmed, so the field holds the stored value even before any listener
            // runs; a listener fired by the new selection can later replace it with
            // getAnimalEngName's result for the shown name.
            SelectedAnimal1=DataforUpdate.get(0).toString().trim();
        }

        if(!DataforUpdate.get(1).toString().equals("")){
            Specie2.setSelection(ActionADP.getPosition(db.getAnimalRegionalName("01','02','06",DataforUpdate.get(1).toString())));
            SelectedAnimal2=DataforUpdate.get(1).toString().trim();
        }

        if(!DataforUpdate.get(2).toString().equals("")){
            Specie3.setSelection(ActionADP.getPosition(db.getAnimalRegionalName("01','02','06",DataforUpdate.get(2).toString())));
            SelectedAnimal3=DataforUpdate.get(2).toString().trim();
        }

        if(!DataforUpdate.get(3).toString().equals("")) {
            Specie4.setSelection(ActionADP.getPosition(db.getAnimalRegionalName("01','02','06", DataforUpdate.get(3).toString())));
            SelectedAnimal4=DataforUpdate.get(3).toString().trim();
        }

        if(!DataforUpdate.get(4).toString().equals("")) {
            Specie5.setSelection(ActionADP.getPosition(db.getAnimalRegionalName("01','02','06", DataforUpdate.get(4).toString())));
            SelectedAnimal5=DataforUpdate.get(4).toString().trim();
        }

        if(!DataforUpdate.get(5).toString().equals("")) {
            Specie6.setSelection(ActionADP.getPosition(db.getAnimalRegionalName("01','02','06", DataforUpdate.get(5).toString())));
            SelectedAnimal6=DataforUpdate.get(5).toString().trim();
        }

        if(!DataforUpdate.get(6).toString().equals("")) {
            Specie7.setSelection(ActionADP.getPosition(db.getAnimalRegionalName("01','02','06", DataforUpdate.get(6).toString())));
            SelectedAnimal7=DataforUpdate.get(6).toString().trim();
        }

        if(!DataforUpdate.get(7).toString().equals("")) {
            Specie8.setSelection(ActionADP.getPosition(db.getAnimalRegionalName("01','02','06", DataforUpdate.get(7).toString())));
            SelectedAnimal8=DataforUpdate.get(7).toString().trim();
        }

        if(!DataforUpdate.get(8).toString().equals("")) {
            Specie9.setSelection(ActionADP.getPosition(db.getAnimalRegionalName("01','02','06", DataforUpdate.get(8).toString())));
            SelectedAnimal9=DataforUpdate.get(8).toString().trim();
        }

        if(!DataforUpdate.get(9).toString().equals("")) {
            Specie10.setSelection(ActionADP.getPosition(db.getAnimalRegionalName("01','02','06", DataforUpdate.get(9).toString())));
            SelectedAnimal10=DataforUpdate.get(9).toString().trim();
        }

        // Counts are copied from indexes 10 to 19 as plain text, with no parsing, so whatever was
        // saved reappears exactly.
        PCount1.setText(DataforUpdate.get(10).toString());
        PCount2.setText(DataforUpdate.get(11).toString());
        PCount3.setText(DataforUpdate.get(12).toString());
        PCount4.setText(DataforUpdate.get(13).toString());
        PCount5.setText(DataforUpdate.get(14).toString());
        PCount6.setText(DataforUpdate.get(15).toString());
        PCount7.setText(DataforUpdate.get(16).toString());
        PCount8.setText(DataforUpdate.get(17).toString());
        PCount9.setText(DataforUpdate.get(18).toString());
        PCount10.setText(DataforUpdate.get(19).toString());

        // An empty answer leaves both buttons unchecked and Question1YN at ""; any non-empty value
        // other than "Yes" is shown and kept as "No".
        if(!DataforUpdate.get(20).toString().equals("")){
            if(DataforUpdate.get(20).toString().equals("Yes"))
            {
                // check fires the group's listener, which sets the same value; the direct
                // assignment below does not depend on that callback.
                GroupYN.check(R.id.radioButton);
                Question1YN="Yes";

            }else{
                GroupYN.check(R.id.radioButton2);
                Question1YN="No";
            }
        }

    }

    /**
     * Applies the language chosen elsewhere in the app to this screen's resources; it uses the
     * base context, so it has to run before any strings are read or the layout is inflated.
     */
    private void setLocale() {

        // to get the language set in shared preference
        SharedPreferences setLang = getSharedPreferences("Slang", Context.MODE_PRIVATE);
        // The language code is stored in the "Slang" file under the key "counts"; a missing key
        // reads as "".
        String languageToLoad = setLang.getString("counts", "");

        // With nothing stored, English is used, so a language is always applied.
        if (languageToLoad.equals("")) {

            languageToLoad = "en";
        }

        // The stored text is used directly as the language code for the new Locale.
        Locale locale = new Locale(languageToLoad);
        // Also changes the process-wide default locale, which affects later locale-dependent
        // formatting that does not name its own locale.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Pushes the new configuration into the resources that getString and layout inflation
        // read, keeping the current display metrics unchanged.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

}
