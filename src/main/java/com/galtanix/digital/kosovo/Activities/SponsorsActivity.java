package com.galtanix.digital.kosovo.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.galtanix.digital.kosovo.R;

/**
 * Sponsors
 * A second-level activity to display information about the sponsors and partners
 */

public class SponsorsActivity extends ActionBarActivity {
    /**
     * Looked up directly in onCreate instead of injected, because it is needed before
     * ButterKnife.inject runs.
     */
    Toolbar toolbar;
    @InjectView(R.id.ipko_foundation_logo) ImageView ipkoFoundationLogo;
    @InjectView(R.id.ipko_telecommunications_logo) ImageView ipkoTelecommunicationsLogo;

    /**
     * The logos are fetched over the network each time this screen is created, and only when a
     * connection is found.
     */
    static final String ipkoFoundationLogoUrl = "http://www.project-site.example/wp-content/uploads/2014/02/logoIF.png";
    static final String ipkoTelecommunicationsLogoUrl = "http://www.project-site.example/wp-content/uploads/2014/02/IPKO_logo.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsors);

        toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        // getSupportActionBar() below is used without a null check, so the toolbar has to be
        // installed as the action bar first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // An empty title keeps the activity label from showing in the toolbar.
        setTitle("");

        // Must follow setContentView so the logo views exist; initiateViews relies on these fields
        // being set.
        ButterKnife.inject(this);

        checkForInternet();
    }

    private void checkForInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is treated as
        // offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected=false;
        if(activeNetwork != null)
        {
            // A connection that is still being set up counts as online, so loading may start
            // before it is usable.
            isConnected = activeNetwork.isConnectedOrConnecting();
        }

        //Check if an internet connection is available
        if (!isConnected) {
            //If no internet, then display a warning message
            Toast.makeText(this, getResources().getString(R.string.no_internet_warning), Toast.LENGTH_LONG).show();
        } else {
            // When offline the logos are never requested, and nothing retries later until the
            // activity is created again.
            initiateViews();
        }
    }

    /**
     * Picasso loads asynchronously and delivers the bitmap into each ImageView on the main thread.
     */
    public void initiateViews() {

        //Load the IPKO Foundation Image
        Picasso.with(this).load(ipkoFoundationLogoUrl).into(ipkoFoundationLogo);

        //Load the IPKO Telecommunications Image
        Picasso.with(this).load(ipkoTelecommunicationsLogoUrl).into(ipkoTelecommunicationsLogo);

    }

    // This handles the back button on top tool bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                returnHome();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    //On the event of the back button click, we want the user to go back to settings and not the main menu.
    public void returnHome() {
        // CLEAR_TOP finishes the activities above an existing SettingsActivity instead of stacking
        // a new copy on top of this screen.
        Intent home_intent = new Intent(getApplicationContext(), SettingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home_intent);
        // Called right after startActivity so the slide-right animation replaces the default
        // transition.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    //On the event of the back button on phone click, play the slide transition.
    @Override
    public void onBackPressed() {
        // overridePendingTransition must follow the finish done by super.onBackPressed to apply to
        // this exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
