/*
 * Holds a flat dp scale with no theme, density or composition input. Every alias is a separate
 * field holding its own literal, not a reference to spaceN. Changing one alias therefore moves
 * only that alias, so a step stays consistent only if each of its fields is edited. The functions
 * at the end each return the field of the same name, for callers that write the step as a call.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed spacing scale. The spaceN fields carry the number in their name (space12 is 12.dp); the
 * named steps (xxSmall..xxLarge, s/m/l, and the role names) each stand on one of those numbers.
 * Some callers read a step as a call, e.g. Spacing.small(), which returns the same value.
 */
object Spacing {
    /**
     * The zero step. Passing it as padding or spacing leaves the layout as if no spacing were set.
     */
    val space0: Dp = 0.dp
    val none: Dp = 0.dp
    val zero: Dp = 0.dp

    /**
     * The 1 dp group holds the line widths for borders, strokes and dividers. BORDER and border
     * coexist because their JVM getters, getBORDER and getBorder, differ in case.
     */
    val space1: Dp = 1.dp
    val hairline: Dp = 1.dp
    val border: Dp = 1.dp
    val borderWidth: Dp = 1.dp
    val borderThin: Dp = 1.dp
    val stroke: Dp = 1.dp
    val BORDER: Dp = 1.dp
    val dividerThickness: Dp = 1.dp
    val dividerHeight: Dp = 1.dp

    val space2: Dp = 2.dp
    val xxxs: Dp = 2.dp
    val xxSmall: Dp = 2.dp
    val xxsmall: Dp = 2.dp
    val xxs: Dp = 2.dp
    val spaceXXS: Dp = 2.dp
    val sizeXXS: Dp = 2.dp
    val tiny: Dp = 2.dp
    /**
     * x1, x2 and x3 count in units of 2 dp, so x2 is 2 × 2 = 4 dp and x3 is 3 × 2 = 6 dp.
     */
    val x1: Dp = 2.dp
    val h: Dp = 2.dp
    val badgePadding: Dp = 2.dp

    val space4: Dp = 4.dp
    val xs: Dp = 4.dp
    val xSmall: Dp = 4.dp
    val xsmall: Dp = 4.dp
    val extraSmall: Dp = 4.dp
    val spaceXS: Dp = 4.dp
    val s4: Dp = 4.dp
    val fourDp: Dp = 4.dp
    val m4dp: Dp = 4.dp
    /**
     * half is 4 dp, which is half of the 8 dp small step.
     */
    val half: Dp = 4.dp
    val x2: Dp = 4.dp
    val f: Dp = 4.dp
    val textGap: Dp = 4.dp
    val tinySpacing: Dp = 4.dp
    val width: Dp = 4.dp
    val textVertical: Dp = 4.dp
    val labelVertical: Dp = 4.dp
    val textVerticalPadding: Dp = 4.dp
    val iconTop: Dp = 4.dp
    val detailsTop: Dp = 4.dp
    val infoTopPadding: Dp = 4.dp
    /**
     * elevation sits in the spacing scale at 4 dp. A shadow set from it changes only if this field
     * is edited.
     */
    val elevation: Dp = 4.dp

    val space6: Dp = 6.dp
    val xsPlus: Dp = 6.dp
    val x3: Dp = 6.dp

