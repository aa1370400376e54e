/*
 * Shows the settings screen and applies the saved interface language before the layout is
 * inflated. A language dialog sets English or Albanian, stores the choice in
 * SimpleSharedPreferences and restarts the activity so its strings reload. A feedback dialog leads
 * either to a rating dialog that opens the Play Store or to FeedbackActivity. Three rows open
 * AboutDigitalKosovoActivity, AppDeveloperActivity and SponsorsActivity. Views are injected after
 * setContentView and only then get their listeners.
 */
package com.galtanix.digital.kosovo.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.galtanix.digital.kosovo.R;

import java.util.Locale;

import uk.me.lewisdeane.ldialogs.CustomDialog;

import vee.android.lib.SimpleSharedPreferences;

public class SettingsActivity extends ActionBarActivity {

    Toolbar toolbar;
    /**
     * Init shared preference data variable.
     */
    SimpleSharedPreferences sharedPreferenceData;
    /**
     * Holds "ENG" or "SQ", the key that setLanguage acts on.
     */
    String currentLanguage;

    CustomDialog goodFeedbackDialog;
    CustomDialog feedbackDialog;
    CustomDialog languageDialog;

    @InjectView(R.id.language_container) MaterialRippleLayout languageContainer;
    @InjectView(R.id.feedback_container) MaterialRippleLayout feedbackContainer;
    @InjectView(R.id.team_container) MaterialRippleLayout teamContainer;
    @InjectView(R.id.developers_container) MaterialRippleLayout developersContainer;
    @InjectView(R.id.sponsors_container) MaterialRippleLayout sponsorsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initiateViews, which both reads and writes the language through it.
        sharedPreferenceData = new SimpleSharedPreferences(getApplicationContext());

        // Runs before setContentView, so the layout is inflated with the locale that was just
        // applied.
        initiateViews();
        setContentView(R.layout.activity_settings);

        toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");

        // The container fields are null until this call, so setListeners has to follow it.
        ButterKnife.inject(this);

