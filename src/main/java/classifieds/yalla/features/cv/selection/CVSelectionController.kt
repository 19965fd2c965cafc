/*
 * Shows a paged, pull-to-refresh list of CVs to pick from, with buttons to create a new CV or send
 * the chosen one. onCreateView collects the view model's paged data and derives loading, empty and
 * error flags from the paging load states. Those flags decide whether the list, a first-load
 * indicator or an empty/error view is visible. ContentUI draws the rows through CVUi plus a bottom
 * button panel, and it sends row and button clicks to the view model. setupViewModel hands the
 * bundle to the view model after the base setup has run.
 */
package classifieds.yalla.features.cv.selection

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import classifieds.yalla.shared.compose.widgets.buttonsPanelUI
import classifieds.yalla.shared.compose.widgets.AppDivider
import classifieds.yalla.shared.compose.widgets.EmptyViewUI
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.UnexpectedException
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R
import com.lalafo.R as LocalizationR
import app.classifieds.CVItem
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * Controller that passes its bundle and view model to ViewModelController and also keeps them for
 * its own use, so setupViewModel can forward the bundle and the Compose content can read the view
 * model's flows and call its handlers.
 */
class CVSelectionController(
    private val bundle: CVSelectionBundle,
    private val viewModel: CVSelectionViewModel,
) : ViewModelController(bundle, viewModel) {

    /**
     * Builds the whole screen once as Compose content. Every visibility decision below is
     * recomputed from the LazyPagingItems load state rather than stored separately.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                setSystemUiDefault()
                Scaffold(
                    modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
                    topBar = {
                        topAppBar(
                            title = stringResource(LocalizationR.string.cv_selection_title),
                            onBackClick = viewModel::onBackPressed,
                        )
                    },
                    backgroundColor = colorResource(R.color.themed_controller_background),
                ) { paddingValues ->
                    val items = viewModel.pagedData.collectAsLazyPagingItems()
                    // True only when items are already shown and a refresh is running, so the pull
                    // indicator spins over existing content. With zero items and refresh Loading
                    // this stays false and isInitialLoading is true instead.
                    val isRefreshing by remember {
                        derivedStateOf { items.itemCount > 0 && items.loadState.refresh == LoadState.Loading }
                    }
                    // Only refresh states are read here, so a failed append (loading a later page)
                    // never switches the screen to the error view.
                    val hasNetworkError by remember {
                        derivedStateOf {
                            // The source's error comes first, then the combined refresh error.
                            val error = items.loadState.source.refresh as? LoadState.Error
                                ?: items.loadState.refresh as? LoadState.Error
                            error?.error is NetworkException
                        }
                    }
                    // Uses the same error lookup as hasNetworkError but tests for
                    // UnexpectedException. An error of any other type sets neither flag, and since
                    // isEmpty and isInitialLoading are also false then, the content list is the
                    // one that shows.
                    val hasUnexpectedError by remember {
                        derivedStateOf {
                            val error = items.loadState.source.refresh as? LoadState.Error
                                ?: items.loadState.refresh as? LoadState.Error
                            error?.error is UnexpectedException
                        }
                    }
                    // Zero items with refresh Loading marks the first load, which gets a
                    // full-screen indicator instead of the pull indicator.
                    val isInitialLoading by remember {
                        derivedStateOf { items.itemCount == 0 && items.loadState.refresh == LoadState.Loading }
                    }
                    // Empty means the refresh finished (NotLoading) and produced no items. Before
                    // any load finishes, refresh is Loading, so this stays false.
                    val isEmpty by remember {
                        derivedStateOf { items.itemCount == 0 && items.loadState.refresh is LoadState.NotLoading }
                    }
                    // Pulling down calls items.refresh, which reloads the paging source from the
                    // start; isRefreshing drives the indicator while it runs.
                    val pullRefreshState = rememberPullRefreshState(isRefreshing, items::refresh)

                    // Only the scaffold's bottom padding is applied here, and the box carries the
                    // pull-refresh gesture for all three layers inside it.
                    Box(
                        modifier = Modifier
                            .padding(bottom = paddingValues.calculateBottomPadding())
                            .pullRefresh(pullRefreshState)
                    ) {
                        // The list shows only when none of the other states apply; each layer
                        // fades in and out on its own as its flag changes.
                        AnimatedVisibility(
                            visible = !isEmpty && !isInitialLoading && !hasNetworkError && !hasUnexpectedError,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            ContentUI(items)
                        }
                        AnimatedVisibility(
                            visible = isInitialLoading,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // Receives the same flag that controls the surrounding visibility, so
                            // the indicator is driven by the initial-load state in both places.
                            loadingUI(isInitialLoading)
                        }
                        // One container covers the empty state and both error states. The blocks
                        // below pick the matching view by flag.
                        AnimatedVisibility(
                            visible = isEmpty || hasNetworkError || hasUnexpectedError,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // Empty view has no retry action, because the load succeeded with no
                            // results; pull-to-refresh still works through the outer box.
                            if (isEmpty) {
                                EmptyViewUI(
                                    title = stringResource(LocalizationR.string.pro_account_empty_view_title),
                                    subtitle = stringResource(LocalizationR.string.pro_account_empty_view_text),
                                    painter = painterResource(R.drawable.ic_pro_sellers),
                                )
                            }
                            // Retry calls items.retry, which repeats the failed load instead of
                            // starting a fresh refresh.
                            if (hasNetworkError) {
                                EmptyViewUI(
                                    onRetry = items::retry,
                                    title = stringResource(LocalizationR.string.all_no_internet_connection),
                                    subtitle = stringResource(LocalizationR.string.error_internet_connection),
                                    painter = painterResource(R.drawable.ic_no_internet),
                                    retryTitle = stringResource(LocalizationR.string.all_retry),
                                    retry = true,
                                    noInternet = true,
                                )
                            }
                            // Same retry path as the network case, shown with the generic error
                            // text and warning image.
                            if (hasUnexpectedError) {
                                EmptyViewUI(
                                    onRetry = items::retry,
                                    title = stringResource(LocalizationR.string.all_Ooops),
                                    subtitle = stringResource(LocalizationR.string.all_error_something_happened),
                                    painter = painterResource(R.drawable.ic_warning),
                                    retryTitle = stringResource(LocalizationR.string.all_retry),
                                    retry = true,
                                    error = true,
                                )
                            }
                        }
                        // Declared last so it draws above the other layers, pinned to the top
                        // centre of the box.
                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                            contentColor = colorResource(R.color.swipe_refresh_layout_progress),
                            backgroundColor = colorResource(R.color.swipe_refresh_layout_progress_bg),
                        )
                    }
                }
            }
        }
    }

    /**
     * The base setup runs first, then the view model gets the bundle it needs to load its data.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /**
     * Draws the scrolling CV list with the action buttons overlaid at the bottom of the same box.
     */
    @Composable
    fun ContentUI(
        lazyPagingItems: LazyPagingItems<CVItem>,
    ) {
        // Reads only the append state, which reports loading of the next page at the end of the
        // list, separate from the refresh flags used in onCreateView.
        val isAppending by remember { derivedStateOf { lazyPagingItems.loadState.append == LoadState.Loading } }
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The 8dp top gap is added only when there are rows, so an empty list has no
                // leading item.
                if (lazyPagingItems.itemCount > 0) {
                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
                // Keys come from each item's id, which lets the list keep row identity and scroll
                // position when pages reload or shift.
                items(
                    count = lazyPagingItems.itemCount,
                    key = lazyPagingItems.itemKey { it.id() },
                ) { index ->
                    val item = lazyPagingItems[index]
                    // Paging can return null for a slot that is not loaded yet; such a slot draws
                    // nothing instead of a row.
                    if (item != null) {
                        // Selecting is done by the view model; this row only reports the click and
                        // later shows item.isSelected as it arrives in the data.
                        CVUi(item, onClick = { viewModel.onCVClick(item) })
                    }
                }
                // Adds a centred spinner row after the last item while the next page is loading.
                if (isAppending) {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
            // Separate from the paging state; this flag comes from the view model and only affects
            // the button panel.
            val isLoading by viewModel.isLoading.collectAsState()
            // Placed after the list in the Box and aligned to the bottom, so it draws on top of
            // the list's lower edge.
            buttonsPanelUI(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                secondaryButtonText = stringResource(LocalizationR.string.cv_selection_secondary_button),
                onSecondaryButtonClick = viewModel::onCreateNewCVCalled,
                primaryButtonText = stringResource(LocalizationR.string.cv_selection_primary_button),
                onPrimaryButtonClick = viewModel::onSendCVClicked,
                isLoading = isLoading,
            )
        }
    }

    /**
     * One clickable CV row: thumbnail, title and description, a check mark when selected, then a
     * divider.
     */
    @Composable
    private fun CVUi(item: CVItem, onClick: () -> Unit) {
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        ) {
            Row(
                modifier = Modifier.padding(bottom = 10.dp),
            ) {
                // While loading, a 64dp block in the item's placeholderColor fills the slot. On
                // failure a camera icon, padded 20dp inside the same coloured 64dp box, replaces
                // it, so the row height stays the same in both cases.
                GlideImage(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .align(Alignment.CenterVertically),
                    imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                    component = rememberImageComponent { },
                    imageModel = { item.image },
                    loading = {
                        Spacer(
                            modifier = Modifier
                                .size(64.dp)
                                .background(Color(item.placeholderColor))
                        )
                    },
                    failure = {
                        Image(
                            painter = painterResource(R.drawable.ic_camera_placeholder),
                            contentDescription = null,
                            modifier = Modifier
                                .size(64.dp)
                                .background(Color(item.placeholderColor))
                                .padding(20.dp)
                        )
                    },
                )
                // The text column takes the 0.9 weight share of the row's remaining width;
                // ellipsis overflow on both texts keeps them inside it.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(0.9f)
                        .align(Alignment.CenterVertically)
                ) {
                    Text(
                        text = item.title,
                        modifier = Modifier.padding(bottom = 2.dp),
                        color = colorResource(R.color.primary_text),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.h4,
                    )
                    Text(
                        text = item.description,
                        color = colorResource(R.color.secondary_text),
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.h6,
                    )
                }
                // The selected branch uses a 10dp gap plus a 28dp check icon; the else branch puts
                // in a single 38dp spacer, the sum of those two sizes.
                if (item.isSelected) {
                    Spacer(modifier = Modifier.size(10.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_param_check),
                        contentDescription = null,
                        modifier = Modifier
                            .size(28.dp)
                            .weight(0.1f)
                            .align(Alignment.CenterVertically)
                    )
                }
                else {
                    Spacer(modifier = Modifier.size(38.dp))
                }
            }
            // A divider closes each row; it sits inside the clickable column, so it is part of the
            // tap area.
            AppDivider()
        }
    }

}
