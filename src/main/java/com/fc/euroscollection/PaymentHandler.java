/*
 * Handler bound to the Looper of the thread that creates it; message 0 calls initPaypalButton, 1
 * calls showFailure, and any other value is ignored.
 */
package com.fc.euroscollection;

import android.os.Handler;
import android.os.Message;

class PaymentHandler extends Handler {
    final DonationPaypal activity;

    PaymentHandler(DonationPaypal app) {
        activity = app;
    }

    @Override
    public void handleMessage(Message msg) {
    switch (msg.what)
    {
    case 0:
        activity.initPaypalButton();
        break;
    case 1:
        activity.showFailure();
        break;
    }
    }
}
