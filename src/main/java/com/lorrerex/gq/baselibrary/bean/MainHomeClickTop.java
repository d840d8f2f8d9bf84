/*
 * Has no fields or methods, so an instance carries no data beyond its type.
 */
package com.lorrerex.gq.baselibrary.bean;

public class MainHomeClickTop {
}
