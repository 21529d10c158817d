/*
 * Click handler for the commemorative "no" radio button: once that button is checked, it unchecks
 * its partner, so a click here leaves only this button of the pair selected.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.RadioButton;

class CommemoNonClickListener implements View.OnClickListener
{
 final SettingsListFragment fragment;
 final RadioButton radioButton;
 final RadioButton otherRadioButton;
 CommemoNonClickListener(SettingsListFragment fragment,RadioButton radioButton,RadioButton otherRadioButton)
 {
  this.fragment=fragment;
  this.radioButton=radioButton;
  this.otherRadioButton=otherRadioButton;
 }
 
 public void onClick(View v) {
  // setChecked does not fire the partner's click listener, so this cannot loop.
  if (radioButton.isChecked()) { otherRadioButton.setChecked(false); }
 }
}
