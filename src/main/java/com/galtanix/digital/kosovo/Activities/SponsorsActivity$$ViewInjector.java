/*
 * Binds the two sponsor logo ImageViews of a SponsorsActivity by resource ID and clears them
 * again; inject must run after the layout is set so that the views exist in the source.
 */
package com.galtanix.digital.kosovo.Activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galtanix.digital.kosovo.R;

/**
 * Inject views by ID
 */

public class SponsorsActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SponsorsActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.ipko_foundation_logo, "field 'ipkoFoundationLogo'");
        target.ipkoFoundationLogo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ipko_telecommunications_logo, "field 'ipkoTelecommunicationsLogo'");
        target.ipkoTelecommunicationsLogo = (ImageView) view;
    }

    public static void reset(SponsorsActivity target)
    {
        // Nulls both fields so the activity stops holding references to the views it was bound to.
        target.ipkoFoundationLogo = null;
        target.ipkoTelecommunicationsLogo = null;
    }
}
