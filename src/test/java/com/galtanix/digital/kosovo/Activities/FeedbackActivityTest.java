/*
 * Robolectric tests of the feedback screen. A submitted form must produce exactly one mail, and a
 * second submit must be refused with a toast. Leaving with typed text must ask before discarding,
 * and confirming must open SettingsActivity. The helpers waitUntil, mailsSince and idle come from
 * AppTestCase.
 */
package com.galtanix.digital.kosovo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FeedbackActivityTest extends AppTestCase {

    @Test
    public void feedbackIsMailedOnce() throws Exception {
        // Taken before the activity starts, so mailsSince(start) counts only the mails from this
        // test.
        long start = System.currentTimeMillis();
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((TextView) activity.findViewById(R.id.user_email_edit_text)).setText("besa@mail.example");
        ((TextView) activity.findViewById(R.id.user_comment_edit_text)).setText("Please add a search box");
        activity.findViewById(R.id.submit_data_button).performClick();

        // The mail is sent asynchronously, so the test waits for the success toast before it
        // counts mails.
        waitUntil(() -> activity.getString(R.string.email_send_success).equals(ShadowToast.getTextOfLatestToast()));
        List<String> mails = mailsSince(start);
        assertEquals(1, mails.size());
        // The mail must name the feedback address as its recipient and hold the typed email and
        // comment as labelled lines; if the check fails, the message itself is printed.
        assertTrue(mails.get(0), mails.get(0).contains("To: feedback@mail.example")
                && mails.get(0).contains("Email: besa@mail.example") && mails.get(0).contains("Comment: Please add a search box"));

        activity.findViewById(R.id.submit_data_button).performClick();
        // The second tap shows the already-sent toast at once, without any waiting.
        assertEquals(activity.getString(R.string.email_already_sent), ShadowToast.getTextOfLatestToast());
        // Gives any second send time to happen, so the count below would catch it.
        idle(1000);
        assertEquals(1, mailsSince(start).size());
    }

    @Test
    public void backWithTypedTextAsksToDiscardAndConfirmingGoesBackToSettings() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((TextView) activity.findViewById(R.id.user_comment_edit_text)).setText("Half a thought");
        // With text in the comment field, Back shows a confirmation dialog instead of leaving.
        activity.onBackPressed();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button before the started activity is checked.
        idle(0);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
