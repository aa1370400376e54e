/*
 * Fills the view fields of ReportSuccessActivity and clears them again. inject looks up each
 * required view by resource id through ButterKnife's Finder and casts it to the field's type: five
 * TextViews and one Button. reset nulls the same six fields.
 */
package com.galtanix.digital.kosovo.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtanix.digital.kosovo.R;

public class ReportSuccessActivity$$ViewInjector
{
  /**
   * The string passed with each lookup names the field, so a lookup of a missing id can report
   * which field it was for. Each result is cast to TextView or Button, so an id that points at
   * another widget type fails with a cast error here.
   */
  public static void inject(ButterKnife.Finder finder, ReportSuccessActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.user_name_edit_text, "field 'userNameEditText'");
    target.userNameEditText = ((TextView)view);
    view = finder.findRequiredView(source, R.id.user_email_edit_text, "field 'userEmailEditText'");
    target.userEmailEditText = ((TextView)view);
    view = finder.findRequiredView(source, R.id.organisation_name_edit_text, "field 'organisationNameEditText'");
    target.organisationNameEditText = ((TextView)view);
    view = finder.findRequiredView(source, R.id.organisation_link_edit_text, "field 'organisationLinkEditText'");
    target.organisationLinkEditText = ((TextView)view);
    view = finder.findRequiredView(source, R.id.organisation_comment_edit_text, "field 'organisationCommentEditText'");
    target.organisationCommentEditText = ((TextView)view);
    view = finder.findRequiredView(source, R.id.submit_data_button, "field 'submitDataButton'");
    target.submitDataButton = ((Button)view);
  }

  /**
   * Clears the same fields that inject set, so the activity no longer holds references to the
   * views.
   */
  public static void reset(ReportSuccessActivity target)
  {
    target.userNameEditText = null;
    target.userEmailEditText = null;
    target.organisationNameEditText = null;
    target.organisationLinkEditText = null;
    target.organisationCommentEditText = null;
    target.submitDataButton = null;
  }
}
