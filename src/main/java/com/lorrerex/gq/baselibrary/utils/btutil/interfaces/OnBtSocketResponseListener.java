/*
 * Defines the callback that receives socket communication responses as text.
 */
package com.lorrerex.gq.baselibrary.utils.btutil.interfaces;

/**
 * @decrition sokect通信返回的信息
 */

public interface OnBtSocketResponseListener {
    void onResponse(String msg);
}
