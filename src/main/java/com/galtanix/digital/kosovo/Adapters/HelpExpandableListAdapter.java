/*
 * Feeds an ExpandableListView from two collections: an ordered list of questions gives the groups,
 * and a map from question to answer gives each group its single child. Group rows and child rows
 * are both built by bind, which inflates the layout only when no view is offered for reuse and
 * then sets its text. The ids are positions, which is why hasStableIds returns false.
 */
package com.galtanix.digital.kosovo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galtanix.digital.kosovo.R;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter of the FAQ list: each question is a group whose one child is its answer.
 */
public class HelpExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context _context;
    private final List<String> _listDataHeader; // questions
    /**
     * A question missing from this map yields a null answer, and equal questions share one answer.
     */
    private final HashMap<String, String> _listDataChild; // answers keyed by question

    public HelpExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, String> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because getChildrenCount always returns 1; the answer is found
        // through the group's question.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Each group has only position 0, so every child id is 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        return bind(R.layout.row_help_child_item, (String) getChild(groupPosition, childPosition), convertView);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bind(R.layout.row_help_group_item, (String) getGroup(groupPosition), convertView);
    }

    // Both row layouts are a single TextView.
    private View bind(int layout, String text, View convertView) {
        // A recycled view is reused as it is and only its text changes; it is cast to TextView, so
        // the layout's root must be one.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so it is not attached here; the list view adds the
            // returned row itself.
            convertView = inflater.inflate(layout, null);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are positions, which shift whenever the question list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets answer rows take clicks.
        return true;
    }
}
