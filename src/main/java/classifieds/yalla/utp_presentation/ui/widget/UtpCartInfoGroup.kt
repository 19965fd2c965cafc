/*
 * Shows a vertical list of three cart information rows. Each row has a tinted icon beside a title
 * and subtitle, and an inset divider follows each row. UtpCartInfoGroup chooses the first row's
 * strings based on whether a timer is supplied, and passes that timer down so that row can show a
 * UtpTimerGroup next to its subtitle. UtpCartInfoItem lays out one row, and the private Divider
 * wraps the material3 divider with fixed insets.
 */
package classifieds.yalla.utp_presentation.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import drawables.DrawableIds
import com.lalafo.R.string as StringIds
import java.time.LocalTime

/**
 * The order is fixed: row, divider, row, divider, row, divider, so a divider also sits below the
 * last row.
 */
@Composable
fun UtpCartInfoGroup(
    timer: LocalTime? = null
) {
    AppTheme {
        Column(
            modifier = Modifier
                .padding(vertical = Spacing.large)
        ) {
            // Only the first row changes. A null timer picks title_1 and subtitle_1 and shows no
            // timer. Any non-null time picks title_4 and subtitle_4 and forwards the time. Both
            // branches use the same icon and background.
            if(timer == null) {
                UtpCartInfoItem(
                    painter = painterResource(id = DrawableIds.ic_utp_add_more_items),
                    painterBgColor = AppTheme.colors.highlight.container,
                    title = stringResource(id = StringIds.utp_cart_title_1),
                    subtitle = stringResource(id = StringIds.utp_cart_subtitle_1)
                )
            }else{
                UtpCartInfoItem(
                    painter = painterResource(id = DrawableIds.ic_utp_add_more_items),
                    painterBgColor = AppTheme.colors.highlight.container,
                    title = stringResource(id = StringIds.utp_cart_title_4),
                    subtitle = stringResource(id = StringIds.utp_cart_subtitle_4),
                    timer = timer
                )
            }
            

            Divider()

            // Passes extraSmall instead of the default small, so this drawable is inset less
            // inside its tinted square.
            UtpCartInfoItem(
                painter = painterResource(id = DrawableIds.ic_utp_return_items),
                painterBgColor = AppTheme.colors.uiKit.blueLight,
                title = stringResource(id = StringIds.utp_cart_title_2),
                subtitle = stringResource(id = StringIds.utp_cart_subtitle_2),
                iconPadding = Spacing.extraSmall.value
            )

            Divider()

            UtpCartInfoItem(
                painter = painterResource(id = DrawableIds.ic_utp_safe),
                painterBgColor = AppTheme.colors.uiKit.successLight,
                title = stringResource(id = StringIds.utp_cart_title_3),
                subtitle = stringResource(id = StringIds.utp_cart_subtitle_3)
            )

            Divider()
        }
    }
}

/**
 * iconPadding is a plain Float that is turned back into dp in the icon modifier, so callers pass a
 * Spacing value's number rather than a Dp.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun UtpCartInfoItem(
    modifier: Modifier = Modifier,
    painter: Painter,
    painterBgColor: Color,
    title: String,
    subtitle: String,
    iconPadding: Float = Spacing.small.value,
    timer: LocalTime? = null,
) {
    Row(
        modifier = modifier
            .padding(horizontal = Spacing.large),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The background comes before the padding in the modifier chain, so the tint fills the
        // whole iconSize square and the drawable shrinks inside it. Unspecified tint keeps the
        // drawable's own colors, and a null description leaves the icon unannounced.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(AppDimens.iconSize, AppDimens.iconSize)
                .background(
                    color = painterBgColor,
                    shape = AppTheme.shapes.icon
                ).padding(all = iconPadding.dp),
            tint = Color.Unspecified
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = AppTheme.colors.content.text,
                style = AppTheme.typography.title
            )
            // FlowRow moves the timer onto a new line under the subtitle when both don't fit on
            // one line. Both children get the same top padding and vertical centering, so they
            // line up when they share a line.
            FlowRow(
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .padding(
                            top = Spacing.small,
                            end = Spacing.extraSmall
                        )
                        .align(alignment = Alignment.CenterVertically),
                    color = AppTheme.colors.content.textSecondary,
                    style = AppTheme.typography.subtitle,
                )
                // With no timer, the FlowRow holds only the subtitle.
                timer?.let {
                    UtpTimerGroup(
                        modifier = Modifier
                            .padding(top = Spacing.small)
                            .align(alignment = Alignment.CenterVertically),
                        time = it,
                        isSmallType = true
                    )
                }
            }
        }
    }
}


/**
 * Adds its fixed padding after whatever modifier the caller passes: a 68.dp start inset, a large
 * end inset and medium space above and below.
 */
@Composable
private fun Divider(
    modifier: Modifier = Modifier
) {
    // The fully qualified name is needed because an unqualified Divider call here would resolve to
    // this private function itself.
    androidx.compose.material3.Divider(
        modifier = modifier.padding(
            start = 68.dp, top = Spacing.medium,
            end = Spacing.large, bottom = Spacing.medium
        ),
        thickness = Spacing.dividerThickness, color = AppTheme.colors.divider
    )
}
