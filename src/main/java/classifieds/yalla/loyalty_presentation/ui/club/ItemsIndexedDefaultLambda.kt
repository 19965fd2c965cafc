package classifieds.yalla.loyalty_presentation.ui.club

class ItemsIndexedDefaultLambda(val items:List<Any>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Default content type: none for every item.
        items[p1]
        // The index lookup still throws for an out-of-range position before null is returned.
        return null
    }
}
