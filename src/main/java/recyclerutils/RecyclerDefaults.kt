package recyclerutils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The plain list set-up: a vertical linear layout.
 */
fun RecyclerView.setupDefaults() {
    layoutManager = LinearLayoutManager(context)
}
