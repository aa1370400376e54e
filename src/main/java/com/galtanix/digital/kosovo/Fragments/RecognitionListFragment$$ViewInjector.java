/*
 * Binds the three view fields of RecognitionListFragment to views looked up by id in a source, and
 * later clears them. inject fetches each view through the finder, casts it to the field's type and
 * stores it in the target; reset sets all three fields back to null.
 */
package com.galtanix.digital.kosovo.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.galtanix.digital.kosovo.R;

public class RecognitionListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galtanix.digital.kosovo.Fragments.RecognitionListFragment target, Object source) {
    View view;
    // The quoted text names the field, so a lookup that fails can report which binding it was.
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.reload_button, "field 'reloadButton'");
    target.reloadButton = (Button) view;
    view = finder.findRequiredView(source, R.id.button_floating_action, "field 'floatingActionButton'");
    target.floatingActionButton = (FloatingActionButton) view;
  }

  public static void reset(com.galtanix.digital.kosovo.Fragments.RecognitionListFragment target) {
    target.loadingIndicator = null;
    target.reloadButton = null;
    target.floatingActionButton = null;
  }
}
