package com.galtanix.digital.kosovo.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galtanix.digital.kosovo.Activities.NewsProfile;
import com.galtanix.digital.kosovo.Models.News;
import com.galtanix.digital.kosovo.R;

import java.util.ArrayList;

import org.jsoup.Jsoup;

/**
 * News Adapter
 * This class sets up the listview where we display the news portions at a
 * glance such as the title, date of publication and a summary. We also provide the user with
 * the ability to open the full news portion in the NewsProfile activity.
 */

public class NewsAdapter extends ArrayAdapter<News> {

    ArrayList<News> newsList;
    LayoutInflater vi;
    int Resource;
    /**
     * Shared across calls; it only ever points at the holder of the row currently being bound.
     */
    ViewHolder holder;
    private Context mContext;

    static class ViewHolder {
        TextView newsPublicationDate;
        TextView newsContent;
        Button readMoreButton;
    }

    public NewsAdapter(Context context, int resource, ArrayList<News> objects) {
        super(context, resource, objects);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        newsList = objects;
        mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;

        //If the view isn't created
        if (v == null) {
            holder = new ViewHolder();

            //Inflate the view and find the views
            v = vi.inflate(Resource, null);

            holder.newsPublicationDate = (TextView) v.findViewById(R.id.news_publication_date);
            holder.newsContent = (TextView) v.findViewById(R.id.news_content);
            // The read-more button in the row layout uses the id dialog_custom_cancel.
            holder.readMoreButton = (Button) v.findViewById(R.id.dialog_custom_cancel);

            //Tag the holder to the view
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        //We create a TextView in order to pass the title to the NewsProfile activity
        final TextView newsTitle = (TextView) v.findViewById(R.id.news_title_card);
        newsTitle.setText(newsList.get(position).getNewsTitle());

        //Implement the date and the summary of the news portion
        holder.newsPublicationDate.setText(newsList.get(position).getNewsPublicationDate());
        // Jsoup drops the markup from the content and keeps only its text for the summary.
        holder.newsContent.setText(Jsoup.parse(newsList.get(position).getNewsContent()).text());

        //Provides the ability for the user to launch the NewsProfile activity with the title
        //passed to it in order to display more details within the activity.
        holder.readMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewsProfile.class);
                // NewsProfile receives only the title under the "NewsTitle" key, not the list
                // position.
                intent.putExtra("NewsTitle", newsTitle.getText().toString());
                // The adapter must be built with an Activity context; any other Context fails this
                // cast.
                Activity activity = (Activity) mContext;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });


        return v;
    }
}
