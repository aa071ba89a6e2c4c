package kd.ebg.aqap.banks.pab.dc.services.payment.salary;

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
 * Status of a salary batch (4015) by its batch voucher. Each list entry carries one payment's voucher
 * (its bank detail seq id) and Stt; a payment without an entry keeps its state.
 */
public class QueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {

    @Override
    public String pack(BankQueryPayRequest request) {
        Element Result = new Element("Result");
        JDomUtils.addChild(Result, "OrigThirdVoucher", request.getPaymentInfoAsArray()[0].getBankBatchSeqId());
        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        return PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), "4015", xmlStr);
    }

    @Override
    public EBBankQueryPayResponse parse(BankQueryPayRequest request, String responseStr) {
        for (Element element : ParserHelper.parseRoot(responseStr).getChildren("list")) {
            for (PaymentInfo paymentInfo : request.getPaymentInfos()) {
                if (paymentInfo.getBankDetailSeqId().equals(element.getChildTextTrim("ThirdVoucher"))) {
                    SzdbNewParser.parseQueryState(paymentInfo, element);
                }
            }
        }
        return new EBBankQueryPayResponse(request.getPaymentInfos());
    }

    @Override
    public String getDeveloper() {
        return "dev user";
    }

    @Override
    public String getBizCode() {
        return ResManager.loadKDString("4015", "QueryPayImpl_4", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("代发工资结果查询", "QueryPayImpl_5", "ebg-aqap-banks-pab-dc");
    }
}
