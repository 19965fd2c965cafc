package app.renderer

import androidx.recyclerview.widget.DiffUtil
import common.model.Identifiable

class FeedItemDiffCallback : DiffUtil.ItemCallback<Identifiable>() {

    override fun a(
        oldItem: Identifiable,
        newItem: Identifiable
    ): Boolean {
        // a matches only items that are equal by equals.
        return oldItem == newItem
    }

    override fun b(
        oldItem: Identifiable,
        newItem: Identifiable
    ): Boolean {
        // b matches items that share the same id(), even if other fields differ.
        return oldItem.id() == newItem.id()
    }
}
