/*
 * Flattens a category tree into a map from category id to category, visiting the nodes
 * breadth-first from the given root through a queue.
 */
package classifieds.yalla.categories.domain.usecase;

import classifieds.yalla.categories.domain.model.Category;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class CategoryMapBuilder {
    // Breadth-first walk over the whole tree, keyed by each category's key.
    public final Object buildCategoryMap(Category category, Continuation continuation) {
        Map categoriesByKey = new LinkedHashMap();
        final LinkedList queue = new LinkedList();
        queue.add(category);
        // poll returns null once the queue is empty, which ends the loop, so the map's insertion
        // order is the visit order.
        for (Category current = (Category) queue.poll(); current != null; current = (Category) queue.poll()) {
            // A repeated id replaces the earlier value but keeps its first position in the
            // LinkedHashMap.
            categoriesByKey.put(current.getCategoryId(), current);
            Iterator<Category> it = current.getChildren().iterator();
            while (it.hasNext()) {
                queue.add(it.next());
            }
        }
        return categoriesByKey;
    }
}
