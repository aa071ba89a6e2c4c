// Stand-in for the gateway host.
package kd.ebg.aqap.common.core.utils;

public class BizNoUtil {

    /** The business number followed by the text. */
    public static String cont(String bizNo, String text) {
        return bizNo + (text == null ? "" : text);
    }
}