    val space8: Dp = 8.dp
    val small: Dp = 8.dp
    val s: Dp = 8.dp
    val sm: Dp = 8.dp
    val SMALL: Dp = 8.dp
    val spaceS: Dp = 8.dp
    val spaceSmall: Dp = 8.dp
    val smallSpacing: Dp = 8.dp
    val m8dp: Dp = 8.dp
    val major08: Dp = 8.dp
    /**
     * p200 is 8 dp and p400 is 16 dp, so the number after p is 25 times the dp value.
     */
    val p200: Dp = 8.dp
    val m50: Dp = 8.dp
    val d: Dp = 8.dp
    val gap: Dp = 8.dp
    val GAP: Dp = 8.dp
    val itemSpacing: Dp = 8.dp
    val itemSpace: Dp = 8.dp
    val iconGap: Dp = 8.dp
    val iconSpacing: Dp = 8.dp
    val iconPadding: Dp = 8.dp
    val iconInset: Dp = 8.dp
    val elementSpacing: Dp = 8.dp
    val textSpacing: Dp = 8.dp
    val titleSpacing: Dp = 8.dp
    val chipPadding: Dp = 8.dp
    /**
     * cornerRadius is 8 dp, while topCornerRadius and sheetCornerRadius below are 16 dp, so a
     * rounded card and a rounded sheet do not share a radius.
     */
    val cornerRadius: Dp = 8.dp
    val badgeOffset: Dp = 8.dp
    val tileGap: Dp = 8.dp
    val inlineGap: Dp = 8.dp
    val textButtonPadding: Dp = 8.dp
    val compactPadding: Dp = 8.dp
    val compact: Dp = 8.dp
    val textPadding: Dp = 8.dp
    val imageVerticalPadding: Dp = 8.dp
    val placeholderPadding: Dp = 8.dp
    val closeInset: Dp = 8.dp
    val closeButtonInset: Dp = 8.dp
    val closeButtonPadding: Dp = 8.dp
    val handlePadding: Dp = 8.dp
    val nameRowPadding: Dp = 8.dp
    val dividerPadding: Dp = 8.dp
    val labelHorizontal: Dp = 8.dp
    val labelIndent: Dp = 8.dp
    val nameEndPadding: Dp = 8.dp
    val buttonEndPadding: Dp = 8.dp
    val topOffset: Dp = 8.dp
    val topSpace: Dp = 8.dp
    val topPadding: Dp = 8.dp
    val top: Dp = 8.dp
    val cardTop: Dp = 8.dp
    val cardTopPadding: Dp = 8.dp
    val rewardSpacing: Dp = 8.dp

    val space12: Dp = 12.dp
    val regular: Dp = 12.dp
    val ms: Dp = 12.dp
    val normal: Dp = 12.dp
    val smallMedium: Dp = 12.dp
    val mediumSmall: Dp = 12.dp
    val innerPadding: Dp = 12.dp
    val itemPadding: Dp = 12.dp
    val vertical: Dp = 12.dp
    val verticalPadding: Dp = 12.dp
    val VERTICAL: Dp = 12.dp
    val itemVertical: Dp = 12.dp
    /**
     * lineHeight is a Dp, not an sp. A text style that needs it must convert it, and it will then
     * not follow the user's font scale.
     */
    val lineHeight: Dp = 12.dp
    val fieldVerticalPadding: Dp = 12.dp
    val blockSpacing: Dp = 12.dp
    val tilePadding: Dp = 12.dp
    val descriptionPadding: Dp = 12.dp

    val space16: Dp = 16.dp
    val space_16: Dp = 16.dp
    /**
     * size16 here and SizeTokens.size16 are both 16 dp but separate fields, so one can change
     * without the other.
     */
    val size16: Dp = 16.dp
    val medium: Dp = 16.dp
    val m: Dp = 16.dp
    /**
     * M and m would both compile to a getter named getM on the JVM. Renaming M's getter to
     * getMUpper lets both exist, while Kotlin callers still write Spacing.M.
     */
    @get:JvmName("getMUpper")
    val M: Dp = 16.dp
    val spaceM: Dp = 16.dp
    val sizeM: Dp = 16.dp
    val m16dp: Dp = 16.dp
    val p400: Dp = 16.dp
    val base: Dp = 16.dp
    val default: Dp = 16.dp
    val defaultPadding: Dp = 16.dp
    val padding: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val horizontal: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val HORIZONTAL: Dp = 16.dp
    val screenHorizontal: Dp = 16.dp
    val contentInset: Dp = 16.dp
    val sidePadding: Dp = 16.dp
    val edge: Dp = 16.dp
    val edgePadding: Dp = 16.dp
    val edgeSpace: Dp = 16.dp
    val start: Dp = 16.dp
    val end: Dp = 16.dp
    val startPadding: Dp = 16.dp
    val endPadding: Dp = 16.dp
    val bottom: Dp = 16.dp
    val blockPadding: Dp = 16.dp
    val block: Dp = 16.dp
    val CONTENT: Dp = 16.dp
    val VIEWPORT: Dp = 16.dp
    val outerPadding: Dp = 16.dp
    val buttonSpacing: Dp = 16.dp
    val dividerStartPadding: Dp = 16.dp
    val contentStartPadding: Dp = 16.dp
    val inset: Dp = 16.dp
    val iconTextSpacing: Dp = 16.dp
    val headerTopPadding: Dp = 16.dp
    val spacer: Dp = 16.dp
    val loaderInset: Dp = 16.dp
    val cardInset: Dp = 16.dp
    val topCornerRadius: Dp = 16.dp
    val sheetCornerRadius: Dp = 16.dp

