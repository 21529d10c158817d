/*
 * Runs exportToSd on a tap and shows a success toast with Tools.exportPath, or a failure toast.
 * exportToSd sets that path before it copies.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {
    final SaveLoadFragment fragment;

    SaveClickListener(SaveLoadFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.exportToSd()){
            Toast.makeText(v.getContext(), fragment.getActivity().getString(R.string.reussite) + " (" + Tools.exportPath + ")", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(v.getContext(), fragment.getActivity().getString(R.string.echec), Toast.LENGTH_SHORT).show();
        }
    }
}
