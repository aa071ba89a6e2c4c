/*
 * Checks how PretreatmentImpl routes payments to pay classes and what the allocation and company
 * pay classes write into their messages. Before each test a new GBK EBContext is installed, and
 * settings keeps its bank parameter map, so a value put there is read by every later route or pack
 * call in the same test. payment() builds a payment of 10 from account A to B with a chosen
 * sub-business type, use and same-bank flag. route() runs appendData on it and returns the chosen
 * class name without the package prefix.
 */
package kd.ebg.aqap.banks.pab.dc.services.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.Map;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.entity.settleBankAccNo.SettleBankAccNoEntity;
import kd.ebg.aqap.common.model.repository.SettBankKeyWordsRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.EBContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PaymentRulesTest {
    private Map<String, String> settings;

    @BeforeEach
    void context() {
        EBContext context = new EBContext();
        context.setCharset("GBK");
        settings = context.getBankParameters();
        EBContext.setContext(context);
    }

    private static PaymentInfo payment(String subBizType, String useCN, boolean sameBank) {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setSubBizType(subBizType);
        paymentInfo.setUseCN(useCN);
        paymentInfo.set2SameBank(sameBank);
        paymentInfo.setAccNo("A");
        paymentInfo.setIncomeAccNo("B");
        paymentInfo.setAmount(BigDecimal.TEN);
        return paymentInfo;
    }

    private static String route(PaymentInfo paymentInfo) {
        new PretreatmentImpl().appendData(paymentInfo);
        return paymentInfo.getImplClassName().replace("kd.ebg.aqap.banks.pab.dc.services.payment.", "");
    }

    @Test
    void routingOrderAndSettings() {
        // The sub-business type decides first, so salary stays salary with use 转账 and allocation
        // stays allocation with use 工资. Only for plain pay does the use choose: 工资 goes to salary
        // and 转账 to allocation. With no use, the same-bank flag picks company or
        // company.otherbank.
        assertEquals("salary.PayImpl", route(payment("pay_for_salary", "转账", true)));
        assertEquals("allocation.PayImpl", route(payment("pay_for_capital_allocation", "工资", true)));
        assertEquals("salary.PayImpl", route(payment("pay", "工资", true)));
        assertEquals("allocation.PayImpl", route(payment("pay", "转账", true)));
        assertEquals("company.PayImpl", route(payment("pay", null, true)));
        assertEquals("company.otherbank.PayImpl", route(payment("pay", null, false)));
        // With this setting at 4004, a cross-bank pay with no use goes to company instead of
        // company.otherbank; the setting stays for the rest of the test.
        settings.put("pab_dc_other_bank_pay_select", "4004");
        assertEquals("company.PayImpl", route(payment("pay", null, false)));
        // With both settings at 4004, a cross-bank allocation and a cross-bank pay with use 转账
        // both route to company.
        settings.put("pab_dc_isallocationtocompany", "4004");
        assertEquals("company.PayImpl", route(payment("pay_for_capital_allocation", null, false)));
        assertEquals("company.PayImpl", route(payment("pay", "转账", false)));
        // A sub-business type outside the three handled ones is expected to throw.
        assertThrows(RuntimeException.class, () -> route(payment("pay_other", null, false)));
    }

    @Test
    void upwardAllocationSwapsAccounts() {
        String message = new kd.ebg.aqap.banks.pab.dc.services.payment.allocation.PayImpl()
                .pack(new BankPayRequest(Lists.newArrayList(payment("pay_for_capital_allocation", "上划", true))));
        // For use 上划 the message puts payee B in AcctNo and payer A in subAccountNo, the reverse
        // of the payment's own accounts.
        assertTrue(message.contains("<AcctNo>B</AcctNo><guiJiAreaOption>2</guiJiAreaOption><subAccountNo>A</subAccountNo><guiJiType>1</guiJiType>"));
    }

    @Test
    void companyTransferRemarkFlagAndSuperSinglePay() {
        settings.put("pab_dc_isaddkdflagtopay", "true");
        settings.put("pab_dc_issupersinglepay", "true");
        // Adds a keyword entry to the repository bean so that the income bank name below, which
        // contains 工商银行, resolves to this number and short name.
        SpringContextUtil.getBean(SettBankKeyWordsRepository.class).getEntries().add(new SettleBankAccNoEntity("工商银行", "102100099996"));
        PaymentInfo paymentInfo = payment("pay", null, false);
        paymentInfo.setBankDetailSeqId("D0001");
        // 40 characters, or 80 GBK bytes, more than the field takes.
        paymentInfo.setExplanation(Strings.repeat("货款", 20));
        paymentInfo.setIncomeBankName("中国工商银行北京分行");
        String message = new kd.ebg.aqap.banks.pab.dc.services.payment.company.PayImpl().pack(new BankPayRequest(Lists.newArrayList(paymentInfo)));
        // 5 bytes of flag and 27 characters of two GBK bytes each fit in 60 bytes
        assertTrue(message.contains("<UseEx>D0001" + Strings.repeat("货款", 13) + "货</UseEx>"));
        // Node and record code both take the keyword's number, and the bank name becomes the
        // keyword instead of the full branch name.
        assertTrue(message.contains("<InAcctBankNode>102100099996</InAcctBankNode><InAcctRecCode>102100099996</InAcctRecCode><InAcctBankName>工商银行</InAcctBankName>"));
        assertTrue(message.contains("<SysFlag>S</SysFlag>"));
        // Packing is expected to copy the detail sequence id into kdFlagID, the same flag that
        // leads UseEx.
        assertEquals("D0001", paymentInfo.getKdFlagID());
    }
}
