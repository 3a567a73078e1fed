// Stand-in for the kongzue DialogV3 library (no registry serves it): modal wait dialog.
// It stays until a TipDialog or another WaitDialog on the same activity takes its place.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class WaitDialog extends BaseDialog {
    /** The wait or tip dialog on screen, and the activity it belongs to. */
    private static BaseDialog current;
    private static Context currentOwner;

    static void replace(Context owner, BaseDialog next) {
        if (current != null && currentOwner == owner) current.doDismiss();
        current = next;
        currentOwner = owner;
    }

    public static WaitDialog show(AppCompatActivity activity, String message) {
        WaitDialog d = new WaitDialog();
        replace(activity, d);
        LinearLayout box = column(activity);
        box.addView(new ProgressBar(activity));
        box.addView(text(activity, message, 15));
        d.showDialog(activity, box, 0);
        d.dialog.setCancelable(false);
        return d;
    }
}
