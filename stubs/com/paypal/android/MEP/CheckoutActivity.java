/*
 * Plain stand-in for the payment library's checkout screen (stubs/): it never takes a payment,
 * reports a cancel through the delegate and finishes unpaid.
 */
package com.paypal.android.MEP;

import android.app.Activity;
import android.os.Bundle;

public class CheckoutActivity extends Activity {
    static final String DELEGATE = "delegate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p delegate = (p) getIntent().getSerializableExtra(DELEGATE);
        if (delegate != null) delegate.a("CANCELED");
        setResult(RESULT_CANCELED);
        finish();
    }
}
