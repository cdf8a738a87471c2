/*
 * Holds a configurable message dialog. Callers set a title, an optional subtitle, button texts and
 * listeners through fields and setters before showing. The title can be plain text, a string
 * resource, or a resource with one format argument. onCreateView reads that state when it builds
 * the view. The error setters turn a JSON "message" field, an integer status or an exception into
 * a title and turn on the alert icon. Button clicks go through DialogButtonClickListener, and show
 * and onDismiss share the showing flag.
 */
package app.zallato;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ca.pridedor.android.library.databinding.DialogSimpleBinding;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class MessageDialog extends DialogFragment {
    /**
     * Read at click time. When it is null, the negative button only dismisses.
     */
    public View.OnClickListener negativeListener;
    /**
     * When it is null, the negative button keeps the layout's own text.
     */
    private Integer negativeTextRes;
    public View.OnClickListener positiveListener;
    public Integer positiveTextRes;
    /**
     * Plain title text. If titleRes is also set, titleRes wins, because onCreateView applies it
     * second.
     */
    public String title;
    private Integer titleRes;
    /**
     * The subtitle view is made visible only when this is non-null.
     */
    public Integer subtitleRes;
    /**
     * The single format argument for titleRes. It is ignored while titleRes is null.
     */
    private String titleArg;
    /**
     * Selects the two-button layout. Only setNegativeButton sets it.
     */
    private boolean hasNegativeButton;
    /**
     * False keeps the dialog open on a touch outside it; back still cancels it when cancelable.
     */
    public boolean cancelOnTouchOutside = true;
    /**
     * True by default. Each error setter clears it so the red alert triangle is drawn.
     */
    private boolean noIcon = true;
    /**
     * Prevents stacked shows: set when show shows the dialog and cleared only in onDismiss.
     */
    private boolean showing;

    static {
        new SimpleDialogCompanion(null);
    }

    public static final class SimpleDialogCompanion {
        public SimpleDialogCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private SimpleDialogCompanion() {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DialogSimpleBinding binding = DialogSimpleBinding.inflate(layoutInflater, viewGroup, false);
        Button positiveButton = null;
        // With a negative button, the two-button row is shown and the single row is hidden (8 is
        // GONE, 0 is VISIBLE); otherwise the reverse. positiveButton points at whichever positive
        // button is visible.
        if (this.hasNegativeButton) {
            binding.llButtonSingle.setVisibility(8);
            binding.llButtonPosNeg.setVisibility(0);
            positiveButton = binding.dialogButtonPositive;
            binding.dialogButtonNegative.setVisibility(0);
            Number negTextRes = this.negativeTextRes;
            if (negTextRes != null) {
                // Texts and listeners are applied only when onCreateView runs, so setters called
                // on a view that is already built change nothing on screen.
                binding.dialogButtonNegative.setText(getString(negTextRes.intValue()));
            }
            binding.dialogButtonNegative.setOnClickListener(new DialogButtonClickListener(this, 0));
        } else {
            binding.llButtonSingle.setVisibility(0);
            binding.llButtonPosNeg.setVisibility(8);
            positiveButton = binding.dialogButtonSingle;
            binding.dialogButtonNegative.setVisibility(8);
        }
        // Both title sources apply in this order, so a non-null titleRes replaces the plain title.
        String str = this.title;
        if (str != null) {
            binding.dialogTitle.setText(str);
        }
        Number tRes = this.titleRes;
        if (tRes != null) {
            int resId = tRes.intValue();
            TextView textView = binding.dialogTitle;
            String str2 = this.titleArg;
            // For example, titleArg "190" is formatted into the resource string. Without an
            // argument, the plain resource string is used.
            textView.setText(str2 != null ? getString(resId, new Object[]{str2}) : getString(resId));
        }
        Number subRes = this.subtitleRes;
        if (subRes != null) {
            binding.dialogSubtitle.setText(getString(subRes.intValue()));
            binding.dialogSubtitle.setVisibility(0);
        }
        Number positiveTextResId = this.positiveTextRes;
        if (positiveTextResId != null) {
            positiveButton.setText(getString(positiveTextResId.intValue()));
        }
        // The positive button always gets a listener, even without positiveListener, so it always
        // dismisses the dialog.
        positiveButton.setOnClickListener(new DialogButtonClickListener(this, 1));
        if (!this.noIcon) {
            binding.dialogIcon.setImageDrawable(ContextCompat.getDrawable(layoutInflater.getContext(), R.drawable.ic_alert_triangle_red));
        }
        LinearLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // setCanceledOnTouchOutside is only called to turn it off; otherwise the Dialog keeps
            // its default.
            if (!this.cancelOnTouchOutside) {
                dialog.setCanceledOnTouchOutside(false);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                // background is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                // Gives the window full width and content height; -1 and -2 are the LayoutParams
                // constants.
                window2.setLayout(-1, -2);
            }
        }
    }

    /**
     * Sets an error title from the JSON "message" with the code appended. Without a message, it
     * falls back to the generic with-code resource. It then replaces the positive listener with
     * onClickListener.
     */
    public final void setErrorFromJsonWithAction(JsonObject json, int error, View.OnClickListener onClickListener) {
        JsonElement message = json.get("message");
        String messageString;
        if (message != null) {
            // getAsString throws for a JSON null, an object, or an array that does not hold
            // exactly one element. Each of these is treated like a missing message.
            try {
                messageString = message.getAsString();
            } catch (ClassCastException | IllegalStateException | UnsupportedOperationException e) {
                messageString = null;
            }
        } else {
            messageString = null;
        }
        CharsKt.checkRadix(16);
        // For example, error 400 gives "190", which is already width 3, and error 10 gives "A",
        // which is padded to "00A".
        String hexString = Integer.toString(error, 16);
        String codeString = hexString.toUpperCase(Locale.ROOT);
        // The code left-padded with '0' to width 3 is the form shown in parentheses or passed as
        // the format argument.
        String paddedCode = StringsKt.padStart(codeString, 3, '0');
        // For example, message "Bad input" with error 400 gives the title "Bad input (190)". With
        // no message, the resource gets "190" as its argument.
        Triple<String, Integer, String> messageAction = messageString != null
                ? new Triple<String, Integer, String>(messageString + " (" + paddedCode + ')', null, null)
                : new Triple<String, Integer, String>(null, Integer.valueOf(R.string.alert_message_call_unsuccessful_with_code), paddedCode);
        String titleText = messageAction.getFirst();
        Integer titleResId = messageAction.getSecond();
        String titleParam = messageAction.getThird();
        // Only non-null parts are stored, so fields from earlier setters remain. A new plain title
        // clears any titleRes left from before so that it is shown.
        if (titleText != null) {
            this.title = titleText;
            this.titleRes = null;
        }
        if (titleResId != null) {
            this.titleRes = titleResId.intValue();
        }
        if (titleParam != null) {
            this.titleArg = titleParam;
        }
        // Replaces any earlier positive listener, even when onClickListener is null.
        this.positiveListener = onClickListener;
        this.noIcon = false;
    }

    /**
     * Sets the session-expired title resource. A titleArg left from an earlier setter would still
     * be passed to it as a format argument.
     */
    public final void setSessionExpiredAction(View.OnClickListener onDismiss) {
        this.titleRes = Integer.valueOf(R.string.alert_message_session_expired);
        this.positiveListener = onDismiss;
        this.noIcon = false;
    }

    /**
     * Works like setErrorFromJsonWithAction, but the message is used without the code suffix and
     * positiveListener is left unchanged.
     */
    public final void setErrorFromJson(JsonObject json, int status) {
        JsonElement message = json.get("message");
        String messageString;
        if (message != null) {
            try {
                messageString = message.getAsString();
            } catch (ClassCastException | IllegalStateException | UnsupportedOperationException e) {
                messageString = null;
            }
        } else {
            messageString = null;
        }
        CharsKt.checkRadix(16);
        String hexString = Integer.toString(status, 16);
        String codeString = hexString.toUpperCase(Locale.ROOT);
        String paddedCode = StringsKt.padStart(codeString, 3, '0');
        Triple<String, Integer, String> messageAction;
        if (messageString != null) {
            // For example, message "Bad input" becomes the title as it is; only the fallback shows
            // the padded code.
            messageAction = new Triple<String, Integer, String>(messageString, null, null);
        } else {
            messageAction = new Triple<String, Integer, String>(null, R.string.alert_message_call_unsuccessful_with_code, paddedCode);
        }
        String titleText = messageAction.getFirst();
        Integer titleResId = messageAction.getSecond();
        String titleParam = messageAction.getThird();
        if (titleText != null) {
            this.title = titleText;
            this.titleRes = null;
        }
        if (titleResId != null) {
            this.titleRes = titleResId.intValue();
        }
        if (titleParam != null) {
            this.titleArg = titleParam;
        }
        this.noIcon = false;
    }

    /* Shows the dialog at most once at a time; the tag is not used. */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Nothing is shown once the manager's state is saved, and a second call made while showing
        // is dropped.
        if (!manager.isStateSaved()) {
            if (!this.showing) {
                this.showing = true;
                super.show(manager, null);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared after super.onDismiss so that show can show this same instance again.
        this.showing = false;
    }

    /**
     * Leaves titleArg as it is, so an argument from an earlier setter still formats this resource.
     */
    public final void setTitleRes(int message) {
        this.titleRes = Integer.valueOf(message);
    }

    /**
     * The only way to switch to the two-button layout. It has to be called before onCreateView
     * reads hasNegativeButton.
     */
    public final void setNegativeButton(int textRes, View.OnClickListener onClickListener) {
        this.negativeTextRes = Integer.valueOf(textRes);
        this.hasNegativeButton = true;
        this.negativeListener = onClickListener;
    }

    /**
     * Code-only title, e.g. status 401 gives hex "191" before it is padded to width 3.
     */
    public final void setErrorCode(int status) {
        // A plain title set earlier is replaced on screen, because titleRes is applied after it.
        this.titleRes = Integer.valueOf(R.string.alert_message_call_unsuccessful_with_code);
        CharsKt.checkRadix(16);
        String hexString = Integer.toString(status, 16);
        String codeString = hexString.toUpperCase(Locale.ROOT);
        this.titleArg = StringsKt.padStart(codeString, 3, '0');
        this.noIcon = false;
    }

    /**
     * UnknownHostException, ConnectException and SocketTimeoutException all extend IOException, so
     * the IOException check has to come last. A null error matches no branch and keeps the generic
     * title.
     */
    public final void setErrorFromException(Exception error) {
        Integer valueOf = Integer.valueOf(R.string.alert_message_call_failure_generic);
        if (error instanceof UnknownHostException) {
            valueOf = Integer.valueOf(R.string.alert_message_call_failure_unknown_host);
        } else if (error instanceof ConnectException) {
            valueOf = Integer.valueOf(R.string.alert_message_call_failure_connect_exception);
        } else if (error instanceof SocketTimeoutException) {
            valueOf = Integer.valueOf(R.string.alert_message_call_failure_socket_timeout);
        } else if (error instanceof IOException) {
            valueOf = Integer.valueOf(R.string.alert_message_call_failure_io_exception);
        }
        // titleArg is left as it is, and these resources are formatted with it if it is set.
        this.titleRes = valueOf;
        this.noIcon = false;
    }

    public final void setErrorFromJsonDefault(JsonObject json, int status) {
        // NoOpClickListener makes the positive button only dismiss, and it replaces any earlier
        // positive listener.
        setErrorFromJsonWithAction(json, status, new NoOpClickListener(0));
    }
}
