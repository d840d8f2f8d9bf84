/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.lorrerex.gq.baselibrary.bean;

public class BindDeviceSuccess {
}
