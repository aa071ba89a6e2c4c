// Stand-in for the gateway host.
package kd.ebg.aqap.business.balancereconciliation.atomic;

import kd.ebg.aqap.business.balancereconciliation.bank.BankBalanceStatementRequest;
import kd.ebg.aqap.business.balancereconciliation.bank.EBBankBalanceStatementResponse;
import kd.ebg.egf.common.framework.bank.api.AbstractBankImpl;

public abstract class AbstractBalanceStatementImpl extends AbstractBankImpl<BankBalanceStatementRequest, EBBankBalanceStatementResponse> {
}
