/*
 * Describes the PAB direct-connect bank to the framework: connection defaults, names and version
 * id, the two login fields users fill in, the service classes that handle balance, detail, payment
 * and reconciliation requests, and the field rules used to number and deduplicate transaction
 * details. The framework calls these overrides; no state is shared between them apart from the
 * login key constants, which appear only in the login config list.
 */
package kd.ebg.aqap.banks.pab.dc;

import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class PabDcMetaDateImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    //登录名
    public static final String EnterpriseCode = "EnterpriseCode";
    /**
     * Key of the second login field built in getBankLoginBanksConfig; EnterpriseCode above is the
     * key of the first.
     */
    public static final String OperatorCode = "OperatorCode";
    public static final String BwType = "BWType";


    /**
     * Sets the exchange over TCP with a timeout of 3 and GBK as the charset, and attaches
     * multilingual descriptions for the front-end machine's server IP and port fields; build()
     * closes the builder chain.
     */
    @Override
    public void baseConfigInit() {
        setExchangeProtocol("TCP");
        setTimeOut(3);
        setCharSet("GBK");
        builder().ipDesc(new MultiLangEnumBridge("平安银行前置机软件的服务器IP", "PabDcMetaDateImpl_0", "ebg-aqap-banks-pab-dc"))
                .portDesc(new MultiLangEnumBridge("平安银行前置机通讯端口", "PabDcMetaDateImpl_1", "ebg-aqap-banks-pab-dc")).build();
    }

    /**
     * Bank name and description share one resource key, so both show the same localized text; the
     * version id PAB_DC and short name PAB are fixed codes. Key names are set to an empty list
     * rather than left null.
     */
    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("平安银行", "PabDcMetaDateImpl_2", "ebg-aqap-banks-pab-dc"));
        setBankVersionID("PAB_DC");
        setBankShortName("PAB");
        setBankVersionName(ResManager.loadKDString("平安银行直联版", "PabDcMetaDateImpl_3", "ebg-aqap-banks-pab-dc"));
        setDescription(ResManager.loadKDString("平安银行", "PabDcMetaDateImpl_2", "ebg-aqap-banks-pab-dc"));
        setKeyNames(Lists.newArrayList());
    }

    /**
     * Returns two login fields, keyed by EnterpriseCode and OperatorCode, each with a localized
     * name and description; both pass an empty string and two false flags to BankLoginConfigUtil.
     * The operator field reuses one resource key for its name and its description.
     */
    @Override
    public List<BankLoginConfig> getBankLoginBanksConfig() {
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(EnterpriseCode, new MultiLangEnumBridge(ResManager.loadKDString("网银客户号", "PabDcMetaDateImpl_4", "ebg-aqap-banks-pab-dc"), "PabDcMetaDateImpl_4", "ebg-aqap-banks-pab-dc"),
                        new MultiLangEnumBridge(ResManager.loadKDString("企业代码（银行提供）", "PabDcMetaDateImpl_5", "ebg-aqap-banks-pab-dc"), "PabDcMetaDateImpl_5", "ebg-aqap-banks-pab-dc"), "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(OperatorCode, new MultiLangEnumBridge(ResManager.loadKDString("操作员号", "PabDcMetaDateImpl_6", "ebg-aqap-banks-pab-dc"), "PabDcMetaDateImpl_6", "ebg-aqap-banks-pab-dc"),
                        new MultiLangEnumBridge(ResManager.loadKDString("操作员号", "PabDcMetaDateImpl_6", "ebg-aqap-banks-pab-dc"), "PabDcMetaDateImpl_6", "ebg-aqap-banks-pab-dc"), "", false, false)
        );
    }

    /**
     * Registers 15 service classes: today and history balance, today and history detail, payment
     * pretreatment, pay for the allocation, company, income, salary and other-bank company paths,
     * pay queries for company, salary and other-bank, and the two reconciliation services.
     */
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        return Lists.newArrayList(
                kd.ebg.aqap.banks.pab.dc.services.balance.TodayBalanceImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.balance.HisBalanceImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.detail.TodayDetailImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.detail.HisDetailImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.payment.PretreatmentImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.payment.allocation.PayImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.payment.company.PayImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.payment.company.QueryPayImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.payment.income.PayImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.payment.salary.PayImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.payment.salary.QueryPayImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.payment.company.otherbank.PayImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.payment.company.otherbank.QueryPayImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.balance.BalanceReconciliationImpl.class,
                kd.ebg.aqap.banks.pab.dc.services.balance.BalanceStatementImpl.class
        );
    }

    /**
     * Empty lists, not null, mean no custom batch or detail sequence id creators are registered
     * for this bank.
     */
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    /**
     * A new BankBusinessConfig is built on every call.
     */
    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

    /**
     * Builds a single rule set under the key default; each key is paired with a field name, and
     * only cdFlag and serialNo are paired with differently named fields, DcFlag and HostTrace.
     */
    @Override
    public Map<String, Map<String, String>> getDetailNoRule() {
        Map<String, Map<String, String>> result = new HashMap<>(16);
        Map<String, String> ruleMap = new HashMap<>(16);
        ruleMap.put("accNo", "accNo");
        ruleMap.put("oppAccNo", "oppAccNo");
        ruleMap.put("transDate", "transDate");
        ruleMap.put("Amount", "Amount");
        ruleMap.put("cdFlag", "DcFlag");
        ruleMap.put("serialNo", "HostTrace");

        result.put("default", ruleMap);
        return result;
    }


    /**
     * LinkedHashMap keeps the order accNo, AcctDate, HostTrace, DetailSerialNo, so any caller
     * iterating the rule sees the fields in that order; all four are typed as strings.
     */
    @Override
    public Map<String, String> getDetailUniqueRule() {
        Map<String, String> result = new LinkedHashMap<>(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("AcctDate", DetailUniqueTypeEnum.STRING.getType());
        result.put("HostTrace", DetailUniqueTypeEnum.STRING.getType());
        result.put("DetailSerialNo", DetailUniqueTypeEnum.STRING.getType());
        return result;
    }

    @Override
    public boolean isDetailSupportMultiCurrency() {
        return true;
    }

}
