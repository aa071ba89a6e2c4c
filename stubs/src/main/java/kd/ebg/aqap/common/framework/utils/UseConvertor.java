// Stand-in for the gateway host.
package kd.ebg.aqap.common.framework.utils;

import kd.ebg.aqap.common.model.PaymentInfo;

public class UseConvertor {

    /** An upward transfer: use text 上划. */
    public static boolean isTransUp(PaymentInfo paymentInfo) {
        return "上划".equals(paymentInfo.getUseCN());
    }
}
