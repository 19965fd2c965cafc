package recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/** Sets whether an updated row cross-fades; by default it is turned off, so the row is redrawn in place. */
fun RecyclerView.setChangeAnimations(enabled: Boolean = false) {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = enabled
}
