/*
 * Builds and parses the bank request with code 4052, which moves money between an upper and a
 * lower account of one payment. pack accepts a single PaymentInfo and puts its accounts, direction
 * and amount into a Result XML element. It serializes that element in the request charset and
 * wraps it in a header with a fresh sequence. parse hands the reply to the shared parser and
 * returns the request's own payment infos. Payment queries go through the company QueryPayImpl.
 */
package kd.ebg.aqap.banks.pab.dc.services.payment.allocation;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.services.PackerHelper;
import kd.ebg.aqap.banks.pab.dc.services.SzdbNewParser;
import kd.ebg.aqap.banks.pab.dc.services.payment.company.QueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.framework.utils.UseConvertor;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.utils.BigDecimalHelper;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PayImpl extends AbstractPayImpl implements IPay {

    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPayImpl.class;
    }

    @Override
    public String getDeveloper() {
        return "dev user";
    }

    @Override
    public String getBizCode() {
        return ResManager.loadKDString("4052", "PayImpl_0", "ebg-aqap-banks-pab-dc", new Object[0]);
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("划拨", "PayImpl_1", "ebg-aqap-banks-pab-dc", new Object[0]);
    }

    @Override
    public boolean match(PaymentInfo payInfo) {
        return isAllocation(payInfo);
    }

    @Override
    public String pack(BankPayRequest request) {
        PaymentInfo[] paymentInfos = request.getPaymentInfoAsArray();
        // A batch size of 1 matches this check: more than one payment is rejected with a service
        // exception before any XML is built.
        if (paymentInfos.length > 1) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("集团内手工归集下拨 (4052)不支持批量",
                    "PayImpl_2", "ebg-aqap-banks-pab-dc", new Object[]{}));
        }
        PaymentInfo paymentInfo = paymentInfos[0];
        Element Result = new Element("Result");

        String upperAccNo = paymentInfo.getAccNo();
        String lowerAccNo = paymentInfo.getIncomeAccNo();
        // For an upward transfer the account roles swap. Example: with payer A and payee B, a
        // normal transfer sends AcctNo A and subAccountNo B. When isTransUp holds, it sends AcctNo
        // B and subAccountNo A, with guiJiType 1 instead of 2.
        if (UseConvertor.isTransUp(paymentInfo)) {
            upperAccNo = paymentInfo.getIncomeAccNo();
            lowerAccNo = paymentInfo.getAccNo();
        }

        JDomUtils.addChild(Result,"ThirdVoucher",paymentInfo.getBankBatchSeqId());
        JDomUtils.addChild(Result,"AcctNo",upperAccNo);
        JDomUtils.addChild(Result,"guiJiAreaOption","2");
        JDomUtils.addChild(Result,"subAccountNo",lowerAccNo);
        JDomUtils.addChild(Result,"guiJiType",UseConvertor.isTransUp(paymentInfo) ? "1" : "2");
        JDomUtils.addChild(Result,"Amount", BigDecimalHelper.plain2(paymentInfo.getAmount()));

        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        // The header carries the same code 4052 that getBizCode loads.
        return PackerHelper.createReqMsgWithHead(Sequence.genSequence(),"4052",xmlStr);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        PaymentInfo[] paymentInfos = request.getPaymentInfoAsArray();
        SzdbNewParser.parsePay(paymentInfos, responseStr);
        // The response wraps the request's own payment infos, so any result parsePay sets on them
        // is what the caller receives.
        return new EBBankPayResponse(request.getPaymentInfos());
    }
}
