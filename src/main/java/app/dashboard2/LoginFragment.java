/*
 * Drives one screen that switches between three forms (sign-in, account registration and password
 * reset) inside a single inflated layout, and hands validated input to a host that implements
 * LoginListener. onCreateView inflates the binding, builds the two styled subtitles and wires the
 * click handlers. The shared mode field records the current form and decides what the main button
 * and the subtitle label do when tapped. showLoginForm, showRegisterForm, showLoginFromRegister
 * and the forgot-password handler re-label, fade, show or hide views to move between forms,
 * posting or starting LoginViewVisibilityTask instances with integer codes. onViewCreated then
 * applies the starting form from the fragment arguments, so it relies on onCreateView having
 * already set binding, the subtitles and startScreen.
 */
package app.dashboard2;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.zallato.MessageDialog;
import app.forms.ExtensionsKt;
import ca.pridedor.android.library.databinding.FragmentLogin2Binding;
import ca.pridedor.android.mgbhlmfn.R;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * The fields below are public and mutable, so mode, the subtitles and listener are state shared
 * between the click handlers created in onCreateView and the show methods. The handlers reread the
 * binding field each time they fire instead of keeping the local binder.
 */
public final class LoginFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /** The same holder under the name LoginViewVisibilityTask and LoginActivity read. */
    public static final Companion companion = Companion;

    /**
     * Set in onCreateView. Every helper null-checks it before touching a view, so a call made
     * before inflation leaves the views untouched.
     */
    @Nullable
    public FragmentLogin2Binding binding;
    // 0 = login, 1 = register, 2 = forgot password
    public int mode = 0;

    /**
     * Built in onCreateView from the register prompt, a space and an underlined, primary-coloured
     * register link. It is shown in loginLabel2 whenever the sign-in form is active.
     */
    @Nullable
    public SpannableStringBuilder loginSubtitle;

    /**
     * The registration counterpart: the already-have-an-account prompt, a space and an underlined,
     * primary-coloured link. It is shown in loginLabel2 while the register form is active.
     */
    @Nullable
    public SpannableStringBuilder registerSubtitle;

    /**
     * Copied from the START_SCREEN argument in onCreateView and read in onViewCreated; the value 1
     * makes the fragment open on the register form.
     */
    public int startScreen = 0;

    /**
     * Assigned in onAttach only when the host context implements LoginListener, and cleared in
     * onDetach. While it is null, submits still validate and show dialogs, but nobody is notified.
     */
    @Nullable
    public LoginListener listener;

    /**
     * Inflates without attaching to container (the final false), because the fragment framework
     * adds the returned root itself. The subtitles are built here, before any handler can run, so
     * the show methods and onViewCreated can use them.
     */
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the XML layout for this Fragment.
        binding = FragmentLogin2Binding.inflate(inflater, container, false);
        // Local non-null alias used only for wiring. The handlers below read the binding field
        // again when they fire.
        FragmentLogin2Binding binder = binding;
        Context context = binder.getRoot().getContext();

        // Prepare login subtitle
        SpannableString registerLabel = new SpannableString(getString(R.string.register_label));
        SpannableString space = new SpannableString(" ");
        SpannableString registerButton = new SpannableString(getString(R.string.register_button_label));
        // Both spans cover the whole link text, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps them from growing over text inserted at either edge. The colour is resolved
        // against the root view's context.
        registerButton.setSpan(new UnderlineSpan(), 0, registerButton.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerButton.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0, registerButton.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The builder copies each piece together with its spans. A label "A" and a link "B"
        // therefore give "A B", with only "B" underlined and coloured.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(registerLabel);
        ssb.append(space);
        ssb.append(registerButton);
        loginSubtitle = ssb;

        // Same context as above, read again from the same root view.
        Context context2 = binder.getRoot().getContext();
        // Prepare register subtitle
        SpannableString alreadyHave = new SpannableString(getString(R.string.already_have_account));
        SpannableString space2 = new SpannableString(" ");
        SpannableString alreadyHaveButton = new SpannableString(getString(R.string.already_have_account_button_label));
        alreadyHaveButton.setSpan(new UnderlineSpan(), 0, alreadyHaveButton.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        alreadyHaveButton.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context2, R.color.colorPrimary)), 0, alreadyHaveButton.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb2 = new SpannableStringBuilder();
        ssb2.append(alreadyHave);
        ssb2.append(space2);
        ssb2.append(alreadyHaveButton);
        registerSubtitle = ssb2;

        Button buttonForgotPass = binder.buttonForgotPass;
        // Tapping forgot-password switches to mode 2 and reshapes the current sign-in layout in
        // place instead of opening another screen.
        ExtensionsKt.setOnClickListenerDebounced(buttonForgotPass, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // mode changes before any view work, so the main button and the subtitle label act
                // on the new form even if a view below is missing.
                mode = 2;
                FragmentLogin2Binding binder = binding;

                TextView loginLabel1 = binder != null ? binder.loginLabel1 : null;
                if (loginLabel1 != null) {
                    loginLabel1.setText(getText(R.string.label_forgot_password));
                }

                binder = binding;
                TextView loginLabel2 = binder != null ? binder.loginLabel2 : null;
                if (loginLabel2 != null) {
                    loginLabel2.setText(getText(R.string.label_forgot_password_instructions));
                }

                binder = binding;
                // The assignment inside the condition loads etField2 only when binding exists. The
                // view then fades to transparent while sliding up 100 pixels.
                View outField = (binder != null && (outField = binder.etField2) != null) ? outField : null;
                if (outField != null) {
                    outField.animate().alpha(0f).translationY(-100f).start();
                }

                binder = binding;
                outField = (binder != null && (outField = binder.etField2) != null) ? outField : null;
                if (outField != null) {
                    // post queues the code-2 task on the view's message queue, so it runs after
                    // this handler returns rather than inside it.
                    outField.post(new LoginViewVisibilityTask(LoginFragment.this, 2));
                }

                binder = binding;
                outField = (binder != null && (outField = binder.buttonForgotPass) != null) ? outField : null;
                if (outField != null) {
                    outField.animate().alpha(0f).translationY(-100f).start();
                }

                binder = binding;
                outField = (binder != null && (outField = binder.buttonForgotPass) != null) ? outField : null;
                if (outField != null) {
                    outField.post(new LoginViewVisibilityTask(LoginFragment.this, 3));
                }

                binder = binding;
                outField = (binder != null && (outField = binder.buttonBackToLogin) != null) ? outField : null;
                if (outField != null) {
                    // The back button fades in and returns to translation 0. withStartAction runs
                    // the code-4 task at the moment this animation begins.
                    outField.animate().alpha(1f).translationY(0f).withStartAction(new LoginViewVisibilityTask(LoginFragment.this, 4)).start();
                }

                binder = binding;
                // From here on the main button submits the reset request, which matches case 2 of
                // its click handler.
                TextView buttonMain = binder != null ? binder.buttonMain : null;
                if (buttonMain != null) {
                    buttonMain.setText(getText(R.string.button_send_link));
                }

                binder = binding;
                outField = (binder != null && (outField = binder.llSkip) != null) ? outField : null;
                if (outField != null) {
                    // 8 is View.GONE: the skip row and, below, the sign-in username field are
                    // removed from layout, not merely made invisible.
                    outField.setVisibility(8);
                }

                binder = binding;
                outField = (binder != null && (outField = binder.etField1Login) != null) ? outField : null;
                if (outField != null) {
                    outField.setVisibility(8);
                }

                binder = binding;
                outField = (binder != null && (outField = binder.etField1ForgotPass) != null) ? outField : null;
                if (outField != null) {
                    // 0 is View.VISIBLE; the reset email field takes the place of the sign-in
                    // username field.
                    outField.setVisibility(0);
                }
                return Unit.INSTANCE;
            }
        });

        TextView buttonBackToLogin = binder.buttonBackToLogin;
        // Returns from the reset form. Setting mode to 0 before showLoginForm puts the main button
        // and the subtitle back into sign-in behaviour.
        ExtensionsKt.setOnClickListenerDebounced(buttonBackToLogin, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                mode = 0;

                showLoginForm();
                return Unit.INSTANCE;
            }
        });

        TextView loginLabel2 = binder.loginLabel2;
        ExtensionsKt.setOnClickListenerDebounced(loginLabel2, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // The subtitle toggles between sign-in (0) and register (1). In mode 2 no case
                // matches, so tapping it during password reset does nothing; buttonBackToLogin is
                // the way back from there.
                switch (mode) {
                    case 0:
                        mode = 1;
                        showRegisterForm();
                        break;
                    case 1:
                        mode = 0;
                        showLoginFromRegister();
                        break;
                }
                return Unit.INSTANCE;
            }
        });

        Button buttonSkipRegistration = binder.buttonSkipRegistration;
        ExtensionsKt.setOnClickListenerDebounced(buttonSkipRegistration, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // The listener is read at click time, so one attached or cleared after wiring is
                // honoured.
                LoginListener loginListener = LoginFragment.this.listener;
                if (loginListener != null) {
                    loginListener.onSkipRegistration();
                }
                return Unit.INSTANCE;
            }
        });

        Button buttonMain = binder.buttonMain;
        ExtensionsKt.setOnClickListenerDebounced(buttonMain, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // One button with three meanings, chosen by mode: 0 signs in, 1 registers and 2
                // sends the reset request. Any other value matches no case and does nothing.
                switch (mode) {
                    case 0:
                        // The activity supplies the FragmentManager for error dialogs. When
                        // getActivity returns null, the whole sign-in branch is skipped, including
                        // the listener call.
                        FragmentActivity fragmentActivity = getActivity();
                        if (fragmentActivity != null) {
                            FragmentLogin2Binding binder = binding;

                            // The username is trimmed before the check and before it is passed on,
                            // so " bob " reaches onLogin as "bob".
                            String trimmedLogin = StringsKt.trim(String.valueOf((binder != null && (binder.etField1Login) != null) ? binder.etField1Login.getText() : null)).toString();

                            binder = binding;

                            // The password is kept exactly as typed; only the emptiness test below
                            // trims it.
                            String password = String.valueOf((binder != null && (binder.etField2Login) != null) ? binder.etField2Login.getText() : null);

                            int i = R.string.alert_message_username_cannot_be_empty;
                            MessageDialog messageDialog = null;
                            // Checks run in order and stop at the first failure. An empty username
                            // wins over an empty password, so at most one dialog appears per tap.
                            if ((trimmedLogin.length() == 0)) {
                                messageDialog = new MessageDialog();
                                messageDialog.setTitleRes(i);
                                messageDialog.setCancelable(false);
                            } else {
                                i = R.string.alert_message_password_cannot_be_empty;
                                // A password of three spaces trims to length 0 and is rejected. "a
                                // b" passes and is sent with its space.
                                if ((StringsKt.trim(password).toString().length() == 0)) {
                                    messageDialog = new MessageDialog();
                                    messageDialog.setTitleRes(i);
                                    messageDialog.setCancelable(false);
                                }
                            }

                            // A non-null dialog means a check failed: it is shown with a null tag
                            // and the listener is not called.
                            if (messageDialog != null) {
                                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                                messageDialog.show(fragmentManager, null);
                            } else {
                                LoginListener loginListener = LoginFragment.this.listener;
                                if (loginListener != null) {
                                    loginListener.onLogin(trimmedLogin, password);
                                }
                            }
                        }
                        break;
                    case 1:
                        FragmentActivity safeActivity = getActivity();
                        if (safeActivity != null) {
                            FragmentLogin2Binding binder = binding;

                            // First name, last name, email and username are all trimmed; the two
                            // password fields are read raw.
                            String firstName = StringsKt.trim(String.valueOf((binder != null && (binder.etField1Register) != null) ? binder.etField1Register.getText() : null)).toString();

                            binder = binding;

                            String lastName = StringsKt.trim(String.valueOf((binder != null && (binder.etField2Register) != null) ? binder.etField2Register.getText() : null)).toString();

                            binder = binding;

                            String email = StringsKt.trim(String.valueOf((binder != null && (binder.registerEmail) != null) ? binder.registerEmail.getText() : null)).toString();

                            binder = binding;

                            String username = StringsKt.trim(String.valueOf((binder != null && (binder.registerUsername) != null) ? binder.registerUsername.getText() : null)).toString();

                            binder = binding;

                            String password = String.valueOf((binder != null && (binder.registerPassword) != null) ? binder.registerPassword.getText() : null);

                            binder = binding;

                            String confirmPassword = String.valueOf((binder != null && (binder.registerConfirmPassword) != null) ? binder.registerConfirmPassword.getText() : null);

                            // Validation order is first name, last name, email, username,
                            // password, then password match. For example, with both last name and
                            // email empty, only the last-name message is shown.
                            int i2 = R.string.alert_message_first_name_cannot_be_empty;
                            MessageDialog messageDialog = null;
                            if ((firstName.length() == 0)) {
                                messageDialog = new MessageDialog();
                                messageDialog.setTitleRes(i2);
                                messageDialog.setCancelable(false);
                            } else {
                                i2 = R.string.alert_message_last_name_cannot_be_empty;
                                if ((lastName.length() == 0)) {
                                    messageDialog = new MessageDialog();
                                    messageDialog.setTitleRes(i2);
                                    messageDialog.setCancelable(false);
                                } else {
                                    i2 = R.string.alert_message_email_cannot_be_empty;
                                    if ((email.length() == 0)) {
                                        messageDialog = new MessageDialog();
                                        messageDialog.setTitleRes(i2);
                                        messageDialog.setCancelable(false);
                                    } else {
                                        i2 = R.string.alert_message_username_cannot_be_empty;
                                        if ((username.length() == 0)) {
                                            messageDialog = new MessageDialog();
                                            messageDialog.setTitleRes(i2);
                                            messageDialog.setCancelable(false);
                                        } else {
                                            i2 = R.string.alert_message_password_cannot_be_empty;
                                            if ((StringsKt.trim(password).toString().length() == 0)) {
                                                messageDialog = new MessageDialog();
                                                messageDialog.setTitleRes(i2);
                                                messageDialog.setCancelable(false);
                                            } else {
                                                i2 = R.string.alert_message_password_must_match;
                                                // The passwords are compared untrimmed, so "abc" and
                                                // "abc " do not match and raise the mismatch dialog,
                                                // even though both pass the emptiness check.
                                                if (!Intrinsics.areEqual(password, confirmPassword)) {
                                                    messageDialog = new MessageDialog();
                                                    messageDialog.setTitleRes(i2);
                                                    messageDialog.setCancelable(false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (messageDialog != null) {
                                FragmentManager fragmentManager2 = safeActivity.getSupportFragmentManager();
                                messageDialog.show(fragmentManager2, null);
                            } else {
                                LoginListener loginListener = LoginFragment.this.listener;
                                if (loginListener != null) {
                                    // Only the first password goes to the listener; the
                                    // confirmation entry serves only the match check.
                                    loginListener.onRegister(firstName, lastName, email, username, password);
                                }
                            }
                        }
                        break;
                    case 2:
                        FragmentLogin2Binding binder = binding;

                        // The reset email is read without trimming. An entry of only spaces has
                        // non-zero length, passes the test below and reaches onForgotPassword as
                        // typed.
                        String email = String.valueOf((binder != null && (binder.etField1ForgotPass) != null) ? binder.etField1ForgotPass.getText() : null);

                        int i3 = R.string.alert_message_email_cannot_be_empty;
                        // Here the activity is fetched only on failure, so a non-empty email
                        // reaches the listener even when getActivity would return null.
                        if ((email.length() == 0)) {
                            FragmentActivity fragmentActivity2 = getActivity();
                            if (fragmentActivity2 != null) {
                                MessageDialog messageDialog = new MessageDialog();
                                messageDialog.setTitleRes(i3);
                                // Without an activity no dialog is shown and nothing else
                                // happens.
                                messageDialog.setCancelable(false);
                                FragmentManager fragmentManager3 = fragmentActivity2.getSupportFragmentManager();
                                messageDialog.show(fragmentManager3, null);
                            }
                        } else {
                            LoginListener loginListener = LoginFragment.this.listener;
                            if (loginListener != null) {
                                loginListener.onForgotPassword(email);
                            }
                        }
                        break;
                }
                return Unit.INSTANCE;
            }
        });
        // Get arguments
        Bundle arguments = getArguments();
        // Bundle.getInt yields 0 for a missing key, and a null arguments bundle also gives 0 here,
        // so only an explicit 1 selects the register form later. It is set here because
        // onViewCreated, which reads it, runs after onCreateView returns.
        startScreen = arguments != null ? arguments.getInt("START_SCREEN") : 0;
        LinearLayout root = binder.getRoot();
        return root;
    }

    /**
     * Restores the sign-in form after password reset and undoes the forgot-password handler step
     * for step. etField2 and buttonForgotPass fade back in, buttonBackToLogin fades out, and the
     * reset email field is swapped back for the username field. llRegisterFields is left
     * untouched, which is why leaving registration uses showLoginFromRegister instead.
     */
    public final void showLoginForm() {
        FragmentLogin2Binding fragmentLogin2Binding = this.binding;
        TextView loginLabel1 = fragmentLogin2Binding != null ? fragmentLogin2Binding.loginLabel1 : null;
        if (loginLabel1 != null) {
            loginLabel1.setText(getText(R.string.member_login));
        }
        FragmentLogin2Binding binding2 = this.binding;
        TextView loginLabel2 = binding2 != null ? binding2.loginLabel2 : null;
        if (loginLabel2 != null) {
            loginLabel2.setText(loginSubtitle);
        }
        FragmentLogin2Binding binding3 = this.binding;
        View etField2 = binding3 != null ? binding3.etField2 : null;
        if (etField2 != null) {
            // Mirrors the reset handler's fade-out: alpha returns to 1 and translation to 0 from
            // -100, with the code-5 task run as the animation starts.
            etField2.animate().alpha(1.0f).translationY(0.0f).withStartAction(new LoginViewVisibilityTask(this, 5)).start();
        }
        FragmentLogin2Binding binding4 = this.binding;
        View buttonForgotPass = binding4 != null ? binding4.buttonForgotPass : null;
        if (buttonForgotPass != null) {
            buttonForgotPass.animate().alpha(1.0f).translationY(0.0f).withStartAction(new LoginViewVisibilityTask(this, 6)).start();
        }
        FragmentLogin2Binding binding5 = this.binding;
        View buttonBackToLogin = binding5 != null ? binding5.buttonBackToLogin : null;
        if (buttonBackToLogin != null) {
            buttonBackToLogin.animate().alpha(0.0f).translationY(-100.0f).start();
        }
        FragmentLogin2Binding binding6 = this.binding;
        View buttonBackToLogin2 = binding6 != null ? binding6.buttonBackToLogin : null;
        if (buttonBackToLogin2 != null) {
            // As in the reset handler, the fade-out is paired with a posted task (code 7) rather
            // than a start action.
            buttonBackToLogin2.post(new LoginViewVisibilityTask(this, 7));
        }
        FragmentLogin2Binding binding7 = this.binding;
        TextView buttonMain = binding7 != null ? binding7.buttonMain : null;
        if (buttonMain != null) {
            buttonMain.setText(getText(R.string.button_login));
        }
        FragmentLogin2Binding binding8 = this.binding;
        View view5;
        if (binding8 != null) {
            view5 = binding8.llSkip;
        } else {
            view5 = null;
        }
        if (view5 != null) {
            // Brings back the skip row that the reset handler set to GONE.
            view5.setVisibility(0);
        }
        FragmentLogin2Binding binding9 = this.binding;
        View view6;
        if (binding9 != null) {
            view6 = binding9.etField1Login;
        } else {
            view6 = null;
        }
        if (view6 != null) {
            view6.setVisibility(0);
        }
        FragmentLogin2Binding binding10 = this.binding;
        View view2 = binding10 != null ? binding10.etField1ForgotPass : null;
        if (view2 != null) {
            // Removes the reset email field from layout so that only the username field remains.
            view2.setVisibility(8);
        }
    }

    /**
     * Switches from sign-in to registration; the subtitle handler sets mode to 1 before calling
     * it. The register block fades in, forgot-password fades out, and both sign-in fields are
     * swapped for their register counterparts.
     */
    public final void showRegisterForm() {
        FragmentLogin2Binding fragmentLogin2Binding = this.binding;
        TextView loginLabel1 = fragmentLogin2Binding != null ? fragmentLogin2Binding.loginLabel1 : null;
        if (loginLabel1 != null) {
            loginLabel1.setText(getText(R.string.register_account));
        }
        FragmentLogin2Binding binding2 = this.binding;
        TextView loginLabel2 = binding2 != null ? binding2.loginLabel2 : null;
        if (loginLabel2 != null) {
            loginLabel2.setText(registerSubtitle);
        }
        FragmentLogin2Binding binding3 = this.binding;
        View llRegisterFields = binding3 != null ? binding3.llRegisterFields : null;
        if (llRegisterFields != null) {
            // Fades the register block in and moves it to translation 0 from whatever offset it
            // had; the code-0 task runs as the animation starts.
            llRegisterFields.animate().alpha(1.0f).translationY(0.0f).withStartAction(new LoginViewVisibilityTask(this, 0)).start();
        }
        FragmentLogin2Binding binding4 = this.binding;
        View buttonForgotPass = binding4 != null ? binding4.buttonForgotPass : null;
        if (buttonForgotPass != null) {
            // Only alpha is animated here, so the button keeps its vertical position. The posted
            // code-1 task follows.
            buttonForgotPass.animate().alpha(0.0f).start();
        }
        FragmentLogin2Binding binding5 = this.binding;
        View buttonForgotPass2 = binding5 != null ? binding5.buttonForgotPass : null;
        if (buttonForgotPass2 != null) {
            buttonForgotPass2.post(new LoginViewVisibilityTask(this, 1));
        }
        FragmentLogin2Binding binding6 = this.binding;
        View view7;
        if (binding6 != null) {
            view7 = binding6.etField1Login;
        } else {
            view7 = null;
        }
        if (view7 != null) {
            // Swap pairs: each field set to GONE is followed by its register counterpart set to
            // VISIBLE, with no animation.
            view7.setVisibility(8);
        }
        FragmentLogin2Binding binding7 = this.binding;
        View view6;
        if (binding7 != null) {
            view6 = binding7.etField1Register;
        } else {
            view6 = null;
        }
        if (view6 != null) {
            view6.setVisibility(0);
        }
        FragmentLogin2Binding binding8 = this.binding;
        View view2;
        if (binding8 != null) {
            view2 = binding8.etField2Login;
        } else {
            view2 = null;
        }
        if (view2 != null) {
            view2.setVisibility(8);
        }
        FragmentLogin2Binding binding9 = this.binding;
        View view3;
        if (binding9 != null) {
            view3 = binding9.etField2Register;
        } else {
            view3 = null;
        }
        if (view3 != null) {
            view3.setVisibility(0);
        }
        FragmentLogin2Binding binding10 = this.binding;
        TextView buttonMain = binding10 != null ? binding10.buttonMain : null;
        if (buttonMain != null) {
            // Matches case 1 of the main button handler, which validates and submits registration.
            buttonMain.setText(getText(R.string.button_register));
        }
    }

    /**
     * Reverse of showRegisterForm, reached when the subtitle is tapped in mode 1. It restores the
     * title, the login subtitle and the main-button text, hides the register block, and brings
     * back the sign-in fields and the forgot-password button.
     */
    public final void showLoginFromRegister() {
        FragmentLogin2Binding fragmentLogin2Binding = this.binding;
        TextView textView = fragmentLogin2Binding != null ? fragmentLogin2Binding.loginLabel1 : null;
        if (textView != null) {
            textView.setText(getText(R.string.member_login));
        }
        FragmentLogin2Binding fragmentLogin2Binding2 = this.binding;
        TextView textView2 = fragmentLogin2Binding2 != null ? fragmentLogin2Binding2.loginLabel2 : null;
        if (textView2 != null) {
            textView2.setText(this.loginSubtitle);
        }
        FragmentLogin2Binding fragmentLogin2Binding3 = this.binding;
        View view = fragmentLogin2Binding3 != null ? fragmentLogin2Binding3.llRegisterFields : null;
        if (view != null) {
            // Same fade-and-slide-up pattern as the reset handler, followed by a posted code-8
            // task.
            view.animate().alpha(0.0f).translationY(-100.0f).start();
        }
        FragmentLogin2Binding fragmentLogin2Binding4 = this.binding;
        View view9 = fragmentLogin2Binding4 != null ? fragmentLogin2Binding4.llRegisterFields : null;
        if (view9 != null) {
            view9.post(new LoginViewVisibilityTask(this, 8));
        }
        FragmentLogin2Binding fragmentLogin2Binding5 = this.binding;
        View view7 = fragmentLogin2Binding5 != null ? fragmentLogin2Binding5.buttonForgotPass : null;
        if (view7 != null) {
            // Fades forgot-password back in without touching its translation, matching the
            // alpha-only fade-out in showRegisterForm; the code-9 task runs at animation start.
            view7.animate().alpha(1f).withStartAction(new LoginViewVisibilityTask(this, 9)).start();
        }
        FragmentLogin2Binding fragmentLogin2Binding6 = this.binding;
        TextView textView3 = fragmentLogin2Binding6 != null ? fragmentLogin2Binding6.buttonMain : null;
        if (textView3 != null) {
            textView3.setText(getText(R.string.button_login));
        }
        FragmentLogin2Binding fragmentLogin2Binding7 = this.binding;
        View view3 = fragmentLogin2Binding7 != null ? fragmentLogin2Binding7.etField1Login : null;
        if (view3 != null) {
            // The four visibility calls below exactly invert those in showRegisterForm.
            view3.setVisibility(0);
        }
        FragmentLogin2Binding fragmentLogin2Binding8 = this.binding;
        View view22 = fragmentLogin2Binding8 != null ? fragmentLogin2Binding8.etField1Register : null;
        if (view22 != null) {
            view22.setVisibility(8);
        }
        FragmentLogin2Binding fragmentLogin2Binding9 = this.binding;
        View view32 = fragmentLogin2Binding9 != null ? fragmentLogin2Binding9.etField2Login : null;
        if (view32 != null) {
            view32.setVisibility(0);
        }
        FragmentLogin2Binding fragmentLogin2Binding10 = this.binding;
        View view8 = fragmentLogin2Binding10 != null ? fragmentLogin2Binding10.etField2Register : null;
        if (view8 != null) {
            view8.setVisibility(8);
        }
    }

    /**
     * The context here is the host. If it does not implement LoginListener, the field is left as
     * it was.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        if (context instanceof LoginListener) {
            this.listener = (LoginListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means a detached fragment's handlers stop calling back into the
        // old host.
        this.listener = null;
    }

    /**
     * Runs after onCreateView, so binding, both subtitles and startScreen are already set. It
     * first shows the login subtitle; if the arguments ask for registration, it then switches the
     * views straight to the register form and prefills its fields.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set login label
        FragmentLogin2Binding binder = binding;

        // This is the default state; the register branch below overwrites the label with
        // registerSubtitle.
        TextView loginLabel2 = binder != null ? binder.loginLabel2 : null;
        if (loginLabel2 != null) {
            loginLabel2.setText(loginSubtitle);
        }
        // Set values from arguments
        Bundle arguments = getArguments();
        // Either this key or START_SCREEN with value 1 opens registration; for example,
        // START_SCREEN 0 with TEMP_START_SCREEN 1 still does. The value -1 appears only when there
        // are no arguments at all.
        int tempStartScreen = arguments != null ? arguments.getInt("TEMP_START_SCREEN") : -1;
        Bundle arguments2 = getArguments();
        String queryFirstName = arguments2 != null ? arguments2.getString("firstName") : null;
        // A missing key becomes an empty string, so the prefilled field is simply blank.
        String firstName = queryFirstName == null ? "" : queryFirstName;

        String queryLastName = arguments2 != null ? arguments2.getString("lastName") : null;
        String lastName = queryLastName == null ? "" : queryLastName;

        String queryEmail = arguments2 != null ? arguments2.getString("email") : null;
        String email = queryEmail == null ? "" : queryEmail;

        String queryUsername = arguments2 != null ? arguments2.getString("username") : null;
        String username = queryUsername == null ? "" : queryUsername;

        // Unlike showRegisterForm, this path sets visibilities directly, with no animations or
        // tasks, so the form is complete at first layout. It also sets mode to 1, so the main
        // button and the subtitle behave as in registration.
        if (startScreen == 1 || tempStartScreen == 1) {
            mode = 1;
            // binder was read from the binding field at the top of the method, so it is the same
            // object as currentBinding below.
            FragmentLogin2Binding fragmentLogin2Binding = binder;
            if (fragmentLogin2Binding != null) {
                TextView firstNameTextView = fragmentLogin2Binding.etField1Register;
                if (firstNameTextView != null) {
                    // Prefill happens only for the register form; no sign-in field is filled from
                    // the arguments.
                    firstNameTextView.setText(firstName);
                }
            }

            FragmentLogin2Binding binding2 = binder;
            if (binding2 != null) {
                TextView lastNameTextView = binding2.etField2Register;
                if (lastNameTextView != null) {
                    lastNameTextView.setText(lastName);
                }
            }

            FragmentLogin2Binding binding3 = binder;
            if (binding3 != null) {
                TextView emailTextView = binding3.registerEmail;
                if (emailTextView != null) {
                    emailTextView.setText(email);
                }
            }

            FragmentLogin2Binding binding4 = binder;
            if (binding4 != null) {
                TextView usernameTextView = binding4.registerUsername;
                if (usernameTextView != null) {
                    usernameTextView.setText(username);
                }
            }
            FragmentLogin2Binding currentBinding = binding;

            TextView loginLabel1 = currentBinding != null ? currentBinding.loginLabel1 : null;
            if (loginLabel1 != null) {
                loginLabel1.setText(getText(R.string.register_account));
            }
            FragmentLogin2Binding binder2 = currentBinding;

            TextView loginLabel = binder2 != null ? binder2.loginLabel2 : null;
            if (loginLabel != null) {
                loginLabel.setText(registerSubtitle);
            }
            FragmentLogin2Binding fragmentLogin2Binding2 = binder;

            View llRegisterFields = fragmentLogin2Binding2 != null ? fragmentLogin2Binding2.llRegisterFields : null;
            if (llRegisterFields != null) {
                // The block is shown at once with setVisibility; its alpha and translation are not
                // changed here.
                llRegisterFields.setVisibility(0);
            }
            FragmentLogin2Binding fragmentLogin2Binding3 = binder;

            View buttonForgotPass = fragmentLogin2Binding3 != null ? fragmentLogin2Binding3.buttonForgotPass : null;
            if (buttonForgotPass != null) {
                buttonForgotPass.setVisibility(8);
            }
            FragmentLogin2Binding fragmentLogin2Binding4 = binder;

            View etField1Login = fragmentLogin2Binding4 != null ? fragmentLogin2Binding4.etField1Login : null;
            if (etField1Login != null) {
                etField1Login.setVisibility(8);
            }
            FragmentLogin2Binding fragmentLogin2Binding5 = binder;

            View etField1Register = fragmentLogin2Binding5 != null ? fragmentLogin2Binding5.etField1Register : null;
            if (etField1Register != null) {
                etField1Register.setVisibility(0);
            }
            FragmentLogin2Binding fragmentLogin2Binding6 = binder;

            View etField2Login = fragmentLogin2Binding6 != null ? fragmentLogin2Binding6.etField2Login : null;
            if (etField2Login != null) {
                etField2Login.setVisibility(8);
            }
            FragmentLogin2Binding fragmentLogin2Binding7 = binder;

            View etField2Register = fragmentLogin2Binding7 != null ? fragmentLogin2Binding7.etField2Register : null;
            if (etField2Register != null) {
                etField2Register.setVisibility(0);
            }
            FragmentLogin2Binding fragmentLogin2Binding8 = binder;

            View buttonSkipRegistration = fragmentLogin2Binding8 != null ? fragmentLogin2Binding8.buttonSkipRegistration : null;
            if (buttonSkipRegistration != null) {
                // Within this class, the skip button is made visible only on this path.
                buttonSkipRegistration.setVisibility(0);
            }
            FragmentLogin2Binding fragmentLogin2Binding9 = binder;

            TextView buttonMain = fragmentLogin2Binding9 != null ? fragmentLogin2Binding9.buttonMain : null;
            if (buttonMain != null) {
                // Matches case 1 of the main button handler, the same label showRegisterForm sets.
                buttonMain.setText(getText(R.string.button_register));
            }
        }

    }

    /**
     * Has no fields or methods. The public constructor taking DefaultConstructorMarker only
     * delegates to the private one, and LoginFragment creates its instance by passing null.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Implemented by the host and picked up in onAttach. The three submit methods are called only
     * after their form's checks pass, and never on a tap that raised a validation dialog.
     */
    public interface LoginListener {
        /**
         * Receives the reset email exactly as typed, untrimmed.
         */
        void onForgotPassword(@NotNull String email);

        /**
         * username arrives trimmed; password arrives untrimmed.
         */
        void onLogin(@NotNull String username, @NotNull String password);

        /**
         * Every value except password is trimmed, and the confirmation entry is not passed.
         */
        void onRegister(@NotNull String firstName, @NotNull String lastName, @NotNull String email, @NotNull String username, @NotNull String password);

        /**
         * Called on each tap of buttonSkipRegistration, with no validation and no mode check.
         */
        void onSkipRegistration();
    }
}
