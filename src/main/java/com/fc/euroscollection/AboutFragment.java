/*
 * Fragment that inflates the fragment_about layout and fills its version field with the app name
 * followed by About.versionName, a static value read each time the view is built.
 */
package com.fc.euroscollection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        TextView tv1 = (TextView) rootView.findViewById(R.id.tvApplicationVersion);
        tv1.setText("Euros Collection " + About.versionName);
        return rootView;
    }

}
