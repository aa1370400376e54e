/*
 * Robolectric tests of the main screen. Each drawer position must show its fragment, and the last
 * must open SettingsActivity. Switching quickly between sections must not crash, and a language
 * picked in settings must apply when the screen resumes.
 */
package com.galtanix.digital.kosovo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.Fragments.AmbasadorsFragment;
import com.galtanix.digital.kosovo.Fragments.ContributorsFragment;
import com.galtanix.digital.kosovo.Fragments.HelpFragment;
import com.galtanix.digital.kosovo.Fragments.HomeFragment;
import com.galtanix.digital.kosovo.Fragments.NewsFragment;
import com.galtanix.digital.kosovo.Fragments.RecognitionListFragment;
import com.galtanix.digital.kosovo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

public class NavigationDrawerManagerTest extends AppTestCase {

    @Test
    public void eachDrawerSectionShowsItsScreenAndSettingsOpensItsActivity() {
        NavigationDrawerManager activity = Robolectric.setupActivity(NavigationDrawerManager.class);
        ListView drawer = (ListView) activity.findViewById(R.id.drawer_list);
        // Expected fragment for drawer positions 0 to 5, in SECTIONS order.
        Class<?>[] sections = {HomeFragment.class, NewsFragment.class, RecognitionListFragment.class,
                ContributorsFragment.class, AmbasadorsFragment.class, HelpFragment.class};
        // Walks backwards from 5, so even the first click changes the fragment, since Home at
        // position 0 is showing after setup.
        for (int i = sections.length - 1; i >= 0; i--) {
            shadowOf(drawer).performItemClick(i);
            // The fragment commit runs later on the main thread, so it is run here before the
            // fragment is looked up.
            idle(0);
            assertEquals(sections[i], activity.getFragmentManager().findFragmentById(R.id.content_frame).getClass());
        }

        // Position 6 starts an activity instead of swapping in a fragment.
        shadowOf(drawer).performItemClick(6);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sectionsLeftBeforeTheirDelayedSetupRunsDoNotCrashTheApp() {
        NavigationDrawerManager activity = Robolectric.setupActivity(NavigationDrawerManager.class);
        ListView drawer = (ListView) activity.findViewById(R.id.drawer_list);
        // Each section is left right after its transaction runs, before any delayed work it
        // scheduled has run.
        for (int section : new int[] {1, 2, 5, 0}) {
            shadowOf(drawer).performItemClick(section);
            idle(0);
        }
        // Runs the delayed work of the sections already left; the test passes if nothing throws.
        idle(1000);
    }

    @Test
    public void aLanguageChosenInSettingsShowsWhenTheMainScreenComesBack() {
        ActivityController<NavigationDrawerManager> controller = Robolectric.buildActivity(NavigationDrawerManager.class).setup();
        // Sets the keys that onResume reads, as settings would, in the default shared preferences.
        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit()
                .putString("CURRENT_LANGUAGE", "SQ").putBoolean("LANGUAGE_HAS_CHANGED", true).commit();

        // Pausing and resuming runs onResume, which applies the new language.
        controller.pause().resume();

        ListView drawer = (ListView) controller.get().findViewById(R.id.drawer_list);
        // The first drawer title must now come from the Albanian strings.
        assertEquals("Ballina", ((TextView) drawer.getAdapter().getView(0, null, drawer)).getText().toString());
        // onResume must have cleared the flag.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(controller.get()).getBoolean("LANGUAGE_HAS_CHANGED", true));
        // The activity changed the JVM-wide default locale, so it is reset for the tests that
        // follow.
        Locale.setDefault(Locale.ENGLISH);
    }
}
