/*
 * Holds a search filter with its query text, passing id, kind, name, onFeed, isRequired and
 * isDepends straight to FilterParam.
 */
package app.filter3

data class FilterSearchParam constructor(
    override val id: Long,
    override val name: String,
    val onFeed: Boolean = false,
    val query: String = "",
    override val isRequired: Boolean = false,
    override val isDepends: Boolean = false,
    override val kind: String
) : FilterParam(id, kind, name, onFeed, isRequired, isDepends)
