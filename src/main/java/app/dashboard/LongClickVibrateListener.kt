/*
 * Turns a long press on a dashboard feed card into a 50 ms vibration plus a callback carrying the
 * pressed feed item and the screen position of the card's centre. Each listener is built for one
 * view holder and a view type code. onLongClick casts the holder to the matching adapter holder
 * and reads its current adapter position. It then vibrates and calls the owning adapter's
 * listener. The three branches repeat the same steps and differ only in the holder type and in how
 * they reach the adapter that owns the context, items and listener.
 */
package app.dashboard

import android.view.View
import ca.pridedor.android.library.models.FeedItem2
import android.os.VibrationEffect

/**
 * The holder and viewType must agree: 0 expects a pinned holder, 1 a card holder and any other
 * value a featured holder, otherwise the cast in the chosen branch throws ClassCastException.
 */
class LongClickVibrateListener(private val holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, private val viewType: Int) : View.OnLongClickListener {
    /**
     * Returns true, consuming the long press, only when the holder has a current adapter position;
     * with NO_POSITION nothing vibrates, no callback fires and false is returned.
     */
    override fun onLongClick(view: View): Boolean = when(viewType) {
            // Pinned Feed Imp
            0 ->
                holder.let {
                    // Pinned holders sit in a nested adapter, so context and listener are two
                    // outer steps away while items come from one outer step.
                    viewHolder -> viewHolder as DashboardFeedAdapter.PinnedFeedAdapter.PinnedViewHolder
                    viewHolder.adapterPosition.takeIf { position -> position != androidx.recyclerview.widget.RecyclerView.NO_POSITION }?.let {
                        position ->
                        (viewHolder.outer.outer.context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as android.os.Vibrator).let {
                            // API 26 and above take a 50 ms one-shot effect. Older devices fall
                            // back to a 50 ms vibration.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                                it.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                            else
                                it.vibrate(50)
                        }
                        val location = IntArray(2)
                        // Fills location with the view's top-left corner in screen pixels, x
                        // first, then y.
                        view.getLocationOnScreen(location)

                        // The item at the position is cast to FeedItem2, and the last two
                        // arguments give the card's centre on screen: a view at (100, 400) that is
                        // 200 by 80 px gives (200.0, 440.0).
                        viewHolder.outer.outer.listener?.onItemLongPress(viewHolder.outer.items[position] as FeedItem2,
                                view,
                                location[0].toFloat() + view.width.toFloat()/2,
                                location[1].toFloat() + view.height.toFloat()/2
                        )
                        true
                    } ?: false
                }

            // Feed Imp
            1 ->
                holder.let {
                    // Card holders reach context, items and listener through a single outer step.
                    viewHolder -> viewHolder as DashboardFeedAdapter.CardViewHolder
                    viewHolder.adapterPosition.takeIf { position -> position != androidx.recyclerview.widget.RecyclerView.NO_POSITION }?.let {
                        position ->
                        (viewHolder.outer.context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as android.os.Vibrator).let {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                                it.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                            else
                                it.vibrate(50)
                        }
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)

                        viewHolder.outer.listener?.onItemLongPress(viewHolder.outer.items[position] as FeedItem2,
                                view,
                                location[0].toFloat() + view.width.toFloat()/2,
                                location[1].toFloat() + view.height.toFloat()/2
                        )
                        true
                    } ?: false
                }

            // Featured Imp
            else ->
                holder.let {
                    // Reached for every viewType other than 0 and 1.
                    viewHolder -> viewHolder as DashboardFeedAdapter.FeaturedViewHolder
                    viewHolder.adapterPosition.takeIf { position -> position != androidx.recyclerview.widget.RecyclerView.NO_POSITION }?.let {
                        position ->
                        (viewHolder.outer.context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as android.os.Vibrator).let {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                                it.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                            else
                                it.vibrate(50)
                        }
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)

                        viewHolder.outer.listener?.onItemLongPress(viewHolder.outer.items[position] as FeedItem2,
                                view,
                                location[0].toFloat() + view.width.toFloat()/2,
                                location[1].toFloat() + view.height.toFloat()/2
                        )
                        true
                    } ?: false
                }
    }
}
