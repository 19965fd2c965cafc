/*
 * Carries the date details behind one chart bar: the date, month name, full and truncated date
 * texts, and the popup values.
 */
package app.analytics.efficiency

import org.threeten.bp.LocalDate

data class EfficiencyBarEntityExtraModel(private val localDate: LocalDate,
                                            private val monthName: String,
                                            val dateString: String,
                                            val dateTruncated: String,
                                            private val values: List<EfficiencyPopupDataModel>)
