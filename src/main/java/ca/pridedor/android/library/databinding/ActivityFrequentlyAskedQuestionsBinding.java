/*
 * Gives typed access to the FAQ screen's toolbar and expandable list. inflate builds
 * activity_frequently_asked_questions, and bind looks up both views by id under the root, throwing
 * if either is absent. The root must be a LinearLayout for the cast in bind to succeed.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.Toolbar;
import ca.pridedor.android.mgbhlmfn.R;

/**
 * Binding for activity_frequently_asked_questions: a toolbar above the expandable question list.
 */
public final class ActivityFrequentlyAskedQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView faqList;

  @NonNull
  public final Toolbar toolbarFaq;

  private ActivityFrequentlyAskedQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView faqList, @NonNull Toolbar toolbarFaq) {
    this.rootView = rootView;
    this.faqList = faqList;
    this.toolbarFaq = toolbarFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrequentlyAskedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrequentlyAskedQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so the inflater only uses parent for layout params. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_frequently_asked_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrequentlyAskedQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // faq_list is checked before toolbar_faq, so if both are missing the error names faq_list.
    missingId: {
      id = R.id.faq_list;
      ExpandableListView faqList = ViewBindings.findChildViewById(rootView, id);
      if (faqList == null) {
        break missingId;
      }

      id = R.id.toolbar_faq;
      Toolbar toolbarFaq = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFaq == null) {
        break missingId;
      }

      return new ActivityFrequentlyAskedQuestionsBinding((LinearLayout) rootView, faqList,
          toolbarFaq);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into a readable name
    // for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
