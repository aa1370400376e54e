/*
 * Opens the contributors section from drawer position 3, waits for its list to fill, and reads
 * each row as its four text fields joined by '|'. After checking the four ranked rows it goes
 * offline and reopens the section, expecting the same data, so the list must have been kept from
 * the first load.
 */
package com.galtanix.digital.kosovo.Fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtanix.digital.kosovo.Activities.NavigationDrawerManager;
import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.R;

import org.junit.Test;

public class ContributorsFragmentTest extends AppTestCase {

    /**
     * The list view may not exist right after the drawer click, so both its presence and a
     * non-zero count are polled.
     */
    ListView openContributors() throws Exception {
        NavigationDrawerManager activity = openSection(3);
        waitUntil(() -> activity.findViewById(R.id.contributors_list_view) != null
                && ((ListView) activity.findViewById(R.id.contributors_list_view)).getCount() > 0);
        return (ListView) activity.findViewById(R.id.contributors_list_view);
    }

    /**
     * Builds each row from the adapter instead of reading on-screen children, so rows outside the
     * visible area can be checked too. For example, rank "1st" with 320 and 960 reads
     * "1st|<name>|320|960|", with a trailing '|'.
     */
    static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        int[] ids = {R.id.contributor_position, R.id.contributor_name, R.id.contributor_sent_email, R.id.contributor_points};
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return texts.toString();
    }

    @Test
    public void topContributorsShowWithTheirRanksAndAreStoredForTheNextOpen() throws Exception {
        ListView list = openContributors();
        assertEquals(4, list.getCount());
        assertEquals("1st|Arta Krasniqi|320|960|", row(list, 0));
        assertEquals("2nd|Besnik Hoxha|275|825|", row(list, 1));
        assertEquals("3rd|Dafina Morina|190|570|", row(list, 2));
        assertEquals("4th|Gent Shala|120|360|", row(list, 3));

        // The second open builds a new activity with no network, so row 1 can match only if the
        // first load's data was stored locally.
        goOffline();
        assertEquals("2nd|Besnik Hoxha|275|825|", row(openContributors(), 1));
    }
}
