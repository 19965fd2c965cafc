/*
 * Display model of a complaint reason plus its checked state; id() reuses type as the item id.
 */
package app.complaint

import common.model.Identifiable

data class ComplaintReasonVM(
		val type: Int,
		val title: String,
		val isDescriptionRequired: Boolean,
		val descriptionTitle: String?,
		val descriptionHint: String?,
		val description: String,
		val isChecked: Boolean,
        val maxDescriptionLength: Int?,
        val minDescriptionLength: Int?
) : Identifiable {

	override fun id(): Long = type.toLong()
}
