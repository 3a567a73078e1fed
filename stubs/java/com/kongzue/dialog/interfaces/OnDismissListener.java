// Stand-in for the kongzue DialogV3 library (no registry serves it): dismiss listener.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
