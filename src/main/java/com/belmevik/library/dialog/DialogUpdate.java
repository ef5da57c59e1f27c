package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The update dialog that DialogHelper keeps a field for (dialogForceUpdate). In this version
 * DialogHelper offers updates through the Play in-app update flow and never opens this dialog.
 */
public class DialogUpdate extends Dialog {

    public DialogUpdate(Context context) {
        super(context);
    }
}
