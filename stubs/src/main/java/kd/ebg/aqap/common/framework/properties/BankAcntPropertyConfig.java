// Stand-in for the gateway host.
package kd.ebg.aqap.common.framework.properties;

import kd.ebg.egf.common.context.EBContext;

public class BankAcntPropertyConfig {

    /** The account's type as the context holds it, such as "fixed"; null when none is set. */
    public static String getAccType(String accNo) {
        return EBContext.getContext().getAccTypes().get(accNo);
    }
}
