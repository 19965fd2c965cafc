package classifieds.yalla.features.category.data.local;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * contextProvider must yield an android Context. get builds a new CategoriesLocalDataSource from
 * it on each call.
 */
public final class CategoriesLocalDataSourceFactory implements c_2 {
    private final f_2 contextProvider;

    public CategoriesLocalDataSourceFactory(f_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CategoriesLocalDataSourceFactory create(f_2 contextProvider) {
        return new CategoriesLocalDataSourceFactory(contextProvider);
    }

    public static CategoriesLocalDataSource newCategoriesLocalDataSource(Context context) {
        return new CategoriesLocalDataSource(context);
    }

    @Override
    public CategoriesLocalDataSource get() {
        return newCategoriesLocalDataSource((Context) contextProvider.get());
    }
}
