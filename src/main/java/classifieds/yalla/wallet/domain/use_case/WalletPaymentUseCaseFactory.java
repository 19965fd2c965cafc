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
