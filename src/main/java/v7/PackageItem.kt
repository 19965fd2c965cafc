package v7

/**
 * A paid package as the package list shows it: its id, icon image, caption label and label colour.
 */
interface PackageItem {
    val id: Int
    val image: String?
    val caption: String?
    val color: String?
}
