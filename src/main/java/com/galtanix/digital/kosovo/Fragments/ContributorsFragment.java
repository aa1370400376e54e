/*
 * Fills a list of top contributors. onCreateView binds an adapter to contributorsList, takes a
 * database helper and starts LoadContributors. The task's background step returns the stored rows
 * if there are any; otherwise it downloads the stats JSON, stores each entry and returns what it
 * stored. The result is added to the adapter on the main thread, and the helper taken in
 * onCreateView is released in onDestroy.
 */
package com.galtanix.digital.kosovo.Fragments;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.galtanix.digital.kosovo.Adapters.ContributorsAdapter;
import com.galtanix.digital.kosovo.Models.Contributors;
import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the top contributors: the stored ones, or, when none are stored, those downloaded from
 * the stats endpoint, which are then stored.
 */
public class ContributorsFragment extends Fragment {

    /**
     * Backing list of the adapter; onPostExecute fills it through the adapter.
     */
    ArrayList<Contributors> contributorsList = new ArrayList<>();
    ContributorsAdapter adapter;
    DatabaseHelper dbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView rootView = (ListView) inflater.inflate(R.layout.fragment_contributors, container, false);
        adapter = new ContributorsAdapter(getActivity(), R.layout.row_contributor, contributorsList);
        rootView.setAdapter(adapter);
        // Taken here, on the UI thread, so that onDestroy always releases a helper that was taken.
        dbHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        // The address reaches the task as its first argument, read there as urls[0].
        new LoadContributors().execute("http://www.stats-portal.example/j-home/");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the getHelper call in onCreateView.
        OpenHelperManager.releaseHelper();
    }

    class LoadContributors extends AsyncTask<String, Void, List<Contributors>> {
        @Override
        protected List<Contributors> doInBackground(String... urls) {
            RuntimeExceptionDao<Contributors, Integer> contributorsDao = dbHelper.getContributorsRuntimeExceptionDao();
            List<Contributors> stored = contributorsDao.queryForAll();
            // Stored rows take precedence, so the server is queried only while the table is empty.
            if (!stored.isEmpty()) {
                return stored;
            }
            try {
                HttpResponse response = new DefaultHttpClient().execute(new HttpGet(urls[0]));
                // Expects a top-level object holding "item_2", whose "list" is the array of
                // contributors; a missing key throws a JSONException, which the catch below
                // handles.
                JSONArray jarray = new JSONObject(EntityUtils.toString(response.getEntity()))
                        .getJSONObject("item_2").getJSONArray("list");
                // The list ends with an empty object.
                for (int i = 0; i < jarray.length() - 1; i++) {
                    // The rank is i + 1, so a list of 11 entries gives 10 contributors ranked 1 to
                    // 10.
                    JSONObject object = jarray.getJSONObject(i);
                    Contributors contributor = new Contributors(i + 1, object.getString("name"),
                            object.getString("mailssent"), object.getString("point"));
                    // Each row is stored as soon as it is parsed, so a failure partway through
                    // keeps the rows already stored.
                    contributorsDao.create(contributor);
                    stored.add(contributor);
                }
            } catch (Exception e) {
                // Any network, parse or database error ends the download; the rows gathered before
                // it are still returned.
                e.printStackTrace();
            }
            return stored;
        }

        @Override
        protected void onPostExecute(List<Contributors> result) {
            // Adds the rows to contributorsList through the adapter, which also refreshes the list
            // view.
            adapter.addAll(result);
        }
    }
}
