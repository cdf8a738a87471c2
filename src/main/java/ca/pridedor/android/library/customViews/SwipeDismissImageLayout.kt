package ca.pridedor.android.library.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.abs

/**
 * Holds one full-size image that can be dragged up or down; letting go after dragging it a quarter
 * of the view's height away tells the dismiss listener, otherwise the image slides back.
 */
class SwipeDismissImageLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * The image shown, fitted inside the view.
     */
    private val imageView = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var swipeDismissListener: OnSwipeDismissListener? = null

    private var downY = 0f

    private var dragging = false

    fun getRootImageView(): ImageView = imageView

    fun setSwipeDismissListener(listener: OnSwipeDismissListener?) {
        swipeDismissListener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(event.rawY - downY) > touchSlop) dragging = true
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            MotionEvent.ACTION_MOVE -> {
                val offset = event.rawY - downY
                imageView.translationY = offset
                // The image fades as it moves away, fully transparent at half the height.
                imageView.alpha = 1f - (abs(offset) / (height / 2f)).coerceAtMost(1f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val listener = swipeDismissListener
                if (listener != null && abs(imageView.translationY) > height / 4f) {
                    listener.onSwipeDismissed()
                } else {
                    imageView.animate().translationY(0f).alpha(1f).start()
                }
            }
        }
        return true
    }

    /**
     * Told when the image was swiped away.
     */
    fun interface OnSwipeDismissListener {
        fun onSwipeDismissed()
    }
}
