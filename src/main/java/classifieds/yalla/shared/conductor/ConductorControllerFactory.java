/*
 * Creates Conductor controllers by mapping each supported controller class to an injected factory
 * that builds it from the caller's arguments. The constructor stores one factory per screen in a
 * final field typed as InstanceFactory. instantiateController resolves the requested class name to
 * a Class and tests it against a fixed if-else chain of class literals. On the first identity
 * match it returns that factory's newInstanceWithArguments(args), cast to Controller. A class
 * without a branch falls through unchanged to the superclass implementation, and because the
 * fields are final and read only in instantiateController, the mapping stays fixed for the
 * object's lifetime.
 */
package classifieds.yalla.shared.conductor;

import freedomwelcome.CellInfo;

import classifieds.yalla.features.ad.page.buyer.AdPageController;
import classifieds.yalla.features.ad.page.buyer.AdPageController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.callback.AdPageCallBackFormController;
import classifieds.yalla.features.ad.page.callback.AdPageCallBackFormController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerController;
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.my.MyAdPageController;
import classifieds.yalla.features.ad.page.my.MyAdPageController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.my.deactivation.MyAdDeactivationDialog;
import classifieds.yalla.features.ad.page.my.deactivation.MyAdDeactivationDialog_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.my.edit.AdEditController;
import classifieds.yalla.features.ad.page.my.edit.AdEditController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityController;
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.my.edit.images.PickImageController;
import classifieds.yalla.features.ad.page.my.edit.images.PickImageController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.my.recommend.CompletenessWrapperController;
import classifieds.yalla.features.ad.page.my.recommend.CompletenessWrapperController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.my.rejected.presentation.ComposeAdPageController;
import classifieds.yalla.features.ad.page.my.rejected.presentation.ComposeAdPageController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.statistics.EfficiencyAdStatisticsWrapperController;
import classifieds.yalla.features.ad.page.statistics.EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.page.statistics.info.EfficiencyInfoWrapperController;
import classifieds.yalla.features.ad.page.statistics.info.EfficiencyInfoWrapperController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.postingv2.AdPostedPageDialog;
import classifieds.yalla.features.ad.postingv2.AdPostedPageDialog_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryController;
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.postingv2.edit.EditPostingController;
import classifieds.yalla.features.ad.postingv2.edit.EditPostingController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationController;
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.postingv2.firstpage.AttachImagePostingController;
import classifieds.yalla.features.ad.postingv2.firstpage.AttachImagePostingController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.postingv2.params.ChooseParamController;
import classifieds.yalla.features.ad.postingv2.params.ChooseParamController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.postingv2.params.dropdown.multi.PostingDropdownMultiChoiceParamController;
import classifieds.yalla.features.ad.postingv2.params.dropdown.multi.PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate;
import classifieds.yalla.features.ad.postingv2.params.dropdown.single.PostingDropdownSingleChoiceParamController;
import classifieds.yalla.features.ad.postingv2.params.dropdown.single.PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate;
import classifieds.yalla.features.auth.AuthController;
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationController;
import classifieds.yalla.features.business.BusinessProfilesFeedController;
import classifieds.yalla.features.business.contacts.ExtendedContactsController;
import classifieds.yalla.features.business.phones.PhoneDialogController;
import classifieds.yalla.features.cart.CartController;
import classifieds.yalla.features.cart.checkout.CheckoutController;
import classifieds.yalla.features.cart.checkout.location.CheckoutChooseCityController;
import classifieds.yalla.features.cart.checkout.location.CheckoutChooseCityControllerFactory;
import classifieds.yalla.features.cart.checkout.search_param.SearchParamController;
import classifieds.yalla.features.csat.presentation.dialog.CsatDialogBottomSheet;
import classifieds.yalla.features.cv.create.CreateCVController;
import classifieds.yalla.features.cv.selection.CVSelectionController;
import classifieds.yalla.features.forceupdate.ForceUpdateController;
import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormController;
import classifieds.yalla.features.freedom.suppliers.delivery.form.bottom.BottomDeliveryFormController;
import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormControllerFactory;
import classifieds.yalla.features.freedom.suppliers.delivery.method.DeliveryMethodController;
import classifieds.yalla.features.freedom.suppliers.onboarding.OnboardingController;
import classifieds.yalla.features.freedom.suppliers.purpose.PurposeController;
import classifieds.yalla.features.freedom.suppliers.purpose.PurposeControllerFactory;
import classifieds.yalla.features.freedom.welcome.FreedomWelcomeBottomSheetDialog;
import classifieds.yalla.features.gallery.FullScreenGalleryController;
import classifieds.yalla.features.messenger.chats.ChatsController;
import classifieds.yalla.features.messenger.messages.ChatController;
import classifieds.yalla.features.messenger.template_messages.add.AddTemplateMessageController;
import classifieds.yalla.features.messenger.template_messages.manage.ManageTemplateMessagesController;
import classifieds.yalla.features.modals.ModalCommunicationController;
import classifieds.yalla.features.modals.bottom.BottomModalCommunicationController;
import classifieds.yalla.features.order.courier.thankspage.ThankYouPageController;
import classifieds.yalla.features.payment.feedback.PaymentFeedbackController;
import classifieds.yalla.features.payment.ppv.controller.activation.ActivationController;
import classifieds.yalla.features.payment.ppv.controller.info.SubscriptionInfoDialog;
import classifieds.yalla.features.payment.ppv.controller.rewards.LostRewardsController;
import classifieds.yalla.features.profile.cart.CartAdReplaceController;
import classifieds.yalla.features.profile.cart.limits.CartLimitsController;
import classifieds.yalla.features.profile.cart.limits.subcategory.CartSubcategoryLimitsController;
import classifieds.yalla.features.profile.filter.search.ProfileFeedSearchController;
import classifieds.yalla.features.profile.my.LegacyProfileController;
import classifieds.yalla.features.profile.my.business.edit.EditBusinessProfileController;
import classifieds.yalla.features.profile.my.business.management.ProfileManagementController;
import classifieds.yalla.features.profile.my.business.management.categoty_limit.child.ProfileChildCategoriesLimitController;
import classifieds.yalla.features.profile.my.business.management.categoty_limit.info_pages.LimitInfoPagesController;
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitController;
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageController;
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitController;
import classifieds.yalla.features.profile.my.edit_v2.EditProfileController;
import classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsController;
import classifieds.yalla.features.profile.photogallery.create_and_edit.EditPhotogalleryController;
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryImageViewerController;
import classifieds.yalla.features.settings.SettingsController;
import classifieds.yalla.features.settings.change_password.ChangePasswordController;
import classifieds.yalla.features.settings.invitefriends.InviteFriendsController;
import classifieds.yalla.features.settings.location.country.SelectCountryController;
import classifieds.yalla.features.settings.location.language.SelectLanguageController;
import classifieds.yalla.features.settings.loona.LoonaController;
import classifieds.yalla.features.settings.notifications.NotificationsController;
import classifieds.yalla.features.settings.sub_menu.SettingsSubMenuController;
import classifieds.yalla.shared.dialog.alert.input.InputAlertDialogController;
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogController;
import classifieds.yalla.shared.phone.code.SelectPhoneCodeDialog;

import com.bluelinelabs.conductor.Controller;

import bonusbuyerfailure.BonusBuyerFailureFactory;

import factory.instance.InstanceFactory;

/**
 * Declared final, so the dispatch chain cannot be extended by subclassing. Supporting another
 * screen here takes a field, a constructor parameter, an assignment and a branch together, because
 * a class without a branch is handed to the superclass instead.
 */
public final class ConductorControllerFactory extends BaseController {

