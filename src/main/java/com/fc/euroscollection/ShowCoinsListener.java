/*
 * Click listener that performs a click on button with flags[0] raised, then starts ShowCoins with
 * request code 1 and sets Global.loading.
 */
package com.fc.euroscollection;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

class ShowCoinsListener implements View.OnClickListener {
    final SettingsListFragment host;
    final boolean[] flags;
    final Button button;
    final Global app;

    ShowCoinsListener(SettingsListFragment host, boolean[] flags, Button button, Global app) {
        this.host = host;
        this.flags = flags;
        this.button = button;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        // flags[0] is true only while performClick runs, and it is false again before ShowCoins
        // starts.
        flags[0] = true;
        button.performClick();
        flags[0] = false;
        Intent intent = new Intent(host.getActivity(), ShowCoins.class);
        app.loading = false;
        host.getActivity().startActivityForResult(intent, 1);
        // Without an existing list, loading goes back to true and editIndex becomes -1 after the
        // start call.
        if (!host.hasExistingList) {
            app.loading = true;
            host.editIndex = -1;
        }
    }
}
