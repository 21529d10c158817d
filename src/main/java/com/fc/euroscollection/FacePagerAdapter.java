/*
 * Feeds a view pager from a list of fragments and names each page from the key at the same index
 * in global.keys. An integer key gives a "Face" title, extended with the label found in
 * global.labels in the form "key=label". Other keys map to fixed titles, and in mode 6 to the
 * current favorites list's name.
 */
package com.fc.euroscollection;

import android.content.Context;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import java.util.List;

/**
 * One page per entry of global.keys. The fragments list must follow the same order.
 */
public class FacePagerAdapter extends FragmentPagerAdapter {

    private final List fragments;
    private Global global;
    private Context context;

    public FacePagerAdapter(FragmentManager fm, final List fragments, Global global, Context context) {
        super(fm);
        this.fragments = fragments;
        this.global = global;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";
        try {
            // Numeric keys are faces; other keys fall through to the catch
            Integer.parseInt((String) global.keys.get(position));
            pageTitle = context.getString(R.string.Face) + " " + (String) global.keys.get(position);
            if (!((String) global.keys.get(position)).equals("")) {
                for (int i = 0; i < global.labels.size(); i++) {
                    if (((String) global.labels.get(i)).startsWith((String) global.keys.get(position) + "=")) {
                        // replace drops every occurrence of "key=", not just the prefix. With key
                        // "3", the label "3=North" yields " (North)". Only the first matching
                        // label is used.
                        String groupLabel = ((String) global.labels.get(i)).replace((String) global.keys.get(position) + "=", "");
                        pageTitle += " (" + groupLabel + ")";
                        break;
                    }
                }
            }
        } catch (NumberFormatException ex) {
            if (((String) global.keys.get(position)).equals("L")) {
                pageTitle = "Résultat";
            } else if (((String) global.keys.get(position)).equals("P")) {
                pageTitle = context.getString(R.string.title_activity_show_coins);
            } else {
                pageTitle = context.getString(R.string.Commemo);
            }
            // Mode 6 shows the selected favorites list's name
            if (global.mode == 6) {
                pageTitle = ((CollectionList) global.lists.get(global.currentListIndex)).listName;
            }
        }
        return pageTitle;
    }
}
