package com.lorrerex.gq.baselibrary.utils.file;

import java.io.IOException;
import java.util.List;

/**
 * Zips the mode files for ModeConfigUtils, handed on to utilcode's ZipUtils.
 */
public class ZipUtils {

    public static boolean zipFiles(List<String> srcFilePaths, String zipFilePath) throws IOException {
        return com.blankj.utilcode.util.ZipUtils.zipFiles(srcFilePaths, zipFilePath);
    }
}
