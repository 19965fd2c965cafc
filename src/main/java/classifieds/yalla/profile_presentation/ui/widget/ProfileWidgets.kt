/*
 * Builds the Compose pieces of a profile screen: two bottom action bars for selected ads, an
 * archive button with a counter and badge, navigation cells, the header with avatar and actions, a
 * not-paid popup, a search field that collapses to an icon, a snackbar overlay and a grid span
 * rule. The bottom bars and the snackbar read state from delegates by collecting their StateFlows
 * with collectAsState, so they recompose whenever the delegate emits. Only the snackbar writes
 * back to a delegate, through dismissSnackbar; every other action goes out through lambda
 * parameters. ProfileSearch keeps its own remembered state (text, expanded, focused), which
 * decides whether it shows an icon or a text field and how wide the field is.
 */
package classifieds.yalla.profile_presentation.ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Avatar
import classifieds.yalla.design_system.design.compose.AppAvatarDefaults
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.ProBadge
import classifieds.yalla.presentation_base.widget.BadgeTextCircle
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.presentation_base.widget.SnackbarView
import classifieds.yalla.profile_presentation.delegate.ProfileListDelegate
import classifieds.yalla.profile_presentation.delegate.ProfileSnackbarDelegate
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.drawable as CommonDrawableIds
import app.resources4.StringResources
import app.filter3.FilterSearchParam
import androidx.compose.ui.res.stringResource as getString
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ui.button.AppIconButtonDefaults
import ui.button.AppButton
import ui.button.OutlinedIconButton
import buttons.PrimaryButton
import ui.button.TextMediumPinkButton

/**
 * Token replaced in the archive button label by the first ad count; String.replace leaves the text
 * unchanged if the resource holds no such token.
 */
private const val PROFILE_ARCHIVE_COUNT_PLACEHOLDER = "{count}"

/**
 * Shows an activate button and an archive icon for the ads selected through the delegate, fading
 * in and out with the selection.
 */
@Composable
internal fun ProfileBottomBar(
    modifier: Modifier = Modifier,
    multiSelectDelegate: ProfileListDelegate,
    onArchivingClick: () -> Unit,
    onActiveClick: () -> Unit,
) {
    // Both flows are collected without an initial value, so they must be StateFlows; each change
    // in selection or loading state recomposes the bar.
    val activeList by multiSelectDelegate.observeItems().collectAsState()
    val archiveFlag by multiSelectDelegate.observeLoadingState().collectAsState()

    // The bar stays visible while the loading flag is true even after the selection empties, so it
    // does not vanish in the middle of an archive request.
    AnimatedVisibility(
        visible = activeList.isNotEmpty() || archiveFlag,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .background(AppTheme.colors.background)
                .padding(Spacing.large),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppButton(
                    onClick = onActiveClick,
                    content = { Text(text = getString(StringResources.profile_activate_btn)) },
                    modifier = Modifier.weight(1f),
                    enabled = activeList.all { it.statusId == 11 }
                )
                Spacer(modifier = Modifier.size(Spacing.small))
                // The archive icon doubles as the button. clickable comes after size and before
                // padding, so the whole actionIcon square is the touch target while the drawn icon
                // shrinks inside the padding.
                Icon(
                    painter = painterResource(DrawableIds.ic_archive),
                    contentDescription = null,
                    modifier = Modifier
                        .size(SizeTokens.actionIcon)
                        .clickable { onArchivingClick.invoke() }
                        .padding(Spacing.medium),
                    tint = AppTheme.colors.content.secondary
                )
            }
        }
    }
}

/**
 * countAds.first is written into the label; countAds.second, when not null, is drawn as a badge
 * over the top-end corner. Box is used so the badge can overlap the row.
 */
