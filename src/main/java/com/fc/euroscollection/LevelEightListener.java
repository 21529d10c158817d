/*
 * Handles a click on the eighth level button. It stores 8 in the fragment's level field and leaves
 * only the eighth of the ten buttons checked. EditCoinFragment passes the buttons in order from 1
 * to 10, so the position of each constructor argument decides which button stays checked.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.RadioButton;

class LevelEightListener implements View.OnClickListener {

    final EditCoinFragment owner;
    final RadioButton level1Button;
    final RadioButton level2Button;
    final RadioButton level3Button;
    final RadioButton level4Button;
    final RadioButton level5Button;
    final RadioButton level6Button;
    final RadioButton level7Button;
    final RadioButton level8Button;
    final RadioButton level9Button;
    final RadioButton level10Button;

    LevelEightListener(EditCoinFragment owner, RadioButton rbLevel1, RadioButton rbLevel2, RadioButton rbLevel3, RadioButton rbLevel4, RadioButton rbLevel5, RadioButton rbLevel6, RadioButton rbLevel7, RadioButton rbLevel8, RadioButton rbLevel9, RadioButton rbLevel10) {
        this.owner = owner;
        this.level1Button = rbLevel1;
        this.level2Button = rbLevel2;
        this.level3Button = rbLevel3;
        this.level4Button = rbLevel4;
        this.level5Button = rbLevel5;
        this.level6Button = rbLevel6;
        this.level7Button = rbLevel7;
        this.level8Button = rbLevel8;
        this.level9Button = rbLevel9;
        this.level10Button = rbLevel10;
    }

    @Override
    public void onClick(View v)
    {
        // OkListener saves owner.level, not the buttons' checked state, so this assignment is what
        // reaches the entry.
        owner.level = 8;

        // Each of the other nine buttons is unchecked explicitly, so after this click exactly one
        // of the ten is checked.
        level1Button.setChecked(false);
        level2Button.setChecked(false);
        level3Button.setChecked(false);
        level4Button.setChecked(false);
        level5Button.setChecked(false);
        level6Button.setChecked(false);
        level7Button.setChecked(false);
        level8Button.setChecked(true);
        level9Button.setChecked(false);
        level10Button.setChecked(false);
    }

}
