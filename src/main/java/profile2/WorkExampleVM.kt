package profile2

import common.model.Identifiable

/**
 * Data class equality compares the days list by its contents.
 */
data class WorkExampleItem(val id: Long, val title: Int, val days: List<String>, val hours:String): Identifiable {
    override fun id() = id
}
