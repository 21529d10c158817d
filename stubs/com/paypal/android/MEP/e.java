/*
 * Plain stand-in for the payment library (stubs/). It makes no payment: its checkout opens
 * CheckoutActivity, which always answers unpaid (a cancel through the delegate).
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class e {
    private static e instance;
    final Context context;
    String language = "";

    private e(Context context) {
        this.context = context;
    }

    /** getInstance */
    public static e a() {
        return instance;
    }

    /** initWithAppID */
    public static e a(Context context, String appId, int environment) {
        // appId and environment are ignored here, unlike the real library, which initializes
        // itself against the server that environment selects.
        instance = new e(context.getApplicationContext());
        return instance;
    }

    /** library version */
    public static String A() {
        return "stand-in";
    }

    /** setFeesPayer */
    public void a(int feesPayer) {
    }

    /** setShippingEnabled */
    public void b(boolean shippingEnabled) {
    }

    /** setLanguage */
    public void a(String language) {
        this.language = language;
    }

    /** isLibraryInitialized */
    public boolean c() {
        return context != null;
    }

    /** getCheckoutButton */
    public a_2 a(Context context, int type, int style) {
        return new a_2(context);
    }

    /** checkout: the intent opens the stand-in's own activity */
    public Intent a(m payment, Context context, p delegate) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra(CheckoutActivity.DELEGATE, (Serializable) delegate);
        return intent;
    }
}
