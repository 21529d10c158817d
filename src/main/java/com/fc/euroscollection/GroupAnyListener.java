/*
 * Click listener that unchecks resultBox when at least one of four boxes is checked at click time;
 * with none checked nothing changes, and it never sets any box to checked.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.CheckBox;

class GroupAnyListener implements View.OnClickListener {
    final SettingsListFragment host;
    final CheckBox box1;
    final CheckBox box2;
    final CheckBox box3;
    final CheckBox box4;
    final CheckBox resultBox;

    GroupAnyListener(SettingsListFragment host,
                     CheckBox box1,
                     CheckBox box2,
                     CheckBox box3,
                     CheckBox box4,
                     CheckBox resultBox) {
        this.host = host;
        this.box1 = box1;
        this.box2 = box2;
        this.box3 = box3;
        this.box4 = box4;
        this.resultBox = resultBox;
    }

    @Override
    public void onClick(View v) {
        // E.g. only box3 checked is enough to clear resultBox.
        if (this.box1.isChecked() || this.box2.isChecked() || this.box3.isChecked() || this.box4.isChecked()) {
            this.resultBox.setChecked(false);
        }
    }
}
