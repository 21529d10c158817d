/*
 * Removes the list being edited when editIndex points at one, then calls save on a new
 * FavoritesStore and closes the activity; a new list (-1) is only saved and closed.
 */
package com.fc.euroscollection;

import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
 final SettingsListFragment fragment;
 final Global app;
 DeleteClickListener(SettingsListFragment fragment,Global app)
 {
  this.fragment=fragment; this.app=app;
 }
 
 @Override public void onClick(View v) {
  if(fragment.editIndex >= 0)
  {
   // delete selected list
   this.app.lists.remove(fragment.editIndex);
  }
  new FavoritesStore(this.app,fragment.getActivity()).save();
  fragment.getActivity().finish();
 }
}
