/*
 * Entry screen that shows the open button only on the app's first launch and otherwise moves
 * straight on to NavigationDrawerManager. A flag in private shared preferences records that the
 * first launch has happened. Tapping the button shows an agreement dialog whose confirm action
 * opens NavigationDrawerManager.
 */
package com.galtanix.digital.kosovo.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galtanix.digital.kosovo.R;
import com.galtanix.digital.kosovo.Utils.RippleDrawable;

import uk.me.lewisdeane.ldialogs.CustomDialog;

public class LauncherActivity extends Activity {

    @InjectView(R.id.open_app_button)
    Button openAppButton;
    CustomDialog spamAgreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        // Views are injected before setListeners and setRipples, which both use openAppButton.
        ButterKnife.inject(this);

        initiateViews();
        setListeners();
        setRipples();
    }

    public void initiateViews() {

        // Check if this is the first time the app is opened
        final SharedPreferences settings = getSharedPreferences("DKPrefsFile", MODE_PRIVATE);

        // The default true applies while the key has never been written, so the first launch
        // clears the flag and stays on this screen; every later launch starts
        // NavigationDrawerManager at once.
        if (settings.getBoolean("DK_FIRST_TIME", true)) {
            Log.d("Comments", "First time");
            // apply writes the change asynchronously, so onCreate does not wait on storage.
            settings.edit().putBoolean("DK_FIRST_TIME", false).apply();

        } else {
            Intent i = new Intent(this, NavigationDrawerManager.class);
            startActivity(i);
        }

    }

    private void setListeners() {
        openAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spamAgreementDialog();
            }
        });
    }

    public void setRipples() {
        RippleDrawable.createRipple(openAppButton, getResources().getColor(R.color.ripple_pressed));
    }

    protected void spamAgreementDialog() {

        CustomDialog.Builder builder;
        builder = new CustomDialog.Builder(this,
                getResources().getString(R.string.spam_alert_dialog_title),
                getResources().getString(R.string.spam_alert_dialog_yes));

        builder.content(getResources().getString(R.string.spam_alert_dialog_content));

        builder.positiveColor(getResources().getColor(R.color.primary));
        spamAgreementDialog = builder.build();
        spamAgreementDialog.show();

        // The listener is attached right after show; confirm opens NavigationDrawerManager, and
        // cancel leaves the user on this screen.
        spamAgreementDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {
                Intent i = new Intent(getApplication(), NavigationDrawerManager.class);
                startActivity(i);
            }

            @Override
            public void onCancelClick() {
                // Empty Click Listener
            }
        });
    }
}
