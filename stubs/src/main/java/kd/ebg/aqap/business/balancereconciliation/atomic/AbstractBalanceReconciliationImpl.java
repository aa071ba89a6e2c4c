// Stand-in for the gateway host.
package kd.ebg.aqap.business.balancereconciliation.atomic;

import kd.ebg.aqap.business.balancereconciliation.bank.BankBalanceReconciliationRequest;
import kd.ebg.aqap.business.balancereconciliation.bank.EBBankBalanceReconciliationResponse;
import kd.ebg.egf.common.framework.bank.api.AbstractBankImpl;

public abstract class AbstractBalanceReconciliationImpl extends AbstractBankImpl<BankBalanceReconciliationRequest, EBBankBalanceReconciliationResponse> {
}
