/*
 * Shows one string resource on a screen with a toolbar. Subclasses choose the text by overriding
 * informationText, which onCreate reads once. Up starts SettingsActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, while Back finishes this screen, and both play the slide-right
 * animation.
 */
package com.galtanix.digital.kosovo.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.galtanix.digital.kosovo.R;

/**
 * A second-level activity with information about the team; Up and Back return to Settings.
 */
public class AboutDigitalKosovoActivity extends ActionBarActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow in the toolbar; a tap on it reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // An empty title keeps the activity label out of the toolbar.
        setTitle("");

        ((TextView) findViewById(R.id.information_text)).setText(informationText());
    }

    /**
     * Package-private hook that AppDeveloperActivity overrides; it returns a resource id, not
     * text.
     */
    int informationText() {
        return R.string.about_team;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            returnHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void returnHome() {
        // If a SettingsActivity is already in the task, CLEAR_TOP closes the activities above it,
        // this one included, so Up does not stack a second settings screen.
        Intent home_intent = new Intent(getApplicationContext(), SettingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home_intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed, which finishes the activity; the override then applies
        // to that finish.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
