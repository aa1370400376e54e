/*
 * Copies view references from a layout into the fourteen annotated view fields of HomeFragment,
 * and clears them again. inject looks up each field's view by its layout id under source and casts
 * it to the field's type; reset sets every one of those same fields to null, so the fragment stops
 * holding the views.
 */
package com.galtanix.digital.kosovo.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galtanix.digital.kosovo.R;

public class HomeFragment$$ViewInjector {
  /**
   * HomeFragment reaches this through ButterKnife.inject with its inflated root view as source.
   * Each lookup is required: a missing id makes findRequiredView throw, with the quoted field name
   * in the message. A view whose class differs from the field's type fails at the cast. The order
   * of the lookups has no effect on the result.
   */
  public static void inject(ButterKnife.Finder finder, final com.galtanix.digital.kosovo.Fragments.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_emails_button, "field 'sendEmailsButton'");
    target.sendEmailsButton = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.success_report_button, "field 'reportSuccessButton'");
    target.reportSuccessButton = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.kosovo_hero_image, "field 'heroKosovoImage'");
    target.heroKosovoImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.image_title_text_view, "field 'heroImageDescription'");
    target.heroImageDescription = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.image_description_text_view, "field 'heroImageAuthorAndDate'");
    target.heroImageAuthorAndDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.image_info_icon, "field 'heroImageInfo'");
    target.heroImageInfo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.reveal, "field 'revealColorView'");
    // RevealColorView comes from the at.markushi.ui library rather than the Android framework, so
    // the layout must declare that class for this cast to succeed.
    target.revealColorView = (at.markushi.ui.RevealColorView) view;
    view = finder.findRequiredView(source, R.id.image_description_container, "field 'imageDescriptionContainer'");
    target.imageDescriptionContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.time_of_day_greeting, "field 'timeOfDayGreeting'");
    target.timeOfDayGreeting = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.daily_motivation_quote, "field 'dailyMotivationQuote'");
    target.dailyMotivationQuote = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.emails_sent_stats_text, "field 'sendEmailsText'");
    target.sendEmailsText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.open_cases_stats_text, "field 'openCasesText'");
    target.openCasesText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.in_progress_stats_text, "field 'inProgressText'");
    target.inProgressText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.recognition_stats_text, "field 'recognitionText'");
    target.recognitionText = (android.widget.TextView) view;
  }

  /**
   * Clears exactly the fields inject assigns; code that reads any of them after this call gets
   * null.
   */
  public static void reset(com.galtanix.digital.kosovo.Fragments.HomeFragment target) {
    target.sendEmailsButton = null;
    target.reportSuccessButton = null;
    target.heroKosovoImage = null;
    target.heroImageDescription = null;
    target.heroImageAuthorAndDate = null;
    target.heroImageInfo = null;
    target.revealColorView = null;
    target.imageDescriptionContainer = null;
    target.timeOfDayGreeting = null;
    target.dailyMotivationQuote = null;
    target.sendEmailsText = null;
    target.openCasesText = null;
    target.inProgressText = null;
    target.recognitionText = null;
  }
}
