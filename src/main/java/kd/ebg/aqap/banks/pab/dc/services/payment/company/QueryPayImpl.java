/*
 * Queries one payment's state. pack sends the first payment's bank batch seq id as
 * OrigThirdVoucher under the trade code from getTradeCode, and parse sets that payment's state
 * from the Stt in the reply body. The other-bank and salary queries extend this class and reuse
 * pack with their own trade code; the salary query also replaces parse.
 */
package kd.ebg.aqap.banks.pab.dc.services.payment.company;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.services.PackerHelper;
import kd.ebg.aqap.banks.pab.dc.services.ParserHelper;
import kd.ebg.aqap.banks.pab.dc.services.SzdbNewParser;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankQueryPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankQueryPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Status of a single payment (4005) by its bank batch seq id, for the 4004, 4052 and 4034 payments.
 */
public class QueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {

    @Override
    public String pack(BankQueryPayRequest request) {
        Element Result = new Element("Result");
        // Only the first payment is sent. For a salary batch this is the first payment's batch seq
        // id, the same value the pay request sent as the batch ThirdVoucher.
        JDomUtils.addChild(Result, "OrigThirdVoucher", request.getPaymentInfoAsArray()[0].getBankBatchSeqId());
        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        return PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), getTradeCode(), xmlStr);
    }

    /**
     * Overridden to KHKF02 for other-bank payments and to 4015 for salary batches. pack reads it,
     * so the head carries the trade code of the query actually made.
     */
    protected String getTradeCode() {
        return "4005";
    }

    @Override
    public EBBankQueryPayResponse parse(BankQueryPayRequest request, String responseStr) {
        PaymentInfo paymentInfo = request.getPaymentInfoAsArray()[0];
        // parseRoot throws on any response code other than 000000, so a failed query leaves the
        // payment's state unchanged.
        SzdbNewParser.parseQueryState(paymentInfo, ParserHelper.parseRoot(responseStr));
        return new EBBankQueryPayResponse(request.getPaymentInfos());
    }

    @Override
    public String getDeveloper() {
        return "dev user";
    }

    @Override
    public String getBizCode() {
        return ResManager.loadKDString("4005", "QueryPayImpl_0", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("交易状态查询", "QueryPayImpl_1", "ebg-aqap-banks-pab-dc");
    }
}
