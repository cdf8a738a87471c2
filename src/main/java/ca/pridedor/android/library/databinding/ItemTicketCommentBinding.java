/*
 * Holds typed references to the views of the item_ticket_comment layout so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called
 * directly on a view that is already inflated. bind checks that every required child id is present
 * before it builds the holder, so a returned instance never carries a null field. The root is a
 * ConstraintLayout, and commentRoot points at that same root object rather than at a child.
 */
package ca.pridedor.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.pridedor.android.mgbhlmfn.R;

public final class ItemTicketCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commentRoot;

  @NonNull
  public final View indent;

  @NonNull
  public final FrameLayout llBars;

  @NonNull
  public final LinearLayout llSeparator;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final View vDot;

  @NonNull
  public final View vSeparator;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemTicketCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentRoot, @NonNull View indent, @NonNull FrameLayout llBars,
      @NonNull LinearLayout llSeparator, @NonNull TextView tvComment, @NonNull TextView tvDate,
      @NonNull TextView tvReply, @NonNull TextView tvUser, @NonNull View vDot,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.commentRoot = commentRoot;
    this.indent = indent;
    this.llBars = llBars;
    this.llSeparator = llSeparator;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvReply = tvReply;
    this.tvUser = tvUser;
    this.vDot = vDot;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent, while a non-null parent still supplies layout params; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_ticket_comment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only the path where all
    // lookups succeed returns.
    missingId: {
      // Casts the root itself, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any id is looked up.
      ConstraintLayout commentRoot = (ConstraintLayout) rootView;

      id = R.id.indent;
      // findChildViewById searches below the root, so an id set only on the root itself would not
      // be found.
      View indent = ViewBindings.findChildViewById(rootView, id);
      if (indent == null) {
        break missingId;
      }

      id = R.id.ll_bars;
      FrameLayout llBars = ViewBindings.findChildViewById(rootView, id);
      if (llBars == null) {
        break missingId;
      }

      id = R.id.ll_separator;
      LinearLayout llSeparator = ViewBindings.findChildViewById(rootView, id);
      if (llSeparator == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as commentRoot.
      return new ItemTicketCommentBinding((ConstraintLayout) rootView, commentRoot, indent, llBars,
          llSeparator, tvComment, tvDate, tvReply, tvUser, vDot, vSeparator);
    }
    // id still holds the last id tried, which is the first missing one; for example, if tv_date
    // and tv_user are both absent, the message names tv_date because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
