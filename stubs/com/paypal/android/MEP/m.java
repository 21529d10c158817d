/*
 * Plain stand-in for the payment library's payment (stubs/): holds what the app sets.
 */
package com.paypal.android.MEP;

import java.math.BigDecimal;

public class m {
    String currency, recipient, merchantName;
    BigDecimal subtotal;

    /** setCurrencyType */
    public void a(String currency) {
        this.currency = currency;
    }

    /** setRecipient */
    public void b(String recipient) {
        this.recipient = recipient;
    }

    /** setMerchantName */
    public void c(String merchantName) {
        this.merchantName = merchantName;
    }

    /** setSubtotal */
    public void a(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }
}
