/*
 * Sends up to 100 salary payments in one 4014 batch. pack writes the batch header from the first
 * payment, one list entry per payment, then the count and the summed amount. parse marks every
 * payment submitted or failed alike. The 4015 batch query that defaultQueryClass names later sets
 * each payment's state by its detail voucher.
 */
package kd.ebg.aqap.banks.pab.dc.services.payment.salary;

import java.math.BigDecimal;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.services.PackerHelper;
import kd.ebg.aqap.banks.pab.dc.services.SzdbNewParser;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.BigDecimalHelper;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Salary to individuals (4014): one batch voucher for the request and one list entry per payment,
 * voucher by its bank detail seq id. All payments of a batch share the payer account.
 */
public class PayImpl extends AbstractPayImpl implements IPay {

    @Override
    public int getBatchSize() {
        // Caps a batch at 100 list entries. TotalCts carries the actual count, which can be
        // smaller.
        return 100;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // This is the QueryPayImpl in this package, the 4015 batch query, whose parse matches list
        // entries by detail seq id.
        return QueryPayImpl.class;
    }

    @Override
    public String getDeveloper() {
        return "dev user";
    }

    @Override
    public String getBizCode() {
        return ResManager.loadKDString("4014", "PayImpl_10", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("代发工资", "PayImpl_11", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public boolean match(PaymentInfo payInfo) {
        return isIndividual(payInfo);
    }

    @Override
    public String pack(BankPayRequest request) {
        PaymentInfo[] paymentInfos = request.getPaymentInfoAsArray();
        BigDecimal total = BigDecimal.ZERO;
        Element Result = new Element("Result");
        // The header fields are read from the first payment alone. Its batch seq id is the batch
        // voucher, which the 4015 query sends back as OrigThirdVoucher.
        JDomUtils.addChild(Result, "ThirdVoucher", paymentInfos[0].getBankBatchSeqId());
        JDomUtils.addChild(Result, "CcyCode", paymentInfos[0].getCurrency());
        JDomUtils.addChild(Result, "OutAcctNo", paymentInfos[0].getAccNo());
        JDomUtils.addChild(Result, "OutAcctName", paymentInfos[0].getAccName());
        for (PaymentInfo paymentInfo : paymentInfos) {
            Element list = new Element("list");
            // Each entry's voucher is the payment's detail seq id, the key on which the list
            // entries of the 4015 reply are matched.
            JDomUtils.addChild(list, "ThirdVoucher", paymentInfo.getBankDetailSeqId());
            JDomUtils.addChild(list, "InAcctNo", paymentInfo.getIncomeAccNo());
            JDomUtils.addChild(list, "InAcctName", paymentInfo.getIncomeAccName());
            JDomUtils.addChild(list, "InAcctBankName", paymentInfo.getIncomeBankName());
            JDomUtils.addChild(list, "TranAmount", BigDecimalHelper.plain2(paymentInfo.getAmount()));
            JDomUtils.addChild(list, "UseEx", paymentInfo.getExplanation());
            JDomUtils.addChild(Result, list);
            // The raw amounts are summed and the total is formatted once after the loop; for
            // example, 1000.00 and 2500.50 give a TotalAmt of 3500.50.
            total = total.add(paymentInfo.getAmount());
        }
        // The count and total follow all list entries in the body, and the count always equals the
        // number of entries written.
        JDomUtils.addChild(Result, "TotalCts", String.valueOf(paymentInfos.length));
        JDomUtils.addChild(Result, "TotalAmt", BigDecimalHelper.plain2(total));
        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        return PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), "4014", xmlStr);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        // One response code covers the whole batch: every payment becomes submitted, or all of
        // them fail with the same code and message.
        SzdbNewParser.parsePay(request.getPaymentInfoAsArray(), responseStr);
        return new EBBankPayResponse(request.getPaymentInfos());
    }
}
