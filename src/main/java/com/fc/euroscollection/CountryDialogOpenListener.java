/*
 * Clears the fragment's shared selectionText and then shows the country dialog from the prepared
 * builder, which builds a fresh dialog on each click.
 */
package com.fc.euroscollection;

import android.app.AlertDialog;
import android.view.View;

class CountryDialogOpenListener implements View.OnClickListener
{
  final SettingsListFragment fragment;
  final AlertDialog.Builder dialogBuilder;
  CountryDialogOpenListener(SettingsListFragment fragment,AlertDialog.Builder dialogBuilder) {
   this.fragment = fragment;
   this.dialogBuilder = dialogBuilder;
  }
  
  
  @Override
  public void onClick(View v) {
   fragment.selectionText = ""; 
   dialogBuilder.show();
  }
}
