/*
 * Shows a rejected-ad banner as a full-width column on the error colour. It holds a title, a
 * clickable rejection reason with an info icon beside it, and an optional button for posting a new
 * ad. The caller passes the reason as an AnnotatedString along with two callbacks. Tapping the
 * reason looks up annotations at the tapped character and fires onAdRejectedLinkClick only for a
 * matching tag and item. The button forwards to onOpenPostingClick.
 */
package classifieds.yalla.features.ad.presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Sizes
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.button.Button

import graphics.drawablePainter
import com.lalafo.R
import androidx.compose.ui.res.stringResource as localizedString

/**
 * Holds no state, so the banner's look depends only on its parameters. showPostingButton defaults
 * to true, so callers must pass false to hide the button.
 */
@Composable
fun AdRejectedStatus(
    modifier: Modifier = Modifier,
    onOpenPostingClick: () -> Unit,
    onAdRejectedLinkClick: () -> Unit,
    showPostingButton: Boolean = true,
    reason: AnnotatedString
) {
    // The background comes before the padding so the error colour also fills the padded margin.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.error)
            .padding(all = Spacing.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = localizedString(R.string.my_ad_page__ad_rejected),
            style = AppTheme.typography.title,
            color = Color.f()
        )
        Row(
            modifier = Modifier
                .padding(
                    top = Spacing.itemSpacing
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text whatever width the fixed-size icon leaves, so a long
            // reason wraps instead of pushing the icon out of the row.
            ClickableText(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        end = Spacing.itemSpacing
                    ),
                text = reason,
                style = AppTheme.typography.body.copy(
                    color = Color.f()
                ),
                onClick = { offset ->
                    // Only the "URL" annotation pointing at the rejection reason opens it
                    reason.getStringAnnotations(
                        tag = "URL",
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let {
                        // With start and end both equal to the offset, the lookup returns only
                        // annotations covering the tapped character. For example, if "URL" tags
                        // "rejectedReason" over characters 4 to 7, a tap at 5 fires the callback,
                        // while a tap at 1 finds nothing and does nothing.
                        if (it.item == "rejectedReason") {
                            onAdRejectedLinkClick()
                        }
                    }
                }
            )

            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                modifier = Modifier
                    .size(Sizes.icon),
                painter = drawablePainter(R.drawable.ic_info_view),
                contentDescription = null,
                tint = Color.f()
            )
        }

        if (showPostingButton) {
            // The arguments are positional, so their order must match Button's parameter order.
            Button(
                onOpenPostingClick,
                {
                    Text(
                        text = localizedString(R.string.my_ad_page__post_new_ad),
                        style = AppTheme.typography.button
                    )
                },
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = Spacing.contentPadding
                    )
            )
        }
    }
}

@Composable
@Preview
private fun AdRejectedStatusPreview() {
    Surface {
        // The reason is empty and carries no annotations, so the link callback can never fire in
        // the preview.
        AdRejectedStatus(
            onOpenPostingClick = { },
            onAdRejectedLinkClick = { },
            reason = AnnotatedString("")
        )
    }
}