@Composable
internal fun ProfileButtonArchive(
    modifier: Modifier = Modifier,
    countAds: Pair<Int, Int?>,
    onClick: () -> Unit,
) {
    Box(modifier = modifier) {
        // clip comes before clickable and background, so the ripple and the fill both follow the
        // rounded shape.
        Row(
            modifier = Modifier
                .clip(AppTheme.shapes.medium)
                .wrapContentSize()
                .clickable(onClick = onClick)
                .background(AppTheme.colors.icon.background)
                .padding(horizontal = Spacing.small, vertical = Spacing.xSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(DrawableIds.ic_archive),
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.icon),
                tint = AppTheme.colors.icon.tint
            )
            Spacer(modifier = Modifier.size(Spacing.xSmall))
            // If the resource text contains {count} and countAds.first is 5, the label shows 5 in
            // place of the token.
            Text(
                text = getString(StringResources.profile_archive_btn_text).replace(
                    PROFILE_ARCHIVE_COUNT_PLACEHOLDER,
                    countAds.first.toString()
                ),
                color = AppTheme.colors.icon.tint,
                style = AppTheme.typography.caption
            )
        }

        // A null second value hides the badge entirely. The offset moves it right by xSmall and up
        // by half of medium, so it sits across the row's corner rather than inside it.
        countAds.second?.let { count ->
            BadgeTextCircle(
                text = count.toString(),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = Spacing.xSmall, y = -Spacing.medium / 2)
                    .padding(end = Spacing.xSmall)
            )
        }
    }
}

/**
 * A fixed-height navigation row with a round icon, a title with an optional subtitle, and a
 * trailing text button or forward arrow. Tapping the row and tapping the trailing button run the
 * same onCellClick.
 */
