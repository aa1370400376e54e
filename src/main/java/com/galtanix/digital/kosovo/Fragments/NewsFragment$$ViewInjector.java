/*
 * Copies the spinner and reload button from the inflated layout into the matching NewsFragment
 * fields, and sets them back to null in reset.
 */
package com.galtanix.digital.kosovo.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galtanix.digital.kosovo.R;

public class NewsFragment$$ViewInjector {
    /**
     * Each view is looked up by id in source and cast to its field's type; the text passed along
     * names the field if the view is missing.
     */
    public static void inject(ButterKnife.Finder finder, final com.galtanix.digital.kosovo.Fragments.NewsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.reload_button, "field 'reloadButton'");
        target.reloadButton = (Button) view;
    }

    public static void reset(com.galtanix.digital.kosovo.Fragments.NewsFragment target) {
        target.loadingIndicator = null;
        target.reloadButton = null;
    }
}
