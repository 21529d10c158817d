/*
 * Clears the fragment's shared selectionText and then shows the year dialog from the prepared
 * builder, which builds a fresh dialog on each click.
 */
package com.fc.euroscollection;

import android.app.AlertDialog;
import android.view.View;

class YearDialogOpenListener implements View.OnClickListener
{
  final SettingsListFragment fragment;
  final AlertDialog.Builder dialogBuilder;
  YearDialogOpenListener(SettingsListFragment fragment,AlertDialog.Builder dialogBuilder) {
   this.fragment = fragment;
   this.dialogBuilder = dialogBuilder;
  }
  
  
  @Override
  public void onClick(View v) {
   fragment.selectionText = ""; 
   dialogBuilder.show();
  }
}
