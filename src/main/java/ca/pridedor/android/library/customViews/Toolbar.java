/*
 * Custom toolbar that inflates one of two layouts, chosen by the showCloseLayout attribute: a
 * close layout with a title and a close button, or a standard layout with a logo, a start (back)
 * button and a shared end button. Only the matching binding field is assigned, so every method
 * that touches a button null-checks its binding and does nothing for buttons of the other layout.
 * The constructor wires debounced handlers that look up listeners at tap time, while setOnBack,
 * setOnMenu and setOnToolbarClosed install handlers that run a given callback. Each setter for the
 * menu, print and search flags writes the opposite value to the other two.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ca.pridedor.android.library.databinding.ViewToolbarAltBinding;
import ca.pridedor.android.library.databinding.ViewToolbarBinding;

import app.forms.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Toolbar extends ConstraintLayout {
  /**
   * Read on every tap by the constructor's start-button handler, so it can be set at any time
   * after construction.
   */
  public ToolbarBackListener backListener;
  /**
   * Read on every tap by the constructor's end-button handler, and used only while a show flag is
   * true.
   */
  public ToolbarMenuListener menuListener;
  public boolean showBackButton;
  public boolean showMenuButton;
  public boolean showPrintButton;
  public boolean showSearchButton;
  /**
   * Assigned only when showCloseLayout is true, and binding only when it is false, so the
   * constructor assigns just one of the two.
   */
  public ViewToolbarAltBinding altBinding;
  public ViewToolbarBinding binding;

  /**
   * Fails at once if attrs is null, so the view can only be built with a real attribute set, such
   * as one from a layout file.
   */
  public Toolbar(final Context context, AttributeSet attrs) {
    super(context, attrs);
    ImageButton btnMenuEnd;
    Function1 listener;
    ImageButton btnStart;
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ca.pridedor.android.mgbhlmfn.R.styleable.Toolbar);
    Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026trs, R.styleable.Toolbar)");
    // Close layout: only the title and the close button are set up, and the logo and back-button
    // attributes are not read.
    if(typedArray.getBoolean(ca.pridedor.android.mgbhlmfn.R.styleable.Toolbar_showCloseLayout, false)) {
      ViewToolbarAltBinding altToolbarBinding = ViewToolbarAltBinding.inflate(LayoutInflater.from(context), this, true);
      this.altBinding = altToolbarBinding;
      if(typedArray.hasValue(ca.pridedor.android.mgbhlmfn.R.styleable.Toolbar_title)) {
        TextView title = this.altBinding != null ? altToolbarBinding.toolbarTitle : null;
        if(title != null) {
          title.setText(typedArray.getString(ca.pridedor.android.mgbhlmfn.R.styleable.Toolbar_title));
        }
      }
      btnMenuEnd = this.altBinding != null ? altToolbarBinding.toolbarBtnClose : null;
      if(btnMenuEnd != null) {
        // Tapping close only looks up the close listener
        final class CloseButtonClick extends Lambda implements Function1 {
          CloseButtonClick() {
            super(1);
          }

          @Override  // Function1
          public Object invoke(Object arg) {
            return this.invoke(((View)arg));
          }

          public final Unit invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Toolbar.this.getToolbarCloseListener();
            return Unit.INSTANCE;
          }
        }
        listener = new CloseButtonClick();
        ExtensionsKt.setOnClickListenerDebounced(btnMenuEnd, listener);
      }
    }
    else if(!typedArray.getBoolean(ca.pridedor.android.mgbhlmfn.R.styleable.Toolbar_showCloseLayout, false)) {
      // Standard layout: logo, back-button visibility and handlers for the start and end buttons.
      ViewToolbarBinding toolbarBinding = ViewToolbarBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = toolbarBinding;
      if(typedArray.hasValue(ca.pridedor.android.mgbhlmfn.R.styleable.Toolbar_toolbarLogo)) {
        if(toolbarBinding != null) {
          toolbarBinding.toolbarLogo.setImageDrawable(typedArray.getDrawable(ca.pridedor.android.mgbhlmfn.R.styleable.Toolbar_toolbarLogo));
        }
      }
      // This must come after binding is assigned, because setBackVisibility reads this.binding.
      // When the attribute is false, the start button keeps the visibility from the layout file
      // instead of being hidden.
      if(typedArray.getBoolean(ca.pridedor.android.mgbhlmfn.R.styleable.Toolbar_showBackButton, false)) {
        this.setShowBackButton(true);
      }
      if(toolbarBinding != null) {
        ImageButton startButton = toolbarBinding.toolbarBtnStart;
        if(startButton != null) {
          final class StartButtonClick extends Lambda implements Function1 {
            StartButtonClick() {
              super(1);
            }

            @Override  // Function1
            public Object invoke(Object arg) {
              return this.invoke(((View)arg));
            }

            public final Unit invoke(View it) {
              Intrinsics.checkNotNullParameter(it, "it");
              // The listener is fetched on each tap, so while none is set the tap does nothing.
              ToolbarBackListener toolbarBackListener = Toolbar.this.getToolbarBackListener();
              if(toolbarBackListener != null) {
                toolbarBackListener.onBackPressed();
              }
              return Unit.INSTANCE;
            }
          }
          listener = new StartButtonClick();
          ExtensionsKt.setOnClickListenerDebounced(startButton, listener);
        }
      }
      if(toolbarBinding != null) {
        btnStart = toolbarBinding.toolbarBtnEnd;
        if(btnStart != null) {
          // The end button forwards taps only while one of its modes is shown
          final class EndButtonClick extends Lambda implements Function1 {
            EndButtonClick() {
              super(1);
            }

            @Override  // Function1
            public Object invoke(Object arg) {
              return this.invoke(((View)arg));
            }

            public final Unit invoke(View it) {
              Intrinsics.checkNotNullParameter(it, "it");
              Toolbar toolbar = Toolbar.this;
              if(toolbar.getShowMenuButton() || toolbar.getShowPrintButton() || toolbar.getShowSearchButton()) {
                ToolbarMenuListener toolbarMenuListener = toolbar.getToolbarMenuListener();
                if(toolbarMenuListener != null) {
                  toolbarMenuListener.onMenuPressed();
                  return Unit.INSTANCE;
                }
              }
              return Unit.INSTANCE;
            }
          }
          listener = new EndButtonClick();
          ExtensionsKt.setOnClickListenerDebounced(btnStart, listener);
        }
      }
    }
    // Recycled only after every attribute has been read; the array must not be used afterwards.
    typedArray.recycle();
  }

  public final boolean getShowBackButton() {
    return this.showBackButton;
  }

  public final boolean getShowMenuButton() {
    return this.showMenuButton;
  }

  public final boolean getShowPrintButton() {
    return this.showPrintButton;
  }

  public final boolean getShowSearchButton() {
    return this.showSearchButton;
  }

  public final ToolbarBackListener getToolbarBackListener() {
    return this.backListener;
  }

  public final ToolbarCloseListener getToolbarCloseListener() {
    return null;
  }

  public final ToolbarMenuListener getToolbarMenuListener() {
    return this.menuListener;
  }

  /**
   * Visibility 0 is VISIBLE and 8 is GONE, so a hidden button takes no space. In the close layout
   * binding is null and this does nothing.
   */
  private final void setBackVisibility(boolean show) {
    ImageButton rightArrowButton;
    ViewToolbarBinding toolbarBinding = this.binding;
    if(toolbarBinding == null) {
      rightArrowButton = null;
    }
    else {
      rightArrowButton = toolbarBinding.toolbarBtnStart;
    }
    if(rightArrowButton != null) {
      rightArrowButton.setVisibility((show ? 0 : 8));
    }
  }

  /**
   * The end button is shared by menu, print and search. Showing sets its icon and makes it
   * visible, so the mode shown last decides the icon; hiding makes the button GONE whatever icon
   * it has.
   */
  private final void setMenuVisibility(boolean show) {
    if(show) {
      ViewToolbarBinding iconBinding = this.binding;
      ImageButton iconButton = iconBinding == null ? null : iconBinding.toolbarBtnEnd;
      if(iconButton != null) {
        iconButton.setImageDrawable(ContextCompat.getDrawable(this.getContext(), ca.pridedor.android.mgbhlmfn.R.drawable.ic_baseline_menu_24));
      }
      ViewToolbarBinding shownBinding = this.binding;
      if(shownBinding == null) {
        return;
      }
      ImageButton shownButton = shownBinding.toolbarBtnEnd;
      if(shownButton == null) {
        return;
      }
      shownButton.setVisibility(0);
      return;
    }
    ViewToolbarBinding hiddenBinding = this.binding;
    if(hiddenBinding == null) {
      return;
    }
    ImageButton hiddenButton = hiddenBinding.toolbarBtnEnd;
    if(hiddenButton == null) {
      return;
    }
    hiddenButton.setVisibility(8);
  }

  /**
   * Installs a debounced handler that calls onPressed on every tap, without checking
   * showBackButton or backListener; it does nothing in the close layout.
   */
  public final void setOnBack(Function0<Unit> onPressed) {
    ImageButton back;
    Intrinsics.checkNotNullParameter(onPressed, "onPressed");
    ViewToolbarBinding toolbarBinding = this.binding;
    if(toolbarBinding == null) {
      back = null;
    }
    else {
      back = toolbarBinding.toolbarBtnStart;
    }
    if(back != null) {
      ExtensionsKt.setOnClickListenerDebounced(back, new BackClickHandler(onPressed));
    }
  }

  /**
   * The installed handler calls onPressed on every end-button tap; unlike the constructor's end
   * handler, it does not check the show flags. It does nothing in the close layout.
   */
  public final void setOnMenu(Function0<Unit> onPressed) {
    ImageButton end;
    Intrinsics.checkNotNullParameter(onPressed, "onPressed");
    ViewToolbarBinding toolbarBinding = this.binding;
    if(toolbarBinding == null) {
      end = null;
    }
    else {
      end = toolbarBinding.toolbarBtnEnd;
    }
    if(end != null) {
      ExtensionsKt.setOnClickListenerDebounced(end, new MenuClickHandler(onPressed));
    }
  }

  /**
   * Takes effect only in the close layout, where altBinding is set.
   */
  public final void setOnToolbarClosed(Function0<Unit> onPressed) {
    ImageButton close;
    Intrinsics.checkNotNullParameter(onPressed, "onPressed");
    ViewToolbarAltBinding altToolbarBinding = this.altBinding;
    if(altToolbarBinding == null) {
      close = null;
    }
    else {
      close = altToolbarBinding.toolbarBtnClose;
    }
    if(close != null) {
      ExtensionsKt.setOnClickListenerDebounced(close, new CloseClickHandler(onPressed));
    }
  }

  /**
   * Same pattern as setMenuVisibility but with the share icon; hiding makes the shared end button
   * GONE even if another mode's icon was showing.
   */
  private final void setPrintVisibility(boolean show) {
    if(show) {
      ViewToolbarBinding iconBinding = this.binding;
      ImageButton iconButton = iconBinding == null ? null : iconBinding.toolbarBtnEnd;
      if(iconButton != null) {
        iconButton.setImageDrawable(ContextCompat.getDrawable(this.getContext(), ca.pridedor.android.mgbhlmfn.R.drawable.ic_baselines_share_24));
      }
      ViewToolbarBinding shownBinding = this.binding;
      if(shownBinding == null) {
        return;
      }
      ImageButton shownButton = shownBinding.toolbarBtnEnd;
      if(shownButton == null) {
        return;
      }
      shownButton.setVisibility(0);
      return;
    }
    ViewToolbarBinding hiddenBinding = this.binding;
    if(hiddenBinding == null) {
      return;
    }
    ImageButton hiddenButton = hiddenBinding.toolbarBtnEnd;
    if(hiddenButton == null) {
      return;
    }
    hiddenButton.setVisibility(8);
  }

  private final void setSearchVisibility(boolean show) {
    if(show) {
      ViewToolbarBinding iconBinding = this.binding;
      ImageButton iconButton = iconBinding == null ? null : iconBinding.toolbarBtnEnd;
      if(iconButton != null) {
        iconButton.setImageDrawable(ContextCompat.getDrawable(this.getContext(), ca.pridedor.android.mgbhlmfn.R.drawable.icon_search));
      }
      ViewToolbarBinding shownBinding = this.binding;
      if(shownBinding == null) {
        return;
      }
      ImageButton shownButton = shownBinding.toolbarBtnEnd;
      if(shownButton == null) {
        return;
      }
      shownButton.setVisibility(0);
      return;
    }
    ViewToolbarBinding hiddenBinding = this.binding;
    if(hiddenBinding == null) {
      return;
    }
    ImageButton hiddenButton = hiddenBinding.toolbarBtnEnd;
    if(hiddenButton == null) {
      return;
    }
    hiddenButton.setVisibility(8);
  }

  public final void setShowBackButton(boolean value) {
    this.showBackButton = value;
    this.setBackVisibility(value);
  }

  /**
   * Example: setShowMenuButton(true) leaves only showMenuButton true. setShowMenuButton(false)
   * sets showPrintButton and showSearchButton true while the end button becomes GONE.
   */
  public final void setShowMenuButton(boolean value) {
    this.showMenuButton = value;
    this.showPrintButton = !value;
    this.showSearchButton = !value;
    this.setMenuVisibility(value);
  }

  /**
   * Same rule, with print as the chosen mode; the flags are written before the visibility change.
   */
  public final void setShowPrintButton(boolean value) {
    this.showPrintButton = value;
    this.showMenuButton = !value;
    this.showSearchButton = !value;
    this.setPrintVisibility(value);
  }

  public final void setShowSearchButton(boolean value) {
    this.showSearchButton = value;
    this.showPrintButton = !value;
    this.showMenuButton = !value;
    this.setSearchVisibility(value);
  }

  /**
   * Used by the start-button handler wired in the constructor, not by the handler that setOnBack
   * installs.
   */
  public final void setToolbarBackListener(ToolbarBackListener listener) {
    this.backListener = listener;
  }

  public final void setToolbarCloseListener(ToolbarCloseListener listener) {
  }

  /**
   * Used by the end-button handler wired in the constructor, not by the handler that setOnMenu
   * installs.
   */
  public final void setToolbarMenuListener(ToolbarMenuListener listener) {
    this.menuListener = listener;
  }


  /**
   * Called when the start button is tapped, through the constructor's handler.
   */
  public interface ToolbarBackListener {
    void onBackPressed();
  }


  public interface ToolbarCloseListener {
  }


  /**
   * Called on end-button taps while menu, print or search is flagged as shown.
   */
  public interface ToolbarMenuListener {
    void onMenuPressed();
  }

}
