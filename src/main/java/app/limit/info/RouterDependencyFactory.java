package app.limit.info;

import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

public final class RouterDependencyFactory implements c_2<FendaBexRouter> {
    private final f_2 routerProvider;

    public RouterDependencyFactory(f_2 provider) {
        this.routerProvider = provider;
    }

    public static RouterDependencyFactory create(f_2 provider) {
        return new RouterDependencyFactory(provider);
    }

    public static FendaBexRouter newInstance(AppRouter appRouter) {
        return new FendaBexRouter(appRouter);
    }

    /**
     * Builds a new router on each call, wrapping whatever AppRouter the provider supplies at that
     * moment.
     */
    @Override
    public FendaBexRouter get() {
        return newInstance((AppRouter) this.routerProvider.get());
    }
}
