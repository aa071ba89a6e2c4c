// Stand-in for the gateway host.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;

import kd.ebg.aqap.business.payment.utils.PaymentState;
import lombok.Data;

@Data
public class PaymentInfo {
    /** pay or income */
    private String bizType;
    /** pay, pay_for_salary, pay_for_capital_allocation */
    private String subBizType;
    private String toIndividual;
    private String implClassName;
    /** The use text, such as 工资, 转账 or 上划. */
    private String useCN;
    private String explanation;
    private String bankBatchSeqId;
    private String bankDetailSeqId;
    private String kdFlagID;
    private String currency;
    private String accNo;
    private String accName;
    private String bankAddress;
    private String incomeAccNo;
    private String incomeAccName;
    private String incomeBankName;
    private String incomeCnaps;
    private String incomeProvince;
    private String incomeCity;
    private BigDecimal amount;
    private boolean is2SameBank;
    private boolean is2Urgent;
    private boolean is2SameCity;
    private Boolean force = false;
    private String mobiles;
    private PaymentState paymentState;
    private String responseCode;
    private String responseMessage;
}
