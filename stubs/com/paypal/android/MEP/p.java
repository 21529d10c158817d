/*
 * Plain stand-in for the payment library's result delegate (stubs/).
 */
package com.paypal.android.MEP;

public interface p {
    /** paymentCanceled */
    void a(String status);

    /** paymentSucceeded */
    void a(String payKey, String status);

    /** paymentFailed */
    void a(String status, String correlationId, String payKey, String errorId, String errorMessage);
}
