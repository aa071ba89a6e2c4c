package kd.ebg.aqap.banks.pab.dc.services.payment.salary;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.services.ParserHelper;
import kd.ebg.aqap.banks.pab.dc.services.SzdbNewParser;
import kd.ebg.aqap.business.payment.bank.BankQueryPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankQueryPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.jdom2.Element;

/**
 * Status of a salary batch (4015) by its batch voucher. Each list entry carries one payment's voucher
 * (its bank detail seq id) and Stt; a payment without an entry keeps its state.
 */
public class QueryPayImpl extends kd.ebg.aqap.banks.pab.dc.services.payment.company.QueryPayImpl {

    @Override
    protected String getTradeCode() {
        return "4015";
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
    public String getBizCode() {
        return ResManager.loadKDString("4015", "QueryPayImpl_4", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("代发工资结果查询", "QueryPayImpl_5", "ebg-aqap-banks-pab-dc");
    }
}
