/*
 * Sends the reconciliation result for one account and month to the bank under transaction code
 * EDZ002 and records whether the bank accepted it. pack turns the request detail into an XML
 * Result element with a nested list, and parse checks the header response code, then reads the
 * body's stt flag to set the detail's reconciliation state. The same detail object from the
 * request is updated and returned inside the response.
 */
package kd.ebg.aqap.banks.pab.dc.services.balance;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.services.PackerHelper;
import kd.ebg.aqap.banks.pab.dc.services.PageUtil;
import kd.ebg.aqap.banks.pab.dc.services.ParserHelper;
import kd.ebg.aqap.business.balancereconciliation.atomic.AbstractBalanceReconciliationImpl;
import kd.ebg.aqap.business.balancereconciliation.atomic.IBalanceReconciliation;
import kd.ebg.aqap.business.balancereconciliation.bank.BankBalanceReconciliationRequest;
import kd.ebg.aqap.business.balancereconciliation.bank.EBBankBalanceReconciliationResponse;
import kd.ebg.aqap.business.balancereconciliation.utils.BalanceReconciliationState;
import kd.ebg.aqap.business.balancereconciliation.utils.ReconciliationBusinessUtil;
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
 * Description:	余额对账反馈
 */
public class BalanceReconciliationImpl extends AbstractBalanceReconciliationImpl implements IBalanceReconciliation {

    /**
     * Builds Result with AcctNo, balanceDate, updateCts fixed at 1, and a list child holding the
     * currency and reconciliation result, then serializes it with the request charset and wraps it
     * through PackerHelper with the context's bank request sequence and code EDZ002.
     */
    @Override
    public String pack(BankBalanceReconciliationRequest bankBalanceReconciliationRequest) {
        Element Result = new Element("Result");
        JDomUtils.addChild(Result, "AcctNo", bankBalanceReconciliationRequest.getDetail().getAccNo());
        //balanceMonth 为6位，例如 201805
        String balanceMonth = bankBalanceReconciliationRequest.getDetail().getMonth();
        // Appending 01 makes the month a full day, e.g. 202302 becomes 20230201; lastDayOfMonth
        // then moves it to February 28, so balanceDate is always the month's last day, and leap
        // years are handled by TemporalAdjusters.
        LocalDate localDate = LocalDateUtil.parserDate(balanceMonth + "01");
        LocalDate endDate = localDate.with(TemporalAdjusters.lastDayOfMonth());
        JDomUtils.addChild(Result, "balanceDate", LocalDateUtil.formatDate(endDate));
        JDomUtils.addChild(Result, "updateCts", "1");
        Element list = new Element("list");
        JDomUtils.addChild(list, "ccy", bankBalanceReconciliationRequest.getDetail().getCurrency());
        String checkStatus = bankBalanceReconciliationRequest.getDetail().getCheckStatus();
        // Only an exact Y maps to 0; any other status, including null or lowercase y, maps to 1.
        JDomUtils.addChild(list, "reconResult", "Y".equals(checkStatus) ? "0" : "1");

        JDomUtils.addChild(Result, list);

        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        return PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), "EDZ002", xmlStr);
    }

    @Override
    public EBBankBalanceReconciliationResponse parse(BankBalanceReconciliationRequest bankBalanceReconciliationRequest,
                                                     String responseStr) {
        BankResponse bankRsp = new BankResponse();
        // ParserHelper fills bankRsp with the header code and message and returns the body in a
        // PageUtil; the body is read only after the code check passes.
        PageUtil pageUtil = ParserHelper.parseResponse(responseStr, bankRsp);
        // Any code other than 000000, compared without case, aborts with a service exception
        // carrying the code and message joined by a space.
        if (!"000000".equalsIgnoreCase(bankRsp.getResponseCode())) {
            String errorMsg =
                    String.format(ResManager.loadKDString("余额查询失败 :%s。", "TodayBalanceImpl_6", "ebg-aqap-banks-pab-dc"),
                            StringUtils.catWithSpace(bankRsp.getResponseCode(), bankRsp.getResponseMessage()));
            throw EBExceiptionUtil.serviceException(errorMsg);
        }
        BalanceReconciliationDetail detail = bankBalanceReconciliationRequest.getDetail();

        Element root = JDomUtils.string2Root(pageUtil.getXmlStr(), RequestContextUtils.getCharset());
        String result = root.getChildText("stt");
        // Only stt equal to S counts as success; any other value, or a missing stt, sets FAIL. The
        // raw stt text is passed along as the state code in both cases.
        if ("S".equals(result)) {
            ReconciliationBusinessUtil.setBalanceReconciliationState(detail, BalanceReconciliationState.SUCCESS, result,
                    BalanceReconciliationState.SUCCESS.getCnName());
        } else {
            ReconciliationBusinessUtil.setBalanceReconciliationState(detail, BalanceReconciliationState.FAIL, result,
                    BalanceReconciliationState.FAIL.getCnName());
        }
        return new EBBankBalanceReconciliationResponse(detail);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "EDZ002";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("余额对账反馈", "BalanceReconciliationImpl_0", "ebg-aqap-banks-pab-dc");
    }

    /**
     * Always true, so this implementation handles every reconciliation request for this bank.
     */
    @Override
    public boolean match(BankBalanceReconciliationRequest bankBalanceReconciliationRequest) {
        return true;
    }

}
