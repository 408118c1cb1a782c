/*
 * Lets the user enter four SOS contacts, each a name and a phone number, and passes them to
 * DatabaseHelper for storage. onCreate first applies the saved language, then binds the eight text
 * fields and the save button, and attaches the save listener. If the database reports one stored
 * row, the fields are filled from it and the button is relabelled. Each tap on the button trims
 * the eight inputs and hands them to SeveSOSNo together with Uniq_ID. The toolbar menu shows
 * today's date and opens the other screens.
 */
package soltavio.app.wii.soltavio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class sos_details extends AppCompatActivity {

    /**
     * Indexes One to Four pair each phone field with the name field of the same number, and both
     * getOldData and the save listener rely on that pairing.
     */
    EditText PhoneOne,PhoneTwo,PhoneThree,PhoneFour;
    EditText PersonOne,PersonTwo,PersonThree,PersonFour;
    Button btnSave ;

    DatabaseHelper db;

    String prefix;
//    Default unique id for sos marking
    String Uniq_ID="00", DefaultUSER="Non";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout is inflated with the strings of the stored
        // language.
        setLocale();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sos_details);



        PhoneOne =(EditText) findViewById(R.id.PersonOnePhone);
        PhoneTwo =(EditText) findViewById(R.id.PersonTwoPhone);
        PhoneThree=(EditText) findViewById(R.id.PersonThreePhone);
        PhoneFour =(EditText) findViewById(R.id.PersonFourPhone);

        PersonOne =(EditText)findViewById(R.id.PersonOneName);
        PersonTwo =(EditText)findViewById(R.id.PersonTwoName);
        PersonThree =(EditText) findViewById(R.id.PersonThreeName);
        PersonFour =(EditText)findViewById(R.id.PersonFourName);

        btnSave =(Button)findViewById(R.id.btnPersonDetails);

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);

        db = new DatabaseHelper(this);

        // Must come after btnSave is bound above, because it only attaches the click listener;
        // nothing is written until the button is tapped.
        SaveDetails();
        // ReturnCount is compared as text, so prefilling happens only when it reads exactly "1";
        // zero or any other count leaves the fields empty and the button with its layout label.
        if(db.ReturnCount().toString().equals("1")){

            getOldData();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Locale.ENGLISH keeps the digits and pattern fixed whatever language setLocale chose, and
        // the title is rebuilt each time the menu is prepared, so it follows the current day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String currentDateandTime = sdf.format(new Date());
        MenuItem item=menu.findItem(R.id.DateT);
        item.setTitle(currentDateandTime);

        return super.onPrepareOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId())
        {
            case R.id.UpdateDataBase:
                startActivity(new Intent(getApplicationContext(),updateDatabase.class));
                return true;

            case R.id.AboutApp:
                startActivity(new Intent(getApplicationContext(),about_app.class));
                return  true;

            // The sos item is consumed without starting any activity.
            case R.id.sos:
                return  true;

            case  R.id.action_About:
                startActivity(new Intent(getApplicationContext(),about_us.class));
                return  true;

            default:
                return super.onOptionsItemSelected(item);


        }
    }

    public void getOldData(){

        //Previously saved SOS contacts: four names followed by four phone numbers
        List table;

        if (db.ReturnCount().toString().equals("1")){

            btnSave.setText(R.string.updatedetails);
            // OldData is read by position, with indices 0 to 3 as names and 4 to 7 as phones, so
            // the list must hold at least eight entries or get throws IndexOutOfBoundsException; a
            // null entry shows as the text "null" through String.valueOf.
            table=db.OldData();

            PersonOne.setText(String.valueOf(table.get(0)));
            PersonTwo.setText(String.valueOf(table.get(1)));
            PersonThree.setText(String.valueOf(table.get(2)));
            PersonFour.setText(String.valueOf(table.get(3)));

            PhoneOne.setText(String.valueOf(table.get(4)));
            PhoneTwo.setText(String.valueOf(table.get(5)));
            PhoneThree.setText(String.valueOf(table.get(6)));
            PhoneFour.setText(String.valueOf(table.get(7)));

        }
        else btnSave.setText(R.string.SaveDetails);

    }

    public void SaveDetails(){
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Phn1, Phn2, Phn3, Phn4;
                String Prsn1, Prsn2, Prsn3, Prsn4;

                // Trimming strips only surrounding whitespace, and empty fields are still passed
                // on to SeveSOSNo as empty strings.
                Phn1 = PhoneOne.getText().toString().trim();
                Phn2 = PhoneTwo.getText().toString().trim();
                Phn3 = PhoneThree.getText().toString().trim();
                Phn4 = PhoneFour.getText().toString().trim();

                Prsn1 = PersonOne.getText().toString().trim();
                Prsn2 = PersonTwo.getText().toString().trim();
                Prsn3 = PersonThree.getText().toString().trim();
                Prsn4 = PersonFour.getText().toString().trim();

                // Every save passes Uniq_ID, "00", as the prefix.
                db.SeveSOSNo(Prsn1, Prsn2, Prsn3, Prsn4,
                        Phn1, Phn2, Phn3, Phn4, Uniq_ID);
                // The toast follows the SeveSOSNo call directly, with no result consulted.
                Toast.makeText(getApplicationContext(),R.string.sostoast2, Toast.LENGTH_LONG).show();
            }
        });

    }
    //    Changes the application language to the one saved in shared preference "Slang" under the key "counts"
    private void setLocale() {

        // A missing or empty "counts" value falls back to English.
        SharedPreferences prefs = getSharedPreferences("Slang", MODE_PRIVATE);
        String restoredText = prefs.getString("counts", "");

        String lang;
        if(restoredText.equals("")){
            lang = "en";
        }else {
            lang = restoredText;
        }

        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        // The new Configuration carries only the locale, and updateConfiguration applies it to the
        // base context's resources so later string lookups in this activity use it.
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }
}
