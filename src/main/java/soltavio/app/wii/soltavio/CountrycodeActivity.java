package soltavio.app.wii.soltavio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The actions for one plot. The chosen action's position goes back under RESULT_FORMCODE: "0"
 * records the plot's position, "1" to "4" open Form 3A, 3B, 3C and Form 4.
 */
public class CountrycodeActivity extends AppCompatActivity {
    public static final String RESULT_FORMCODE = "formcode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.plotActions)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(RESULT_FORMCODE, String.valueOf(position)));
                finish();
            }
        });
        setContentView(list);
    }
}
