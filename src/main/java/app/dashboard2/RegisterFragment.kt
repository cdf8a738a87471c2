package app.dashboard2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.forms.setOnClickListenerDebounced
import ca.pridedor.android.library.databinding.FragmentRegisteringBinding
import ca.pridedor.android.mgbhlmfn.R
import view.handlers.ViewClickHandler

/**
 * The screen LoginActivity shows while a new account is created: a looping animation until
 * RegisterUserCoroutine reports back. On success the coroutine writes the confirmation into tv4;
 * on failure showError shows the error animation and message. The login button leads to the login
 * form, the register button back to the filled-in registration form.
 */
class RegisterFragment : Fragment() {

    companion object companion

    /**
     * Set in onCreateView and cleared in onDestroyView, so a result that arrives after the view
     * is gone changes nothing.
     */
    var binding: FragmentRegisteringBinding? = null

    /**
     * The host, when it implements LoginListener; taken in onAttach and dropped in onDetach.
     */
    var listener: LoginListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binder = FragmentRegisteringBinding.inflate(inflater, container, false)
        binding = binder
        binder.buttonLoginRegistering.setOnClickListener(ViewClickHandler(this, 4))
        binder.buttonRegister.setOnClickListenerDebounced {
            listener?.showCompleteRegistration()
        }
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Stops the registering animation and shows the error one with message, the server's text,
     * or the generic failure text when message is null. The buttons are shown so the user can go
     * back to the form or to the login.
     */
    fun showError(message: String?) {
        binding?.apply {
            animationView.cancelAnimation()
            animationView.visibility = View.INVISIBLE
            animationErrorView.visibility = View.VISIBLE
            animationErrorView.playAnimation()
            tv4.text = message ?: getString(R.string.alert_message_call_failure_generic)
            ll2Registering.visibility = View.VISIBLE
        }
    }

    /**
     * Implemented by the host activity.
     */
    interface LoginListener {
        /** Shows the login form, moving the login button over as a shared element. */
        fun showRegister()

        /** Shows the registration form again, filled with what was entered. */
        fun showCompleteRegistration()

        /** The login button of this screen. */
        fun onActionClicked() = showRegister()
    }
}
