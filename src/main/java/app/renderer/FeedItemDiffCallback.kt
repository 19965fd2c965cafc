package app.renderer

import androidx.recyclerview.widget.DiffUtil
import common.model.Identifiable

class FeedItemDiffCallback : DiffUtil.ItemCallback<Identifiable>() {

    override fun areContentsTheSame(
        oldItem: Identifiable,
        newItem: Identifiable
    ): Boolean {
        // Contents match only items that are equal by equals.
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: Identifiable,
        newItem: Identifiable
    ): Boolean {
        // Items match that share the same id(), even if other fields differ.
        return oldItem.id() == newItem.id()
    }
}
