package app.dashboard2

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiService
import api.Networking
import api.RetrofitClient
import app.dashboard.FormAdapter
import app.forms.SessionPrefs
import app.forms.parseErrorBody2
import app.forms.restartToLogin
import app.forms.setOnClickListenerDebounced
import app.forms2.DateItem
import app.forms2.DateTimeItem
import app.forms2.FormDraft
import app.forms2.FormItem
import app.forms2.FormSubmitted
import app.forms2.InputItem
import app.forms2.MultiLineInputItem
import app.forms2.MultiSelectItem
import app.forms2.SegmentedControlItem
import app.forms2.SignatureItem
import app.forms2.SingleSelectItem
import app.forms2.TimeItem
import app.zallato.LoadingDialog
import app.zallato.MessageDialog
import ca.pridedor.android.library.databinding.FragmentFormsViewerBinding
import ca.pridedor.android.library.models.Feed
import ca.pridedor.android.library.models.FormDate
import ca.pridedor.android.library.models.FormDateTime
import ca.pridedor.android.library.models.FormTime
import ca.pridedor.android.library.models.database.FormDatabase
import ca.pridedor.android.library.viewControllers.ImagePreviewActivity
import ca.pridedor.android.mgbhlmfn.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import helpers.formDatabaseBuilder
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.ApiUtils

/**
 * Shows the form of a form feed item (argument "feed") and sends it. The rows are built from the
 * feed's form nodes and edited in place by FormAdapter; FormSubmitListener checks them and hands
 * the answers to submit.
 *
 * The answers of a form left half-filled are kept as a draft per user and form, and the next time
 * the form opens the user is asked whether to restore it (BackgroundTask kind 0). A sent form is
 * recorded as a FormSubmitted with its answers. With the argument "result", the answers of such a
 * sent form, they are shown instead and no draft is read or written.
 */
class FormsViewerFragment : Fragment() {

    lateinit var feed: Feed
    lateinit var adapter: FormAdapter

    private var binding: FragmentFormsViewerBinding? = null
    private var loadingDialog: LoadingDialog? = null

    /** The answers of a sent form, from the "result" argument; null for a new answer. */
    private var result: String? = null

    /** The answers of the untouched form, to tell whether anything was filled in. */
    private var initialAnswers: JsonObject? = null
    private var submitted = false

    /** Drafts and sent forms; Room opens it on the first query, which runs off the main thread. */
    private lateinit var database: FormDatabase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a "feed" argument the host activity is finished and no view is created.
        feed = arguments?.getParcelable("feed") ?: run {
            activity?.finish()
            return null
        }
        result = arguments?.getString("result")?.takeIf { it.isNotEmpty() }
        database = formDatabaseBuilder(requireContext()).build()

        val binder = FragmentFormsViewerBinding.inflate(inflater, container, false)
        binding = binder

        // If there isn't a cover image, remove the app bar layout so the form gets the space
        if (feed.coverImage.isEmpty()) {
            binder.formCoverImageTop.visibility = View.GONE

            (binder.bottomContainer.layoutParams as CoordinatorLayout.LayoutParams).let {
                it.setMargins(0, 0, 0, 0)
                binder.bottomContainer.layoutParams = it
            }
        } else {
            Glide.with(this)
                .load(feed.coverImage)
                .placeholder(R.drawable.loading_animation)
                .error(ColorDrawable(Color.GRAY))
                .into(binder.backgroundVp)
            binder.ablFormsCoverImage.setOnClickListenerDebounced {
                activity?.let {
                    val transitionName = binding?.backgroundVp?.transitionName
                    if (transitionName != null) {
                        val options = ActivityOptions.makeSceneTransitionAnimation(it, binder.backgroundVp, transitionName)
                        val intent = Intent(it, ImagePreviewActivity::class.java)
                        intent.putExtra("image_url", feed.coverImage)
                        startActivity(intent, options.toBundle())
                    }
                }
            }
        }

        adapter = FormAdapter(requireActivity())
        adapter.items = FormItem.fromFormNodes(feed.feedItem.formNodes, FormSubmitListener(this))
        initialAnswers = collectAnswers()

        binder.rvForm.layoutManager = LinearLayoutManager(requireContext())
        binder.rvForm.adapter = adapter

        result?.let { answers ->
            try {
                applySaved(JsonParser.parseString(answers).asJsonObject)
            } catch (e: Exception) {
                // answers that are not a JSON object leave the form empty
            }
        }

        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (result != null) return

