package kd.ebg.aqap.banks.pab.dc.services;

import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.aqap.banks.pab.dc.PabDcMetaDateImpl;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * Builds a request: the 222-byte message head followed by the XML body. Widths are counted in bytes
 * of the request charset; text is left-aligned and space-padded, numbers zero-padded.
 */
public class PackerHelper {

    public static String createReqMsgWithHead(String seq, String tradeCode, String xmlBody) {
        String charset = RequestContextUtils.getCharset();
        LocalDateTime now = LocalDateTime.now();
        StringBuilder head = new StringBuilder(222);
        // type, target, encoding, protocol
        head.append("A001").append("01").append("01").append("01");
        head.append(fill(RequestContextUtils.getBankParameterValue(PabDcMetaDateImpl.EnterpriseCode), 20, charset));
        head.append(String.format("%010d", xmlBody.getBytes(Charset.forName(charset)).length));
        head.append(fill(tradeCode, 6, charset));
        head.append(fill(RequestContextUtils.getBankParameterValue(PabDcMetaDateImpl.OperatorCode), 5, charset));
        // service type 01 is a request
        head.append("01");
        head.append(now.format(DateTimeFormatter.ofPattern("yyyyMMdd"))).append(now.format(DateTimeFormatter.ofPattern("HHmmss")));
        head.append(fill(seq, 20, charset));
        // response code and message are left blank in a request
        head.append(fill("", 6, charset)).append(fill("", 100, charset));
        // more-to-follow flag, request count, sign flag, sign format
        head.append("0").append("000").append("0").append("1");
        // sign algorithm, sign data length, attachment count
        head.append(fill("", 12, charset)).append("0000000000").append("0");
        return head.append(xmlBody).toString();
    }

    /** The value cut to the width in bytes and padded with spaces up to it. */
    private static String fill(String value, int width, String charset) {
        String cut = StringUtils.substringChinese(value == null ? "" : value, charset, width);
        StringBuilder filled = new StringBuilder(cut);
        for (int i = cut.getBytes(Charset.forName(charset)).length; i < width; i++) {
            filled.append(' ');
        }
        return filled.toString();
    }
}
