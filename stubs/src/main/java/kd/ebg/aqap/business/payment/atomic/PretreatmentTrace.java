// Stand-in for the gateway host.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.log.EBGLogger;

public abstract class PretreatmentTrace {
    private static final EBGLogger log = EBGLogger.getInstance().getLogger(PretreatmentTrace.class);

    public boolean isPay(PaymentInfo paymentInfo) {
        return "pay".equals(paymentInfo.getSubBizType());
    }

    public boolean isPay_for_salary(PaymentInfo paymentInfo) {
        return "pay_for_salary".equals(paymentInfo.getSubBizType());
    }

    public boolean isPay_for_capital_allocation(PaymentInfo paymentInfo) {
        return "pay_for_capital_allocation".equals(paymentInfo.getSubBizType());
    }

    public boolean isSalaryUseCN(PaymentInfo paymentInfo) {
        return "工资".equals(paymentInfo.getUseCN());
    }

    public boolean isTransferUseCN(PaymentInfo paymentInfo) {
        return "转账".equals(paymentInfo.getUseCN());
    }

    public boolean isSameBank(PaymentInfo paymentInfo) {
        return paymentInfo.is2SameBank();
    }

    public void setImplClassName(PaymentInfo paymentInfo, String implClassName) {
        paymentInfo.setImplClassName(implClassName);
    }

    public void setPayRouteTrace(PaymentInfo paymentInfo, BusiImplInfo busiImplInfo) {
        log.info("payment {} routed to {}", paymentInfo.getBankDetailSeqId(), paymentInfo.getImplClassName());
    }

    /** True when the bank setting of that key holds the value. */
    public boolean assertBusinessConfig(String key, String value) {
        return value.equals(RequestContextUtils.getBankParameterValue(key));
    }
}
