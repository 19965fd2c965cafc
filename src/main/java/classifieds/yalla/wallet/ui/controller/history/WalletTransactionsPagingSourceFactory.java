/*
 * Dagger factory that builds a new WalletTransactionsPagingSource on every get() from an
 * ApiEndpoints and a WalletTransactionsUseCase, each drawn from its provider and cast. newInstance
 * takes ready values and calls the constructor directly, while create only wraps the constructor.
 */
package classifieds.yalla.wallet.ui.controller.history;

import classifieds.yalla.shared.data.network.ApiEndpoints;
import classifieds.yalla.wallet.domain.use_case.WalletTransactionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletTransactionsPagingSourceFactory implements Factory<WalletTransactionsPagingSource> {
	/**
	 * Yields the ApiEndpoints, passed first to the paging source.
	 */
	private final Provider networkServiceProvider;
	/**
	 * Yields the WalletTransactionsUseCase, passed second.
	 */
	private final Provider useCaseProvider;

	public WalletTransactionsPagingSourceFactory(Provider networkServiceProvider,
	                                     Provider useCaseProvider) {
		
		
		this.networkServiceProvider = networkServiceProvider;
		this.useCaseProvider = useCaseProvider;
	}

	public static WalletTransactionsPagingSourceFactory create(Provider networkServiceProvider,
	                                               Provider useCaseProvider) {
		return new WalletTransactionsPagingSourceFactory(networkServiceProvider, useCaseProvider);
	}

	public static WalletTransactionsPagingSource newInstance(ApiEndpoints networkService,
	                                                WalletTransactionsUseCase useCase) {
		return new WalletTransactionsPagingSource(networkService, useCase);
	}

	/**
	 * Either cast throws ClassCastException if its provider yields another type.
	 */
	@Override
	public WalletTransactionsPagingSource get() {
		return newInstance((ApiEndpoints)networkServiceProvider.get(), (WalletTransactionsUseCase)useCaseProvider.get());
	}
}
