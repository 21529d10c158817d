/*
 * Mirrors each tick in the country dialog into the fragment's selectedCountries, storing the
 * item's position.
 */
package com.fc.euroscollection;

import android.content.DialogInterface;

class CountryChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
 final SettingsListFragment fragment;
 
 CountryChoiceListener(SettingsListFragment fragment) {
  this.fragment=fragment;
 }
 
 @Override
 public void onClick(DialogInterface dialog, int which, boolean isChecked) {
  if(isChecked){
   fragment.selectedCountries.add(which);
  } else if(fragment.selectedCountries.contains(which)){
   // Boxing selects remove(Object); a bare int would remove by list position instead.
   fragment.selectedCountries.remove(Integer.valueOf(which));
  } 
 }
}
