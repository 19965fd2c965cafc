/*
 * Renders a balance row for an animated visibility block: an amount followed by the currency
 * symbol, or nothing when model is null. In bonus mode the amount starts at bonusValue and counts
 * down linearly to zero over duration milliseconds, treating the value as hundredths; otherwise
 * the preformatted price from formattedModel is shown. The currency symbol always comes from
 * model, not formattedModel.
 */
package classifieds.yalla.wallet.ui.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.shared.utils.PriceFormatter
import classifieds.yalla.wallet.model.WalletPriceModel

internal class BonusValueContent(
    private val model: WalletPriceModel?,
    private val isBonus: Boolean,
    private val bonusValue: Long?,
    private val formattedModel: WalletPriceModel?,
    private val duration: Int,
) {
    @Composable
    fun AnimatedVisibilityScope.renderAnimatedContent() {
        if (model != null) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                when {
                    isBonus -> {
                        // A null bonusValue in bonus mode leaves only the currency symbol in the
                        // row.
                        bonusValue?.let { bonus ->
                            var addedBonus by remember { mutableIntStateOf(bonus.toInt()) }
                            // The animated value begins at the first target and then moves
                            // linearly toward each new target over duration milliseconds.
                            val bonusText by animateIntAsState(
                                targetValue = addedBonus,
                                animationSpec = tween(durationMillis = duration, easing = LinearEasing),
                                label = ""
                            )

                            // Dropping the target to zero makes the shown bonus count down
                            LaunchedEffect(Unit) {
                                // Keyed on Unit, this runs once each time the block enters
                                // composition, which starts the countdown from bonus to 0.
                                addedBonus = 0
                            }

                            // For bonus 12345 the first frame formats 123.45, and the final frame
                            // formats 0.0.
                            Text(
                                text = PriceFormatter.formatDouble(bonusText / 100.0).toString(),
                                color = AppTheme.colors.text.primary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.balance,
                            )
                        }
                    }

                    else -> {
                        // A null formattedModel gives an empty amount, so only the symbol shows.
                        Text(
                            text = formattedModel?.formattedPrice.orEmpty(),
                            color = AppTheme.colors.text.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.balance,
                        )
                    }
                }
                Text(
                    text = model.currency.symbol,
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.balance,
                )
            }
        }
    }
}
