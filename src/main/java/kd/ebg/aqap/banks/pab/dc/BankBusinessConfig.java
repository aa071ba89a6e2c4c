/*
 * Declares the four PAB_DC settings the host offers and reads their current values back. getItems
 * gives the host each setting, and the static readers fetch the current request's bank parameter,
 * or an account's configured type, through the framework context.
 */
package kd.ebg.aqap.banks.pab.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.framework.properties.BankAcntPropertyConfig;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.context.RequestContextUtils;

/**
 * The PAB_DC settings: key, name, default and allowed values for the host, and static reads of the
 * current values.
 */
public class BankBusinessConfig extends BankPropertyConfig {

    /**
     * The keys are shared by getItems and the static readers, so a setting is read back under the
     * same key it is saved with.
     */
    private static final String ADD_KD_FLAG_TO_PAY = "pab_dc_isaddkdflagtopay";
    private static final String SUPER_SINGLE_PAY = "pab_dc_issupersinglepay";

    @Override
    public List<PropertyConfigItem> getItems() {
        // Each item gives the key, the display name, the default, then the allowed values. Each
        // interface choice defaults to its first allowed value, and both flags default to false.
        return Lists.newArrayList(
                new PropertyConfigItem("pab_dc_isallocationtocompany", ResManager.loadKDString("资金划拨使用的接口", "BankBusinessConfig_0", "ebg-aqap-banks-pab-dc"), "4052", "4052", "4004"),
                new PropertyConfigItem("pab_dc_other_bank_pay_select", ResManager.loadKDString("跨行支付使用的接口", "BankBusinessConfig_1", "ebg-aqap-banks-pab-dc"), "KHKF01", "KHKF01", "4004"),
                new PropertyConfigItem(ADD_KD_FLAG_TO_PAY, ResManager.loadKDString("付款用途前是否添加业务流水号", "BankBusinessConfig_2", "ebg-aqap-banks-pab-dc"), "false", "true", "false"),
                new PropertyConfigItem(SUPER_SINGLE_PAY, ResManager.loadKDString("是否使用超级网银单笔支付", "BankBusinessConfig_3", "ebg-aqap-banks-pab-dc"), "false", "true", "false")
        );
    }

    /**
     * True only when the account's configured type is fixed, in any letter case; a null type gives
     * false.
     */
    public static boolean isFixedAcnt(String accNo) {
        return "fixed".equalsIgnoreCase(BankAcntPropertyConfig.getAccType(accNo));
    }

    /**
     * Reads the flag for the current request. Only "true", in any case, turns it on, so an unset
     * value counts as false.
     */
    public static boolean isAddKDFlagToPay() {
        return "true".equalsIgnoreCase(RequestContextUtils.getBankParameterValue(ADD_KD_FLAG_TO_PAY));
    }

    public static boolean isSuperSinglePay() {
        return "true".equalsIgnoreCase(RequestContextUtils.getBankParameterValue(SUPER_SINGLE_PAY));
    }
}
