/*
 * Header cell for the entries table: the constructor centres the text horizontally and makes the
 * current typeface bold, and changes nothing else.
 */
package com.fc.euroscollection;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Header cell of the entries table: bold and centred.
 */
public class CellTextView extends TextView {

    public CellTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
    }
}
