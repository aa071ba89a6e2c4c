// Stand-in for the gateway host.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.AbstractBankImpl;

public abstract class AbstractPayImpl extends AbstractBankImpl<BankPayRequest, EBBankPayResponse> {

    public boolean isAllocation(PaymentInfo paymentInfo) {
        return "pay_for_capital_allocation".equals(paymentInfo.getSubBizType());
    }

    public boolean isCompany(PaymentInfo paymentInfo) {
        return "pay".equals(paymentInfo.getBizType()) && !"true".equals(paymentInfo.getToIndividual());
    }

    public boolean isIndividual(PaymentInfo paymentInfo) {
        return "pay".equals(paymentInfo.getBizType()) && "true".equals(paymentInfo.getToIndividual());
    }

    public boolean isIncome(PaymentInfo paymentInfo) {
        return "income".equals(paymentInfo.getBizType());
    }
}