    val space18: Dp = 18.dp

    val space24: Dp = 24.dp
    val space_24: Dp = 24.dp
    val large: Dp = 24.dp
    val l: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    val sectionPadding: Dp = 24.dp
    val sectionGap: Dp = 24.dp
    val section: Dp = 24.dp
    val headerSpacing: Dp = 24.dp
    val buttonsTopPadding: Dp = 24.dp
    val dialogInset: Dp = 24.dp
    val big: Dp = 24.dp
    /**
     * icon and iconSize here match SizeTokens.icon at 24 dp, and iconLarge below matches
     * SizeTokens.iconLarge at 32 dp, but none of them is linked to the other.
     */
    val icon: Dp = 24.dp
    val iconSize: Dp = 24.dp

    val space32: Dp = 32.dp
    val xLarge: Dp = 32.dp
    val xl: Dp = 32.dp
    val extraLarge: Dp = 32.dp
    val iconLarge: Dp = 32.dp

    val space48: Dp = 48.dp
    val xxLarge: Dp = 48.dp
    val xxl: Dp = 48.dp
    val XXL: Dp = 48.dp
    val huge: Dp = 48.dp
    val horizontalPaddings: Dp = 48.dp

    val space56: Dp = 56.dp
    val detailsStart: Dp = 56.dp

    val space64: Dp = 64.dp
    val xxxLarge: Dp = 64.dp

    /**
     * A function may share a property's name because Kotlin keeps the two apart, and on the JVM
     * big() and getBig() are different methods. Each function reads the field, so it always agrees
     * with the property's value.
     */
    fun big(): Dp = big
    fun buttonSpacing(): Dp = buttonSpacing
    fun compactPadding(): Dp = compactPadding
    fun contentPadding(): Dp = contentPadding
    fun cornerRadius(): Dp = cornerRadius
    fun d(): Dp = d
    fun defaultPadding(): Dp = defaultPadding
    fun dividerThickness(): Dp = dividerThickness
    fun edgeSpace(): Dp = edgeSpace
    fun elevation(): Dp = elevation
    fun endPadding(): Dp = endPadding
    fun extraLarge(): Dp = extraLarge
    fun extraSmall(): Dp = extraSmall
    fun f(): Dp = f
    fun gap(): Dp = gap
    fun h(): Dp = h
    fun horizontal(): Dp = horizontal
    fun iconPadding(): Dp = iconPadding
    fun iconSpacing(): Dp = iconSpacing
    fun inlineGap(): Dp = inlineGap
    fun innerPadding(): Dp = innerPadding
    fun inset(): Dp = inset
    fun itemSpace(): Dp = itemSpace
    fun itemSpacing(): Dp = itemSpacing
    fun l(): Dp = l
    fun large(): Dp = large
    fun m50(): Dp = m50
    fun medium(): Dp = medium
    fun p200(): Dp = p200
    fun p400(): Dp = p400
    fun padding(): Dp = padding
    fun sectionGap(): Dp = sectionGap
    fun sidePadding(): Dp = sidePadding
    fun small(): Dp = small
    fun smallSpacing(): Dp = smallSpacing
    fun startPadding(): Dp = startPadding
    fun textPadding(): Dp = textPadding
    fun tiny(): Dp = tiny
    fun titleSpacing(): Dp = titleSpacing
    fun topPadding(): Dp = topPadding
    fun topSpace(): Dp = topSpace
    fun vertical(): Dp = vertical
    fun xxSmall(): Dp = xxSmall
}
