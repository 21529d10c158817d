/*
 * When OK is pressed in the country dialog, turns the chosen positions into a comma-separated list
 * of names, shows it in the summary text, and unchecks the all-countries box once any country is
 * chosen.
 */
package com.fc.euroscollection;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Collections;

class CountryDialogOkListener implements DialogInterface.OnClickListener
{
 final SettingsListFragment fragment;
 final CheckBox allCheckBox;
 final TextView countryText;

 CountryDialogOkListener(SettingsListFragment fragment,CheckBox allCheckBox, TextView countryText) {
  this.fragment=fragment;
  this.allCheckBox = allCheckBox;
  this.countryText = countryText;
 }
 
 @Override
 public void onClick(DialogInterface dialog, int which) {
  fragment.selectionText = "";
  // Sorting puts the names in dialog order whatever the tick order, e.g. ticks at 3 then 1 give
  // countryNames[1], countryNames[3].
  Collections.sort(fragment.selectedCountries);
  for (int i = 0; i < fragment.selectedCountries.size(); i++) {
   if (!fragment.selectionText.equals("")) fragment.selectionText += ", ";
   fragment.selectionText += fragment.countryNames[(Integer) fragment.selectedCountries.get(i)];
  }
  // An empty choice leaves the All box as it was.
  if (!fragment.selectionText.equals("")) allCheckBox.setChecked(false);
  countryText.setText(fragment.selectionText); 
 }
}
