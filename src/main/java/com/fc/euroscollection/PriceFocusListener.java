/*
 * Focus listener for a CoinInformations price field; on losing focus it only reads the fragment's
 * estimate into a local and changes no state.
 */
package com.fc.euroscollection;

import android.view.View;

class PriceFocusListener implements View.OnFocusChangeListener {
    final CoinInformations owner;

    PriceFocusListener(CoinInformations frag) {
        this.owner = frag;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            try {
                double estimate = this.owner.estimate;
            } catch (Exception e) {
            }
        }
    }
}
