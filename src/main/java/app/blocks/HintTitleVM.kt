/*
 * Holds a numeric id and title text; id() returns the id unchanged.
 */
package app.blocks

import common.model.Identifiable

data class HintTitle(val id: Long, val title: String) : Identifiable {
    override fun id() = id
}
