package classifieds.yalla.wallet.domain.use_case;

import inject.Factory;
import inject.Provider2;

/**
 * Produces a WalletGetWalletRefillAmountsUseCaseImpl, new on every get().
 */
public final class WalletPaymentUseCaseFactory implements Factory {
    private final Provider2 currentBalanceUseCaseProvider;
    private final Provider2 intSuspendUseCaseProvider;

    public WalletPaymentUseCaseFactory(Provider2 currentBalanceUseCaseProvider, Provider2 intSuspendUseCaseProvider) {
        this.currentBalanceUseCaseProvider = currentBalanceUseCaseProvider;
        this.intSuspendUseCaseProvider = intSuspendUseCaseProvider;
    }

    public static WalletPaymentUseCaseFactory create(Provider2 currentBalanceUseCaseProvider, Provider2 intSuspendUseCaseProvider) {
        return new WalletPaymentUseCaseFactory(currentBalanceUseCaseProvider, intSuspendUseCaseProvider);
    }

    public static WalletGetWalletRefillAmountsUseCaseImpl newInstance(WalletGetWalletCurrentBalanceUseCase walletGetWalletCurrentBalanceUseCase, WalletIntSuspendUseCase walletIntSuspendUseCase) {
        return new WalletGetWalletRefillAmountsUseCaseImpl(walletGetWalletCurrentBalanceUseCase, walletIntSuspendUseCase);
    }

    @Override
    public WalletGetWalletRefillAmountsUseCaseImpl get() {
        // The first provider must yield a WalletGetWalletCurrentBalanceUseCase and the second a
        // WalletIntSuspendUseCase, or ClassCastException is thrown.
        return newInstance((WalletGetWalletCurrentBalanceUseCase) this.currentBalanceUseCaseProvider.get(), (WalletIntSuspendUseCase) this.intSuspendUseCaseProvider.get());
    }
}
