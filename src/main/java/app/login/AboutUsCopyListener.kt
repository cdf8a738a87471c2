/*
 * Handles a popup menu choice by copying a fixed text body to the system clipboard when the chosen
 * item's title is "Copy". It shows a short toast on the activity, but only on Android versions up
 * to S_V2.
 */
package app.login

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import ca.pridedor.android.library.viewControllers.AboutUsActivity
import ca.pridedor.android.mgbhlmfn.R

class AboutUsCopyListener(private val view:View,private val body:String,private val activity:AboutUsActivity): PopupMenu.OnMenuItemClickListener {

    private val toastMessageRes: Int = R.string.toast_copied_generic

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the item whose shown title equals "Copy" is handled; any other item returns false,
        // so the click is not consumed.
        if(item.title == "Copy") {
            val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copy", body)
            clipboard.setPrimaryClip(clip)
            // Newer Android versions show their own confirmation when the clipboard changes
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) Toast.makeText(activity, toastMessageRes,
                Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }

}
