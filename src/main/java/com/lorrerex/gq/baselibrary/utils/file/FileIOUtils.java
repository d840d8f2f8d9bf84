package com.lorrerex.gq.baselibrary.utils.file;

/**
 * The file writers ModeConfigUtils needs, handed on to utilcode's FileIOUtils.
 */
public class FileIOUtils {

    /**
     * Overwrites the file; isForce forces the bytes to the disk before returning.
     */
    public static boolean writeFileFromBytesByChannel(String filePath, byte[] bytes, boolean isForce) {
        return com.blankj.utilcode.util.FileIOUtils.writeFileFromBytesByChannel(filePath, bytes, isForce);
    }

    public static boolean writeFileFromString(String filePath, String content) {
        return com.blankj.utilcode.util.FileIOUtils.writeFileFromString(filePath, content);
    }
}
