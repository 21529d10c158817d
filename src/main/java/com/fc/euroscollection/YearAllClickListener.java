/*
 * When the all-years box becomes checked, clears every individual year pick: the fragment's index
 * list, the summary text and the dialog's tick array. Unchecking the box leaves the picks alone.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class YearAllClickListener implements View.OnClickListener
{
 final SettingsListFragment fragment;
 final CheckBox allCheckBox;
 final TextView yearText;
 
 YearAllClickListener(SettingsListFragment fragment,CheckBox allCheckBox, TextView yearText) {
  this.fragment = fragment;
  this.allCheckBox = allCheckBox;
  this.yearText = yearText;
 }
 
 @Override
 public void onClick(View v) {
  if (allCheckBox.isChecked()) { 
   fragment.selectedYears.clear(); 
   yearText.setText(""); 
   // Reset in place because the year dialog builder holds this same array for its next showing.
   for (int i=0; i<fragment.yearChecked.length; i++) { fragment.yearChecked[i] = false; } 
  }
 }
}
