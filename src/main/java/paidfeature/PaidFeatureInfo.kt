/*
 * A paid feature's numeric id with optional name, image, texts and colour.
 */
package paidfeature

interface PaidFeatureInfo {
    val id: Int
    val name: String?
    val image: String?
    val description: String?
    val caption: String?
    val color: String?
}
