/*
 * Dagger factory that wires two raw providers into WalletGetWalletRefillAmountsUseCaseImpl. get
 * reads both providers, casts their values and passes them to newInstance in constructor order. By
 * those casts, currentBalanceUseCaseProvider supplies the auto-refill amounts use case and
 * intSuspendUseCaseProvider supplies the preregistered replenishment use case.
 */
package classifieds.yalla.wallet.domain.use_case;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a WalletGetWalletRefillAmountsUseCaseImpl, new on every get().
 */
public final class WalletGetWalletRefillAmountsUseCaseImplFactory implements Factory {
    private final Provider currentBalanceUseCaseProvider;
    private final Provider intSuspendUseCaseProvider;

    /**
     * The argument order fixes which provider feeds which constructor slot, and create keeps the
     * same order.
     */
    public WalletGetWalletRefillAmountsUseCaseImplFactory(Provider currentBalanceUseCaseProvider, Provider intSuspendUseCaseProvider) {
        this.currentBalanceUseCaseProvider = currentBalanceUseCaseProvider;
        this.intSuspendUseCaseProvider = intSuspendUseCaseProvider;
    }

    public static WalletGetWalletRefillAmountsUseCaseImplFactory create(Provider currentBalanceUseCaseProvider, Provider intSuspendUseCaseProvider) {
        return new WalletGetWalletRefillAmountsUseCaseImplFactory(currentBalanceUseCaseProvider, intSuspendUseCaseProvider);
    }

    /**
     * Lets a caller pass both use cases already typed, without going through the providers.
     */
    public static WalletGetWalletRefillAmountsUseCaseImpl newInstance(WalletGetWalletAutoRefillAmountsUseCase walletGetWalletAutoRefillAmountsUseCase, WalletGetWalletPreregisteredReplenishmentUseCase walletGetWalletPreregisteredReplenishmentUseCase) {
        return new WalletGetWalletRefillAmountsUseCaseImpl(walletGetWalletAutoRefillAmountsUseCase, walletGetWalletPreregisteredReplenishmentUseCase);
    }

    @Override
    public WalletGetWalletRefillAmountsUseCaseImpl get() {
        // The first provider must yield a WalletGetWalletAutoRefillAmountsUseCase and the second a
        // WalletGetWalletPreregisteredReplenishmentUseCase, or ClassCastException is thrown.
        return newInstance((WalletGetWalletAutoRefillAmountsUseCase) this.currentBalanceUseCaseProvider.get(), (WalletGetWalletPreregisteredReplenishmentUseCase) this.intSuspendUseCaseProvider.get());
    }
}
