/*
 * Binds NewsProfile's title, publication date and content text views to their ids in source, and
 * nulls them in reset.
 */
package com.galtanix.digital.kosovo.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtanix.digital.kosovo.R;

public class NewsProfile$$ViewInjector {
  /**
   * Each findRequiredView throws when its id is missing from the layout, so after a normal return
   * all three fields are set.
   */
  public static void inject(ButterKnife.Finder finder, final NewsProfile target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_title, "field 'newsTitle'");
    target.newsTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.news_publication_date, "field 'newsPublicationDate'");
    target.newsPublicationDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.news_content, "field 'newsContent'");
    target.newsContent = (TextView) view;
  }

  public static void reset(NewsProfile target) {
    target.newsTitle = null;
    target.newsPublicationDate = null;
    target.newsContent = null;
  }
}
