/*
 * Shows a list of recognitions, filled first from a local ORMLite table and then, on demand, from
 * a JSON feed fetched over HTTP, with a floating button that opens a report screen. The shared
 * Handler runs view setup 200 ms after the view is created and the database load 200 ms after
 * that. An empty table or a user refresh leads to onRefresh, which checks connectivity and starts
 * the HTTP task. A successful fetch replaces the adapter's contents and then rewrites the table
 * from the adapter's list. The three AsyncTasks hand results to the UI thread through the
 * loadFromDatabase and refreshFromJson fields, which are cleared after use.
 */
package com.galtanix.digital.kosovo.Fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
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
import com.melnykov.fab.FloatingActionButton;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.galtanix.digital.kosovo.Activities.ReportSuccessActivity;
import com.galtanix.digital.kosovo.Adapters.RecognitionsAdapter;
import com.galtanix.digital.kosovo.Models.Recognitions;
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

public class RecognitionListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Looked up from the activity rather than from rootView, so it is only set once initiateViews
     * has run.
     */
    ListView recognitionsListView;
    /**
     * Handed to the adapter at construction; after a successful fetch it is also the list written
     * back to the database.
     */
    ArrayList<Recognitions> recognitionsList = new ArrayList<>();
    /**
     * Filled on a background thread by LoadFromDatabaseRecognitionList and read and cleared on the
     * UI thread in its onPostExecute.
     */
    ArrayList<Recognitions> loadFromDatabase = new ArrayList<>();
    /**
     * Filled by RefreshDataRecognitionList; on success or failure it is cleared in onPostExecute,
     * but only while the fragment is still attached.
     */
    ArrayList<Recognitions> refreshFromJson = new ArrayList<>();
    RecognitionsAdapter adapter;
    DatabaseHelper dbHelper;
    RuntimeExceptionDao<Recognitions, Integer> recognitionsDao;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Created with the fragment, so its delayed runnables run on the thread that created it;
     * onDestroy removes any that are still pending.
     */
    Handler handler = new Handler();

    /**
     * These three fields are set by the generated injector during onCreateView and are null before
     * that.
     */
    @InjectView(R.id.loading_indicator) ProgressBar loadingIndicator;
    @InjectView(R.id.reload_button) Button reloadButton;
    @InjectView(R.id.button_floating_action) FloatingActionButton floatingActionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recognitions, container, false);
        // Must run before the next line, because floatingActionButton is null until injection.
        ButterKnife.inject(this, rootView);
        // The button stays hidden until a database load or a refresh finishes.
        floatingActionButton.hide(false);
        // The returned rootView is not yet part of the activity's hierarchy, so lookups through
        // getActivity().findViewById in initiateViews can only succeed after a delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initiateViews();
                setListeners();
            }
        }, 200);
        return rootView;
    }

    private void initiateViews() {
        // This helper is held for the fragment's lifetime and released in onDestroy, which uses
        // dbHelper != null to know it was taken.
        dbHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        recognitionsDao = dbHelper.getRecognitionsRuntimeExceptionDao();
        swipeLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipe_container);
        recognitionsListView = (ListView) getActivity().findViewById(R.id.recognitions_list_view);
        // Kept invisible until a load or refresh completes, so no empty list shows during the
        // delays.
        recognitionsListView.setVisibility(View.INVISIBLE);
        adapter = new RecognitionsAdapter(getActivity(), R.layout.row_recognition_list_item, recognitionsList);
        SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
        swingBottomInAnimationAdapter.setAbsListView(recognitionsListView);
        // The list view gets the animation wrapper, while data changes still go through adapter
        // itself.
        recognitionsListView.setAdapter(swingBottomInAnimationAdapter);
        floatingActionButton.attachToListView(recognitionsListView);

        swipeLayout.setColorScheme(R.color.sunflower_color,
                R.color.aqua_color,
                R.color.green_color,
                R.color.grapefruit_color);

        // A second 200 ms delay, so the database read starts about 400 ms after onCreateView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new RecognitionListFragment.LoadFromDatabaseRecognitionList().execute();
            }
        }, 200);
    }

    private void setListeners(){
        // The swipe gesture, the reload button and the menu's refresh item all end in onRefresh.
        swipeLayout.setOnRefreshListener(this);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent reportSuccessIntent = new Intent(RecognitionListFragment.this.getActivity(), ReportSuccessActivity.class);
                RecognitionListFragment.this.startActivity(reportSuccessIntent);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                RecognitionListFragment.this.getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Both indicators are turned on first; the offline branch below turns them off again.
        swipeLayout.setRefreshing(true);
        loadingIndicator.setVisibility(View.VISIBLE);
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no network at all; a connection still being set up counts as
        // connected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        // Offline, everything but the reload button is hidden, so the user can only retry.
        if(!isConnected) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_warning), Toast.LENGTH_LONG).show();
            swipeLayout.setRefreshing(false);
            reloadButton.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.INVISIBLE);
            swipeLayout.setVisibility(View.INVISIBLE);
            recognitionsListView.setVisibility(View.INVISIBLE);
        } else {
            // The URL reaches doInBackground as urls[0].
            new RecognitionListFragment.RefreshDataRecognitionList().execute("http://www.listing-site.example/j-home/");
            reloadButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the refresh item is handled here; any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.refresh_data:
                onRefresh();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delayed setup of a fragment left early must not run once it is detached; then no
        // helper was taken.
        handler.removeCallbacksAndMessages(null);
        // Pairs with getHelper in initiateViews; dbHelper stays null if the delayed setup never
        // ran.
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Reads every stored row and either shows them or, when the table is empty, falls through to a
     * network refresh.
     */
    class LoadFromDatabaseRecognitionList extends AsyncTask<String, Void, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
            recognitionsListView.setVisibility(View.INVISIBLE);
            swipeLayout.setVisibility(View.INVISIBLE);
            floatingActionButton.hide(false);
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // Iterating the DAO runs the query here on the background thread, one row at a time.
            for (Recognitions r : recognitionsDao) {
                loadFromDatabase.add(r);
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            if (!success) {
                Toast.makeText(getActivity(), getResources().getString(R.string.load_data_from_server_fail), Toast.LENGTH_LONG).show();
            } else if(adapter != null && recognitionsList != null) {
                // Example: on first launch with nothing stored, the list stays hidden and
                // onRefresh fetches from the server instead.
                if(loadFromDatabase.isEmpty()) {
                    onRefresh();
                } else {
                    adapter.clear();
                    adapter.addAll(loadFromDatabase);
                    adapter.notifyDataSetChanged();
                    recognitionsListView.setVisibility(View.VISIBLE);
                    floatingActionButton.show(true);
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setVisibility(View.VISIBLE);
                    loadingIndicator.setVisibility(View.INVISIBLE);
                    reloadButton.setVisibility(View.INVISIBLE);
                    // Cleared so a later load starts from an empty list instead of appending to
                    // the previous rows.
                    loadFromDatabase.clear();
                }
            }
        }
    }

    class RefreshDataRecognitionList extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                // Only the first URL passed to execute is fetched.
                HttpGet httpGet = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httpGet);
                int status = response.getStatusLine().getStatusCode();

                // Any status other than 200 skips the body and falls through to return false.
                if (status == HttpStatus.SC_OK) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data);
                    // The body must be an object whose "item_3" object holds a "list" array, and
                    // each element must carry the four string keys; anything missing throws
                    // JSONException and the task returns false.
                    JSONObject recognitionsObj = jsono.getJSONObject("item_3");
                    JSONArray jarray = recognitionsObj.getJSONArray("list");
                    // The bound length()-1 leaves out the array's last element: with 5 elements,
                    // indices 0 to 3 are read, giving 4 rows.
                    for (int i = 0; i < jarray.length()-1; i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        Recognitions recognitions = new Recognitions();
                        recognitions.setOrganisationName(object.getString("institution"));
                        recognitions.setOrganisationCountry(object.getString("country"));
                        recognitions.setOrganisationCategory(object.getString("category"));
                        recognitions.setLinkReference(object.getString("reference"));
                        // Rows added before a JSONException stay here until onPostExecute clears
                        // the list.
                        refreshFromJson.add(recognitions);
                    }
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // getResources needs an attached fragment, hence the getActivity() check before the
            // toast.
            if (!success && getActivity() != null) {
                Toast.makeText(getActivity(), getResources().getString(R.string.load_data_from_server_fail), Toast.LENGTH_LONG).show();
            }
            // A failure keeps the shown and stored rows; only the spinner is stopped. The
            // getActivity() check skips the update once the fragment is detached.
            if(recognitionsList != null && adapter != null && swipeLayout != null && getActivity() != null) {
                if (success) {
                    adapter.clear();
                    adapter.addAll(refreshFromJson);
                    adapter.notifyDataSetChanged();
                }
                // Both outcomes show the list and swipe layout again, undoing what the offline
                // branch of onRefresh hid.
                recognitionsListView.setVisibility(View.VISIBLE);
                floatingActionButton.show(true);
                swipeLayout.setRefreshing(false);
                loadingIndicator.setVisibility(View.INVISIBLE);
                reloadButton.setVisibility(View.INVISIBLE);
                swipeLayout.setVisibility(View.VISIBLE);
                refreshFromJson.clear();
                // Passes recognitionsList, the adapter's own list, so the database stores exactly what was
                // just handed to the adapter.
                if (success) {
                    new RecognitionListFragment.WriteToDatabaseRecognitionList().execute(recognitionsList);
                }
            }
        }
    }


    /**
     * Replaces the whole stored table with the rows of the list passed to execute.
     */
    class WriteToDatabaseRecognitionList extends AsyncTask<ArrayList<Recognitions>, Void, Boolean> {
        @Override
        protected Boolean doInBackground(ArrayList<Recognitions>... recognitionsLists) {
            /**
             * A separate Database Helper is taken here and released with OpenHelperManager.releaseHelper()
             * once doInBackground is done.
             */
            DatabaseHelper dbHelper = OpenHelperManager.getHelper(RecognitionListFragment.this.getActivity(), DatabaseHelper.class);
            RuntimeExceptionDao<Recognitions, Integer> recognitionsDao = dbHelper.getRecognitionsRuntimeExceptionDao();

            /**
             * Delete the old list of Recognitions from the database
             * and save the new one from the list
             */
            List<Recognitions> list = recognitionsDao.queryForAll();
            // Every existing row is deleted before the new rows are inserted, so the table ends
            // with exactly the passed rows rather than a merge.
            recognitionsDao.delete(list);

            /**
             * Copy the given list before writing it to the database
             */
            ArrayList<Recognitions> params = new ArrayList<Recognitions>();
            params.addAll(recognitionsLists[0]);

            for(int i = 0; params.size() > i; i++) {
                // Each row is inserted with its own create call.
                recognitionsDao.create(params.get(i));
            }

            // OpenHelperManager counts getHelper and releaseHelper calls, so this balances the
            // getHelper above and leaves the fragment's own helper open until onDestroy.
            OpenHelperManager.releaseHelper();
            return true;
        }
    }

}
