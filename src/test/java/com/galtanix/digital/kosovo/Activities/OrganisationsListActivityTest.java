/*
 * Checks the institutions list screen in Robolectric: once the expandable list has been made
 * visible, the tests check its group titles and child counts, the reload button and warning when
 * offline, the floating button's toggling of the search panel, and the path from a tapped
 * institution to its profile and then to a mail chooser. openDownloadedList sets the shared
 * activity and list fields, so any test that reads them calls it first.
 */
package com.galtanix.digital.kosovo.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrganisationsListActivityTest extends AppTestCase {

    OrganisationsListActivity activity;
    ExpandableListView list;

    /**
     * waitUntil pumps the main looper until lvExp is visible, so the list field and its adapter
     * are read only after the screen has shown its data.
     */
    void openDownloadedList() throws Exception {
        activity = Robolectric.setupActivity(OrganisationsListActivity.class);
        waitUntil(() -> activity.findViewById(R.id.lvExp).getVisibility() == View.VISIBLE);
        list = (ExpandableListView) activity.findViewById(R.id.lvExp);
    }

    /**
     * Reads the text of the view with that id inside a row or root view; it throws
     * ClassCastException if that view is not a TextView, and NullPointerException if the id is
     * absent.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadedInstitutionsLandInTheirCategoryGroups() throws Exception {
        openDownloadedList();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // The arrays are read in parallel: index g pairs a header title with its child count. For
        // example, g = 0 expects "Airports" with 2 children.
        String[] groups = {"Airports", "Banks", "Universities", "Top Internet Institutions", "Others"};
        int[] sizes = {2, 1, 1, 1, 1};
        for (int g = 0; g < groups.length; g++) {
            assertEquals(groups[g], text(adapter.getGroupView(g, false, null, list), R.id.lblListHeader));
            assertEquals(sizes[g], adapter.getChildrenCount(g));
        }
        // Group 0, child 1 is the second airport; its status row joins the status and the
        // sent-mail count with " | ".
        View child = adapter.getChildView(0, 1, false, null, list);
        assertEquals("Tirana Example Airport", text(child, R.id.lblListItem));
        assertEquals("In progress | 23 emails sent", text(child, R.id.child_status));
        // getChild returns the child item itself, which is expected here to be the plain name
        // string for the "Others" group at index 4.
        assertEquals("Example Shipping", adapter.getChild(4, 0));
    }

    @Test
    public void withoutANetworkTheReloadButtonShowsWithTheWarning() throws Exception {
        // The network is cleared before the activity is created, so the screen's first
        // connectivity check already finds no connection.
        goOffline();
        activity = Robolectric.setupActivity(OrganisationsListActivity.class);

        waitUntil(() -> activity.findViewById(R.id.reload_button).getVisibility() == View.VISIBLE);
        // The list is expected to be INVISIBLE, not GONE, while the reload button shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lvExp).getVisibility());
        assertEquals(activity.getString(R.string.load_data_from_server_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFloatingButtonOpensAndClosesTheSearchPanel() throws Exception {
        openDownloadedList();
        View panel = activity.findViewById(R.id.fragment);

        activity.findViewById(R.id.button_floating_action).performClick();
        // idle(500) advances the main looper clock so queued animations or visibility changes run
        // before the check.
        idle(500);
        assertEquals(View.VISIBLE, panel.getVisibility());

        activity.findViewById(R.id.button_floating_action).performClick();
        idle(500);
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void aTappedInstitutionOpensItsProfileWhichOffersAMailToIt() throws Exception {
        openDownloadedList();
        // The group is expanded first because getFlatListPosition maps a child to a flat row only
        // while its group is open; packed position (2, 0) then becomes the row just after the
        // third header.
        list.expandGroup(2);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)), 0);
        // The tap is expected to start the profile with the name in the "InstitutionName" extra;
        // that same intent then builds the profile activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Example State University", intent.getStringExtra("InstitutionName"));

        OrganisationProfile profile = Robolectric.buildActivity(OrganisationProfile.class, intent).setup().get();
        // The profile fills its fields after setup, so the name view is polled until it has text.
        waitUntil(() -> ((TextView) profile.findViewById(R.id.organisation_name)).length() > 0);
        View root = profile.getWindow().getDecorView();
        assertEquals("Example State University", text(root, R.id.organisation_name));
        assertEquals("Universities", text(root, R.id.organisation_category));
        assertEquals("Open", text(root, R.id.organisation_status));
        assertEquals("Kosovo is missing from the application form.", text(root, R.id.organisation_status_description));
        assertEquals("43 emails sent", text(root, R.id.organisation_emails_sent));
        assertEquals("admissions@university.example", text(root, R.id.organisation_contact_details));

        profile.findViewById(R.id.write_email_button).performClick();
        // The mail button starts a chooser, and the ACTION_SEND intent it wraps is stored under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"admissions@university.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
