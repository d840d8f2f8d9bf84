/*
 * Intent extra keys the activity reads for the search type and the starting keyword.
 */
package com.lorrerex.smartmattress.community.search.detail;

public interface HomeSearchDetailConstant {
    String STARTAC_SEARCH_TYPE = "STARTAC_SEARCH_TYPE";
    String STARTAC_SEARCH_KEYWORLD = "STARTAC_SEARCH_KEYWORLD";
}
