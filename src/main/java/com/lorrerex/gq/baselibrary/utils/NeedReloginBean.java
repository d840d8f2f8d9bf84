/*
 * Declares an empty type with no fields, constructors or methods of its own.
 */
package com.lorrerex.gq.baselibrary.utils;

public class NeedReloginBean {
}
