// Stand-in for the gateway host.
package kd.ebg.egf.common.log;

import java.util.logging.Logger;

public class EBGLogger {
    private final Logger logger;

    private EBGLogger(Logger logger) {
        this.logger = logger;
    }

    public static EBGLogger getInstance() {
        return new EBGLogger(Logger.getGlobal());
    }

    public EBGLogger getLogger(Class<?> type) {
        return new EBGLogger(Logger.getLogger(type.getName()));
    }

    /** Each {} in the format takes the next argument. */
    public void info(String format, Object... args) {
        logger.info(String.format(format.replace("{}", "%s"), args));
    }
}