@Composable
internal fun ProfileButtonCell(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    subtitle: String? = null,
    buttonText: String? = null,
    onCellClick: () -> Unit,
    showDivider: Boolean = true,
) {
    // The same height sets the row height and the divider's start indent, so the divider begins
    // past a square as wide as the cell is tall.
    val cellHeight = 56.dp
    // Box lets the divider sit over the bottom edge of the row without adding to its height.
    Box {
        Row(
            modifier = modifier
                .clickable(onClick = onCellClick)
                .height(cellHeight)
                .padding(start = Spacing.medium, end = Spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The padding of 7dp sits inside the clipped circle, so the icon is inset within its
            // round surface background.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(SizeTokens.iconContainer)
                    .clip(CircleShape)
                    .background(AppTheme.colors.surface)
                    .padding(7.dp),
                tint = AppTheme.colors.icon.tint
            )

            // weight(1f) gives the text column all remaining width, so long titles ellipsize
            // instead of pushing the trailing element off the row.
            Column(
                modifier = Modifier
                    .padding(start = Spacing.medium, end = Spacing.medium)
                    .weight(1f)
            ) {
                Text(
                    text = title,
                    color = AppTheme.colors.content.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )

                // With no subtitle the spacer is skipped too, leaving the title alone in the
                // column.
                subtitle?.let {
                    Spacer(modifier = Modifier.size(Spacing.xxSmall))
                    Text(
                        text = it,
                        color = AppTheme.colors.content.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.bodySmall
                    )
                }
            }
            // A non-null buttonText replaces the arrow with a text button that calls the same
            // onCellClick as the row.
            if (buttonText != null) {
                TextMediumPinkButton(
                    onClick = onCellClick,
                    text = {
                        Text(
                            text = buttonText,
                        )
                    }
                )
            } else {
                // The back arrow is rotated 180 degrees so it points forward.
                Icon(
                    painter = painterResource(CommonDrawableIds.ic_back_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(180f)
                        .size(SizeTokens.smallIcon),
                    tint = AppTheme.colors.icon.tint
                )
            }
        }

        // Callers pass showDivider = false for the cell that should have no separator under it.
        if (showDivider) {
            Divider(
                Modifier.align(Alignment.BottomStart),
                AppTheme.colors.divider,
                startIndent = cellHeight
            )
        }
    }
}

/**
 * Profile header: avatar, name with an optional pro badge, an edit hint, edit and settings
 * buttons, then an optional business line and description.
 */
@Composable
internal fun ProfileDetails(
    modifier: Modifier = Modifier,
    userName: String,
    isBusiness: Boolean = false,
    businessName: String? = null,
    description: String?,
    avatarUrl: String?,
    onProfileClick: () -> Unit,
    onEditButtonClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(start = Spacing.large, top = Spacing.large, end = Spacing.large)
    ) {
        // The whole row opens the profile. The avatar receives the same onProfileClick, so a tap
        // on it gives the same result.
        Row(
            modifier = Modifier
                .clickable(onClick = onProfileClick)
                .padding(bottom = Spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Avatar(
                onClick = onProfileClick,
                size = AppAvatarDefaults.avatarSizeLarge
            ) {
                // The same placeholder drawable is shown while the image loads and when loading
                // fails.
                GlideImage(
                    imageModel = { avatarUrl },
                    modifier = Modifier.fillMaxSize(),
                    imageOptions = ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    ),
                    loading = {
                        Image(
                            painter = painterResource(DrawableIds.ic_avatar_placeholder),
                            contentDescription = null
                        )
                    },
                    failure = {
                        Image(
                            painter = painterResource(DrawableIds.ic_avatar_placeholder),
                            contentDescription = null
                        )
                    }
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Spacing.medium),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f, fill = false) lets a long name shrink and wrap up to two lines so
                    // the badge stays visible, without stretching a short name and pushing the
                    // badge to the far edge.
                    Text(
                        text = userName,
                        modifier = Modifier.weight(1f, fill = false),
                        color = AppTheme.colors.content.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.title
                    )
                    // The badge appears only for business accounts, right after the name.
                    if (isBusiness) {
                        Spacer(modifier = Modifier.size(Spacing.small))
                        ProBadge()
                    }
                }
                Spacer(modifier = Modifier.size(Spacing.xxSmall))
                // This label is plain text; only the row click and the edit button react to taps.
                Text(
                    text = getString(StringResources.edit_profile),
                    color = AppTheme.colors.content.secondary,
                    maxLines = 1,
                    style = AppTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.size(Spacing.small))
            // The edit and settings buttons use separate callbacks and are not covered by the
            // row's profile click.
            OutlinedIconButton(
                onClick = onEditButtonClick,
                colors = AppIconButtonDefaults.outlinedIconButtonColors(AppTheme.colors.text.tertiary),
                icon = {
                    Icon(
                        painter = painterResource(DrawableIds.ic_edit),
                        contentDescription = null
                    )
                }
            )
            Spacer(modifier = Modifier.size(Spacing.small))
            OutlinedIconButton(
                onClick = onSettingsClick,
                colors = AppIconButtonDefaults.outlinedIconButtonColors(AppTheme.colors.text.tertiary),
                icon = {
                    Icon(
                        painter = painterResource(DrawableIds.ic_settings),
                        contentDescription = null
                    )
                }
            )
        }

        // A business account without its own name falls back to the generic label
        if (businessName != null || isBusiness) {
            // A non-null businessName is shown even when isBusiness is false.
            Text(
                text = businessName ?: getString(StringResources.all_business),
                color = AppTheme.colors.accent,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.size(Spacing.xxSmall))
        }

        // The description is capped at two lines and sets no overflow, so extra text is cut off
        // rather than ellipsized.
        description?.let {
            Text(
                text = it,
                color = AppTheme.colors.content.secondary,
                maxLines = 2,
                style = AppTheme.typography.bodySmall
            )
        }
        // Bottom spacing is added whether or not the optional lines above were shown.
        Spacer(modifier = Modifier.size(Spacing.small))
    }
}

/**
 * Shows the not-paid popup only while isVisible is true; leaving composition removes the Popup.
 */
