/*
 * Holds twenty composable lambdas as fields of one object, each built once by
 * composableLambdaInstance with a fixed integer key and tracked set to false, so every reader of a
 * field gets the same instance instead of a new lambda on each composition. Each lambda only
 * forwards to the content() function of one of the Avatar...Lambda objects. Two fields are
 * chained: AvatarSurfaceLambda reads lambda3, and lambda4 renders AvatarSurfaceLambda.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the Avatar composables.
object AvatarComposableSingletons {
    /**
     * Renders BlockedUserAvatar through AvatarLambda1; each of the twenty fields here carries its
     * own distinct key.
     */
    val lambda1 = composableLambdaInstance(
        key = -1409620774,
        tracked = false
    ) @Composable { AvatarLambda1.content() }
    /**
     * Draws the edit icon with no content description.
     */
    val lambda2 = composableLambdaInstance(
        key = -1531600882,
        tracked = false
    ) @Composable { AvatarEditIconLambda.content() }
    /**
     * Wraps AvatarExamples in a wrap-content Column; AvatarSurfaceLambda passes this very instance
     * to SurfaceLayout, so changing it changes what that surface shows.
     */
    val lambda3 = composableLambdaInstance(
        key = 1166954658,
        tracked = false
    ) @Composable { AvatarLayoutLambda.content() }
    /**
     * Private, so only code inside this object can read it; it renders AvatarSurfaceLambda, which
     * in turn draws lambda3.
     */
    private val lambda4 = composableLambdaInstance(
        key = -1578366106,
        tracked = false
    ) @Composable { AvatarSurfaceLambda.content() }
    /**
     * From here through lambda20, all sixteen fields forward to objects whose content() calls
     * EmptyStateAvatar; only their keys differ.
     */
    val lambda5 = composableLambdaInstance(
        key = 235164079,
        tracked = false
    ) @Composable { AvatarLambda5.content() }
    val lambda6 = composableLambdaInstance(
        key = -1870770472,
        tracked = false
    ) @Composable { AvatarLambda6.content() }
    val lambda7 = composableLambdaInstance(
        key = -791228425,
        tracked = false
    ) @Composable { AvatarLambda7.content() }
    val lambda8 = composableLambdaInstance(
        key = 288313622,
        tracked = false
    ) @Composable { AvatarLambda8.content() }
    val lambda9 = composableLambdaInstance(
        key = -520611944,
        tracked = false
    ) @Composable { AvatarLambda9.content() }
    val lambda10 = composableLambdaInstance(
        key = -1394119039,
        tracked = false
    ) @Composable { AvatarLambda10.content() }
    val lambda11 = composableLambdaInstance(
        key = 958669792,
        tracked = false
    ) @Composable { AvatarLambda11.content() }
    val lambda12 = composableLambdaInstance(
        key = -534862089,
        tracked = false
    ) @Composable { AvatarLambda12.content() }
    val lambda13 = composableLambdaInstance(
        key = -1408369184,
        tracked = false
    ) @Composable { AvatarLambda13.content() }
    val lambda14 = composableLambdaInstance(
        key = 944419647,
        tracked = false
    ) @Composable { AvatarLambda14.content() }
    val lambda15 = composableLambdaInstance(
        key = -549112234,
        tracked = false
    ) @Composable { AvatarLambda15.content() }
    val lambda16 = composableLambdaInstance(
        key = -1422619329,
        tracked = false
    ) @Composable { AvatarLambda16.content() }
    val lambda17 = composableLambdaInstance(
        key = 930169502,
        tracked = false
    ) @Composable { AvatarLambda17.content() }
    val lambda18 = composableLambdaInstance(
        key = -563362379,
        tracked = false
    ) @Composable { AvatarLambda18.content() }
    val lambda19 = composableLambdaInstance(
        key = -1436869474,
        tracked = false
    ) @Composable { AvatarLambda19.content() }
    /**
     * Last of the EmptyStateAvatar fields; key 915919357 is unique among the twenty keys here.
     */
    val lambda20 = composableLambdaInstance(
        key = 915919357,
        tracked = false
    ) @Composable { AvatarLambda20.content() }
}
