/*
 * Gives typed access to the image preview screen. inflate builds activity_image_preview, and bind
 * finds the SwipeDismissImageLayout and the AndroidX Toolbar under the root, returning a binding
 * that holds them together with the ConstraintLayout root. A missing view stops bind with a
 * NullPointerException naming its id.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.library.customViews.SwipeDismissImageLayout;
import ca.pridedor.android.mgbhlmfn.R;

/**
 * Binding for activity_image_preview: the swipe-to-dismiss image and a toolbar over it.
 */
public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeDismissImageLayout imagePreview;

  @NonNull
  public final Toolbar toolbar;

  private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeDismissImageLayout imagePreview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. The root is added to parent below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image_preview;
      // findChildViewById searches below the root. A view found with the wrong type fails with
      // ClassCastException at this assignment rather than coming back as null.
      SwipeDismissImageLayout imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast here, so a tree whose root is not a ConstraintLayout fails with
      // ClassCastException after both lookups have succeeded.
      return new ActivityImagePreviewBinding((ConstraintLayout) rootView, imagePreview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
