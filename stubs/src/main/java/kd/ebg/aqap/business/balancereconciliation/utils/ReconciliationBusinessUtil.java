// Stand-in for the gateway host.
package kd.ebg.aqap.business.balancereconciliation.utils;

import kd.ebg.aqap.common.model.BalanceReconciliationDetail;

public class ReconciliationBusinessUtil {

    public static void setBalanceReconciliationState(BalanceReconciliationDetail detail, BalanceReconciliationState state,
                                                     String code, String message) {
        detail.setState(state);
        detail.setResponseCode(code);
        detail.setResponseMessage(message);
    }
}
