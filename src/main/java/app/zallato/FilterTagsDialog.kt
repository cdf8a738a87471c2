/*
 * Shows a full-screen dialog where the user picks tags from a popular list or from search results,
 * keeps the picks in selectedTags, and reports them through FilterListener. onCreate reads the
 * stored user type and starts fetchPopularTags on an IO coroutine, which switches to the main
 * thread to fill popularTags and draw chips with createTagChip. Typing and clicks are handled by
 * separate handler objects that call back into performSearch, showResults, resetSearch and the
 * refresh methods. Every view access goes through the nullable binding, so work that finishes
 * before onCreateView or after the view is gone leaves the screen untouched.
 */
package app.zallato

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import api.ApiService
import api.Networking
import api.ResultCodes
import api.RetrofitClient

import app.forms.setOnClickListenerDebounced

import ca.pridedor.android.library.R
import ca.pridedor.android.library.databinding.DialogFilterTagsBinding
import ca.pridedor.android.library.models.Tag

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import prefs.PreferenceKeys

import retrofit2.Response

import util.ApiUtils

import view.handlers.TagRadioButton

class FilterTagsDialog : DialogFragment() {

    /**
     * Callbacks to the host: onFilterApplied gets a list copy of selectedTags, onFilterCleared
     * fires when Filter is pressed with nothing selected, and onFetchFailed fires after an
     * unauthorized fetch when the token refresh returns no token.
     */
    interface FilterListener {
        fun onFilterApplied(tags: List<Tag>)
        fun onFilterCleared()
        fun onFetchFailed()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Null until onCreateView inflates it; all other code reaches views through safe calls so that
     * late network results do nothing once the view is gone.
     */
    @JvmField
    var binding: DialogFilterTagsBinding? = null

    /**
     * Set in onAttach only when the host context implements FilterListener, and cleared in
     * onDetach, so callbacks fired after detach are dropped.
     */
    var listener: FilterListener? = null

    private val popularTags = ArrayList<Tag>()
    /**
     * A HashSet, so picking the same tag twice keeps one entry; contains() depends on Tag's equals
     * and hashCode.
     */
    @JvmField
    val selectedTags = HashSet<Tag>()

    /**
     * Stays 3 when there is no context or no stored user type string.
     */
    var userType: Int = 3

    /** The lazies behind mainHandler and clearRunnable, shared with SearchTextWatcher. */
    @JvmField
    val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    @JvmField
    val searchRunnableLazy = lazy { DelayedAction(this, 2) }

    /**
     * These are lazy delegates, so reading clearRunnable in onDetach creates the Handler and the
     * DelayedAction if nothing used them before.
     */
    private val mainHandler by handlerLazy
    private val clearRunnable by searchRunnableLazy

    /**
     * Kept so that each new search cancels the request still running from the previous one.
     */
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run here, before onCreateDialog builds the dialog, or the full-screen
        // style is not applied.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)

        context?.apply {
            val sharedPref = getSharedPreferences(PreferenceKeys.getPreferencesName(this), Context.MODE_PRIVATE)
            val userTypeString = sharedPref.getString(getString(R.string.shared_preferences_user_type), null)
            userType = if (userTypeString != null) {
                ApiUtils.parseUserType(userTypeString)
            } else {
                3
            }
        }

        // Starts before any view exists; if the response arrives first, popularTags is filled and
        // onCreateView draws it.
        fetchPopularTags()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFilterTagsBinding.inflate(inflater, container, false)

        binding?.dialogCloseButton?.setOnClickListenerDebounced {
            dismiss()
        }

        // Both handlers share one class and are told apart by the integer passed in.
        binding?.flSearch?.setOnClickListener(TagFilterClickHandler(this, 0))
        binding?.etSearchBar?.setOnClickListener(TagFilterClickHandler(this, 1))

        binding?.etSearchBar?.onFocusChangeListener = FocusChangeListener(this, 0)
        binding?.etSearchBar?.addTextChangedListener(SearchTextWatcher(this))

        binding?.ibSearchClear?.setOnClickListenerDebounced(FilterClickHandler(this))

        // Draws tags that were already fetched, checking the ones already in selectedTags.
        for (tag in popularTags) {
            binding?.tagsPopular?.addView(createTagChip(tag, selectedTags.contains(tag)))
        }

        binding?.buttonClearSelected?.setOnClickListenerDebounced(ClearTagsClickHandler(this))

