package com.fc.euroscollection;

import android.view.View;
import android.widget.EditText;

class QuantityPlusListener implements View.OnClickListener {

    final EditCoinFragment owner;
    final EditText quantityField;

    QuantityPlusListener(EditCoinFragment owner, EditText quantityField) {
        this.owner = owner;
        this.quantityField = quantityField;
    }

    @Override
    public void onClick(View v)
    {
        // There is no upper bound. At 2147483647 the sum wraps to -2147483648. A field that holds
        // no integer, such as an emptied one, is left as it is.
        try {
        quantityField.setText(String.valueOf(Integer.valueOf(quantityField.getText().toString()) + 1));
        } catch (NumberFormatException e) {
        }
 
    }

}
