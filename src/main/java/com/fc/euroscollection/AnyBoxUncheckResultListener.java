/*
 * Click listener that keeps resultBox exclusive of eight other checkboxes: after a click, if any
 * of box1 to box8 is checked, resultBox is unchecked. It never checks resultBox and never changes
 * the eight boxes, so its effect depends on the view it is attached to and on the state the click
 * has just set.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.CheckBox;

class AnyBoxUncheckResultListener implements View.OnClickListener {
    final SettingsListFragment host;
    final CheckBox box1;
    final CheckBox box2;
    final CheckBox box3;
    final CheckBox box4;
    final CheckBox box5;
    final CheckBox box6;
    final CheckBox box7;
    final CheckBox box8;
    final CheckBox resultBox;

    AnyBoxUncheckResultListener(SettingsListFragment host,
                                CheckBox box1,
                                CheckBox box2,
                                CheckBox box3,
                                CheckBox box4,
                                CheckBox box5,
                                CheckBox box6,
                                CheckBox box7,
                                CheckBox box8,
                                CheckBox resultBox) {
        this.host = host;
        this.box1 = box1;
        this.box2 = box2;
        this.box3 = box3;
        this.box4 = box4;
        this.box5 = box5;
        this.box6 = box6;
        this.box7 = box7;
        this.box8 = box8;
        this.resultBox = resultBox;
    }

    @Override
    public void onClick(View v) {
        // Any one checked box is enough, e.g. only box5 checked still clears resultBox; with all
        // eight unchecked, resultBox keeps its state.
        if (this.box1.isChecked() || this.box2.isChecked() || this.box3.isChecked() || this.box4.isChecked() || this.box5.isChecked() || this.box6.isChecked() || this.box7.isChecked() || this.box8.isChecked()) {
            this.resultBox.setChecked(false);
        }
    }
}
