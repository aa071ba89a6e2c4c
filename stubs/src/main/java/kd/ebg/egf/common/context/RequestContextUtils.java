// Stand-in for the gateway host.
package kd.ebg.egf.common.context;

public class RequestContextUtils {

    public static String getCharset() {
        return EBContext.getContext().getCharset();
    }

    /** A login value or a setting of the bank, by its key. */
    public static String getBankParameterValue(String key) {
        return EBContext.getContext().getBankParameters().get(key);
    }
}
