package kd.ebg.aqap.banks.pab.dc.services.detail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.pab.dc.services.PackerHelper;
import kd.ebg.aqap.banks.pab.dc.services.ParserHelper;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.DetailInfo;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * The 4013 detail query shared by today and history details: 100 details a page, paged until the
 * bank's EndFlag is "Y".
 */
public abstract class BaseDetailImpl extends AbstractDetailImpl {

    @Override
    public boolean isSupportPage(BankDetailRequest request) {
        return true;
    }

    /**
     * The page number is the current page plus one, so the "0" set at the start of paging asks for
     * page 1. The page counter is advanced in parse while the bank reports more pages.
     */
    protected String pack(BankDetailRequest request, LocalDate beginDate, LocalDate endDate) {
        Element Result = new Element("Result");
        JDomUtils.addChild(Result, "AcctNo", request.getAcnt().getAccNo());
        JDomUtils.addChild(Result, "CcyCode", request.getBankCurrency());
        JDomUtils.addChild(Result, "BeginDate", LocalDateUtil.formatDate(beginDate));
        JDomUtils.addChild(Result, "EndDate", LocalDateUtil.formatDate(endDate));
        JDomUtils.addChild(Result, "PageNo", String.valueOf(Integer.parseInt(getCurrentPage()) + 1));
        JDomUtils.addChild(Result, "PageSize", "100");
        String xmlStr = JDomUtils.root2StringNoIndentLineNoSeparator(Result, RequestContextUtils.getCharset());
        return PackerHelper.createReqMsgWithHead(EBContext.getContext().getBankRequestSeq(), "4013", xmlStr);
    }

    /**
     * DcFlag "D" is a debit, paid to the In side; any other flag is a credit from the Out side. The
     * field map holds the list fields as they come, plus accNo, oppAccNo, transDate and Amount.
     */
    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        Element root = ParserHelper.parseRoot(responseStr);
        boolean isLastPage = "Y".equalsIgnoreCase(root.getChildTextTrim("EndFlag"));
        setLastPage(isLastPage);
        if (!isLastPage) {
            setCurrentPage(String.valueOf(Integer.parseInt(getCurrentPage()) + 1));
        }
        List<DetailInfo> details = new ArrayList<>();
        for (Element element : root.getChildren("list")) {
            Map<String, String> fieldMap = new HashMap<>(32);
            for (Element field : element.getChildren()) {
                fieldMap.put(field.getName(), field.getTextTrim());
            }
            boolean isDebit = "D".equalsIgnoreCase(fieldMap.get("DcFlag"));
            String oppSide = isDebit ? "In" : "Out";
            BigDecimal amount = new BigDecimal(fieldMap.get("TranAmount"));

            DetailInfo detail = new DetailInfo();
            detail.setAccNo(request.getAcnt().getAccNo());
            detail.setBankCurrency(fieldMap.get("CcyCode"));
            detail.setTransTime(LocalDateTime.parse(fieldMap.get("AcctDate") + fieldMap.get("TxTime"), DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            if (isDebit) {
                detail.setDebitAmount(amount);
            } else {
                detail.setCreditAmount(amount);
            }
            detail.setBalance(new BigDecimal(fieldMap.get("AcctBalance")));
            detail.setOppAccNo(fieldMap.get(oppSide + "AcctNo"));
            detail.setOppAccName(fieldMap.get(oppSide + "AcctName"));
            detail.setOppBankName(fieldMap.get(oppSide + "BankName"));
            detail.setExplanation(StringUtils.catWithSpace(fieldMap.get("AbstractStr"), fieldMap.get("Purpose")));

            fieldMap.put("accNo", detail.getAccNo());
            fieldMap.put("oppAccNo", detail.getOppAccNo());
            fieldMap.put("transDate", fieldMap.get("AcctDate"));
            fieldMap.put("Amount", fieldMap.get("TranAmount"));
            detail.setFieldMap(fieldMap);
            details.add(detail);
        }
        return new EBBankDetailResponse(details);
    }

    @Override
    public String getDeveloper() {
        return "dev one";
    }
}
