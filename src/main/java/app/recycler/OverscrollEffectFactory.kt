package app.recycler

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

/**
 * Edge effects for a vertical list that tell a listener when the user pulls past the bottom edge,
 * once per pull. The glow itself is drawn as usual.
 */
class OverscrollEffectFactory : RecyclerView.EdgeEffectFactory() {

    /**
     * Told when a pull past the bottom edge starts.
     */
    interface Listener {
        fun trySend()
    }

    private var listener: Listener? = null

    fun setOverscrollRefreshListener(listener: Listener?) {
        this.listener = listener
    }

    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        if (direction != DIRECTION_BOTTOM) return super.createEdgeEffect(view, direction)
        return object : EdgeEffect(view.context) {
            private var pulling = false

            override fun onPull(deltaDistance: Float, displacement: Float) {
                super.onPull(deltaDistance, displacement)
                pulled()
            }

            // From Android 12 the list reports pulls here instead of onPull.
            override fun onPullDistance(deltaDistance: Float, displacement: Float): Float {
                if (deltaDistance > 0f) pulled()
                return super.onPullDistance(deltaDistance, displacement)
            }

            private fun pulled() {
                if (!pulling) {
                    pulling = true
                    listener?.trySend()
                }
            }

            override fun onRelease() {
                super.onRelease()
                pulling = false
            }
        }
    }
}
