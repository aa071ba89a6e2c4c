// Stand-in for the gateway host.
package kd.ebg.aqap.business.balance.atomic;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.framework.bank.api.AbstractBankImpl;
import kd.ebg.egf.common.model.acnt.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

public abstract class AbstractBalanceImpl extends AbstractBankImpl<BankBalanceRequest, EBBankBalanceResponse> {

    @Override
    public EBBankBalanceResponse doBiz(BankBalanceRequest request) {
        return isSupportPage(request) ? doBizWithPage(request) : process(request);
    }

    public boolean isSupportPage(BankBalanceRequest request) {
        return false;
    }

    public EBBankBalanceResponse doBizWithPage(BankBalanceRequest request) {
        return new EBBankBalanceResponse(processAllPages(request, EBBankBalanceResponse::getBalances));
    }

    /** The request's account whose number the bank returned. */
    protected void setBankAcnt(BalanceInfo balance, List<BankAcnt> acnts, String accNo) {
        acnts.stream().filter(acnt -> acnt.getAccNo().equals(accNo)).findFirst().ifPresent(balance::setBankAcnt);
    }

    protected void setBankCurrency(BalanceInfo balance, String currency) {
        balance.setBankCurrency(currency);
    }

    protected void setCurrentBalance(BalanceInfo balance, String amount) {
        balance.setCurrentBalance(toAmount(amount));
    }

    protected void setAvailableBalance(BalanceInfo balance, String amount) {
        balance.setAvailableBalance(toAmount(amount));
    }

    protected void setLastDayAvlBalance(BalanceInfo balance, String amount) {
        balance.setLastDayAvlBalance(toAmount(amount));
    }

    protected void setBalanceDateTime(BalanceInfo balance, String dateTime, DateTimeFormatter formatter) {
        balance.setBalanceDateTime(LocalDateTime.parse(dateTime, formatter));
    }

    private static BigDecimal toAmount(String amount) {
        return StringUtils.isNotEmpty(amount) ? new BigDecimal(amount) : null;
    }
}
