/*
 * Builds MainActivity with error output muted, then walks the expandable list's adapter rather
 * than its laid-out rows, writing one line per group and one indented line per child.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's launcher activity under Robolectric and prints its main screen: the category
 * header, then each row's title and figures. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // The app logs the data files a first run does not have yet; only the screen is printed.
        PrintStream err = System.err;
        // The mute covers activity setup and the walk; the saved stream is put back before
        // anything is written to System.out.
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder out = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Views are requested with no convertView, so each is inflated fresh, even for groups
            // or children that are off screen; the group view must be a TextView.
            out.append(((TextView) adapter.getGroupView(g, true, null, list)).getText()).append('\n');
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Each child row must contain both textViewChild and tvStatistiqueDetailChiffres.
                View row = adapter.getChildView(g, c, false, null, list);
                out.append("  ").append(((TextView) row.findViewById(R.id.textViewChild)).getText())
                        .append("  ").append(((TextView) row.findViewById(R.id.tvStatistiqueDetailChiffres)).getText()).append('\n');
            }
        }
        System.setErr(err);
        System.out.print(out);
    }
}
