package com.galtanix.digital.kosovo;

import android.app.Application;

import com.parse.Parse;

/**
 * Initialises Parse, which HomeFragment queries for the hero images, with the settings from the
 * string resources.
 */
public class KosovoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
