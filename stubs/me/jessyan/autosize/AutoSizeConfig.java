package me.jessyan.autosize;

/**
 * Stand-in for AndroidAutoSize's AutoSizeConfig: takes the switches that the app sets. The
 * stand-in does no screen adaptation, so the switches change nothing.
 */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Whether fragments may declare their own design size; nothing to adapt here.
     */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        return this;
    }
}
