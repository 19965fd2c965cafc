/*
 * Lays out a left-aligned column of three body lines: the updated-time text, the created-time text
 * and the id. DateAndIdBlock pads the column with medium horizontal and small vertical spacing and
 * puts large spacers between lines. Each line is drawn by TextItem in the theme's primary text
 * colour and body1 style.
 */
package widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * The caller's modifier is applied to the column first, and the padding is added inside it.
 */
@Composable
fun DateAndIdBlock(
    modifier: Modifier = Modifier,
    updatedTimeText: String,
    createdTimeTex: String,
    id: Long,
) {

    Column(
        modifier = modifier
            .padding(
                start = Spacing.medium,
                top = Spacing.small,
                end = Spacing.medium,
                bottom = Spacing.small
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TextItem(
            text = updatedTimeText,
        )

        Spacer(modifier = Modifier.height(Spacing.large))

        TextItem(
            text = createdTimeTex,
        )

        Spacer(modifier = Modifier.height(Spacing.large))

        // An id of 42 is shown as "ID 42".
        TextItem(
            text = "ID $id"
        )
    }

}

@Composable
fun TextItem(
    modifier: Modifier = Modifier,
    text: String,
) {

    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.body1
    )

}
