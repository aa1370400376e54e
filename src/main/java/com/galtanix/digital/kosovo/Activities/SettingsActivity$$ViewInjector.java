/*
 * Fills SettingsActivity's five MaterialRippleLayout fields, one per settings row, by looking up
 * each required view by resource id through ButterKnife's Finder. reset sets the same fields back
 * to null.
 */
package com.galtanix.digital.kosovo.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.galtanix.digital.kosovo.R;

public class SettingsActivity$$ViewInjector
{
  /**
   * Each found view is cast to MaterialRippleLayout, so every one of these ids must point at that
   * widget type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, SettingsActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.language_container, "field 'languageContainer'");
    target.languageContainer = ((MaterialRippleLayout)view);
    view = finder.findRequiredView(source, R.id.feedback_container, "field 'feedbackContainer'");
    target.feedbackContainer = ((MaterialRippleLayout)view);
    view = finder.findRequiredView(source, R.id.team_container, "field 'teamContainer'");
    target.teamContainer = ((MaterialRippleLayout)view);
    view = finder.findRequiredView(source, R.id.developers_container, "field 'developersContainer'");
    target.developersContainer = ((MaterialRippleLayout)view);
    view = finder.findRequiredView(source, R.id.sponsors_container, "field 'sponsorsContainer'");
    target.sponsorsContainer = ((MaterialRippleLayout)view);
  }

  /**
   * Drops the references set by inject, leaving the activity holding no views.
   */
  public static void reset(SettingsActivity target)
  {
    target.languageContainer = null;
    target.feedbackContainer = null;
    target.teamContainer = null;
    target.developersContainer = null;
    target.sponsorsContainer = null;
  }
}
