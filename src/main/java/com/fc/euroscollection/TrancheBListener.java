/*
 * Records "B" in the fragment's tranche field when its button is tapped. OkListener saves this
 * value as the entry's type, and EditCoinFragment maps a stored "B" back to this button.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.RadioButton;

class TrancheBListener implements View.OnClickListener {

    final EditCoinFragment owner;
    final RadioButton trancheButton;
    final RadioButton trancheAButton;
    final RadioButton trancheBButton;
    final RadioButton trancheABButton;

    TrancheBListener(EditCoinFragment owner, RadioButton rbTranche, RadioButton rbTrancheA, RadioButton rbTrancheB, RadioButton rbTrancheAB) {
        this.owner = owner;
        this.trancheButton = rbTranche;
        this.trancheAButton = rbTrancheA;
        this.trancheBButton = rbTrancheB;
        this.trancheABButton = rbTrancheAB;
    }

    @Override
    public void onClick(View v)
    {
        owner.tranche = "B";

        // The other three of the four buttons are unchecked by hand, so only this one shows as
        // chosen.
        trancheButton.setChecked(false);
        trancheAButton.setChecked(false);
        trancheBButton.setChecked(true);
        trancheABButton.setChecked(false);
    }

}
