/*
 * Builds the dashboard shown to guests by inflating its view binding and wiring debounced buttons.
 * These open the login, registration, FAQ, privacy, theme and about screens or a share chooser,
 * and the version label copies itself to the clipboard. After wiring, it starts an endless pulsing
 * scale animation on the register button. That animation is kept in a field so onDestroyView can
 * cancel it. The binding is assigned in onCreateView and read in onViewCreated, so that call order
 * is required.
 */
package app.dashboard2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import ca.pridedor.android.library.databinding.FragmentDashboardGuestBinding
import ca.pridedor.android.library.viewControllers.AboutUsActivity
import ca.pridedor.android.library.viewControllers.FrequentlyAskedQuestionsActivity
import ca.pridedor.android.library.viewControllers.LoginActivity
import ca.pridedor.android.library.viewControllers.PrivacyPolicyActivity
import ca.pridedor.android.library.viewControllers.ThemeSettingsActivity
import ca.pridedor.android.mgbhlmfn.R
import app.forms.SingleClickListener
import app.forms.VersionInfo
import app.forms.setOnClickListenerDebounced

class GuestDashboardFragment : Fragment() {

    companion object

    /**
     * Assigned in onCreateView; the setup code reads it through ?. so a null binding skips setup
     * rather than crashing.
     */
    private var binding: FragmentDashboardGuestBinding? = null

    /**
     * Holds the running pulse so it can be cancelled at view teardown; it is null before the
     * animation starts and after cancellation.
     */
    private var registerPulse: AnimatorSet? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDashboardGuestBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup click listeners
        binding?.apply {
            // Register button
            buttonRegister.setOnClickListenerDebounced {
                val intent = Intent(activity, LoginActivity::class.java)
                // Targets the same activity as the login button; only this extra set to true sets
                // the register path apart.
                intent.putExtra("go2register", true)
                startActivity(intent)
                // Finishing the host removes the guest dashboard from the back stack, so pressing
                // Back from the login screen does not return here.
                activity?.finish()
            }

            // Login button
            login.setOnClickListenerDebounced {
                startActivity(Intent(activity, LoginActivity::class.java))
                activity?.finish()
            }

            // FAQ
            faq2.setOnClickListenerDebounced {
                startActivity(Intent(context, FrequentlyAskedQuestionsActivity::class.java))
                // overridePendingTransition is deprecated on newer API levels, hence the
                // suppression; called right after startActivity, it applies a fade to that
                // transition.
                @Suppress("DEPRECATION")
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            // Privacy Policy
            privacyPolicy.setOnClickListenerDebounced {
                startActivity(Intent(context, PrivacyPolicyActivity::class.java))
                @Suppress("DEPRECATION")
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            // Application Appearance
            appAppearance.setOnClickListenerDebounced {
                startActivity(Intent(context, ThemeSettingsActivity::class.java))
                @Suppress("DEPRECATION")
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            // Share App
            shareApp.setOnClickListenerDebounced {
                // The share text is a format string filled with the contact-us header and then the
                // store link, in that order.
                val link = getString(R.string.play_store_link)
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT,
                        getString(
                            R.string.label_share_app_text,
                            getString(R.string.contact_us_header),
                            link
                        )
                    )
                    // Inside apply, this is the send intent itself, so the chooser lists apps that
                    // accept plain text.
                    startActivity(Intent.createChooser(this, getString(R.string.label_share_app)))
                }
            }

            // About Us
            aboutUs.setOnClickListenerDebounced {
                startActivity(Intent(context, AboutUsActivity::class.java))
                @Suppress("DEPRECATION")
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }


            // App Version
            version.text = VersionInfo.getVersionString(context)
            version.setOnClickListener(SingleClickListener {
                val clipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData =
                    ClipData.newPlainText("App Version", VersionInfo.getVersionString(context))
                clipboardManager.setPrimaryClip(clipData)
                // From API 33 the system shows its own clipboard confirmation, so the toast
                // appears only up to S_V2 (API 32) to avoid a double notice.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                    Toast.makeText(context, R.string.toast_app_version_copied, Toast.LENGTH_SHORT)
                        .show()
            })
        }

        // Scales both axes from 100% to 102% and back, reversing after each 500 ms run, so one
        // grow-and-shrink takes 1 second and repeats forever.
        run {
            //region Flashing animation for the register button
            val scaleXAnimator = ObjectAnimator.ofFloat(binding?.buttonRegister, "scaleX", 1f, 1.02f)
                .apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.REVERSE
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                }

            val scaleYAnimator = ObjectAnimator.ofFloat(binding?.buttonRegister, "scaleY", 1f, 1.02f)
                .apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.REVERSE
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                }


            // Playing both animators together keeps X and Y scaling in step, so the button grows
            // uniformly.
            registerPulse = AnimatorSet().apply {
                playTogether(scaleXAnimator, scaleYAnimator)
                start()
            }
            //endregion
        }
    }

    override fun onDestroyView() {
        // An infinite animator never ends on its own, so it must be cancelled here or it would
        // keep running against the old button after the view is gone.
        registerPulse?.cancel()
        registerPulse = null
        super.onDestroyView()
    }
}
