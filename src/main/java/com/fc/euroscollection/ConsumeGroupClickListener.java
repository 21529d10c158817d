/*
 * Returning true from onGroupClick marks every group click as handled, so the expandable list does
 * not run its default expand or collapse when a group is tapped.
 */
package com.fc.euroscollection;

import android.view.View;
import android.widget.ExpandableListView;

class ConsumeGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final MainActivity activity;

    ConsumeGroupClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
