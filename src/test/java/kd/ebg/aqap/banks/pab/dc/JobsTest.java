/*
 * Runs each job end to end through Host.run against a socket front end. The front end is started
 * once for the class from stubs/replies.xml and closed after all tests. Each run passes the job's
 * words plus the front end's port, and each test checks the host's result, cast to the type that
 * job returns.
 */
package kd.ebg.aqap.banks.pab.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.business.balancereconciliation.utils.BalanceReconciliationState;
import kd.ebg.aqap.business.detail.bank.DetailInfo;
import kd.ebg.aqap.common.model.BalanceReconciliationDetail;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.FrontEnd;
import stubs.Host;

/** Each job as the host runs it, against the front-end stand-in answering from stubs/replies.xml. */
class JobsTest {
    /**
     * The account argument shared by most tests. The fixed-account cases pass their own account
     * number together with a fixed= argument.
     */
    private static final String ACC = "acc=11014800000001";
    /**
     * Shared by every test and by run, which reads its bound port.
     */
    private static ServerSocket frontEnd;

    @BeforeAll
    static void startFrontEnd() throws Exception {
        // Started with port 0, and run reads the actual bound port back from the returned socket.
        frontEnd = FrontEnd.start(0, new File("stubs/replies.xml"));
    }

    @AfterAll
    static void stopFrontEnd() throws Exception {
        frontEnd.close();
    }

    /**
     * The cast is unchecked, so a wrong type argument fails only where the result is used, with a
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T run(String... args) throws Exception {
        String[] withPort = Arrays.copyOf(args, args.length + 1);
        // The port is appended as the last argument, after the job's own words.
        withPort[args.length] = "port=" + frontEnd.getLocalPort();
        return (T) Host.run(withPort);
    }

    private static BalanceInfo balance(String... args) throws Exception {
        // Only the first balance of the response is checked.
        return JobsTest.<EBBankBalanceResponse>run(args).getBalances().get(0);
    }

    @Test
    void meta() throws Exception {
        // The expected counts are 2 login items, 15 services and 4 settings; the settings count
        // matches the four items of BankBusinessConfig.getItems.
        Map<String, List<?>> meta = run("meta");
        assertEquals("平安银行 PAB_DC 平安银行直联版", meta.get("bank"));
        assertEquals(2, meta.get("login").size());
        assertEquals(15, meta.get("services").size());
        assertEquals(4, meta.get("settings").size());
    }

    @Test
    void todayBalanceOfCurrentAndFixedAccount() throws Exception {
        // The current and available balances come back different, 10000.00 and 9000.00, so a swap
        // of the two fields would fail the test.
        BalanceInfo current = balance("balance", ACC);
        assertEquals(new BigDecimal("10000.00"), current.getCurrentBalance());
        assertEquals(new BigDecimal("9000.00"), current.getAvailableBalance());
        // two pages, only the RMB entries: 100 + 30
        assertEquals(new BigDecimal("130.00"), balance("balance", "acc=11014800000002", "fixed=11014800000002").getCurrentBalance());
    }

    @Test
    void historyBalance() throws Exception {
        BalanceInfo balance = balance("hisbalance", ACC, "date=20180531");
        assertEquals(new BigDecimal("5000.00"), balance.getCurrentBalance());
        assertEquals(LocalDateTime.of(2018, 5, 31, 23, 59, 59), balance.getBalanceDateTime());
        // A history balance of a fixed account is expected to throw a RuntimeException, unlike the
        // today balance of that account above.
        assertThrows(RuntimeException.class, () -> run("hisbalance", "acc=11014800000002", "date=20180531", "fixed=11014800000002"));
    }

    @Test
    void todayAndHistoryDetailOfTwoPages() throws Exception {
        // Supplies the detail-number and unique rules whose keys each detail's field map must
        // hold.
        PabDcMetaDateImpl meta = new PabDcMetaDateImpl();
        // The today and history results go through the same checks, since both use the 4013 query
        // of BaseDetailImpl. The first entry is a debit, so its opposite account is read from the
        // In fields; the second is a credit read from the Out fields.
        for (List<DetailInfo> details : Arrays.<List<DetailInfo>>asList(run("detail", ACC), run("hisdetail", ACC, "start=20180501", "end=20180531"))) {
            assertEquals(2, details.size());
            assertEquals(new BigDecimal("200.00"), details.get(0).getDebitAmount());
            assertEquals("6222000000000001", details.get(0).getOppAccNo());
            assertEquals(new BigDecimal("500.00"), details.get(1).getCreditAmount());
            assertEquals("6222000000000002", details.get(1).getOppAccNo());
            for (DetailInfo detail : details) {
                // Every key named by the meta's default detail-number rule, and every unique-rule
                // key, must appear in a detail's field map, which holds the list fields plus the
                // keys parse adds.
                assertTrue(detail.getFieldMap().keySet().containsAll(meta.getDetailNoRule().get("default").values()));
                assertTrue(detail.getFieldMap().keySet().containsAll(meta.getDetailUniqueRule().keySet()));
            }
        }
    }

    @Test
    void balanceStatementOfAMonth() throws Exception {
        // Month 201802 is expected back with its balance as the string 10000.00, not as a number.
        List<BalanceReconciliationDetail> details = run("statement", ACC, "month=201802");
        assertEquals("201802", details.get(0).getMonth());
        assertEquals("10000.00", details.get(0).getBalance());
    }

    @Test
    void reconciliationFeedback() throws Exception {
        // With status=Y the job reports success; without a status argument the same job reports
        // failure.
        assertEquals(BalanceReconciliationState.SUCCESS, this.<BalanceReconciliationDetail>run("reconcile", ACC, "month=201805", "status=Y").getState());
        assertEquals(BalanceReconciliationState.FAIL, this.<BalanceReconciliationDetail>run("reconcile", ACC, "month=201806").getState());
    }

    /** Same-bank and other-bank transfer, two salaries, an allocation and a collection. */
    @Test
    void paymentsAreRoutedSentAndQueried() throws Exception {
        // stubs/payments.txt holds six payments in the order the method comment lists them. Each
        // is compared as its state followed by its response message.
        List<PaymentInfo> payments = run("pay", "stubs/payments.txt");
        // A null message prints as null. PROCESSING is what parseQueryState sets for any Stt other
        // than 20 or 30.
        assertEquals(Arrays.asList("SUCCESS null", "FAIL 收款账号不存在", "SUCCESS null", "FAIL 户名不符", "PROCESSING null", "SUCCESS null"),
                payments.stream().map(payment -> payment.getPaymentState() + " " + payment.getResponseMessage()).collect(Collectors.toList()));
    }
}
