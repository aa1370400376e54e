/*
 * Shows a swipe-refreshable list of news that is filled first from a local ORMLite table and
 * refreshed from a JSON feed. Creating the view injects the spinner and reload button. After 200
 * ms it finds the swipe layout and list and builds the adapter over newsList. After another 200 ms
 * it loads the stored rows, and an empty table starts a network refresh. A refresh checks
 * connectivity, parses the feed in the background into refreshFromJson, swaps that into the
 * adapter, and then replaces every stored row. The staging lists are shared between the UI thread
 * and these tasks.
 */
package com.galtanix.digital.kosovo.Fragments;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.galtanix.digital.kosovo.Adapters.NewsAdapter;
import com.galtanix.digital.kosovo.Models.News;
import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeLayout;
    /**
     * Set in initiateViews from the helper held until onDestroy; LoadFromDatabaseNews iterates it
     * on a background thread.
     */
    RuntimeExceptionDao<News, Integer> newsDao;
    NewsAdapter adapter;
    DatabaseHelper dbHelper;

    /**
     * The list given to the adapter at creation, and the list passed to WriteToDatabaseNews after
     * a successful refresh.
     */
    ArrayList<News> newsList = new ArrayList<News>();
    /**
     * Staging lists filled on background threads, copied into the adapter on the UI thread, then
     * cleared so the next load starts empty.
     */
    ArrayList<News> loadFromDatabase = new ArrayList<News>();
    ArrayList<News> refreshFromJson = new ArrayList<News>();

    ListView newsListView;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * fragment; onDestroy drops whatever it still holds.
     */
    Handler handler = new Handler();

    /**
     * Filled by NewsFragment$$ViewInjector when onCreateView calls ButterKnife.inject, before the
     * delayed setup runs.
     */
    @InjectView(R.id.loading_indicator) ProgressBar loadingIndicator;
    @InjectView(R.id.reload_button) Button reloadButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's menu callbacks are not called, so the refresh_data item
        // could not start a refresh.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.inject(this, rootView);

        // Setup waits 200 ms; until it runs, swipeLayout, newsListView and adapter are null, and
        // onRefresh dereferences the views, so it relies on this having run.
        handler.postDelayed(new Runnable() {
            public void run() {
                swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
                newsListView = (ListView) rootView.findViewById(R.id.news_list_view);

                initiateViews();
                setListeners();
            }
        }, 200L);

        return rootView;
    }

    private void initiateViews() {

        // setup our database and now dao
        dbHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        newsDao = dbHelper.getNewsRuntimeExceptionDao();

        // Later loads change the shown items through adapter.clear and addAll rather than by
        // giving the adapter a new list.
        adapter = new NewsAdapter(getActivity(), R.layout.row_news_list_item, newsList);


        // Rows animate in from the bottom; setAbsListView gives the wrapper the list it animates,
        // and the wrapper, not the adapter itself, is attached.
        SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
        swingBottomInAnimationAdapter.setAbsListView(newsListView);
        newsListView.setAdapter(swingBottomInAnimationAdapter);

        swipeLayout.setColorScheme(R.color.sunflower_color,
                R.color.aqua_color, R.color.green_color,
                R.color.grapefruit_color);

        // Posting this instead of calling it lets setListeners, which runs right after
        // initiateViews, finish before the load and any refresh it may start.
        handler.postDelayed(new Runnable() {
            public void run() {
                new LoadFromDatabaseNews().execute();
            }
        }, 200L);
    }

    private void setListeners() {
        swipeLayout.setOnRefreshListener(this);

        // The reload button takes the same path as the swipe gesture; it is only made visible when
        // a refresh finds no connection.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Both spinners are turned on before the check so each branch starts from the same state;
        // the offline branch turns them off again.
        swipeLayout.setRefreshing(true);
        loadingIndicator.setVisibility(View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; a network still connecting also
        // counts, so the request may still fail and end in the failure toast.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        // With no connection, the list and swipe layout are hidden and only the reload button is
        // left, so the user can retry.
        if(!isConnected) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_warning), Toast.LENGTH_LONG).show();
            swipeLayout.setRefreshing(false);
            reloadButton.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.INVISIBLE);
            swipeLayout.setVisibility(View.INVISIBLE);
            newsListView.setVisibility(View.INVISIBLE);
        } else {
            // The feed URL comes from a string resource; the reload button stays hidden while
            // RefreshDataNews runs.
            new RefreshDataNews().execute(getResources().getString(R.string.news_json_link));
            reloadButton.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean found;
        // The refresh_data item runs the same path as a swipe; any other item goes to the default
        // handling.
        switch (item.getItemId()){
            case R.id.refresh_data:
                onRefresh();
                found = true;
                break;
            default:
                found = super.onOptionsItemSelected(item);
        }
        return found;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delayed setup of a fragment left early must not run once it is detached; then no
        // helper was taken.
        handler.removeCallbacksAndMessages(null);
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Replaces the whole news table with the given list on a background thread: every stored row
     * is deleted, then each item is created in list order. It takes and releases its own helper
     * reference, apart from the fragment's.
     */
    class WriteToDatabaseNews extends AsyncTask<ArrayList<News>, Void, Boolean> {
        @Override
        protected Boolean doInBackground(ArrayList<News>... newsLists) {

            DatabaseHelper dbHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
            RuntimeExceptionDao<News, Integer> newsDao = dbHelper.getNewsRuntimeExceptionDao();

            // update app by refreshing data
            List<News> entireListOfNews = newsDao.queryForAll();
            newsDao.delete(entireListOfNews);

            ArrayList<News> newsToWrite = new ArrayList<News>();
            // The loop reads this new list, which holds the elements the passed list had at this
            // point.
            newsToWrite.addAll(newsLists[0]);

            for(int i=0; newsToWrite.size() > i; i++) {
                newsDao.create(newsToWrite.get(i));
            }

            // Balances the getHelper call at the top of this method; the result is always true.
            OpenHelperManager.releaseHelper();
            return true;
        }
    }

    /**
     * Downloads the feed at the first URL and parses it into refreshFromJson; the result is true
     * only when the status is 200 and parsing finished.
     */
    class RefreshDataNews extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... urls) {

            String result = "";
            JSONArray jarray;

            try{
                HttpGet httpGet = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httpGet);

                // Any status other than 200 skips the body and falls through to return false.
                if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                { // Do normal processing

                    HttpEntity entity = response.getEntity();
                    result = EntityUtils.toString(entity);
                    JSONObject json = new JSONObject(result);
                    // The feed must be an object whose item_5 object holds a news array of objects
                    // with post_title, date and content strings; a missing key throws
                    // JSONException, which gives false.
                    JSONObject object = json.getJSONObject("item_5");
                    jarray = object.getJSONArray("news");

                    for (int i = 0; i < jarray.length()-1; i++) {
                        JSONObject row = jarray.getJSONObject(i);

                        News news = new News();

                        news.setNewsTitle(row.getString("post_title"));
                        news.setNewsPublicationDate(row.getString("date"));
                        news.setNewsContent(row.getString("content"));

                        // Added on the background thread; if parsing fails partway, the rows
                        // already added stay here until onPostExecute clears the list.
                        refreshFromJson.add(news);
                    }

                    return true;
                }

            } catch (ParseException e1){
                e1.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {

                e.printStackTrace();
            }

            // Each caught exception is only printed, so a network or parse failure arrives in
            // onPostExecute as false.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A failure keeps the shown and stored news; only the spinner is stopped below.
            if(!result && getActivity() != null) {
                Toast.makeText(getActivity(), getResources().getString(R.string.load_data_from_server_fail),
                        Toast.LENGTH_LONG).show();
            }

            // Skipped when the fragment has no activity or its setup has not run; in that case
            // refreshFromJson is not cleared and nothing is written.
            if(newsList != null && adapter != null && swipeLayout != null && getActivity() != null) {
                if(result) {
                    adapter.clear();
                    // For example, with 3 stored items shown and 10 parsed, the adapter ends with
                    // exactly the 10 new items.
                    adapter.addAll(refreshFromJson);
                    adapter.notifyDataSetChanged();
                }

                newsListView.setVisibility(View.VISIBLE);
                swipeLayout.setRefreshing(false);
                loadingIndicator.setVisibility(View.INVISIBLE);
                reloadButton.setVisibility(View.INVISIBLE);
                swipeLayout.setVisibility(View.VISIBLE);
                // Cleared after addAll has copied it, or after a failure has left part of a list
                // in it, so the next refresh starts from an empty list.
                refreshFromJson.clear();

                if(result) {
                    // Only a successful refresh overwrites the table, and it writes newsList, the
                    // list given to the adapter.
                    new WriteToDatabaseNews().execute(newsList);
                }
            }
        }
    }

    /**
     * Reads every stored News on a background thread into loadFromDatabase, then either shows
     * those rows or starts a network refresh.
     */
    class LoadFromDatabaseNews extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list stays hidden until stored rows are shown or a refresh finishes.
            newsListView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // Iterating the DAO walks every row in the table.
            for (News c : newsDao) {
                loadFromDatabase.add(c);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if(!result) {
                Toast.makeText(getActivity(), getResources().getString(R.string.load_data_from_server_fail),
                        Toast.LENGTH_LONG).show();

            } else if(adapter != null && newsList != null) {
                // An empty table starts a network refresh instead of showing an empty list; that
                // refresh also handles the spinner and list visibility.
                if (loadFromDatabase.isEmpty()) {
                    onRefresh();
                } else {
                    adapter.clear();
                    adapter.addAll(loadFromDatabase);
                    adapter.notifyDataSetChanged();
                    newsListView.setVisibility(View.VISIBLE);
                    swipeLayout.setRefreshing(false);
                    loadingIndicator.setVisibility(View.INVISIBLE);
                    reloadButton.setVisibility(View.INVISIBLE);
                    // Cleared so a later load does not add to rows that are already shown.
                    loadFromDatabase.clear();
                }
            }
        }
    }
}
