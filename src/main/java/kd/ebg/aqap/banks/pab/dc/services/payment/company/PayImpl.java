/*
 * Builds and parses the bank request with code 4004 for one company-account transfer, either
 * within the bank or to another bank. pack takes a single PaymentInfo and prepares the purpose
 * text. It picks the receiving bank identifiers either from the payment or from a settlement-bank
 * keyword match, then sets the routing flags. It serializes the Result element in the request
 * charset inside a header with a fresh sequence. parse hands the reply to the shared parser and
 * returns the request's own payment infos. PretreatmentImpl routes same-bank payments here, and
 * allocation and other-bank payments too, depending on its settings.
 */
package kd.ebg.aqap.banks.pab.dc.services.payment.company;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.pab.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.pab.dc.services.PackerHelper;
import kd.ebg.aqap.banks.pab.dc.services.SzdbNewParser;
import kd.ebg.aqap.banks.pab.dc.services.SzdbNewProvinceCode;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.PaymentUtil;
import kd.ebg.aqap.common.core.utils.BizNoUtil;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.entity.settleBankAccNo.SettleBankAccNoEntity;
import kd.ebg.aqap.common.model.repository.SettBankKeyWordsRepository;
import kd.ebg.aqap.common.utils.BigDecimalHelper;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PayImpl extends AbstractPayImpl implements IPay {

    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryPayImpl.class;
    }

    @Override
    public String getDeveloper() {
        return "dev user";
    }

    @Override
    public String getBizCode() {
        return ResManager.loadKDString("4004", "PayImpl_3", "ebg-aqap-banks-pab-dc", new Object[0]);
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("行内转帐、行外转帐", "PayImpl_4", "ebg-aqap-banks-pab-dc", new Object[0]);
    }

    @Override
    public boolean match(PaymentInfo payInfo) {
        return isCompany(payInfo) || isIndividual(payInfo);
    }

    @Override
    public String pack(BankPayRequest request) {
        PaymentInfo[] paymentInfos = request.getPaymentInfoAsArray();
        // getBatchSize is 1, and this check enforces it: two or more payments fail with a service
        // exception.
        if (paymentInfos.length > 1) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("企业帐户资金划转[4004]不支持批量。",
                    "PayImpl_5", "ebg-aqap-banks-pab-dc", new Object[0]));
        }
        PaymentInfo paymentInfo = paymentInfos[0];
        Element Result = new Element("Result");
        String useEx = paymentInfo.getExplanation();
        // When the flag setting is on, the bank detail sequence id is joined to the explanation.
        // The KD flag id is then set on the payment from that same id.
        if (BankBusinessConfig.isAddKDFlagToPay()) {
            useEx = BizNoUtil.cont(paymentInfo.getBankDetailSeqId(), useEx);
            PaymentUtil.setKdFlagIDByBankDetailSeqID(paymentInfo);
        }
        // Truncation comes after the join, so the limit of 60 applies to the combined text.
        useEx = StringUtils.substringChinese(useEx, RequestContextUtils.getCharset(), 60);

        JDomUtils.addChild(Result, "ThirdVoucher", paymentInfo.getBankBatchSeqId());
        JDomUtils.addChild(Result, "CstInnerFlowNo", "");
        JDomUtils.addChild(Result, "CcyCode", paymentInfo.getCurrency());
        JDomUtils.addChild(Result, "OutAcctNo", paymentInfo.getAccNo());
        JDomUtils.addChild(Result, "OutAcctName", paymentInfo.getAccName());
        JDomUtils.addChild(Result, "OutAcctAddr", paymentInfo.getBankAddress());

        // Read once here because it drives both the receiving bank lookup and SysFlag below.
        boolean isSuperSinglePay = BankBusinessConfig.isSuperSinglePay();
        SettleBankAccNoEntity settleBankAccNoEntity = getSettleBankAccNoEntity(isSuperSinglePay, paymentInfo.getIncomeBankName());
        // With no keyword match, the CNAPS code fills both the node and the receiving code, and
        // the bank name is sent as given. With a match, the settlement account number and the
        // matched keyword replace them.
        if(settleBankAccNoEntity == null){
            JDomUtils.addChild(Result, "InAcctBankNode", paymentInfo.getIncomeCnaps());
            JDomUtils.addChild(Result, "InAcctRecCode", paymentInfo.getIncomeCnaps());
            JDomUtils.addChild(Result, "InAcctBankName", paymentInfo.getIncomeBankName());
        } else {
            JDomUtils.addChild(Result, "InAcctBankNode", settleBankAccNoEntity.getSettleAccno());
            JDomUtils.addChild(Result, "InAcctRecCode", settleBankAccNoEntity.getSettleAccno());
            JDomUtils.addChild(Result, "InAcctBankName", settleBankAccNoEntity.getBankKey());
        }
        JDomUtils.addChild(Result, "InAcctNo", paymentInfo.getIncomeAccNo());
        JDomUtils.addChild(Result, "InAcctName", paymentInfo.getIncomeAccName());
        JDomUtils.addChild(Result, "InAcctProvinceCode", SzdbNewProvinceCode.getProvinceCode(paymentInfo.getIncomeProvince()));
        JDomUtils.addChild(Result, "InAcctCityName", paymentInfo.getIncomeCity());

        JDomUtils.addChild(Result, "TranAmount", BigDecimalHelper.plain2(paymentInfo.getAmount()));
        JDomUtils.addChild(Result, "AmountCode", "");
        JDomUtils.addChild(Result, "UseEx", useEx);

        // A same-bank payment sends 1 and any other sends 0; AddrFlag and RealFlag below use 1 and
        // 2 instead.
        JDomUtils.addChild(Result, "UnionFlag", paymentInfo.is2SameBank()?"1":"0");

        // Super single pay overrides the urgency flag. An urgent payment gives Y and a normal one
        // gives N, and either becomes S when the setting is on.
        String sysFlag = paymentInfo.is2Urgent() ? "Y":"N";
        if(isSuperSinglePay){
            sysFlag = "S";//super single pay
        }
        JDomUtils.addChild(Result, "SysFlag", sysFlag);
        JDomUtils.addChild(Result, "AddrFlag", paymentInfo.is2SameCity() ? "1" : "2");
        JDomUtils.addChild(Result, "RealFlag", paymentInfo.getForce() ? "1" : "2");
        JDomUtils.addChild(Result, "MainAcctNo", "");
        JDomUtils.addChild(Result, "Mobile", paymentInfo.getMobiles());

        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        return PackerHelper.createReqMsgWithHead(Sequence.genSequence(),"4004",xmlStr);
    }

    /**
     * The keyword lookup runs only under super single pay with a non-empty income bank name.
     * Otherwise this returns null, and pack treats null as no match.
     */
    private SettleBankAccNoEntity getSettleBankAccNoEntity(boolean isSuperSinglePay, String incomeBankName) {
        if(isSuperSinglePay && StringUtils.isNotEmpty(incomeBankName)){
            // The repository bean is fetched from the Spring context on every call that passes the
            // check.
            SettBankKeyWordsRepository repository = SpringContextUtil.getBean(SettBankKeyWordsRepository.class);
            return repository.matchByKey(incomeBankName);

        }
        return null;
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        PaymentInfo[] paymentInfos = request.getPaymentInfoAsArray();
        // Results reach the caller through the same payment info objects that the response wraps.
        SzdbNewParser.parsePay(paymentInfos, responseStr);
        return new EBBankPayResponse(request.getPaymentInfos());
    }

}
