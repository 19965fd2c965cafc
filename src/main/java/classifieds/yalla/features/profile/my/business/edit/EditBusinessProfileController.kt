/*
 * Renders the business profile edit form with Compose inside a ComposeView. onCreateView collects
 * the presenter's uiState and feeds its params list to a LazyColumn. There, ParamUI picks a widget
 * for each item by its runtime type and routes every click or edit to a presenter method.
 * InputField and RemoteImage are local helpers: the first is a text field driven entirely by the
 * value in state, the second is a Glide-loaded ImageView hosted through AndroidView. The save
 * action, the toolbar back arrow and system back all call the presenter.
 */
package classifieds.yalla.features.profile.my.business.edit

import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.blocks.DividerVM
import app.blocks.MapItem
import app.blocks.TitleVM
import business.gallery.edit.AddPhoneParamVM
import business.gallery.edit.AddSocialLinkParamVM
import business.gallery.edit.EditBusinessGalleryId
import business.gallery.edit.EditBusinessProfileCover
import business.gallery.edit.EditProfileAvatar
import business.gallery.edit.PhotoGalleryVM
import business.gallery.edit.UniqueNameItemVM
import business.gallery.edit.WebsiteLinkItemVM
import business.gallery.edit.WorkTimeItemVM
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.features.modals.models.InputAndroidViewVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.bumptech.glide.Glide
import com.lalafo.R
import common.model.Identifiable
import workhours.ChangeTimeBundle

/**
 * The business profile edit form. Every row is one item of the presenter's params; edits go
 * straight back to the presenter, which rebuilds params through its reducer. Save validates and,
 * on errors, sets scrollToPosition, which this screen scrolls to once and then resets.
 */
