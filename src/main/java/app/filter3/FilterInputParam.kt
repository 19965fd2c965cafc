/*
 * Models a plain text filter field and turns the entered text into a single query parameter.
 */
package app.filter3

import java.util.Locale

//input now mean just text field
data class FilterInputParam(
    override val id: Long,
    override val kind: String,
    val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val isDepends: Boolean = false,
    override val name: String,
    val type: String,
    val query: String = "",
    override val feedOrderId: Int

): FilterParam(
    id = id,
    kind = kind,
    isOnFeed = onFeed,
    name = name,
    isRequired = isRequired,
    isDepends = isDepends,
    feedOrderId = feedOrderId
), FilterParam2 {

    override fun getQueryParams(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
            val key = String.format(Locale.US, "parameters[%d][]", id)
            // An empty query, which is the default, adds nothing. For id 3 and the text "red", the
            // map holds parameters[3][] = red, the same key shape a single dropdown choice uses.
            if (query.isNotEmpty()) {
                map[key] = query
            }

        return map
    }
}
