/*
 * Describes one complaint reason and its optional free-text field; equality and hashing use type
 * alone, so copies that differ only in text, description or limits count as one reason.
 */
package app.complaint

data class ComplaintReason(
		val type: Int,
		val title: String,
		val isDescriptionRequired: Boolean = false,
		val descriptionTitle: String? = null,
		val descriptionHint: String? = null,
		val description: String = "",
		val maxDescriptionLength: Int? = null,
		val minDescriptionLength: Int? = null
) {

	// Reasons are identified by their type only
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || ComplaintReason::class.java != other.javaClass) return false
		other as ComplaintReason
		return type == other.type
	}

	override fun hashCode(): Int = type
}
