package classifieds.yalla.efficiency_presentation.ui.controller.ad;

public interface Identifiable {
    /**
     * Boxed Long: the type allows null, so callers must handle it.
     */
    Long getId();
}
