package cn.bertsir.zbar;

/**
 * Stand-in for zBar's QrConfig: the options of a scan screen. There is no scan screen here (see
 * QrManager), so the options set (its title) are only taken.
 */
public class QrConfig {

    public static class Builder {

        public Builder setTitleText(String title) {
            return this;
        }

        public QrConfig create() {
            return new QrConfig();
        }
    }
}
