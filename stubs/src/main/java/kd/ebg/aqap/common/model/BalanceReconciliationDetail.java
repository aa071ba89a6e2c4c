// Stand-in for the gateway host.
package kd.ebg.aqap.common.model;

import kd.ebg.aqap.business.balancereconciliation.utils.BalanceReconciliationState;
import lombok.Data;

@Data
public class BalanceReconciliationDetail {
    private String accNo;
    /** yyyyMM */
    private String month;
    private String currency;
    private String balance;
    /** "Y" when the enterprise agrees with the bank's balance. */
    private String checkStatus;
    private BalanceReconciliationState state;
    private String responseCode;
    private String responseMessage;
}
