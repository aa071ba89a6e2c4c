/*
 * Inherits all of the company QueryPayImpl except three overrides: the trade code becomes KHKF02,
 * the business code is that same KHKF02, and the description is the Chinese label for an
 * other-bank quick-pay result query.
 */
package kd.ebg.aqap.banks.pab.dc.services.payment.company.otherbank;

import kd.bos.dataentity.resource.ResManager;

/**
 * Status of an other-bank payment (KHKF02) by its bank batch seq id.
 */
public class QueryPayImpl extends kd.ebg.aqap.banks.pab.dc.services.payment.company.QueryPayImpl {

    @Override
    protected String getTradeCode() {
        return "KHKF02";
    }

    @Override
    public String getBizCode() {
        return ResManager.loadKDString("KHKF02", "QueryPayImpl_2", "ebg-aqap-banks-pab-dc");
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("跨行快付结果查询", "QueryPayImpl_3", "ebg-aqap-banks-pab-dc");
    }
}
