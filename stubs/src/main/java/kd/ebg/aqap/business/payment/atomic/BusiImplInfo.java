// Stand-in for the gateway host.
package kd.ebg.aqap.business.payment.atomic;

import lombok.Data;

@Data
public class BusiImplInfo {
    private String packageKey;
}
