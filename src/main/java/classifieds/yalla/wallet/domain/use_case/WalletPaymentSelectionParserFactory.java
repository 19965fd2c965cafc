/*
 * Dagger factory for WalletPaymentSelectionParser, kept as one shared instance; get() and
 * newUseCase() both return a new parser on each call.
 */
package classifieds.yalla.wallet.domain.use_case;

import dagger.internal.Factory;

public final class WalletPaymentSelectionParserFactory implements Factory<WalletPaymentSelectionParser> {
	public static WalletPaymentSelectionParserFactory getInstance() {
		return WalletPaymentSelectionParserFactory.SingletonHolder.instance;
	}

	/**
	 * The holder class is loaded on the first getInstance call, so the instance is created then,
	 * once.
	 */
	private abstract static class SingletonHolder {
		static final WalletPaymentSelectionParserFactory instance = new WalletPaymentSelectionParserFactory();
	}

	public static WalletPaymentSelectionParser newUseCase() {
		return new WalletPaymentSelectionParser();
	}

    @Override
    public WalletPaymentSelectionParser get() {
        return newUseCase();
    }
}
