/*
 * Queries one account's balance for a single past day under bank transaction code 4012 and maps
 * the reply into one BalanceInfo. pack rejects accounts that BankBusinessConfig.isFixedAcnt flags
 * before building the XML, and parse checks the header code, then reads account, currency, both
 * balances and the report date from the body. queryDays of 1 matches pack, which sends only the
 * request's start date.
 */
package kd.ebg.aqap.banks.pab.dc.services.balance;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.pab.dc.services.PackerHelper;
import kd.ebg.aqap.banks.pab.dc.services.PageUtil;
import kd.ebg.aqap.banks.pab.dc.services.ParserHelper;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * Description:	历史余额查询
 */
public class HisBalanceImpl extends AbstractBalanceImpl implements IHisBalance {

    /**
     * Builds Result with Account, RptDate in yyyyMMdd form, CcyCode and an empty Reserve, then
     * wraps it through PackerHelper with the context's bank request sequence and code 4012.
     */
    @Override
    public String pack(BankBalanceRequest request) {
        // 如果是定期户，不支持历史余额的查询
        if (BankBusinessConfig.isFixedAcnt(request.getAcnt().getAccNo())) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("定期户不支持查询历史余额。", "HisBalanceImpl_0", "ebg-aqap-banks-pab-dc"));
        }
        Element Result = new Element("Result");

        JDomUtils.addChild(Result, "Account", request.getAcnt().getAccNo());
        JDomUtils.addChild(Result, "RptDate", request.getStartDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        JDomUtils.addChild(Result, "CcyCode", request.getBankCurrency());
        JDomUtils.addChild(Result, "Reserve", "");

        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        return PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), "4012", xmlStr);

    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest request, String responseStr) {

        BankResponse bankRsp = new BankResponse();
        PageUtil pageUtil = ParserHelper.parseResponse(responseStr, bankRsp);
        // Uses exact equals with 000000; on any other code the reply carries no body, so the
        // exception is thrown before any XML is parsed.
        if (!"000000".equals(bankRsp.getResponseCode())) {// 错误，没有返回报文体的
            throw EBExceiptionUtil.serviceException(
                    ShowTipUtil.getResponseErrorTips(bankRsp.getResponseCode(), bankRsp.getResponseMessage()));
        }

        Element root = JDomUtils.string2Root(pageUtil.getXmlStr(), RequestContextUtils.getCharset());

        String account = root.getChildTextTrim("Account");
        String ccyCode = root.getChildTextTrim("CcyCode");
        String HisBalance = root.getChildTextTrim("HisBalance");
        String HisBookBalance = root.getChildTextTrim("HisBookBalance");
        String dateStr = root.getChildTextTrim("RptDate");

        List<BalanceInfo> resultList = new ArrayList<>(1);
        BalanceInfo balance = new BalanceInfo();

        // setBankAcnt receives the returned account number together with the request's account
        // list, so the balance is tied to an account taken from the request.
        setBankAcnt(balance, request.getBankAcntList(), account);
        setBankCurrency(balance, ccyCode);
        // HisBalance becomes the current balance and HisBookBalance the available balance.
        setCurrentBalance(balance, HisBalance);
        setAvailableBalance(balance, HisBookBalance);
        // Appending 235959 stamps the balance at the end of the reported day, e.g. 20230228
        // becomes 20230228235959, parsed with the matching yyyyMMddHHmmss pattern.
        setBalanceDateTime(balance, dateStr + "235959", DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));

        resultList.add(balance);
        return new EBBankBalanceResponse(resultList);
    }

    /**
     * Returns null, giving no earliest-date limit for history queries.
     */
    public LocalDate limitDate() {
        return null;
    }

    @Override
    public String getDeveloper() {
        return "kingdee";
    }

    @Override
    public String getBizCode() {
        return "CQRC17";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("CQRC17(历史余额)", "HisBalanceImpl_5", "ebg-aqap-banks-pab-dc");
    }

    /**
     * One day per request, since pack sends only the start date.
     */
    @Override
    public int queryDays() {
        return 1;// 每次处理的天数
    }
}
