package com.fc.euroscollection;

import android.view.View;
import android.widget.EditText;

class QuantityMinusListener implements View.OnClickListener {

    final EditCoinFragment owner;
    final EditText quantityField;

    QuantityMinusListener(EditCoinFragment owner, EditText quantityField) {
        this.owner = owner;
        this.quantityField = quantityField;
    }

    @Override
    public void onClick(View v)
    {
        // Never goes below 1: 2 becomes 1, and 1 stays. A field that holds no integer, such as an
        // emptied one, is left as it is.
        try {
        if (Integer.valueOf(quantityField.getText().toString()) > 1)
            quantityField.setText(String.valueOf(Integer.valueOf(quantityField.getText().toString()) - 1));
        } catch (NumberFormatException e) {
        }
 
    }

}
