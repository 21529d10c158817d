/*
 * When OK is pressed in the year dialog, turns the chosen positions into a comma-separated list of
 * years, shows it in the summary text, and unchecks the all-years box once any year is chosen.
 */
package com.fc.euroscollection;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Collections;

class YearDialogOkListener implements DialogInterface.OnClickListener
{
 final SettingsListFragment fragment;
 final CheckBox allCheckBox;
 final TextView yearText;

 YearDialogOkListener(SettingsListFragment fragment,CheckBox allCheckBox, TextView yearText) {
  this.fragment=fragment;
  this.allCheckBox = allCheckBox;
  this.yearText = yearText;
 }
 
 @Override
 public void onClick(DialogInterface dialog, int which) {
  fragment.selectionText = "";
  // Sorting puts the years in dialog order whatever the tick order, e.g. ticks at 4 then 2 give
  // yearNames[2], yearNames[4].
  Collections.sort(fragment.selectedYears);
  for (int i = 0; i < fragment.selectedYears.size(); i++) {
   if (!fragment.selectionText.equals("")) fragment.selectionText += ", ";
   fragment.selectionText += fragment.yearNames[(Integer) fragment.selectedYears.get(i)];
  }
  // An empty choice leaves the All box as it was.
  if (!fragment.selectionText.equals("")) allCheckBox.setChecked(false);
  yearText.setText(fragment.selectionText); 
 }
}
