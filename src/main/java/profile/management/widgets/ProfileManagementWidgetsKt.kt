/*
 * Stateless Compose rows for a profile management screen, each drawing one view-model item with
 * fixed theme colors, typography and drawables. Four of the five take a callback and pass the same
 * item back to it on a tap, so the caller decides what the tap does. ProfileAboutDiscount has no
 * callback and only shows whichever of its three optional fields are non-null. The functions share
 * no state and need no call order; any of them can be placed in a list or column on its own.
 */
package profile.management.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as Res

import classifieds.yalla.shared.compose.widgets.PrimaryButton

import profile.viewmodels.ProfileAboutDiscountVM
import profile.viewmodels.ProfileBusinessLevelVM
import profile.viewmodels.ProfileButtonVM
import profile.viewmodels.ProfileInfoLinkVM
import profile.viewmodels.ProfileSeeAllVM

@Composable
fun ProfileSeeAllLimits(item: ProfileSeeAllVM, onItemClick: (ProfileSeeAllVM) -> Unit) {
    // Because clickable comes before padding, the tap area includes the 16dp padding, so the whole
    // full-width row responds and not just the text.
    Row(
        modifier = Modifier
            .clickable { onItemClick.invoke(item) }
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.text,
            style = MaterialTheme.typography.subtitle1,
            color = colorResource(ColorIds.blue),
        )
        // With a null contentDescription, accessibility services skip the arrow as decoration, so
        // the text alone describes the row.
        Image(
            painter = painterResource(DrawableIds.ic_arrow_next),
            contentDescription = null,
        )
    }
}

@Composable
fun ProfileButton(
    item: ProfileButtonVM,
    onItemClick: (ProfileButtonVM) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable { onItemClick.invoke(item) }
            .padding(16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.padding(end = 16.dp),
            painter = painterResource(item.icon),
            contentDescription = null,
        )
        // weight(1f) makes this column measured last, taking the width left after the leading icon
        // and trailing arrow. The arrow therefore stays at the right edge, and long text wraps
        // instead of pushing it off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.text,
                style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Normal),
                color = colorResource(ColorIds.primary_text),
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = item.description,
                style = MaterialTheme.typography.h4,
                color = colorResource(ColorIds.secondary_text),
            )
        }
        Image(
            painter = painterResource(DrawableIds.ic_arrow_next),
            contentDescription = null,
        )
    }
}

@Composable
fun ProfileInfoLink(item: ProfileInfoLinkVM, onItemClick: (ProfileInfoLinkVM) -> Unit, ) {
    // The item's fields are never read here; the label is a fixed string resource, and the item is
    // only handed back to the callback.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onItemClick.invoke(item) }
            )
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(Res.ppv__learn_more_about_paid_listing),
            style = MaterialTheme.typography.h2,
            color = colorResource(ColorIds.secondary_text),
        )
        Icon(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(13.dp),
            painter = painterResource(DrawableIds.ic_info_2),
            tint = colorResource(ColorIds.secondary_text),
            contentDescription = null,
        )
    }
}

@Composable
fun ProfileBusinessLevel(item: ProfileBusinessLevelVM, onUpgradeClick: (ProfileBusinessLevelVM) -> Unit) {
    // The outer padding insets the colored card from the row's edges, and the inner padding insets
    // the content inside the card. On a 360dp-wide parent that leaves 360 - 32 - 32 = 296dp for
    // the content.
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 32.dp
            )
            .fillMaxWidth()
            .background(
                colorResource(ColorIds.themed_upgrade_profile_item_background),
                MaterialTheme.shapes.small
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The column takes 60% of the card's content width, about 177.6dp of the 296dp example,
        // and the button gets what remains. With no arrangement set, the button sits right after
        // the column rather than at the end.
        Column(modifier = Modifier.fillMaxWidth(0.6f)) {
            Text(
                modifier = Modifier
                    .padding(bottom = 2.dp)
                    .fillMaxWidth(),
                text = item.name,
                style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold),
                color = colorResource(ColorIds.themed_upgrade_profile_item_text),
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = item.expireAt,
                style = MaterialTheme.typography.h2,
                color = colorResource(ColorIds.themed_upgrade_profile_item_text),
            )
        }
        PrimaryButton(
            Modifier.wrapContentSize(),
            {
                // The callback receives the whole item, not only its name, so the caller knows
                // which level was chosen.
                onUpgradeClick.invoke(item)
            },
            stringResource(Res.ppv__upgrade)
        )
    }
}

@Composable
fun ProfileAboutDiscount(item: ProfileAboutDiscountVM) {
    // When all three fields are null, nothing is drawn inside, but the column still takes 32dp of
    // height from its top and bottom padding.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
    ) {
        // A null field skips its Text entirely, so no empty line or bottom gap is left.
        item.discount?.let {
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                // Keeps existing spans when the text is already annotated.
                text = it as? AnnotatedString ?: AnnotatedString(it.toString()),
                style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Normal),
                color = colorResource(ColorIds.primary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // The same conversion as for discount is used here. With maxLines = 2, text longer than
        // two lines ends in an ellipsis.
        item.maxDiscount?.let {
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = it as? AnnotatedString ?: AnnotatedString(it.toString()),
                style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Normal),
                color = colorResource(ColorIds.primary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        item.discountWarning?.let {
            // No vertical alignment is set, so the 24dp icon and the text align at the top. A
            // warning that wraps keeps the icon beside its first line.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                Image(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(24.dp),
                    painter = painterResource(DrawableIds.ic_warning),
                    contentDescription = null
                )
                Text(
                    text = it,
                    style = MaterialTheme.typography.h2,
                    color = colorResource(ColorIds.red),
                )
            }
        }
    }
}
