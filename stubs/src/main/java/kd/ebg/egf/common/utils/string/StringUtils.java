// Stand-in for the gateway host.
package kd.ebg.egf.common.utils.string;

import java.nio.charset.Charset;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class StringUtils {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /** The non-empty parts joined by a space. */
    public static String catWithSpace(String... parts) {
        return Stream.of(parts).filter(StringUtils::isNotEmpty).collect(Collectors.joining(" "));
    }

    /** Cuts the text to at most maxBytes bytes in the charset without splitting a character. */
    public static String substringChinese(String value, String charset, int maxBytes) {
        if (value == null) {
            return null;
        }
        Charset cs = Charset.forName(charset);
        int end = 0;
        int bytes = 0;
        while (end < value.length()) {
            int next = value.offsetByCodePoints(end, 1);
            bytes += value.substring(end, next).getBytes(cs).length;
            if (bytes > maxBytes) {
                break;
            }
            end = next;
        }
        return value.substring(0, end);
    }
}
