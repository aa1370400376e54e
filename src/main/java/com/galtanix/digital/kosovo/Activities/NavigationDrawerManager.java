/*
 * Hosts the app's main sections. The drawer list is built from SECTIONS, and a tap maps the
 * position to a string id and swaps the matching fragment into content_frame, except the settings
 * entry, which launches SettingsActivity instead. An ActionBarDrawerToggle ties the toolbar icon
 * to the drawer. On each resume a language flag in shared preferences is checked; when it is set,
 * the locale is switched, the flag is cleared and the drawer titles are rebuilt in the new
 * language.
 */
package com.galtanix.digital.kosovo.Activities;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galtanix.digital.kosovo.Fragments.AmbasadorsFragment;
import com.galtanix.digital.kosovo.Fragments.ContributorsFragment;
import com.galtanix.digital.kosovo.Fragments.HelpFragment;
import com.galtanix.digital.kosovo.Fragments.HomeFragment;
import com.galtanix.digital.kosovo.Fragments.NewsFragment;
import com.galtanix.digital.kosovo.Fragments.RecognitionListFragment;
import com.galtanix.digital.kosovo.R;

import java.util.Locale;

import vee.android.lib.SimpleSharedPreferences;

/**
 * Main screen: a navigation drawer whose sections are shown in one content frame; its last entry
 * opens SettingsActivity.
 */
public class NavigationDrawerManager extends ActionBarActivity {

    /**
     * Drawer order: position i shows the title SECTIONS[i], and selectSection switches on these
     * ids, so reordering the array reorders the drawer without breaking the mapping; settings sits
     * at position 6.
     */
    static final int[] SECTIONS = {R.string.navigation_home, R.string.navigation_news,
            R.string.navigation_recognitions, R.string.navigation_contributors,
            R.string.navigation_ambassadors, R.string.navigation_help, R.string.navigation_settings};

    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ListView drawerList;
    SimpleSharedPreferences sharedPreferenceData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);

        toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        sharedPreferenceData = new SimpleSharedPreferences(getApplicationContext());
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        // The toggle draws the drawer icon on the toolbar and opens or closes the drawer when it
        // is tapped; both accessibility descriptions are app_name.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(drawerToggle);
        // Brings the toolbar icon in line with the drawer's current open or closed state.
        drawerToggle.syncState();

        showSectionTitles();
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectSection(position);
            }
        });

        // Only on a fresh start; after a recreation the fragment manager restores the fragment
        // that was showing, and selecting Home here would replace it.
        if (savedInstanceState == null) {
            selectSection(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SettingsActivity sets this flag when the user picks a language.
        if (sharedPreferenceData.getBoolean("LANGUAGE_HAS_CHANGED", false)) {
            // Any stored value other than "SQ" selects English, the "ENG" default included; "SQ"
            // gives the locale "sq".
            Locale locale = new Locale(sharedPreferenceData.getString("CURRENT_LANGUAGE", "ENG").equals("SQ") ? "sq" : "en");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Updates the resources in place, so strings looked up after this call come in the new
            // language without restarting the activity; views that already show text keep their
            // old strings.
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
            // Cleared so that later resumes skip the locale change until settings sets the flag
            // again.
            sharedPreferenceData.putBoolean("LANGUAGE_HAS_CHANGED", false);
            // The drawer titles were turned into strings when the adapter was built, so only a new
            // adapter shows them in the new language.
            showSectionTitles();
        }
    }

    /**
     * Resolves each id in SECTIONS through the current resources and gives the drawer a new
     * adapter over those strings.
     */
    private void showSectionTitles() {
        String[] titles = new String[SECTIONS.length];
        for (int i = 0; i < SECTIONS.length; i++) {
            titles[i] = getResources().getString(SECTIONS[i]);
        }
        drawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    void selectSection(int position) {
        // Closes the drawer for every choice, settings included.
        drawerLayout.closeDrawers();
        Fragment fragment;
        // A switch on string ids works because the ids are constants; position 0 (home), and any
        // id without a case, falls through to the default HomeFragment.
        switch (SECTIONS[position]) {
            case R.string.navigation_news:
                fragment = new NewsFragment();
                break;
            case R.string.navigation_recognitions:
                fragment = new RecognitionListFragment();
                break;
            case R.string.navigation_contributors:
                fragment = new ContributorsFragment();
                break;
            case R.string.navigation_ambassadors:
                fragment = new AmbasadorsFragment();
                break;
            case R.string.navigation_help:
                fragment = new HelpFragment();
                break;
            case R.string.navigation_settings:
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                // Returns before the fragment swap and setTitle, so the previous section stays in
                // place, with its title, behind the settings screen.
                return;
            default:
                fragment = new HomeFragment();
        }
        // Replaces whatever fragment is in content_frame; commit only schedules the transaction,
        // which runs later on the main thread.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        // The title uses the same string id as the drawer entry.
        setTitle(SECTIONS[position]);
    }
}
