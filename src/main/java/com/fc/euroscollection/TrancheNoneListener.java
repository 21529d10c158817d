/*
 * Records an empty string in the fragment's tranche field when the no-tranche button is tapped.
 * OkListener saves this as the entry's type, and EditCoinFragment maps an empty type back to this
 * button.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.RadioButton;

class TrancheNoneListener implements View.OnClickListener {

    final EditCoinFragment owner;
    final RadioButton trancheButton;
    final RadioButton trancheAButton;
    final RadioButton trancheBButton;
    final RadioButton trancheABButton;

    TrancheNoneListener(EditCoinFragment owner, RadioButton rbTranche, RadioButton rbTrancheA, RadioButton rbTrancheB, RadioButton rbTrancheAB) {
        this.owner = owner;
        this.trancheButton = rbTranche;
        this.trancheAButton = rbTrancheA;
        this.trancheBButton = rbTrancheB;
        this.trancheABButton = rbTrancheAB;
    }

    @Override
    public void onClick(View v)
    {
        owner.tranche = "";

        // The other three of the four buttons are unchecked by hand, so only this one shows as
        // chosen.
        trancheButton.setChecked(true);
        trancheAButton.setChecked(false);
        trancheBButton.setChecked(false);
        trancheABButton.setChecked(false);
    }

}