        // Offer a draft of this form left by this user, if there is one
        val email = userEmail()
        thread {
            val db = database
            val draft = db.getFormDraftDao().findByFormAndUser(email, feed.id)
            if (draft != null) {
                activity?.runOnUiThread(BackgroundTask(draft, this, db, email, 0))
            }
        }
    }

    /**
     * A form left with answers and not sent is kept as this user's draft of it.
     */
    override fun onStop() {
        super.onStop()
        if (result != null || submitted || !::adapter.isInitialized) return
        val answers = collectAnswers()
        if (answers == initialAnswers) return

        val email = userEmail()
        val draft = FormDraft(feed.id, email, answers, feed.publishedOn)
        thread {
            val dao = database.getFormDraftDao()
            val saved = dao.findByFormAndUser(email, feed.id)
            if (saved == null) {
                dao.insertDrafts(draft)
            } else {
                draft.id = saved.id
                dao.updateDrafts(draft)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Sends the form, built by FormSubmitListener, for a member or for a guest. Once the server
     * has it, the form is recorded as sent, its draft is deleted and the user is told; OK closes
     * the form.
     */
    fun submit(json: JsonObject) {
        val context = context ?: return
        val userType = SessionPrefs.getUserType(context)
        val email = userEmail()
        val answers = collectAnswers()

        if (loadingDialog?.isDialogShowing() != true) {
            loadingDialog = LoadingDialog()
            loadingDialog!!.show(requireActivity().supportFragmentManager, "loading")
        }

        val networking = Networking.getInstance()
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

        lifecycleScope.launch(Dispatchers.IO) {
            val token = getString(R.string.api_bearer_token, networking.getToken())
            val call = if (userType == ApiUtils.UserTypes.GUEST) apiService.submitOpenForm(token, json)
            else apiService.submitForm(token, json)

            val response = try {
                call.execute()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    MessageDialog().apply {
                        setErrorFromException(e)
                    }.show(requireActivity().supportFragmentManager, null)
                }
                null
            } ?: return@launch

            // An expired token is refreshed and the form sent again
            if (ApiUtils.isUnauthorized(response, Networking)) {
                val newToken = networking.refreshToken()
                withContext(Dispatchers.Main) {
                    if (newToken != null) {
                        submit(json)
                    } else {
                        loadingDialog?.dismiss()
                        MessageDialog().apply {
                            setSessionExpiredAction { this@FormsViewerFragment.requireActivity().restartToLogin() }
                        }.show(requireActivity().supportFragmentManager, null)
                    }
                }
                return@launch
            }

            if (response.isSuccessful) {
                submitted = true
                database.getFormSubmittedDao().insertSubmissions(
                    FormSubmitted(
                        feed.id,
                        email,
                        feed.headline,
                        feed.publishedOn,
                        System.currentTimeMillis(),
                        answers.toString()
                    )
                )
                database.getFormDraftDao().deleteByFormAndUser(email, feed.id)

                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    MessageDialog().apply {
                        setTitleRes(R.string.alert_message_response_received)
                        positiveListener = View.OnClickListener { this@FormsViewerFragment.activity?.finish() }
                        isCancelable = false
                    }.show(requireActivity().supportFragmentManager, null)
                }
            } else {
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismiss()
                    MessageDialog().apply {
                        setErrorFromJson(response.parseErrorBody2(), response.code())
                    }.show(requireActivity().supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * Fills the rows from answers saved by collectAnswers, a draft or a sent form. Rows without a
     * saved answer keep theirs.
     */
    fun applySaved(draft: JsonObject) {
        val gson = Gson()
        for (item in adapter.items) {
            val saved = draft.get(item.id) ?: continue
            if (item.id.isEmpty() || saved.isJsonNull) continue
            when (item) {
                is InputItem -> item.value = saved.asString
                is MultiLineInputItem -> item.value = saved.asString
                is SignatureItem -> item.value = saved.asString
                is DateItem -> item.value = gson.fromJson(saved, FormDate::class.java)
                is TimeItem -> item.value = gson.fromJson(saved, FormTime::class.java)
                is DateTimeItem -> item.value = gson.fromJson(saved, FormDateTime::class.java)
                is SingleSelectItem -> item.selectedIndex = saved.asInt
                is SegmentedControlItem -> item.selectedIndex = saved.asInt
                is MultiSelectItem -> {
                    item.selected.clear()
                    saved.asJsonArray.forEach { item.selected.add(it.asInt) }
                }
                else -> continue
            }
            item.valid = hasAnswer(item)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The answer of every row that takes one, by the id of its input.
     */
    private fun collectAnswers(): JsonObject {
        val gson = Gson()
        val answers = JsonObject()
        for (item in adapter.items) {
            if (item.id.isEmpty()) continue
            when (item) {
                is InputItem -> answers.addProperty(item.id, item.value)
                is MultiLineInputItem -> answers.addProperty(item.id, item.value)
                is SignatureItem -> answers.addProperty(item.id, item.value)
                is DateItem -> answers.add(item.id, gson.toJsonTree(item.value))
                is TimeItem -> answers.add(item.id, gson.toJsonTree(item.value))
                is DateTimeItem -> answers.add(item.id, gson.toJsonTree(item.value))
                is SingleSelectItem -> answers.addProperty(item.id, item.selectedIndex)
                is SegmentedControlItem -> answers.addProperty(item.id, item.selectedIndex)
                is MultiSelectItem -> answers.add(item.id, JsonArray().apply {
                    item.selected.forEach { add(it) }
                })
            }
        }
        return answers
    }

    private fun hasAnswer(item: FormItem): Boolean = when (item) {
        is InputItem -> item.value.isNotEmpty()
        is MultiLineInputItem -> item.value.isNotEmpty()
        is SignatureItem -> item.value.isNotEmpty()
        is DateItem -> item.value.isNotEmpty()
        is TimeItem -> item.value.isNotEmpty()
        is DateTimeItem -> item.value.isNotEmpty()
        is SingleSelectItem -> item.selectedIndex != -1
        is SegmentedControlItem -> item.selectedIndex != -1
        is MultiSelectItem -> item.selected.isNotEmpty()
        else -> item.valid
    }

    /** The signed-in user's email; drafts and sent forms are kept per user. */
    private fun userEmail(): String =
        SessionPrefs.getPreferences(requireContext())
            .getString(getString(R.string.shared_preferences_email), "") ?: ""
}
