package classifieds.yalla.wallet.domain.use_case;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a WalletGetWalletRefillAmountsUseCaseImpl, new on every get().
 */
public final class WalletPaymentUseCaseFactory implements Factory {
    private final Provider currentBalanceUseCaseProvider;
    private final Provider intSuspendUseCaseProvider;

    public WalletPaymentUseCaseFactory(Provider currentBalanceUseCaseProvider, Provider intSuspendUseCaseProvider) {
        this.currentBalanceUseCaseProvider = currentBalanceUseCaseProvider;
        this.intSuspendUseCaseProvider = intSuspendUseCaseProvider;
    }

    public static WalletPaymentUseCaseFactory create(Provider currentBalanceUseCaseProvider, Provider intSuspendUseCaseProvider) {
        return new WalletPaymentUseCaseFactory(currentBalanceUseCaseProvider, intSuspendUseCaseProvider);
    }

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