class EditBusinessProfileController(
    private val presenter: EditBusinessProfilePresenter
) : ViewModelController(null, presenter) {

    /**
     * Everything below is composed inside setContent, so the list recomposes whenever uiState
     * emits a new state.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                AppScaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        topAppBar(
                            title = stringResource(R.string.edit_business_profile_preview),
                            onBackClick = { presenter.onBackPressed() },
                            actions = {
                                TextButton(onClick = presenter::onSaveClicked) {
                                    EditBusinessProfileSingletons.saveTextComposable()
                                }
                            }
                        )
                    },
                ) { paddings ->
                    val state by presenter.uiState.collectAsState()
                    // The list state is remembered across recompositions, so rebuilding the rows
                    // for new params keeps the user's scroll offset.
                    val listState = rememberLazyListState()
                    // The effect is keyed on scrollToPosition: it restarts whenever that value
                    // changes and does nothing while it is null. Example: a failed save sets 5,
                    // the list animates to item 5, and the presenter resets the value to null. The
                    // effect then restarts and stops at null. A later failure at 5 again counts as
                    // a change from null and scrolls again.
                    LaunchedEffect(state.scrollToPosition) {
                        state.scrollToPosition?.let {
                            listState.animateScrollToItem(it)
                            // The reset runs only after the animation completes. If the effect is
                            // cancelled first, by a new key or by leaving the screen, the position
                            // is not reset.
                            presenter.resetScrollToPosition()
                        }
                    }
                    // Applies the inner paddings that AppScaffold hands to its content.
                    LazyColumn(modifier = Modifier.fillMaxSize().padding(paddings), state = listState) {
                        // The params come first, so index n in the LazyColumn is params[n], which
                        // is the index animateScrollToItem works with. The spacer item follows
                        // them and leaves that mapping intact.
                        items(state.params) { item -> ParamUI(item, state.galleryItems) }
                        item(content = EditBusinessProfileSingletons.spacerComposable)
                    }
                    // A single loading overlay covers both loads; it shows if either
                    // state.isLoading or state.isDialogLoading is true.
                    loadingUI(state.isLoading || state.isDialogLoading)
                }
            }
        }
    }

    /**
     * System back calls the same presenter method as the toolbar arrow, and its Boolean tells the
     * host whether the press was consumed.
     */
    override fun onBackPressed(): Boolean = presenter.onBackPressed()

    /**
     * Chooses a widget from the item's runtime class; an item of any class not listed matches no
     * branch and draws nothing. The galleries list comes from the state, not from the item, and
     * only the gallery row uses it.
     */
    @Composable
    private fun ParamUI(item: Identifiable, galleries: List<PhotoGalleryVM>) {
        // Shared full-width row layout with 16 dp on the sides and 8 dp above and below. Branches
        // chain extras onto it, such as the cover's 160 dp height and its click handler.
        val rowModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
        when (item) {
            is TitleVM -> Text(
                text = if (item.isRequired) item.text + " *" else item.text,
                style = AppTheme.typography.title,
                color = AppTheme.colors.text.primary,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
            is DividerVM -> Divider(modifier = Modifier.padding(vertical = 8.dp))
            is EditBusinessProfileCover -> RemoteImage(
                url = item.image,
                modifier = rowModifier.height(160.dp).clickable { presenter.onCompanyImageClick(item) }
            )
            is EditProfileAvatar -> RemoteImage(
                url = item.image,
                modifier = Modifier.padding(16.dp).size(96.dp).clip(CircleShape).clickable { presenter.onAvatarClick(item) }
            )
            is InputVM -> InputField(item.value, item.placeholder, item.isError, item.errorText, rowModifier) {
                // The field shows item.value from state, so typed text appears only once the
                // presenter publishes params that contain this copy.
                presenter.onInputParamChanged(item.copy(value = it))
            }
            is InputAndroidViewVM -> InputField(item.value.toString(), item.placeholder, item.isError, null, rowModifier) {
                // The stored value is shown through toString(), and the typed String goes back as
                // the new value in the copy.
                presenter.onInputParamChanged(item.copy(value = it))
            }
            is EditBusinessGalleryId -> LazyRow(
                modifier = rowModifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The add button is always the first cell, so the gallery at galleries[i] sits at
                // row position i + 1.
                item {
                    TextButton(onClick = presenter::onAddGalleryClick, modifier = Modifier.size(96.dp)) { Text(text = "+") }
                }
                // Each gallery shows its cover and a one-line title, and the whole 96 dp column is
                // the tap target.
                items(galleries) { gallery ->
                    Column(modifier = Modifier.width(96.dp).clickable { presenter.onGalleryItemClick(gallery) }) {
                        RemoteImage(url = gallery.coverUrl, modifier = Modifier.size(96.dp))
                        Text(text = gallery.title, style = AppTheme.typography.body, maxLines = 1)
                    }
                }
            }
            is ProfilePhoneItemVM -> Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                // The button shows the current code's text; a tap passes the item and that code to
                // the presenter.
                TextButton(onClick = { presenter.onPhoneCodeClick(item, item.phone.phoneCode) }) {
                    Text(text = item.phone.phoneCode.code)
                }
                // Error text is null here, so a phone error only tints the field. weight(1f) gives
                // the number field whatever width the code and delete buttons leave.
                InputField(item.phone.value, item.title, item.phone.isError, null, Modifier.weight(1f)) {
                    presenter.onMobileInputParamChanged(item.copy(phone = item.phone.copy(value = it)))
                }
                // The delete button appears only when the item allows it.
                if (item.isDeleteButtonEnable) {
                    TextButton(onClick = { presenter.deletePhone(item) }) { Text(text = stringResource(R.string.all_delete)) }
                }
            }
            is AddPhoneParamVM -> TextButton(onClick = { presenter.addPhoneButtonClick(item) }, modifier = rowModifier) {
                Text(text = item.title)
            }
            is SocialProfileLinkVM -> Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                // The edit is copied into the nested input; the rest of the link item stays as it
                // was.
                InputField(item.input.value, item.input.placeholder, item.input.isError, item.input.errorText, Modifier.weight(1f)) {
                    presenter.onInputParamChanged(item.copy(input = item.input.copy(value = it)))
                }
                if (item.showDelete) {
                    TextButton(onClick = { presenter.onDeleteSocialLinkClick(item) }) { Text(text = stringResource(R.string.all_delete)) }
                }
            }
            is AddSocialLinkParamVM -> TextButton(onClick = { presenter.addSocialLinkButtonClick(item) }, modifier = rowModifier) {
                Text(text = item.title)
            }
            is UniqueNameItemVM -> Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                // The host url is plain text in front of the field, so only the unique part after
                // it can be edited.
                Text(text = item.hostUrl, style = AppTheme.typography.body, color = AppTheme.colors.text.secondary)
                InputField(item.input.value, item.input.placeholder, item.input.isError, item.input.errorText, Modifier.weight(1f)) {
                    presenter.onInputParamChanged(item.copy(input = item.input.copy(value = it)))
                }
            }
            is WebsiteLinkItemVM -> InputField(item.input.value, item.input.placeholder, item.input.isError, item.input.errorText, rowModifier) {
                presenter.onInputParamChanged(item.copy(input = item.input.copy(value = it)))
            }
            is MapItem -> Text(
                text = item.address.orEmpty(),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary,
                modifier = rowModifier.clickable { presenter.onLocationClick(item) }
            )
            is WorkTimeItemVM -> Column(modifier = rowModifier) {
                // The context is read here in composable scope, because the click lambdas below
                // cannot call composables and the time picker dialog needs an Android Context.
                val context = LocalContext.current
                item.workDays.forEach { workDay ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = workDay.isChecked, onCheckedChange = { presenter.onWorkDayCheckClick(workDay, it) })
                        Text(text = workDay.day.name, style = AppTheme.typography.body, modifier = Modifier.weight(1f))
                        // The two time buttons are built from pairs: true marks the opening time
                        // and false the closing time. That flag goes into ChangeTimeBundle so
                        // onTimeChanged knows which end changed. Both buttons are disabled while
                        // the day is unchecked. The picker opens at bundle.hour and bundle.minute
                        // in 24-hour mode, and its listener reports only a time the user sets.
                        listOf(true to workDay.fromTime, false to workDay.toTime).forEach { (isFrom, time) ->
                            TextButton(
                                enabled = workDay.isChecked,
                                onClick = {
                                    val bundle = ChangeTimeBundle(item, isFrom, workDay, time)
                                    TimePickerDialog(context, { _, hour, minute ->
                                        presenter.onTimeChanged(bundle, hour, minute)
                                    }, bundle.hour, bundle.minute, true).show()
                                }
                            ) { Text(text = time) }
                        }
                    }
                }
            }
        }
    }

    /**
     * The field is driven entirely by its arguments: it shows value and reports each edit through
     * onValueChange, leaving all state to the caller.
     */
    @Composable
    private fun InputField(
        value: String,
        label: String,
        isError: Boolean,
        errorText: String?,
        modifier: Modifier,
        onValueChange: (String) -> Unit
    ) {
        Column(modifier = modifier) {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                label = { Text(text = label) },
                isError = isError,
                modifier = Modifier.fillMaxWidth()
            )
            // The message line needs both a raised error and some text. With isError true and
            // errorText null or empty, only the field turns red. With errorText set but isError
            // false, nothing extra is shown.
            if (isError && !errorText.isNullOrEmpty()) {
                Text(text = errorText, style = AppTheme.typography.body, color = MaterialTheme.colors.error)
            }
        }
    }

    /**
     * Hosts a classic ImageView in Compose. The factory creates the view once with center crop.
     * The update block runs again on recomposition, so a changed url is loaded by Glide into the
     * same view.
     */
    @Composable
    private fun RemoteImage(url: String?, modifier: Modifier) {
        Box(modifier = modifier) {
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                update = { Glide.with(it).load(url).into(it) },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
