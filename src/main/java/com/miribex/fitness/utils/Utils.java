package com.miribex.fitness.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

public class Utils {

    public static void show_Toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An alert with the message and an OK button. Pressing OK sends a message to the handler and
     * closes the alert.
     */
    public static AlertDialog getAlertDialog(Context context, String message, Handler handler) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(message).create();
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                handler.obtainMessage());
        return alertDialog;
    }
}
