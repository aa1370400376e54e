package com.galtanix.digital.kosovo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.galtanix.digital.kosovo.Models.Contributors;
import com.galtanix.digital.kosovo.R;

import java.util.ArrayList;

/**
 * Contributors Adapter
 * This class sets up the listview where we display the top contributors.
 */

public class ContributorsAdapter extends ArrayAdapter<Contributors> {

    /**
     * The same list the ArrayAdapter was built with, so getView reads whatever it currently holds.
     */
    ArrayList<Contributors> contributorsList;
    LayoutInflater vi;
    int Resource;
    /**
     * Shared across calls; it only ever points at the holder of the row currently being bound.
     */
    ViewHolder holder;
    private Context mContext;

    //Stores the logos and names of the top email senders
    private static class ViewHolder {
        public ImageView contributorIcon;
        public TextView contributorPosition;
        public TextView contributorName;
        public TextView contributorSentEmail;
        public TextView contributorPoints;
    }

    public ContributorsAdapter(Context context, int resource, ArrayList<Contributors> objects) {
        super(context, resource, objects);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        contributorsList = objects;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        //If the view isn't created
        if (v == null) {
            // One holder per inflated row, kept in the row's tag so recycled rows skip the
            // findViewById lookups.
            holder = new ViewHolder();

            //Inflate the view and fetch the views
            v = vi.inflate(Resource, null);

            //Instantiate the fields from the Row XML
            holder.contributorPosition = (TextView) v.findViewById(R.id.contributor_position);
            holder.contributorIcon = (ImageView) v.findViewById(R.id.contributor_icon);
            holder.contributorName = (TextView) v.findViewById(R.id.contributor_name);
            holder.contributorSentEmail = (TextView) v.findViewById(R.id.contributor_sent_email);
            holder.contributorPoints = (TextView) v.findViewById(R.id.contributor_points);

            //Hook the view holder on
            v.setTag(holder);

            //If the view is created
        } else {
            // Recycled rows keep their holder in the tag; every field is set again below, so
            // nothing from the previous contributor stays visible.
            holder = (ViewHolder) v.getTag();
        }

        //Check if the position of the contributor is 1, 2, 3 or 4 or higher and set the
        //appropriate icons
        switch (contributorsList.get(position).getContributorPosition()) {
            case 1:
                // A new 24dp icon in the same colour is built on every bind; only the glyph
                // differs by rank.
                holder.contributorIcon.setImageDrawable(new IconDrawable(v.getContext(), Iconify.IconValue.fa_trophy).colorRes(R.color.medium_dark_text_color).sizeDp(24));
                holder.contributorPosition.setText("1st");
                break;
            case 2:
                holder.contributorIcon.setImageDrawable(new IconDrawable(v.getContext(), Iconify.IconValue.fa_star).colorRes(R.color.medium_dark_text_color).sizeDp(24));
                holder.contributorPosition.setText("2nd");
                break;
            case 3:
                holder.contributorIcon.setImageDrawable(new IconDrawable(v.getContext(), Iconify.IconValue.fa_star_half_empty).colorRes(R.color.medium_dark_text_color).sizeDp(24));
                holder.contributorPosition.setText("3rd");
                break;
            default:
                holder.contributorIcon.setImageDrawable(new IconDrawable(v.getContext(), Iconify.IconValue.fa_star_o).colorRes(R.color.medium_dark_text_color).sizeDp(24));
                holder.contributorPosition.setText(contributorsList.get(position).getContributorPosition() + "th");
                break;
        }

        //Place the contributor name
        holder.contributorName.setText(contributorsList.get(position).getContributorName());

        //Place the contributor email number
        holder.contributorSentEmail.setText(contributorsList.get(position).getContributorEmailsSent());

        //Place the contributor points number
        holder.contributorPoints.setText(contributorsList.get(position).getContributorPoints());

        return v;
    }
}
