package com.fc.euroscollection;

import android.view.View;
import android.widget.Toast;

/**
 * Imports from external storage. On success it sets Tools.app.changed and then closes the
 * screen with finish().
 */
class LoadClickListener implements View.OnClickListener {
    final SaveLoadFragment fragment;

    LoadClickListener(SaveLoadFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.importFromSd()){
            Toast.makeText(v.getContext(), fragment.getActivity().getString(R.string.reussite), Toast.LENGTH_SHORT).show();

            Tools.app.changed = true;
            fragment.getActivity().finish();
        } else {
            Toast.makeText(v.getContext(), fragment.getActivity().getString(R.string.echec), Toast.LENGTH_SHORT).show();
        }

    }
}
