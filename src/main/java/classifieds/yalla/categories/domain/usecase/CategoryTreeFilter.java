/*
 * Builds a filtered copy of a category tree against a list of CategoryOrderDTO entries, each
 * carrying a category id and a count. buildCategoryTree delegates to the recursive
 * buildFilteredTree. For each node, that method collects the children named in the orders, with
 * their counts replaced, and then adds the filtered subtrees of all children. It can drop children
 * whose getHasAdsCount is false, sorts the rest, and sums their counts into a copy of the node.
 */
package classifieds.yalla.categories.domain.usecase;

import classifieds.yalla.categories.data.model.CategoryOrderDTO;
import classifieds.yalla.categories.domain.model.Category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class CategoryTreeFilter {
    /**
     * Returns null when the root has no children; otherwise returns the filtered copy of the root.
     */
    public final Object buildCategoryTree(Category category, List categoryOrders, boolean onlyWithAds, boolean sortByCount, Continuation continuation) {
        return buildFilteredTree(category, categoryOrders, onlyWithAds, sortByCount);
    }

    // Keeps the children listed in categoryOrders (with their counts), appends the filtered subtrees
    // and returns a copy whose count is the sum of the kept children; null for a category without children.
    private final Category buildFilteredTree(Category category, List categoryOrders, boolean onlyWithAds, boolean sortByCount) {
        // Leaves end the recursion. They yield null, and the parent skips null results when
        // collecting subtrees.
        if (!category.getHasChildren()) {
            return null;
        }
        Iterable<Category> children = (Iterable) category.getChildren();
        ArrayList matchedChildren = new ArrayList();
        for (Object element : children) {
            Category child = (Category) element;
            Iterable orders = categoryOrders;
            // With an empty orders collection the inner scan is skipped, so no child matches and
            // only the subtrees built below remain.
            if (!(orders instanceof Collection) || !((Collection) orders).isEmpty()) {
                for (Object order : orders) {
                    // The first order with the child's id is enough; any later orders for that id
                    // are not examined.
                    if (((CategoryOrderDTO) order).getCategoryId() == child.getCategoryId().getId()) {
                        matchedChildren.add(element);
                        break;
                    }
                }
            }
        }
        Iterable<Category> matchedIterable = (Iterable) matchedChildren;
        // Presized to the number of matched children.
        Collection countedChildren = new ArrayList(CollectionsKt.collectionSizeOrDefault(matchedIterable, 10));
        for (Category matchedChild : matchedIterable) {
            Iterator orderIterator = categoryOrders.iterator();
            while (true) {
                if (!orderIterator.hasNext()) {
                    // Not reached for children kept by the first pass, since each of them has an
                    // order with its id; the first such order supplies the count.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                CategoryOrderDTO categoryOrderDTO = (CategoryOrderDTO) orderIterator.next();
                if (categoryOrderDTO.getCategoryId() == matchedChild.getCategoryId().getId()) {
                    // Only the ads count changes in the copy; the child keeps its own children
                    // list as it was, without filtering.
                    matchedChild = matchedChild.copy(matchedChild.getCategoryId(), matchedChild.getImage(), matchedChild.getIconImage(), matchedChild.getChildren(), matchedChild.getSearchNames(), matchedChild.getName(), categoryOrderDTO.getCount(), matchedChild.getPostingType(), matchedChild.getFeedType(), matchedChild.getPanelType(), matchedChild.getColor(), matchedChild.getColorDark());
                    break;
                }
            }
            countedChildren.add(matchedChild);
        }
        List resultChildren = CollectionsKt.toMutableList(countedChildren);
        Iterable<Category> allChildren = (Iterable) category.getChildren();
        Collection childTrees = new ArrayList();
        // Recurses into every child, not only the matched ones, and appends the non-null results
        // after the matched copies.
        for (Category child : allChildren) {
            Category childTree = buildFilteredTree(child, categoryOrders, onlyWithAds, sortByCount);
            if (childTree != null) {
                childTrees.add(childTree);
            }
        }
        resultChildren.addAll((List) childTrees);
        // Applied after both groups are joined, so it filters matched copies and subtrees alike.
        if (onlyWithAds) {
            Iterable resultIterable = (Iterable) resultChildren;
            Collection withAds = new ArrayList();
            Iterator resultIterator = resultIterable.iterator();
            while (resultIterator.hasNext()) {
                Object next = resultIterator.next();
                if (((Category) next).getHasAdsCount()) {
                    withAds.add(next);
                }
            }
            resultChildren = (List) withAds;
        }
        // With sortByCount the highest count comes first. Otherwise children follow their position
        // in the original category, and any whose id is not among its children come first.
        List sortedChildren = CollectionsKt.toMutableList((Collection) (sortByCount ? CollectionsKt.sortedWith((Iterable) resultChildren, new CategoryCountDescComparator()) : CollectionsKt.sortedWith((Iterable) resultChildren, new CategoryIndexComparator(category))));
        Iterator sortedIterator = sortedChildren.iterator();
        int totalCount = 0;
        while (sortedIterator.hasNext()) {
            Integer adsCount = ((Category) sortedIterator.next()).getAdsCount();
            // A null count adds 0, so kept children with counts 4, null and 6 give the node a
            // total of 10.
            totalCount += adsCount != null ? adsCount.intValue() : 0;
        }
        // The node's own count is replaced by this sum, so each level's count comes only from the
        // children kept under it.
        return category.copy(category.getCategoryId(), category.getImage(), category.getIconImage(), sortedChildren, category.getSearchNames(), category.getName(), totalCount, category.getPostingType(), category.getFeedType(), category.getPanelType(), category.getColor(), category.getColorDark());
    }
}
