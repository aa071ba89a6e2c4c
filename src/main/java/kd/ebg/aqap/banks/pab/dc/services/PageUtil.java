package kd.ebg.aqap.banks.pab.dc.services;

/**
 * The XML body of a reply, as read after its head.
 */
public class PageUtil {

    private final String xmlStr;

    public PageUtil(String xmlStr) {
        this.xmlStr = xmlStr;
    }

    public String getXmlStr() {
        return xmlStr;
    }
}
