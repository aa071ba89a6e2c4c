/*
 * Queries the bank's month-end balance statement under transaction code EDZ001 and turns each
 * returned entry into a BalanceReconciliationDetail. pack sends the account and the last day of
 * the start month, and parse checks the header response code before walking the body's list
 * elements. One month is handled per request, as getMonthSpan reports.
 */
package kd.ebg.aqap.banks.pab.dc.services.balance;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.services.PackerHelper;
import kd.ebg.aqap.banks.pab.dc.services.PageUtil;
import kd.ebg.aqap.banks.pab.dc.services.ParserHelper;
import kd.ebg.aqap.business.balancereconciliation.atomic.AbstractBalanceStatementImpl;
import kd.ebg.aqap.business.balancereconciliation.atomic.IBalanceStatement;
import kd.ebg.aqap.business.balancereconciliation.bank.BankBalanceStatementRequest;
import kd.ebg.aqap.business.balancereconciliation.bank.EBBankBalanceStatementResponse;
import kd.ebg.aqap.common.model.BalanceReconciliationDetail;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Description:	余额对账单查询
 */
public class BalanceStatementImpl extends AbstractBalanceStatementImpl implements IBalanceStatement {

    /**
     * Reports a span of one month, matching pack, which reads only the start month.
     */
    public int getMonthSpan() {
        return 1;
    }

    /**
     * Requests page 1 with page size 100 and CheckFlag N; only that first page is asked for, so
     * entries past the hundredth are not fetched by this call.
     */
    @Override
    public String pack(BankBalanceStatementRequest bankBalanceStatementRequest) {
        Element Result = new Element("Result");
        JDomUtils.addChild(Result, "AcctNo", bankBalanceStatementRequest.getAccNo());
        //startDate 为6位，例如 201802
        String startMonth = bankBalanceStatementRequest.getStartMonth();
        // As with reconciliation, a month such as 202302 becomes 20230201 and then February 28,
        // the QueryDate sent to the bank.
        LocalDate localDate = LocalDateUtil.parserDate(startMonth + "01");
        LocalDate endDate = localDate.with(TemporalAdjusters.lastDayOfMonth());
        JDomUtils.addChild(Result, "QueryDate", LocalDateUtil.formatDate(endDate));
        JDomUtils.addChild(Result, "PageNo", "1");
        JDomUtils.addChild(Result, "PageSize", "100");
        JDomUtils.addChild(Result, "CheckFlag", "N");

        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        return PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), "EDZ001", xmlStr);
    }

    @Override
    public EBBankBalanceStatementResponse parse(BankBalanceStatementRequest bankBalanceStatementRequest,
                                                String responseStr) {
        BankResponse bankRsp = new BankResponse();
        PageUtil pageUtil = ParserHelper.parseResponse(responseStr, bankRsp);
        // Non-000000 codes, compared without case, raise a service exception before the body is
        // parsed.
        if (!"000000".equalsIgnoreCase(bankRsp.getResponseCode())) {
            String errorMsg =
                    String.format(ResManager.loadKDString("余额查询失败 :%s。", "TodayBalanceImpl_6", "ebg-aqap-banks-pab-dc"),
                            StringUtils.catWithSpace(bankRsp.getResponseCode(), bankRsp.getResponseMessage()));
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
        // Initial capacity of 5 is only a sizing hint; a body with no list elements yields an
        // empty list in the response.
        List<BalanceReconciliationDetail> detailList = new ArrayList<>(5);

        Element root = JDomUtils.string2Root(pageUtil.getXmlStr(), RequestContextUtils.getCharset());
        List<Element> list = root.getChildren("list");
        for (Element element : list) {
            BalanceReconciliationDetail detail = new BalanceReconciliationDetail();
            String acctNo = element.getChildText("acctNo");
            String balanceDate = element.getChildText("balanceDate");
            String currency = element.getChildText("ccy");
            String balance = element.getChildText("balance");

            detail.setBalance(balance);
            detail.setAccNo(acctNo);
            detail.setCurrency(currency);
            // Keeps the first six characters of balanceDate, so 20230228 becomes 202302;
            // balanceDate must be present and at least six characters long, otherwise substring
            // throws.
            detail.setMonth(balanceDate.substring(0, 6));

            detailList.add(detail);
        }

        return new EBBankBalanceStatementResponse(detailList);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "EDZ001";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("余额对账查询", "BalanceStatementImpl_0", "ebg-aqap-banks-pab-dc");
    }

    /**
     * Always true, so every statement request for this bank is handled here.
     */
    @Override
    public boolean match(BankBalanceStatementRequest bankBalanceStatementRequest) {
        return true;
    }
}
