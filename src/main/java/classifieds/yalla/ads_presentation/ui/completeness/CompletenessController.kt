/*
 * Builds a Compose screen that reports how complete an item is: a header with a
 * completed-versus-total count and a description, then one row per tip. onCreateView installs a
 * scaffold with a back button and a body that reads the view model's isLoading, completedCount and
 * models state, recomposing when they change. The body hands those values to Content, which lays
 * out a LazyColumn filled by buildTipList. setupViewModel runs the base setup before passing the
 * constructor bundle to the view model.
 */
package classifieds.yalla.ads_presentation.ui.completeness

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.ads.TextHighlighter
import app.resources2.ColorIds
import resources.StringResources
import com.lalafo.R.string as StringIds
import tips.CompletenessTip
import classifieds.yalla.ads_presentation.model.CompletenessTipModel
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.DefaultAnimatedVisibility
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.conductor.ui.ViewModelController
import text.html.HtmlTextConverter

/**
 * The bundle goes both to the base controller's constructor and later to viewModel.setBundle, so
 * one object configures both.
 */
abstract class CompletenessController(
        private val bundle: CompletenessBundle,
        val viewModel: CompletenessViewModel,
        private val bbUtils: TextHighlighter
) : ViewModelController(bundle, viewModel) {
    @Composable
    fun CompletenessTitle(completedCount: Int, totalCount: Int) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The count string is formatted first, so the numbers are part of the text passed to
            // bbUtils.highlight with the accent color. The highlighted result is then converted
            // into an annotated string for display.
            Text(
                    color = AppTheme.colors.text.primary,
                    text = HtmlTextConverter.toAnnotatedString(
                            bbUtils.highlight(
                                    StringResources.stringResource(
                                            StringIds.ad_edit_completeness_title,
                                            completedCount,
                                            totalCount
                                    ),
                                    ColorIds.accent
                            )
                    ),
                    modifier = Modifier.padding(bottom = Spacing.large),
                    style = AppTheme.typography.title
            )
            Text(
                    color = AppTheme.colors.text.secondary,
                    text = StringResources.stringResource(
                            StringIds.ad_edit_completeness_description
                    ),
                    modifier = Modifier.padding(bottom = Spacing.small),
                    style = AppTheme.typography.body
            )
        }
    }

    @Composable
    fun Content(
            completedCount: Int,
            tips: List<CompletenessTipModel>
    ) {
        // spacedBy applies between every pair of items, so the title item and the first tip are
        // also separated by Spacing.large.
        LazyColumn(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.small),
                verticalArrangement = Arrangement.spacedBy(Spacing.large)
        ) {
            buildTipList(
                    tips = tips,
                    completedCount = completedCount
            )
        }
    }

    // Title header followed by one row per tip.
    private fun LazyListScope.buildTipList(
            tips: List<CompletenessTipModel>,
            completedCount: Int
    ) {
        // totalCount is taken from tips.size, not from the view model. With 5 tips and
        // completedCount 3, the header receives 3 and 5. An empty list gives a total of 0, and
        // completedCount is not checked against the list size.
        item {
            CompletenessTitle(
                    completedCount = completedCount,
                    totalCount = tips.size
            )
        }
        // No key is given, so rows are identified by their position in the list.
        items(tips) { tip ->
            CompletenessTip(tip)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        view.setContent {
            AppScaffold {
                Scaffold(
                        topBar = {
                            TopAppBar(
                                    navigationIcon = {
                                        IconButton(onClick = viewModel::onBackPressed) {
                                            // contentDescription is null, so accessibility
                                            // services get no label for this icon.
                                            Icon(
                                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                                    contentDescription = null
                                            )
                                        }
                                    }
                            )
                        }
                ) { paddingValues ->
                    val isLoading by viewModel.isLoading.collectAsState()

                    // Content is passed as visible only while isLoading is false. emptyModifier
                    // applies just the scaffold's bottom padding.
                    DefaultAnimatedVisibility(
                            emptyModifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
                            isVisible = !isLoading
                    ) {
                        // These two states are collected inside the visibility block. They are
                        // read only when that block composes, while isLoading is read once outside
                        // and shared by both visibility and the loading indicator.
                        val completedCount by viewModel.completedCount.collectAsState()
                        val tips by viewModel.models.collectAsState()

                        Content(
                                completedCount = completedCount,
                                tips = tips
                        )
                    }

                    // The loading indicator receives the same isLoading value as the visibility
                    // check above.
                    loadingUI(isLoading = isLoading)
                }
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // The bundle reaches the view model only after the base controller's setupViewModel has
        // returned.
        viewModel.setBundle(bundle)
    }
}
