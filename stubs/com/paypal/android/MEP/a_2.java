/*
 * Plain stand-in for the payment library's pay button (stubs/).
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

public class a_2 extends Button {

    a_2(Context context) {
        super(context);
        setText("Pay");
    }

    /** updateButton: ready for another payment */
    public void a() {
        setEnabled(true);
    }
}
