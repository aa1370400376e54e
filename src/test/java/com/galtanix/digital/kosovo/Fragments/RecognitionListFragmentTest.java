/*
 * Tests the recognitions section at drawer position 2, which lists three rows, each with a name, a
 * "country | category" text and a flag image. Once stored, the rows also appear on an open made
 * after goOffline. A failed refresh keeps the rows. An offline first open shows the reload button
 * with the no_internet_warning toast, and the floating button starts ReportSuccessActivity. The
 * list helper looks the view up on each call, because reopening the section replaces the activity.
 */
package com.galtanix.digital.kosovo.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtanix.digital.kosovo.Activities.NavigationDrawerManager;
import com.galtanix.digital.kosovo.Activities.ReportSuccessActivity;
import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.DatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RecognitionListFragmentTest extends AppTestCase {

    NavigationDrawerManager activity;

    void openRecognitions() {
        activity = openSection(2);
    }

    ListView list() {
        return (ListView) activity.findViewById(R.id.recognitions_list_view);
    }

    /**
     * Builds a fresh row for the position; the flag is checked through the resource id its
     * drawable was created from, so the test pins which drawable the adapter picks.
     */
    static void assertRow(ListView list, int position, String name, String country, int flag) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(name, ((TextView) row.findViewById(R.id.recognition_organisation_name)).getText().toString());
        assertEquals(country, ((TextView) row.findViewById(R.id.recognition_organisation_country)).getText().toString());
        assertEquals(flag, shadowOf(((ImageView) row.findViewById(R.id.recognition_organisation_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowsShowNameCountryAndFlagAndAreStoredForTheNextOpen() throws Exception {
        openRecognitions();
        waitUntil(() -> list() != null && list().getCount() > 0);
        assertEquals(3, list().getCount());
        assertRow(list(), 0, "Northwind Airlines", "DE | Airlines.", R.drawable.de);
        // The ZZ row at position 2 is expected to use R.drawable.other rather than a flag of its
        // own.
        assertRow(list(), 2, "Fabrikam Maps", "ZZ | Top Internet Properties.", R.drawable.other);

        DatabaseHelper stored = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Waiting for all three rows to be stored keeps the offline open from depending on a write
        // still in progress.
        waitUntil(() -> stored.getRecognitionsRuntimeExceptionDao().countOf() == 3);
        stored.close();
        goOffline();
        openRecognitions();
        waitUntil(() -> list() != null && list().getCount() > 0);
        assertRow(list(), 1, "Contoso Bank", "US | Banks.", R.drawable.us);
    }

    @Test
    public void aFailedRefreshKeepsTheShownRecognitions() throws Exception {
        openRecognitions();
        waitUntil(() -> list() != null && list().getCount() > 0);
        // After serverUnreachable, the refresh on the next line must fail, and the three rows
        // already shown must stay.
        serverUnreachable();
        ((RecognitionListFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame)).onRefresh();
        waitUntil(() -> activity.getString(R.string.load_data_from_server_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list().getCount());
    }

    @Test
    public void withoutANetworkTheReloadButtonShowsWithTheWarning() throws Exception {
        // Going offline before the first open means the section has neither a download nor earlier
        // stored rows to show.
        goOffline();
        openRecognitions();
        waitUntil(() -> activity.findViewById(R.id.reload_button) != null
                && activity.findViewById(R.id.reload_button).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_internet_warning), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFloatingButtonOpensTheReportForm() {
        openRecognitions();
        // Lets the freshly opened section settle before its floating button is looked up and
        // clicked.
        idle(300);
        activity.findViewById(R.id.button_floating_action).performClick();
        assertEquals(ReportSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
