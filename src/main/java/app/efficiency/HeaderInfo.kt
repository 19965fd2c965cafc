/*
 * Title and subtitle pair, held as the meta header of EfficiencyMetaBundle.
 */
package app.efficiency

class HeaderInfo(
    val title: String,
    val subTitle: String
)