	/**
	 * Every field is typed as InstanceFactory, the common type that lets instantiateController
	 * call newInstanceWithArguments the same way on all of them. The concrete factory type appears
	 * only in the constructor signature, so the field name and the branch that reads it are the
	 * only record of which screen a factory serves.
	 */
	private final InstanceFactory bonusBuyerFailureFactory;
	private final InstanceFactory bonusBuyerFactory;
	private final InstanceFactory bonusBuyerSuccessFactory;
	private final InstanceFactory bonusSupplierFailureFactory;
	private final InstanceFactory bonusSupplierSplashFactory;
	private final InstanceFactory csatDialogFactory;
	private final InstanceFactory callbackDialogFactory;
	/**
	 * The six wallet fields from walletTransactionsHistoryFactory to walletFactory each back one
	 * wallet screen controller branch. walletOnboardingFactory is declared separately near the
	 * end, and its branch sits among the efficiency branches in the middle of the chain.
	 */
	private final InstanceFactory walletTransactionsHistoryFactory;
	private final InstanceFactory walletDetailsFactory;
	private final InstanceFactory topUpWalletFactory;
	private final InstanceFactory walletSettingsFactory;
	private final InstanceFactory walletAutoRefillFactory;
	private final InstanceFactory walletFactory;
	/**
	 * These three fields hold factories from the features.business packages. They serve
	 * PhoneDialogController, BusinessProfilesFeedController and ExtendedContactsController
	 * respectively.
	 */
	private final InstanceFactory phoneDialogControllerFactory;
	private final InstanceFactory businessProfilesFeedFactory;
	private final InstanceFactory extendedContactsFactory;
	private final InstanceFactory profileArchiveFactory;
	private final InstanceFactory profileScreenFactory;
	/**
	 * These two hold the app.filter factories and serve the app.filter dropdown controllers. The
	 * similarly named filterDropdownSingleChoiceFactory and filterDropdownMultiChoiceFactory
	 * further down hold factories from the filter package and serve different classes.
	 */
	private final InstanceFactory filterSingleChoiceFactory;
	private final InstanceFactory filterMultiChoiceFactory;
	private final InstanceFactory freedomWelcomeFactory;
	/**
	 * onboardingFactory through bottomDeliveryFormFactory serve controllers imported from the
	 * freedom.suppliers packages. bottomDeliveryFormFactory comes from the separate app.delivery
	 * package, although its controller lives under freedom.suppliers.delivery.form.bottom.
	 */
	private final InstanceFactory onboardingFactory;
	private final InstanceFactory purposeFactory;
	private final InstanceFactory deliveryMethodFactory;
	private final InstanceFactory deliveryFormFactory;
	private final InstanceFactory bottomDeliveryFormFactory;
	private final InstanceFactory freedomCommentFactory;
	private final InstanceFactory forceUpdateFactory;
	/**
	 * topCategoriesFactory and childCategoriesFactory serve the non-profile category screens. They
	 * are distinct from profileTopCategoriesFactory and profileChildCategoriesFactory, which serve
	 * the profile category screens.
	 */
	private final InstanceFactory topCategoriesFactory;
	private final InstanceFactory childCategoriesFactory;
	/**
	 * Messenger fields. triggerChatFactory serves ChatNotificationController, chatFactory serves
	 * ChatController, chatsFactory serves ChatsController, and messengerWidgetFactory serves
	 * ChatWidgetController. The field names follow packages rather than controller names.
	 */
	private final InstanceFactory triggerChatFactory;
	private final InstanceFactory chatFactory;
	private final InstanceFactory chatsFactory;
	private final InstanceFactory manageTemplateMessagesFactory;
	private final InstanceFactory addTemplateMessageFactory;
	private final InstanceFactory messengerWidgetFactory;
	private final InstanceFactory cvSelectionFactory;
	private final InstanceFactory createCVFactory;
	/**
	 * npsRatingFactory and rateUsFactory serve the two rating dialogs. userComplaintFactory serves
	 * complaint.UserComplaintController, and complaintAdFactory serves
	 * features.complaint.ad.AdComplaintController.
	 */
	private final InstanceFactory npsRatingFactory;
	private final InstanceFactory rateUsFactory;
	private final InstanceFactory userComplaintFactory;
	private final InstanceFactory complaintAdFactory;
	private final InstanceFactory fullScreenGalleryFactory;
	/**
	 * settingsSubMenuFactory through settingsFactory come from features.settings subpackages.
	 * inviteFriendsFactory is the exception: it holds app.invite.InviteFriendsControllerFactory,
	 * while its controller is imported from settings.invitefriends.
	 */
	private final InstanceFactory settingsSubMenuFactory;
	private final InstanceFactory changePasswordFactory;
	private final InstanceFactory selectLanguageFactory;
	private final InstanceFactory selectCountryFactory;
	private final InstanceFactory loonaFactory;
	private final InstanceFactory notificationsFactory;
	private final InstanceFactory settingsFactory;
	private final InstanceFactory inviteFriendsFactory;
	/**
	 * mapShowLocationFactory and modalLocationViewerFactory serve the location screens. The two
	 * modal communication fields serve controllers imported from features.modals and
	 * features.modals.bottom.
	 */
	private final InstanceFactory mapShowLocationFactory;
	private final InstanceFactory modalCommunicationFactory;
	private final InstanceFactory modalLocationViewerFactory;
	private final InstanceFactory bottomModalCommunicationFactory;
	private final InstanceFactory thankYouPageFactory;
	/**
	 * The cart and checkout fields serve controllers from features.cart packages.
	 * checkoutChooseCityFactory holds the CheckoutChooseCityControllerFactory, which is imported
	 * by simple name.
	 */
	private final InstanceFactory cartFactory;
	private final InstanceFactory checkoutFactory;
	private final InstanceFactory searchParamFactory;
	private final InstanceFactory checkoutChooseCityFactory;
	/**
	 * These twenty fields, down to editLocationFactory, hold the _ControllerFactoryDelegate
	 * parameters. Each serves the imported ad-page or postingv2 controller class with the same
	 * name prefix.
	 */
	private final InstanceFactory imageViewerFactory;
	private final InstanceFactory completenessWrapperFactory;
	private final InstanceFactory myAdDeactivationFactory;
	private final InstanceFactory composeAdPageFactory;
	private final InstanceFactory myAdPageFactory;
	private final InstanceFactory adChooseCityFactory;
	private final InstanceFactory adEditFactory;
	private final InstanceFactory pickImageFactory;
	private final InstanceFactory adPageCallBackFormFactory;
	private final InstanceFactory adPageFactory;
	private final InstanceFactory efficiencyInfoWrapperFactory;
	private final InstanceFactory efficiencyAdStatisticsWrapperFactory;
	private final InstanceFactory postingDropdownSingleChoiceFactory;
	private final InstanceFactory postingDropdownMultiChoiceFactory;
	private final InstanceFactory chooseParamFactory;
	private final InstanceFactory adPostedPageFactory;
	private final InstanceFactory attachImagePostingFactory;
	private final InstanceFactory chooseCategoryFactory;
	private final InstanceFactory editPostingFactory;
	private final InstanceFactory editLocationFactory;
	/**
	 * mainFactory serves TabMenuController. The next five serve the password recovery, auth, SMS
	 * confirmation, phone call confirmation and splash controllers.
	 */
	private final InstanceFactory mainFactory;
	private final InstanceFactory recoveryFactory;
	private final InstanceFactory authFactory;
	private final InstanceFactory smsConfirmationFactory;
	private final InstanceFactory phoneConfirmationFactory;
	private final InstanceFactory splashFactory;
	/**
	 * The filter screen fields mix factories from app.filter, filter and presentation.assisted
	 * packages. Each serves the filter controller tested in the matching branch.
	 */
	private final InstanceFactory filterWrapperFactory;
	private final InstanceFactory filterPriceFactory;
	private final InstanceFactory filterDropdownSingleChoiceFactory;
	private final InstanceFactory filterFromToInputFactory;
	private final InstanceFactory filterDropdownFromToFactory;
	private final InstanceFactory filterDropdownMultiChoiceFactory;
	private final InstanceFactory filterChooseLocationFactory;
	/**
	 * Payment and campaign fields. activationFactory holds an app.loyalty2 type, even though the
	 * ActivationController it serves is imported from payment.ppv.controller.activation.
	 */
	private final InstanceFactory paymentFactory;
	private final InstanceFactory campaignFreeWarningFactory;
	private final InstanceFactory lostRewardsFactory;
	private final InstanceFactory subscriptionInfoFactory;
	private final InstanceFactory activationFactory;
	private final InstanceFactory campaignFactory;
	private final InstanceFactory paymentWebFactory;
	private final InstanceFactory paymentFeedbackFactory;
	private final InstanceFactory promoFactory;
	/**
	 * The seller fields serve SellerProfileController, SellerActiveAdsController and
	 * SellerSoldAdsFragment from features.profile.seller packages.
	 */
	private final InstanceFactory sellerFactory;
	private final InstanceFactory sellerActiveFactory;
	private final InstanceFactory sellerSoldFactory;
	/**
	 * Serves the EditProfileController from the edit_v2 package, which is the one the imports
	 * resolve.
	 */
	private final InstanceFactory editProfileFactory;
	/**
	 * Holds the ProfileParamsControllerFactory from the same edit_v2.params package as the
	 * ProfileParamsController it serves.
	 */
	private final InstanceFactory profileParamsFactory;
	/**
	 * The business profile fields from activeBusinessFactory to editBusinessProfileFactory serve
	 * several screens: the active business dialog, plan selection, category limits, limit info
	 * pages, greeting message, profile management and business profile editing.
	 */
	private final InstanceFactory activeBusinessFactory;
	private final InstanceFactory businessPlanFactory;
	private final InstanceFactory categoriesLimitFactory;
	private final InstanceFactory limitInfoPagesFactory;
	private final InstanceFactory topCategoriesLimitFactory;
	private final InstanceFactory childCategoriesLimitFactory;
	private final InstanceFactory greetingMessageFactory;
	private final InstanceFactory profileManagementFactory;
	private final InstanceFactory editBusinessProfileFactory;
	/**
	 * The four my-ads fields serve the freedom, payment pending, active and sold ads screens.
	 * legacyProfileFactory serves LegacyProfileController.
	 */
	private final InstanceFactory profileFreedomFactory;
	private final InstanceFactory paymentPendingFactory;
	private final InstanceFactory profileActiveFactory;
	private final InstanceFactory profileSoldFactory;
	private final InstanceFactory legacyProfileFactory;
	/**
	 * Serves EditProfileController2 from the edit package, the name and bio editor that the edit_v2
	 * EditProfileController's user row opens.
	 */
	private final InstanceFactory profileEditFactory;
	/**
	 * profileInfoFactory and profileInfoDetailsFactory both come from the profileinfo package and
	 * serve its two separate controllers.
	 */
	private final InstanceFactory profileInfoFactory;
	private final InstanceFactory profileInfoDetailsFactory;
	private final InstanceFactory efficiencyStatisticsFactory;
	private final InstanceFactory profileFeedSearchFactory;
	private final InstanceFactory profileTopCategoriesFactory;
	private final InstanceFactory profileChildCategoriesFactory;
	/**
	 * These three serve the cart controllers from features.profile.cart. They are unrelated to
	 * cartFactory, which serves features.cart.CartController.
	 */
	private final InstanceFactory cartAdReplaceFactory;
	private final InstanceFactory cartSubcategoryLimitsFactory;
	private final InstanceFactory cartLimitsFactory;
	private final InstanceFactory editPhotogalleryFactory;
	private final InstanceFactory photoGalleryImageViewerFactory;
	/**
	 * donateFactory and the five loyalty fields each hold a factory from the package of the class
	 * it serves.
	 */
	private final InstanceFactory donateFactory;
	private final InstanceFactory loyaltyOnboardingFactory;
	private final InstanceFactory loyaltyKnowledgeFactory;
	private final InstanceFactory loyaltyInfoFactory;
	private final InstanceFactory loyaltyUpgradeLevelFactory;
	private final InstanceFactory loyaltyClubFactory;
	/**
	 * The banner fields serve InternalWebController and the two SwitchToPoland controllers. The
	 * last two fields are named after their ukraine package rather than after the controllers.
	 */
	private final InstanceFactory bannersWebFactory;
	private final InstanceFactory bannersUkraineFactory;
	private final InstanceFactory bannersUkrainePage2Factory;
	/**
	 * The feed fields serve the feed, recommendation, feed search, custom feed, home feed and
	 * favorites screens.
	 */
	private final InstanceFactory feedFactory;
	private final InstanceFactory feedRecommendationFactory;
	private final InstanceFactory feedSearchFactory;
	private final InstanceFactory customFeedFactory;
	private final InstanceFactory homeFeedFactory;
	private final InstanceFactory favoritesFactory;
	/**
	 * The dialog fields serve alert, input alert, alert list, simple dialog, image crop and phone
	 * code screens. Several of their factory types come from packages other than their
	 * controllers'.
	 */
	private final InstanceFactory alertButtonsListFactory;
	private final InstanceFactory alertDialogFactory;
	private final InstanceFactory inputAlertDialogFactory;
	private final InstanceFactory alertListBottomSheetFactory;
	private final InstanceFactory alertListDialogFactory;
	private final InstanceFactory simpleDialogFactory;
	private final InstanceFactory imageCropFactory;
	private final InstanceFactory selectPhoneCodeFactory;
	/**
	 * The last four fields are declared after all others. Their branches, however, sit in the
	 * middle of the chain, right after the checkout city branch.
	 */
	private final InstanceFactory utpSuccessFactory;
	private final InstanceFactory efficiencyProfileMetricsFactory;
	private final InstanceFactory walletOnboardingFactory;
	private final InstanceFactory efficiencySimpleInfoFactory;

