/*
 * Builds a contact screen from three string arrays of headers, bodies and action tags, adding one
 * cell for each non-empty body to a linear container. The action tag of a cell decides whether a
 * tap opens a map, a browser, a mail app or a phone handler. Every cell copies its body on long
 * press. Once all cells exist, a second pass moves each cell's guideline so the bodies start in
 * one column after the widest header. Tapping the bottom logo shows the app version in a toast.
 */
package ca.pridedor.android.library.viewControllers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.pridedor.android.library.databinding.ActivityContactUsBinding
import ca.pridedor.android.library.databinding.ItemContactBinding
import ca.pridedor.android.mgbhlmfn.R
import app.dashboard2.TapClickListener
import app.forms.ActionClickListener
import app.forms.setOnClickListenerDebounced
import app.login.BodyCopyListener
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

class AboutUsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityContactUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContactUsBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        this.window?.navigationBarColor = ContextCompat.getColor(this, R.color.colorArticleBackground)

        binding.toolbarContact.setOnBack {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        val categoryHeader = resources.getStringArray(R.array.contact_us_headers)
        val categoryBody = resources.getStringArray(R.array.contact_us_body)
        val categoryAction = resources.getStringArray(R.array.contact_us_action)
        val inflater = LayoutInflater.from(this)

        var maxTextWidth = 0

        val contactCells = ArrayList<ItemContactBinding>()
        // Bodies and actions are read at the header's index, so both arrays need at least as many
        // entries as the header array, or the loop throws.
        for ((i, category) in categoryHeader.withIndex()) {
            val content = categoryBody[i]

            // An empty body drops the whole row, header included.
            if (content.isEmpty()) {
                continue
            }

            val cell = ItemContactBinding.inflate(inflater)

            cell.root.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also {
                // 16dp is converted to pixels for the screen density, e.g. 16 × 2.0 = 32 px at
                // density 2.0.
                it.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            }

            cell.header.text = category
            cell.body.text = content

            // The header's own paint measures the width in pixels, and the running maximum feeds
            // the alignment pass below.
            val textWidth = cell.header.paint.measureText(category).toInt()
            if (textWidth > maxTextWidth) {
                maxTextWidth = textWidth
            }

            val isClickable: Boolean

            // The tag is upper-cased before matching. Any tag other than these four leaves the row
            // without a tap action, but the long press below still applies.
            when (categoryAction[i].uppercase(Locale.getDefault())) {
                "ADDRESS" -> {
                    isClickable = true

                    cell.contactCell.setOnClickListenerDebounced {
                        // A geo URI at 0,0 with a query makes a map app search for the body text
                        // rather than a fixed point.
                        val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(content))
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

                        try {
                            // If no installed app handles the intent, the exception is swallowed
                            // and the tap does nothing.
                            this.startActivity(mapIntent)
                        } catch (e: ActivityNotFoundException) {}
                    }
                }
                "LINK" -> {
                    isClickable = true

                    cell.contactCell.setOnClickListenerDebounced {
                        try {
                            this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(content)))
                        } catch (e: ActivityNotFoundException) {}
                    }
                }
                "EMAIL" -> {
                    isClickable = true

                    cell.contactCell.setOnClickListenerDebounced {
                        try {
                            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                                // A mailto URI with ACTION_SENDTO limits the handlers to mail
                                // apps.
                                data = Uri.parse("mailto:$content")
                            }

                            this.startActivity(emailIntent)
                        } catch (e: ActivityNotFoundException) {}
                    }
                }
                "PHONE" -> {
                    isClickable = true
                    // Phone rows use a plain listener built from the body text, not the debounced
                    // helper.
                    cell.contactCell.setOnClickListener(ActionClickListener(this, 10, content))
                }
                else -> isClickable = false
            }

            // The copy-on-long-press is attached to every row, whatever its action.
            cell.contactCell.setOnLongClickListener(BodyCopyListener(this, content))

            if (isClickable) {
                // Underline and accent colour mark only the rows that react to taps.
                cell.body.paintFlags = cell.body.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                cell.body.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            }

            contactCells.add(cell)
            binding.llContactUs.addView(cell.root)
        }

        // Align all bodies after the widest header
        if (maxTextWidth > 0) {
            for (cell in contactCells) {
                (cell.guideline.layoutParams as ConstraintLayout.LayoutParams).also {
                    // Each guideline starts at the widest header plus a 12dp gap, e.g. 200 px + 24
                    // px = 224 px at density 2.0.
                    it.guideBegin = maxTextWidth +
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
                    // Assigning the params back applies the change and triggers a new layout.
                    cell.guideline.layoutParams = it
                }
            }
        }

        // The listener gets new LongRef and IntRef holders and the lambda below as its action.
        binding.bottomLogo.setOnClickListener(
            TapClickListener(Ref.LongRef(), Ref.IntRef(), {
                val context = this
                var version = "-"

                try {
                    context.packageManager.getPackageInfo(context.packageName, 0).apply {
                        // From API 28, longVersionCode replaces the deprecated int code, giving
                        // e.g. "2.3 (45)". The text stays "-" if the package lookup fails.
                        version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            "$versionName ($longVersionCode)"
                        } else {
                            @Suppress("DEPRECATION")
                            "$versionName ($versionCode)"
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {}

                // The string resource is parsed with toBoolean, so only "true" in any letter case
                // adds the suffix.
                val sideloadedSuffix = if (context.getString(R.string.is_sideloaded).toBoolean()) " (APK)" else ""
                val toastText = "version $version$sideloadedSuffix"
                Toast.makeText(context, toastText, Toast.LENGTH_LONG).show()
            }, 1)
        )
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back uses the same fade as the toolbar back button.
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
