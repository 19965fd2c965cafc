/*
 * Assembles the typography set as a Compose getter. Inside a replace group it records a trace span
 * when tracing is on, builds a new AppTypography from the twenty-one shared styles in
 * AppTextStyles, and closes the group before returning. The styles themselves are created once,
 * when AppTextStyles loads, so each call allocates only the holder object and not the styles.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class AppTypographyKt {
    public static final classifieds.yalla.design_system.design.compose.AppTypography getTypography(Composer $composer, int $changed)
    {
        $composer.startReplaceGroup(-1562763076);
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventStart(-1562763076, $changed, -1, "classifieds.yalla.design_system.design.compose.acme.<get-acmeTypography> (Typography.kt:13)");
        }
        // All twenty-one styles are passed by position, so their order must match the
        // AppTypography constructor exactly. Swapping two lines still compiles, because every
        // argument is a TextStyle, but it hands each slot the wrong style.
        classifieds.yalla.design_system.design.compose.AppTypography typography =
                new classifieds.yalla.design_system.design.compose.AppTypography(

                        // -- Headlines --
                        AppTextStyles.INSTANCE.getHeadline1(),
                        AppTextStyles.INSTANCE.getHeadline2(),
                        AppTextStyles.INSTANCE.getHeadline3(),
                        AppTextStyles.INSTANCE.getHeadline4(),
                        AppTextStyles.INSTANCE.getHeadline5(),
                        AppTextStyles.INSTANCE.getHeadline6(),

                        // -- Subtitles --
                        AppTextStyles.INSTANCE.getSubtitle1(),
                        AppTextStyles.INSTANCE.getSubtitle2(),

                        // -- Body --
                        AppTextStyles.INSTANCE.getBody1(),
                        AppTextStyles.INSTANCE.getBody2(),

                        // -- Captions --
                        AppTextStyles.INSTANCE.getCaption(),
                        AppTextStyles.INSTANCE.getOverline(),

                        // -- Buttons --
                        AppTextStyles.INSTANCE.getButton(),
                        AppTextStyles.INSTANCE.getButtonSmall(),

                        // -- Labels --
                        AppTextStyles.INSTANCE.getLabel(),
                        AppTextStyles.INSTANCE.getLabelSmall(),

                        // -- Chips & Tabs --
                        AppTextStyles.INSTANCE.getChipLabel(),
                        AppTextStyles.INSTANCE.getTabLabel(),
                        AppTextStyles.INSTANCE.getTabTitle(),

                        // -- Hints --
                        AppTextStyles.INSTANCE.getHintText(),
                        AppTextStyles.INSTANCE.getHelperText()
                );
        // The trace end is guarded by the same check as its start. endReplaceGroup must run before
        // returning to balance the startReplaceGroup above, which is why the result is kept in a
        // local until both calls are done.
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return typography;
    }
}
