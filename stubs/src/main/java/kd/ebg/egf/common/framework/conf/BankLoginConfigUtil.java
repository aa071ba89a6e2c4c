// Stand-in for the gateway host.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    /** The trailing flags drive the host's login form, which this stand-in does not have. */
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
                                                       String defaultValue, boolean... formFlags) {
        return new BankLoginConfig(key, name, desc, defaultValue);
    }
}
