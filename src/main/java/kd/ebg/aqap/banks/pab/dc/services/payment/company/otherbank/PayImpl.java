/*
 * Sends one other-bank quick payment. match accepts company and individual payees, pack builds the
 * KHKF01 body from the single payment's payer and payee, and parse marks the payment submitted or
 * failed from the response code. The payment's final state comes from the KHKF02 query that
 * defaultQueryClass names.
 */
package kd.ebg.aqap.banks.pab.dc.services.payment.company.otherbank;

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
 * Other-bank payment (KHKF01), one payment per request, matching getBatchSize of 1.
 */
public class PayImpl extends AbstractPayImpl implements IPay {

    @Override
    public int getBatchSize() {
        // Keeps each request to one payment, which pack relies on when it reads only index zero.
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // This resolves to the QueryPayImpl in this package, the KHKF02 query, and not to the 4005
        // query it extends.
        return QueryPayImpl.class;
    }

    @Override
    public String getDeveloper() {
        return "dev user";
    }

    @Override
    public String getBizCode() {
        return ResManager.loadKDString("KHKF01", "PayImpl_6", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("跨行快付", "PayImpl_7", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public boolean match(PaymentInfo payInfo) {
        return isCompany(payInfo) || isIndividual(payInfo);
    }

    @Override
    public String pack(BankPayRequest request) {
        PaymentInfo paymentInfo = request.getPaymentInfoAsArray()[0];
        Element Result = new Element("Result");
        // The batch seq id doubles as the voucher. The KHKF02 query later sends it back as
        // OrigThirdVoucher to find this payment.
        JDomUtils.addChild(Result, "ThirdVoucher", paymentInfo.getBankBatchSeqId());
        JDomUtils.addChild(Result, "CcyCode", paymentInfo.getCurrency());
        JDomUtils.addChild(Result, "OutAcctNo", paymentInfo.getAccNo());
        JDomUtils.addChild(Result, "OutAcctName", paymentInfo.getAccName());
        // The payee's bank is named by its CNAPS code and name, which the collection body leaves
        // out.
        JDomUtils.addChild(Result, "InAcctBankNode", paymentInfo.getIncomeCnaps());
        JDomUtils.addChild(Result, "InAcctBankName", paymentInfo.getIncomeBankName());
        JDomUtils.addChild(Result, "InAcctNo", paymentInfo.getIncomeAccNo());
        JDomUtils.addChild(Result, "InAcctName", paymentInfo.getIncomeAccName());
        JDomUtils.addChild(Result, "TranAmount", BigDecimalHelper.plain2(paymentInfo.getAmount()));
        JDomUtils.addChild(Result, "UseEx", paymentInfo.getExplanation());
        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        // The trade code is written literally here and matches getBizCode.
        return PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), "KHKF01", xmlStr);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        // Any code other than 000000 fails the payment with the bank's code and message. No
        // exception is thrown here, unlike in the queries.
        SzdbNewParser.parsePay(request.getPaymentInfoAsArray(), responseStr);
        return new EBBankPayResponse(request.getPaymentInfos());
    }
}