	/**
	 * Each parameter type must be assignable to InstanceFactory, or the matching assignment below
	 * fails to compile. The arguments are positional. Swapping two arguments whose types are both
	 * assignable to the parameters would compile and silently route one screen through the other's
	 * factory.
	 */
	public ConductorControllerFactory(
			BonusBuyerFailureFactory bonusBuyerFailureFactory,
			bonusbuyersplash.BonusBuyerControllerFactory bonusBuyerFactory,
			bonusbuyersuccess.BonusBuyerSuccessFactory bonusBuyerSuccessFactory,
			bonus.supplier.failure.BonusSupplierFailureControllerFactory bonusSupplierFailureFactory,
			app.bonussuppliersplash.BonusSupplierSplashScreenFactory bonusSupplierSplashFactory,
			classifieds.yalla.features.csat.presentation.dialog.CsatDialogBottomSheetFactory csatDialogFactory,
			callbackdialog.CallbackDialogControllerFactory callbackDialogFactory,
			wallet.history.WalletTransactionsHistoryFactory walletTransactionsHistoryFactory,
			walletdetails.WalletDetailsFactory walletDetailsFactory,
			topupwallet.TopUpWalletFactory topUpWalletFactory,
			app.walletsettings.WalletSettingsScreenControllerFactory walletSettingsFactory,
			wallet.autorefill.WalletAutoRefillBundleFactory walletAutoRefillFactory,
			wallet2.WalletScreenFactory walletFactory,
			classifieds.yalla.features.business.phones.PhoneDialogControllerFactory phoneDialogControllerFactory,
			classifieds.yalla.features.business.BusinessProfilesFeedControllerFactory businessProfilesFeedFactory,
			classifieds.yalla.features.business.contacts.ExtendedContactsControllerFactory extendedContactsFactory,
			app.profile.archive.ProfileArchiveScreenFactory profileArchiveFactory,
			profile.ProfileScreenFactory profileScreenFactory,
			app.filter.singlechoice.FilterDropdownSingleChoiceParamControllerFactory filterSingleChoiceFactory,
			app.filter.FilterDropdownFactory filterMultiChoiceFactory,
			CellInfo freedomWelcomeFactory,
			classifieds.yalla.features.freedom.suppliers.onboarding.OnboardingControllerFactory onboardingFactory,
			PurposeControllerFactory purposeFactory,
			classifieds.yalla.features.freedom.suppliers.delivery.method.DeliveryMethodControllerFactory deliveryMethodFactory,
			DeliveryFormControllerFactory deliveryFormFactory,
			app.delivery.BottomDeliveryFormControllerFactory bottomDeliveryFormFactory,
			classifieds.yalla.features.freedom.comment.CommentingControllerFactory freedomCommentFactory,
			classifieds.yalla.features.forceupdate.ForceUpdateControllerFactory forceUpdateFactory,
			app.categories.TopCategoriesPresenterFactory topCategoriesFactory,
			categories.child.ChildCategoriesScreenFactory childCategoriesFactory,
			classifieds.yalla.features.messenger.trigger_chat.ChatNotificationControllerFactory triggerChatFactory,
			classifieds.yalla.features.messenger.messages.ChatControllerFactory chatFactory,
			classifieds.yalla.features.messenger.chats.ChatsControllerFactory chatsFactory,
			classifieds.yalla.features.messenger.template_messages.manage.ManageTemplateMessagesControllerFactory manageTemplateMessagesFactory,
			classifieds.yalla.features.messenger.template_messages.add.AddTemplateMessageControllerFactory addTemplateMessageFactory,
			classifieds.yalla.features.messenger.widget.ChatWidgetControllerFactory messengerWidgetFactory,
			classifieds.yalla.features.cv.selection.CVSelectionControllerFactory cvSelectionFactory,
			classifieds.yalla.features.cv.create.CreateCVControllerFactory createCVFactory,
			classifieds.yalla.features.rating.nps.NPSRateDialogControllerFactory npsRatingFactory,
			classifieds.yalla.features.rating.rateus.RateUsDialogControllerFactory rateUsFactory,
			complaint.UserComplaintControllerFactory userComplaintFactory,
			classifieds.yalla.features.complaint.ad.AdComplaintFragmentFactory complaintAdFactory,
			classifieds.yalla.features.gallery.FullScreenGalleryControllerFactory fullScreenGalleryFactory,
			classifieds.yalla.features.settings.sub_menu.SettingsSubMenuControllerFactory settingsSubMenuFactory,
			classifieds.yalla.features.settings.change_password.ChangePasswordControllerFactory changePasswordFactory,
			classifieds.yalla.features.settings.location.language.SelectLanguageControllerFactory selectLanguageFactory,
			classifieds.yalla.features.settings.location.country.SelectCountryControllerFactory selectCountryFactory,
			classifieds.yalla.features.settings.loona.LoonaControllerFactory loonaFactory,
			classifieds.yalla.features.settings.notifications.NotificationsControllerFactory notificationsFactory,
			classifieds.yalla.features.settings.SettingsControllerFactory settingsFactory,
			app.invite.InviteFriendsControllerFactory inviteFriendsFactory,
			map.location.MapShowLocationBundleFactory mapShowLocationFactory,
			classifieds.yalla.features.modals.ModalCommunicationControllerFactory modalCommunicationFactory,
			app.location.ModalLocationViewerControllerFactory modalLocationViewerFactory,
			modal.BottomModalControllerFactory bottomModalCommunicationFactory,
			thankyou.ThankYouPageControllerFactory thankYouPageFactory,
			classifieds.yalla.features.cart.CartControllerFactory cartFactory,
			classifieds.yalla.features.cart.checkout.CheckoutControllerFactory checkoutFactory,
			classifieds.yalla.features.cart.checkout.search_param.SearchParamControllerFactory searchParamFactory,
			CheckoutChooseCityControllerFactory checkoutChooseCityFactory,
			ImageViewerController_ControllerFactoryDelegate imageViewerFactory,
			CompletenessWrapperController_ControllerFactoryDelegate completenessWrapperFactory,
			MyAdDeactivationDialog_ControllerFactoryDelegate myAdDeactivationFactory,
			ComposeAdPageController_ControllerFactoryDelegate composeAdPageFactory,
			MyAdPageController_ControllerFactoryDelegate myAdPageFactory,
			AdChooseCityController_ControllerFactoryDelegate adChooseCityFactory,
			AdEditController_ControllerFactoryDelegate adEditFactory,
			PickImageController_ControllerFactoryDelegate pickImageFactory,
			AdPageCallBackFormController_ControllerFactoryDelegate adPageCallBackFormFactory,
			AdPageController_ControllerFactoryDelegate adPageFactory,
			EfficiencyInfoWrapperController_ControllerFactoryDelegate efficiencyInfoWrapperFactory,
			EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate efficiencyAdStatisticsWrapperFactory,
			PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate postingDropdownSingleChoiceFactory,
			PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate postingDropdownMultiChoiceFactory,
			ChooseParamController_ControllerFactoryDelegate chooseParamFactory,
			AdPostedPageDialog_ControllerFactoryDelegate adPostedPageFactory,
			AttachImagePostingController_ControllerFactoryDelegate attachImagePostingFactory,
			ChooseCategoryController_ControllerFactoryDelegate chooseCategoryFactory,
			EditPostingController_ControllerFactoryDelegate editPostingFactory,
			EditLocationController_ControllerFactoryDelegate editLocationFactory,
			classifieds.yalla.features.main.TabMenuPresenterAssistedFactory mainFactory,
			classifieds.yalla.features.auth.recovery.RecoveryPassControllerFactory recoveryFactory,
			classifieds.yalla.features.auth.AuthControllerFactory authFactory,
			classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationControllerFactory smsConfirmationFactory,
			classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationFragmentFactory phoneConfirmationFactory,
			classifieds.yalla.features.splash.SplashScreenControllerFactory splashFactory,
			app.filter.screen.FilterWrapperControllerFactory filterWrapperFactory,
			app.filter.price.FilterPriceViewModelFactory filterPriceFactory,
			filter.dropdown.single.FilterDropdownSingleChoiceParamFactory filterDropdownSingleChoiceFactory,
			app.filter.fromto.FilterFromToInputFactory filterFromToInputFactory,
			filter.dropdown.FilterDropdownFromToParamControllerFactory filterDropdownFromToFactory,
			filter.FilterDropdownMultiChoiceParamScreenFactory filterDropdownMultiChoiceFactory,
			presentation.assisted.FilterChooseLocationFactory filterChooseLocationFactory,
			classifieds.yalla.features.payment.web.PaymentWebControllerFactory paymentFactory,
			app.ppv.warning.CampaignFreeWarningDialogFactory campaignFreeWarningFactory,
			classifieds.yalla.features.payment.ppv.controller.rewards.LostRewardsControllerFactory lostRewardsFactory,
			classifieds.yalla.features.payment.ppv.controller.info.SubscriptionInfoDialogFactory subscriptionInfoFactory,
			app.loyalty2.ActivationControllerFactory activationFactory,
			classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderPresenterFactory campaignFactory,
			classifieds.yalla.features.payment.web.PaymentWebBundleFactory paymentWebFactory,
			classifieds.yalla.features.payment.feedback.PaymentFeedbackControllerFactory paymentFeedbackFactory,
			classifieds.yalla.features.profile.promo.PromoCodesAssistedFactory promoFactory,
			classifieds.yalla.features.profile.seller.SellerProfileAssistedFactory sellerFactory,
			classifieds.yalla.features.profile.seller.active.SellerActiveAdsFactory sellerActiveFactory,
			classifieds.yalla.features.profile.seller.sold.SellerSoldAdsFactory sellerSoldFactory,
			classifieds.yalla.features.profile.my.edit_v2.EditProfileControllerFactory editProfileFactory,
			classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsControllerFactory profileParamsFactory,
			activebusiness.ActiveBusinessDialogFactory activeBusinessFactory,
			classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionControllerFactory businessPlanFactory,
			classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitControllerFactory categoriesLimitFactory,
			app.limit.info.LimitInfoPagesControllerFactory limitInfoPagesFactory,
			classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitControllerFactory topCategoriesLimitFactory,
			classifieds.yalla.features.profile.my.business.management.categoty_limit.child.ProfileChildCategoriesLimitControllerFactory childCategoriesLimitFactory,
			classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageControllerFactory greetingMessageFactory,
			classifieds.yalla.features.profile.my.business.management.ProfileManagementControllerFactory profileManagementFactory,
			classifieds.yalla.features.profile.my.business.edit.EditBusinessProfileControllerFactory editBusinessProfileFactory,
			classifieds.yalla.features.profile.my.freedom.MyFreedomAdsFactory profileFreedomFactory,
			classifieds.yalla.features.profile.my.payment_pending.MyPaymentPendingAdsFactory paymentPendingFactory,
			classifieds.yalla.features.profile.my.active.MyActiveAdsControllerFactory profileActiveFactory,
			classifieds.yalla.features.profile.my.sold.MySoldAdsControllerFactory profileSoldFactory,
			classifieds.yalla.features.profile.my.LegacyProfileControllerFactory legacyProfileFactory,
			classifieds.yalla.features.profile.my.edit.EditProfileController2Factory profileEditFactory,
			profileinfo.ProfileInfoControllerFactory profileInfoFactory,
			profileinfo.ProfileInfoDetailsControllerFactory profileInfoDetailsFactory,
			efficiencystatistics.EfficiencyStatisticsFactory efficiencyStatisticsFactory,
			classifieds.yalla.features.profile.filter.search.ProfileFeedSearchControllerFactory profileFeedSearchFactory,
			profile.topcategories.ProfileTopCategoriesControllerFactory profileTopCategoriesFactory,
			profilechildcategories.ProfileChildCategoriesFactory profileChildCategoriesFactory,
			classifieds.yalla.features.profile.cart.CartAdReplaceControllerFactory cartAdReplaceFactory,
			classifieds.yalla.features.profile.cart.limits.subcategory.CartSubcategoryLimitsControllerFactory cartSubcategoryLimitsFactory,
			classifieds.yalla.features.profile.cart.limits.CartLimitsControllerFactory cartLimitsFactory,
			classifieds.yalla.features.profile.photogallery.create_and_edit.EditPhotogalleryControllerFactory editPhotogalleryFactory,
			photogallery.PhotoGalleryControllerFactory photoGalleryImageViewerFactory,
			classifieds.yalla.features.donate.DonateControllerFactory donateFactory,
			app.loyalty3.LoyaltyOnboardingFactory loyaltyOnboardingFactory,
			loyaltyknowledge.LoyaltyKnowledgeContentFactory loyaltyKnowledgeFactory,
			app.loyalty.popup.LoyaltyInfoControllerFactory loyaltyInfoFactory,
			loyalty.upgrade.factory.LoyaltyUpgradeLevelFactory loyaltyUpgradeLevelFactory,
			app.loyaltyclub.LoyaltyClubControllerFactory loyaltyClubFactory,
			classifieds.yalla.features.home.banners.web.presentation.InternalWebPageFactory bannersWebFactory,
			classifieds.yalla.features.home.banners.ukraine.SwitchToPoland1PageFactory bannersUkraineFactory,
			classifieds.yalla.features.home.banners.ukraine.page2.SwitchToPoland2PageFactory bannersUkrainePage2Factory,
			feed.FeedControllerFactory feedFactory,
			feed.recommendation.FeedRecommendationControllerFactory feedRecommendationFactory,
			app.feedsearch.FeedSearchScreenFactory feedSearchFactory,
			customfeed.CustomFeedFactory customFeedFactory,
			homefeed.HomeFeedFactory homeFeedFactory,
			favorites.FavoritesFactory favoritesFactory,
			app.alert.buttonlist.AlertButtonsListDialogFactory alertButtonsListFactory,
			classifieds.yalla.shared.dialog.alert.AlertDialogCreator alertDialogFactory,
			dialog.inputalert.InputAlertDialogControllerFactory inputAlertDialogFactory,
			app.alert.screen.AlertListBottomSheetDialogFactory alertListBottomSheetFactory,
			dialog.alertlist.AlertListDialogControllerFactory alertListDialogFactory,
			dialog.simple.SimpleDialogControllerFactory simpleDialogFactory,
			app.gallery.ImageCropControllerFactory imageCropFactory,
			classifieds.yalla.shared.phone.code.SelectPhoneCodeDialogFactory selectPhoneCodeFactory,
			classifieds.yalla.utp_presentation.ui.success.UtpSuccessControllerFactory utpSuccessFactory,
			efficiency.EfficiencyProfileMetricsFactory efficiencyProfileMetricsFactory,
			walletonboarding.WalletOnboardingFactory walletOnboardingFactory,
			efficiency.EfficiencySimpleInfoFactory efficiencySimpleInfoFactory
	) {
		// Each assignment only stores a reference, and no factory is called during construction. A
		// null argument is therefore stored silently and surfaces as a NullPointerException only
		// when instantiateController matches that factory's class.
		this.bonusBuyerFailureFactory = bonusBuyerFailureFactory;
		this.bonusBuyerFactory = bonusBuyerFactory;
		this.bonusBuyerSuccessFactory = bonusBuyerSuccessFactory;
		this.bonusSupplierFailureFactory = bonusSupplierFailureFactory;
		this.bonusSupplierSplashFactory = bonusSupplierSplashFactory;
		this.csatDialogFactory = csatDialogFactory;
		this.callbackDialogFactory = callbackDialogFactory;
		this.walletTransactionsHistoryFactory = walletTransactionsHistoryFactory;
		this.walletDetailsFactory = walletDetailsFactory;
		this.topUpWalletFactory = topUpWalletFactory;
		this.walletSettingsFactory = walletSettingsFactory;
		this.walletAutoRefillFactory = walletAutoRefillFactory;
		this.walletFactory = walletFactory;
		this.phoneDialogControllerFactory = phoneDialogControllerFactory;
		this.businessProfilesFeedFactory = businessProfilesFeedFactory;
		this.extendedContactsFactory = extendedContactsFactory;
		this.profileArchiveFactory = profileArchiveFactory;
		this.profileScreenFactory = profileScreenFactory;
		this.filterSingleChoiceFactory = filterSingleChoiceFactory;
		this.filterMultiChoiceFactory = filterMultiChoiceFactory;
		this.freedomWelcomeFactory = freedomWelcomeFactory;
		this.onboardingFactory = onboardingFactory;
		this.purposeFactory = purposeFactory;
		this.deliveryMethodFactory = deliveryMethodFactory;
		this.deliveryFormFactory = deliveryFormFactory;
		this.bottomDeliveryFormFactory = bottomDeliveryFormFactory;
		this.freedomCommentFactory = freedomCommentFactory;
		this.forceUpdateFactory = forceUpdateFactory;
		this.topCategoriesFactory = topCategoriesFactory;
		this.childCategoriesFactory = childCategoriesFactory;
		this.triggerChatFactory = triggerChatFactory;
		this.chatFactory = chatFactory;
		this.chatsFactory = chatsFactory;
		this.manageTemplateMessagesFactory = manageTemplateMessagesFactory;
		this.addTemplateMessageFactory = addTemplateMessageFactory;
		this.messengerWidgetFactory = messengerWidgetFactory;
		this.cvSelectionFactory = cvSelectionFactory;
		this.createCVFactory = createCVFactory;
		this.npsRatingFactory = npsRatingFactory;
		this.rateUsFactory = rateUsFactory;
		this.userComplaintFactory = userComplaintFactory;
		this.complaintAdFactory = complaintAdFactory;
		this.fullScreenGalleryFactory = fullScreenGalleryFactory;
		this.settingsSubMenuFactory = settingsSubMenuFactory;
		this.changePasswordFactory = changePasswordFactory;
		this.selectLanguageFactory = selectLanguageFactory;
		this.selectCountryFactory = selectCountryFactory;
		this.loonaFactory = loonaFactory;
		this.notificationsFactory = notificationsFactory;
		this.settingsFactory = settingsFactory;
		this.inviteFriendsFactory = inviteFriendsFactory;
		this.mapShowLocationFactory = mapShowLocationFactory;
		this.modalCommunicationFactory = modalCommunicationFactory;
		this.modalLocationViewerFactory = modalLocationViewerFactory;
		this.bottomModalCommunicationFactory = bottomModalCommunicationFactory;
		this.thankYouPageFactory = thankYouPageFactory;
		this.cartFactory = cartFactory;
		this.checkoutFactory = checkoutFactory;
		this.searchParamFactory = searchParamFactory;
		this.checkoutChooseCityFactory = checkoutChooseCityFactory;
		// The delegate parameters assigned from here to editLocationFactory pair one-to-one with
		// the imported controller classes that share their name prefix.
		this.imageViewerFactory = imageViewerFactory;
		this.completenessWrapperFactory = completenessWrapperFactory;
		this.myAdDeactivationFactory = myAdDeactivationFactory;
		this.composeAdPageFactory = composeAdPageFactory;
		this.myAdPageFactory = myAdPageFactory;
		this.adChooseCityFactory = adChooseCityFactory;
		this.adEditFactory = adEditFactory;
		this.pickImageFactory = pickImageFactory;
		this.adPageCallBackFormFactory = adPageCallBackFormFactory;
		this.adPageFactory = adPageFactory;
		this.efficiencyInfoWrapperFactory = efficiencyInfoWrapperFactory;
		this.efficiencyAdStatisticsWrapperFactory = efficiencyAdStatisticsWrapperFactory;
		this.postingDropdownSingleChoiceFactory = postingDropdownSingleChoiceFactory;
		this.postingDropdownMultiChoiceFactory = postingDropdownMultiChoiceFactory;
		this.chooseParamFactory = chooseParamFactory;
		this.adPostedPageFactory = adPostedPageFactory;
		this.attachImagePostingFactory = attachImagePostingFactory;
		this.chooseCategoryFactory = chooseCategoryFactory;
		this.editPostingFactory = editPostingFactory;
		this.editLocationFactory = editLocationFactory;
		this.mainFactory = mainFactory;
		this.recoveryFactory = recoveryFactory;
		this.authFactory = authFactory;
		this.smsConfirmationFactory = smsConfirmationFactory;
		this.phoneConfirmationFactory = phoneConfirmationFactory;
		this.splashFactory = splashFactory;
		this.filterWrapperFactory = filterWrapperFactory;
		this.filterPriceFactory = filterPriceFactory;
		this.filterDropdownSingleChoiceFactory = filterDropdownSingleChoiceFactory;
		this.filterFromToInputFactory = filterFromToInputFactory;
		this.filterDropdownFromToFactory = filterDropdownFromToFactory;
		this.filterDropdownMultiChoiceFactory = filterDropdownMultiChoiceFactory;
		this.filterChooseLocationFactory = filterChooseLocationFactory;
		this.paymentFactory = paymentFactory;
		this.campaignFreeWarningFactory = campaignFreeWarningFactory;
		this.lostRewardsFactory = lostRewardsFactory;
		this.subscriptionInfoFactory = subscriptionInfoFactory;
		this.activationFactory = activationFactory;
		this.campaignFactory = campaignFactory;
		this.paymentWebFactory = paymentWebFactory;
		this.paymentFeedbackFactory = paymentFeedbackFactory;
		this.promoFactory = promoFactory;
		this.sellerFactory = sellerFactory;
		this.sellerActiveFactory = sellerActiveFactory;
		this.sellerSoldFactory = sellerSoldFactory;
		this.editProfileFactory = editProfileFactory;
		this.profileParamsFactory = profileParamsFactory;
		this.activeBusinessFactory = activeBusinessFactory;
		this.businessPlanFactory = businessPlanFactory;
		this.categoriesLimitFactory = categoriesLimitFactory;
		this.limitInfoPagesFactory = limitInfoPagesFactory;
		this.topCategoriesLimitFactory = topCategoriesLimitFactory;
		this.childCategoriesLimitFactory = childCategoriesLimitFactory;
		this.greetingMessageFactory = greetingMessageFactory;
		this.profileManagementFactory = profileManagementFactory;
		this.editBusinessProfileFactory = editBusinessProfileFactory;
		this.profileFreedomFactory = profileFreedomFactory;
		this.paymentPendingFactory = paymentPendingFactory;
		this.profileActiveFactory = profileActiveFactory;
		this.profileSoldFactory = profileSoldFactory;
		this.legacyProfileFactory = legacyProfileFactory;
		this.profileEditFactory = profileEditFactory;
		this.profileInfoFactory = profileInfoFactory;
		this.profileInfoDetailsFactory = profileInfoDetailsFactory;
		this.efficiencyStatisticsFactory = efficiencyStatisticsFactory;
		this.profileFeedSearchFactory = profileFeedSearchFactory;
		this.profileTopCategoriesFactory = profileTopCategoriesFactory;
		this.profileChildCategoriesFactory = profileChildCategoriesFactory;
		this.cartAdReplaceFactory = cartAdReplaceFactory;
		this.cartSubcategoryLimitsFactory = cartSubcategoryLimitsFactory;
		this.cartLimitsFactory = cartLimitsFactory;
		this.editPhotogalleryFactory = editPhotogalleryFactory;
		this.photoGalleryImageViewerFactory = photoGalleryImageViewerFactory;
		this.donateFactory = donateFactory;
		this.loyaltyOnboardingFactory = loyaltyOnboardingFactory;
		this.loyaltyKnowledgeFactory = loyaltyKnowledgeFactory;
		this.loyaltyInfoFactory = loyaltyInfoFactory;
		this.loyaltyUpgradeLevelFactory = loyaltyUpgradeLevelFactory;
		this.loyaltyClubFactory = loyaltyClubFactory;
		this.bannersWebFactory = bannersWebFactory;
		this.bannersUkraineFactory = bannersUkraineFactory;
		this.bannersUkrainePage2Factory = bannersUkrainePage2Factory;
		this.feedFactory = feedFactory;
		this.feedRecommendationFactory = feedRecommendationFactory;
		this.feedSearchFactory = feedSearchFactory;
		this.customFeedFactory = customFeedFactory;
		this.homeFeedFactory = homeFeedFactory;
		this.favoritesFactory = favoritesFactory;
		this.alertButtonsListFactory = alertButtonsListFactory;
		this.alertDialogFactory = alertDialogFactory;
		this.inputAlertDialogFactory = inputAlertDialogFactory;
		this.alertListBottomSheetFactory = alertListBottomSheetFactory;
		this.alertListDialogFactory = alertListDialogFactory;
		this.simpleDialogFactory = simpleDialogFactory;
		this.imageCropFactory = imageCropFactory;
		this.selectPhoneCodeFactory = selectPhoneCodeFactory;
		this.utpSuccessFactory = utpSuccessFactory;
		this.efficiencyProfileMetricsFactory = efficiencyProfileMetricsFactory;
		this.walletOnboardingFactory = walletOnboardingFactory;
		this.efficiencySimpleInfoFactory = efficiencySimpleInfoFactory;
	}

