/*
 * Intent extra keys and the album-type value for opening the album list.
 */
package com.lorrerex.smartmattress.music.xmlymusic.like;

/**
 * 用来启动Activity
 */
public interface AlbumAcConstant {

    String START_AC_TITLE = "START_AC_TITLE";

    String START_AC_TYPE = "START_AC_TYPE";

    int LIKE = 0;

}
