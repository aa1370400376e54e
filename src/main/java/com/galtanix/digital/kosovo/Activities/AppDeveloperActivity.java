package com.galtanix.digital.kosovo.Activities;

import com.galtanix.digital.kosovo.R;

/**
 * A second-level activity with information about the app's developers, shown like the team
 * screen.
 */
public class AppDeveloperActivity extends AboutDigitalKosovoActivity {

    @Override
    int informationText() {
        return R.string.about_developers;
    }
}
