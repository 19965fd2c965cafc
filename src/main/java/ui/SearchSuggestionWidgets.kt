/*
 * Renders one search suggestion row with an optional icon, a title, an optional subtitle and an
 * optional circular badge. When a highlight character is given, the subtitle is measured against
 * its box's constraints. If it then takes more lines than maxLength, everything before the first
 * occurrence of that character is replaced with "...". The measuring helpers are composables
 * because rememberTextMeasurer must run inside composition.
 */
package ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * maxLength counts lines, not characters, and the default Int.MAX_VALUE means the subtitle is
 * never shortened.
 */
@Composable
internal fun SearchSuggestionItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    @DrawableRes iconRes: Int? = null,
    textStyle: TextStyle = AppTheme.typography.titleStyle,
    showBackground: Boolean = false,
    highlight: Char? = null,
    maxLength: Int = Int.MAX_VALUE
) {

    Row(
        modifier = modifier
            .heightIn(min = 40.dp)
            .padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.gap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        iconRes?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = Spacing.gap)
                    .size(Spacing.iconSize),
                tint = Color.Unspecified // keeps the icon's own colors
            )
        }
        // weight(1f) gives the text column all leftover width, which pushes the badge to the row's
        // end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                color = AppTheme.colors.text.primary,
                style = textStyle
            )
            subtitle?.let {
                // An empty subtitle draws nothing, so no extra top gap appears under the title.
                if (it.isNotEmpty()) {
                    // BoxWithConstraints supplies the width limits the subtitle is measured
                    // against.
                    BoxWithConstraints {
                        val preparedSubtitle = highlight?.let { symbol ->
                            it.overflowDescription(symbol, maxLength, constraints)
                        } ?: it
                        Text(
                            text = preparedSubtitle,
                            modifier = Modifier
                                .padding(top = Spacing.textGap),
                            color = AppTheme.colors.text.secondary,
                            style = AppTheme.typography.subtitleStyle
                        )
                    }
                }
            }
        }
        // showBackground only adds a small dot after the text and does not color the row.
        if (showBackground) {
            Box(
                modifier = Modifier
                    .padding(start = Spacing.gap)
                    .size(Spacing.gap)
                    .background(
                        color = AppTheme.colors.badge,
                        shape = CircleShape
                    )
            )
        }
    }
}

/**
 * Delegates to the version that trims from the start of the text.
 */
@Composable
fun String.overflowDescription(symbol: Char, maxLength: Int, constraints: Constraints): String =
    overflowDescriptionByStart(symbol, maxLength, constraints)

// Replaces the part before the symbol with "..." when the text takes more lines than allowed
@Composable
private fun String.overflowDescriptionByStart(symbol: Char, maxLength: Int, constraints: Constraints): String {
    val finalText =
        if (rememberTextMeasurer().measure(
                this,
                style = AppTheme.typography.subtitleStyle,
                constraints = constraints
            ).lineCount > maxLength
        ) {
            // replaceBefore uses the first occurrence of the symbol and returns the text unchanged
            // if it is absent; for example "Warsaw, Mokotow • Pulawska" with '•' becomes "...•
            // Pulawska".
            this.replaceBefore(symbol, "...")
        } else {
            this
        }
    return finalText
}
