/*
 * Renders a collapsible landing section in Jetpack Compose: a header with an image backdrop, a
 * description and two donation buttons, an expandable body of fact tiles, help cards, labels and
 * supporters, and a toggle button at the bottom. The public entry point keeps no state. The caller
 * owns the expanded flag, and the toggle only reports the flipped value back through a callback,
 * so the body opens or closes only once the caller recomposes with the new flag. Texts the caller
 * passes as CharSequence are shown through a wrapped MaterialTextView, while fixed copy comes from
 * string resources through getString. The private composables below take colours, strings and
 * painters and hold no state of their own.
 */
package classifieds.yalla.features.home.widgets

import com.lalafo.R
import com.lalafo.R as ResourcesR
import localization.StringResources.getString
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import classifieds.yalla.shared.compose.widgets.SubmitButtonPanel
import classifieds.yalla.shared.compose.widgets.secondaryButton
import classifieds.yalla.shared.compose.widgets.ActionButton
import classifieds.yalla.shared.compose.widgets.SubmitButton
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.android.material.textview.MaterialTextView
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Stateless entry point: each click is forwarded to the caller, and what is shown follows only the
 * isExpanded value passed in on each recomposition.
 */
@Composable
fun PolandLandingUI(
    modifier: Modifier = Modifier,
    description: CharSequence,
    helpTitle: CharSequence,
    secondHelpItem: CharSequence,
    isExpanded: Boolean,
    onDonateMoneyClick: () -> Unit,
    onDonateItemsClick: () -> Unit,
    onExpandedLandingClick: (Boolean) -> Unit
) {

    Column(modifier = modifier) {
        // The header is shown whatever isExpanded is, so the donate buttons stay reachable while
        // the body is collapsed.
        LandingHeaderUI(
            onDonateMoneyClick = onDonateMoneyClick,
            onDonateItemsClick = onDonateItemsClick,
            description = description
        )

        // Fades the body in when isExpanded turns true and out when it turns false; after the
        // fade-out the body leaves composition, so its tiles, images and text views are not kept
        // while collapsed.
        AnimatedVisibility(
            visible = isExpanded,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LandingContentUI(helpTitle, secondHelpItem)
        }

        // The toggle comes after the animated body in the Column, so it moves down as the body
        // expands and back up as it collapses.
        ExpandButtonUI(isExpanded = isExpanded) {
            // Reports the opposite of the current flag: a click while isExpanded is false passes
            // true. If the caller does not store it, nothing changes on screen.
            onExpandedLandingClick(!isExpanded)
        }
    }

}

/**
 * Header: a backdrop image with a column of title, description and buttons on top, the whole box
 * capped at 505dp tall.
 */
@Composable
private fun LandingHeaderUI(
    onDonateMoneyClick: () -> Unit,
    onDonateItemsClick: () -> Unit,
    description: CharSequence
) {
    // Box draws children in declaration order, so the image declared first lies beneath the column
    // declared after it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 505.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // ContentScale.Crop scales the backdrop to cover its bounds and trims whatever spills
        // over, keeping the centre.
        GlideImage(
            imageModel = { ResourcesR.drawable.bg_landing_poland },
            modifier = Modifier.align(Alignment.Center),
            imageOptions = ImageOptions(contentScale = ContentScale.Crop)
        )

        // The 48dp top and bottom padding leaves backdrop visible above and below the text and
        // buttons.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 48.dp)
        ) {

            Text(
                text = getString(R.string.landing_poland__title),
                color = Color.White,
                style = MaterialTheme.typography.h4
            )

            Spacer(modifier = Modifier.size(16.dp))

            // A MaterialTextView is used because description is a CharSequence: the TextView takes
            // it as is, so any spans it carries are shown. factory creates the view once, and
            // update sets the text after creation and again on recompositions that bring a new
            // value.
            AndroidView(
                factory = { context ->
                    MaterialTextView(context)
                },
                update = { textView ->
                    textView.text = description
                }
            )

            Spacer(modifier = Modifier.size(40.dp))

            // Both donate buttons get a fixed 48dp height and forward their callbacks unchanged.
            SubmitButton(
                modifier = Modifier.height(48.dp),
                onClick = onDonateMoneyClick,
                text = getString(R.string.landing_poland__donate_money),
            )

            Spacer(modifier = Modifier.size(16.dp))

            secondaryButton(
                modifier = Modifier.height(48.dp),
                onClick = onDonateItemsClick,
                text = getString(R.string.freedom__donate_items),
            )

        }
    }
}

