/*
 * Shows a three-page bottom-sheet walkthrough of automatic wallet top-up, driven entirely by the
 * view model's UI state. ContentUI collects viewModel.uiState, picks Page1, Page2 or Page3 from
 * its page index, and overlays a bottom panel whose progress bar and buttons follow the same
 * index. Button taps go back to viewModel.onNextPage and onPreviousPage, so the controller keeps
 * no page state of its own. All pages share one layout: a 218dp header image, then a scrolling
 * text column that starts at 221dp. The helper rows send their strings through the BBCode
 * formatter and then convert the result to an AnnotatedString for Compose Text.
 */
package classifieds.yalla.wallet.ui.controller.autorefill.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import text.bbcode.BBCodeFormatter
import classifieds.yalla.design_system.design.compose.button.ButtonDefaults
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import classifieds.yalla.shared.toAnnotatedString
import localization.StringResources
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringIds

/**
 * The view model is handed to the base bottom sheet through viewModels and is also read directly
 * by ContentUI. walletBBUtilsProvider is the formatter shared by BlockWithIcon, CheckedText and
 * the example box on Page2.
 */
abstract class WalletAutoRefillInfoController(
    private val viewModel: WalletAutoRefillInfoViewModel,
    private val walletBBUtilsProvider: BBCodeFormatter
) : BaseBottomSheetDialogCompose(viewModels = arrayOf(viewModel)) {

    /**
     * Renders one rounded surface-colored card with an icon and a line of text. The text resource
     * is loaded, passed to createSpannableWithBBCode with ColorIds.accent, and converted with
     * toAnnotatedString before display. Page2 uses it three times, with Spacing.regular gaps
     * between the cards.
     */
    @Composable
    private fun BlockWithIcon(icon: Int, titleRes: Int) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.surfaces.surface,
                        shape = RoundedCornerShape(Spacing.small))
            .padding(all = Spacing.small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative for accessibility, so the
            // text beside it carries the meaning.
            Image(painter = painterResource(id = icon),
                  contentDescription = null,
                  modifier = Modifier.size(size = SizeTokens.size32)
            )
            Spacer(modifier = Modifier.size(size = Spacing.small))
            Text(
                text = walletBBUtilsProvider.createSpannableWithBBCode(
                    StringResources.getString(stringRes = titleRes),
                    ColorIds.accent)
                    .toAnnotatedString(),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body)
        }
    }

    /**
     * A green check bullet followed by formatted text. It uses the same formatter call and accent
     * color as BlockWithIcon but has no card background. The 4dp top and bottom padding spaces out
     * stacked rows: Page2 stacks two of them and Page3 stacks three.
     */
    @Composable
    private fun CheckedText(stringRes: Int) {
        Row(
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = DrawableIds.ic_check_green),
                  contentDescription = null,
                  modifier = Modifier.size(size = 24.dp)
            )
            Spacer(modifier = Modifier.size(size = 12.dp))
            Text(
                text = walletBBUtilsProvider.createSpannableWithBBCode(
                    StringResources.getString(stringRes = stringRes),
                    ColorIds.accent)
                    .toAnnotatedString(),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body)
        }
    }

    /**
     * Intro page, shown when uiState.page is 0. It lists three numbered steps under a title and a
     * description.
     */
    @Composable
    private fun Page1(image: Int) {
        Box {
            // The header is fixed at 218dp tall. ContentScale.Inside only scales the drawable down
            // when it is larger than that box; otherwise it is centered at its own size, with the
            // surface color filling the rest. SubmitButtonWithBackButtonPanel offsets the progress
            // bar by the same 218dp, so the two values must change together.
            Image(
                modifier = Modifier
                    .background(color = AppTheme.colors.surfaces.surface)
                    .fillMaxWidth()
                    .height(height = 218.dp),
                painter = painterResource(id = image),
                contentScale = ContentScale.Inside,
                contentDescription = null
            )
            // The Column overlaps the image inside the Box, so its top padding pushes it below the
            // header. The 218dp image plus the 3dp progress bar gives 221dp. The 80dp bottom
            // padding leaves room for the button row that ContentUI overlays at the bottom.
            // Because the padding is applied before verticalScroll, only the region inside those
            // insets scrolls.
            Column(modifier = Modifier
                .padding(start = Spacing.medium,
                    top = 221.dp,
                    end = Spacing.medium,
                    bottom = 80.dp)
                .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(text = StringResources.getString(stringRes = StringIds.wallet_top_up_automatically),
                    modifier = Modifier.padding(top = Spacing.small,
                        bottom = Spacing.regular),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title)
                Text(text = StringResources.getString(stringRes = StringIds.auto_refill_info_1_description),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body)
                Spacer(modifier = Modifier.size(size = Spacing.large))

                // Steps 1 and 2 keep the default connecting divider. Step 3 passes withDivider =
                // false, so no line trails below the last step.
                Step(
                    icon = DrawableIds.ic_toggle,
                    number = 1,
                    text = StringIds.auto_refill_info_1_step_1_info
                )

                Step(
                    icon = DrawableIds.ic_wallet_green,
                    number = 2,
                    text = StringIds.auto_refill_info_1_step_2_info
                )
                Step(
                    icon = DrawableIds.ic_refill,
                    number = 3,
                    text = StringIds.auto_refill_info_1_step_3_info,
                    withDivider = false
                )
            }
        }
    }

    /**
     * Second page, shown when uiState.page is 1. exampleText comes from the UI state rather than
     * from a resource, and it is formatted with ColorIds.primary_text instead of the accent color
     * used by the resource-backed rows.
     */
    @Composable
    private fun Page2(image: Int, exampleText: String) {
        Box {
            Image(modifier = Modifier
                .background(color = AppTheme.colors.surfaces.surface)
                .fillMaxWidth()
                .height(height = 218.dp),
                painter = painterResource(id = image),
                contentScale = ContentScale.Inside,
                contentDescription = null
            )
            Column(modifier = Modifier
                .padding(start = Spacing.medium,
                    top = 221.dp,
                    end = Spacing.medium,
                    bottom = 80.dp)
                .verticalScroll(state = rememberScrollState()),
            ) {
                Text(text = StringResources.getString(stringRes = StringIds.wallet_auto_top_up_dialog_link),
                    modifier = Modifier.padding(top = Spacing.small,
                        bottom = Spacing.regular),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title)
                Text(text = StringResources.getString(stringRes = StringIds.auto_refill_info_2_description),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body)

                Spacer(modifier = Modifier.size(size = Spacing.xSmall))

                CheckedText(stringRes = StringIds.auto_refill_info_2_line_1)
                CheckedText(stringRes = StringIds.auto_refill_info_2_line_2)

                Spacer(modifier = Modifier.size(size = Spacing.xLarge))

                // Highlight-colored rounded container that sets the example text apart from the
                // surrounding body text.
                Box(
                    modifier = Modifier
                        .background(color = AppTheme.colors.highlight.container,
                            shape = RoundedCornerShape(Spacing.small))
                        .padding(all = Spacing.small),
                ) {
                    Text(
                        text = walletBBUtilsProvider.createSpannableWithBBCode(
                            exampleText, ColorIds.primary_text)
                            .toAnnotatedString(),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.body)
                }

                Spacer(modifier = Modifier.size(size = Spacing.xLarge))

                // A subtitle heading followed by three icon cards explaining how the feature
                // works.
                Text(text = StringResources.getString(stringRes = StringIds.auto_refill_info_2_how_works),
                    modifier = Modifier.padding(bottom = Spacing.regular),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.subtitle)

                BlockWithIcon(icon = DrawableIds.ic_chat_empty,
                              titleRes = StringIds.auto_refill_info_2_how_works_1)
                Spacer(modifier = Modifier.size(Spacing.regular))
                BlockWithIcon(icon = DrawableIds.ic_clock_green,
                              titleRes = StringIds.auto_refill_info_2_how_works_2)
                Spacer(modifier = Modifier.size(Spacing.regular))
                BlockWithIcon(icon = DrawableIds.ic_wallet_green,
                              titleRes = StringIds.auto_refill_info_2_how_works_3)

                Spacer(modifier = Modifier.size(size = Spacing.large))
    
            }
        }
    }

    /**
     * Final page, shown when uiState.page is 2. On this page ContentUI labels the primary button
     * with cart__got_it instead of payment_next. Its title, description and path text are plain
     * resource strings; only the CheckedText lines go through the formatter.
     */
    @Composable
    fun Page3(image: Int) {
        Box {
            Image(
                modifier = Modifier
                    .background(color = AppTheme.colors.surfaces.surface)
                    .fillMaxWidth()
                    .height(height = 218.dp),
                painter = painterResource(id = image),
                contentScale = ContentScale.Inside,
                contentDescription = null
            )
            // Uses the same 221dp top and 80dp bottom insets as the other pages, so the text
            // clears both the progress bar and the overlaid buttons.
            Column(modifier = Modifier
                .padding(start = Spacing.medium,
                    top = 221.dp,
                    end = Spacing.medium,
                    bottom = 80.dp)
                .verticalScroll(state = rememberScrollState()),
            ) {
                Text(text = StringResources.getString(stringRes = StringIds.auto_refill_info_3_title),
                    modifier = Modifier.padding(top = Spacing.small,
                                                bottom = Spacing.regular),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title)
                Text(text = StringResources.getString(stringRes = StringIds.auto_refill_info_3_description),
                    modifier = Modifier.padding(bottom = Spacing.medium),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body)
                CheckedText(stringRes = StringIds.auto_refill_info_3_line_1)
                CheckedText(stringRes = StringIds.auto_refill_info_3_line_2)
                CheckedText(stringRes = StringIds.auto_refill_info_3_line_3)
                Spacer(modifier = Modifier.size(Spacing.regular))
                Text(text = StringResources.getString(stringRes = StringIds.auto_refill_info_3_path),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body)
            }
        }
    }

    /**
     * Draws one 3dp bar segment per list entry. Each segment has weight 1f, so three entries split
     * the row into three equal parts separated by Spacing.xSmall. True entries use the accent
     * color and false entries the divider color. For page 1 the caller passes [false, true,
     * false], which lights only the middle segment. A page outside 0..2 gives all false, so no
     * segment is highlighted.
     */
    @Composable
    private fun ProgressTabs(modifier: Modifier, list: List<Boolean>) {
        Row(modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(space = Spacing.xSmall),
            verticalAlignment = Alignment.Top
        ) {
            list.forEach { enabled ->
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .height(3.dp)
                        .background(
                            color = if (enabled) AppTheme.colors.accent else AppTheme.colors.stroke.divider,
                        )
                )
            }
        }
    }

    /**
     * Renders one numbered step of Page1: an icon, an optional vertical connector, and a label
     * above a description.
     */
    @Composable
    private fun Step(
        icon: Int,
        number: Int,
        text: Int,
        withDivider: Boolean = true
    ) {
        // IntrinsicSize.Min sizes the Box to its children's minimum intrinsic height, which is set
        // mainly by the text column. This gives the divider's fillMaxHeight a bounded height equal
        // to the step, even though the step sits inside a vertically scrolling column.
        Box(modifier = Modifier.height(IntrinsicSize.Min)) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(size = SizeTokens.size32)
            )
            // The divider starts 40dp down so it begins below the icon, and stops Spacing.regular
            // above the step's bottom edge. The 0.2 alpha keeps the accent line faint.
            if (withDivider) {
                // Vertical line joining this step's icon with the next step
                VerticalDivider(
                    modifier = Modifier.padding(start = Spacing.medium,
                        top = 40.dp,
                        bottom = Spacing.regular).fillMaxHeight(),
                    thickness = Spacing.hairline,
                    color = AppTheme.colors.accent.copy(alpha = 0.2f),
                )
            }
            // The 40dp start inset places the text to the right of the icon. The Spacing.large
            // bottom padding separates consecutive steps and also makes the Box taller, so the
            // divider reaches into that gap.
            Column(modifier = Modifier.padding(start = 40.dp,
                bottom = Spacing.large)
            ) {
                // The label is built from the shared step-count template by replacing the literal
                // "{count}" placeholder. For number 3, every "{count}" becomes "3", and then the
                // whole label is uppercased. If the template has no placeholder, the text is shown
                // unchanged apart from case.
                Text(
                    text = StringResources.getString(stringRes = StringIds.profile_analytics__step_count)
                        .replace("{count}", number.toString())
                        .uppercase(),
                    color = AppTheme.colors.accent,
                    style = AppTheme.typography.caption
                )
                Text(
                    modifier = Modifier.padding(top = Spacing.xSmall),
                    text = StringResources.getString(stringRes = text),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body
                )
            }
        }
    }

    /**
     * Fills the parent's height with SpaceBetween, which keeps the progress bar at the top and the
     * button row at the bottom. ContentUI composes it after the page in the same Box, so it is
     * drawn over the page.
     */
    @Composable
    private fun SubmitButtonWithBackButtonPanel(
        modifier: Modifier = Modifier,
        page : Int,
        onNextPage: () -> Unit,
        text: String,
        onPreviousPage: () -> Unit,
        displayPreviousButton: Boolean = true
    ) {
        Column(modifier = modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start)
        {
            // The 218dp top padding puts the bar directly under the header image of each page.
            // Exactly one entry is true when page is 0, 1 or 2.
            ProgressTabs(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 218.dp),
                         list = listOf(page == 0, page == 1, page == 2))
            Row(
                modifier = Modifier.fillMaxWidth().padding(all = Spacing.medium),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back button is composed only when displayPreviousButton is true. The Box and
                // the Spacer stay in the row either way, and SpaceBetween keeps the primary button
                // at the row's end.
                Box {
                    if (displayPreviousButton) {
                    Button(
                        modifier = Modifier
                            .height(height = 48.dp),
                        onClick = onPreviousPage,
                        content = {
                            Icon(
                                painter = painterResource(id = DrawableIds.ic_arrow_back),
                                contentDescription = null
                            )
                        }
                    )
                }
                }
                Spacer(modifier = Modifier.width(width = Spacing.medium))
                // The primary button is at least 140dp wide, so short labels do not shrink it.
                // wrapContentWidth lets it take its content's width when the label is longer.
                PrimaryButton(
                    onClick = onNextPage,
                    colors = ButtonDefaults.primaryBlueColors(),
                    contentPadding = ButtonDefaults.mediumContentPadding(),
                    textStyle = AppTheme.typography.subtitle,
                    text = {
                        Text(text = text,
                            color = AppTheme.colors.buttons.blue.primary.content,
                            style = AppTheme.typography.subtitle)
                    },
                    modifier = Modifier
                        .defaultMinSize(minWidth = 140.dp)
                        .wrapContentWidth()
                )
            }
        }
    }

    /**
     * The close icon, the page body and the bottom panel are all derived from a single collected
     * uiState.
     */
    @Composable
    override fun ContentUI() {
        AppScaffold {
            Column(
                modifier = Modifier.statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Close calls the bottom sheet's dismiss directly, without going through the view
                // model, so it exits from any page.
                TopAppBar(navigationIcon = {
                    IconButton(
                        onClick = this@WalletAutoRefillInfoController::dismiss,
                        content = {
                            Icon(
                                painter = painterResource(id = DrawableIds.ic_close),
                                contentDescription = null
                            )
                        }
                    )
                },
                    containerColor = AppTheme.colors.surfaces.surface
                )
                // collectAsState recomposes this block on every new uiState, so any new page value
                // the view model emits swaps the page and updates the panel.
                val uiState by viewModel.uiState.collectAsState()
                Box(modifier = Modifier.fillMaxSize()
                    .navigationBarsPadding()
                ) {

                    // Each page creates its own rememberScrollState, and only one branch is
                    // composed at a time. Leaving a page therefore drops its scroll position, and
                    // returning to it starts at the top. A page outside 0..2 shows no content, but
                    // the panel below is still drawn.
                    when (uiState.page) {
                        0 -> {
                            Page1(image = uiState.image1)
                        }

                        1 -> {
                            Page2(image = uiState.image2, exampleText = uiState.exampleText)
                        }

                        2 -> {
                            Page3(image = uiState.image3)
                        }

                        else -> Unit
                    }
                    // The label is cart__got_it on page 2 and payment_next otherwise. The back
                    // button is hidden only on page 0. Both callbacks are view-model method
                    // references, so what happens past the first or last page is decided there.
                    SubmitButtonWithBackButtonPanel(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        page = uiState.page,
                        onNextPage = viewModel::onNextPage,
                        text = StringResources.getString(stringRes = if (uiState.page == 2) StringIds.cart__got_it else StringIds.payment_next),
                        onPreviousPage = viewModel::onPreviousPage,
                        displayPreviousButton = uiState.page != 0
                    )
                }
            }
        }
    }
}
