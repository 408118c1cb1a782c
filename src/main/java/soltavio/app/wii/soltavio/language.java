/*
 * Lets the user pick one of eleven display languages from a single-choice list and stores its
 * two-letter code under "counts" in the "Slang" preferences, then opens the home screen. When
 * started with LangStatus "0", onCreate first checks for a stored code and, if there is one, goes
 * straight to home without showing the list. A tap records the label in lang and shows a progress
 * dialog. After a one-second pause on a worker thread, SetLanguage converts the label to a code,
 * saves it and finishes this screen.
 */
package soltavio.app.wii.soltavio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class language extends AppCompatActivity {

    DatabaseHelper db;
    String Languagestatus;

    ListView listView;

    ProgressDialog progress;

    String[] countries = {
            "অসমীয়া",
            "বাংলা",
            "English",
            "हिन्दी",
            "ಕನ್ನಡ",
            "മലയാളം",
            "मराठी",
            "ଓଡ଼ିଆ",
            "தமிழ்",
            "తెలుగు",
            "ગુજરાતી"
    };


    /**
     * Holds the selected label and then its code. "0" is the sentinel for no stored language,
     * which loadData tests for.
     */
    String lang="0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        listView =(ListView) findViewById(R.id.listView);
        db=new DatabaseHelper(this);

        // Any LangStatus other than "0" always shows the list, so the user can change a language
        // that is already stored.
        Languagestatus=getIntent().getExtras().getString("LangStatus");

        if (Languagestatus.equals("0")){
            loadData();
        }


        ListItemListener();

    }

    private void ListItemListener() {

        ArrayAdapter adapter =
                new ArrayAdapter<String>(
                        this,
                        android.R.layout.simple_list_item_single_choice,
                        countries);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                String itemValue = (String) listView.getItemAtPosition(position);
                // lang is shared with the worker thread and rewritten by SetLanguage, so a label
                // that matches no branch would be stored as the label itself.
                lang=itemValue.toString();

                progress= ProgressDialog.show(language.this, "", "Loading...");
                new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                            SetLanguage(lang);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progress.dismiss();
                    }
                }.start();
            }

        });
    }

    private void SetLanguage(String langu) {

        if (langu == "অসমীয়া") {
            lang = "as";
        }
        if (langu == "বাংলা") {
            lang = "bn";
        }
        if (langu == "English") {
            lang = "en";
        }
        if (langu == "हिन्दी") {
            lang = "hi";
        }
        if (langu == "ಕನ್ನಡ") {
            lang = "kn";
        }
        if (langu == "മലയാളം") {
            lang = "ml";
        }
        if (langu == "मराठी") {
            lang = "mr";
        }
        if (langu == "ଓଡ଼ିଆ") {
            lang = "or";
        }
        if (langu == "தமிழ்") {
            lang = "ta";
        }
        if (langu == "తెలుగు") {
            lang = "te";
        }
        if (langu == "ગુજરાતી") {
            lang = "gu";
        }

        // The file and key must match those read by loadData here and by setLocale in other
        // screens. For example, picking తెలుగు stores "te".
        SharedPreferences.Editor editor = getSharedPreferences("Slang", MODE_PRIVATE).edit();

        editor.putString("counts", lang);
        editor.commit();

        Intent i = new Intent(language.this, home.class);
        // CLEAR_TOP removes any screens above an existing home instance, and finish() drops this
        // one, so back does not return to the list.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();

    }

    private void loadData() {

        SharedPreferences pref = getSharedPreferences("Slang", MODE_PRIVATE);
        // The current lang ("0") is the default, so a missing key returns "0" and the list stays
        // on screen.
        lang = pref.getString("counts", lang);

        if (lang.equals("0")) {
            return;
        }

        Intent i = new Intent(language.this, home.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();

    }



}
