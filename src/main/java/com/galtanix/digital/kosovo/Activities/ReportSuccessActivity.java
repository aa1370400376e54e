/*
 * Runs a form where the user reports an organisation by name, email, link and comment, then sends
 * it as mail. On submit, sendEmail first rejects the form if any of the four required fields is
 * blank and then checks for a network connection. Only then does it start SendReport, which sends
 * the same message twice on a background thread and shows a toast with the outcome. The up arrow
 * and the back key share one path: if any required field holds text, a dialog asks before leaving.
 * Otherwise returnHome goes straight back to NavigationDrawerManager.
 */
package com.galtanix.digital.kosovo.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.GmailSender;
import com.galtanix.digital.kosovo.Utils.RippleDrawable;

import uk.me.lewisdeane.ldialogs.CustomDialog;

public class ReportSuccessActivity extends ActionBarActivity implements View.OnClickListener {

    Toolbar toolbar;
    CustomDialog discardChangesDialog;

    /**
     * These stay null until ButterKnife.inject runs in onCreate. The comment field is read into
     * the mail but is never checked for empty or for unsaved text.
     */
    @InjectView(R.id.user_name_edit_text) TextView userNameEditText;
    @InjectView(R.id.user_email_edit_text) TextView userEmailEditText;
    @InjectView(R.id.organisation_name_edit_text) TextView organisationNameEditText;
    @InjectView(R.id.organisation_link_edit_text) TextView organisationLinkEditText;
    @InjectView(R.id.organisation_comment_edit_text) TextView organisationCommentEditText;
    @InjectView(R.id.submit_data_button) Button submitDataButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_success);

        toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");

        // Must come after setContentView, because the views are looked up in the layout inflated
        // there.
        ButterKnife.inject(this);

        // The click listener and ripple are attached 200 ms after creation, so a tap on the submit
        // button before then does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setListeners();
                setRipples();
            }
        }, 200);
    }

    public void setListeners() {
        submitDataButton.setOnClickListener(this);
    }

    public void setRipples() {
        RippleDrawable.createRipple(submitDataButton, getResources().getColor(R.color.ripple_pressed));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_data_button:
                sendEmail();
                break;
        }
    }

    /**
     * The order is empty-field check, then connectivity check, then the send task. Each failing
     * step shows its own toast and stops there.
     */
    private void sendEmail() {

        // For example, name "Ana", email "", organisation "X", link "y" gives true, so the warning
        // toast is shown and nothing is sent.
        boolean emptyCheckResult = sendEmailCheckForEmpty();

        if (emptyCheckResult == true) {
            Toast.makeText(ReportSuccessActivity.this, getResources().getString(R.string.empty_edit_text_views_warning), Toast.LENGTH_SHORT).show();
        } else {
            /**
             * Code to check for internet connection.
             */
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, so the null check
            // must come before isConnectedOrConnecting.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            if (isConnected != true) {
                Toast.makeText(ReportSuccessActivity.this, getResources().getString(R.string.no_internet_warning), Toast.LENGTH_LONG).show();
            } else {
                // A new task object is created on each call, because an AsyncTask instance can run
                // only once.
                new SendReport().execute();
            }
        }
    }

    /**
     * Method that checks whether any of the EditTextViews has text.
     * returns true if any child view is not empty, else returns false.
     */
    private boolean checkForEmpty() {

        // Each field is trimmed first, so text made only of spaces does not count. For example,
        // name "  " with the other three empty returns false, and leaving goes home without
        // asking. The comment field is not looked at.
        boolean nameCheck = false, emailCheck = false, organisationNameCheck = false, organisationLinkCheck = false;

        if (userNameEditText.getText().toString().trim().length() > 0) {
            nameCheck = true;
        }
        if (userEmailEditText.getText().toString().trim().length() > 0) {
            emailCheck = true;
        }
        if (organisationNameEditText.getText().toString().trim().length() > 0) {
            organisationNameCheck = true;
        }
        if (organisationLinkEditText.getText().toString().trim().length() > 0) {
            organisationLinkCheck = true;
        }

        if (nameCheck || emailCheck || organisationNameCheck || organisationLinkCheck) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Method that checks whether the EditTextViews are empty.
     * returns true if any child view is empty, else returns false.
     */
    private boolean sendEmailCheckForEmpty() {

        // matches("") is true only for a string of length zero, so unlike checkForEmpty this does
        // not trim. A field of "   " counts as filled here and can be sent.
        boolean nameCheck = false, emailCheck = false, organisationNameCheck = false, organisationLinkCheck = false;

        if (userNameEditText.getText().toString().matches("")) {
            nameCheck = true;
        }
        if (userEmailEditText.getText().toString().matches("")) {
            emailCheck = true;
        }
        if (organisationNameEditText.getText().toString().matches("")) {
            organisationNameCheck = true;
        }
        if (organisationLinkEditText.getText().toString().matches("")) {
            organisationLinkCheck = true;
        }

        if (nameCheck || emailCheck || organisationNameCheck || organisationLinkCheck) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Method that opens an alert dialog to ask if they'd like to discard their changes
     */
    protected void discardChangesAlert() {
        // The title and the positive button text go to the constructor, and content, negative text
        // and colour are added after. The new dialog replaces any earlier one kept in
        // discardChangesDialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(this,
                getResources().getString(R.string.discard_changes_dialog_title),
                getResources().getString(R.string.discard_changes_dialog_yes));
        builder.content(getResources().getString(R.string.discard_changes_dialog_content));
        builder.negativeText(getResources().getString(R.string.discard_changes_dialog_no));
        builder.positiveColor("#3f5da9");

        discardChangesDialog = builder.build();
        discardChangesDialog.show();
        // Confirm leaves via returnHome and drops the typed text. Cancel only hides the dialog and
        // keeps the user on the form.
        discardChangesDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {
                returnHome();
            }

            @Override
            public void onCancelClick() {
                discardChangesDialog.hide();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow follows the same rule as onBackPressed: a dialog if any required
                // field has non-space text, otherwise straight home. Returning true marks the item
                // as handled.
                if (checkForEmpty() == true) {
                    discardChangesAlert();
                } else {
                    returnHome();
                }
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    public void returnHome() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing NavigationDrawerManager in the task to the
        // front and finishes the activities above it, this one included. The slide-right animation
        // is then applied to that switch.
        Intent home_intent = new Intent(getApplicationContext(), NavigationDrawerManager.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home_intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back always leaves through the dialog or
        // returnHome rather than the default finish.
        if (checkForEmpty() == true) {
            discardChangesAlert();
        } else {
            returnHome();
        }
    }

    /**
     * Reads the form's TextViews from doInBackground and returns "done" or "fail" for
     * onPostExecute to turn into a toast. The params are not used.
     */
    private class SendReport extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Both messages get subject "New Recognition" and a body of labelled lines separated
            // by blank lines, such as "Name: Ana\n\nEmail: a@b". The last two arguments are the
            // user's email text and a fixed address. If the first send throws, the second is never
            // tried. If only the second throws, the result is still "fail" even though one message
            // went out.
            try {
                GmailSender originalToIpkoFoundation = new GmailSender("noreply@sender.example", "YOUR_MAIL_PASSWORD");

                originalToIpkoFoundation.sendMail("New Recognition",
                        "Name: " + userNameEditText.getText() + "\n\nEmail: " + userEmailEditText.getText() + "\n\nInstitution Name: " + organisationNameEditText.getText() + "\n\nLink: " + organisationLinkEditText.getText() + "\n\nComment: " + organisationCommentEditText.getText(),
                        userEmailEditText.getText().toString(), "info@reports.example");

                GmailSender copyToVlonjatGashi = new GmailSender("noreply@sender.example", "YOUR_MAIL_PASSWORD");

                copyToVlonjatGashi.sendMail("New Recognition",
                        "Name: " + userNameEditText.getText() + "\n\nEmail: " + userEmailEditText.getText() + "\n\nInstitution Name: " + organisationNameEditText.getText() + "\n\nLink: " + organisationLinkEditText.getText() + "\n\nComment: " + organisationCommentEditText.getText(),
                        userEmailEditText.getText().toString(), "copy@reports.example");

            } catch (Exception e) {
                Log.e("SendMail", e.getMessage(), e);
                return "fail";
            }
            return "done";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread, so the toast can be shown here directly. Any
            // result other than "done" is reported as failure.
            if (result.equals("done")) {
                Toast.makeText(ReportSuccessActivity.this, getResources().getString(R.string.email_send_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ReportSuccessActivity.this, getResources().getString(R.string.email_send_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
