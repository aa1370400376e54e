/*
 * Tests the news section of the drawer. Opening it fills news_list_view from a download, with
 * title, date and content in each row. Once the two items reach the database, an open after
 * goOffline still lists them. A row's button starts NewsProfile for the stored item, and an
 * unknown title gives the load_data_from_server_fail toast. A failed refresh keeps the shown list,
 * and a refresh left behind by switching drawer items shows no toast. The tests share openNews,
 * which also sets the activity field used by later lookups.
 */
package com.galtanix.digital.kosovo.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtanix.digital.kosovo.Activities.NavigationDrawerManager;
import com.galtanix.digital.kosovo.Activities.NewsProfile;
import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NewsFragmentTest extends AppTestCase {

    /**
     * Each openNews call replaces this, so after a second open it refers to the newer activity.
     */
    NavigationDrawerManager activity;

    ListView openNews() throws Exception {
        activity = openSection(1);
        // The null check comes first because the list view may not be in the layout yet; a count
        // above zero shows the adapter has been filled.
        waitUntil(() -> activity.findViewById(R.id.news_list_view) != null
                && ((ListView) activity.findViewById(R.id.news_list_view)).getCount() > 0);
        return (ListView) activity.findViewById(R.id.news_list_view);
    }

    static void waitUntilBothAreStored() throws Exception {
        // A separate helper reads the same database the app writes to; 2 matches the two items the
        // first test asserts.
        DatabaseHelper stored = new DatabaseHelper(RuntimeEnvironment.getApplication());
        waitUntil(() -> stored.getNewsRuntimeExceptionDao().countOf() == 2);
        stored.close();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadedNewsShowAndAreStoredForTheNextOpen() throws Exception {
        ListView list = openNews();
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        // Passing null as convertView makes the adapter build a fresh row, so the texts come only
        // from its binding for that position.
        View row = adapter.getView(0, null, list);
        assertEquals("Ten more institutions list Kosovo", text(row, R.id.news_title_card));
        assertEquals("2015-11-30", text(row, R.id.news_publication_date));
        assertEquals("Ten more institutions added Kosovo this month. See the list.", text(row, R.id.news_content));

        // Waiting for both rows before going offline means the next open can only be filled from
        // the database, not from a download still being written.
        waitUntilBothAreStored();
        goOffline();
        list = openNews();
        // Checking position 1 shows that the second item also survives, in the same order.
        assertEquals("The campaign passes 15000 emails", text(list.getAdapter().getView(1, null, list), R.id.news_title_card));
    }

    @Test
    public void readMoreOpensTheStoredItemAndAnUnknownTitleShowsTheWarning() throws Exception {
        ListView list = openNews();
        waitUntilBothAreStored();

        // The row's dialog_custom_cancel view is the one clicked; the test expects it to start
        // NewsProfile.
        list.getAdapter().getView(1, null, list).findViewById(R.id.dialog_custom_cancel).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The captured intent is not run by Robolectric, so NewsProfile is built from it here to
        // follow the extra it carries.
        NewsProfile profile = Robolectric.buildActivity(NewsProfile.class, intent).setup().get();
        waitUntil(() -> ((TextView) profile.findViewById(R.id.news_title)).length() > 0);
        View root = profile.getWindow().getDecorView();
        assertEquals("The campaign passes 15000 emails", text(root, R.id.news_title));
        assertEquals("2015-10-12", text(root, R.id.news_publication_date));
        // The content is trimmed because only its words are compared, not surrounding whitespace.
        assertEquals("Thank you to everyone who wrote to an institution.", text(root, R.id.news_content).trim());

        // An intent whose NewsTitle is not in the database must end in the failure toast.
        Robolectric.buildActivity(NewsProfile.class, new Intent().putExtra("NewsTitle", "Not stored")).setup();
        waitUntil(() -> profile.getString(R.string.load_data_from_server_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedRefreshKeepsTheShownNewsAndOneThatEndsAfterLeavingIsDropped() throws Exception {
        ListView list = openNews();
        waitUntilBothAreStored();
        serverUnreachable();
        NewsFragment news = (NewsFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        news.onRefresh();
        waitUntil(() -> activity.getString(R.string.load_data_from_server_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getCount());

        // Clearing toasts makes a later null result mean that no new toast appeared.
        ShadowToast.reset();
        news.onRefresh();
        // Choosing drawer item 0 replaces the news fragment while its refresh is still running;
        // the pending transaction is forced through on the next line.
        shadowOf((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(0);
        activity.getFragmentManager().executePendingTransactions();
        // About one second of real time, with the main looper run in between, gives the abandoned
        // refresh time to finish.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // Reopening offline with two rows shows that the dropped refresh did not clear the stored
        // news.
        goOffline();
        assertEquals(2, openNews().getCount());
    }
}
