// Stand-in for the kongzue DialogV3 library (no registry serves it): global dialog settings.
// The stand-in dialogs have a single look, so style is only kept, never read.
package com.kongzue.dialog.util;

public class DialogSettings {
    public static STYLE style;

    public enum STYLE { STYLE_IOS }
}
