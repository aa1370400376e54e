/*
 * Binds LauncherActivity's open button to the view with id open_app_button and clears it in reset;
 * findRequiredView throws if that id is missing.
 */
package com.galtanix.digital.kosovo.Activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galtanix.digital.kosovo.R;

public class LauncherActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LauncherActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_app_button, "field 'openAppButton'");
    target.openAppButton = (Button) view;
  }

  public static void reset(LauncherActivity target) {
    target.openAppButton = null;
  }
}
