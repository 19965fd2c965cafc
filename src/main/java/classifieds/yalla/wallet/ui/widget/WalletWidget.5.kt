package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import app.resources2.DrawableIds
import strings.StringResources

// Bordered selector row: shows the chosen item (with optional logo and second line)
// or the placeholder text, and a "required" hint below when in error state.
@Composable
private fun WalletItemSelector(
    title: String? = null,
    itemName: String? = null,
    logoUrl: String? = null,
    stringResources: String,
    clickAction: () -> Unit,
    isError: Boolean,
) {
    val spacing = Spacing

    Column(
        modifier = Modifier
            .padding(
                top = spacing.space8,
                bottom = spacing.space16
            )
            .clickable {
                clickAction()
            }
    ) {
        // In the error state the border is thicker and uses the error color, so the row is marked
        // even without the hint.
        val borderWidth = if (isError) spacing.space2 else spacing.space1
        val borderColor = if (isError) {
            AppTheme.colors.status.error
        } else {
            AppTheme.colors.border.regular
        }

        Box(
            modifier = Modifier
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = AppTheme.shapes.medium
                )
        ) {
            Row(
                modifier = Modifier.padding(
                    horizontal = spacing.space12,
                    vertical = spacing.space16
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The filled layout depends only on title being non-empty. When title is null or
                // empty, logoUrl and itemName are ignored and the placeholder text is shown.
                if (!title.isNullOrEmpty()) {
                    // The logo shows only in the filled state. Only null is checked, so an empty
                    // URL still reaches the image loader.
                    if (logoUrl != null) {
                        GlideImage(
                            imageModel = { logoUrl },
                            modifier = Modifier
                                .size(width = SizeTokens.logoWidth, height = SizeTokens.logoHeight)
                                .padding(end = spacing.space16),
                            component = rememberImageComponent {
                                +CrossfadePlugin()
                            },
                            imageOptions = ImageOptions(
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            )
                        )
                    }

                    // A weight of 1f takes the leftover width, which keeps the arrow at the
                    // trailing edge. The placeholder text below does the same.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = spacing.space16)
                    ) {
                        Text(
                            text = title,
                            color = AppTheme.colors.text.primary,
                            style = AppTheme.typography.body
                        )

                        // A null or empty item name drops the second line entirely, leaving no
                        // empty gap.
                        if (!itemName.isNullOrEmpty()) {
                            Text(
                                modifier = Modifier.padding(top = spacing.space4),
                                text = itemName,
                                color = AppTheme.colors.text.secondary,
                                style = AppTheme.typography.caption
                            )
                        }
                    }
                } else {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResources,
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body
                    )
                }

                // The arrow is decorative, so it has no content description. It shows in both the
                // filled and placeholder states.
                Image(
                    painter = painterResource(id = DrawableIds.ic_arrow_next),
                    contentDescription = null,
                    modifier = Modifier
                        .size(spacing.space16)
                )
            }
        }

        // The hint sits below the bordered box, not inside it.
        if (isError) {
            Text(
                modifier = Modifier.padding(
                    top = spacing.space2
                ),
                text = stringResource(StringResources.edit_business_profile_field_required),
                color = AppTheme.colors.status.error,
                style = AppTheme.typography.error
            )
        }
    }
}
