/*
 * Fetches the current-day balance of one account from the bank, taking one of two paths chosen by
 * the account's configured type. Accounts typed "fixed" use the paged 4021 request: doBizWithPage
 * resets the inherited page state and loops while pages remain, packFixedBalanceXml asks for the
 * page after the current one, parseFixedBalance sums each page's amounts and advances the page,
 * and mergeBalance folds every page into one record. Other accounts send a single 4001 request,
 * which pack and parse both mark as the last page, and parse maps its balance fields.
 */
package kd.ebg.aqap.banks.pab.dc.services.balance;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.services.PackerHelper;
import kd.ebg.aqap.banks.pab.dc.services.PageUtil;
import kd.ebg.aqap.banks.pab.dc.services.ParserHelper;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.aqap.common.framework.properties.BankAcntPropertyConfig;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class TodayBalanceImpl extends AbstractBalanceImpl implements IBalance {
// 当日余额查询
    private static final EBGLogger log = EBGLogger.getInstance().getLogger(TodayBalanceImpl.class);

    /**
     * 分页查询
     */
    @Override
    public EBBankBalanceResponse doBizWithPage(BankBalanceRequest bankBalanceRequest) {
        // Page "0" makes the first fixed-account request ask for PageNo 1, because
        // packFixedBalanceXml sends current page plus one.
        setCurrentPage("0");
        setLastPage(false);
        BalanceInfo mergedBalance = null;
        try {
            List<BalanceInfo> balanceInfos = new ArrayList<BalanceInfo>(1);
            do {
                EBBankBalanceResponse ebBankBalanceResponse = this.process(bankBalanceRequest);
                List<BalanceInfo> balanceInfoList = ebBankBalanceResponse.getBalances();
                //将所有分页的明细合并成一条
                mergedBalance = this.mergeBalance(mergedBalance, balanceInfoList, bankBalanceRequest);
                // A fresh one-element list each pass means the response holds only the running
                // merged record, never the per-page records.
                balanceInfos = new ArrayList<BalanceInfo>(1);
                balanceInfos.add(mergedBalance);
            } while (!this.isLastPage());
            return new EBBankBalanceResponse(balanceInfos);

        } catch (Exception e) {
            // Errors from any page, including bank error codes raised in parse, abort the whole
            // loop and are rethrown wrapped as a service exception.
            throw EBExceiptionUtil.serviceException(e);
        }

    }

    /**
     * On the first call (mergedBalance null) the page's first record becomes the base and is
     * skipped in the sum; every later record adds to it. Example: page one gives [100], page two
     * gives [50], so the result is 100 after page one and 150 after page two. An empty page
     * returns mergedBalance unchanged, so after an empty first page the next page supplies the
     * base.
     */
    public BalanceInfo mergeBalance(BalanceInfo mergedBalance, List<BalanceInfo> balanceInfoList, BankBalanceRequest bankBalanceRequest) {
        if (balanceInfoList.size() > 0) {
            BigDecimal total = new BigDecimal("0.00");
            BigDecimal totalAvaliable = new BigDecimal("0.00");
            boolean isFirstRecord = false;
            if (mergedBalance == null) {
                isFirstRecord = true;
                mergedBalance = balanceInfoList.get(0);
            }
            for (int i = 0; i < balanceInfoList.size(); i++) {
                if (isFirstRecord && 0 == i) {
                    continue;
                }
                BalanceInfo balanceInfo = balanceInfoList.get(i);
                BigDecimal balance = balanceInfo.getCurrentBalance();
                if (balance != null) {
                    total = total.add(balance);
                }
                if (balanceInfo.getAvailableBalance() != null) {
                    totalAvaliable = totalAvaliable.add(balanceInfo.getAvailableBalance());
                }
            }
            // The base record's current balance must be non-null here, because add is called on it
            // directly.
            mergedBalance.setCurrentBalance(mergedBalance.getCurrentBalance().add(total));
            // Available balances are totalled only when the base record already has one; otherwise
            // the summed available amount is dropped.
            if (mergedBalance.getAvailableBalance() != null) {
                mergedBalance.setAvailableBalance(mergedBalance.getAvailableBalance().add(totalAvaliable));
            }
        }
        return mergedBalance;
    }

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {

        // The "fixed" type is compared case-insensitively; any other value, including none, takes
        // the single 4001 request below.
        if ("fixed".equalsIgnoreCase(BankAcntPropertyConfig.getAccType(bankBalanceRequest.getAcnt().getAccNo()))) {
            // 查询定期户余额
            return this.packFixedBalanceXml(bankBalanceRequest);
        }
        // The 4001 query returns everything in one response, so the page loop is told to stop
        // after this request.
        this.setLastPage(true);
        Element Result = new Element("Result");
        JDomUtils.addChild(Result, "Account", bankBalanceRequest.getAcnt().getAccNo());
        JDomUtils.addChild(Result, "CcyType", "");
        JDomUtils.addChild(Result, "CcyCode", bankBalanceRequest.getBankCurrency());
        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        return PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), "4001", xmlStr);
    }


    public String packFixedBalanceXml(BankBalanceRequest bankBalanceRequest) {
        // Example: current page "0" gives PageNo "1"; once parseFixedBalance advances the page to
        // "1", the next request sends "2".
        int beginNumber = Integer.parseInt(this.getCurrentPage()) + 1;
        // 查询起始页码
        String PageNo = String.valueOf(beginNumber);

        Element Result = new Element("Result");
        JDomUtils.addChild(Result, "AcctNo", bankBalanceRequest.getAcnt().getAccNo());
        JDomUtils.addChild(Result, "PageNo", PageNo);
        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result,
                RequestContextUtils.getCharset());
        String reqXmlStr = PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), "4021",
                xmlStr);
        log.info("查询定期户余额-4021接口-请求参数：{}", reqXmlStr);
        return reqXmlStr;
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bbRequest, String responseBody) {
        // Defaults to last page so that a non-fixed response ends the loop; only parseFixedBalance
        // can set it back to false.
        this.setLastPage(true);
        BankResponse rsp = new BankResponse();
        PageUtil pageUtil = ParserHelper.parseResponse(responseBody, rsp);
        // Any response code other than "000000" stops parsing and raises the bank's code and
        // message as a service error.
        if (!"000000".equalsIgnoreCase(rsp.getResponseCode())) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(rsp.getResponseCode(), rsp.getResponseMessage()));
        }
        if ("fixed".equalsIgnoreCase(BankAcntPropertyConfig.getAccType(bbRequest.getAcnt().getAccNo()))) {
            // 定期账户余额查询
            return this.parseFixedBalance(bbRequest, pageUtil);
        }

        Element root = JDomUtils.string2Root(pageUtil.getXmlStr(), RequestContextUtils.getCharset());
        String account = root.getChildTextTrim("Account");
        String ccyCode = root.getChildTextTrim("CcyCode");
        String ccyType = root.getChildTextTrim("CcyType");
        String accountName = root.getChildTextTrim("AccountName");
        String bal = root.getChildTextTrim("Balance");
        String lastBal = root.getChildTextTrim("LastBalance");
        String totalAmount = root.getChildTextTrim("TotalAmount");
        String accountType = root.getChildTextTrim("AccountType");
        String accountStatus = root.getChildTextTrim("AccountStatus");
        String bankName = root.getChildTextTrim("BankName");

        BalanceInfo balance = new BalanceInfo();
        setBankAcnt(balance, bbRequest.getBankAcntList(), account);
        balance.setBankCurrency(ccyCode);

        // TotalAmount is stored as the current balance, Balance as the available balance, and
        // LastBalance as the previous day's available balance.
        this.setCurrentBalance(balance, totalAmount);
        this.setAvailableBalance(balance, bal);
        this.setLastDayAvlBalance(balance, lastBal);
        // The timestamp is the local time of parsing, not a time reported by the bank.
        balance.setBalanceDateTime(LocalDateTime.now());

        return new EBBankBalanceResponse(Lists.newArrayList(balance));

    }

    public EBBankBalanceResponse parseFixedBalance(BankBalanceRequest bbRequest, PageUtil pageUtil) {

        Element root = JDomUtils.string2Root(pageUtil.getXmlStr(), RequestContextUtils.getCharset());
        String account = root.getChildTextTrim("AcctNo");
        // 校验账号是否一致
        if (!bbRequest.getAcnt().getAccNo().equalsIgnoreCase(account)) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("请求账号[%1$s]与返回账号[%2$s]不一致。", "TodayBalanceImpl_7", "ebg-aqap-banks-pab-dc", new Object[0]), bbRequest.getAcnt().getAccNo(), account));
        }
        if (this.isLastPage(root)) {
            this.setLastPage(true);
        } else {
            this.setLastPage(false);
            // More pages remain, so the counter moves up one; the next packFixedBalanceXml then
            // requests the page after this one.
            int beginNumber = Integer.parseInt(this.getCurrentPage()) + 1;
            String pageNo = String.valueOf(beginNumber);
            // 查询起始页码
            this.setCurrentPage(pageNo);
        }

        List<Element> list = root.getChildren("list");
        BigDecimal totalBalance = new BigDecimal("0.00");
        BalanceInfo balance = new BalanceInfo();
        String bankCurrency = bbRequest.getBankCurrency();
        for (int i = 0; i < list.size(); i++) {
            Element listElement = list.get(i);
            String Amount = listElement.getChildTextTrim("Amount");
            String ccyCode = listElement.getChildTextTrim("CurrencyNo");
            // Only entries whose CurrencyNo equals the requested currency are summed;
            // Objects.equals keeps a missing code from throwing. Example: entries 1000 CNY, 200
            // USD and 500 CNY with CNY requested give 1500.00.
            if (Objects.equals(ccyCode, bankCurrency)) {
                // A matching entry with a missing or non-numeric Amount makes this constructor
                // throw, failing the whole query.
                BigDecimal balanceBig = new BigDecimal(Amount);
                totalBalance = totalBalance.add(balanceBig);
            }
        }

        balance.setBankCurrency(bankCurrency);
        // The account comes from the request rather than the response, which the earlier number
        // check keeps consistent.
        balance.setBankAcnt(bbRequest.getAcnt());
        balance.setCurrentBalance(totalBalance);
        balance.setBalanceDateTime(LocalDateTime.now());

        return new EBBankBalanceResponse(Lists.newArrayList(balance));

    }

    /**
     * IsEnd "Y" or "N" decides on its own. Otherwise a Count of 0 means last page, and any other
     * count means last page only when no "list" elements came back. If IsEnd is neither value and
     * Count is absent, parseInt throws.
     */
    private boolean isLastPage(Element root) {
        String endFlag = root.getChildTextTrim("IsEnd");
        String pageRecCount = root.getChildTextTrim("Count");
        if ("Y".equalsIgnoreCase(endFlag)) {
            return true;
        } else if ("N".equalsIgnoreCase(endFlag)) {
            return false;
        } else {
            if (0 == Integer.parseInt(pageRecCount)) {
                return true;
            } else {
                List list = root.getChildren("list");
                if (null != list && list.size() > 0) {
                    return false;
                } else {
                    return true;
                }
            }
        }

    }

    @Override
    public String getDeveloper() {
        return "dev one";
    }


    @Override
    public String getBizCode() {
        // The label names 4001 even when a fixed account is queried through 4021.
        return ResManager.loadKDString("企业帐户单帐户余额查询 [4001]。", "TodayBalanceImpl_4", "ebg-aqap-banks-pab-dc", new Object[0]);
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询当日余额", "TodayBalanceImpl_5", "ebg-aqap-banks-pab-dc", new Object[0]);
    }


    @Override
    public boolean isSupportPage(BankBalanceRequest bankBalanceRequest) {
        // Paging is reported only for fixed accounts, matching the only parse path that can leave
        // the last-page flag false.
        if ("fixed".equalsIgnoreCase(BankAcntPropertyConfig.getAccType(bankBalanceRequest.getAcnt().getAccNo()))) {
            // 定期账户分页提交
            return true;
        }

        return false;
    }
}
