/*
 * Asks for the current day's details by passing the local date as both the begin and the end of
 * the shared 4013 query.
 */
package kd.ebg.aqap.banks.pab.dc.services.detail;

import java.time.LocalDate;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.detail.atomic.ITodayDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;

/**
 * Today's details (4013).
 */
public class TodayDetailImpl extends BaseDetailImpl implements ITodayDetail {

    @Override
    public String pack(BankDetailRequest request) {
        // The date is read once, so the begin and end dates can't straddle midnight and fall on
        // different days.
        LocalDate today = LocalDate.now();
        return pack(request, today, today);
    }

    @Override
    public String getBizCode() {
        return ResManager.loadKDString("4013", "TodayDetailImpl_0", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("查询当日明细", "TodayDetailImpl_1", "ebg-aqap-banks-pab-dc");
    }
}
