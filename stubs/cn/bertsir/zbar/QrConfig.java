package cn.bertsir.zbar;

/**
 * Stand-in for zBar's QrConfig: the options of a scan screen, here its title.
 */
public class QrConfig {

    private String titleText = "扫一扫";

    public String getTitleText() {
        return titleText;
    }

    public static class Builder {

        private final QrConfig config = new QrConfig();

        public Builder setTitleText(String title) {
            config.titleText = title;
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
