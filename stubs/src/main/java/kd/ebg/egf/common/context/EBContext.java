// Stand-in for the gateway host.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/** The current request's context: sequence, charset, bank parameters, account types, front-end address. */
@Data
public class EBContext {
    private static final ThreadLocal<EBContext> CONTEXT = ThreadLocal.withInitial(EBContext::new);

    private String bankRequestSeq;
    private String charset;
    private Map<String, String> bankParameters = new HashMap<>();
    private Map<String, String> accTypes = new HashMap<>();
    private String host;
    private int port;

    public static EBContext getContext() {
        return CONTEXT.get();
    }

    public static void setContext(EBContext context) {
        CONTEXT.set(context);
    }
}
