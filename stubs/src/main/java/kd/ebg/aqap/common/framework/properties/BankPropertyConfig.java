// Stand-in for the gateway host.
package kd.ebg.aqap.common.framework.properties;

import java.util.List;

/** The settings a bank declares; the host shows them and seeds each with its default. */
public abstract class BankPropertyConfig {

    public abstract List<PropertyConfigItem> getItems();
}
