/*
 * Drives the settings screen through its rows. tap clicks the first child of a row's container,
 * dialogAfterClicking then returns the newest alert dialog, and started reads the class of the
 * next launched activity. The tests cover switching language, with its stored preferences and
 * restart; the feedback dialogs, which lead to a store page or the feedback form; the rows that
 * open info screens; and the sponsors screen, which loads logos only when online.
 */
package com.galtanix.digital.kosovo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class SettingsActivityTest extends AppTestCase {

    /**
     * MaterialRippleLayout hands its click listener and its taps on to its child.
     */
    static void tap(SettingsActivity activity, int container) {
        ((ViewGroup) activity.findViewById(container)).getChildAt(0).performClick();
    }

    /**
     * The dialog must be shown synchronously by the click, because getLatestAlertDialog returns
     * whatever dialog was shown last; a row that shows none would hand back an older dialog.
     */
    static AlertDialog dialogAfterClicking(SettingsActivity activity, int container) {
        tap(activity, container);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The label is the container's first child and is used to tell which language the screen was
     * inflated in.
     */
    static String languageLabel(SettingsActivity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.language_container)).getChildAt(0)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call reads the next launch; if nothing
     * was started it returns null and this throws NullPointerException.
     */
    static String started(SettingsActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void choosingALanguageStoresItAndReloadsTheScreenInIt() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // The negative button picks the language stored as "SQ" and sets the LANGUAGE_HAS_CHANGED
        // flag.
        dialogAfterClicking(activity, R.id.language_container).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("SQ", preferences.getString("CURRENT_LANGUAGE", null));
        assertTrue(preferences.getBoolean("LANGUAGE_HAS_CHANGED", false));
        // The screen finishes itself, and rebuilding it from the started intent is expected to
        // give a screen whose language label reads "Gjuha".
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        SettingsActivity albanian = Robolectric.buildActivity(SettingsActivity.class, restart).setup().get();
        assertEquals("Gjuha", languageLabel(albanian));

        // The positive button in the restarted screen switches back, and the language is then
        // stored as "ENG".
        dialogAfterClicking(albanian, R.id.language_container).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        SettingsActivity english = Robolectric.buildActivity(SettingsActivity.class, shadowOf(albanian).getNextStartedActivity()).setup().get();
        assertEquals("ENG", preferences.getString("CURRENT_LANGUAGE", null));
        assertEquals("Language", languageLabel(english));
        // Restores the JVM default locale, which the language switch may have changed, so later
        // tests in the same JVM start in English.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void goodFeedbackAsksToRateTheAppAndBadFeedbackOpensTheForm() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // The positive answer opens a second dialog; its positive button is expected to view the
        // app's store page by package id.
        dialogAfterClicking(activity, R.id.feedback_container).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.galtanix.digital.kosovo", rate.getDataString());

        // A negative answer on the first dialog leads instead to the in-app feedback form.
        dialogAfterClicking(activity, R.id.feedback_container).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(FeedbackActivity.class.getName(), started(activity));
    }

    @Test
    public void theTeamDevelopersAndSponsorsRowsOpenTheirScreens() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        tap(activity, R.id.team_container);
        assertEquals(AboutDigitalKosovoActivity.class.getName(), started(activity));
        tap(activity, R.id.developers_container);
        assertEquals(AppDeveloperActivity.class.getName(), started(activity));
        tap(activity, R.id.sponsors_container);
        assertEquals(SponsorsActivity.class.getName(), started(activity));
    }

    @Test
    public void sponsorsLoadBothLogosOnlyWithANetwork() throws Exception {
        // Both logos are polled together, for up to 30 seconds, until each view has a drawable.
        SponsorsActivity online = Robolectric.setupActivity(SponsorsActivity.class);
        waitUntil(() -> ((ImageView) online.findViewById(R.id.ipko_foundation_logo)).getDrawable() != null
                && ((ImageView) online.findViewById(R.id.ipko_telecommunications_logo)).getDrawable() != null);

        // Offline, the screen is expected to warn at once; after idle(1000) the first logo must
        // still have no drawable.
        goOffline();
        SponsorsActivity offline = Robolectric.setupActivity(SponsorsActivity.class);
        assertEquals(offline.getString(R.string.no_internet_warning), ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertNull(((ImageView) offline.findViewById(R.id.ipko_foundation_logo)).getDrawable());
    }
}
