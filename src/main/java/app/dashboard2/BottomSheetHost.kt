package app.dashboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.pridedor.android.library.databinding.FragmentReleaseNotesBinding
import ca.pridedor.android.mgbhlmfn.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import view.handlers.ViewClickHandler

/**
 * Bottom sheet with the release notes of this version, shipped as plain text in
 * R.raw.release_notes. The close button dismisses it.
 */
class BottomSheetHost : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentReleaseNotesBinding.inflate(inflater, container, false)
        binding.releaseNotes.text = resources.openRawResource(R.raw.release_notes)
            .bufferedReader().use { it.readText() }
        binding.closeButton.setOnClickListener(ViewClickHandler(this, 5))
        return binding.root
    }
}
