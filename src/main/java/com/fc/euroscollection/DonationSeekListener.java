/*
 * Keeps DonationPaypal's amount label and amount string in step with the seek bar while it moves;
 * the start and stop touch callbacks do nothing.
 */
package com.fc.euroscollection;

import android.widget.SeekBar;

class DonationSeekListener implements SeekBar.OnSeekBarChangeListener {

    final DonationPaypal activity;

    DonationSeekListener(DonationPaypal app) {
    activity = app;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Both values add 2 to progress, so progress 0 shows "2 €" and progress 8 stores amount
        // "10".
        activity.amountView.setText(String.valueOf(2 + progress) + " \u20ac");
        activity.amount = String.valueOf(progress + 2);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    }