	/**
	 * Overrides the superclass hook that turns a class name and an arguments object into a
	 * Controller. The args object is handed to the matched factory untouched, so its expected
	 * shape is decided by each factory, not checked here.
	 */
	@Override
	public Controller instantiateController(ClassLoader classLoader, String controllerClassName, Object args) {
		// Resolved once up front through the inherited loadControllerClass, so every branch below
		// compares against the same Class object.
		Class controllerClass = loadControllerClass(classLoader, controllerClassName);
		// Branches are tested top to bottom and the first match returns. A class near the end,
		// such as SelectPhoneCodeDialog, is reached only after every earlier comparison has
		// failed. Each test is a single reference check, so the cost grows linearly with position
		// but stays small.
		if (bonusbuyerfailure.BonusBuyerFailureController.class == controllerClass) {
			// The comparison uses Class identity, so only the exact class matches. A subclass of
			// BonusBuyerFailureController, or the same class defined by a different class loader,
			// is a distinct Class object and skips this branch. The cast to Controller is checked
			// at run time and throws ClassCastException if a factory returns anything else.
			return (Controller) bonusBuyerFailureFactory.newInstanceWithArguments(args);
		} else if (bonusbuyersplash.BonusBuyerController.class == controllerClass) {
			// Class literals from unimported packages are written fully qualified. The package
			// prefix is the only thing naming which BonusBuyerController is meant, so shortening
			// it needs a matching import.
			return (Controller) bonusBuyerFactory.newInstanceWithArguments(args);
		} else if (bonusbuyersuccess.BonusBuyerSuccessScreenController.class == controllerClass) {
			return (Controller) bonusBuyerSuccessFactory.newInstanceWithArguments(args);
		} else if (bonus.supplier.failure.BonusSupplierFailureControllerImpl.class == controllerClass) {
			// The target is the concrete BonusSupplierFailureControllerImpl. A request naming an
			// interface or parent type of it does not match here and reaches the superclass
			// fallback.
			return (Controller) bonusSupplierFailureFactory.newInstanceWithArguments(args);
		} else if (app.bonussuppliersplash.BonusSupplierSplashScreenController.class == controllerClass) {
			return (Controller) bonusSupplierSplashFactory.newInstanceWithArguments(args);
		} else if (CsatDialogBottomSheet.class == controllerClass) {
			// CsatDialogBottomSheet is imported by simple name, while its factory parameter,
			// CsatDialogBottomSheetFactory, is written out in full in the constructor. Both come
			// from the csat.presentation.dialog package.
			return (Controller) csatDialogFactory.newInstanceWithArguments(args);
		} else if (callbackdialog.CallbackDialogController.class == controllerClass) {
			return (Controller) callbackDialogFactory.newInstanceWithArguments(args);
		} else if (wallet.history.WalletTransactionsHistoryScreenController.class == controllerClass) {
			return (Controller) walletTransactionsHistoryFactory.newInstanceWithArguments(args);
		} else if (walletdetails.WalletDetailsScreenController.class == controllerClass) {
			return (Controller) walletDetailsFactory.newInstanceWithArguments(args);
		} else if (topupwallet.TopUpWalletScreenController.class == controllerClass) {
			return (Controller) topUpWalletFactory.newInstanceWithArguments(args);
		} else if (app.walletsettings.WalletSettingsScreenController.class == controllerClass) {
			return (Controller) walletSettingsFactory.newInstanceWithArguments(args);
		} else if (wallet.autorefill.WalletAutoRefillScreenController.class == controllerClass) {
			// WalletAutoRefillScreenController is built by the WalletAutoRefillBundleFactory
			// passed in as walletAutoRefillFactory. The factory and controller names differ, so
			// this branch is what ties them together.
			return (Controller) walletAutoRefillFactory.newInstanceWithArguments(args);
		} else if (wallet2.WalletScreenController.class == controllerClass) {
			// wallet2.WalletScreenController is served by wallet2.WalletScreenFactory. The
			// separate walletonboarding factory has its own branch further down the chain.
			return (Controller) walletFactory.newInstanceWithArguments(args);
		} else if (PhoneDialogController.class == controllerClass) {
			return (Controller) phoneDialogControllerFactory.newInstanceWithArguments(args);
		} else if (BusinessProfilesFeedController.class == controllerClass) {
			return (Controller) businessProfilesFeedFactory.newInstanceWithArguments(args);
		} else if (ExtendedContactsController.class == controllerClass) {
			return (Controller) extendedContactsFactory.newInstanceWithArguments(args);
		} else if (app.profile.archive.ProfileArchiveScreenController.class == controllerClass) {
			// The archive screen and the profile screen come from app.profile.archive and profile,
			// each paired with a factory from the same package. They are distinct from the
			// LegacyProfileController and SellerProfileController branches further down.
			return (Controller) profileArchiveFactory.newInstanceWithArguments(args);
		} else if (profile.ProfileScreenController.class == controllerClass) {
			return (Controller) profileScreenFactory.newInstanceWithArguments(args);
		} else if (app.filter.singlechoice.FilterDropdownSingleChoiceParamController.class == controllerClass) {
			// Two classes share the simple name FilterDropdownSingleChoiceParamController. This
			// one, from app.filter.singlechoice, is built by filterSingleChoiceFactory. The one
			// from filter.dropdown.single is matched later by filterDropdownSingleChoiceFactory,
			// and because the test compares Class objects, each request reaches only the factory
			// for its own package.
			return (Controller) filterSingleChoiceFactory.newInstanceWithArguments(args);
		} else if (app.filter.FilterDropdownMultiChoiceParamController.class == controllerClass) {
			// app.filter.FilterDropdownMultiChoiceParamController is built by the
			// app.filter.FilterDropdownFactory stored as filterMultiChoiceFactory. It is a
			// different class from filter.FilterDropdownMultiChoiceParamScreenController, which
			// filterDropdownMultiChoiceFactory serves among the later filter branches.
			return (Controller) filterMultiChoiceFactory.newInstanceWithArguments(args);
		} else if (FreedomWelcomeBottomSheetDialog.class == controllerClass) {
			return (Controller) freedomWelcomeFactory.newInstanceWithArguments(args);
		} else if (OnboardingController.class == controllerClass) {
			return (Controller) onboardingFactory.newInstanceWithArguments(args);
		} else if (PurposeController.class == controllerClass) {
			// PurposeController and DeliveryFormController are the supplier screens whose factory
			// types, PurposeControllerFactory and DeliveryFormControllerFactory, are imported by
			// simple name. The other supplier factories are fully qualified in the constructor.
			return (Controller) purposeFactory.newInstanceWithArguments(args);
		} else if (DeliveryMethodController.class == controllerClass) {
			return (Controller) deliveryMethodFactory.newInstanceWithArguments(args);
		} else if (DeliveryFormController.class == controllerClass) {
			return (Controller) deliveryFormFactory.newInstanceWithArguments(args);
		} else if (BottomDeliveryFormController.class == controllerClass) {
			// BottomDeliveryFormController is imported from delivery.form.bottom, while the
			// constructor parameter that builds it is
			// app.delivery.BottomDeliveryFormControllerFactory. The import and the parameter type
			// therefore point at different packages.
			return (Controller) bottomDeliveryFormFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.freedom.comment.CommentingController.class == controllerClass) {
			return (Controller) freedomCommentFactory.newInstanceWithArguments(args);
		} else if (ForceUpdateController.class == controllerClass) {
			return (Controller) forceUpdateFactory.newInstanceWithArguments(args);
		} else if (app.categories.TopCategoriesScreenController.class == controllerClass) {
			// app.categories.TopCategoriesScreenController is built by
			// app.categories.TopCategoriesPresenterFactory. Whatever that factory returns is cast
			// to Controller, as in every branch.
			return (Controller) topCategoriesFactory.newInstanceWithArguments(args);
		} else if (categories.child.ChildCategoriesScreen.class == controllerClass) {
			// Only categories.child.ChildCategoriesScreen matches here.
			// profilechildcategories.ProfileChildCategoriesScreen has its own branch and factory
			// among the profile screens.
			return (Controller) childCategoriesFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.messenger.trigger_chat.ChatNotificationController.class == controllerClass) {
			return (Controller) triggerChatFactory.newInstanceWithArguments(args);
		} else if (ChatController.class == controllerClass) {
			// ChatController and ChatsController differ by one letter and have separate factories:
			// chatFactory from messenger.messages and chatsFactory from messenger.chats. Swapping
			// the two field names here would still compile, because both fields are
			// InstanceFactory.
			return (Controller) chatFactory.newInstanceWithArguments(args);
		} else if (ChatsController.class == controllerClass) {
			return (Controller) chatsFactory.newInstanceWithArguments(args);
		} else if (ManageTemplateMessagesController.class == controllerClass) {
			return (Controller) manageTemplateMessagesFactory.newInstanceWithArguments(args);
		} else if (AddTemplateMessageController.class == controllerClass) {
			return (Controller) addTemplateMessageFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.messenger.widget.ChatWidgetController.class == controllerClass) {
			// ChatWidgetController is built by messenger.widget.ChatWidgetControllerFactory, held
			// under the field name messengerWidgetFactory.
			return (Controller) messengerWidgetFactory.newInstanceWithArguments(args);
		} else if (CVSelectionController.class == controllerClass) {
			return (Controller) cvSelectionFactory.newInstanceWithArguments(args);
		} else if (CreateCVController.class == controllerClass) {
			return (Controller) createCVFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.rating.nps.NPSRateDialogController.class == controllerClass) {
			// The two rating dialogs each have their own factory from rating.nps and
			// rating.rateus. Neither dialog is imported, so both classes and both factories are
			// written in full.
			return (Controller) npsRatingFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.rating.rateus.RateUsDialogController.class == controllerClass) {
			return (Controller) rateUsFactory.newInstanceWithArguments(args);
		} else if (complaint.UserComplaintController.class == controllerClass) {
			// complaint.UserComplaintController and features.complaint.ad.AdComplaintController
			// are separate classes. The second is built by AdComplaintFragmentFactory, whose name
			// does not match the controller it serves.
			return (Controller) userComplaintFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.complaint.ad.AdComplaintController.class == controllerClass) {
			return (Controller) complaintAdFactory.newInstanceWithArguments(args);
		} else if (FullScreenGalleryController.class == controllerClass) {
			// FullScreenGalleryController from features.gallery is distinct from
			// PhotoGalleryImageViewerController, which is matched far below with the photogallery
			// factory.
			return (Controller) fullScreenGalleryFactory.newInstanceWithArguments(args);
		} else if (SettingsSubMenuController.class == controllerClass) {
			// The screens from here to SettingsController are imported from features.settings
			// subpackages, and each factory parameter is the ControllerFactory from the same
			// subpackage.
			return (Controller) settingsSubMenuFactory.newInstanceWithArguments(args);
		} else if (ChangePasswordController.class == controllerClass) {
			return (Controller) changePasswordFactory.newInstanceWithArguments(args);
		} else if (SelectLanguageController.class == controllerClass) {
			return (Controller) selectLanguageFactory.newInstanceWithArguments(args);
		} else if (SelectCountryController.class == controllerClass) {
			return (Controller) selectCountryFactory.newInstanceWithArguments(args);
		} else if (LoonaController.class == controllerClass) {
			return (Controller) loonaFactory.newInstanceWithArguments(args);
		} else if (NotificationsController.class == controllerClass) {
			return (Controller) notificationsFactory.newInstanceWithArguments(args);
		} else if (SettingsController.class == controllerClass) {
			return (Controller) settingsFactory.newInstanceWithArguments(args);
		} else if (InviteFriendsController.class == controllerClass) {
			// InviteFriendsController is imported from settings.invitefriends, but its factory is
			// app.invite.InviteFriendsControllerFactory, outside the settings packages that supply
			// the neighbouring branches.
			return (Controller) inviteFriendsFactory.newInstanceWithArguments(args);
		} else if (map.location.DefaultMapShowLocationController.class == controllerClass) {
			// map.location.DefaultMapShowLocationController is built by
			// MapShowLocationBundleFactory from the same package. The request must name the
			// Default class exactly, since no branch matches any other class from that package.
			return (Controller) mapShowLocationFactory.newInstanceWithArguments(args);
		} else if (ModalCommunicationController.class == controllerClass) {
			return (Controller) modalCommunicationFactory.newInstanceWithArguments(args);
		} else if (app.location.ModalLocationViewerController.class == controllerClass) {
			// The modal location viewer is served by
			// app.location.ModalLocationViewerControllerFactory. It is unrelated to the
			// features.modals package, whose two controllers sit on either side of this branch.
			return (Controller) modalLocationViewerFactory.newInstanceWithArguments(args);
		} else if (BottomModalCommunicationController.class == controllerClass) {
			// BottomModalCommunicationController is imported from modals.bottom, while its factory
			// is modal.BottomModalControllerFactory from a separate package.
			return (Controller) bottomModalCommunicationFactory.newInstanceWithArguments(args);
		} else if (ThankYouPageController.class == controllerClass) {
			// ThankYouPageController is imported from order.courier.thankspage and built by
			// thankyou.ThankYouPageControllerFactory.
			return (Controller) thankYouPageFactory.newInstanceWithArguments(args);
		} else if (CartController.class == controllerClass) {
			// The cart, checkout and search-parameter controllers come from features.cart
			// packages, each with a factory from the same package.
			return (Controller) cartFactory.newInstanceWithArguments(args);
		} else if (CheckoutController.class == controllerClass) {
			return (Controller) checkoutFactory.newInstanceWithArguments(args);
		} else if (SearchParamController.class == controllerClass) {
			return (Controller) searchParamFactory.newInstanceWithArguments(args);
		} else if (CheckoutChooseCityController.class == controllerClass) {
			return (Controller) checkoutChooseCityFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.utp_presentation.ui.success.UtpSuccessController.class == controllerClass) {
			// The UtpSuccessController, EfficiencyProfileMetricsControllerImpl,
			// WalletOnboardingController and EfficiencySimpleInfoController branches sit here,
			// before the ad-page delegates, even though their fields and parameters are declared
			// last. Branch position only affects how many comparisons run before a match.
			return (Controller) utpSuccessFactory.newInstanceWithArguments(args);
		} else if (efficiency.EfficiencyProfileMetricsControllerImpl.class == controllerClass) {
			// EfficiencyProfileMetricsControllerImpl is the concrete class. The efficiency package
			// also supplies efficiencySimpleInfoFactory, but that factory serves
			// EfficiencySimpleInfoController from the efficiency_presentation package two branches
			// below.
			return (Controller) efficiencyProfileMetricsFactory.newInstanceWithArguments(args);
		} else if (walletonboarding.WalletOnboardingController.class == controllerClass) {
			return (Controller) walletOnboardingFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.efficiency_presentation.ui.controller.simple_info.EfficiencySimpleInfoController.class == controllerClass) {
			return (Controller) efficiencySimpleInfoFactory.newInstanceWithArguments(args);
		} else if (ImageViewerController.class == controllerClass) {
			// From ImageViewerController through EditLocationController, every branch pairs an
			// imported class with the imported _ControllerFactoryDelegate type of the same name
			// prefix. Those twenty delegates fill the fields declared from imageViewerFactory to
			// editLocationFactory.
			return (Controller) imageViewerFactory.newInstanceWithArguments(args);
		} else if (CompletenessWrapperController.class == controllerClass) {
			return (Controller) completenessWrapperFactory.newInstanceWithArguments(args);
		} else if (MyAdDeactivationDialog.class == controllerClass) {
			return (Controller) myAdDeactivationFactory.newInstanceWithArguments(args);
		} else if (ComposeAdPageController.class == controllerClass) {
			return (Controller) composeAdPageFactory.newInstanceWithArguments(args);
		} else if (MyAdPageController.class == controllerClass) {
			// MyAdPageController from ad.page.my and AdPageController from ad.page.buyer are
			// different classes with separate delegates. The identity comparison keeps them apart
			// despite the shared name suffix.
			return (Controller) myAdPageFactory.newInstanceWithArguments(args);
		} else if (AdChooseCityController.class == controllerClass) {
			return (Controller) adChooseCityFactory.newInstanceWithArguments(args);
		} else if (AdEditController.class == controllerClass) {
			return (Controller) adEditFactory.newInstanceWithArguments(args);
		} else if (PickImageController.class == controllerClass) {
			return (Controller) pickImageFactory.newInstanceWithArguments(args);
		} else if (AdPageCallBackFormController.class == controllerClass) {
			// AdPageCallBackFormController, from ad.page.callback, is separate from
			// callbackdialog.CallbackDialogController near the top of the chain, and each has its
			// own factory.
			return (Controller) adPageCallBackFormFactory.newInstanceWithArguments(args);
		} else if (AdPageController.class == controllerClass) {
			return (Controller) adPageFactory.newInstanceWithArguments(args);
		} else if (EfficiencyInfoWrapperController.class == controllerClass) {
			return (Controller) efficiencyInfoWrapperFactory.newInstanceWithArguments(args);
		} else if (EfficiencyAdStatisticsWrapperController.class == controllerClass) {
			return (Controller) efficiencyAdStatisticsWrapperFactory.newInstanceWithArguments(args);
		} else if (PostingDropdownSingleChoiceParamController.class == controllerClass) {
			// The posting dropdown controllers from postingv2.params.dropdown are distinct from
			// the filter dropdown classes. Each posting dropdown is built by its own delegate.
			return (Controller) postingDropdownSingleChoiceFactory.newInstanceWithArguments(args);
		} else if (PostingDropdownMultiChoiceParamController.class == controllerClass) {
			return (Controller) postingDropdownMultiChoiceFactory.newInstanceWithArguments(args);
		} else if (ChooseParamController.class == controllerClass) {
			return (Controller) chooseParamFactory.newInstanceWithArguments(args);
		} else if (AdPostedPageDialog.class == controllerClass) {
			return (Controller) adPostedPageFactory.newInstanceWithArguments(args);
		} else if (AttachImagePostingController.class == controllerClass) {
			return (Controller) attachImagePostingFactory.newInstanceWithArguments(args);
		} else if (ChooseCategoryController.class == controllerClass) {
			return (Controller) chooseCategoryFactory.newInstanceWithArguments(args);
		} else if (EditPostingController.class == controllerClass) {
			return (Controller) editPostingFactory.newInstanceWithArguments(args);
		} else if (EditLocationController.class == controllerClass) {
			return (Controller) editLocationFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.main.TabMenuController.class == controllerClass) {
			// TabMenuController is built by TabMenuPresenterAssistedFactory, held as mainFactory.
			// The field, factory and controller names all differ, so this branch is the only link
			// between them.
			return (Controller) mainFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.auth.recovery.RecoveryPassController.class == controllerClass) {
			// RecoveryPassController and AuthController share the auth package tree but have
			// separate factories. The SMS and phone call confirmation controllers that follow use
			// factories from their own confirmation subpackages.
			return (Controller) recoveryFactory.newInstanceWithArguments(args);
		} else if (AuthController.class == controllerClass) {
			return (Controller) authFactory.newInstanceWithArguments(args);
		} else if (SmsConfirmationController.class == controllerClass) {
			return (Controller) smsConfirmationFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationController.class == controllerClass) {
			// PhoneCallConfirmationController is built by PhoneCallConfirmationFragmentFactory,
			// stored as phoneConfirmationFactory. Its result is cast to Controller like any other.
			return (Controller) phoneConfirmationFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.splash.SplashScreenController.class == controllerClass) {
			return (Controller) splashFactory.newInstanceWithArguments(args);
		} else if (app.filter.screen.FilterWrapperController.class == controllerClass) {
			// The filter branches from FilterWrapperController to FilterChooseLocationPresenter
			// draw on the app.filter, filter and presentation.assisted package trees. One simple
			// name repeats an earlier app.filter class, so these literals stay fully qualified.
			return (Controller) filterWrapperFactory.newInstanceWithArguments(args);
		} else if (app.filter.price.FilterPriceParamController.class == controllerClass) {
			// FilterPriceParamController is built by FilterPriceViewModelFactory from the same
			// app.filter.price package, although the factory's name does not follow the
			// controller's.
			return (Controller) filterPriceFactory.newInstanceWithArguments(args);
		} else if (filter.dropdown.single.FilterDropdownSingleChoiceParamController.class == controllerClass) {
			// This filter.dropdown.single class shares its simple name with the
			// app.filter.singlechoice controller tested near the top. The Class comparison keeps
			// them apart, and each is built by its own factory.
			return (Controller) filterDropdownSingleChoiceFactory.newInstanceWithArguments(args);
		} else if (app.filter.fromto.FilterFromToInputParamScreenController.class == controllerClass) {
			// FilterFromToInputParamScreenController is served by FilterFromToInputFactory.
			// filter.dropdown.FilterDropdownFromToParamController, on the next branch, has its own
			// factory from the filter.dropdown package.
			return (Controller) filterFromToInputFactory.newInstanceWithArguments(args);
		} else if (filter.dropdown.FilterDropdownFromToParamController.class == controllerClass) {
			return (Controller) filterDropdownFromToFactory.newInstanceWithArguments(args);
		} else if (filter.FilterDropdownMultiChoiceParamScreenController.class == controllerClass) {
			return (Controller) filterDropdownMultiChoiceFactory.newInstanceWithArguments(args);
		} else if (presentation.assisted.FilterChooseLocationPresenter.class == controllerClass) {
			// FilterChooseLocationPresenter, from presentation.assisted, is compared and cast like
			// the classes around it. The object its factory returns must be a Controller, or the
			// cast throws ClassCastException.
			return (Controller) filterChooseLocationFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.payment.web.PaymentWebController.class == controllerClass) {
			return (Controller) paymentFactory.newInstanceWithArguments(args);
		} else if (app.ppv.warning.CampaignFreeWarningDialog.class == controllerClass) {
			// CampaignFreeWarningDialog from app.ppv.warning, together with LostRewardsController
			// and SubscriptionInfoDialog from the payment.ppv.controller packages, each take a
			// factory from their own package.
			return (Controller) campaignFreeWarningFactory.newInstanceWithArguments(args);
		} else if (LostRewardsController.class == controllerClass) {
			return (Controller) lostRewardsFactory.newInstanceWithArguments(args);
		} else if (SubscriptionInfoDialog.class == controllerClass) {
			return (Controller) subscriptionInfoFactory.newInstanceWithArguments(args);
		} else if (ActivationController.class == controllerClass) {
			// ActivationController is imported from payment.ppv.controller.activation, but its
			// factory is app.loyalty2.ActivationControllerFactory.
			return (Controller) activationFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.payment.ppv.controller.campaign.CampaignController.class == controllerClass) {
			// CampaignController is built by CampaignBuilderPresenterFactory from the same
			// payment.ppv.controller.campaign package.
			return (Controller) campaignFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.payment.web.PaymentWebController.class == controllerClass) {
			return (Controller) paymentWebFactory.newInstanceWithArguments(args);
		} else if (PaymentFeedbackController.class == controllerClass) {
			return (Controller) paymentFeedbackFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.profile.promo.PromoCodesController.class == controllerClass) {
			// PromoCodesController and SellerProfileController are built by
			// PromoCodesAssistedFactory and SellerProfileAssistedFactory. Both receive the args
			// object the same way as every other factory here.
			return (Controller) promoFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.profile.seller.SellerProfileController.class == controllerClass) {
			return (Controller) sellerFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.profile.seller.active.SellerActiveAdsController.class == controllerClass) {
			return (Controller) sellerActiveFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.profile.seller.sold.SellerSoldAdsFragment.class == controllerClass) {
			// SellerSoldAdsFragment is built by SellerSoldAdsFactory. The branch above pairs
			// SellerActiveAdsController with SellerActiveAdsFactory from the seller.active
			// package.
			return (Controller) sellerSoldFactory.newInstanceWithArguments(args);
		} else if (EditProfileController.class == controllerClass) {
			// The edit_v2 EditProfileController and ProfileParamsController are imported by simple
			// name and served by factories from the same edit_v2 packages.
			return (Controller) editProfileFactory.newInstanceWithArguments(args);
		} else if (ProfileParamsController.class == controllerClass) {
			return (Controller) profileParamsFactory.newInstanceWithArguments(args);
		} else if (activebusiness.ActiveBusinessDialog.class == controllerClass) {
			// activebusiness.ActiveBusinessDialog is served by ActiveBusinessDialogFactory from
			// the same package. The plan screen on the next branch is built by
			// BusinessProfilePlanSelectionControllerFactory, whose name differs from
			// BusinessProfilePlanController.
			return (Controller) activeBusinessFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanController.class == controllerClass) {
			return (Controller) businessPlanFactory.newInstanceWithArguments(args);
		} else if (CategoriesLimitController.class == controllerClass) {
			// CategoriesLimitController, from business.plan.category_limit, is separate from the
			// top and child category limit controllers in business.management.categoty_limit that
			// follow. Each of the three has its own factory.
			return (Controller) categoriesLimitFactory.newInstanceWithArguments(args);
		} else if (LimitInfoPagesController.class == controllerClass) {
			// LimitInfoPagesController is imported from management.categoty_limit.info_pages but
			// built by app.limit.info.LimitInfoPagesControllerFactory.
			return (Controller) limitInfoPagesFactory.newInstanceWithArguments(args);
		} else if (ProfileTopCategoriesLimitController.class == controllerClass) {
			return (Controller) topCategoriesLimitFactory.newInstanceWithArguments(args);
		} else if (ProfileChildCategoriesLimitController.class == controllerClass) {
			return (Controller) childCategoriesLimitFactory.newInstanceWithArguments(args);
		} else if (GreetingMessageController.class == controllerClass) {
			return (Controller) greetingMessageFactory.newInstanceWithArguments(args);
		} else if (ProfileManagementController.class == controllerClass) {
			return (Controller) profileManagementFactory.newInstanceWithArguments(args);
		} else if (EditBusinessProfileController.class == controllerClass) {
			return (Controller) editBusinessProfileFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.profile.my.freedom.MyFreedomAdsController.class == controllerClass) {
			// The four my-ads screens (freedom, payment pending, active and sold) each have a
			// factory from the matching features.profile.my subpackage.
			return (Controller) profileFreedomFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.profile.my.payment_pending.MyPaymentPendingAdsController.class == controllerClass) {
			return (Controller) paymentPendingFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.profile.my.active.MyActiveAdsView.class == controllerClass) {
			// The class tested here is MyActiveAdsView, and MyActiveAdsControllerFactory builds
			// it. The result is still cast to Controller, so the factory's product must be a
			// Controller at run time.
			return (Controller) profileActiveFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.profile.my.sold.MySoldAdsController.class == controllerClass) {
			return (Controller) profileSoldFactory.newInstanceWithArguments(args);
		} else if (LegacyProfileController.class == controllerClass) {
			return (Controller) legacyProfileFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.profile.my.edit.EditProfileController2.class == controllerClass) {
			// EditProfileController2 is a different class from the edit_v2 EditProfileController
			// tested a few branches up, so neither edit screen ever reaches the other's factory.
			return (Controller) profileEditFactory.newInstanceWithArguments(args);
		} else if (profileinfo.ProfileInfoController.class == controllerClass) {
			// ProfileInfoController and ProfileInfoDetailsController, both in profileinfo, each
			// take their own factory from that package.
			return (Controller) profileInfoFactory.newInstanceWithArguments(args);
		} else if (profileinfo.ProfileInfoDetailsController.class == controllerClass) {
			return (Controller) profileInfoDetailsFactory.newInstanceWithArguments(args);
		} else if (efficiencystatistics.EfficiencyStatisticsController.class == controllerClass) {
			return (Controller) efficiencyStatisticsFactory.newInstanceWithArguments(args);
		} else if (ProfileFeedSearchController.class == controllerClass) {
			return (Controller) profileFeedSearchFactory.newInstanceWithArguments(args);
		} else if (profile.topcategories.ProfileTopCategoriesControllerImpl.class == controllerClass) {
			// profile.topcategories.ProfileTopCategoriesControllerImpl differs from
			// app.categories.TopCategoriesScreenController near the top. Likewise,
			// ProfileChildCategoriesScreen on the next branch differs from
			// categories.child.ChildCategoriesScreen, so profile and non-profile category screens
			// never share a factory.
			return (Controller) profileTopCategoriesFactory.newInstanceWithArguments(args);
		} else if (profilechildcategories.ProfileChildCategoriesScreen.class == controllerClass) {
			return (Controller) profileChildCategoriesFactory.newInstanceWithArguments(args);
		} else if (CartAdReplaceController.class == controllerClass) {
			// These three cart controllers come from features.profile.cart, not from
			// features.cart, whose CartController has its own branch and factory above.
			return (Controller) cartAdReplaceFactory.newInstanceWithArguments(args);
		} else if (CartSubcategoryLimitsController.class == controllerClass) {
			return (Controller) cartSubcategoryLimitsFactory.newInstanceWithArguments(args);
		} else if (CartLimitsController.class == controllerClass) {
			return (Controller) cartLimitsFactory.newInstanceWithArguments(args);
		} else if (EditPhotogalleryController.class == controllerClass) {
			return (Controller) editPhotogalleryFactory.newInstanceWithArguments(args);
		} else if (PhotoGalleryImageViewerController.class == controllerClass) {
			// PhotoGalleryImageViewerController is imported from profile.photogallery.image_viewer
			// but built by photogallery.PhotoGalleryControllerFactory.
			return (Controller) photoGalleryImageViewerFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.donate.DonateController.class == controllerClass) {
			return (Controller) donateFactory.newInstanceWithArguments(args);
		} else if (app.loyalty3.LoyaltyOnboardingDialogView.class == controllerClass) {
			// The loyalty branches draw on five packages. LoyaltyOnboardingDialogView is from
			// app.loyalty3, LoyaltyKnowledgeContent from loyaltyknowledge, LoyaltyInfoController
			// from app.loyalty.popup, LoyaltyUpgradeLevelScreenController from
			// loyalty.upgrade.factory and LoyaltyClubControllerImpl from app.loyaltyclub. Each is
			// paired with a factory from its own package.
			return (Controller) loyaltyOnboardingFactory.newInstanceWithArguments(args);
		} else if (loyaltyknowledge.LoyaltyKnowledgeContent.class == controllerClass) {
			return (Controller) loyaltyKnowledgeFactory.newInstanceWithArguments(args);
		} else if (app.loyalty.popup.LoyaltyInfoController.class == controllerClass) {
			return (Controller) loyaltyInfoFactory.newInstanceWithArguments(args);
		} else if (loyalty.upgrade.factory.LoyaltyUpgradeLevelScreenController.class == controllerClass) {
			return (Controller) loyaltyUpgradeLevelFactory.newInstanceWithArguments(args);
		} else if (app.loyaltyclub.LoyaltyClubControllerImpl.class == controllerClass) {
			return (Controller) loyaltyClubFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.home.banners.web.presentation.InternalWebController.class == controllerClass) {
			// InternalWebController and the two SwitchToPoland controllers are built by
			// InternalWebPageFactory, SwitchToPoland1PageFactory and SwitchToPoland2PageFactory.
			// The fields holding the last two are named bannersUkraineFactory and
			// bannersUkrainePage2Factory.
			return (Controller) bannersWebFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.home.banners.ukraine.SwitchToPoland1Controller.class == controllerClass) {
			return (Controller) bannersUkraineFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.features.home.banners.ukraine.page2.SwitchToPoland2Controller.class == controllerClass) {
			return (Controller) bannersUkrainePage2Factory.newInstanceWithArguments(args);
		} else if (feed.FeedController.class == controllerClass) {
			// FeedController and FeedRecommendationControllerImpl are different classes, even
			// though one package nests in the other. Together with the feed search, custom feed,
			// home feed and favorites screens, each matches its own factory.
			return (Controller) feedFactory.newInstanceWithArguments(args);
		} else if (feed.recommendation.FeedRecommendationControllerImpl.class == controllerClass) {
			return (Controller) feedRecommendationFactory.newInstanceWithArguments(args);
		} else if (app.feedsearch.FeedSearchScreenController.class == controllerClass) {
			return (Controller) feedSearchFactory.newInstanceWithArguments(args);
		} else if (customfeed.CustomFeedController.class == controllerClass) {
			return (Controller) customFeedFactory.newInstanceWithArguments(args);
		} else if (homefeed.HomeFeedScreen.class == controllerClass) {
			return (Controller) homeFeedFactory.newInstanceWithArguments(args);
		} else if (favorites.FavoritesScreen.class == controllerClass) {
			return (Controller) favoritesFactory.newInstanceWithArguments(args);
		} else if (app.alert.buttonlist.AlertButtonsListDialogController.class == controllerClass) {
			return (Controller) alertButtonsListFactory.newInstanceWithArguments(args);
		} else if (classifieds.yalla.shared.dialog.alert.AlertDialogController.class == controllerClass) {
			// AlertDialogController is built by AlertDialogCreator, held as alertDialogFactory and
			// stored as an InstanceFactory like the other factories.
			return (Controller) alertDialogFactory.newInstanceWithArguments(args);
		} else if (InputAlertDialogController.class == controllerClass) {
			// InputAlertDialogController and AlertListDialogController are imported from
			// shared.dialog.alert subpackages, while their factories come from dialog.inputalert
			// and dialog.alertlist.
			return (Controller) inputAlertDialogFactory.newInstanceWithArguments(args);
		} else if (app.alert.screen.AlertListBottomSheetDialogController.class == controllerClass) {
			// AlertListBottomSheetDialogController, from app.alert.screen, is separate from
			// AlertListDialogController on the next branch, and the two have distinct factories.
			return (Controller) alertListBottomSheetFactory.newInstanceWithArguments(args);
		} else if (AlertListDialogController.class == controllerClass) {
			return (Controller) alertListDialogFactory.newInstanceWithArguments(args);
		} else if (dialog.simple.SimpleDialogController.class == controllerClass) {
			return (Controller) simpleDialogFactory.newInstanceWithArguments(args);
		} else if (app.gallery.ImageCropController.class == controllerClass) {
			// ImageCropController from app.gallery has its own factory and is unrelated to the
			// gallery and photogallery viewers matched earlier.
			return (Controller) imageCropFactory.newInstanceWithArguments(args);
		} else if (SelectPhoneCodeDialog.class == controllerClass) {
			// SelectPhoneCodeDialog is the final explicit branch. A request for any class not
			// listed above continues past this chain.
			return (Controller) selectPhoneCodeFactory.newInstanceWithArguments(args);
		}
		// The fallback passes the original classLoader, controllerClassName and args to the
		// superclass. Classes without a branch, including subclasses of listed ones, are therefore
		// created by the inherited implementation.
		return super.instantiateController(classLoader, controllerClassName, args);
	}
}
