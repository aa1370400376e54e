/*
 * Screen where the user types an email address and a comment and sends them as feedback mail.
 * Tapping submit runs sendEmail, which checks in turn for empty fields, a network connection and
 * an earlier successful send before it starts SendFeedback off the UI thread. SendFeedback's
 * result sets emailAlreadySent, and the back and up handlers read that flag. With text entered and
 * nothing sent, they ask through a dialog before leaving; otherwise they go straight to
 * SettingsActivity.
 */
package com.galtanix.digital.kosovo.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.GmailSender;
import com.galtanix.digital.kosovo.Utils.RippleDrawable;

import uk.me.lewisdeane.ldialogs.CustomDialog;

public class FeedbackActivity extends ActionBarActivity {

    @InjectView(R.id.user_email_edit_text) EditText userEmailEditText;
    @InjectView(R.id.user_comment_edit_text)  EditText userCommentEditText;
    @InjectView(R.id.submit_data_button) Button submitDataButton;
    Toolbar toolbar;
    CustomDialog discardChangesDialog;
    /**
     * Set only after a send returns "done"; it blocks further sends and lets the user leave
     * without the discard prompt.
     */
    boolean emailAlreadySent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar lookup and the view injection, which both
        // search it.
        setContentView(R.layout.activity_feedback);

        // Use the toolbar as the action bar
        toolbar = (Toolbar)findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");

        // Injection must come before setListeners and setRipples, which use submitDataButton and
        // would find the field null otherwise.
        ButterKnife.inject(this);

        setListeners();
        setRipples();
    }
    private void setListeners(){
        submitDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
    }
    public void setRipples(){
        RippleDrawable.createRipple(submitDataButton, getResources().getColor(R.color.ripple_pressed));
    }

    private void sendEmail(){
        boolean emptyCheckResult = sendEmailCheckForEmpty();

        // First Step
        // Check for empty values

        if(emptyCheckResult){
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_edit_text_views_warning),
                    Toast.LENGTH_SHORT).show();
        }else {

            boolean connection_success = false;
            // Check for network connectivity
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network means no connection at all; a connection still being set up
            // also counts as success, so the send may fail later and report through onPostExecute.
            connection_success = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            // Second Step
            // Check if there is an internet connection
            if(!connection_success){
                Toast.makeText(this, getResources().getString(R.string.no_internet_warning), Toast.LENGTH_LONG).show();
            }
            else{
                // Third Step
                // Check if the email was already sent
                if (emailAlreadySent){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.email_already_sent),
                            Toast.LENGTH_SHORT).show();
                }

                // If all the steps are successful then make the call
                else{
                    // Sending runs off the UI thread; onPostExecute shows the result, sets
                    // emailAlreadySent and enables the button again, which stays off meanwhile so
                    // a second tap sends nothing.
                    submitDataButton.setEnabled(false);
                    new SendFeedback().execute();
                }
            }
        }
    }

    /**
     * Returns true when at least one field holds text after trimming, meaning there is input that
     * leaving would lose; for example email "" and comment "  " give false.
     */
    private boolean checkForEmpty(){
        boolean emailText = false, commentText = false;

        if(userEmailEditText.getText().toString().trim().length() > 0)
        {
            emailText = true;
        }

        if(userCommentEditText.getText().toString().trim().length() > 0)
        {
            commentText = true;
        }

        return (commentText || emailText);
    }

    /**
     * Returns true when either field is exactly "", with no trimming, so a comment of only spaces
     * counts as filled here although checkForEmpty treats it as blank.
     */
    private boolean sendEmailCheckForEmpty(){
        boolean userEmail = false, userComment = false;

        if(userEmailEditText.getText().toString().matches(""))
        {
            userEmail = true;
        }

        if(userCommentEditText.getText().toString().matches(""))
        {
            userComment = true;
        }

        return (userEmail || userComment);
    }

    /**
     * Asks before leaving with unsent text; confirming goes to returnHome, while cancelling only
     * hides the dialog and keeps the activity and its input.
     */
    protected void discardChangesAlert(){

        CustomDialog.Builder  builder;
        builder = new CustomDialog.Builder(this,
                getResources().getString(R.string.discard_changes_dialog_title),
                getResources().getString(R.string.discard_changes_dialog_yes));

        builder.content(getResources().getString(R.string.discard_changes_dialog_content));
        builder.negativeText(getResources().getString(R.string.discard_changes_dialog_no));

        builder.positiveColor(getResources().getColor(R.color.primary));
        discardChangesDialog = builder.build();
        discardChangesDialog.show();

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
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same rule as onBackPressed: prompt only when there is unsent text, otherwise
                // leave at once.
                if(checkForEmpty()){
                    if(emailAlreadySent)
                    {
                        returnHome();
                    }
                    else discardChangesAlert();
                }else returnHome();
                // Returning true marks the up press as handled, so the default up navigation does
                // not also run.
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
    public void returnHome() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if SettingsActivity is already in the task, the activities
        // above it, this one included, are closed; the slide animation then applies to this
        // transition.
        Intent home_intent = new Intent(getApplicationContext(), SettingsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home_intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        if(checkForEmpty()){
            if(emailAlreadySent)
            {
                returnHome();
            }
            else discardChangesAlert();
        }else returnHome();
    }

    /**
     * Reports its outcome as the String "done" or "fail", and onPostExecute tells them apart with
     * equals on "done".
     */
    private class SendFeedback extends AsyncTask<String, Void, String>{
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            submitDataButton.setEnabled(true);

            if(s.equals("done")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.email_send_success),
                        Toast.LENGTH_SHORT).show();
                emailAlreadySent = true;
            }
            else{
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.email_send_fail),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            String subject = "New Feedback for DK";
            String recipientEmail = "feedback@mail.example";

            try {
                GmailSender sender = new GmailSender("noreply@mail.example", "YOUR_PASSWORD");
                // The body labels both fields; the user's address is also passed as the third
                // argument, alongside the fixed recipient.
                sender.sendMail(subject,
                        "Email: " + userEmailEditText.getText() + "\n\nComment: " + userCommentEditText.getText(),
                        userEmailEditText.getText().toString(), recipientEmail);
            } catch (Exception e) {
                Log.e("SendMail", e.getMessage(), e);
                return "fail";
            }
            return "done";
        }
    }
}
