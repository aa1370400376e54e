/*
 * Opens the ambassadors section from drawer position 4 and checks its buttons; tap clicks a view
 * and returns the intent it started. One test waits for three avatars, then expects each page
 * button to view a URL and each mail button to start a chooser around an rfc822 mail intent. The
 * other makes activity resolution strict, so a mail tap finds no handler and the warning shows.
 */
package com.galtanix.digital.kosovo.Fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.galtanix.digital.kosovo.Activities.NavigationDrawerManager;
import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AmbasadorsFragmentTest extends AppTestCase {

    NavigationDrawerManager activity;

    void openAmbassadors() {
        activity = openSection(4);
    }

    /**
     * Returns null if the click started nothing, which makes the later getAction or
     * getParcelableExtra call throw.
     */
    Intent tap(int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theAvatarsLoadAndEachButtonViewsItsPageOrOffersAMail() throws Exception {
        openAmbassadors();
        int[] avatars = {R.id.first_ambassador_image, R.id.second_ambassador_image, R.id.third_ambassador_image};
        // Each avatar is awaited in turn, so waitUntil's 30-second limit applies to each one
        // separately.
        for (int avatar : avatars) {
            waitUntil(() -> ((ImageView) activity.findViewById(avatar)).getDrawable() != null);
        }

        // pages and urls are parallel arrays: index i pairs a button with the exact URL its view
        // intent must carry.
        int[] pages = {R.id.first_ambassador_facebook, R.id.first_ambassador_twitter, R.id.second_ambassador_facebook,
                R.id.second_ambassador_twitter, R.id.third_ambassador_twitter};
        String[] urls = {"https://www.facebook.com/ambassador.one", "https://twitter.com/AmbassadorOne",
                "https://www.facebook.com/ambassador.two", "https://twitter.com/AmbassadorTwo", "https://twitter.com/AmbassadorThree"};
        for (int i = 0; i < pages.length; i++) {
            Intent view = tap(pages[i]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }

        int[] mails = {R.id.first_ambassador_mail, R.id.second_ambassador_mail, R.id.third_ambassador_mail};
        String[] addresses = {"ambassador.one@mail.example", "ambassador.two@mail.example", "ambassador.three@mail.example"};
        for (int i = 0; i < mails.length; i++) {
            // The chooser wraps the real mail intent under EXTRA_INTENT, and that intent carries
            // the type and a single recipient.
            Intent mail = tap(mails[i]).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("message/rfc822", mail.getType());
            assertArrayEquals(new String[]{addresses[i]}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        }
    }

    @Test
    public void withoutAMailAppTheWarningShows() {
        openAmbassadors();
        // checkActivities(true) makes startActivity fail for intents that no registered activity
        // handles, so the chooser cannot open and the warning toast is expected instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.second_ambassador_mail).performClick();
        assertEquals(activity.getString(R.string.no_email_client_installed_warning), ShadowToast.getTextOfLatestToast());
    }
}