        binding?.buttonFilter?.setOnClickListenerDebounced {
            // With no tags selected, Filter reports a clear; otherwise it passes the selection. In
            // both cases a DelayedAction is posted 350 ms later with a different code.
            when {
                selectedTags.isEmpty() -> {
                    listener?.onFilterCleared()
                    Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 0), 350L)
                }
                selectedTags.isNotEmpty() -> {
                    listener?.onFilterApplied(selectedTags.toList())
                    Handler(Looper.getMainLooper()).postDelayed(DelayedAction(this, 1), 350L)
                }
                else -> {
                    dismiss()
                }
            }
        }

        // Safe here because binding was assigned a few lines above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilds the selected-tags row once the view exists, so picks made before the view was
        // recreated show again.
        refreshSelectedTags()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FilterListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Drops any pending clearRunnable so it cannot run against a detached fragment.
        mainHandler.removeCallbacks(clearRunnable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        context?.apply {
            dialog.window?.navigationBarColor = ContextCompat.getColor(this, R.color.colorMenuBackground)
        }

        // Key presses on the dialog, including Back, go to BackKeyListener instead of the default
        // dismissal.
        dialog.setOnKeyListener(BackKeyListener(this))

        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart because the dialog window exists by then; it stretches the window to
        // fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * A query of only spaces, such as "   ", counts as blank: the results are cleared and the
     * progress bar hidden, and no request is sent.
     */
    fun performSearch() {
        val query = binding?.etSearchBar?.text.toString()

        if (query.trim().isBlank()) {
            binding?.tagsResultProgressBar?.visibility = View.GONE
            binding?.iv1?.visibility = View.VISIBLE
            binding?.tagsResults?.removeAllViews()
            return
        }

        binding?.tagsResultProgressBar?.visibility = View.VISIBLE
        binding?.iv1?.visibility = View.INVISIBLE
        binding?.tagsResultEmpty?.visibility = View.GONE

        val networking = Networking.getInstance()
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

        searchJob?.cancel()
        // The request runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the
        // fragment's lifecycle is destroyed.
        searchJob = lifecycleScope.launch(Dispatchers.IO) { searchTags(apiService, networking, query) }
    }

    fun clearSearchText() {
        binding?.etSearchBar?.text?.clear()
    }

    fun showResults() {
        binding?.viewResults?.visibility = View.VISIBLE
        binding?.viewPopular?.visibility = View.GONE
        binding?.ibSearchClear?.visibility = View.VISIBLE
    }

    /**
     * A null object throws. A response with no "tags" key is treated as an empty array, which
     * shows the empty-results view.
     */
    fun showSearchResults(jsonObject: JsonObject?) {
        if (jsonObject == null) {
            throw Exception("JsonObject is null")
        } else {
            val gson = Gson()
            val jsonArray = jsonObject.getAsJsonArray("tags") ?: JsonArray()

            binding?.tagsResults?.removeAllViews()

            if (jsonArray.size() == 0) {
                binding?.tagsResultEmpty?.visibility = View.VISIBLE
            } else {
                binding?.tagsResultEmpty?.visibility = View.GONE

                for (entry in jsonArray) {
                    val tag = gson.fromJson(entry, Tag::class.java)
                    binding?.tagsResults?.addView(createTagChip(tag, selectedTags.contains(tag)))
                }
            }
        }
    }

    /**
     * Returns the dialog to its start state: clears the query, hides the keyboard, switches back
     * to the popular view and draws the popular and selected chips again from the current
     * selectedTags.
     */
    fun resetSearch() {
        binding?.etSearchBar?.text?.clear()
        binding?.etSearchBar?.clearFocus()

        binding?.root?.let { root ->
            context?.apply {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(root.windowToken, 0)
            }
        }

        binding?.viewResults?.visibility = View.GONE
        binding?.viewPopular?.visibility = View.VISIBLE

        binding?.tagsPopular?.removeAllViews()
        for (tag in popularTags) {
            binding?.tagsPopular?.addView(createTagChip(tag, selectedTags.contains(tag)))
        }

        binding?.tagsSelectedRb?.removeAllViews()
        if (selectedTags.isNotEmpty()) {
            for (tag in selectedTags) {
                binding?.tagsSelectedRb?.addView(createTagChip(tag, true))
            }
        }

        binding?.viewSelectedTags?.visibility = View.VISIBLE
        binding?.ibSearchClear?.visibility = View.INVISIBLE
        binding?.tagsResultProgressBar?.visibility = View.GONE
        binding?.iv1?.visibility = View.VISIBLE
    }

    /**
     * Brings the checked state of each popular chip in line with selectedTags after the selection
     * changes elsewhere.
     */
    fun refreshCheckedState() {
        val count = binding?.tagsPopular?.childCount ?: return
        for (index in 0..count) {
            val chip = binding?.tagsPopular?.getChildAt(index)
            if (chip is TagRadioButton) {
                chip.tagModel?.let { tagModel ->
                    chip.isChecked = selectedTags.contains(tagModel)
                }
            }
        }
    }

    /**
     * When selectedTags is empty the row is only cleared, and the section's visibility is left as
     * it was.
     */
    fun refreshSelectedTags() {
        binding?.tagsSelectedRb?.removeAllViews()

        if (selectedTags.isNotEmpty()) {
            binding?.viewSelectedTags?.visibility = View.VISIBLE
            for (tag in selectedTags) {
                binding?.tagsSelectedRb?.addView(createTagChip(tag, true))
            }
        }
    }

    /**
     * Loads popular tags once and, after an unauthorized response, again after each successful
     * token refresh.
     */
    private fun fetchPopularTags() {
        val networking = Networking.getInstance()
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

        lifecycleScope.launch(Dispatchers.IO) {
            // A guest (user type 2) uses the open popular-tags endpoint. Both calls send the same
            // bearer header built from the current token.
            val tagCall = if (userType == ApiUtils.UserTypes.GUEST) {
                getString(R.string.api_bearer_token, networking.getToken())
                    .let { apiService.getOpenPopularTags(it) }
            } else {
                getString(R.string.api_bearer_token, networking.getToken())
                    .let { apiService.getPopularTags(it) }
            }

            var tagResponse: Response<JsonObject>? = null
            try {
                // execute() blocks, which is why this runs on Dispatchers.IO. If it throws,
                // tagResponse stays null and the let block below is skipped.
                tagResponse = tagCall.execute()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    binding?.tagsPopularProgressBar?.visibility = View.GONE
                    context?.apply {
                        Toast.makeText(this, R.string.alert_error_fetching_popular_tags, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            tagResponse?.let { response ->
                val jsonResponse = response.body()
                // Authorized responses are handled on the main thread; unauthorized ones go to the
                // token refresh branch.
                if (!ApiUtils.isUnauthorized(response, Networking)) {
                    withContext(Dispatchers.Main) {
                        val code = Networking.mapStatusCode(response.code())

                        binding?.tagsPopularProgressBar?.visibility = View.GONE

                        // Only SUCCESS parses tags. Every other mapped status shows the same
                        // error toast.
                        when (code) {
                            ResultCodes.SUCCESS -> {
                                if (jsonResponse != null) {
                                    val gson = Gson()
                                    val tagsArray = jsonResponse.getAsJsonArray("tags") ?: JsonArray()

                                    // Cleared first so that a retry after a token refresh replaces
                                    // the list instead of adding to it.
                                    popularTags.clear()

                                    for (entry in tagsArray) {
                                        val tag = gson.fromJson(entry, Tag::class.java)
                                        popularTags.add(tag)
                                    }

                                    for (tag in popularTags) {
                                        binding?.tagsPopular?.addView(createTagChip(tag, selectedTags.contains(tag)))
                                    }
                                } else {
                                    context?.apply {
                                        Toast.makeText(this, R.string.alert_error_fetching_popular_tags, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                            else -> {
                                context?.apply {
                                    Toast.makeText(this, R.string.alert_error_fetching_popular_tags, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                } else {
                    // Refresh the token, then retry or give up when none is returned
                    val newToken = networking.refreshToken()
                    // No new token closes the dialog and reports the failure. A new token runs the
                    // whole fetch again, which picks the token up from networking.
                    withContext(Dispatchers.Main) {
                        if (newToken == null) {
                            dismiss()
                            listener?.onFetchFailed()
                        } else {
                            fetchPopularTags()
                        }
                    }
                }
            }
        }
    }

    /**
     * Margins are given in dp and converted to pixels; at a display density of 2.0, 6 dp becomes
     * 12 px and 9 dp becomes 18 px. The Tag model is stored in the view's tag, and every chip gets
     * handler code 2.
     */
    private fun createTagChip(tag: Tag, checked: Boolean): TagRadioButton {
        val l = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        l.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()
        l.marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, resources.displayMetrics).toInt()

        val entry = TagRadioButton(requireContext())
        entry.text = tag.tag
        entry.isChecked = checked
        entry.tag = tag
        entry.layoutParams = l

        entry.setOnClickListener(TagFilterClickHandler(this, 2))

        return entry
    }

}
