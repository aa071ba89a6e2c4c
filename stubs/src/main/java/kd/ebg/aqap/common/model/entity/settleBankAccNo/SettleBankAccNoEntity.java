// Stand-in for the gateway host.
package kd.ebg.aqap.common.model.entity.settleBankAccNo;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SettleBankAccNoEntity {
    /** The keyword a bank name contains. */
    private String bankKey;
    private String settleAccno;
}
