/*
 * Binds the ExperimentsResolver interface to ExperimentsResolverImpl, so every injection of the
 * interface receives that implementation.
 */
package app.di

import experiments.ExperimentsResolver
import classifieds.yalla.features.experiments.impl.ExperimentsResolverImpl
import dagger.Module
import dagger.Provides

@Module
class ExperimentsResolverModule {
	@Provides
	fun provideExperimentsResolver(impl: ExperimentsResolverImpl) : ExperimentsResolver = impl
}
