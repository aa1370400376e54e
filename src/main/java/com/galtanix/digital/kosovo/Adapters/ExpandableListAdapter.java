package com.galtanix.digital.kosovo.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.galtanix.digital.kosovo.Models.GroupIndicator;
import com.galtanix.digital.kosovo.Models.Organisations;
import com.galtanix.digital.kosovo.R;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable List View - Adapter
 *
 * This is the adapter for the Expandable List View.
 * The ExpandableListAdapter class is the backbone of the Expandable List View as this class
 * is used to attach all the data in the other class and place them in the UI elements.
 */

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context _context;
    /**
     * Group order comes from this list, and each entry must also be a key in _listDataChild.
     */
    private final List<GroupIndicator> _listDataHeader; // header titles
    // child data keyed by group header
    private final HashMap<GroupIndicator, List<Organisations>> _listDataChild;

    /**
     * Both collections are kept by reference, so the adapter shows their current contents.
     */
    public ExpandableListAdapter(Context context, List<GroupIndicator> listDataHeader,
                                 HashMap<GroupIndicator, List<Organisations>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    //Fetch the name of the child - an organisation name
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The group lookup in the map is used directly; a header with no entry in the map throws
        // here.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon).getName();
    }

    //Uses the child position as its ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Positions double as IDs, which is why hasStableIds reports false.
        return childPosition;
    }

    //Fetch the status of the child to append to the child display
    public Object getChildStatus(int groupPosition, int childPosition) {
        // Builds the status name, " | ", the mail count, a space, and the localized count label
        // from resources.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosition).getStatusName() + " | " + this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosition).getMail_sent() + " " + _context.getResources().getString(R.string.organisation_list_child_email_count_status);
    }

    //Fetch the number of emails sent to organisation
    public Object getChildEmailsSent(int groupPosition, int childPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosition).getMail_sent();
    }

    //Attach all the details to the element in the Parent
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        //A collection of all the data that appears in the Child
        final String childText = (String) getChild(groupPosition, childPosition);
        // The title is rendered through Html.fromHtml below so markup in names shows as formatted
        // text, while this status string is set as plain text.
        final String childStatus = (String) getChildStatus(groupPosition, childPosition);

        ChildHolder cHolder;

        //Inflate a new view only when there is no recycled one
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root layout params from the XML are ignored.
            convertView = infalInflater.inflate(R.layout.row_organisations_list_child_item, null);

            //Create a view holder when the view doesn't exist
            cHolder = new ChildHolder();

            //Attach the title as well as the details to the holder
            cHolder.childTitle = (TextView) convertView.findViewById(R.id.lblListItem);
            cHolder.childStatus = (TextView) convertView.findViewById(R.id.child_status);

            //Tag the view with the holder
            convertView.setTag(cHolder);

        } else {
            //In the case that this view has been cached then we implement the saved data held within the tag of the view
            cHolder = (ChildHolder) convertView.getTag();

        }

        //Display the texts
        cHolder.childTitle.setText(Html.fromHtml(childText));
        cHolder.childStatus.setText(childStatus);

        return convertView;
    }

    static class ChildHolder {
        TextView childTitle;
        TextView childStatus;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // getGroupView casts this title to String and matches it against fixed names to pick the
        // image.
        return this._listDataHeader.get(groupPosition).getTitle();
    }

    Object getGroupIcon(int groupPosition) {
        return this._listDataHeader.get(groupPosition).getIcon();
    }

    Object getGroupOrgNumber(int groupPosition) {
        return this._listDataHeader.get(groupPosition).getOrgNumber();
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //Attach the title as well as the number of organisations and group icon
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Cast to String, so a GroupIndicator whose org number is not a String throws
        // ClassCastException here.
        String groupNumber = (String) getGroupOrgNumber(groupPosition);

        GroupHolder gHolder;

        //Inflate a new view only when there is no recycled one
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_organisations_list_group_item, null);

            //Create a view holder when the view doesn't exist
            gHolder = new GroupHolder();

            //Attach the title as well as the number of organisations and group icon
            gHolder.groupTitle = (TextView) convertView.findViewById(R.id.lblListHeader);
            gHolder.groupHeroImage = (ImageView) convertView.findViewById(R.id.group_hero_image);
            gHolder.orgNumber = (TextView) convertView.findViewById(R.id.group_org_number);

            //Tag the view with the holder
            convertView.setTag(gHolder);
        } else {
            //In the case that this view has been cached then we implement the saved data held within the tag of the view
            gHolder = (GroupHolder) convertView.getTag();
        }

        //Display the title
        gHolder.groupTitle.setText(headerTitle);

        //Switch statement that compares the title to the respective images to import them into their respective element
        switch (headerTitle) {
            // Each image is reached by two exact title spellings; any other title matches no case
            // and leaves the image untouched, so a recycled header keeps the image it showed
            // before.
            case "Airports":
                // Picasso decodes the drawable resource off the main thread before setting it.
                Picasso.with(_context).load(R.drawable.airport).into(gHolder.groupHeroImage);
                break;
            case "Aeroportet":
                Picasso.with(_context).load(R.drawable.airport).into(gHolder.groupHeroImage);
                break;
            case "Banks":
                Picasso.with(_context).load(R.drawable.bank).into(gHolder.groupHeroImage);
                break;
            case "Bankat":
                Picasso.with(_context).load(R.drawable.bank).into(gHolder.groupHeroImage);
                break;
            case "Universities":
                Picasso.with(_context).load(R.drawable.university).into(gHolder.groupHeroImage);
                break;
            case "Universitetet":
                Picasso.with(_context).load(R.drawable.university).into(gHolder.groupHeroImage);
                break;
            case "Top Internet Institutions":
                Picasso.with(_context).load(R.drawable.top_internet_institutions).into(gHolder.groupHeroImage);
                break;
            case "Top Institucionet ne Internet":
                Picasso.with(_context).load(R.drawable.top_internet_institutions).into(gHolder.groupHeroImage);
                break;
            case "Others":
                Picasso.with(_context).load(R.drawable.other).into(gHolder.groupHeroImage);
                break;
            case "Tjera":
                Picasso.with(_context).load(R.drawable.other).into(gHolder.groupHeroImage);
                break;
        }

        //Display the number of organisations in the group
        gHolder.orgNumber.setText(groupNumber);

        //If the element in the Expandable Parent is expanded then set the color to blue
        if (isExpanded) {
            // Set on every bind because a recycled header keeps the colour of the group it showed
            // before.
            gHolder.groupTitle.setTextColor(Color.parseColor("#3f66a9"));
        } else {
            //Else leave it dark grey
            gHolder.groupTitle.setTextColor(Color.parseColor("#4d4d4d"));
        }

        return convertView;
    }

    static class GroupHolder {
        TextView groupTitle;
        TextView orgNumber;
        ImageView groupHeroImage;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are positions, so they cannot be promised stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child rows receive click events.
        return true;
    }

}
