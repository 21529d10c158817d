/*
 * Turns the edit form into a saved coin entry. The year, quantity, comments and estimate come from
 * the four text fields, while level and tranche come from the fragment's fields set by the radio
 * listeners. In add mode a new CoinEntry is appended to app.selectedCoin.entries. In modify mode
 * the entry at app.selectedIndex is overwritten in place. Both paths then save through CoinStorage
 * and finish the activity.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.EditText;

/**
 * Saves the form on OK. When editAction is neither "A" nor "M", or the quantity field holds no
 * integer, nothing happens and the screen stays open.
 */
class OkListener implements View.OnClickListener {

    final EditCoinFragment owner;
    final Global app;
    final EditText yearField;
    final EditText quantityField;
    final EditText commentsField;
    final EditText estimateField;

    OkListener(EditCoinFragment owner, Global global, EditText yearField, EditText quantityField, EditText commentsField, EditText estimateField) {
        this.owner = owner;
        this.app = global;
        this.yearField = yearField;
        this.quantityField = quantityField;
        this.commentsField = commentsField;
        this.estimateField = estimateField;
    }

    @Override
    public void onClick(View v)
    {
        CoinEntry coinEntry;

        // The parsed value is thrown away; this parse only checks the text. For example, "12" and
        // "-3" pass, while "", " 5" and "3000000000" all return early.
        try {
            Integer.valueOf(quantityField.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }

        if (app.editAction.equals("A") == true) //  Ajout
        {
            coinEntry = new CoinEntry();

            // The year is stored as raw text with no check, so it may be empty.
            coinEntry.year = yearField.getText().toString();
            // The quantity field holds an integer, as checked above.
            coinEntry.quantity = (Integer.valueOf(quantityField.getText().toString()));
            coinEntry.level = owner.level;
            coinEntry.type = owner.tranche;
            coinEntry.comments = commentsField.getText().toString();
            // -1 marks a missing estimate. Text that parseDouble rejects, such as an empty field
            // or "12,5", leaves -1, while "12.5" gives 12.5.
            double estimate = -1;

            try
            {
                estimate = Double.parseDouble(estimateField.getText().toString());
            }
            catch (Exception exception)
            {
            }

            coinEntry.estimate = estimate;

            app.selectedCoin.entries.add(coinEntry);

            // The save runs before finish, so the new entry is written before the screen closes.
            CoinStorage coinStorage = new CoinStorage(app, owner.getActivity());

            coinStorage.saveCoins();

            owner.getActivity().finish();

        }
        else if (app.editAction.equals("M") == true)
        {
                // The entry is changed in place in the shared list, so app.selectedIndex must
                // still point at the entry the form was filled from.
                app.selectedCoin.entries.get(app.selectedIndex).year = yearField.getText().toString();
                app.selectedCoin.entries.get(app.selectedIndex).quantity = Integer.valueOf(quantityField.getText().toString());
                app.selectedCoin.entries.get(app.selectedIndex).level = owner.level;
                app.selectedCoin.entries.get(app.selectedIndex).type = owner.tranche;
                app.selectedCoin.entries.get(app.selectedIndex).comments = commentsField.getText().toString();

                double estimate = -1;

                try
                {
                    estimate = Double.parseDouble(estimateField.getText().toString());
                }
                catch (Exception exception)
                {
                }

                app.selectedCoin.entries.get(app.selectedIndex).estimate = estimate;

                CoinStorage coinStorage = new CoinStorage(app, owner.getActivity());

                coinStorage.saveCoins();
                owner.getActivity().finish();
        }


    }

}
