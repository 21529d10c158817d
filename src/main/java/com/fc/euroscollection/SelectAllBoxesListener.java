/*
 * Click listener for a master checkbox that excludes eight others: when the master is checked at
 * click time, box1 to box8 are all unchecked, and unchecking the master changes none of them. The
 * only call it makes on a box is setChecked(false).
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.CheckBox;

class SelectAllBoxesListener implements View.OnClickListener {
    final SettingsListFragment host;
    final CheckBox masterBox;
    final CheckBox box1;
    final CheckBox box2;
    final CheckBox box3;
    final CheckBox box4;
    final CheckBox box5;
    final CheckBox box6;
    final CheckBox box7;
    final CheckBox box8;

    SelectAllBoxesListener(SettingsListFragment host,
                           CheckBox masterBox,
                           CheckBox box1,
                           CheckBox box2,
                           CheckBox box3,
                           CheckBox box4,
                           CheckBox box5,
                           CheckBox box6,
                           CheckBox box7,
                           CheckBox box8) {
        this.host = host;
        this.masterBox = masterBox;
        this.box1 = box1;
        this.box2 = box2;
        this.box3 = box3;
        this.box4 = box4;
        this.box5 = box5;
        this.box6 = box6;
        this.box7 = box7;
        this.box8 = box8;
    }

    @Override
    public void onClick(View v) {
        // The master's state at click time decides: checked clears all eight, e.g. box2 and box7
        // go off; unchecked leaves them.
        if (this.masterBox.isChecked()) {
            this.box1.setChecked(false);
            this.box2.setChecked(false);
            this.box3.setChecked(false);
            this.box4.setChecked(false);
            this.box5.setChecked(false);
            this.box6.setChecked(false);
            this.box7.setChecked(false);
            this.box8.setChecked(false);
        }
    }
}
