/*
 * Int codes passed under START_PRAVICY_TYPE_KEY to choose the document the agreement screen shows.
 */
package com.lorrerex.smartmattress.useragreement;

public interface UserPravicyAgreementConstant {

    int otherPravicyType = 1;

    int userPravicyType = 0;

    int qAType = 2;

    String START_PRAVICY_TYPE_KEY = "START_PRAVICY_TYPE_KEY";
}
