/*
 * Pairs a display string with an Int color value.
 */
package app.analytics.efficiency

data class EfficiencyPopupDataModel(

    val value: String,
    val color: Int

)
