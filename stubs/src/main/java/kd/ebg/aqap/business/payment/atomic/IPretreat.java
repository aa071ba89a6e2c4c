// Stand-in for the gateway host.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

/** Routes a payment: appendData writes the pay class that is to send it onto the payment. */
public interface IPretreat extends IBankService<BankPayRequest, EBBankPayResponse> {

    BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo);

    void appendData(PaymentInfo paymentInfo);

    boolean match(PaymentInfo paymentInfo);
}
