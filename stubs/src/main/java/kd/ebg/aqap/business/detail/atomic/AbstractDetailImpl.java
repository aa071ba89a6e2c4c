// Stand-in for the gateway host.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.egf.common.framework.bank.api.AbstractBankImpl;

public abstract class AbstractDetailImpl extends AbstractBankImpl<BankDetailRequest, EBBankDetailResponse> {

    @Override
    public EBBankDetailResponse doBiz(BankDetailRequest request) {
        return isSupportPage(request) ? doBizWithPage(request) : process(request);
    }

    public boolean isSupportPage(BankDetailRequest request) {
        return false;
    }

    public EBBankDetailResponse doBizWithPage(BankDetailRequest request) {
        return new EBBankDetailResponse(processAllPages(request, EBBankDetailResponse::getDetails));
    }
}
