/*
 * A bare data holder: callers fill both public fields directly, and nothing here checks them or
 * gives them defaults.
 */
package com.dralera.android.payment.model;

/**
 * Body of a charge posted to /payment/pingpp/pay as JSON: the same two fields that
 * PaymentManager.startPayment sends as parameters.
 */
public class ChargeRequest {
	public String order_id;
	public String channel;
}
