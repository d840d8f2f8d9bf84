/*
 * Item type codes; the adapter gives user items their own row layout.
 */
package com.lorrerex.smartmattress.community.search.all;

/**
 * 首页搜索的类型
 **/
public interface HomeSearchType {
    int TYPE_SEARCH_USER = 0;//类型：用户
    int TYPE_SEARCH_MUISC = 1;//类型：音乐
    int TYPE_SEARCH_DYNAMIC = 2;//类型：最新动态
}
