/*
 * Binds FeedbackActivity's two text fields and submit button to the views with matching ids in
 * source, and clears them again in reset.
 */
package com.galtanix.digital.kosovo.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galtanix.digital.kosovo.R;

public class FeedbackActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing, so a successful call leaves no field null; each
   * cast expects an EditText or Button under that id.
   */
  public static void inject(ButterKnife.Finder finder, final FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_email_edit_text, "field 'userEmailEditText'");
    target.userEmailEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.user_comment_edit_text, "field 'userCommentEditText'");
    target.userCommentEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.submit_data_button, "field 'submitDataButton'");
    target.submitDataButton = (Button) view;
  }

  public static void reset(FeedbackActivity target) {
    target.userEmailEditText = null;
    target.userCommentEditText = null;
    target.submitDataButton = null;
  }
}
