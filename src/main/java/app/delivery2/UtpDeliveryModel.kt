/*
 * Holds delivery terms: a free flag, the end of the free period, cost with currency, delivery days
 * and free-return days.
 */
package app.delivery2

import common.model.Identifiable
import java.time.LocalTime
import kotlinx.coroutines.flow.StateFlow

data class UtpDeliveryModel(
	val isFree: Boolean,
	val freeEndTimeSeconds: Long,
	val freeEndTime: StateFlow<LocalTime>?,
	val cost: Double,
	val currency: String,
	val days: Int,
	val freeReturnDays: Int
) : Identifiable {
	/**
	 * This is a constant, so every instance reports the same id.
	 */
	override fun id(): Long {
		return 789876L
	}

	companion object {
		/**
		 * The default is not free, with no end-time flow, zero cost, 3 delivery days and 14
		 * free-return days.
		 */
		fun createDefault() = UtpDeliveryModel(
			false,
			0L,
			null,
			0.0,
			"",
			3,
			14,
		)
	}

}
