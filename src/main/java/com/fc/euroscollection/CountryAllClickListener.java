/*
 * When the all-countries box becomes checked, clears every individual country pick: the fragment's
 * index list, the summary text and the dialog's tick array. Unchecking the box leaves the picks
 * alone.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class CountryAllClickListener implements View.OnClickListener
{
 final SettingsListFragment fragment;
 final CheckBox allCheckBox;
 final TextView countryText;
 
 CountryAllClickListener(SettingsListFragment fragment,CheckBox allCheckBox, TextView countryText) {
  this.fragment = fragment;
  this.allCheckBox = allCheckBox;
  this.countryText = countryText;
 }
 
 @Override
 public void onClick(View v) {
  if (allCheckBox.isChecked()) { 
   fragment.selectedCountries.clear(); 
   countryText.setText(""); 
   // The array is reset in place, not reallocated, because the dialog builder holds this same
   // array for its next showing.
   for (int i=0; i<fragment.countryChecked.length; i++) { fragment.countryChecked[i] = false; } 
  }
 }
}
