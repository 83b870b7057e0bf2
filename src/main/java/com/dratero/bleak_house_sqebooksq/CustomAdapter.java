/*
 * Hands each DataModel to ArrayAdapter, which builds or reuses a row from the framework's
 * single-line layout. The row's text, which ArrayAdapter fills from the item's toString(), is then
 * overwritten with the title.
 */
package com.dratero.bleak_house_sqebooksq;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Shows each chapter's title in the index list, one framework text row per chapter.
 */
public class CustomAdapter extends ArrayAdapter<DataModel> {

    public CustomAdapter(ArrayList<DataModel> data, Context context) {
        super(context, android.R.layout.simple_list_item_1, data);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The cast holds because that layout's root is a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getTitle());
        return row;
    }
}
