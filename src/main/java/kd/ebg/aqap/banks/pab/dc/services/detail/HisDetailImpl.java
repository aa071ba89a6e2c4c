/*
 * Asks for history details over the start and end dates the request carries. The message head,
 * paging and parsing come from the shared 4013 base class.
 */
package kd.ebg.aqap.banks.pab.dc.services.detail;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;

/**
 * History details (4013) for the request's date range.
 */
public class HisDetailImpl extends BaseDetailImpl implements IHisDetail {

    @Override
    public String pack(BankDetailRequest request) {
        // Both dates go into BeginDate and EndDate as given, and no range check is made here.
        return pack(request, request.getStartDate(), request.getEndDate());
    }

    @Override
    public String getBizCode() {
        return ResManager.loadKDString("4013", "HisDetailImpl_0", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询历史明细", "HisDetailImpl_1", "ebg-aqap-banks-pab-dc");
    }
}
