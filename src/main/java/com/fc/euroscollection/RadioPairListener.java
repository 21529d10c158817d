/*
 * Click listener that unchecks secondRadio whenever firstRadio is checked at click time, so this
 * click never leaves the pair both checked; otherwise nothing changes.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.RadioButton;

class RadioPairListener implements View.OnClickListener {
    final SettingsListFragment host;
    final RadioButton firstRadio;
    final RadioButton secondRadio;

    RadioPairListener(SettingsListFragment host,
                      RadioButton firstRadio,
                      RadioButton secondRadio) {
        this.host = host;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

    @Override
    public void onClick(View v) {
        if (this.firstRadio.isChecked()) {
            this.secondRadio.setChecked(false);
        }
    }
}
