/*
 * Declares no methods; ReportOperate holds an instance of it.
 */
package com.lorrerex.smartmattress.main_fr.mine.report;

public interface ReportCallback {
}
