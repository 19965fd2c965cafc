/*
 * Draws one row of a search suggestion list: an optional icon, a title with an optional secondary
 * description, and an optional badge dot at the end. When a divider char is given, the description
 * is first measured at the width the layout offers. If it needs more lines than allowed, it is cut
 * after the first divider before it is shown. Measuring and drawing both use the description
 * typography, so the cut decision matches the drawn text.
 */
package classifieds.yalla.features.search.suggestions.widget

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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.CircleShape

/**
 * By default [titleTextStyle] is the regular title style.
 */
@Composable
fun SearchSuggestionItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    @DrawableRes icon: Int? = null,
    titleTextStyle: TextStyle = AppTheme.typography.regularTitle,
    isRedDotVisible: Boolean = false,
    overflowCharDivider: Char? = null,
    overflowMaxLines: Int = Int.MAX_VALUE,
) {
    // The minimum height keeps rows without a description at 40dp or more.
    Row(
        modifier = modifier
            .heightIn(min = 40.dp)
            .padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.itemPadding),
        horizontalArrangement = Arrangement.g(),
        verticalAlignment = Alignment.i()
    ) {
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = Spacing.itemPadding)
                    .size(Spacing.iconSize),
                tint = Color.e()
            )
        }
        // Weight 1 gives the text column the width the icon and dot leave, so those keep their
        // fixed size and the description is measured at the remaining width.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.b(),
            horizontalAlignment = Alignment.k()
        ) {
            Text(
                text = title,
                color = AppTheme.colors.text.primary,
                style = titleTextStyle
            )
            // A null or empty description skips the measuring box entirely, so only the title
            // shows.
            if (!description.isNullOrEmpty()) {

                // The box exposes the incoming constraints so the description can be measured at
                // the width it will actually get.
                BoxWithConstraints {
                    // Without a divider nothing is measured, and the null result falls back to the
                    // full description below.
                    val overflowDescription = if (overflowCharDivider != null) {
                        // With the default overflowMaxLines of Int.MAX_VALUE the compared value
                        // can never exceed it, so the text comes back unchanged.
                        overflowDescriptionByStart(
                            text = description,
                            char = overflowCharDivider,
                            maxLines = overflowMaxLines,
                            constraints = constraints
                        )
                    } else null

                    val descriptionText = overflowDescription ?: description

                    Text(
                        text = descriptionText,
                        modifier = Modifier.padding(top = Spacing.descriptionPadding),
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.description
                    )
                }
            }
        }
        // The dot is the last child, so it sits at the row's end after the weighted column.
        if (isRedDotVisible) {
            Box(
                modifier = Modifier
                    .padding(start = Spacing.itemPadding)
                    .size(Spacing.itemPadding)
                    .background(AppTheme.colors.badge, CircleShape)
            )
        }
    }
}

// Cuts the text after the first divider char when it takes more than maxLines lines
@Composable
private fun overflowDescriptionByStart(
    text: String,
    char: Char,
    maxLines: Int,
    constraints: Constraints,
): String {
    // The measurer is remembered, but measuring runs again on every composition of this helper.
    val measurer = rememberTextMeasurer()
    val textMeasure = measurer.measure(
        text = text,
        style = AppTheme.typography.description,
        constraints = constraints
    )
    val lines = textMeasure.n()
    // Only a value strictly above maxLines triggers the cut, so an equal count keeps the full
    // text.
    return if (lines > maxLines) {
        // For example, "Phones, Dubai, Deira" with ',' becomes "Phones,...", and the divider
        // itself stays. If the text lacks the divider, replaceAfter returns it unchanged, so it is
        // not shortened even when too long.
        text.replaceAfter(char, "...")
    } else {
        text
    }
}
