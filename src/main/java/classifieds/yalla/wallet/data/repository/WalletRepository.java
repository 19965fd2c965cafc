package classifieds.yalla.wallet.data.repository;

import classifieds.yalla.wallet.data.model.WalletAutoRefillBodyDTO;

import kotlin.coroutines.Continuation;

/**
 * Every method is a Kotlin suspend function. The Continuation belongs to the caller, and the
 * returned Object is either the result or the coroutine suspension marker.
 */
public interface WalletRepository {
    Object disableAutoRefill(Continuation continuation);

    Object getAllBalances(Continuation continuation);

    Object getAutoRefill(Continuation continuation);

    Object getAutoRefillInfo(Continuation continuation);

    Object getWalletAccountBalance(Continuation continuation);

    Object getWalletAutoRefillAmounts(Continuation continuation);

    Object getWalletPredefinedReplenishmentAmounts(int amount, Continuation continuation);

    Object getWalletReplenishmentLimits(Continuation continuation);

    Object getWalletTransactions(String cursor, Continuation continuation);

    Object setWalletAutoRefill(WalletAutoRefillBodyDTO walletAutoRefillBodyDTO, Continuation continuation);

    Object withdrawBonuses(Continuation continuation);
}
