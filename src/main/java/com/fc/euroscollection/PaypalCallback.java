/*
 * Writes the outcome of a payment into DonationPaypal's static status, message and details fields
 * through three overloads of a. The one-argument form records a cancellation, the two-argument
 * form a success with the pay key, and the five-argument form a failure with error and correlation
 * IDs. The context is static, so the last constructed instance supplies the strings for every
 * instance.
 */
package com.fc.euroscollection;

import android.content.Context;

import java.io.Serializable;

public class PaypalCallback implements com.paypal.android.MEP.p, Serializable 
{
	private static Context context;

	public PaypalCallback(Context baseContext)
	{
		context = baseContext;
	}

	@Override
	public void a(String status) 
	{
		DonationPaypal.paymentStatus = context.getString(R.string.annulation);
		DonationPaypal.paymentMessage = context.getString(R.string.transaction_nok);
		DonationPaypal.paymentDetails = "";
	}

	@Override
	public void a(String payKey, String status) 
	{
		DonationPaypal.paymentStatus = context.getString(R.string.reussite);
		DonationPaypal.paymentMessage = context.getString(R.string.transaction_ok);
		DonationPaypal.paymentDetails = "Key: " + payKey;
	}

	@Override
	public void a(String status, String correlationId, String payKey, String errorId,	String errorMessage) 
	{
		DonationPaypal.paymentStatus = context.getString(R.string.echec);
		DonationPaypal.paymentMessage = errorMessage;
		// Details span three newline-separated lines: the error ID, the correlation ID and the pay
		// key, in that order.
		DonationPaypal.paymentDetails =	"Error ID: " + errorId + "\n" +
																		"Correlation ID: " + correlationId + "\n" +
																		"Pay Key: " + payKey;
	}
}
