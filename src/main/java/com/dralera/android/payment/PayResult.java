/*
 * Payment outcome as derived by PaymentManager.parsePaymentResult.
 */
package com.dralera.android.payment;

public enum PayResult {
    RESULT_OK,
    RESULT_CANCELLED,
    RESULT_FAIL
}