@Composable
internal fun ProfilePopupDialog(
    isVisible: Boolean,
    offsetY: Int,
    onDismissRequest: () -> Unit,
    clickOnShowUnpaid: () -> Unit,
    clickOnClose: () -> Unit,
) {
    if (isVisible) {
        // IntOffset is in pixels, so offsetY must come as a pixel value measured from the
        // top-start of the parent. onDismissRequest fires when the popup is dismissed from
        // outside, which is separate from the close icon.
        Popup(
            alignment = Alignment.TopStart,
            offset = IntOffset(0, offsetY),
            onDismissRequest = onDismissRequest
        ) {
            ProfilePopupNotPaidDialog(
                clickOnShowUnpaid = clickOnShowUnpaid,
                clickOnClose = clickOnClose
            )
        }
    }
}

/**
 * Speech-bubble content for the not-paid popup: a triangle pointer above a rounded accent panel
 * with a title, a close icon, a message and a button.
 */
@Composable
internal fun ProfilePopupNotPaidDialog(
    modifier: Modifier = Modifier,
    clickOnShowUnpaid: () -> Unit,
    clickOnClose: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(
                start = Spacing.xxLarge,
                end = Spacing.xLarge
            ),
    ) {
        // The triangle is indented by xxLarge inside the column's own start padding, so it points
        // up from the bubble toward the anchor.
        Icon(
            painter = painterResource(DrawableIds.ic_triangle_blue),
            contentDescription = null,
            modifier = Modifier.padding(start = Spacing.xxLarge),
            tint = AppTheme.colors.accent
        )
        // background takes the large shape before padding, so the rounded fill covers the padded
        // content.
        Column(
            modifier = Modifier
                .background(AppTheme.colors.accent, AppTheme.shapes.large)
                .padding(Spacing.large)
        ) {
            Row {
                // weight(1f) lets the title take the rest of the row and keeps the close icon at
                // the end.
                Text(
                    text = getString(StringResources.profile_popup_not_paid_title),
                    modifier = Modifier.weight(1f),
                    color = Color.LightGray,
                    style = AppTheme.typography.subtitle
                )
                // The close icon calls clickOnClose, not the popup's onDismissRequest; the caller
                // decides whether both hide the popup.
                Icon(
                    painter = painterResource(DrawableIds.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(SizeTokens.smallIcon)
                        .clickable { clickOnClose.invoke() },
                    tint = Color.LightGray
                )
            }
            Spacer(modifier = Modifier.size(Spacing.xSmall))
            Text(
                text = getString(StringResources.profile_popup_not_paid_message),
                color = Color.LightGray,
                style = AppTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.size(Spacing.medium))
            // The primary button calls clickOnShowUnpaid; the popup is not closed here.
            PrimaryButton(
                onClick = clickOnShowUnpaid,
                content = { Text(text = getString(StringResources.profile_popup_not_paid_show_btn)) },
            )
        }
    }
}

/**
 * Search control that shows as a small icon until expanded, then as a text field whose width
 * depends on focus and query. It reports text changes, clears and icon taps to the caller and
 * collapses when the grid scrolls.
 */
