/*
 * Opens the help section from drawer position 5 and checks its expandable list against string
 * resources. The group count must equal the thirteen question strings, each group's text must
 * match its question in order, and expanding group 6 must show one child holding the seventh
 * answer.
 */
package com.galtanix.digital.kosovo.Fragments;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtanix.digital.kosovo.Activities.NavigationDrawerManager;
import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.R;

import org.junit.Test;

public class HelpFragmentTest extends AppTestCase {

    @Test
    public void helpListsTheThirteenQuestionsInOrderEachOpeningItsAnswer() {
        NavigationDrawerManager activity = openSection(5);
        // The extra idle lets the fragment finish its setup before the list is looked up.
        idle(300);
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // Resource order is the expected display order, so index i must match group i.
        int[] questions = {R.string.first_question_faq, R.string.second_question_faq, R.string.third_question_faq,
                R.string.forth_question_faq, R.string.fifth_question_faq, R.string.sixth_question_faq,
                R.string.seventh_question_faq, R.string.eighth_question_faq, R.string.ninth_question_faq,
                R.string.tenth_question_faq, R.string.eleventh_question_faq, R.string.twelfth_question_faq,
                R.string.thirteen_question_faq};
        assertEquals(questions.length, adapter.getGroupCount());
        for (int i = 0; i < questions.length; i++) {
            assertEquals(activity.getString(questions[i]),
                    ((TextView) adapter.getGroupView(i, false, null, list)).getText().toString());
        }

        // Index 6 is the seventh question, so its single child must be the seventh answer.
        list.expandGroup(6);
        assertEquals(1, adapter.getChildrenCount(6));
        assertEquals(activity.getString(R.string.seventh_answer_faq),
                ((TextView) adapter.getChildView(6, 0, true, null, list)).getText().toString());
    }
}
