package com.lorrerex.gq.baselibrary.utils.file;

/**
 * The folder helpers ModeConfigUtils needs, handed on to utilcode's FileUtils.
 */
public class FileUtils {

    public static boolean deleteAllInDir(String dirPath) {
        return com.blankj.utilcode.util.FileUtils.deleteAllInDir(dirPath);
    }

    public static boolean createOrExistsDir(String dirPath) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(dirPath);
    }
}
