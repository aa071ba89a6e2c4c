package kd.ebg.aqap.banks.pab.dc.services;

import java.nio.charset.Charset;

import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Reads a reply: the same 222-byte head as the request, then the body. The response code sits at
 * byte 87 (6 bytes) and the message at byte 93 (100 bytes).
 */
public class ParserHelper {

    public static PageUtil parseResponse(String responseStr, BankResponse bankResponse) {
        Charset charset = Charset.forName(RequestContextUtils.getCharset());
        byte[] bytes = responseStr.getBytes(charset);
        bankResponse.setResponseCode(new String(bytes, 87, 6, charset).trim());
        bankResponse.setResponseMessage(new String(bytes, 93, 100, charset).trim());
        return new PageUtil(new String(bytes, 222, bytes.length - 222, charset));
    }

    /** The body's root element; any code other than 000000 throws with the code and message. */
    public static Element parseRoot(String responseStr) {
        BankResponse bankRsp = new BankResponse();
        PageUtil pageUtil = parseResponse(responseStr, bankRsp);
        if (!"000000".equalsIgnoreCase(bankRsp.getResponseCode())) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(bankRsp.getResponseCode(), bankRsp.getResponseMessage()));
        }
        return JDomUtils.string2Root(pageUtil.getXmlStr(), RequestContextUtils.getCharset());
    }
}