/**
 * Body shown only while expanded: fact grid, help cards, the audience block and supporters,
 * stacked in that order.
 */
@Composable
private fun LandingContentUI(
    helpTitle: CharSequence,
    secondHelpItem: CharSequence
) {
    Column {
        // GridUI emits its two Rows straight into this Column, so they stack with no gap between
        // them.
        GridUI()
        // Only the second help card's subtitle and the lead text come from the caller; the rest of
        // the help copy is fixed.
        HelpUI(
            helpTitle = helpTitle,
            secondHelpItem = secondHelpItem
        )
        ToUkrainiansUI()
        OurSupportersUI()
    }
}

@Composable
private fun GridUI() {
    // IntrinsicSize.Min makes the row as tall as its taller tile needs, and fillMaxHeight then
    // stretches the shorter tile to match. Example: if the left tile needs 150dp and the right
    // 170dp, both are drawn 170dp; a need above 188dp is cut to the heightIn cap.
    Row(modifier = Modifier.height(IntrinsicSize.Min)) {
        // Modifier order matters: heightIn caps the height, fillMaxHeight fills what the row
        // allows under that cap, and weight 0.5 splits the width evenly with the neighbour.
        GridItemUI(
            modifier = Modifier
                .heightIn(max = 188.dp)
                .fillMaxHeight()
                .weight(0.5f),
            contentColor = colorResource(id = ResourcesR.color.red),
            backgroundColor = colorResource(id = ResourcesR.color.themed_poland_landing_item_bg),
            title = getString(R.string.landing_poland__mln_ukrainians),
            subTitle = getString(R.string.landing_poland__left_their_homes),
            icon = painterResource(id = ResourcesR.drawable.ic_landing_ukraine)
        )
        GridItemUI(
            modifier = Modifier
                .heightIn(max = 188.dp)
                .fillMaxHeight()
                .weight(0.5f),
            contentColor = colorResource(id = ResourcesR.color.blue),
            backgroundColor = colorResource(id = ResourcesR.color.themed_poland_landing_blue_grid_item_background),
            title = getString(R.string.landing_poland__women_and_children),
            subTitle = getString(R.string.landing_poland__left_the_country_with_only_a_small_backpack_or_suitcase),
            icon = painterResource(id = ResourcesR.drawable.ic_landing_mom_and_kid)
        )
    }

    // The second row is sized on its own, so its height can differ from the first row's.
    Row(modifier = Modifier.height(IntrinsicSize.Min)) {
        GridItemUI(
            modifier = Modifier
                .heightIn(max = 188.dp)
                .fillMaxHeight()
                .weight(0.5f),
            contentColor = colorResource(id = ResourcesR.color.accent),
            backgroundColor = colorResource(id = ResourcesR.color.themed_poland_landing_green_grid_item_background),
            title = getString(R.string.landing_poland__ukrainians_need),
            subTitle = getString(R.string.landing_poland__hygiene_products),
            icon = painterResource(id = ResourcesR.drawable.ic_landing_crowd)
        )
        GridItemUI(
            modifier = Modifier
                .heightIn(max = 188.dp)
                .fillMaxHeight()
                .weight(0.5f),
            contentColor = colorResource(id = ResourcesR.color.purple),
            backgroundColor = colorResource(id = ResourcesR.color.themed_poland_landing_purple_grid_item_background),
            title = getString(R.string.landing_poland__even_essentials),
            subTitle = getString(R.string.landing_poland__are_badly_needed),
            icon = painterResource(id = ResourcesR.drawable.ic_landing_clothes)
        )
    }
}

