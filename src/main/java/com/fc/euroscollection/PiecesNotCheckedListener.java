/*
 * Click handler for the unchecked-pieces box; it holds the fragment and the box, and a click only
 * reads the box's state.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.CheckBox;

class PiecesNotCheckedListener implements View.OnClickListener
{
 final SettingsListFragment fragment;
 final CheckBox checkBox;
 PiecesNotCheckedListener(SettingsListFragment fragment,CheckBox checkBox)
 {
  this.fragment=fragment;
  this.checkBox=checkBox;
 }
 
 public void onClick(View v) {
  if (checkBox.isChecked()) { }
 }
}
