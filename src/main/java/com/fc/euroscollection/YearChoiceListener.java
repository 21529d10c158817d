/*
 * Mirrors each tick in the year dialog into the fragment's selectedYears, storing the item's
 * position.
 */
package com.fc.euroscollection;

import android.content.DialogInterface;

class YearChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
 final SettingsListFragment fragment;
 
 YearChoiceListener(SettingsListFragment fragment) {
  this.fragment=fragment;
 }
 
 @Override
 public void onClick(DialogInterface dialog, int which, boolean isChecked) {
  if(isChecked){
   fragment.selectedYears.add(which);
  } else if(fragment.selectedYears.contains(which)){
   // Boxing selects remove(Object); a bare int would remove by list position instead.
   fragment.selectedYears.remove(Integer.valueOf(which));
  } 
 }
}
