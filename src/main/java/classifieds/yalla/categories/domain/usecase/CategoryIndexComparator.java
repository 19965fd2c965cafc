/*
 * Sorts categories in the order their parent lists them among its children, matching by id.
 * compare finds each argument's position with a linear scan of parent.getChildren() and compares
 * the two positions.
 */
package classifieds.yalla.categories.domain.usecase;

import classifieds.yalla.categories.domain.model.Category;

import java.util.Comparator;
import java.util.Iterator;

// Orders categories by their position among the parent's children; a missing one counts as -1.
public final class CategoryIndexComparator implements Comparator {
    final Category parent;

    public CategoryIndexComparator(Category category) {
        this.parent = category;
    }

    @Override
    public final int compare(Object first, Object second) {
        Category category = (Category) first;
        // The scan starts at index 0 and stops at the first child with the same id, so a repeated
        // id takes its first position. Running off the end sets the index to -1.
        Iterator it = this.parent.getChildren().iterator();
        int secondIndex = 0;
        int firstIndex = 0;
        while (true) {
            if (!it.hasNext()) {
                firstIndex = -1;
                break;
            }
            if (category.getCategoryId().getId() == ((Category) it.next()).getCategoryId().getId()) {
                break;
            }
            firstIndex++;
        }
        Integer firstPosition = Integer.valueOf(firstIndex);
        Category category2 = (Category) second;
        Iterator it2 = this.parent.getChildren().iterator();
        while (true) {
            if (!it2.hasNext()) {
                secondIndex = -1;
                break;
            }
            if (category2.getCategoryId().getId() == ((Category) it2.next()).getCategoryId().getId()) {
                break;
            }
            secondIndex++;
        }
        // A category that is not among the children gets -1 and so sorts before every listed one.
        // With children A, B, C, comparing C with an outsider compares 2 with -1 and puts the
        // outsider first.
        return kotlin.comparisons.ComparisonsKt.compareValues(firstPosition, Integer.valueOf(secondIndex));
    }
}
