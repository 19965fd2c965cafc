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
import classifieds.yalla.features.profile.my.business.edit.widgets.inputThemedColors
import classifieds.yalla.features.profile.my.edit_v2.models.ImageCardVM
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.shared.compose.widgets.EmailInput
import classifieds.yalla.shared.compose.widgets.InputMobile
import classifieds.yalla.shared.compose.widgets.TextInput
import dividers.DividerVM
import editoritems.ActionRowItem
import editoritems.GalleryItem
import editoritems.NameInputItem
import editoritems.RemovableEntryItem
import editoritems.SecondaryActionRowItem
import editoritems.WebsiteLinkItem
import editoritems.WorkHoursItem
import common.model.Identifiable
import paramitems.ContactsTipItem
import paramitems.ParamTitleItem
import paramitems.SelectableParamItem
import profile2.CenteredInfoItem
import profileitems.GreenTipItem
import profileitems.LocationBlockItem
import profileitems.TitledBlockItem
import app.storage.StringResources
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
     * Renders the row at index; the lazy list's item count must come from this same items list.
     * Types not matched below, including ImageCardVM blocks with an unhandled type, render nothing
     * and take no space.
     */
    @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index is outside items, so the list passed to the
        // constructor must not shrink while the lazy list still counts the old size.
        val item = items[index]
        when (item) {
            is ParamTitleItem -> controller.paramTitle(item.getText(), item.isRequired(), item.getBlockKind())
            is DividerVM -> Spacer(Modifier.height(Spacing.medium()))
            is CenteredInfoItem -> controller.centeredInfo(item.getTitle(), item.getSubTitle())
            is InputVM -> if (item.id == "EMAIL" || item.id == "PERSONAL_EMAIL") {
                // Only the exact, case-sensitive ids "EMAIL" and "PERSONAL_EMAIL" get the email
                // field; any other id, such as "email", falls through to the plain text input
                // below.
                EmailInput(
                    modifier = Modifier.background(AppTheme.colors.background),
                    item = item,
                    onChanged = EmailInputChangeAction(controller.viewModel),
                    focusManager = focusManager,
                    focusRequester = focusRequester
                )
            } else {
                // Every InputVM that is not an email id lands here, and it shares the single
                // focusRequester and focusManager handed to the renderer with all the other
                // inputs.
                TextInput(
                    modifier = Modifier.background(AppTheme.colors.background),
                    item = item,
                    onTextChanged = TextInputChangeAction(controller.viewModel),
                    focusManager = focusManager,
                    focusRequester = focusRequester
                )
            }

            is ContactsTipItem -> controller.contactsTip(item.getTitle(), DismissAndHideAction(keyboardController, controller))
            is MobileInputVM -> InputMobile(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(bottom = Spacing.large())
                    .fillMaxWidth(),
                inputModifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(
                        start = Spacing.medium(),
                        top = Spacing.large(),
                        end = Spacing.medium()
                    )
                    .fillMaxWidth()
                    .height(48.dp),
                focusManager = focusManager,
                placeholder = item.placeholder,
                value = item.value,
                selectedCode = item.phoneCode,
                errorMessage = item.subLabel,
                isError = item.isError,
                maxLength = item.maxLength,
                actionType = item.keyboardActionType,
                onChangeListener = MobileInputChangeListener(controller, item),
                colors = inputThemedColors(),
                allowMultipleCodes = item.isMultiPhoneCode,
                onValueChanged = MobileInputChangeAction(controller.viewModel)
            )

            is ImageCardVM -> when (item.getBlockType()) {
                // Each handled ImageCardVM block type wraps its own content renderer in a
                // ProfileSection titled by the item's text resource. Block types without a branch
                // here produce no row.
                ProfileBlockType.Branding -> ProfileSection(
                    item.getTextResId(),
                    content = ModelSectionSummary(item)
                )

                // Gallery cards render through ModelSectionHeader; the separate GalleryItem row
                // below takes its photos from state rather than from the item.
                ProfileBlockType.Gallery -> ProfileSection(
                    item.getTextResId(),
                    content = ModelSectionHeader(item)
                )

                // UniqueName is the only image card block that passes the extra positional true to
                // ProfileSection; the other blocks leave that parameter at its default.
                ProfileBlockType.UniqueName -> ProfileSection(
                    item.getTextResId(),
                    true,
                    content = ModelSectionContent(item)
                )

                // Socials cards render through ModelSectionDetails, while each individual social
                // link is its own SocialProfileLinkVM row.
                ProfileBlockType.Socials -> ProfileSection(
                    item.getTextResId(),
                    content = ModelSectionDetails(item)
                )

                // Banner is the last handled block type; adding a new ProfileBlockType needs a
                // branch here or it stays invisible.
                ProfileBlockType.Banner -> ProfileSection(
                    item.getTextResId(),
                    content = BannerSection(item)
                )

                else -> Unit
            }

            is LocationBlockItem -> ProfileSection(
                item.getLocation(),
                content = ContentBlockSection(item)
            )

            is TitledBlockItem -> ProfileSection(
                item.getTitle(),
                content = ContentBlockDetails(item)
            )

            is NameInputItem -> NameInput(
                modifier = Modifier.background(AppTheme.colors.background),
                focusRequester = focusRequester,
                focusManager = focusManager,
                data = item,
                isEnabled = false,
                onClick = ImageNameAction(controller.viewModel),
            )

            is ActionRowItem -> ActionRow(
                modifier = with(scope) { Modifier.animateItem() },
                title = item.getTitle(),
                showDivider = item.getTopDivider(),
                onSaveClick = SaveBlockAction(controller, item)
            )

            is SocialProfileLinkVM -> SocialProfileLinkInput(
                modifier = with(scope) {
                    // animateItem is a LazyItemScope extension, so it is only reachable through
                    // with(scope); that is why invoke takes the scope. Here it is applied before
                    // background, while the phone row applies it after.
                    Modifier
                        .animateItem()
                        .background(AppTheme.colors.background)
                },
                focusRequester = focusRequester,
                focusManager = focusManager,
                item = item,
                onLinkChangeListener = SocialLinkChangeAction(controller.viewModel),
                onDeleteClick = SocialLinkDeleteAction(controller.viewModel),
            )

            is GreenTipItem -> controller.greenTip(item.getTitle(), StringResources.resolve(item.getMessage()))

            is EditProfileSocialAuth -> SocialAuthBlock(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .padding(
                        start = Spacing.medium(),
                        top = Spacing.small(),
                        end = Spacing.medium(),
                        bottom = Spacing.medium()
                    ),
                isFacebookAvailable = item.isFacebookAvailable(),
                isGoogleAvailable = item.isGoogleAvailable(),
                isVKAvailable = item.isVKAvailable(),
                isOkAvailable = item.isOKAvailable(),
                isFacebookVerified = item.isFacebookVerified(),
                isGoogleVerified = item.isGoogleVerified(),
                isVKVerified = item.isVKVerified(),
                isOkVerified = item.isOKVerified(),
                onFacebookClick = FacebookAuthAction(controller.viewModel),
                onGoogleClick = GoogleAuthAction(controller.viewModel),
                onVKClick = VkAuthAction(controller.viewModel),
                onOkClick = OkAuthAction(controller.viewModel),
                isEnabled = true,
            )

            is WorkHoursItem -> WorkHoursBlock(
                model = item,
                onAddHoursClick = WorkDayChangeListener(controller),
                onFromTimeClick = WorkDayFromTimeListener(controller),
                onToTimeClick = WorkDayToTimeListener(controller),
                modifier = Modifier.background(AppTheme.colors.background)
            )

            is GalleryItem -> GalleryPicker(
                modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background),
                items = state.getGalleryItems(),
                onAddClick = GalleryAddAction(controller.viewModel),
                onPhotoClick = GalleryPhotoAction(controller.viewModel)
            )

            is RemovableEntryItem -> RemovableEntry(
                modifier = Modifier.background(AppTheme.colors.background)
                    .padding(top = Spacing.small(), bottom = Spacing.medium()),
                onDeleteClick = EntryDeleteAction(controller, item),
                title = item.getTitle()
            )

            is ProfilePhoneItemVM -> ProfilePhoneInput(
                modifier = with(scope) {
                    // Same scope requirement as the social link row. Phone rows, social links and
                    // both action rows are the only rows that animate when they are added, removed
                    // or moved.
                    Modifier
                        .background(AppTheme.colors.background)
                        .animateItem()
                },
                focusRequester = focusRequester,
                focusManager = focusManager,
                item = item,
                onVerifyClick = PhoneVerifyAction(controller.viewModel),
                onChange = PhoneInputAction(controller.viewModel),
                onConfirmClick = PhoneConfirmAction(controller.viewModel),
                onIgnoreClick = PhoneIgnoreAction(controller.viewModel),
                onDeleteClick = PhoneDeleteAction(controller.viewModel),
                onCodeChange = PhoneCodeAction(controller.viewModel),
            )

            is SecondaryActionRowItem -> ActionRow(
                modifier = with(scope) { Modifier.animateItem() },
                title = item.getTitle(),
                showDivider = item.getTopDivider(),
                onSaveClick = EntryEditAction(controller, item)
            )

            is WebsiteLinkItem -> WebsiteLinkInput(
                modifier = Modifier.background(AppTheme.colors.background),
                focusRequester = focusRequester,
                focusManager = focusManager,
                item = item,
                onWebsiteClIck = WebsiteLinkChangeAction(controller.viewModel)
            )

            is SelectableParamItem -> SelectableParamRow(
                model = item,
                modifier = Modifier.background(AppTheme.colors.background),
                onSelectClick = ItemSelectAction(controller, item)
            )
            else -> Unit
        }
    }
}
