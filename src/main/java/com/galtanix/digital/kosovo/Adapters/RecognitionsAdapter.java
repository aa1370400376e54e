/*
 * Turns each Recognitions entry into a list row showing its name, a "country | category." line and
 * a flag image chosen from the country code. New rows are inflated and their views looked up once,
 * then kept in a ViewHolder stored as the view's tag. Recycled rows only have their text and image
 * overwritten. The holder field is shared and reassigned on every getView call.
 */
package com.galtanix.digital.kosovo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtanix.digital.kosovo.Models.Recognitions;
import com.galtanix.digital.kosovo.R;

import java.util.ArrayList;

/**
 * Recognition Adapter
 * This class sets up the listview where we display the list of recognising
 * organisations together with their country, category and country flag.
 */

public class RecognitionsAdapter extends ArrayAdapter<Recognitions> {

    ArrayList<Recognitions> recognitionsList;
    LayoutInflater vi;
    int Resource;
    /**
     * Reassigned on each getView call rather than per row, so it only refers to the row currently
     * being bound.
     */
    ViewHolder holder;
    private Context mContext;

    static class ViewHolder {
        ImageView organisationFlag;
        String organisationReference;
        TextView organisationName;
        TextView organisationCountry;
        RelativeLayout categoryBackground;
    }

    /**
     * Keeps the same list the ArrayAdapter was given, so getView reads items from it by position.
     */
    public RecognitionsAdapter(Context context, int resource, ArrayList<Recognitions> objects) {
        super(context, resource, objects);
        // Fetched once here so getView can inflate rows without asking the context for the service
        // each time.
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        recognitionsList = objects;
        mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is an earlier row offered for reuse, or null when the list needs a new one.
        View v = convertView;

        //If the view is new and hasn't been created
        if (v == null) {
            holder = new ViewHolder();

            //Inflate the view and find the views
            v = vi.inflate(Resource, null);
            // These lookups happen only when a row is created; recycled rows reach the same views
            // through the tag.
            holder.organisationName = (TextView) v.findViewById(R.id.recognition_organisation_name);
            holder.organisationCountry = (TextView) v.findViewById(R.id.recognition_organisation_country);
            holder.organisationFlag = (ImageView) v.findViewById(R.id.recognition_organisation_icon);
            holder.organisationReference = null;

            //Tag the holder to the view
            v.setTag(holder);
        } else {
            //If the view already exists, retrieve the tag holder.
            holder = (ViewHolder) v.getTag();
        }

        //Title
        //First we check if the title string contains a '<' and if yes, we cut off everything from it onward
        String organisationNameCheck = recognitionsList.get(position).getOrganisationName();

        // Keeps only the text before the first '<', so "Acme<br/>Ltd" shows as "Acme"; a name
        // starting with '<' becomes empty.
        if (organisationNameCheck.contains("<")) {
            String organisationNameSubStringed = organisationNameCheck.substring(0, organisationNameCheck.indexOf("<"));
            //Set Title
            holder.organisationName.setText(organisationNameSubStringed);
        } else {
            //Set the title
            holder.organisationName.setText(organisationNameCheck);
        }

        // Produces, for example, "DE | Government." from the country and category.
        holder.organisationCountry.setText(recognitionsList.get(position).getOrganisationCountry() + " | " + recognitionsList.get(position).getOrganisationCategory() + ".");

        //Check the country and bind the respective flag to the flags ImageView
        switch (recognitionsList.get(position).getOrganisationCountry()) {
            // Matching is exact and case-sensitive: US, USA and NY all show the us drawable, while
            // "us" falls to the default.
            case "US":
                holder.organisationFlag.setImageResource(R.drawable.us);
                break;
            case "USA":
                holder.organisationFlag.setImageResource(R.drawable.us);
                break;
            case "NY":
                holder.organisationFlag.setImageResource(R.drawable.us);
                break;
            case "DE":
                holder.organisationFlag.setImageResource(R.drawable.de);
                break;
            case "FR":
                holder.organisationFlag.setImageResource(R.drawable.fr);
                break;
            case "UK":
                holder.organisationFlag.setImageResource(R.drawable.uk);
                break;
            case "AUS":
                holder.organisationFlag.setImageResource(R.drawable.aus);
                break;
            case "IL":
                holder.organisationFlag.setImageResource(R.drawable.il);
                break;
            case "SE":
                holder.organisationFlag.setImageResource(R.drawable.se);
                break;
            case "QA":
                holder.organisationFlag.setImageResource(R.drawable.qa);
                break;
            case "SW":
                holder.organisationFlag.setImageResource(R.drawable.sw);
                break;
            case "THA":
                holder.organisationFlag.setImageResource(R.drawable.th);
                break;
            case "AL":
                holder.organisationFlag.setImageResource(R.drawable.al);
                break;
            case "NL":
                holder.organisationFlag.setImageResource(R.drawable.nl);
                break;
            case "SP":
                holder.organisationFlag.setImageResource(R.drawable.sp);
                break;
            case "LVA":
                holder.organisationFlag.setImageResource(R.drawable.lv);
                break;
            case "IT":
                holder.organisationFlag.setImageResource(R.drawable.it);
                break;
            case "SL":
                holder.organisationFlag.setImageResource(R.drawable.sl);
                break;
            // Any code not listed, such as "CA", gets the generic image. Because every branch sets
            // an image, a recycled row never keeps its previous item's flag.
            default:
                holder.organisationFlag.setImageResource(R.drawable.other);
                break;
        }

        // Returns the recycled view when one was passed in, otherwise the newly inflated one.
        return v;
    }
}
