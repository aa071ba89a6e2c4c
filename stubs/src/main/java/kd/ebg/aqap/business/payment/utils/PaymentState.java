// Stand-in for the gateway host.
package kd.ebg.aqap.business.payment.utils;

public enum PaymentState {
    SUBMITTED, SUCCESS, FAIL, PROCESSING
}
