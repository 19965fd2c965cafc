/*
 * Builds a Compose search screen for the profile feed. It has a search app bar bound to the view
 * model's query flow, above a list of entries collected from the view model's suggestions flow.
 * Text edits, submit, back and clear are forwarded to the view model, and submit and back also
 * hide the soft keyboard. Entries are titled and colored by their runtime type, and only query
 * suggestions and history entries react to taps.
 */
package classifieds.yalla.features.profile.filter.search

import android.os.Bundle
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import classifieds.yalla.features.profile.filter.models.SearchHeaderVM
import classifieds.yalla.features.profile.filter.models.SearchSuggestionHistoryVM
import classifieds.yalla.shared.compose.widgets.SearchAppBar
import classifieds.yalla.shared.compose.widgets.SearchSuggestionsList
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.resources2.ColorIds
import common.model.Identifiable
import com.lalafo.R.string as StringResources
import app.profilefeed.SearchQuerySuggestion
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * The same bundle goes to the base controller and, in setupViewModel, to the view model.
 */
class ProfileFeedSearchController(
    private val bundle: ProfileFeedSearchBundle,
    private val viewModel: ProfileFeedSearchViewModel
) : ViewModelController(bundle, viewModel) {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                // collectAsState recomposes this content whenever query or suggestions emit a new
                // value, so the bar and list follow the view model's state.
                val query by viewModel.query.collectAsState()
                val suggestions by viewModel.suggestions.collectAsState()
                // The keyboard controller can be null, so the back and submit handlers hide the
                // keyboard through safe calls after notifying the view model.
                val keyboardController = LocalSoftwareKeyboardController.current
                val context = LocalContext.current
                // The content applies only the bottom part of the Scaffold's padding values.
                // Suggestions are filtered to Identifiable so that the title, color and click
                // callbacks can branch on the runtime type.
                Scaffold(
                    // Two window-insets padding modifiers applied in sequence
                    modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
                    topBar = {
                        SearchAppBar(
                            query = query,
                            onValueChange = viewModel::onSearchTextChanged,
                            onNavigate = {
                                viewModel.onBackPressed()
                                keyboardController?.hide()
                            },
                            keyboardActions = KeyboardActions(
                                onSearch = {
                                    viewModel.onSearchSubmitted()
                                    keyboardController?.hide()
                                }
                            ),
                            onClearButtonClick = viewModel::clearSearch,
                            placeholder = stringResource(StringResources.all_search)
                        )
                    },
                    backgroundColor = MaterialTheme.colors.background
                ) { paddingValues ->
                    SearchSuggestionsList(
                        modifier = Modifier.padding(
                            bottom = paddingValues.calculateBottomPadding()
                        ),
                        searchHistory = suggestions.filterIsInstance<Identifiable>(),
                        itemTitle = { getItemText(it).orEmpty() },
                        textColor = { Color(ContextCompat.getColor(context, getTextResource(it))) },
                        onItemClicked = ::handleItemClick
                    )
                }
            }
        }
    }

    /**
     * Header items get the themed search-header color and every other item gets the primary text
     * color. The resource id is resolved to a Color through the composition's context.
     */
    private fun getTextResource(item: Identifiable): Int {
        return if (item is SearchHeaderVM) {
            ColorIds.themed_text_search_header
        } else ColorIds.primary_text
    }

    /**
     * Items of any other type map to null, which the list shows as an empty title because of
     * orEmpty.
     */
    private fun getItemText(item: Identifiable): String? = when (item) {
        is SearchHeaderVM -> item.text
        is SearchQuerySuggestion -> item.title
        is SearchSuggestionHistoryVM -> item.title
        else -> null
    }

    /**
     * The base setup runs before the bundle is handed to the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.bindBundle(bundle)
    }

    /**
     * Headers and unknown types are ignored. Each branch passes the smart-cast type to
     * onItemClick.
     */
    private fun handleItemClick(searchItem: Identifiable) {
        if (searchItem is SearchQuerySuggestion) {
            viewModel.onItemClick(searchItem)
        } else if (searchItem is SearchSuggestionHistoryVM) {
            viewModel.onItemClick(searchItem)
        }
    }
}