/**
 * One fact tile: a tinted icon, a bold title and a subtitle, all in contentColor over
 * backgroundColor.
 */
@Composable
private fun GridItemUI(
    modifier: Modifier = Modifier,
    contentColor: Color,
    backgroundColor: Color,
    title: String,
    subTitle: String,
    icon: Painter
) {
    // background comes before padding, so the fill also covers the 16dp padding; in the other
    // order the padding would stay uncoloured.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .padding(16.dp)
    ) {
        // The tint makes the icon match the text colour whatever the drawable's own colours are; a
        // null contentDescription marks it as decoration for accessibility services.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            colorFilter = ColorFilter.tint(contentColor),
        )

        Spacer(modifier = Modifier.size(4.dp))

        Text(
            text = title,
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
            color = contentColor
        )

        Spacer(modifier = Modifier.size(4.dp))

        Text(
            text = subTitle,
            style = MaterialTheme.typography.body2,
            color = contentColor
        )

    }
}

/**
 * Help section: a heading, the caller's lead text, a fixed line, then three help cards separated
 * by 12dp gaps.
 */
@Composable
private fun HelpUI(
    helpTitle: CharSequence,
    secondHelpItem: CharSequence
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 16.dp)
    ) {

        // Kotlin's uppercase() uses the invariant locale, so the heading is upper-cased the same
        // way whatever the device language.
        Text(
            text = getString(R.string.help).uppercase(),
            color = colorResource(id = ResourcesR.color.blue),
            style = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.size(16.dp))

        // helpTitle is a CharSequence, so it goes through a MaterialTextView the same way as the
        // header description, keeping its spans.
        AndroidView(
            factory = { context ->
                MaterialTextView(context)
            },
            update = { textView ->
                textView.text = helpTitle
            }
        )

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = getString(R.string.landing_poland__help_centers_in_poland),
            style = MaterialTheme.typography.body1,
            color = colorResource(id = ResourcesR.color.secondary_text)
        )

        Spacer(modifier = Modifier.size(26.dp))

        HelpItemUI(
            modifier = Modifier.fillMaxWidth(),
            contentColor = colorResource(id = ResourcesR.color.blue),
            title = getString(R.string.landing_poland__easily_find_what_you_need_by_type_and_size),
            subTitle = getString(R.string.landing_poland__80_of_ukrainian_refugees_in_poland_dont_even_have_seasonal_clothes_and_other_necessities),
            icon = painterResource(id = ResourcesR.drawable.ic_landing_clothes2)
        )

        Spacer(modifier = Modifier.size(12.dp))

        // The subtitle here is the caller's secondHelpItem, which is why HelpItemUI takes subTitle
        // as a CharSequence rather than a String.
        HelpItemUI(
            modifier = Modifier.fillMaxWidth(),
            contentColor = colorResource(id = ResourcesR.color.purple),
            title = getString(R.string.landing_poland__order_online_in_a_user_friendly_mobile_app_get_free_delivery),
            subTitle = secondHelpItem,
            icon = painterResource(id = ResourcesR.drawable.ic_landing_online)
        )

        Spacer(modifier = Modifier.size(12.dp))

        HelpItemUI(
            modifier = Modifier.fillMaxWidth(),
            contentColor = colorResource(id = ResourcesR.color.accent),
            title = getString(R.string.landing_poland__free_products_for_those_in_need),
            subTitle = getString(R.string.landing_poland__by_the_aid_of_charity_organizations_and_individuals_we_receive_products_available_for_order_by_ukrainian_refugees_free_of_charge),
            icon = painterResource(id = ResourcesR.drawable.ic_landing_box)
        )

        Spacer(modifier = Modifier.size(6.dp))

    }
}

/**
 * One help card: icon, title and subtitle on a shared themed background.
 */
