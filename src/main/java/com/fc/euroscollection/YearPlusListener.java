package com.fc.euroscollection;

import android.view.View;
import android.widget.EditText;

class YearPlusListener implements View.OnClickListener {

    final EditCoinFragment owner;
    final EditText yearField;

    YearPlusListener(EditCoinFragment owner, EditText yearField) {
        this.owner = owner;
        this.yearField = yearField;
    }

    @Override
    public void onClick(View v)
    {
        // There is no upper bound, unlike the 1999 floor on the minus button. A field that holds
        // no integer, such as an emptied one, is left as it is.
        try {
        yearField.setText(String.valueOf(Integer.valueOf(yearField.getText().toString()) + 1));
        } catch (NumberFormatException e) {
        }
 
    }

}
