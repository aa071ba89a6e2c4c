package kd.ebg.aqap.banks.pab.dc.services;

import kd.ebg.aqap.business.payment.utils.PaymentState;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.jdom2.Element;

/**
 * Payment states from the bank's replies.
 */
public class SzdbNewParser {

    /**
     * Code 000000 marks every payment submitted; its final state comes from the status query. Any
     * other code marks every payment failed with that code and message.
     */
    public static void parsePay(PaymentInfo[] paymentInfos, String responseStr) {
        BankResponse bankRsp = new BankResponse();
        ParserHelper.parseResponse(responseStr, bankRsp);
        PaymentState state = "000000".equals(bankRsp.getResponseCode()) ? PaymentState.SUBMITTED : PaymentState.FAIL;
        for (PaymentInfo paymentInfo : paymentInfos) {
            PaymentUtil.setPaymentState(paymentInfo, state, bankRsp.getResponseCode(), bankRsp.getResponseMessage());
        }
    }

    /**
     * Stt 20 is success, 30 failed with the reply's FailReason, anything else still processing.
     */
    public static void parseQueryState(PaymentInfo paymentInfo, Element element) {
        String stt = element.getChildTextTrim("Stt");
        PaymentState state = "20".equals(stt) ? PaymentState.SUCCESS : "30".equals(stt) ? PaymentState.FAIL : PaymentState.PROCESSING;
        PaymentUtil.setPaymentState(paymentInfo, state, stt, element.getChildTextTrim("FailReason"));
    }
}
