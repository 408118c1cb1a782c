package soltavio.app.wii.soltavio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fills the state spinner's rows, closed and dropped down, with the state's icon, name and country.
 */
public class MyAdapter extends ArrayAdapter<ListItem> {
    private final int layout;

    public MyAdapter(Context context, int layout, ArrayList<ListItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ListItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.imgState)).setImageResource(item.getImageResId());
        ((TextView) row.findViewById(R.id.txtState)).setText(item.getName());
        ((TextView) row.findViewById(R.id.txtCountry)).setText(item.getCountry());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
