// Stand-in for the gateway host.
package kd.ebg.aqap.business.payment.utils;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PaymentUtil {

    public static void setKdFlagIDByBankDetailSeqID(PaymentInfo paymentInfo) {
        paymentInfo.setKdFlagID(paymentInfo.getBankDetailSeqId());
    }

    public static void setPaymentState(PaymentInfo paymentInfo, PaymentState state, String code, String message) {
        paymentInfo.setPaymentState(state);
        paymentInfo.setResponseCode(code);
        paymentInfo.setResponseMessage(message);
    }
}
