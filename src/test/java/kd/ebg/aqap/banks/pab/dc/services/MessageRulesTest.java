/*
 * Checks how the bank's balance, history detail and province code classes build request messages
 * and read replies. Before each test a new EBContext is installed with the GBK charset, a request
 * sequence, enterprise and operator codes, and FIXED marked as a fixed account, so pack and parse
 * read these values. Packed requests are decoded as GBK bytes because head fields are measured in
 * bytes. Replies come from reply(), which puts a 222-character head before the body. Paging state
 * lives on the impl object, so the paging test reuses one TodayBalanceImpl for three parses.
 */
package kd.ebg.aqap.banks.pab.dc.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.Charset;
import java.time.LocalDate;

import kd.ebg.aqap.banks.pab.dc.services.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.pab.dc.services.detail.HisDetailImpl;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.acnt.BankAcnt;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MessageRulesTest {
    /**
     * Head offsets in the tests are byte positions, so packed text is encoded and decoded with
     * this charset.
     */
    private static final Charset GBK = Charset.forName("GBK");
    /**
     * The only account number put into the context's account types, as "fixed"; only the paging
     * test uses it.
     */
    private static final String FIXED = "11014800000002";

    @BeforeEach
    void context() {
        EBContext context = new EBContext();
        context.setCharset("GBK");
        context.setBankRequestSeq("SEQ1");
        context.getBankParameters().put("EnterpriseCode", "企业01");
        context.getBankParameters().put("OperatorCode", "OP1");
        context.getAccTypes().put(FIXED, "fixed");
        EBContext.setContext(context);
    }

    private static BankBalanceRequest request(String accNo) {
        return new BankBalanceRequest(new BankAcnt(accNo), null, "人民币", null);
    }

    /** A reply head with an ASCII code and message, then the body. */
    private static String reply(String code, String message, String body) {
        // 87 blanks, a 6-character code, a 100-character message and 29 blanks make 87 + 6 + 100 +
        // 29 = 222; with an ASCII code and message that is 222 GBK bytes, the offset the head test
        // reads the body from. %-100s pads but never cuts, so a longer message would push the body
        // past 222.
        return String.format("%87s%-6s%-100s%29s%s", "", code, message, "", body);
    }

    @Test
    void headWidthsAreGbkBytes() {
        byte[] message = new TodayBalanceImpl().pack(request("11014800000001")).getBytes(GBK);
        String body = new String(message, 222, message.length - 222, GBK);
        assertTrue(body.contains("<Account>11014800000001</Account>"));
        // 企业01 takes 6 of the 20 bytes
        assertEquals("A001010101企业01              ", new String(message, 0, 30, GBK));
        // Bytes 30 to 39 carry the body length in bytes, zero-padded to 10 digits.
        assertEquals(String.format("%010d", message.length - 222), new String(message, 30, 10, GBK));
        assertEquals("4001  OP1  01", new String(message, 40, 13, GBK));
        // The sequence fills a 20-byte field that ends just before byte 87, where a reply's code
        // field starts.
        assertEquals("SEQ1", new String(message, 67, 20, GBK).trim());
    }

    @Test
    void errorReplyThrowsWithCodeAndMessage() {
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> new TodayBalanceImpl().parse(request("11014800000001"), reply("E00001", "account closed", "")));
        assertTrue(e.getMessage().contains("E00001 account closed"));
    }

    @Test
    void fixedPagingFollowsIsEndThenCount() {
        TodayBalanceImpl impl = new TodayBalanceImpl();
        impl.setCurrentPage("0");
        // No IsEnd here, so Count decides: with Count 1 more pages are expected and the page moves
        // from "0" to "1".
        impl.parse(request(FIXED), reply("000000", "", "<Result><AcctNo>" + FIXED + "</AcctNo><Count>1</Count><list><Amount>1</Amount></list></Result>"));
        assertFalse(impl.isLastPage());
        assertEquals("1", impl.getCurrentPage());
        impl.parse(request(FIXED), reply("000000", "", "<Result><AcctNo>" + FIXED + "</AcctNo><Count>0</Count></Result>"));
        assertTrue(impl.isLastPage());
        // This reply names account 1, not FIXED; even with IsEnd Y, parse is expected to throw.
        assertThrows(RuntimeException.class,
                () -> impl.parse(request(FIXED), reply("000000", "", "<Result><AcctNo>1</AcctNo><IsEnd>Y</IsEnd></Result>")));
    }

    @Test
    void historyDetailAsksTheRangeFromPageOne() {
        HisDetailImpl impl = new HisDetailImpl();
        // The page is set to "0", yet the packed request must ask for page 1 with page size 100
        // and both dates as yyyyMMdd.
        impl.setCurrentPage("0");
        assertTrue(impl.pack(new BankDetailRequest(new BankAcnt("1"), "RMB", LocalDate.of(2018, 5, 1), LocalDate.of(2018, 5, 31)))
                .contains("<BeginDate>20180501</BeginDate><EndDate>20180531</EndDate><PageNo>1</PageNo><PageSize>100</PageSize>"));
    }

    @Test
    void provinceCodeByNameStart() {
        // Codes are found by the start of the province name; an unknown name and null both give an
        // empty string.
        assertEquals("44", SzdbNewProvinceCode.getProvinceCode("广东省"));
        assertEquals("15", SzdbNewProvinceCode.getProvinceCode("内蒙古自治区"));
        assertEquals("", SzdbNewProvinceCode.getProvinceCode("未知"));
        assertEquals("", SzdbNewProvinceCode.getProvinceCode(null));
    }
}
