/*
 * Sends one collection (4034) for payments the framework's isIncome accepts. pack swaps the sides,
 * so the payment's income account pays out and the enterprise's own account receives. parse marks
 * the payment submitted or failed, and the imported company 4005 query follows its state
 * afterwards.
 */
package kd.ebg.aqap.banks.pab.dc.services.payment.income;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.services.PackerHelper;
import kd.ebg.aqap.banks.pab.dc.services.SzdbNewParser;
import kd.ebg.aqap.banks.pab.dc.services.payment.company.QueryPayImpl;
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
 * Collection (4034): the payment's income account is the payer, and the amount goes into the
 * enterprise's own account. One payment per request, matching getBatchSize of 1.
 */
public class PayImpl extends AbstractPayImpl implements IPay {

    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // This is the company QueryPayImpl with trade code 4005, as imported. Its OrigThirdVoucher
        // is the batch seq id sent here as ThirdVoucher.
        return QueryPayImpl.class;
    }

    @Override
    public String getDeveloper() {
        return "dev user";
    }

    @Override
    public String getBizCode() {
        return ResManager.loadKDString("4034", "PayImpl_8", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("代扣", "PayImpl_9", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public boolean match(PaymentInfo payInfo) {
        return isIncome(payInfo);
    }

    @Override
    public String pack(BankPayRequest request) {
        // Because getBatchSize is 1, the request holds a single payment, so only index zero is
        // read.
        PaymentInfo paymentInfo = request.getPaymentInfoAsArray()[0];
        Element Result = new Element("Result");
        JDomUtils.addChild(Result, "ThirdVoucher", paymentInfo.getBankBatchSeqId());
        JDomUtils.addChild(Result, "CcyCode", paymentInfo.getCurrency());
        // OutAcctNo takes the income account and InAcctNo the payment's own account, the reverse
        // of a transfer. No bank node or bank name is sent.
        JDomUtils.addChild(Result, "OutAcctNo", paymentInfo.getIncomeAccNo());
        JDomUtils.addChild(Result, "OutAcctName", paymentInfo.getIncomeAccName());
        JDomUtils.addChild(Result, "InAcctNo", paymentInfo.getAccNo());
        JDomUtils.addChild(Result, "InAcctName", paymentInfo.getAccName());
        JDomUtils.addChild(Result, "TranAmount", BigDecimalHelper.plain2(paymentInfo.getAmount()));
        JDomUtils.addChild(Result, "UseEx", paymentInfo.getExplanation());
        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        // The trade code is written literally here and matches getBizCode.
        return PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), "4034", xmlStr);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        // Results are handled as in the other pay services: 000000 marks the payment submitted,
        // and any other code fails it with the bank's code and message.
        SzdbNewParser.parsePay(request.getPaymentInfoAsArray(), responseStr);
        return new EBBankPayResponse(request.getPaymentInfos());
    }
}
