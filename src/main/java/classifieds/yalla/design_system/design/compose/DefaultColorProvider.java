package classifieds.yalla.design_system.design.compose;

import androidx.compose.ui.graphics.z0_2;

final class DefaultColorProvider implements kotlin.jvm.functions.Function0 {
    public static final DefaultColorProvider INSTANCE = new DefaultColorProvider();

    public final long defaultColor() {
        return z0_2.b.a();
    }

    @Override
    public Object invoke() {
        return z0_2.h(defaultColor());
    }
}