@Composable
private fun HelpItemUI(
    modifier: Modifier = Modifier,
    contentColor: Color,
    title: String,
    subTitle: CharSequence,
    icon: Painter
) {

    // Only horizontal padding follows the background. The 16dp gaps at top and bottom come from
    // Spacers inside the Column, so they sit on the background too.
    Column(
        modifier = modifier
            .background(color = colorResource(id = ResourcesR.color.themed_poland_landing_help_background))
            .padding(start = 16.dp, end = 16.dp)
    ) {

        Spacer(modifier = Modifier.size(16.dp))

        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            colorFilter = ColorFilter.tint(contentColor),
        )

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = title,
            style = MaterialTheme.typography.subtitle1,
            color = contentColor
        )

        Spacer(modifier = Modifier.size(8.dp))

        // subTitle may carry the caller's spans, so it is shown through a MaterialTextView like
        // the other CharSequence texts.
        AndroidView(
            factory = { context ->
                MaterialTextView(context)
            },
            update = { textView ->
                textView.text = subTitle
            }
        )

        Spacer(modifier = Modifier.size(16.dp))

    }
}

/**
 * Audience block: heading, bold title, body text and a two-by-two set of coloured labels.
 */
@Composable
private fun ToUkrainiansUI() {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 16.dp)
    ) {

        Text(
            text = getString(R.string.landing_poland__to_ukrainians).uppercase(),
            color = colorResource(id = ResourcesR.color.red),
            style = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.size(16.dp))

        // h5 is restyled to 26sp bold with a 39sp line height, a 1.5 ratio; OurSupportersUI uses
        // the same override for its title.
        Text(
            text = getString(R.string.landing_poland__who_can_get_help),
            style = MaterialTheme.typography.h5.copy(
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 39.sp
            ),
            color = colorResource(id = ResourcesR.color.primary_text)
        )

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = getString(R.string.landing_poland__ukrainians_who_left_their_homes_fleeing_the_war_and_found_refuge_in_poland_most_commonly_they_are),
            style = MaterialTheme.typography.body1,
            color = colorResource(id = ResourcesR.color.secondary_text)
        )

        Spacer(modifier = Modifier.size(26.dp))

        // IntrinsicSize.Min fixes the row height to the taller label's need, and that height
        // bounds the coloured bar inside each label.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            // The two weight 0.5 labels share the width left after the fixed 16dp spacer. On a
            // 328dp wide row each gets (328 − 16) / 2 = 156dp.
            ToUkrainiansItemUI(
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxWidth(),
                contentColor = colorResource(id = ResourcesR.color.accent),
                backgroundColor = colorResource(id = ResourcesR.color.themed_poland_landing_green_to_ukrainians_item_background),
                title = getString(R.string.landing_poland__easily_find_what_you_need_by_type_and_size),
            )
            Spacer(modifier = Modifier.size(16.dp))
            ToUkrainiansItemUI(
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxWidth(),
                contentColor = colorResource(id = ResourcesR.color.blue),
                backgroundColor = colorResource(id = ResourcesR.color.themed_poland_landing_blue_to_ukrainians_item_background),
                title = getString(R.string.landing_poland__order_online_in_a_user_friendly_mobile_app_get_free_delivery),
            )
        }

        Spacer(modifier = Modifier.size(16.dp))

        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            ToUkrainiansItemUI(
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxWidth(),
                contentColor = colorResource(id = ResourcesR.color.orange),
                backgroundColor = colorResource(id = ResourcesR.color.themed_poland_landing_orange_to_ukrainians_item_background),
                title = getString(R.string.landing_poland__order_online_in_a_user_friendly_mobile_app_get_free_delivery),
            )
            Spacer(modifier = Modifier.size(16.dp))
            ToUkrainiansItemUI(
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxWidth(),
                contentColor = colorResource(id = ResourcesR.color.pink),
                backgroundColor = colorResource(id = ResourcesR.color.themed_poland_landing_pink_to_ukrainians_item_background),
                title = getString(R.string.landing_poland__free_products_for_those_in_need),
            )
        }

    }
}

