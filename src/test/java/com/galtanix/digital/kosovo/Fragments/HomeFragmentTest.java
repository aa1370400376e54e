/*
 * Checks the home screen that NavigationDrawerManager shows on start: four counters, a hero image
 * whose title and credit must be one of two known entries, and a greeting by time of day. It also
 * checks that the info icon toggles the description panel and that two buttons start the
 * institutions list and the report form. Each test builds its own activity into the shared field
 * that text reads from.
 */
package com.galtanix.digital.kosovo.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtanix.digital.kosovo.Activities.NavigationDrawerManager;
import com.galtanix.digital.kosovo.Activities.OrganisationsListActivity;
import com.galtanix.digital.kosovo.Activities.ReportSuccessActivity;
import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class HomeFragmentTest extends AppTestCase {

    Activity activity;

    /**
     * Reads from the activity field, so a test must set that field first; it throws if the id is
     * not a TextView in the current layout.
     */
    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheCountersTheHeroImageAndTheGreeting() throws Exception {
        activity = Robolectric.setupActivity(NavigationDrawerManager.class);

        // Only the recognition counter is awaited among the counters; the other three are read
        // right after, so they are expected to be filled by the same step.
        waitUntil(() -> text(R.id.recognition_stats_text).length() > 0 && text(R.id.time_of_day_greeting).length() > 0 && text(R.id.image_title_text_view).length() > 0
                && ((ImageView) activity.findViewById(R.id.kosovo_hero_image)).getDrawable() != null);
        assertEquals("15230", text(R.id.emails_sent_stats_text));
        assertEquals("412", text(R.id.open_cases_stats_text));
        assertEquals("58", text(R.id.in_progress_stats_text));
        assertEquals("137", text(R.id.recognition_stats_text));
        // Which image shows is not fixed, so the title and description, joined by '|', may match
        // either entry.
        List<String> seeded = Arrays.asList("Prizren at dawn|Photo by Drita Berisha, May 2015",
                "The Rugova Canyon|Photo by Ilir Gashi, August 2015");
        assertTrue(seeded.contains(text(R.id.image_title_text_view) + "|" + text(R.id.image_description_text_view)));
        // The greeting depends on the clock at run time, so any of the four is accepted.
        List<String> greetings = Arrays.asList("Good night", "Good morning", "Good afternoon", "Good evening");
        assertTrue(greetings.contains(text(R.id.time_of_day_greeting)));
    }

    @Test
    public void theInfoIconTogglesTheDescriptionPanel() {
        activity = Robolectric.setupActivity(NavigationDrawerManager.class);
        idle(300);
        View panel = activity.findViewById(R.id.image_description_container);

        // The first click is expected to show the panel, and the second to hide it as INVISIBLE,
        // with idle between them so each change runs.
        activity.findViewById(R.id.image_info_icon).performClick();
        idle(300);
        assertEquals(View.VISIBLE, panel.getVisibility());

        activity.findViewById(R.id.image_info_icon).performClick();
        idle(300);
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void theButtonsOpenTheInstitutionsAndTheReportForm() {
        activity = Robolectric.setupActivity(NavigationDrawerManager.class);
        idle(300);

        // getNextStartedActivity consumes each launch, so the second read sees only the report
        // form.
        activity.findViewById(R.id.send_emails_button).performClick();
        idle(300);
        assertEquals(OrganisationsListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.success_report_button).performClick();
        idle(300);
        assertEquals(ReportSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
