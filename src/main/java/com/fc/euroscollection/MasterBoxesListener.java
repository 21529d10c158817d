/*
 * Click listener for a master checkbox that excludes four others: when the master is checked at
 * click time, box1 to box4 are all unchecked.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.CheckBox;

class MasterBoxesListener implements View.OnClickListener {
    final SettingsListFragment host;
    final CheckBox masterBox;
    final CheckBox box1;
    final CheckBox box2;
    final CheckBox box3;
    final CheckBox box4;

    MasterBoxesListener(SettingsListFragment host,
                        CheckBox masterBox,
                        CheckBox box1,
                        CheckBox box2,
                        CheckBox box3,
                        CheckBox box4) {
        this.host = host;
        this.masterBox = masterBox;
        this.box1 = box1;
        this.box2 = box2;
        this.box3 = box3;
        this.box4 = box4;
    }

    @Override
    public void onClick(View v) {
        // Unchecking the master leaves the four boxes as they are; nothing here ever checks them.
        if (this.masterBox.isChecked()) {
            this.box1.setChecked(false);
            this.box2.setChecked(false);
            this.box3.setChecked(false);
            this.box4.setChecked(false);
        }
    }
}
