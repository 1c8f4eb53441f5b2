/*
 * Payment channels; PaymentManager maps them to names by ordinal, not by code.
 */
package com.dralera.android.payment;

public  enum PayChannel {
    UPMP(0), //银联
    WECHAT(1),
    ALIPAY(2),
    BFB(3)
    ;

    private int code;

    PayChannel(int code) {
        this.code = code;
    }
}
