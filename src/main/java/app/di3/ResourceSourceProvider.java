/*
 * Produces an AppVersionName from the AppVersionSource the wrapped provider returns, through
 * AppBindingsModule.bindAppVersionNameProvider.
 */
package app.di3;

import common.AppVersionName;
import version.AppVersionSource;

public final class ResourceSourceProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public ResourceSourceProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static ResourceSourceProvider create(dagger.internal.Provider provider2) {
        return new ResourceSourceProvider(provider2);
    }

    public static AppVersionName provide(AppVersionSource appVersionSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindAppVersionNameProvider(appVersionSource));
    }

    /**
     * Each call casts the upstream value to AppVersionSource and runs the binding again. A null
     * result throws NullPointerException.
     */
    @Override
    public AppVersionName get() {
        return provide((AppVersionSource) this.factory.get());
    }
}
