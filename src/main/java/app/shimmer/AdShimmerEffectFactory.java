/*
 * Dagger factory for AdShimmerEffect. get() takes an AdCellWidthCalculator from the held provider,
 * casts it and passes it to provide, which builds a new effect on every call.
 */
package app.shimmer;

import ad.renderer.AdCellWidthCalculator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdShimmerEffectFactory implements Factory {
	private final Provider provider;

	public AdShimmerEffectFactory(Provider provider2) {
		this.provider = provider2;
	}

	public static AdShimmerEffectFactory create(Provider provider2) {
		return new AdShimmerEffectFactory(provider2);
	}

	public static AdShimmerEffect provide(AdCellWidthCalculator adCellWidthCalculator) {
		return new AdShimmerEffect(adCellWidthCalculator);
	}

	@Override
	public AdShimmerEffect get() {
		return provide((AdCellWidthCalculator) this.provider.get());
	}
}