@Composable
internal fun ProfileSearch(
    modifier: Modifier = Modifier,
    item: FilterSearchParam,
    onValueChange: (String) -> Unit,
    onSearchClick: (() -> Unit)? = null,
    gridScrollState: LazyStaggeredGridState,
    onClearButtonClick: () -> Unit,
) {

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember has no key, so the text starts from item.query once; later changes to item.query do
    // not reset what the field shows.
    var searchText by remember { mutableStateOf(TextFieldValue(item.query)) }
    val focusRequester = remember { FocusRequester() }

    // Set true by tapping the icon and false once the grid starts scrolling.
    var isExpandedDelegate by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }

    // This effect runs after the recomposition that put the text field and its focusRequester on
    // screen, so focus can be requested. It also shows the keyboard and stops any scroll on the
    // grid at UserInput priority.
    LaunchedEffect(isExpandedDelegate) {
        with(gridScrollState) {
            if (isExpandedDelegate) {
                focusRequester.requestFocus()
                keyboardController?.show()
                stopScroll(MutatePriority.UserInput)
            }
        }
    }

    // Collapse the search field as soon as the grid starts scrolling
    LaunchedEffect(
        gridScrollState.isScrollInProgress
    ) {
        with(gridScrollState) {
            // The effect runs again when scrolling ends but returns here, so only the start of a
            // scroll collapses the field.
            if (isScrollInProgress.not()) return@LaunchedEffect

            // Clearing focus sets isFocused false through onFocusChanged, which together with this
            // flag shrinks the field when the query is non-empty.
            isExpandedDelegate = false
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }
    // The field is narrow only when collapsed, unfocused and holding a query. For example, query
    // "shoes", not expanded and not focused gives 120dp; focusing it gives 240dp. An empty query
    // while collapsed shows the icon instead, so width does not apply.
    val width = if (isExpandedDelegate.not() && isFocused.not()) {
        if (isExpandedDelegate.not() && item.query.isNotEmpty()) 120.dp else 240.dp
    } else 240.dp

    // The icon shows only when collapsed with an empty query, so a search with text stays visible
    // as a field after scrolling. Otherwise the field is shown: typing updates local text and
    // forwards it, clear resets both, and Done clears focus and hides the keyboard without
    // changing the expanded flag.
    if (isExpandedDelegate.not() && item.query.isEmpty()) {
        Box(
            modifier = Modifier
                .size(SizeTokens.actionIcon)
                .padding(Spacing.mediumSmall)
                .background(AppTheme.colors.icon.background, AppTheme.shapes.small)
                .clickable {
                    // The keyboard is shown here and again in the effect above, once focus is
                    // requested.
                    isExpandedDelegate = true
                    onSearchClick?.invoke()
                    keyboardController?.show()
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(DrawableIds.ic_search),
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.icon)
            )
        }
    } else
        SearchTextField(
            modifier = modifier
                .widthIn(max = width)
                .focusRequester(focusRequester)
                .onFocusChanged { focus -> isFocused = focus.isFocused },
            text = getString(StringResources.all_search),
            onValueChange = {
                searchText = it
                onValueChange.invoke(it.text)
            },
            onClearButtonClick = {
                searchText = TextFieldValue("")
                onClearButtonClick()
            },
            value = searchText,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            ),
        )
}

/**
 * Full-screen overlay that shows the delegate's snackbar while its flag is true and dismisses it
 * on a tap anywhere.
 */
@Composable
internal fun ProfileSnackbar(
    profileSnackbarDelegate: ProfileSnackbarDelegate
) {

    val snackbarVisible by profileSnackbarDelegate.observeSnackbar()
        .collectAsState()

    if (snackbarVisible) {
        // Remembered so the clickable keeps one interaction source across recompositions; with
        // indication null, a tap on the overlay draws no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // The box fills the screen and takes every tap while visible, so touches do not reach the
        // content below until the snackbar is dismissed.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { profileSnackbarDelegate.dismissSnackbar() }
                )
        ) {

            // The delegate returns a string resource id, which is resolved into the message text.
            val messageCount = profileSnackbarDelegate.currentSnackbarCount()
            val message = getString(messageCount)

            // Indefinite duration keeps the snackbar up until a tap on the overlay or the view's
            // own dismiss calls dismissSnackbar.
            SnackbarView(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = Spacing.xLarge),
                message = message,
                onDismiss = profileSnackbarDelegate::dismissSnackbar,
                duration = SnackbarDuration.Indefinite,
                dismissable = true
            )
        }
    }

}

/**
 * Bottom bar for selected archived ads, with activate and delete actions. Unlike ProfileBottomBar,
 * the modifier goes on the inner Box instead of on AnimatedVisibility.
 */
