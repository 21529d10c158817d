/*
 * Background thread that calls configureLocale on DonationPaypal, then sends message 0 or 1 to its
 * handler depending on the boolean result of the library call.
 */
package com.fc.euroscollection;

class StartupThread extends Thread {
    final DonationPaypal activity;

    StartupThread(DonationPaypal app) {
        activity = app;
    }

    @Override
    public void run() {
    activity.configureLocale();
    if (com.paypal.android.MEP.e.a().c())
        activity.handler.sendEmptyMessage(0);
    else
        activity.handler.sendEmptyMessage(1);    
        }
}
