/*
 * Renders one entry of a profile-editing lazy list by choosing a Compose widget from the runtime
 * type of the item at a given position. The class is built with the item list, a
 * ProfileParamsController, focus and keyboard handles and a ProfileParamsUIState. Its invoke
 * operator is then called for each list index from inside a lazy item scope. Each branch copies
 * fields of the item into widget parameters. It wraps user events in small callback objects built
 * from either the controller or its viewModel, so the widgets get only those objects and not the
 * controller itself. Every text field shares the one FocusRequester and FocusManager given at
 * construction.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.profile.my.business.edit.models.EditProfileSocialAuth
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.features.profile.my.business.edit.widgets.ActionRow
import classifieds.yalla.features.profile.my.business.edit.widgets.GalleryPicker
import classifieds.yalla.features.profile.my.business.edit.widgets.NameInput
import classifieds.yalla.features.profile.my.business.edit.widgets.ProfilePhoneInput
import classifieds.yalla.features.profile.my.business.edit.widgets.RemovableEntry
import classifieds.yalla.features.profile.my.business.edit.widgets.SelectableParamRow
import classifieds.yalla.features.profile.my.business.edit.widgets.SocialAuthBlock
import classifieds.yalla.features.profile.my.business.edit.widgets.SocialProfileLinkInput
import classifieds.yalla.features.profile.my.business.edit.widgets.WebsiteLinkInput
import classifieds.yalla.features.profile.my.business.edit.widgets.WorkHoursBlock
import classifieds.yalla.features.profile.my.edit_v2.models.ImageCardVM
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.shared.compose.widgets.EmailInput
import classifieds.yalla.shared.compose.widgets.InputMobile
import classifieds.yalla.shared.compose.widgets.TextInput
import app.blocks.DividerVM
import business.gallery.edit.AddSocialLinkParamVM
import business.gallery.edit.EditBusinessGalleryId
import business.gallery.edit.UniqueNameItemVM
import business.gallery.edit.EditBusinessProfileCover
import business.gallery.edit.AddPhoneParamVM
import business.gallery.edit.WebsiteLinkItemVM
import business.gallery.edit.WorkTimeItemVM
import common.model.Identifiable
import app.blocks.HintTitle
import app.blocks.TitleVM
import app.blocks.MapItem
import profile2.CenteredInfoItem
import profile2.FieldItem
import profile2.ContactExampleItem
import profile2.WorkExampleItem
import androidx.compose.ui.res.stringResource
import sections.ProfileSection

// ============================================================================
// Content Item Renderer
// ============================================================================

internal class ContentItemRenderer(
    private val items: List<Identifiable>,
    private val controller: ProfileParamsController,
    private val focusManager: FocusManager,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val state: ProfileParamsUIState
) {
    /**
     * Dispatches with a single when on the item's type. Branches are tested in order, so an item
     * matching an earlier type never reaches a later branch, and an item of any unlisted type
     * renders nothing. The scope parameter is used only by the branches that call animateItem,
     * which needs a LazyItemScope receiver. Data comes from the item itself, with one exception:
     * the gallery picker takes its photos from state.galleryItems. In the mobile branch the
     * country-code click handler is passed only when isMultiPhoneCode is true and is null
     * otherwise.
     */
    @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
        // Precondition: index must be between 0 and items.size - 1, or the list access throws
        // before anything is drawn. This is because items is read by position and is not copied or
        // checked here.
        val item = items[index]
        when (item) {
            is TitleVM -> controller.ParamTitleUI(item.text, item.isRequired, item.blockKind)
            is DividerVM -> Spacer(Modifier.height(Spacing.medium))
            is CenteredInfoItem -> controller.CenteredInfoUI(item.title, item.subTitle)
            is InputVM -> if (item.id == "EMAIL" || item.id == "PERSONAL_EMAIL") {
                // Chosen only when the InputVM id equals "EMAIL" or "PERSONAL_EMAIL" exactly,
                // since the == comparison is case-sensitive. For example, an id of "email" or
                // "NAME" falls through to the TextInput branch. Email changes are reported through
                // InputParamChanged1, not the handler used for plain text.
                EmailInput(
                    modifier = Modifier.background(AppTheme.colors.background),
                    item = item,
                    onValueChange = InputParamChanged1(controller.viewModel),
                    focusManager = focusManager,
                    focusRequester = focusRequester
                )
            } else {
                // Every other InputVM is drawn as a plain text field whose edits go through
                // InputParamChanged2. Apart from that handler and the widget, the setup matches
                // the email branch: the same background and the same shared focus handles.
                TextInput(
                    modifier = Modifier.background(AppTheme.colors.background),
                    item = item,
                    onValueChange = InputParamChanged2(controller.viewModel),
                    focusManager = focusManager,
                    focusRequester = focusRequester
                )
            }

            is HintTitle -> controller.ContactsTipUI(item.title, DismissAndHideAction(keyboardController, controller))
            is MobileInputVM -> InputMobile(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(bottom = Spacing.large)
                    .fillMaxWidth(),
                textFieldModifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(
                        start = Spacing.medium,
                        top = Spacing.large,
                        end = Spacing.medium
                    )
                    .fillMaxWidth()
                    .height(48.dp),
                focusManager = focusManager,
                placeholder = item.placeholder,
                value = item.value,
                phoneCode = item.phoneCode,
                subLabel = item.subLabel,
                hasError = item.isError,
                maxLength = item.maxLength,
                keyboardActionType = item.keyboardActionType,
                onMobileInputChanged = MobileInputChangeListener(controller, item),
                onPhoneCodeClick = if (item.isMultiPhoneCode) CountryCodeClick(controller.viewModel) else null
            )

            is ImageCardVM -> when (item.blockType) {
                // ImageCardVM items are split a second time by blockType, and each handled type is
                // wrapped in a ProfileSection titled by item.textResId. A Branding card hands
                // ProfileSection a ModelSectionSummary built from the item as its content.
                ProfileBlockType.Branding -> ProfileSection(
                    item.textResId,
                    content = ModelSectionSummary(item)
                )

                // Unlike the other block types, Gallery passes an inline lambda as content. The
                // lambda builds a ModelSectionHeader from the item and hands the lambda's own
                // receiver to renderModelHeader.
                ProfileBlockType.Gallery -> ProfileSection(
                    item.textResId,
                    content = { ModelSectionHeader(item).renderModelHeader(this) }
                )

                // UniqueName is the only block type here that passes an extra positional true to
                // ProfileSection, ahead of its content, which is a ModelSectionContent built from
                // the item.
                ProfileBlockType.UniqueName -> ProfileSection(
                    item.textResId,
                    true,
                    content = ModelSectionContent(item)
                )

                // A Socials card uses a ModelSectionDetails built from the item as the section
                // content.
                ProfileBlockType.Socials -> ProfileSection(
                    item.textResId,
                    content = ModelSectionDetails(item)
                )

                // A Banner card uses a ProfileParamsControllerContent built from the item as the
                // section content. Any blockType not named in these branches reaches the else case
                // and renders nothing.
                ProfileBlockType.Banner -> ProfileSection(
                    item.textResId,
                    content = ProfileParamsControllerContent(item)
                )

                else -> Unit
            }

            is ContactExampleItem -> ProfileSection(
                item.title,
                content = ContentBlockSection(item)
            )

            is WorkExampleItem -> ProfileSection(
                item.title,
                content = ContentBlockDetails(item)
            )

            is UniqueNameItemVM -> NameInput(
                modifier = Modifier.background(AppTheme.colors.background),
                focusRequester = focusRequester,
                focusManager = focusManager,
                data = item,
                isEnabled = false,
                onClick = UniqueNameChanged(controller.viewModel),
            )

            is AddSocialLinkParamVM -> ActionRow(
                modifier = with(scope) { Modifier.animateItem() },
                title = item.title,
                showDivider = item.topDivider,
                onSaveClick = SaveBlockAction(controller, item)
            )

            is SocialProfileLinkVM -> SocialProfileLinkInput(
                modifier = with(scope) {
                    // The modifier is built inside with(scope) because animateItem is only
                    // reachable on a LazyItemScope receiver. Here animateItem is applied before
                    // background, so the placement animation wraps the coloured field. Link edits
                    // go to SocialInputParamChanged and deletion goes to DeleteSocialLink, both
                    // made from the viewModel.
                    Modifier
                        .animateItem()
                        .background(AppTheme.colors.background)
                },
                focusRequester = focusRequester,
                focusManager = focusManager,
                item = item,
                onLinkChangeListener = SocialInputParamChanged(controller.viewModel),
                onDeleteClick = DeleteSocialLink(controller.viewModel),
            )

            is FieldItem -> controller.GreenTip(item.icon, stringResource(item.text))

            is EditProfileSocialAuth -> SocialAuthBlock(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .padding(
                        start = Spacing.medium,
                        top = Spacing.small,
                        end = Spacing.medium,
                        bottom = Spacing.medium
                    ),
                isFacebookAvailable = item.isFacebookAvailable,
                isGoogleAvailable = item.isGoogleAvailable,
                isVKAvailable = item.isVKAvailable,
                isOkAvailable = item.isOKAvailable,
                isFacebookVerified = item.isFacebookVerified,
                isGoogleVerified = item.isGoogleVerified,
                isVKVerified = item.isVKVerified,
                isOkVerified = item.isOKVerified,
                onFacebookClick = VerifyByFbClick(controller.viewModel),
                onGoogleClick = VerifyByGoogleClick(controller.viewModel),
                onVKClick = VerifyByVkClick(controller.viewModel),
                onOkClick = VerifyByOkClick(controller.viewModel),
                isEnabled = true,
            )

            is WorkTimeItemVM -> WorkHoursBlock(
                model = item,
                onAddHoursClick = WorkDayChangeListener(controller),
                onFromTimeClick = WorkDayFromTimeListener(controller),
                onToTimeClick = WorkDayToTimeListener(controller),
                modifier = Modifier.background(AppTheme.colors.background)
            )

            is EditBusinessGalleryId -> GalleryPicker(
                modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background),
                items = state.galleryItems,
                onAddClick = GalleryClick(controller.viewModel),
                onPhotoClick = GalleryItemClick(controller.viewModel)
            )

            is EditBusinessProfileCover -> RemovableEntry(
                modifier = Modifier.background(AppTheme.colors.background)
                    .padding(top = Spacing.small, bottom = Spacing.medium),
                onDeleteClick = EntryDeleteAction(controller, item),
                title = item.getTitle()
            )

            is ProfilePhoneItemVM -> ProfilePhoneInput(
                modifier = with(scope) {
                    // In this branch background comes before animateItem, the reverse of the
                    // social link branch, so the modifier chain is ordered differently. Six
                    // separate callbacks are wired to the viewModel: verify, change, confirm,
                    // ignore, delete and code change. They are created anew on each recomposition
                    // of this item.
                    Modifier
                        .background(AppTheme.colors.background)
                        .animateItem()
                },
                focusRequester = focusRequester,
                focusManager = focusManager,
                item = item,
                onVerifyClick = PhoneParamChanged27(controller.viewModel),
                onChange = MobilePhoneChanged(controller.viewModel),
                onConfirmClick = PhoneParamChanged28(controller.viewModel),
                onIgnoreClick = PhoneParamChanged29(controller.viewModel),
                onDeleteClick = DeletePhone(controller.viewModel),
                onCodeChange = PhoneCodeChanged(controller.viewModel),
            )

            is AddPhoneParamVM -> ActionRow(
                modifier = with(scope) { Modifier.animateItem() },
                title = item.title,
                showDivider = item.topDivider,
                onSaveClick = EntryEditAction(controller, item)
            )

            is WebsiteLinkItemVM -> WebsiteLinkInput(
                modifier = Modifier.background(AppTheme.colors.background),
                focusRequester = focusRequester,
                focusManager = focusManager,
                item = item,
                onWebsiteClIck = WebsiteLinkChanged(controller.viewModel)
            )

            is MapItem -> SelectableParamRow(
                model = item,
                modifier = Modifier.background(AppTheme.colors.background),
                onSelectClick = ItemSelectAction(controller, item)
            )
            else -> Unit
        }
    }
}
