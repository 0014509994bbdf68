package com.miribex.fitness.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The trainer spinner's adapter: it shows the trainers' names like CustomSpinnerLightAdapter.
 */
public class CustomSpinnerLightAdapterForTrainer extends CustomSpinnerLightAdapter {

    public CustomSpinnerLightAdapterForTrainer(Context context, int resource, ArrayList<String> values, ArrayList<String> texts) {
        super(context, resource, values, texts);
    }
}