@Composable
internal fun ProfileArchiveBottomBar(
    modifier: Modifier = Modifier,
    multiSelectDelegate: ProfileListDelegate,
    onDeleteClick: () -> Unit,
    onActiveClick: () -> Unit,
) {
    val deleteList by multiSelectDelegate.observeItems().collectAsState()
    val deleteFlag by multiSelectDelegate.observeLoadingState().collectAsState()

    // Visible while items are selected or the delegate reports loading, so it stays up during a
    // pending request.
    AnimatedVisibility(
        visible = deleteList.isNotEmpty() || deleteFlag,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .animateContentSize()
                .background(AppTheme.colors.background)
                .padding(Spacing.large),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Enabled only when every selected item has statusId 8; as above, an empty list
                // leaves it enabled while only the loading flag keeps the bar shown.
                AppButton(
                    onClick = onActiveClick,
                    content = { Text(text = getString(StringResources.profile_activate_btn)) },
                    modifier = Modifier.weight(1f),
                    enabled = deleteList.all { it.statusId == 8 }
                )
                Spacer(modifier = Modifier.size(Spacing.small))
                // The delete icon is tinted with the error color and, like the archive icon, is
                // clickable across its full actionIcon size.
                Icon(
                    painter = painterResource(DrawableIds.ic_delete),
                    contentDescription = null,
                    modifier = Modifier
                        .size(SizeTokens.actionIcon)
                        .clickable { onDeleteClick.invoke() }
                        .padding(Spacing.medium),
                    tint = AppTheme.colors.error
                )
            }
        }
    }
}

/**
 * Selection toggle for an ad: a check image when selected, a white ring otherwise. The caller owns
 * the selected state and flips it in onClick.
 */
@Composable
internal fun AdSelectableIconButton(
    selected: Boolean,
    onClick: () -> Unit,
) = IconButton(
    onClick = onClick
) {
    Image(
        painter = painterResource(
            if (selected) DrawableIds.ic_check_20
            else DrawableIds.ring_white_bkg
        ),
        contentDescription = null,
        modifier = Modifier.size(SizeTokens.checkbox)
    )
}

/**
 * Full-width row that opens the loyalty program, with a gradient circle icon, a label and a
 * forward arrow. It takes colors from color resources and text style from MaterialTheme rather
 * than AppTheme.
 */
@Composable
internal fun LoyaltyButton(
    onClick: () -> Unit,
) = Row(
    modifier = Modifier
        .clickable(onClick = onClick)
        .fillMaxWidth()
        .padding(Spacing.medium),
    verticalAlignment = Alignment.CenterVertically
) {
    // The gradient circle is drawn as the background, then padding insets the white icon inside
    // it.
    Icon(
        painter = painterResource(DrawableIds.ic_general_notification),
        contentDescription = null,
        modifier = Modifier
            .size(SizeTokens.iconContainer)
            .background(
                Brush.linearGradient(
                    listOf(
                        colorResource(ColorIds.cyan_light),
                        colorResource(ColorIds.blue)
                    )
                ),
                CircleShape
            )
            .padding(Spacing.small),
        tint = colorResource(ColorIds.white)
    )
    // weight(1f) pushes the arrow to the end and lets the label take the space between the icon
    // and the arrow.
    Text(
        text = getString(StringResources.loyalty_club_program),
        modifier = Modifier
            .weight(1f)
            .padding(start = Spacing.medium, end = Spacing.small),
        color = colorResource(ColorIds.primary_text),
        style = MaterialTheme.typography.h6
    )
    Icon(
        painter = painterResource(DrawableIds.ic_arrow_next),
        contentDescription = null,
        modifier = Modifier.size(SizeTokens.smallIcon),
        tint = colorResource(ColorIds.themed_icon_tint)
    )
}

// Promo buttons span the whole grid row, everything else takes a single lane
internal fun getItemSpan(item: Any?): StaggeredGridItemSpan =
    if (item is FeedElementPromoButtonModel) StaggeredGridItemSpan.FullLine
    else StaggeredGridItemSpan.SingleLane
