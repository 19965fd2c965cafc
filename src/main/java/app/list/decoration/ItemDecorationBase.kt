/*
 * Base for RecyclerView item decorations that requires every subclass to provide reset().
 */
package app.list.decoration

import androidx.recyclerview.widget.RecyclerView

abstract class ItemDecorationBase : RecyclerView.ItemDecoration() {
    companion object {}

    abstract fun reset()
}
