package cn.bertsir.zbar.Qr;

/**
 * Stand-in for zBar's ScanResult: the text a scan read.
 */
public class ScanResult {

    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
