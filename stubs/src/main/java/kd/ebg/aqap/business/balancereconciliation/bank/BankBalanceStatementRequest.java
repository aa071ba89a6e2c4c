// Stand-in for the gateway host.
package kd.ebg.aqap.business.balancereconciliation.bank;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BankBalanceStatementRequest {
    private String accNo;
    /** yyyyMM */
    private String startMonth;
}