/**
 * One label: a 4dp coloured bar down the left edge, then medium-weight text on a tinted
 * background.
 */
@Composable
private fun ToUkrainiansItemUI(
    modifier: Modifier = Modifier,
    contentColor: Color,
    backgroundColor: Color,
    title: String
) {
    Row(
        modifier = modifier
            .background(backgroundColor)
    ) {
        // This Spacer is the bar. fillMaxHeight takes the height the parent row allows, capped at
        // 66dp, so in an intrinsic-sized row it follows the text height but never grows past 66dp.
        Spacer(
            modifier = Modifier
                .background(contentColor)
                .width(4.dp)
                .heightIn(max = 66.dp)
                .fillMaxHeight()
        )
        // The text uses the theme's onSurface colour rather than contentColor, so only the bar
        // carries the accent colour.
        Text(
            modifier = Modifier.padding(12.dp),
            text = title,
            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colors.onSurface
        )
    }
}

/**
 * Supporters block on its own themed background: heading, title, body text and a wrapping row of
 * supporter items.
 */
@Composable
private fun OurSupportersUI() {
    // background again comes before padding, so the themed colour fills the padded area as well.
    Column(
        modifier = Modifier
            .background(colorResource(id = ResourcesR.color.themed_poland_landing_partners_background))
            .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 16.dp)
    ) {

        Text(
            text = getString(R.string.landing_poland__our_supporters).uppercase(),
            color = colorResource(id = ResourcesR.color.orange),
            style = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = getString(R.string.landing_poland__partners),
            style = MaterialTheme.typography.h5.copy(
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 39.sp
            ),
            color = colorResource(id = ResourcesR.color.primary_text)
        )

        Spacer(modifier = Modifier.size(16.dp))

        Text(
            text = getString(R.string.landing_poland__lalafo_receives_products),
            style = MaterialTheme.typography.body1,
            color = colorResource(id = ResourcesR.color.secondary_text)
        )

        Spacer(modifier = Modifier.size(48.dp))

        // FlowRow starts a new line when the width runs out and centres each line and each child
        // within it, with 32dp between children and between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            mainAxisAlignment = MainAxisAlignment.Center,
            mainAxisSpacing = 32.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = 32.dp
        ) {
            // The children come from PolandLandingSingletons.content(); the FlowRow applies its
            // spacing and centring to each one it emits.
            PolandLandingSingletons.content()
        }

        Spacer(modifier = Modifier.size(96.dp))
    }
}

/**
 * Toggle button whose label and arrow follow isExpanded. The click goes to onClick unchanged, so
 * flipping the flag is up to the caller, as PolandLandingUI does by passing the negated value.
 */
@Composable
fun ExpandButtonUI(
    isExpanded: Boolean,
    onClick: () -> Unit
) {

    SubmitButtonPanel(
        showDivider = false,
        backgroundColor = MaterialTheme.colors.surface,
        cornerRadius = 80.dp,
        elevation = 10.dp
    ) {
        // When expanded, the button shows the less label with an up arrow; when collapsed, the
        // more label with a down arrow. The arrow always points the way the body will move on the
        // next click.
        ActionButton(
            modifier = Modifier
                .height(48.dp),
            text = if (isExpanded) {
                getString(R.string.landing_poland__less_about_help)
            } else {
                getString(R.string.landing_poland__more_about_help)
            },
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = ResourcesR.color.themed_button_light_disabled_background),
                contentColor = colorResource(id = ResourcesR.color.primary_text),
                disabledBackgroundColor = colorResource(id = ResourcesR.color.themed_button_disabled_background),
                disabledContentColor = colorResource(id = ResourcesR.color.white),
            ),
            icon = if (isExpanded) {
                painterResource(id = ResourcesR.drawable.ic_arrow_up)
            } else {
                painterResource(id = ResourcesR.drawable.ic_arrow_down_3)
            }
        )
    }

}
