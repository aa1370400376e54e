/*
 * Checks the launcher's first-run agreement: the first launch stays on its own screen until the
 * user confirms the dialog and then opens NavigationDrawerManager, and a later launch goes
 * straight there.
 */
package com.galtanix.digital.kosovo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.galtanix.digital.kosovo.AppTestCase;
import com.galtanix.digital.kosovo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class LauncherActivityTest extends AppTestCase {

    @Test
    public void firstLaunchAsksForAgreementAndLaterLaunchesOpenTheMainScreen() {
        LauncherActivity first = Robolectric.setupActivity(LauncherActivity.class);
        // Nothing starts on a first launch before the agreement.
        assertNull(shadowOf(first).getNextStartedActivity());
        View button = first.findViewById(R.id.open_app_button);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks queued on the main thread, so a start posted by the dialog button has
        // happened.
        ShadowLooper.idleMainLooper();
        assertEquals(NavigationDrawerManager.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A new launcher instance in the same test sees the agreement made by the first and
        // forwards at once.
        LauncherActivity second = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(NavigationDrawerManager.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
