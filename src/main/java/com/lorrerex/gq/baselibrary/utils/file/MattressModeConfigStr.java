/*
 * Holds the text pieces and file paths used to build a mode's config.ini and its data files;
 * ModeConfigUtils implements this interface to use them unqualified. The paths are built once from
 * CommonUtils.getRootFilePath(), so every generated file shares one directory.
 */
package com.lorrerex.gq.baselibrary.utils.file;

import com.lorrerex.gq.baselibrary.utils.CommonUtils;

public interface MattressModeConfigStr {
    String NEWLINT="\n";
    String COMMON="[common]";
    String CONIFG_FILE_NAME="config.ini";
    String COMMON_NAME="name=";
    String COMMON_COMMENT="comment=\"some comment\"";
    String VIB="[vib]";
    String MAX_TITLE="max=1";
    String POINT_TITLE="0=";
    String LED="[ledrgb]";
    String MASSAGE="[massage]";
    String MASSAGE_POINT="0=\"relax\"";
    String MUSSIC="[music]";
    String MUSSIC_NONE="mode=NONE";
    String MUSSIC_BT="mode=BT";
    String MUSSIC_URL="mode=url";
    String MUSSIC_URL_PONIT_TITLE="url=";
    String MUSSIC_FILE="mode=file";
    String MUSSIC_FILE_PONIT_TITLE="file=";
    String QUATION_MARK="\"";
    /**
     * No separator is inserted here, so the join depends on how the root path ends.
     */
    String CONFIG_FILE_TEMFLOCATION= CommonUtils.getRootFilePath()+"mattressConTem";
    String CONFIG_FILE_LOCATION=CONFIG_FILE_TEMFLOCATION+"/"+CONIFG_FILE_NAME;
    String VIB_DFNAME="vib_2000.df";
    String VIB_FILE_LOCATION=CONFIG_FILE_TEMFLOCATION+"/"+VIB_DFNAME;
    String LED_DFNAME="ledrgb_3000.df";
    String LED_FILE_LOCATION=CONFIG_FILE_TEMFLOCATION+"/"+LED_DFNAME;
}
