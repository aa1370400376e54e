/*
 * Binds the views of an AmbasadorsFragment layout to that fragment's fields and clears them again.
 * inject looks up each id in the source through the given Finder, casts the view to the field's
 * widget type and stores it on the target. reset sets the same eleven fields back to null.
 * ButterKnife.inject(this, rootView) in the fragment's onCreateView is what reaches inject, so the
 * fields are filled before the fragment's setup methods read them.
 */
package com.galtanix.digital.kosovo.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galtanix.digital.kosovo.R;

public class AmbasadorsFragment$$ViewInjector {
  /**
   * Every lookup is required. If an id is absent from the source, findRequiredView fails with a
   * message carrying the quoted field description instead of leaving the field null. A view of
   * another widget type fails at the cast. The third ambassador gets image, Twitter and mail views
   * but no Facebook view.
   */
  public static void inject( ButterKnife.Finder finder, AmbasadorsFragment target, Object source ) {
    View view;
    view = finder.findRequiredView( source, R.id.first_ambassador_image, "field 'firstAmbassadorAvatar'" );

    target.firstAmbassadorAvatar = (android.widget.ImageView)view;
    view = finder.findRequiredView( source, R.id.first_ambassador_facebook, "field 'firstAmbassadorFacebook'" );

    target.firstAmbassadorFacebook = (android.widget.RelativeLayout)view;
    view = finder.findRequiredView( source, R.id.first_ambassador_twitter, "field 'firstAmbassadorTwitter'" );

    target.firstAmbassadorTwitter = (android.widget.RelativeLayout)view;
    view = finder.findRequiredView( source, R.id.first_ambassador_mail, "field 'firstAmbassadorMail'" );

    target.firstAmbassadorMail = (android.widget.RelativeLayout)view;
    view = finder.findRequiredView( source, R.id.second_ambassador_image, "field 'secondAmbassadorAvatar'" );

    target.secondAmbassadorAvatar = (android.widget.ImageView)view;
    view = finder.findRequiredView( source, R.id.second_ambassador_facebook, "field 'secondAmbassadorFacebook'" );

    target.secondAmbassadorFacebook = (android.widget.RelativeLayout)view;
    view = finder.findRequiredView( source, R.id.second_ambassador_twitter, "field 'secondAmbassadorTwitter'" );

    target.secondAmbassadorTwitter = (android.widget.RelativeLayout)view;
    view = finder.findRequiredView( source, R.id.second_ambassador_mail, "field 'secondAmbassadorMail'" );

    target.secondAmbassadorMail = (android.widget.RelativeLayout)view;
    view = finder.findRequiredView( source, R.id.third_ambassador_image, "field 'thirdAmbassadorAvatar'" );

    target.thirdAmbassadorAvatar = (android.widget.ImageView)view;
    view = finder.findRequiredView( source, R.id.third_ambassador_twitter, "field 'thirdAmbassadorTwitter'" );

    target.thirdAmbassadorTwitter = (android.widget.RelativeLayout)view;
    view = finder.findRequiredView( source, R.id.third_ambassador_mail, "field 'thirdAmbassadorMail'" );

    target.thirdAmbassadorMail = (android.widget.RelativeLayout)view;
  }

  /**
   * Nulls each field that inject assigned, so the fragment no longer holds views from the old
   * layout.
   */
  public static void reset( AmbasadorsFragment target ) {
    target.firstAmbassadorAvatar = null;
    target.firstAmbassadorFacebook = null;
    target.firstAmbassadorTwitter = null;
    target.firstAmbassadorMail = null;
    target.secondAmbassadorAvatar = null;
    target.secondAmbassadorFacebook = null;
    target.secondAmbassadorTwitter = null;
    target.secondAmbassadorMail = null;
    target.thirdAmbassadorAvatar = null;
    target.thirdAmbassadorTwitter = null;
    target.thirdAmbassadorMail = null;
  }
}
