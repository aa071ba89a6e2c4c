// Stand-in for the gateway host.
package kd.ebg.aqap.business.balancereconciliation.utils;

public enum BalanceReconciliationState {
    SUCCESS("成功"), FAIL("失败");

    private final String cnName;

    BalanceReconciliationState(String cnName) {
        this.cnName = cnName;
    }

    public String getCnName() {
        return cnName;
    }
}
