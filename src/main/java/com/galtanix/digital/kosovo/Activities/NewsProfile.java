/*
 * Screen showing one news item, chosen by the title passed in the NewsTitle intent extra. On a
 * worker thread, LoadNews queries the local ORMLite database for rows whose newsTitle column
 * equals that title. It then fills the title, date and HTML content views on the UI thread, or
 * shows a failure toast when nothing matches. Up returns to NavigationDrawerManager and back
 * finishes normally, and both play a slide-right animation.
 */
package com.galtanix.digital.kosovo.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.galtanix.digital.kosovo.Models.News;
import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.DatabaseHelper;

import java.util.List;

public class NewsProfile extends ActionBarActivity{
    @InjectView(R.id.news_title) TextView newsTitle;
    @InjectView(R.id.news_publication_date) TextView newsPublicationDate;
    @InjectView(R.id.news_content) TextView newsContent;

    DatabaseHelper dbHelper;
    /**
     * Filled by LoadNews.doInBackground and read in onPostExecute; AsyncTask makes the worker's
     * writes visible to the UI thread there.
     */
    List<News> newsList;

    Toolbar toolbar;

    /**
     * Copied from the intent before LoadNews starts, because doInBackground reads it as the value
     * to match.
     */
    String requestedTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_profile);

        toolbar = (Toolbar)findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");

        ButterKnife.inject(this);

        initialiseViews();
    }

    public void initialiseViews(){
        requestedTitle = getIntent().getStringExtra("NewsTitle");
        new LoadNews().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                returnHome();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
    public void returnHome() {
        Intent home_intent = new Intent(getApplicationContext(), NavigationDrawerManager.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home_intent);
        this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
    @Override
    public void onBackPressed(){
        // super.onBackPressed finishes the activity first; the override then replaces the exit
        // transition with the slide animation.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    class LoadNews extends AsyncTask<String, Void, Boolean>{
        @Override
        protected Boolean doInBackground(String... urls) {
            // Database access runs on the worker thread; rows reach onPostExecute through newsList.
            dbHelper = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
            RuntimeExceptionDao<News, Integer> newsDao = dbHelper.getNewsRuntimeExceptionDao();
            // queryForEq matches the whole title exactly; several rows can share one title, and
            // only the first is shown.
            newsList = newsDao.queryForEq("newsTitle", requestedTitle);
            // Each getHelper is paired with releaseHelper so the helper's use count returns to
            // where it was.
            OpenHelperManager.releaseHelper();

            // Returns false for a null or empty result, which onPostExecute turns into the failure
            // toast.
            return newsList != null && !newsList.isEmpty();
        }

        @Override
        protected void onPostExecute(Boolean result){
            if(!result){
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_data_from_server_fail),
                        Toast.LENGTH_LONG).show();
            }
            else{
                newsTitle.setText(newsList.get(0).getNewsTitle());
                newsPublicationDate.setText(newsList.get(0).getNewsPublicationDate());
                // The content is stored as HTML; Html.fromHtml renders its markup, and
                // LinkMovementMethod makes the links in it respond to taps.
                newsContent.setText(Html.fromHtml(newsList.get(0).getNewsContent()));
                newsContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
