// Stand-in for the gateway host.
package kd.ebg.egf.common.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateUtil {
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd");

    public static LocalDate parserDate(String date) {
        return LocalDate.parse(date, FORMAT);
    }

    public static String formatDate(LocalDate date) {
        return date.format(FORMAT);
    }
}
