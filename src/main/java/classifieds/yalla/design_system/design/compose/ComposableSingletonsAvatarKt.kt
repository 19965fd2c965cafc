/*
 * Holds twenty composable lambdas, avatarLambda1 through avatarLambda20, as fields of one object.
 * Each is built once, when the object is first used, so every caller receives the same reference.
 * Each field wraps a call to invoke() on the object whose name ends in the same number. The
 * rendering lives in those objects, and this one only supplies the shared instance. A reused
 * lambda compares equal across recompositions, so a composable that receives one of these as a
 * parameter can be skipped instead of rerun when nothing else has changed.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared, untracked composable lambda instances keyed by their Compose group keys
object ComposableSingletonsAvatarKt {

    /**
     * The (Composer, Int) shape is the plain-function form of a composable with no parameters. The
     * caller supplies the current Composer and its change flags, and the Any? result is ignored.
     */
    val avatarLambda1: (Composer, Int) -> Any? =
        composableLambdaInstance(-2052659091, false, @Composable { ComposableSingletonsAvatarKt1.invoke() })

    /**
     * Each key in this object differs from the other nineteen, so every lambda keeps its own group
     * when Compose matches content between compositions.
     */
    val avatarLambda2: (Composer, Int) -> Any? =
        composableLambdaInstance(-1394119039, false, @Composable { ComposableSingletonsAvatarKt2.invoke() })

    val avatarLambda3: (Composer, Int) -> Any? =
        composableLambdaInstance(958669792, false, @Composable { ComposableSingletonsAvatarKt3.invoke() })

    val avatarLambda4: (Composer, Int) -> Any? =
        composableLambdaInstance(-534862089, false, @Composable { ComposableSingletonsAvatarKt4.invoke() })

    val avatarLambda5: (Composer, Int) -> Any? =
        composableLambdaInstance(-1408369184, false, @Composable { ComposableSingletonsAvatarKt5.invoke() })

    val avatarLambda6: (Composer, Int) -> Any? =
        composableLambdaInstance(944419647, false, @Composable { ComposableSingletonsAvatarKt6.invoke() })

    /**
     * Fields 7, 8 and 9 have different keys, yet all three end in EmptyStateAvatar(). They draw
     * the same avatar while staying separate groups.
     */
    val avatarLambda7: (Composer, Int) -> Any? =
        composableLambdaInstance(-549112234, false, @Composable { ComposableSingletonsAvatarKt7.invoke() })

    val avatarLambda8: (Composer, Int) -> Any? =
        composableLambdaInstance(-1422619329, false, @Composable { ComposableSingletonsAvatarKt8.invoke() })

    val avatarLambda9: (Composer, Int) -> Any? =
        composableLambdaInstance(930169502, false, @Composable { ComposableSingletonsAvatarKt9.invoke() })

    val avatarLambda10: (Composer, Int) -> Any? =
        composableLambdaInstance(-563362379, false, @Composable { ComposableSingletonsAvatarKt10.invoke() })

    val avatarLambda11: (Composer, Int) -> Any? =
        composableLambdaInstance(-1436869474, false, @Composable { ComposableSingletonsAvatarKt11.invoke() })

    val avatarLambda12: (Composer, Int) -> Any? =
        composableLambdaInstance(-1531600882, false, @Composable { ComposableSingletonsAvatarKt12.invoke() })

    val avatarLambda13: (Composer, Int) -> Any? =
        composableLambdaInstance(915919357, false, @Composable { ComposableSingletonsAvatarKt13.invoke() })

    val avatarLambda14: (Composer, Int) -> Any? =
        composableLambdaInstance(1166954658, false, @Composable { ComposableSingletonsAvatarKt14.invoke() })

    val avatarLambda15: (Composer, Int) -> Any? =
        composableLambdaInstance(-1578366106, false, @Composable { ComposableSingletonsAvatarKt15.invoke() })

    val avatarLambda16: (Composer, Int) -> Any? =
        composableLambdaInstance(235164079, false, @Composable { ComposableSingletonsAvatarKt16.invoke() })

    val avatarLambda17: (Composer, Int) -> Any? =
        composableLambdaInstance(-1870770472, false, @Composable { ComposableSingletonsAvatarKt17.invoke() })

    val avatarLambda18: (Composer, Int) -> Any? =
        composableLambdaInstance(-791228425, false, @Composable { ComposableSingletonsAvatarKt18.invoke() })

    val avatarLambda19: (Composer, Int) -> Any? =
        composableLambdaInstance(288313622, false, @Composable { ComposableSingletonsAvatarKt19.invoke() })

    val avatarLambda20: (Composer, Int) -> Any? =
        composableLambdaInstance(-520611944, false, @Composable { ComposableSingletonsAvatarKt20.invoke() })
}
