/*
 * Creates CategoriesLocalDataSource for dagger from an Android Context, read out of the provider
 * in get() and passed through the static newCategoriesLocalDataSource.
 */
package classifieds.yalla.features.category.data.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoriesLocalDataSourceFactory implements Factory {
    private final Provider contextProvider;

    public CategoriesLocalDataSourceFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CategoriesLocalDataSourceFactory create(Provider contextProvider) {
        return new CategoriesLocalDataSourceFactory(contextProvider);
    }

    public static CategoriesLocalDataSource newCategoriesLocalDataSource(Context context) {
        return new CategoriesLocalDataSource(context);
    }

    @Override
    public CategoriesLocalDataSource get() {
        // The context is fetched on each call, so the data source is built with whichever Context
        // the binding supplies.
        return newCategoriesLocalDataSource((Context) contextProvider.get());
    }
}
