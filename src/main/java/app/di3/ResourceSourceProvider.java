package app.di3;

import common.AppVersionName;
import version.AppVersionSource;

/**
 * Supplies an AppVersionName from AppVersionSource via bindAppVersionNameProvider. The source is
 * fetched on every get() rather than held.
 */
public final class ResourceSourceProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public ResourceSourceProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static ResourceSourceProvider create(qb.f_2 provider2) {
        return new ResourceSourceProvider(provider2);
    }

    public static AppVersionName provide(AppVersionSource appVersionSource) {
        return (AppVersionName) qb.e_2.f(AppBindingsModule.INSTANCE.bindAppVersionNameProvider(appVersionSource));
    }

    @Override
    public AppVersionName get() {
        return provide((AppVersionSource) this.factory.get());
    }
}
