/*
 * Shows a screen where the user approves or rejects a document, must enter a comment, and then
 * posts the decision to the server. onCreateView reads the feedId argument and wires four
 * debounced buttons: two set the decision, one cancels, and submit checks both inputs before
 * calling submit. submit builds a JSON body, shows a loading dialog and sends the request on the
 * IO dispatcher, switching to the main thread for every dialog. An unauthorized reply triggers a
 * token refresh and a full resubmit, while success shows a dialog whose DialogClickListener closes
 * the screen.
 */
package app.dashboard2

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import ca.pridedor.android.library.databinding.FragmentApprovalBinding
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.ApiService
import api.Networking
import api.RetrofitClient
import app.zallato.LoadingDialog
import app.zallato.MessageDialog
import app.forms.parseErrorBody2
import app.forms.restartToLogin
import app.forms.setOnClickListenerDebounced
import util.ApiUtils

class ApprovalFragment : Fragment() {
    private var binding: FragmentApprovalBinding? = null
    private lateinit var approvalId: String
    /**
     * Stays -1 until an approve button is pressed; 1 means approve and 2 means reject, and the
     * submit button refuses to send while it is still -1.
     */
    private var decision: Int = -1

    /**
     * Shared with DialogClickListener, which dismisses it when the success dialog is confirmed, so
     * it must outlive the request coroutine.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Without the feedId argument there is nothing to approve, so the host activity is
        // finished and no view is created.
        val approvalId: String? = arguments?.getString("feedId")
        if(approvalId == null) {
            activity?.finish()
            return null
        }
        else {
            this.approvalId = approvalId
        }

        binding = FragmentApprovalBinding.inflate(inflater, container, false)

        // button submit clicked
        binding!!.btnSubmit.setOnClickListenerDebounced {

            // The decision is checked before the comment, so a user missing both sees only the
            // approve message first.
            if (decision == -1) {
                MessageDialog().apply {
                    setTitleRes(R.string.alert_message_must_approve_document)
                    isCancelable = false
                    show(this@ApprovalFragment.requireActivity().supportFragmentManager, null)
                }
            }
            else if (binding?.etComments?.text?.isEmpty() == true) {
                MessageDialog().apply {
                    setTitleRes(R.string.alert_message_must_leave_comment)
                    isCancelable = false
                    show(this@ApprovalFragment.requireActivity().supportFragmentManager, null)
                }
            }
            else {
                submit()
            }
        }

        // button cancel clicked
        binding!!.btnCancel.setOnClickListenerDebounced {
            activity?.onBackPressed()
        }

        // button approve yes clicked
        binding!!.btnApproveYes.setOnClickListenerDebounced {
            // Yes is drawn filled and No outlined, so the pair works as a two-way toggle; the No
            // handler below mirrors this and stores 2 instead of 1.
            binding?.btnApproveYes?.setBackgroundResource(R.drawable.button_filled)
            binding?.btnApproveYes?.setTextColor(Color.WHITE)
            binding?.btnApproveNo?.setBackgroundResource(R.drawable.button_outline)
            binding?.btnApproveNo?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

            decision = 1
        }

        // button approve no clicked
        binding!!.btnApproveNo.setOnClickListenerDebounced {
            binding?.btnApproveNo?.setBackgroundResource(R.drawable.button_filled)
            binding?.btnApproveNo?.setTextColor(Color.WHITE)
            binding?.btnApproveYes?.setBackgroundResource(R.drawable.button_outline)
            binding?.btnApproveYes?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

            decision = 2
        }

        return binding!!.root
    }

    private fun submit() {

        context?.let {

            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(it)
            // a missing user type counts as 3
            val userTypeId = sharedPreferences.getString(it.getString(R.string.shared_preferences_user_type), null)?.let { userType ->
                ApiUtils.parseUserType(userType)
            } ?: 3
            // User type 2 is stopped with an exception carrying the guest message before any
            // dialog or request; with no stored type the value falls back to 3 and passes.
            if(userTypeId == 2) { throw Exception(getString(R.string.exception_api_guest)) }
        }

        //show loading dialog
        if(loadingDialog?.isDialogShowing() != true) {
            loadingDialog = LoadingDialog()
            loadingDialog!!.show(requireActivity().supportFragmentManager, "loading")
        }

        // create the service endpoint interface
        val networking = Networking.getInstance()
        val client = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val jsonBody = JsonObject()
        // Any decision other than 1 is sent as REJECTED; the button checks mean this is reached
        // only with 1 or 2.
        jsonBody.addProperty("status", if(decision == 1) "APPROVED" else "REJECTED")
        jsonBody.addProperty("comments", binding?.etComments?.text.toString())

        lifecycleScope.launch(Dispatchers.IO) {
            // get bearer token
            var token = networking.getToken()
            // The raw token is placed into a string resource format to build the authorization
            // header value passed to approveDocument.
            token = getString(R.string.api_bearer_token, token)

            //post form
            val response: Response<JsonElement>? = try {
                // execute runs the call synchronously and blocks the thread, which is why this
                // coroutine is on Dispatchers.IO.
                client.approveDocument(token, approvalId, jsonBody).execute()
            }
            catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()

                    MessageDialog().apply {
                        setErrorFromException(e)
                        show(this@ApprovalFragment.requireActivity().supportFragmentManager, null)
                    }

                }
                null
            }

            // A thrown call has already dismissed the loading dialog and shown its error on the
            // main thread, so nothing more is done.
            if(response == null) { return@launch }

            if(ApiUtils.isUnauthorized(response, Networking)) {

                // A non-null refresh result leads to a fresh submit from the main thread, which
                // rebuilds the body from the current decision and comment; a null result shows the
                // session-expired dialog whose kind 0 listener restarts at login.
                val refreshCall = networking.refreshToken()

                withContext(Dispatchers.Main) {
                    if (refreshCall != null) { submit() }
                    else {
                        MessageDialog().apply {
                            setSessionExpiredAction (
                                DialogClickListener(this@ApprovalFragment, this, 0)
                            )
                            show(this@ApprovalFragment.requireActivity().supportFragmentManager, null)
                        }
                    }
                }
            }
            else {
                withContext(Dispatchers.Main) {

                    //response succeeded
                    if (response.isSuccessful) {
                        MessageDialog().apply {
                            setTitleRes(R.string.alert_message_response_received)
                            positiveListener = DialogClickListener(this@ApprovalFragment, this, 1)
                            setCancelable(false)
                            show(this@ApprovalFragment.requireActivity().supportFragmentManager, null)
                        }
                    }
                    // response failed
                    else {
                        loadingDialog?.dismiss()

                        MessageDialog().apply {
                            // parseErrorBody2 reads the server's error body, and the HTTP status
                            // code is passed alongside it for the dialog to show.
                            setErrorFromJson(response.parseErrorBody2(), response.code())
                            show(this@ApprovalFragment.requireActivity().supportFragmentManager, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * The buttons of the submit dialogs. Kind 0 (session expired) restarts at login. Kind 1
     * (response received) closes the loading dialog and this screen, which was added on the back
     * stack over the document.
     */
    class DialogClickListener(
        private val fragment: ApprovalFragment,
        private val dialog: MessageDialog,
        private val kind: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (kind) {
                0 -> fragment.requireActivity().restartToLogin()
                else -> {
                    fragment.loadingDialog?.dismiss()
                    fragment.parentFragmentManager.popBackStack()
                }
            }
        }
    }
}
