/*
 * Shows one balance row: first an animated count of a moved sum or a formatted bonus balance, then
 * the currency name of the main balance. All inputs come from the constructor. When the bonus has
 * changed, a remembered target starts at the moved sum and a launched effect sets it to zero.
 * animateIntAsState then runs linearly between the two over animDuration milliseconds, redrawing
 * the text on each frame. Nothing is drawn when mainBalance is null, and when movedSum is null the
 * animated branch leaves only the currency.
 */
package classifieds.yalla.features.wallet.auto_topup.widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import classifieds.yalla.features.wallet.entity.Price
import classifieds.yalla.shared.utils.PriceFormatter

import com.lalafo.R.color as ColorRes
import androidx.compose.animation.core.LinearEasing

class BalancesVisibleContent(
    private val mainBalance: Price?, private val isBonusChanged: Boolean,
    private val movedSum: Long?, private val bonusBalance: Price?,
    private val animDuration: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // mainBalance is the receiver here, so currency in the last Text belongs to the main
        // balance, not the bonus balance.
        mainBalance?.run {
            Row {
                if (isBonusChanged) {
                    movedSum?.let { moveSum ->
                        val items = remember { mutableStateOf(moveSum.toInt()) }
                        val bonusPointsState =
                            animateIntAsState(
                                readValue(items),
                                tween(
                                    durationMillis = animDuration,
                                    easing = LinearEasing
                                )
                            )
                        // Counts the moved sum down to zero once shown.
                        LaunchedEffect(Unit) {
                            updateValue(items, 0)
                        }
                        // The animated value is in hundredths: 12345 is formatted as 123.45 and
                        // then falls linearly toward 0 while the animation runs.
                        Text(
                            text =
                                PriceFormatter.format(readAnimatedValue(bonusPointsState) / 100.0).toString(),
                            color = colorResource(ColorRes.primary_text),
                            style =
                                MaterialTheme.typography.h2.copy(fontWeight = FontWeight.d()),
                            overflow = TextOverflow.b(),
                            maxLines = 1
                        )
                    }
                } else {
                    // A null bonus balance shows an empty string, and the Text stays in the row.
                    Text(
                        text = bonusBalance?.formattedPrice.orEmpty(),
                        color = colorResource(ColorRes.primary_text),
                        style =
                            MaterialTheme.typography.h2.copy(fontWeight = FontWeight.d()),
                        overflow = TextOverflow.b(),
                        maxLines = 1
                    )
                }
                Text(
                    text = currency.name,
                    color = colorResource(ColorRes.primary_text),
                    style =
                        MaterialTheme.typography.h2.copy(fontWeight = FontWeight.d()),
                    overflow = TextOverflow.b(),
                    maxLines = 1
                )
            }
        }
    }

    /**
     * The helpers only read or write state.value, and reading it during composition makes the
     * caller recompose when it changes.
     */
    companion object {
        private fun readValue(state: MutableState<Int>): Int {
            return state.value
        }

        private fun readAnimatedValue(state: State<Int>): Int {
            return state.value
        }

        private fun updateValue(state: MutableState<Int>, value: Int) {
            state.value = value
        }
    }
}
