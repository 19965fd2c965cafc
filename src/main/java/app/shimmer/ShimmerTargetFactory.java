package app.shimmer;

import ad.renderer.AdCellWidthCalculator;

import qb.c_2;
import qb.f_2;

public final class ShimmerTargetFactory implements c_2 {
	private final f_2 provider;

	public ShimmerTargetFactory(f_2 provider2) {
		this.provider = provider2;
	}

	public static ShimmerTargetFactory create(f_2 provider2) {
		return new ShimmerTargetFactory(provider2);
	}

	/**
	 * Builds a new AdShimmerEffect on every call; no instance is cached.
	 */
	public static AdShimmerEffect provide(AdCellWidthCalculator adCellWidthCalculator) {
		return new AdShimmerEffect(adCellWidthCalculator);
	}

	@Override
	public AdShimmerEffect get() {
		// The width calculator is resolved from the provider on each get().
		return provide((AdCellWidthCalculator) this.provider.get());
	}
}
