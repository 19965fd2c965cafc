/*
 * Builds a WalletGetCoupledWalletAmountsUseCaseImpl from four dependencies: a boolean-suspend use
 * case, the all-balances use case, the set-auto-refill use case and a BusinessProfileProvider.
 * Each get() reads the four providers once, casts them and hands them to newInstance, and yields a
 * new use case per call. The all-balances dependency is typed as the WalletGetAllBalancesUseCase
 * interface, so any implementation of it can be supplied.
 */
package classifieds.yalla.wallet.domain.use_case;

import dagger.internal.Factory;
import dagger.internal.Provider;

import businessprofile.BusinessProfileProvider;

public final class WalletGetCoupledWalletAmountsUseCaseImplFactory implements Factory {
    /**
     * Must yield a WalletGetAllBalancesUseCase, the second argument.
     */
    private final Provider allBalancesUseCaseProvider;
    /**
     * Must yield a WalletBooleanSuspendUseCase, the first argument.
     */
    private final Provider booleanSuspendUseCaseProvider;
    /**
     * Holds the dagger Provider whose value is cast to BusinessProfileProvider, the fourth
     * argument. newInstance takes that value under the same name.
     */
    private final Provider businessProfileProvider;
    /**
     * Must yield a WalletSetAutoRefillUseCase, the third argument.
     */
    private final Provider setAutoRefillUseCaseProvider;

    /**
     * The order is boolean-suspend, all-balances, set-auto-refill, business profile. All four
     * share Provider, so only position ties each to its dependency.
     */
    public WalletGetCoupledWalletAmountsUseCaseImplFactory(Provider booleanSuspendUseCaseProvider, Provider allBalancesUseCaseProvider, Provider setAutoRefillUseCaseProvider, Provider businessProfileProvider) {
        this.booleanSuspendUseCaseProvider = booleanSuspendUseCaseProvider;
        this.allBalancesUseCaseProvider = allBalancesUseCaseProvider;
        this.setAutoRefillUseCaseProvider = setAutoRefillUseCaseProvider;
        this.businessProfileProvider = businessProfileProvider;
    }

    public static WalletGetCoupledWalletAmountsUseCaseImplFactory create(Provider booleanSuspendUseCaseProvider, Provider allBalancesUseCaseProvider, Provider setAutoRefillUseCaseProvider, Provider businessProfileProvider) {
        return new WalletGetCoupledWalletAmountsUseCaseImplFactory(booleanSuspendUseCaseProvider, allBalancesUseCaseProvider, setAutoRefillUseCaseProvider, businessProfileProvider);
    }

    public static WalletGetCoupledWalletAmountsUseCaseImpl newInstance(WalletBooleanSuspendUseCase walletBooleanSuspendUseCase, WalletGetAllBalancesUseCase walletGetAllBalancesUseCase, WalletSetAutoRefillUseCase walletSetAutoRefillUseCase, BusinessProfileProvider businessProfileProvider) {
        return new WalletGetCoupledWalletAmountsUseCaseImpl(walletBooleanSuspendUseCase, walletGetAllBalancesUseCase, walletSetAutoRefillUseCase, businessProfileProvider);
    }

    @Override
    public WalletGetCoupledWalletAmountsUseCaseImpl get() {
        return newInstance((WalletBooleanSuspendUseCase) this.booleanSuspendUseCaseProvider.get(), (WalletGetAllBalancesUseCase) this.allBalancesUseCaseProvider.get(), (WalletSetAutoRefillUseCase) this.setAutoRefillUseCaseProvider.get(), (BusinessProfileProvider) this.businessProfileProvider.get());
    }
}
