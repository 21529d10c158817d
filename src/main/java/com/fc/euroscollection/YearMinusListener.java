package com.fc.euroscollection;

import android.view.View;
import android.widget.EditText;

class YearMinusListener implements View.OnClickListener {

    final EditCoinFragment owner;
    final EditText yearField;

    YearMinusListener(EditCoinFragment owner, EditText yearField) {
        this.owner = owner;
        this.yearField = yearField;
    }

    @Override
    public void onClick(View v)
    {
        // Lowers the year by one, never below 1999: 2000 becomes 1999, and 1999 stays. A field
        // that holds no integer, such as an emptied one, is left as it is.
        try {
        if (Integer.valueOf(yearField.getText().toString()) > 1999)
            yearField.setText(String.valueOf(Integer.valueOf(yearField.getText().toString()) - 1));
        } catch (NumberFormatException e) {
        }
 
    }

}
