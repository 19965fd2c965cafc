/*
 * Declares one navigation contract for opening screens, showing dialogs, messages and
 * notifications, toggling loading and refresh flags, and app-level actions such as finish and
 * restartApp. Methods that take a Continuation and return Object follow the Kotlin
 * suspend-function calling convention, so their result is either the value or a suspension marker.
 * The nested DefaultArgs class lets callers supply only some arguments to a few methods: it reads
 * a bitmask, substitutes fixed defaults and forwards to the instance method.
 */
package app.navigation;

import android.os.Parcelable;

import androidx.compose.ui.text.AnnotatedString;

import classifieds.yalla.data.model.AnalyticsOptFields;
import classifieds.yalla.shared.presentation.model.Extra;

import com.bluelinelabs.conductor.ControllerArgs;

import classifieds.yalla.loyalty.domain.model.LoyaltyMicroMarketEvent;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public interface MultiModuleRouter {
    void clearBackStack();

    void closeScreen();

    /**
     * buildNavigationArgs has the same parameter types, and createNavigationTarget adds an int
     * between the String and the Map.
     */
    Parcelable buildIntent(Parcelable param, String str, Map map);

    /**
     * Every helper takes the router, the full argument list, an int mask and a trailing Object.
     * Bit n of the mask stands for the n-th argument after the router, counting from zero. A set
     * bit replaces that argument with its default before forwarding. A non-null trailing Object
     * always throws UnsupportedOperationException.
     */
    abstract class DefaultArgs {
        public static void goToAuthScreen(MultiModuleRouter instance, int i, boolean z, Parcelable parcelable, Boolean bool, Extra extra, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToAuthScreen");
            }
            // Only bits 4, 8 and 16 have defaults, all null. For example, a mask of 12 nulls
            // parcelable and bool but keeps extra. Bits 1 and 2 are ignored, because i and z are
            // always passed through.
            instance.goToAuthScreen(i, z, (i2 & 4) != 0 ? null : parcelable, (i2 & 8) != 0 ? null : bool, (i2 & 16) != 0 ? null : extra);
        }

        public static void goToCampaign(MultiModuleRouter instance, long param, boolean z, Long l, Long l2, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToCampaign");
            }
            // The two Longs (bits 4 and 8) default to null, and the six booleans (bits 16 through
            // 512) default to false. For example, a mask of 48 forces z2 and z3 to false and
            // leaves the rest as given.
            instance.goToCampaign(param, z, (i & 4) != 0 ? null : l, (i & 8) != 0 ? null : l2, (i & 16) != 0 ? false : z2, (i & 32) != 0 ? false : z3, (i & 64) != 0 ? false : z4, (i & 128) != 0 ? false : z5, (i & 256) != 0 ? false : z6, (i & 512) != 0 ? false : z7);
        }

        public static void goToOnboardingDialog(MultiModuleRouter instance, int i, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToOnboardingDialog");
            }
            // Only bit 2 matters: it forces z to false. A mask of 1 changes nothing, because i has
            // no default.
            instance.goToOnboardingDialog(i, (i2 & 2) != 0 ? false : z);
        }

        public static void goToSearchFromCategories(MultiModuleRouter instance, Parcelable parcelable, List list, Parcelable parcelable2, int i, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToSearchFromCategories");
            }
            // Only bit 16 has a default, which sets z to false. The two Parcelables, the list and
            // the int are always forwarded as given.
            instance.goToSearchFromCategories(parcelable, list, parcelable2, i, (i2 & 16) != 0 ? false : z);
        }

        public static void goToSearchScreen(MultiModuleRouter instance, Parcelable param, List list, int i, long param2, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToSearchScreen");
            }
            // The list default is an empty list, not null. For example, a mask of 30 (2+4+8+16)
            // forwards param with an empty list, 1, 1L and true, so only the first argument comes
            // from the caller.
            instance.goToSearchScreen(param, (i2 & 2) != 0 ? CollectionsKt.emptyList() : list, (i2 & 4) != 0 ? 1 : i, (i2 & 8) != 0 ? 1L : param2, (i2 & 16) != 0 ? true : z);
        }

        /**
         * The continuation is never masked and is always forwarded. Bits 16 and 32 default the two
         * booleans to false, and the Object result is returned unchanged to the suspending caller.
         */
        public static Object goToTopCategoryNavigationScreen$default(MultiModuleRouter multiModuleRouter, Parcelable parcelable, String str, List list, List list2, boolean z, boolean z2, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToTopCategoryNavigationScreen");
            }
            return multiModuleRouter.goToTopCategoryNavigationScreen(parcelable, str, list, list2, (i & 16) != 0 ? false : z, (i & 32) != 0 ? false : z2, continuation);
        }

        public static void showAlertDialog(MultiModuleRouter instance, Extra extra, int i, int i2, String str, String str2, String str3, String str4, boolean z, boolean z2, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAlertDialog");
            }
            // Only bit 1 has a default, and it nulls extra. The two ints, the four Strings and
            // both booleans always pass through.
            instance.showAlertDialog((i3 & 1) != 0 ? null : extra, i, i2, str, str2, str3, str4, z, z2);
        }

        public static void showAlertDialogRes(MultiModuleRouter instance, Extra extra, int i, int i2, int i3, Integer num, int i4, int i5, boolean z, boolean z2, int i6, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAlertDialogRes");
            }
            // As with showAlertDialog, only bit 1 has a default and it nulls extra. This variant
            // takes int values where showAlertDialog takes Strings, and the Integer num is passed
            // through even when it is null.
            instance.showAlertDialogRes((i6 & 1) != 0 ? null : extra, i, i2, i3, num, i4, i5, z, z2);
        }
    }

    void openScreen(ControllerArgs args);

    /**
     * When called through DefaultArgs, extra may arrive as null after its mask bit has been
     * applied.
     */
    void showAlertDialog(Extra extra, int i, int i2, String messageId, String str, String str2, String str3, boolean z, boolean z2);

    void goToPromotion(long param, boolean z, int autoRenew, boolean z2);

    void goToCategory(int i);

    void setLoading(boolean z);

    /**
     * When called through DefaultArgs, unset arguments arrive as an empty list, 1, 1L and true.
     */
    void goToSearchScreen(Parcelable param, List list, int i, long param2, boolean z);

    /**
     * This is one of three goToWebPage overloads, taking one, two, or two Strings plus a
     * Parcelable.
     */
    void goToWebPage(String str, String str2, Parcelable parcelable);

    void goToDashboard();

    void goToMenu();

    void goToHome();

    void goToReplyForm(Parcelable param, String str, String str2);

    /**
     * Suspend-style: the Continuation resumes the caller, and the Object result may be a
     * suspension marker rather than a value.
     */
    Object handleAction(LoyaltyMicroMarketEvent request, long param, Integer i, boolean z, Continuation continuation);

    /**
     * When called through the $default helper, the two booleans arrive as false if their mask bits
     * were set.
     */
    Object goToTopCategoryNavigationScreen(Parcelable param, String str, List list, List list2, boolean z, boolean z2, Continuation continuation);

    void goToPaymentScreen(int i, int i2, long param, int i3, String title, double d, boolean z, String currency, boolean z2);

    void goToFavoritesScreen();

    void goToNotifications();

    void goToSearchFromCategories(Parcelable param, List list, Parcelable parcelable, int i, boolean z);

    void goToAdEdit(Parcelable param, String str);

    void goToMessages();

    /**
     * goToAdDetailsForResult has the identical parameter list, so the two differ only by which
     * method is called.
     */
    void goToAdDetails(long param, AnalyticsOptFields analyticsOptFields, String str);

    void goToAdDetailsForResult(long param, AnalyticsOptFields analyticsOptFields, String str);

    void goToAbout();

    void goToPostAd(int i, Serializable serializable, String title, String str, String description, int i2, Parcelable param, String str5, String str6, String str7, AnalyticsOptFields analyticsOptFields);

    Object goToAdPreview(Parcelable param, int i, boolean z, Continuation continuation);

    void goToFilter(String str, String str2, boolean z, Integer num, Integer num2, Integer num3, Extra extra);

    void goToSettings();

    /**
     * Overload of the no-argument goToAbout; goToMenu is overloaded the same way.
     */
    void goToAbout(String str);

    void goToSellerProfile(Parcelable param, String str, Parcelable parcelable2);

    /**
     * When called through DefaultArgs, l and l2 may be null and any of the six trailing booleans
     * may be false by default.
     */
    void goToCampaign(long param, boolean z, Long l, Long l2, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7);

    void goToVerification();

    void goToAdDetailsGallery(Parcelable param);

    void goToPosition(int i);

    Object openAdScreen(long param, Parcelable parcelable, String str, String str2, Continuation continuation);

    void goToProfile();

    /**
     * Through DefaultArgs, z defaults to false while i is required.
     */
    void goToOnboardingDialog(int i, boolean z);

    void goToEditProfile(Parcelable param);

    Object resumePendingNavigation(Continuation continuation);

    void goToSafety(Parcelable param);

    void goToMyAds();

    Object goToCategoryScreen(Parcelable param, String str, Extra extra, Parcelable parcelable, Continuation continuation);

    void goToGallery(int i, int i2);

    void goToChat(Parcelable param, String str, String str2);

    Object checkPendingAction(Continuation continuation);

    void goToChats();

    Object goToCategoryResults(int i, long param, boolean z, int i2, Continuation continuation);

    void goToWebPage(String str);

    void openExternalLink(String url);

    void openDeepLink(String title);

    void goToExit();

    void goToWebPage(String str, String str2);

    void goToReport(Parcelable param);

    void goToRecommendations(Parcelable param);

    Object goToDetailsScreen(Parcelable param, Continuation continuation);

    void goToTab(long param, int i);

    /**
     * The Long and the two Integers are boxed, so callers may pass null for them; the boolean z is
     * primitive and cannot be null.
     */
    Object goToFilterScreen(Long l, Integer num, Integer num2, Boolean bool, boolean z, Continuation continuation);

    void goToStep(int i);

    void goToLogin();

    /**
     * This is the widest suspend method here: it mixes primitive and boxed numbers, so i2, num and
     * bool may be null while the primitives cannot.
     */
    Object goToSearchResults(int i, long param, boolean z, Integer i2, List list, boolean z2, long param2, int i3, Integer num, Boolean bool, Continuation continuation);

    void goToPermissions();

    /**
     * Through DefaultArgs, param, bool and extra may each arrive as null; i and z are always
     * supplied.
     */
    void goToAuthScreen(int i, boolean z, Parcelable param, Boolean bool, Extra extra);

    void showData(Object data);

    Parcelable buildNavigationArgs(Parcelable param, String str, Map map);

    void goToSearchWithFilters(Parcelable param, List list, List list2, Parcelable parcelable, String str, Extra extra, String str2);

    void goToCityPicker(String title);

    void goToSeller(Parcelable param);

    void showText(AnnotatedString text);

    void goToSignUp();

    void goToUserAds(Parcelable param);

    void goToChatList(List list, List list2, Parcelable parcelable, Parcelable parcelable2, boolean z, String str, String str2, boolean z2, Extra extra, boolean z3, boolean z4);

    Parcelable createNavigationTarget(Parcelable param, String str, int i, Map map);

    /**
     * Resource-id counterpart of showAlertDialog. num is boxed and nullable, and the remaining
     * ints are primitive.
     */
    void showAlertDialogRes(Extra extra, int i, int i2, int i3, Integer num, int i4, int i5, boolean z, boolean z2);

    void goToMap();

    void goToMenu(String str);

    void showNotification(int i, String str, String str2, String title, boolean z, Object data);

    void goToCategoryPicker(Parcelable param);

    void goToLocationPicker();

    void goToTabByIndex(int i, boolean z);

    void goToDetails(Parcelable param);

    void goToSearchResultsPage(int i, long param, List list, boolean z, int i2, boolean z2);

    void goToSubscription(long param);

    void goToPrivacy();

    void setAutoRefresh(boolean z);

    void goToTerms();

    void goToSplash();

    /**
     * Suspend-style and named ForResult: the Object returned through the Continuation carries the
     * outcome back to the caller.
     */
    Object goToPromotionForResult(long param, boolean z, int i, Parcelable parcelable, boolean z2, boolean z3, Continuation continuation);

    void setRefreshing(boolean z);

    void goToWelcome();

    void showMessage(String title, String message);

    void goToUserProfile(long param);

    void goBack();

    void finish();

    void goToTabItem(long param, int i, long param2, int i2);

    void restartApp();

    Object goToSubcategory(int i, long param, Continuation continuation);

    void goToFeed();

    /** Opens posting from the tab bar (suspend). */
    Object openPosting(Continuation continuation);

    /** Opens the supplier flow (on a supplier-flow deep link). */
    void openSupplierFlow();

    /** Opens search with the given filter, its category tree and screen key (suspend). */
    Object openSearch(Parcelable filter, List categoriesTree, int screenKey, Continuation continuation);

    /** Shows a dialog with the given title and message. */
    void showDialog(String title, String message);

    /** Opens the wallet auto-refill settings. */
    void goToWalletAutoRefill();

    /** Opens the wallet's payment history. */
    void openHistory();

    /** Opens the loyalty upgrade screen for a level of the given category (id, parent chain, duplicate flag). */
    void openLoyaltyUpgradeLevel(int level, long categoryId, List parentChain, boolean isDuplicate, int flowId, boolean isLevelPaid);

    /** Opens the loyalty info popup; buttonText is a string id or null, extra is handed back by its button. */
    void openLoyaltyInfo(String title, String message, boolean isCashbackInfo, Integer icon, Integer iconBg, Integer buttonText, Extra extra);

    /** Opens the categories with free ads. */
    void openFreeCategories();

    /** Opens the loyalty club info. */
    void openClubInfo();

    /** Opens posting a new ad. */
    void openPostAd();

    /** Opens the loyalty rewards at the given page. */
    void openLoyaltyRewards(int position);

    /** Opens the phone code picker with the given code selected. */
    void showToast(String phoneCode);
}
