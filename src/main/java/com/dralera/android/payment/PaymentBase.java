/*
 * Empty abstract base that PaymentManager extends; it declares no members.
 */
package com.dralera.android.payment;

public abstract class PaymentBase {
}
