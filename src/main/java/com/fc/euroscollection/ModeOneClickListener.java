/*
 * Makes one of ten radio buttons the choice for an EditCoinFragment. A click sets the fragment's
 * level to 1, checks radioButton1 and unchecks the other nine. Exclusivity among the ten is
 * enforced here by explicit setChecked calls. ModeTwoClickListener and ModeThreeClickListener do
 * the same for levels 2 and 3 with buttons 2 and 3.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.RadioButton;

class ModeOneClickListener implements View.OnClickListener {

    final EditCoinFragment selector;
    final RadioButton radioButton1;
    final RadioButton radioButton2;
    final RadioButton radioButton3;
    final RadioButton radioButton4;
    final RadioButton radioButton5;
    final RadioButton radioButton6;
    final RadioButton radioButton7;
    final RadioButton radioButton8;
    final RadioButton radioButton9;
    final RadioButton radioButton10;

    /**
     * The argument order fixes which button gets checked: the first button passed is the one tied
     * to level 1.
     */
    ModeOneClickListener(
            EditCoinFragment selector,
            RadioButton radioButton1,
            RadioButton radioButton2,
            RadioButton radioButton3,
            RadioButton radioButton4,
            RadioButton radioButton5,
            RadioButton radioButton6,
            RadioButton radioButton7,
            RadioButton radioButton8,
            RadioButton radioButton9,
            RadioButton radioButton10
    ) {
        this.selector = selector;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
        this.radioButton9 = radioButton9;
        this.radioButton10 = radioButton10;
    }

    @Override
    public void onClick(View v) {
        selector.level = 1;
        // Unchecking all nine others clears an earlier choice of level 2 or 3 made through the
        // other mode listeners.
        radioButton1.setChecked(true);
        radioButton2.setChecked(false);
        radioButton3.setChecked(false);
        radioButton4.setChecked(false);
        radioButton5.setChecked(false);
        radioButton6.setChecked(false);
        radioButton7.setChecked(false);
        radioButton8.setChecked(false);
        radioButton9.setChecked(false);
        radioButton10.setChecked(false);
    }
}
