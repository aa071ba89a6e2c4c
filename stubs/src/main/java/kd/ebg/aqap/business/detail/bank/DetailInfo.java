// Stand-in for the gateway host.
package kd.ebg.aqap.business.detail.bank;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Map;

import lombok.Data;

@Data
public class DetailInfo {
    private String accNo;
    private String bankCurrency;
    private LocalDateTime transTime;
    private BigDecimal debitAmount;
    private BigDecimal creditAmount;
    private BigDecimal balance;
    private String oppAccNo;
    private String oppAccName;
    private String oppBankName;
    private String explanation;
    /** The detail's fields by name, read by the detail numbering and unique rules. */
    private Map<String, String> fieldMap;
}