        setListeners();
    }

    /**
     * Method that loads the saved language and applies it.
     */
    private void initiateViews() {
        // Defaults to "ENG" when nothing is saved. Passing false applies the locale without
        // restarting, which would otherwise loop on every launch.
        currentLanguage = sharedPreferenceData.getString("CURRENT_LANGUAGE", "ENG");
        setLanguage(false);
    }

    /**
     * Method that sets listeners on the views.
     */
    private void setListeners() {
        languageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLanguageSelectorDialog();
            }
        });

        feedbackContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFeedbackDialog();
            }
        });
        // The three navigation rows each open their screen with a slide-left animation. The
        // slide-right on back in onBackPressed reverses it.
        teamContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent teamIntent = new Intent(getApplicationContext(), AboutDigitalKosovoActivity.class);
                startActivity(teamIntent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        developersContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent developersIntent = new Intent(getApplicationContext(), AppDeveloperActivity.class);
                startActivity(developersIntent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        sponsorsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sponsorsIntent = new Intent(getApplicationContext(), SponsorsActivity.class);
                startActivity(sponsorsIntent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }

    /**
     * Method that creates a dialog asking the user to pick a language (English or Albanian).
     */
    protected void showLanguageSelectorDialog() {
        // The positive button carries the English label and the negative one the Albanian label,
        // so "cancel" here selects Albanian.
        CustomDialog.Builder builder = new CustomDialog.Builder(this,
                getResources().getString(R.string.settings_ui_language),
                getResources().getString(R.string.language_selector_english_feedback));
        builder.content(getResources().getString(R.string.language_selector_dialog_content));
        builder.negativeText(getResources().getString(R.string.language_selector_albanian_feedback));
        builder.positiveColor(getResources().getColor(R.color.primary));

        languageDialog = builder.build();
        languageDialog.show();
        languageDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {
                // Both buttons call setLanguage(true), so the activity restarts even when the
                // language already in use is picked again.
                currentLanguage = "ENG";
                setLanguage(true);
            }

            @Override
            public void onCancelClick() {
                currentLanguage = "SQ";
                setLanguage(true);
            }
        });
    }

    /**
     * Method that sets the language of the app, the ones avaiable are English and Albanian.
     */
    private void setLanguage(boolean restartActivity) {
        // Only "ENG" and "SQ" are handled. Any other saved value leaves the locale, the
        // preferences and the activity as they are.
        if (currentLanguage.equals("ENG")) {
            final String languageToLoad = "en";

            Locale locale = new Locale(languageToLoad);
            // Changes the JVM default locale and the base context's resource configuration, which
            // later resource lookups use.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

            // Saved on every call, the one from onCreate included, so the stored value always
            // matches what was applied.
            sharedPreferenceData.putString("CURRENT_LANGUAGE", currentLanguage);

            // Sets LANGUAGE_HAS_CHANGED to true, then finishes this activity and starts it again
            // with the same intent so the screen is rebuilt in the new locale.
            if (restartActivity) {
                sharedPreferenceData.putBoolean("LANGUAGE_HAS_CHANGED", true);

                finish();
                startActivity(getIntent());
            }
        } else if (currentLanguage.equals("SQ")) {
            final String languageToLoad = "sq";

            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

            sharedPreferenceData.putString("CURRENT_LANGUAGE", currentLanguage);

            if (restartActivity) {
                sharedPreferenceData.putBoolean("LANGUAGE_HAS_CHANGED", true);

                finish();
                startActivity(getIntent());
            }
        }
    }

    /**
     * Method that lets the user choose whether she/he has given a good feedback for the app or not.
     */
    protected void showFeedbackDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this,
                getResources().getString(R.string.settings_ui_feedback),
                getResources().getString(R.string.feedback_good_feedback));
        builder.content(getResources().getString(R.string.feedback_dialog_content));
        builder.negativeText(getResources().getString(R.string.feedback_bad_feedback));
        builder.positiveColor(getResources().getColor(R.color.primary));

        feedbackDialog = builder.build();
        feedbackDialog.show();
        // Confirm counts as good feedback and opens the rating dialog. Cancel counts as bad
        // feedback and opens FeedbackActivity with a slide-left animation.
        feedbackDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {
                /**
                 * Good feedback.
                 */
                goodFeedbackDialog();
            }

            @Override
            public void onCancelClick() {
                /**
                 * Bad feedback.
                 */
                Intent feedbackIntent = new Intent(getApplicationContext(), FeedbackActivity.class);
                startActivity(feedbackIntent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }

    /**
     * Method that opens a dialog where the user can give a rate to the app through the google play page, and in the case that she/he doessn't want to give a good feedback, the dialog just hides.
     */
    protected void goodFeedbackDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this,
                getResources().getString(R.string.feedback_good_feedback),
                getResources().getString(R.string.good_feedback_good_feedback));
        builder.content(getResources().getString(R.string.good_feedback_dialog_content));
        builder.negativeText(getResources().getString(R.string.good_feedback_close_feedback));
        builder.positiveColor(getResources().getColor(R.color.primary));

        goodFeedbackDialog = builder.build();
        goodFeedbackDialog.show();
        goodFeedbackDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {
                /**
                 * Takes the user to the google play page.
                 */
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }

            @Override
            public void onCancelClick() {
                /**
                 * Closes the dialog.
                 */
                goodFeedbackDialog.hide();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes to NavigationDrawerManager via returnHome, while back in onBackPressed
                // just finishes this screen.
                returnHome();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    public void returnHome() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing NavigationDrawerManager in the task and
        // finishes the activities stacked above it.
        Intent home_intent = new Intent(getApplicationContext(), NavigationDrawerManager.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home_intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so that the slide-right animation applies to the finish
        // it triggers.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
