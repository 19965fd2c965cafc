package classifieds.yalla.wallet.delegate;

import android.text.Spannable;

import androidx.compose.ui.text.input.TextFieldValue;

import classifieds.yalla.wallet.model.PriceRange;
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import wallet.ReplenishSumModel;

public interface WalletDelegateView {
    void clickOnReplenish(CoroutineScope coroutineScope, int amount, boolean autoRefill, boolean promo, boolean daily, Integer bonusAmount, String source, boolean retry);

    StateFlow getAmountState();

    StateFlow getButtonState();

    StateFlow getDescriptionFlow();

    Spannable getHintText();

    StateFlow getPaymentMethodsFlow();

    StateFlow getPromoState();

    StateFlow getScreenStateFlow();

    StateFlow getSelectedAmountFlow();

    StateFlow getTitleFlow();

    PriceRange getWalletModel();

    StateFlow isLoading();

    void loadReplenishSum(CoroutineScope coroutineScope, Integer amount, boolean autoRefill, boolean promo, boolean daily, boolean refresh, WalletDailyPromotionsModel dailyPromotions, CharSequence title, CharSequence description, Integer selectedAmount);

    void onAmountChanged(TextFieldValue value);

    void onBackPressed4();

    void onCloseClicked();

    void onPromoItemClicked(ReplenishSumModel replenishSumModel, int position);

    void setAutoRefillEnabled(boolean enabled);

    void updateRefillMode(CoroutineScope coroutineScope, boolean enabled);

    public abstract static class DefaultImpls {
        /**
         * Default bridge. Bit 32 nulls bonusAmount, bit 64 nulls source and bit 128 forces retry
         * to false. Example: mask 96 (32 + 64) clears bonusAmount and source but keeps the
         * caller's retry. A non-null marker throws.
         */
        public static void clickOnReplenish$default(WalletDelegateView walletDelegateView, CoroutineScope coroutineScope, int amount, boolean autoRefill, boolean promo, boolean daily, Integer bonusAmount, String source, boolean retry, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickOnReplenish");
            }
            walletDelegateView.clickOnReplenish(coroutineScope, amount, autoRefill, promo, daily, (mask & 32) != 0 ? null : bonusAmount, (mask & 64) != 0 ? null : source, (mask & 128) != 0 ? false : retry);
        }

        /**
         * Bits 4 to 512 cover the defaults. autoRefill, promo, daily and refresh become false;
         * dailyPromotions, title, description and selectedAmount become null. coroutineScope and
         * amount never default. Example: mask 12 (4 + 8) turns off only autoRefill and promo.
         */
        public static void loadReplenishSum$default(WalletDelegateView walletDelegateView, CoroutineScope coroutineScope, Integer amount, boolean autoRefill, boolean promo, boolean daily, boolean refresh, WalletDailyPromotionsModel dailyPromotions, CharSequence title, CharSequence description, Integer selectedAmount, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadReplenishSum");
            }
            walletDelegateView.loadReplenishSum(coroutineScope, amount, (mask & 4) != 0 ? false : autoRefill, (mask & 8) != 0 ? false : promo, (mask & 16) != 0 ? false : daily, (mask & 32) != 0 ? false : refresh, (mask & 64) != 0 ? null : dailyPromotions, (mask & 128) != 0 ? null : title, (mask & 256) != 0 ? null : description, (mask & 512) != 0 ? null : selectedAmount);
        }
    }
}
