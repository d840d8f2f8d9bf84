/*
 * Keeps the given ReportCallback in a field and declares nothing else.
 */
package com.lorrerex.smartmattress.main_fr.mine.report;

class ReportOperate {
    private ReportCallback reportCallback;

    ReportOperate(ReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

}
