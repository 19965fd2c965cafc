package chart.data

import com.patrykandpatrick.vico.core.cartesian.data.b_2
import com.patrykandpatrick.vico.core.cartesian.data.f_2

/**
 * Defaults give an empty input: both models null, values f_2.b_2.a.
 */
class ChartModelInput(
    val firstModel: b_2? = null,
    val secondModel: b_2? = null,
    val chartValues: f_2 = f_2.b_2.a,
)
