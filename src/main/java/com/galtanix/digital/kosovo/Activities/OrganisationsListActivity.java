/*
 * Shows organisations in five fixed expandable groups, reads them from a local ORMLite table and
 * refreshes that table from a JSON web service. On create the list is built with empty groups, and
 * a JSONCall task reads the table and sorts the rows into five category lists; if the airports
 * group comes back empty it calls onRefresh. onRefresh checks connectivity and runs JSONAsyncTask,
 * which replaces the stored rows with the downloaded items and then runs JSONCall again to show
 * them. The category lists, the header list and the header-to-children map are shared between
 * these tasks and the list adapter. A floating action button opens and closes a search panel over
 * the list with a reveal effect and delayed fades.
 */
package com.galtanix.digital.kosovo.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import at.markushi.ui.RevealColorView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.melnykov.fab.FloatingActionButton;
import com.galtanix.digital.kosovo.Adapters.ExpandableListAdapter;
import com.galtanix.digital.kosovo.Models.GroupIndicator;
import com.galtanix.digital.kosovo.Models.Organisations;
import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own swipe listener, so a swipe, the reload button and the refresh menu item
 * all go through onRefresh.
 */
public class OrganisationsListActivity extends ActionBarActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.loading_indicator)
    ProgressBar loadingIndicator;
    @InjectView(R.id.reload_button)
    Button reloadButton;
    /**
     * Looked up by id rather than injected; it is hidden while JSONCall loads and shown again when
     * the list is ready.
     */
    private SwipeRefreshLayout swipeLayout;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Holds the five group headers at fixed positions 0 to 4 (airports, banks, universities, top,
     * other); the child click handler and JSONCall find groups by these indices.
     */
    List<GroupIndicator> listDataHeader;
    /**
     * JSONCall replaces the value under each header key with its new list before calling
     * notifyDataSetChanged.
     */
    HashMap<GroupIndicator, List<Organisations>> listDataChild;

    @InjectView(R.id.button_floating_action)
    FloatingActionButton floatingActionButton;

    /**
     * The colour the reveal view shrinks back to when the search panel closes.
     */
    private int backgroundColor;
    private int color;
    /**
     * Centre of the floating action button in the reveal view's coordinates, measured once in
     * initialise; both the reveal and its hide start from this point.
     */
    Point revealCenter;
    @InjectView(R.id.reveal)
    RevealColorView revealColorView;
    @InjectView(R.id.fragment)
    View searchFragment;
    /**
     * The view that opened the search panel, or null once it has closed; the button's click
     * handler compares against it to toggle the panel.
     */
    private View selectedView;
    Toolbar toolbar;

    //DATABASE
    DatabaseHelper dbHelper;
    /**
     * This field and dbHelper are assigned again from the background thread each time either task
     * runs.
     */
    RuntimeExceptionDao<Organisations, Integer> organisationsDao;

    /**
     * Each JSONCall run replaces these five lists with new ones; prepareListData maps these
     * initial, empty ones into the groups.
     */
    List<Organisations> airports = new ArrayList<>();
    List<Organisations> banks = new ArrayList<>();
    List<Organisations> universities = new ArrayList<>();
    List<Organisations> top = new ArrayList<>();
    List<Organisations> other = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_organisations_list);

        //Setting Toolbar
        toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        //Enabling back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        setTitle("");

        //Finding injected views
        ButterKnife.inject(this);

        //Hiding Search Fragment
        searchFragment.setVisibility(View.INVISIBLE);

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(R.color.sunflower_color, R.color.aqua_color, R.color.green_color,
                R.color.grapefruit_color);
        // The spinner shows at once, while the list itself is set up after a short delay.
        swipeLayout.setRefreshing(true);

        // The Handler is created on the main thread, so both calls run there 100 ms later;
        // setListeners must come after initialise because it uses expListView, which initialise
        // looks up.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initialise();
                setListeners();
            }
        }, 100);

    }

    /**
     * Configures the list, builds the empty groups and the adapter, and measures the reveal
     * centre, then 200 ms later starts a JSONCall to load the stored rows.
     */
    private void initialise() {
        // get the listview
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        expListView.setVisibility(View.INVISIBLE);

        //Remove default arrow
        expListView.setGroupIndicator(null);

        //Set divider
        expListView.setChildDivider(getResources().getDrawable(R.color.expendable_list_child_divider));

        //Inflate and add footer
        View footer = getLayoutInflater().inflate(R.layout.ui_element_organisation_expandable_list_footer, null);
        // Added before setAdapter, which older platform versions require for footers; the false
        // makes the footer unselectable.
        expListView.addFooterView(footer, null, false);

        // preparing list data
        prepareListData();

        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        //Add fab detection for panel and color background change
        floatingActionButton.attachToListView(expListView);
        // Parsed as #AARRGGBB, so the alpha byte 00 makes this colour fully transparent.
        backgroundColor = Color.parseColor("#00212121");
        color = getColor(floatingActionButton);
        // Computed from on-screen positions, so the result is only right once both views have been
        // laid out.
        revealCenter = getLocationInView(revealColorView, floatingActionButton);


        // setting list adapter
        expListView.setAdapter(listAdapter);

        final Handler handler = new Handler();
        // AsyncTask.execute must be called on the main thread, which this posted runnable runs on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new JSONCall().execute();
                Log.d("V","Async started");
            }
        }, 200);
    }

    private void setListeners() {
        // Listview child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                Intent i = new Intent(getApplicationContext(), OrganisationProfile.class);
                // Finds the clicked organisation by its group index into listDataHeader and its
                // child index into that group's list, and passes its name to the profile screen.
                i.putExtra("InstitutionName", listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).getName());
                startActivity(i);

                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedView is set by openSearchFrag and cleared by closeSearchFrag, so the one
                // button both opens and closes the panel.
                if (selectedView == v) {
                    closeSearchFrag();
                } else {
                    openSearchFrag(v);
                }
            }
        });

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the same path as a swipe or the refresh menu item.
                onRefresh();
            }
        });

    }

    /**
     * Hides the button and disables the list, then grows the reveal colour from the button's
     * centre over 340 ms, starting at a radius of half the clicked view's height. 200 ms later the
     * panel is made visible and fades in, and 200 ms after that its animation is cleared.
     */
    public void openSearchFrag(final View v){
        //hiding fab button
        floatingActionButton.hide(true);
        expListView.setEnabled(false);
        //reveal effect
        revealColorView.reveal(revealCenter.x, revealCenter.y, color, v.getHeight() / 2, 340, null);
        selectedView = v;
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        // Fill-after keeps the faded-in state on screen until the animation is cleared.
        fadeInAnimation.setFillAfter(true);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                searchFragment.setVisibility(View.VISIBLE);
                searchFragment.startAnimation(fadeInAnimation);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Clearing the animation drops only the fill-after state; the panel stays
                        // VISIBLE.
                        searchFragment.clearAnimation();
                    }
                }, 200);
            }
        }, 200);
    }

    /**
     * Starts the fade-out at once, and 200 ms later hides the reveal towards the transparent
     * background over 300 ms, clears selectedView and makes the panel INVISIBLE. The keyboard is
     * hidden, the button shown and the list re-enabled straight away, before those delayed steps
     * run.
     */
    public void closeSearchFrag(){
    //Animation
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        fadeOutAnimation.setFillAfter(true);
        searchFragment.startAnimation(fadeOutAnimation);

        //remove revealeffect with delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                revealColorView.hide(revealCenter.x, revealCenter.y, backgroundColor, 0, 300, null);
                selectedView = null;
                searchFragment.setVisibility(View.INVISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        searchFragment.clearAnimation();
                    }
                }, 200);
            }
        }, 200);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Dismisses any soft keyboard shown for this window, using the list's window token.
        imm.hideSoftInputFromWindow(expListView.getWindowToken(), 0);

        //Show fab button
        floatingActionButton.show(true);
        expListView.setEnabled(true);
    }

    /**
     * Returns the centre of target relative to the top-left corner of src: the offset between
     * their screen positions plus half of target's size. For example, src at screen (0, 100) and a
     * 112 by 112 target at (900, 1500) give (900 - 0 + 56, 1500 - 100 + 56) = (956, 1456).
     */
    private Point getLocationInView(View src, View target) {
        final int[] l0 = new int[2];
        src.getLocationOnScreen(l0);

        final int[] l1 = new int[2];
        target.getLocationOnScreen(l1);

        l1[0] = l1[0] - l0[0] + target.getWidth() / 2;
        l1[1] = l1[1] - l0[1] + target.getHeight() / 2;

        return new Point(l1[0], l1[1]);
    }

    /**
     * Returns the same fixed #AARRGGBB colour for any view; openSearchFrag reveals it.
     */
    private int getColor(View view) {
        return Color.parseColor("#E63f66a9");
    }

    /**
     * With no active network it shows a toast, stops the spinners and hides the list, so only the
     * reload button remains. Otherwise it starts JSONAsyncTask and hides the reload button, and
     * the task's result decides what is shown next.
     */
    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(true);
        loadingIndicator.setVisibility(View.VISIBLE);
        //Checking for network connection
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as
        // offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (!isConnected) {
            Toast.makeText(this, getResources().getString(R.string.load_data_from_server_fail), Toast.LENGTH_LONG).show();
            swipeLayout.setRefreshing(false);
            reloadButton.setVisibility(View.VISIBLE);
            //Hiding UI elements
            loadingIndicator.setVisibility(View.INVISIBLE);
            swipeLayout.setVisibility(View.INVISIBLE);
            expListView.setVisibility(View.INVISIBLE);
        } else {
            new JSONAsyncTask()
                    .execute("https://www.organisations.example/j-items/");
            reloadButton.setVisibility(View.INVISIBLE);
        }
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // setIndicatorBoundsRelative exists only from API 18 (JELLY_BEAN_MR2), so older devices
        // use the absolute form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            expListView.setIndicatorBounds(950, 0);
        } else {
            expListView.setIndicatorBoundsRelative(950, 0);
        }


        // Headers go in at explicit indices 0 to 4, and each is then mapped to its matching
        // category list, all empty at this point. The rest of the class reads groups by these
        // positions, so this order must stay fixed.
        listDataHeader = new ArrayList<GroupIndicator>();
        listDataChild = new HashMap<GroupIndicator, List<Organisations>>();

        // Adding header
        GroupIndicator airportsHeader = new GroupIndicator();
        airportsHeader.setTitle(getResources().getString(R.string.airport_institutions_title));

        airportsHeader.setOrgNumber(getResources().getString(R.string.airport_institutions_subhead));
        listDataHeader.add(0,airportsHeader);
        // Adding header
        GroupIndicator banksHeader = new GroupIndicator();
        banksHeader.setTitle(getResources().getString(R.string.bank_institutions_title));

        banksHeader.setOrgNumber(getResources().getString(R.string.bank_institutions_subhead));
        listDataHeader.add(1,banksHeader);
        // Adding header
        GroupIndicator universitiesHeader = new GroupIndicator();
        universitiesHeader.setTitle(getResources().getString(R.string.university_institutions_title));

        universitiesHeader.setOrgNumber(getResources().getString(R.string.university_institutions_subhead));
        listDataHeader.add(2,universitiesHeader);
        // Adding header
        GroupIndicator topHeader = new GroupIndicator();
        topHeader.setTitle(getResources().getString(R.string.top_institutions_title));

        topHeader.setOrgNumber(getResources().getString(R.string.top_institutions_subhead));
        listDataHeader.add(3,topHeader);


        // Adding header
        GroupIndicator otherHeader = new GroupIndicator();
        otherHeader.setTitle(getResources().getString(R.string.other_institutions_title));

        otherHeader.setOrgNumber(getResources().getString(R.string.other_institutions_subhead));
        listDataHeader.add(4,otherHeader);


        // Header, Child data
        listDataChild.put(listDataHeader.get(0), airports);
        listDataChild.put(listDataHeader.get(1), banks);
        listDataChild.put(listDataHeader.get(2), universities);
        listDataChild.put(listDataHeader.get(3), top);
        listDataChild.put(listDataHeader.get(4), other);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // The Up button opens the navigation screen instead of simply finishing this activity.
            case android.R.id.home:
                returnHome();
                return true;
            case R.id.refresh_data:
                onRefresh();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public void returnHome() {
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing navigation activity in the task come to the
        // front, finishing the activities above it, this one included.
        Intent home_intent = new Intent(getApplicationContext(), NavigationDrawerManager.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home_intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        // isShown is true only when the panel and all its ancestors are visible, so Back first
        // closes an open search panel and only then leaves the screen.
        if (searchFragment.isShown()){
            closeSearchFrag();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    /**
     * Downloads the items from the given URL on a background thread and rewrites the organisations
     * table. It returns true only after a 200 response whose body parsed and whose every item was
     * stored.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                HttpGet httpGet = new HttpGet(urls[0]);

                HttpClient httpclient = new DefaultHttpClient();
                // Sets the shared helper and DAO fields from this background thread.
                dbHelper = OpenHelperManager.getHelper(getApplicationContext(),DatabaseHelper.class);
                organisationsDao = dbHelper.getOrganisationsRuntimeExceptionDao();

                HttpResponse response = httpclient.execute(httpGet);

                int status = response.getStatusLine().getStatusCode();

                // Any status other than 200 skips the body and falls through to return false.
                if (status == HttpStatus.SC_OK) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data);
                    // The body must be a JSON object holding an items array.
                    JSONArray jarray = jsono.getJSONArray("items");

                    // Every stored row is deleted once the body has parsed, so a malformed body
                    // keeps them. An item lacking a field further down still leaves the table
                    // partly refilled, and the task then reports failure.
                    for (Organisations organisation: organisationsDao){
                        organisationsDao.delete(organisation);
                    }




                    // Each item must carry id, name and the other string fields, item_category and
                    // status objects that each have a name, and a statusnews array whose objects
                    // have content; a missing one throws JSONException and the task returns false.
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        JSONObject jsonObjectItemCategory = object.getJSONObject("item_category");
                        JSONObject jsonObjectStatus = object.getJSONObject("status");
                        JSONArray jarrayNews = object.getJSONArray("statusnews");

                        //###################NEWS PART############################
                        String [] news = new String[5+jarrayNews.length()];
                        // News contents are copied in order from index 0; an item with no news
                        // gets one fixed string in slot 0 instead.
                        if (jarrayNews.length()>0){
                            for (int j = 0; j < jarrayNews.length(); j++){
                                JSONObject jarrayNewsobject = jarrayNews.getJSONObject(j);
                                news[j]=jarrayNewsobject.getString("content");
                            }

                        } else {
                            news[0]="Cola";
                        }


                        //##################END OF NEWS PART#####################

                        organisationsDao.create(new Organisations(object.getInt("id"),
                                object.getString("name"),
                                object.getString("description_status"),
                                object.getString("mailssent"),
                                object.getString("twitter_user"),
                                object.getString("facebook"),
                                object.getString("contact_details"),
                                object.getString("point"),
                                jsonObjectItemCategory.getString("name"),
                                jsonObjectStatus.getString("name"),
                                news));

                    }

                    // Reached only after every item was created.
                    return true;
                }


            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached on a non-200 status or on any of the three caught exceptions.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // A failed download shows a toast, stops the spinners and offers the reload button.
            if (!result){

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_data_from_server_fail), Toast.LENGTH_SHORT).show();
                swipeLayout.setRefreshing(false);
                loadingIndicator.setVisibility(View.INVISIBLE);
                reloadButton.setVisibility(View.VISIBLE);


            } else{


                // A new task instance is needed, since an AsyncTask can be executed only once.
                JSONCall loadDownloaded = new JSONCall();
                loadDownloaded.afterDownload = true;
                loadDownloaded.execute();
                Log.d("V","Second async finished. Starting loading from db");

            }
        }
    }

    /**
     * Reads every stored organisation into new category lists on a background thread, then on the
     * main thread either shows them or asks for a download.
     */
    class JSONCall extends AsyncTask<String, Void, Boolean> {
        // Set for the load that follows a download, so that no airports there shows the list
        // instead of downloading again.
        boolean afterDownload;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list and swipe layout are hidden, and the button hidden without animation, until
            // onPostExecute shows them again.
            expListView.setVisibility(View.INVISIBLE);
            swipeLayout.setVisibility(View.INVISIBLE);
            floatingActionButton.hide(false);
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            boolean result = false;
            dbHelper = OpenHelperManager.getHelper(getApplicationContext(),DatabaseHelper.class);
            organisationsDao = dbHelper.getOrganisationsRuntimeExceptionDao();
            // New lists are filled here and handed to the adapter in onPostExecute, so the lists
            // it shows never change off the UI thread.
            if (airports != null & banks != null & universities != null & top != null & other != null){

                airports = new ArrayList<>();
                banks = new ArrayList<>();
                universities = new ArrayList<>();
                top = new ArrayList<>();
                other = new ArrayList<>();
                // Rows are sorted by item category: both top categories share the top group, and
                // Other, like any unrecognised category, goes to other. An empty table leaves all
                // five lists empty.
                for (Organisations organisations: organisationsDao){
                    switch (organisations.getItemCategory()){
                        case "Airports":
                            airports.add(organisations);
                            break;
                        case "Banks":
                            banks.add(organisations);
                            break;
                        case "Universities":
                            universities.add(organisations);
                            break;
                        case "Top Internet Properties":
                            top.add(organisations);
                            break;
                        case "Top Internet Properties SHQ":
                            top.add(organisations);
                            break;
                        case "Other":
                            other.add(organisations);
                            break;
                        default:
                            other.add(organisations);
                    }
                }
                result = true;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
                if (!result){


                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_data_from_server_fail), Toast.LENGTH_LONG).show();
                } else {
                    // An empty airports group is taken to mean there is no data yet. onRefresh
                    // downloads, and a successful download runs JSONCall once more.
                    if (airports.isEmpty() && !afterDownload){
                        onRefresh();
                    } else {
                        // Puts the new lists under the fixed header positions, then tells the
                        // adapter the data changed.
                        listDataChild.put(listDataHeader.get(0), airports);
                        listDataChild.put(listDataHeader.get(1), banks);
                        listDataChild.put(listDataHeader.get(2), universities);
                        listDataChild.put(listDataHeader.get(3), top);
                        listDataChild.put(listDataHeader.get(4), other);
                        listAdapter.notifyDataSetChanged();
                        // Shows the list, the button and the swipe layout, and turns off both the
                        // swipe spinner and the loading indicator.
                        expListView.setVisibility(View.VISIBLE);
                        floatingActionButton.show(true);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setVisibility(View.VISIBLE);
                        //Hiding UI elements
                        loadingIndicator.setVisibility(View.INVISIBLE);
                        reloadButton.setVisibility(View.INVISIBLE);
                    }





                }
            }
    }
}
