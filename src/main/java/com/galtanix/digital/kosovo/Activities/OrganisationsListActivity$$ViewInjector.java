/*
 * Binds the activity's annotated view fields to views found by id in a source, and clears them
 * again. inject looks up each required id through the ButterKnife finder, casts it to the field's
 * type and assigns it; reset sets the same five fields back to null.
 */
package com.galtanix.digital.kosovo.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import at.markushi.ui.RevealColorView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.galtanix.digital.kosovo.R;

public class OrganisationsListActivity$$ViewInjector {
  /**
   * Every lookup is required, so an id absent from the source makes the finder fail with the
   * quoted field description; each cast also needs the found view to be of the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.galtanix.digital.kosovo.Activities.OrganisationsListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
      target.loadingIndicator = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.reload_button, "field 'reloadButton'");
      target.reloadButton = (Button) view;
    view = finder.findRequiredView(source, R.id.button_floating_action, "field 'floatingActionButton'");
      target.floatingActionButton = (FloatingActionButton) view;
    view = finder.findRequiredView(source, R.id.reveal, "field 'revealColorView'");
      target.revealColorView = (RevealColorView) view;
    view = finder.findRequiredView(source, R.id.fragment, "field 'searchFragment'");
      // The panel is held as a plain View, so no cast is made.
      target.searchFragment = view;
  }

  public static void reset(com.galtanix.digital.kosovo.Activities.OrganisationsListActivity target) {
    target.loadingIndicator = null;
    target.reloadButton = null;
    target.floatingActionButton = null;
    target.revealColorView = null;
    target.searchFragment = null;
  }
}
