package com.miribex.fitness.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter over two parallel lists. It shows the second list; an item's id is its
 * position, which the fragments use as an index into their own lists. The callers pass 0 as the
 * resource: rows use the platform's spinner item layouts.
 */
public class CustomSpinnerLightAdapter extends ArrayAdapter<String> {

    public CustomSpinnerLightAdapter(Context context, int resource, ArrayList<String> values, ArrayList<String> texts) {
        super(context, android.R.layout.simple_spinner_item, texts);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
