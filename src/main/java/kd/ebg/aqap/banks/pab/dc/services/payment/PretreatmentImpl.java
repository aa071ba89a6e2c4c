/*
 * Chooses which bank payment implementation handles a payment and records that choice as a route
 * trace. appendData calls getBusiImplInfo, which tests the payment's type in a fixed order and
 * sets the individual flag where the type calls for it. It then stores the chosen implementation
 * class name on the PaymentInfo itself, while the returned BusiImplInfo carries only an empty
 * package key. Two settings, each checked against the value "4004", decide between the company,
 * allocation and other-bank implementations.
 */
package kd.ebg.aqap.banks.pab.dc.services.payment;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.services.payment.salary.PayImpl;
import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class PretreatmentImpl extends PretreatmentTrace implements IPretreat {

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        return null;
    }

    @Override
    public BusiImplInfo getBusiImplInfo(PaymentInfo payInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        String subBizType = payInfo.getSubBizType();

        // Salary is tested before capital allocation and before general payment, so a payment that
        // matches more than one check takes the first matching branch.
        if (isPay_for_salary(payInfo)) {
            payInfo.setToIndividual("true");
            setImplClassName(payInfo, PayImpl.class.getName());
        } else if (isPay_for_capital_allocation(payInfo)) {
            payInfo.setToIndividual("false");
            // Allocation goes to the company implementation when the allocation-to-company setting
            // matches, and to the allocation implementation otherwise; the transfer branch below
            // repeats this same choice.
            if (isAllocationToCompanyPay()) {
                setImplClassName(payInfo, kd.ebg.aqap.banks.pab.dc.services.payment.company.PayImpl.class.getName());
            } else {
                setImplClassName(payInfo, kd.ebg.aqap.banks.pab.dc.services.payment.allocation.PayImpl.class.getName());
            }
        } else if (isPay(payInfo)) {//支付
            if (isSalaryUseCN(payInfo)) {
                payInfo.setToIndividual("true");
                setImplClassName(payInfo, PayImpl.class.getName());
            } else if (isTransferUseCN(payInfo)) {//转账
                payInfo.setToIndividual("false");
                if (isAllocationToCompanyPay()) {
                    setImplClassName(payInfo, kd.ebg.aqap.banks.pab.dc.services.payment.company.PayImpl.class.getName());
                } else {
                    setImplClassName(payInfo, kd.ebg.aqap.banks.pab.dc.services.payment.allocation.PayImpl.class.getName());
                }
            } else if (isSameBank(payInfo)) {
                setImplClassName(payInfo, kd.ebg.aqap.banks.pab.dc.services.payment.company.PayImpl.class.getName());
            } else if (isOtherBankPayUse4004()) {
                setImplClassName(payInfo, kd.ebg.aqap.banks.pab.dc.services.payment.company.PayImpl.class.getName());
            } else {
                setImplClassName(payInfo, kd.ebg.aqap.banks.pab.dc.services.payment.company.otherbank.PayImpl.class.getName());
            }
        } else {
            // Any other type stops routing with a service exception that names the sub business
            // type.
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("未实现该种业务类型%s, 请检查该业务类型是否正确。", "PretreatmentImpl_3", "ebg-aqap-banks-pab-dc", new Object[0]), subBizType));
        }
        busiImplInfo.setPackageKey("");
        return busiImplInfo;

    }

    public boolean isAllocationToCompanyPay() {
        return assertBusinessConfig("pab_dc_isallocationtocompany", "4004");
    }

    public boolean isOtherBankPayUse4004() {
        return assertBusinessConfig("pab_dc_other_bank_pay_select", "4004");
    }

    @Override
    public void appendData(PaymentInfo paymentInfo) {
        // Routing must run first, since setPayRouteTrace is given the info that getBusiImplInfo
        // has just built.
        BusiImplInfo busiImplInfo = getBusiImplInfo(paymentInfo);
        setPayRouteTrace(paymentInfo, busiImplInfo);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }
}
