/*
 * Displays one institution from the local database, chosen by the name passed in the intent.
 * onCreate reads the name and starts LoadOrganisation, which queries on a background thread and
 * stores the matches in orgList, then fills the views from the first match on the main thread.
 * orgList is the state that the load, the views and the mail button share, so the button does
 * nothing until the load has found a row. Up and Back both finish the screen with a slide-right
 * animation.
 */
package com.galtanix.digital.kosovo.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.galtanix.digital.kosovo.Models.Organisations;
import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.DatabaseHelper;

import java.util.List;

/**
 * Shows one stored institution, looked up by the name passed in the "InstitutionName" extra, and
 * lets the user write to it.
 */
public class OrganisationProfile extends ActionBarActivity {

    Toolbar toolbar;
    /**
     * Written by the background query and read on the main thread; it stays null until the query
     * has run.
     */
    List<Organisations> orgList;
    String institutionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation_profile);

        toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");

        // Read before the load starts, because LoadOrganisation queries with it.
        institutionName = getIntent().getStringExtra("InstitutionName");
        findViewById(R.id.write_email_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mailIntent();
            }
        });
        new LoadOrganisation().execute();
    }

    private void mailIntent() {
        // Covers a tap before the load has finished (null) and a name that has no stored row
        // (empty).
        if (orgList == null || orgList.isEmpty()) {
            return;
        }
        Intent email = new Intent(Intent.ACTION_SEND);
        // Limits the chooser to apps that handle mail, rather than every app that can share text.
        email.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of addresses; the contact details of the first match are the
        // only recipient.
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{orgList.get(0).getContactDetails()});
        try {
            // If no app can take the intent, startActivity throws ActivityNotFoundException, and
            // the catch turns that into a short warning.
            startActivity(Intent.createChooser(email, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getResources().getString(R.string.no_email_client_installed_warning),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up reuses Back, so both finish this activity with the same animation, unlike
            // AboutDigitalKosovoActivity, which starts a fixed screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    class LoadOrganisation extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... urls) {
            // The helper is taken and released within this background call, so it is held only for
            // the query.
            DatabaseHelper dbHelper = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
            // Matches the "name" column exactly; when several rows share the name, only the first
            // is shown.
            orgList = dbHelper.getOrganisationsRuntimeExceptionDao().queryForEq("name", institutionName);
            OpenHelperManager.releaseHelper();
            // True only when at least one row matched; onPostExecute receives this value on the
            // main thread.
            return orgList != null && !orgList.isEmpty();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_data_from_server_fail),
                        Toast.LENGTH_LONG).show();
                // Returns with the views left as the layout defines them.
                return;
            }
            // The name and the status description are parsed as HTML, so tags in them render as
            // formatting; the other fields are set as plain text.
            Organisations organisation = orgList.get(0);
            ((TextView) findViewById(R.id.organisation_name)).setText(Html.fromHtml(organisation.getName()));
            ((TextView) findViewById(R.id.organisation_category)).setText(organisation.getItemCategory());
            ((TextView) findViewById(R.id.organisation_status)).setText(organisation.getStatusName());
            ((TextView) findViewById(R.id.organisation_status_description)).setText(Html.fromHtml(organisation.getDescriptionStatus()));
            ((TextView) findViewById(R.id.organisation_emails_sent)).setText(organisation.getMail_sent() + " "
                    + getResources().getString(R.string.organisation_list_child_email_count_status));
            ((TextView) findViewById(R.id.organisation_contact_details)).setText(organisation.getContactDetails());
        }
    }
}
