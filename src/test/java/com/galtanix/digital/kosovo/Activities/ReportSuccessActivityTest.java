/*
 * Tests the success-report form: fill opens the activity, lets its setup settle and types into
 * five fields, and each test then submits or presses back. Sent mail is checked by reading the
 * mail files written since a start time, so that time is taken before submitting. The validation
 * and offline checks read the latest toast, and the back test follows the discard dialog to the
 * next started activity.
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

public class ReportSuccessActivityTest extends AppTestCase {

    ReportSuccessActivity activity;

    /**
     * Creates a fresh activity on every call and overwrites the activity field; idle(300) lets
     * work posted during setup finish before the fields are filled.
     */
    void fill(String name, String email, String institution, String link, String comment) {
        activity = Robolectric.setupActivity(ReportSuccessActivity.class);
        idle(300);
        ((TextView) activity.findViewById(R.id.user_name_edit_text)).setText(name);
        ((TextView) activity.findViewById(R.id.user_email_edit_text)).setText(email);
        ((TextView) activity.findViewById(R.id.organisation_name_edit_text)).setText(institution);
        ((TextView) activity.findViewById(R.id.organisation_link_edit_text)).setText(link);
        ((TextView) activity.findViewById(R.id.organisation_comment_edit_text)).setText(comment);
    }

    @Test
    public void aFilledReportIsMailedToBothAddresses() throws Exception {
        // Taken before the click so that mailsSince, which keeps files with lastModified >= start,
        // counts only mails from this submit.
        long start = System.currentTimeMillis();
        fill("Ana Krasniqi", "ana@mail.example", "Example Air", "http://air.example/kosovo", "Listed since May");
        activity.findViewById(R.id.submit_data_button).performClick();

        // Sending finishes off the main thread, so the success toast is polled rather than checked
        // right after the click.
        waitUntil(() -> activity.getString(R.string.email_send_success).equals(ShadowToast.getTextOfLatestToast()));
        List<String> mails = mailsSince(start);
        assertEquals(2, mails.size());
        // The two mails may arrive in either order, so their texts are joined before each
        // recipient is looked for.
        String both = mails.get(0) + mails.get(1);
        assertTrue(both.contains("To: info@reports.example") && both.contains("To: copy@reports.example"));
        for (String mail : mails) {
            assertTrue(mail, mail.contains("Subject: New Recognition") && mail.contains("Name: Ana Krasniqi")
                    && mail.contains("Email: ana@mail.example") && mail.contains("Institution Name: Example Air")
                    && mail.contains("Link: http://air.example/kosovo") && mail.contains("Comment: Listed since May"));
        }
    }

    @Test
    public void anEmptyRequiredFieldOrNoNetworkSendsNothing() throws Exception {
        long start = System.currentTimeMillis();
        // Link and comment are empty, so the first submit is expected to stop at the empty-field
        // warning.
        fill("Ana", "ana@mail.example", "Example Air", "", "");
        activity.findViewById(R.id.submit_data_button).performClick();
        assertEquals(activity.getString(R.string.empty_edit_text_views_warning), ShadowToast.getTextOfLatestToast());

        // Going offline only after the first check means the second submit, with the link now
        // typed, is expected to fail on the network check rather than on validation.
        goOffline();
        ((TextView) activity.findViewById(R.id.organisation_link_edit_text)).setText("http://air.example");
        activity.findViewById(R.id.submit_data_button).performClick();
        assertEquals(activity.getString(R.string.no_internet_warning), ShadowToast.getTextOfLatestToast());
        // idle(1000) gives any late send time to run before the test asserts that no mail file
        // appeared since start.
        idle(1000);
        assertEquals(0, mailsSince(start).size());
    }

    @Test
    public void backWithTypedTextAsksToDiscardAndConfirmingGoesHome() {
        // Only the name has text, and that is enough for back to ask before discarding.
        fill("Ana", "", "", "", "");
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.discard_changes_dialog_content), shadowOf(dialog).getMessage().toString());

        // The positive button confirms the discard, and the next started activity is expected to
        // be the main drawer screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(NavigationDrawerManager.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
