package classifieds.yalla.features.profile.my.edit

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import avatar.AvatarItem
import com.lalafo.R
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.profile.my.business.edit.widgets.EditProfileAvatarUI
import classifieds.yalla.features.profile.my.business.edit.widgets.ParamTitleUI
import classifieds.yalla.features.profile.my.edit_v2.models.ExampleModel
import classifieds.yalla.features.profile.my.edit_v2.widget.exampleProfileUI
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.SetSystemUiWithSubmitPanel
import classifieds.yalla.shared.compose.widgets.TextFieldUI
import classifieds.yalla.shared.compose.widgets.TextInputUI
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.compose.widgets.WarpDivider
import classifieds.yalla.shared.compose.widgets.submitButton
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.conductor.TabMenuHidingListener
import divider.DividerItem
import filter.FilterParamTitleModel

class EditProfileController(
    presenter: EditProfilePresenter
) : BaseController<EditProfilePresenter>(presenter), EditProfileContract.View {

    init {
        this.addLifecycleListener(TabMenuHidingListener())
    }

    override fun onCreateView(
        view: ComposeView,
        savedViewState: Bundle?
    ) {
        view.setContent {
            AppTheme {
                SetSystemUiWithSubmitPanel()

                // The back button hides the soft keyboard before calling
                // presenter.onBackPressed(), so the keyboard does not remain open after leaving
                // this screen.
                Scaffold(
                    modifier = Modifier
                        .systemBarsPadding(),
                    topBar = {
                        val keyboardController = LocalSoftwareKeyboardController.current
                        TopAppBar(
                            title = stringResource(id = R.string.edit_profile_basic_info),
                            backButton = {
                                keyboardController?.hide()
                                presenter.onBackPressed()
                            }
                        )
                    }
                ) { paddingValues ->
                    val uiState by presenter.uiState.collectAsState()

                    // uiState is collected as Compose state, so every new emission from the
                    // presenter recomposes the form. Only the scaffold's bottom padding is passed
                    // on.
                    ContentUI(
                        modifier = Modifier.padding(
                            bottom = paddingValues.calculateBottomPadding()
                        ),
                        state = uiState
                    )

                    // This is composed after ContentUI, so the full-screen progress indicator
                    // draws over the form while the layout is loading.
                    if (uiState.layoutLoading()) {
                        classifieds.yalla.shared.compose.widgets.FullScreenProgress()
                    }
                }
            }
        }
    }

    @Composable
    fun ContentUI(
        modifier: Modifier,
        state: SuggestionsView
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current

        Box(
            modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {

            val focusRequester = remember {
                FocusRequester()
            }
            val focusManager = LocalFocusManager.current
            // The same FocusRequester is remembered once for this Box and passed to every text and
            // text-area input, so all inputs share one requester across recompositions.
            Column(
                Modifier
                    // leaves room for the save button pinned to the bottom
                    .padding(
                        bottom = 70.dp,
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Items are drawn in the order the layout returns them. An item whose type matches
                // none of the branches below produces nothing, because this `when` is a statement,
                // not an expression.
                state.layout().items().forEach {
                    when (it) {
                        is AvatarItem -> {
                            EditProfileAvatarUI(
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 16.dp,
                                        bottom = 16.dp,
                                    ),
                                item = it.avatar(),
                                onClick = {
                                    presenter.onAvatarClick(it)
                                }
                            )
                        }

                        is InputVM -> {
                            // Only Text and TextArea blocks get an editable field. Any other block
                            // type renders an empty Spacer, so it takes no room and accepts no
                            // input.
                            when (it.blockType) {
                                BlockType.Text -> {
                                    TextInputUI(
                                        data = it,
                                        onChange = { input ->
                                            presenter.onInputChanged(input)
                                        },
                                        focusManager = focusManager,
                                        focusRequester = focusRequester
                                    )
                                }

                                BlockType.TextArea -> {
                                    TextFieldUI(
                                        data = it,
                                        onChange = { input ->
                                            presenter.onInputChanged(input)
                                        },
                                        focusManager = focusManager,
                                        focusRequester = focusRequester
                                    )
                                }

                                else -> Spacer(Modifier)
                            }
                        }

                        is DividerItem -> {
                            // The 16dp divider height separates groups of fields, drawn across the
                            // full width.
                            WarpDivider(
                                Modifier.fillMaxWidth(),
                                colorResource(id = R.color.themed_divider),
                                dividerHeight = 16.dp
                            )
                        }

                        is FilterParamTitleModel -> {
                            // isRequired() is passed as the hint flag, so the title's hint follows
                            // whether the parameter is required.
                            ParamTitleUI(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 16.dp
                                    ),
                                text = it.title(),
                                hint = it.isRequired()
                            )
                        }
                        is ExampleModel -> {
                            exampleProfileUI(
                                text = it.text()
                            )
                        }
                    }
                }
            }

            // The button is a sibling of the scrolling Column, aligned to the bottom of the Box,
            // so it stays in place while the form scrolls. The Column's 70dp bottom padding keeps
            // the last field from sitting underneath it.
            submitButton(
                modifier = Modifier.align(Alignment.BottomCenter),
                text = stringResource(id = R.string.all_save),
                enabled = state.isSaveEnabled(),
                onSubmit = {
                    keyboardController?.hide()
                    presenter.onSaveClick()
                }
            )
        }
    }
}
