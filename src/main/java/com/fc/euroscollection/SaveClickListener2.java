/*
 * Copies the settings form into a CollectionList in app.lists, creating and appending one when the
 * fragment is not editing a list yet. Then, unless the shared skip flag is set, it saves the lists
 * and closes the activity. Year and country picks are stored as delimited strings that
 * SettingsListFragment parses back when the list is reopened. Because editIndex is updated after a
 * list is created, a second click edits that same list instead of appending another.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

class SaveClickListener2 implements View.OnClickListener
{
 final SettingsListFragment fragment;
 final Global app;
 /**
  * One-element array created by the fragment and also passed to the results button's listener, so
  * every holder sees one flag; true means the list is updated in memory only.
  */
 final boolean[] skipSave;
 final EditText listName;
 final CheckBox piecesCheckedBox;
 final CheckBox piecesNotCheckedBox;
 final RadioButton classicPiecesYesButton;
 final CheckBox valuesAllBox;
 final CheckBox values2eBox;
 final CheckBox values1eBox;
 final CheckBox values50cBox;
 final CheckBox values20cBox;
 final CheckBox values10cBox;
 final CheckBox values5cBox;
 final CheckBox values2cBox;
 final CheckBox values1cBox;
 final CheckBox seriesAllBox;
 final CheckBox series1Box;
 final CheckBox series2Box;
 final CheckBox series3Box;
 final CheckBox series4Box;
 final RadioButton commemoYesButton;
 final CheckBox yearAllBox;
 final CheckBox countryAllBox;
 final CheckBox sort1Box;
 final Spinner sort1Spinner;
 final CheckBox sort2Box;
 final Spinner sort2Spinner;
 final CheckBox sort3Box;
 final Spinner sort3Spinner;

 SaveClickListener2(SettingsListFragment fragment,boolean[] skipSave,Global app,EditText listName,CheckBox piecesCheckedBox,CheckBox piecesNotCheckedBox,RadioButton classicPiecesYesButton,
   CheckBox valuesAllBox,CheckBox values2eBox,CheckBox values1eBox,CheckBox values50cBox,CheckBox values20cBox,CheckBox values10cBox,
   CheckBox values5cBox,CheckBox values2cBox,CheckBox values1cBox,CheckBox seriesAllBox,CheckBox series1Box,CheckBox series2Box,
   CheckBox series3Box,CheckBox series4Box,RadioButton commemoYesButton,CheckBox yearAllBox,CheckBox countryAllBox,CheckBox sort1Box,
   Spinner sort1Spinner,CheckBox sort2Box,Spinner sort2Spinner,CheckBox sort3Box,Spinner sort3Spinner)
 {
  this.fragment=fragment;
  this.skipSave = skipSave;
  this.app=app;
  this.listName=listName;
  this.piecesCheckedBox=piecesCheckedBox;
  this.piecesNotCheckedBox=piecesNotCheckedBox;
  this.classicPiecesYesButton=classicPiecesYesButton;
  this.valuesAllBox=valuesAllBox;
  this.values2eBox=values2eBox;
  this.values1eBox=values1eBox;
  this.values50cBox=values50cBox;
  this.values20cBox=values20cBox;
  this.values10cBox=values10cBox;
  this.values5cBox=values5cBox;
  this.values2cBox=values2cBox;
  this.values1cBox=values1cBox;
  this.seriesAllBox=seriesAllBox;
  this.series1Box=series1Box;
  this.series2Box=series2Box;
  this.series3Box=series3Box;
  this.series4Box=series4Box;
  this.commemoYesButton=commemoYesButton;
  this.yearAllBox=yearAllBox;
  this.countryAllBox=countryAllBox;
  this.sort1Box=sort1Box;
  this.sort1Spinner=sort1Spinner;
  this.sort2Box=sort2Box;
  this.sort2Spinner=sort2Spinner;
  this.sort3Box=sort3Box;
  this.sort3Spinner=sort3Spinner;
 }
 
 @Override
 public void onClick(View v) {
  // hasExistingList is set only on a real save.
  if (!skipSave[0]) fragment.hasExistingList = true;
  final CollectionList list;
  if (fragment.editIndex==-1) { 
   list = new CollectionList(); 
   this.app.lists.add(list); 
   // Recording the new position makes later clicks update this list and makes it the app's current
   // list.
   this.fragment.editIndex = this.app.lists.size()-1; 
   this.app.currentListIndex = this.fragment.editIndex; 
  } else { 
   list = (CollectionList) this.app.lists.get(this.fragment.editIndex); 
  }
  list.listName = this.listName.getText().toString();
  // A blank or whitespace-only name is stored as ???.
  if (list.listName.trim().equals("")) list.listName = "???";
  list.piecesChecked = this.piecesCheckedBox.isChecked();
  list.piecesNotChecked = this.piecesNotCheckedBox.isChecked();
  list.classicPiecesYes = this.classicPiecesYesButton.isChecked();
  list.valuesAll = this.valuesAllBox.isChecked();
  list.values2e = this.values2eBox.isChecked();
  list.values1e = this.values1eBox.isChecked();
  list.values50c = this.values50cBox.isChecked();
  list.values20c = this.values20cBox.isChecked();
  list.values10c = this.values10cBox.isChecked();
  list.values5c = this.values5cBox.isChecked();
  list.values2c = this.values2cBox.isChecked();
  list.values1c = this.values1cBox.isChecked();
  list.seriesAll = this.seriesAllBox.isChecked();
  list.series1 = this.series1Box.isChecked();
  list.series2 = this.series2Box.isChecked();
  list.series3 = this.series3Box.isChecked();
  list.series4 = this.series4Box.isChecked();
  list.commemoYes = this.commemoYesButton.isChecked();
  list.yearAll = this.yearAllBox.isChecked();
  // The string has a leading ; and one trailing ; per entry, so picks named X and Y give ;X;Y; and
  // no picks give ;. Every name can then be matched as ;name;.
  list.selectedYears = ";"; 
  for (int i=0; i<fragment.selectedYears.size(); i++)
  {
   list.selectedYears += fragment.yearNames[(Integer) fragment.selectedYears.get(i)]+";";
  }
  list.countryAll = this.countryAllBox.isChecked();
  list.selectedCountries = ";"; 
  for (int i=0; i<fragment.selectedCountries.size(); i++)
  {
   // Countries are stored by code rather than by display name.
   list.selectedCountries += fragment.countryCodes[(Integer) fragment.selectedCountries.get(i)]+";";
  }
  list.sort1Enabled = this.sort1Box.isChecked();
  // Sort keys are saved as spinner positions, so they depend on the order of the spinner items.
  list.firstSortKey = this.sort1Spinner.getSelectedItemPosition();
  list.sort2Enabled = this.sort2Box.isChecked();
  list.secondSortKey = this.sort2Spinner.getSelectedItemPosition();
  list.sort3Enabled = this.sort3Box.isChecked();
  list.thirdSortKey = this.sort3Spinner.getSelectedItemPosition();
  // Saving and finishing come only after every field has been copied.
  if (!skipSave[0]) new FavoritesStore(this.app,fragment.getActivity()).save();
  if (!skipSave[0]) fragment.getActivity().finish();
 }
}
