/*
 * Text watcher that parses the price field on every change and copies the result into the
 * fragment's estimate and the coin's faceValueOverride; only onTextChanged does any work.
 */
package com.fc.euroscollection;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher implements TextWatcher {
    final CoinInformations owner;
    final Coin item;

    PriceTextWatcher(CoinInformations frag, Coin item) {
        this.owner = frag;
        this.item = item;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            this.owner.estimate = Double.parseDouble(s.toString());
        } catch (Exception e) {
            // Text that does not parse gives -1.0, e.g. "2,50".
            this.owner.estimate = -1.0;
        }
        this.item.faceValueOverride = this.owner.estimate;
    }
}
