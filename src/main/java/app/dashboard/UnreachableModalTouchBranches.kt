package app.dashboard

import android.view.MotionEvent
import android.view.View
import app.modal.ModalSheet
import com.google.android.material.search.SearchView

/**
 * Modes 3 and else of ModalTouchListener, moved out of the build as they stood in the first
 * commit: no caller passes them; mode 3 is Material's SearchView (its minified c() and b() have
 * no public form) and else names app.modal.ModalSheet, a class absent from the tree.
 */
class UnreachableModalTouchBranches(private val target: Any, private val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean = when (mode) {
        3 -> {
            val holder = target as SearchView
            if (holder.c()) holder.b()
            false
        }
        else -> {
            val holder = target as ModalSheet
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // A tap within 300 ms of the previous one leaves doubleTap set during the refresh
                    val timeDifference = System.currentTimeMillis() - holder.lastTapTime
                    // The range is inclusive, and a negative gap, from the clock moving back, also
                    // clears doubleTap.
                    if (timeDifference !in 0..300) holder.doubleTap = false
                    holder.refresh()
                    holder.doubleTap = true
                    // The time is read after refresh, so the next gap is measured from when
                    // refresh finished.
                    holder.lastTapTime = System.currentTimeMillis()
                }
            }
            false
        }
    }
}
