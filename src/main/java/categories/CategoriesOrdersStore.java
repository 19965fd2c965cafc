/*
 * Keeps an optional list of category orders; hasCategoriesOrders reports false for both a null and
 * an empty list, while the getter fails only when the list is null.
 */
package categories;

import java.util.List;

import classifieds.yalla.shared.core.exception.DeveloperExceptionKtKt;

import kotlin.KotlinNothingValueException;

public final class CategoriesOrdersStore {

    private List categoriesOrders;

    public final List getCategoriesOrders() {
        List list = this.categoriesOrders;
        if (list != null) {
            return list;
        }
        // An empty list is returned normally, not rejected; the throw after fail runs only if fail
        // returns.
        DeveloperExceptionKtKt.fail("CategoriesOrdersOperations.categoriesOrders is null", null);
        throw new KotlinNothingValueException();
    }

    public final boolean hasCategoriesOrders() {
        List list = this.categoriesOrders;
        return !(list == null || list.isEmpty());
    }

}
