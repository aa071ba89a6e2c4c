// Example for the gateway host: starts one job of the PAB_DC plug-in against the bank's front-end.
package stubs;

import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.pab.dc.PabDcMetaDateImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balancereconciliation.atomic.IBalanceReconciliation;
import kd.ebg.aqap.business.balancereconciliation.atomic.IBalanceStatement;
import kd.ebg.aqap.business.balancereconciliation.bank.BankBalanceReconciliationRequest;
import kd.ebg.aqap.business.balancereconciliation.bank.BankBalanceStatementRequest;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.atomic.ITodayDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.BankQueryPayRequest;
import kd.ebg.aqap.business.payment.utils.PaymentState;
import kd.ebg.aqap.common.model.BalanceReconciliationDetail;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.aqap.common.model.entity.settleBankAccNo.SettleBankAccNoEntity;
import kd.ebg.aqap.common.model.repository.SettBankKeyWordsRepository;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.acnt.BankAcnt;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.Sequence;

/** Usage: Host JOB [FILE] key=value..., as the README shows. */
public class Host {

    public static void main(String[] args) throws Exception {
        Object result = run(args);
        if (result instanceof List) {
            ((List<?>) result).forEach(System.out::println);
        } else {
            System.out.println(result);
        }
    }

    public static Object run(String... args) throws Exception {
        PabDcMetaDateImpl meta = new PabDcMetaDateImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        EBContext context = new EBContext();
        EBContext.setContext(context);
        context.setCharset(meta.getCharSet());
        context.setHost("127.0.0.1");
        Map<String, String> values = context.getBankParameters();
        meta.getPropertyConfig().getItems().forEach(item -> values.put(item.getKey(), item.getDefaultValue()));
        for (String arg : args) {
            if (arg.indexOf('=') > 0) {
                values.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            }
        }
        context.setPort(Integer.parseInt(values.getOrDefault("port", "9000")));
        for (String accNo : values.getOrDefault("fixed", "").split(",")) {
            context.getAccTypes().put(accNo, "fixed");
        }
        List<SettleBankAccNoEntity> entries = SpringContextUtil.getBean(SettBankKeyWordsRepository.class).getEntries();
        entries.clear();
        for (String entry : values.getOrDefault("settle", "").split(",")) {
            if (entry.contains(":")) {
                entries.add(new SettleBankAccNoEntity(entry.split(":")[0], entry.split(":")[1]));
            }
        }
        BankAcnt acnt = new BankAcnt(values.get("acc"));
        String currency = values.getOrDefault("currency", "RMB");
        switch (args[0]) {
            case "meta":
                return meta(meta);
            case "balance":
                return service(meta, IBalance.class).doBiz(new BankBalanceRequest(acnt, Lists.newArrayList(acnt), currency, null));
            case "hisbalance":
                return service(meta, IHisBalance.class).doBiz(new BankBalanceRequest(acnt, Lists.newArrayList(acnt), currency,
                        LocalDateUtil.parserDate(values.get("date"))));
            case "detail":
                return service(meta, ITodayDetail.class).doBiz(new BankDetailRequest(acnt, currency, null, null)).getDetails();
            case "hisdetail":
                return service(meta, IHisDetail.class).doBiz(new BankDetailRequest(acnt, currency,
                        LocalDateUtil.parserDate(values.get("start")), LocalDateUtil.parserDate(values.get("end")))).getDetails();
            case "statement":
                return service(meta, IBalanceStatement.class).doBiz(new BankBalanceStatementRequest(acnt.getAccNo(), values.get("month"))).getDetails();
            case "reconcile":
                BalanceReconciliationDetail detail = new BalanceReconciliationDetail();
                detail.setAccNo(acnt.getAccNo());
                detail.setMonth(values.get("month"));
                detail.setCurrency(currency);
                detail.setCheckStatus(values.get("status"));
                return service(meta, IBalanceReconciliation.class).doBiz(new BankBalanceReconciliationRequest(detail)).getDetail();
            case "pay":
                return pay(meta, Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8));
            default:
                throw new IllegalArgumentException("unknown job " + args[0]);
        }
    }

    private static Map<String, Object> meta(PabDcMetaDateImpl meta) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("bank", meta.getBankName() + " " + meta.getBankVersionID() + " " + meta.getBankVersionName());
        result.put("login", meta.getBankLoginBanksConfig());
        result.put("services", meta.getBizImplClasses());
        result.put("settings", meta.getPropertyConfig().getItems());
        result.put("detailNoRule", meta.getDetailNoRule());
        result.put("detailUniqueRule", meta.getDetailUniqueRule());
        return result;
    }

    private static <T> T service(PabDcMetaDateImpl meta, Class<T> type) throws Exception {
        for (Class<?> implClass : meta.getBizImplClasses()) {
            if (type.isAssignableFrom(implClass)) {
                return type.cast(implClass.getDeclaredConstructor().newInstance());
            }
        }
        throw new IllegalStateException("no service for " + type.getName());
    }

    /**
     * One payment a line as key=value pairs naming PaymentInfo fields. Biz type pay is routed by the
     * pretreatment, others by the first listed pay class that matches; batches are queried once submitted.
     */
    private static List<PaymentInfo> pay(PabDcMetaDateImpl meta, List<String> lines) throws Exception {
        Map<Class<?>, List<PaymentInfo>> byClass = new LinkedHashMap<>();
        List<PaymentInfo> payments = new ArrayList<>();
        for (String line : lines) {
            if (line.trim().isEmpty()) {
                continue;
            }
            PaymentInfo paymentInfo = new PaymentInfo();
            for (String pair : line.trim().split("\\s+")) {
                Field field = PaymentInfo.class.getDeclaredField(pair.substring(0, pair.indexOf('=')));
                String value = pair.substring(pair.indexOf('=') + 1);
                field.setAccessible(true);
                field.set(paymentInfo, field.getType() == BigDecimal.class ? new BigDecimal(value)
                        : field.getType() == boolean.class || field.getType() == Boolean.class ? Boolean.valueOf(value) : value);
            }
            if (paymentInfo.getBankDetailSeqId() == null) {
                paymentInfo.setBankDetailSeqId(Sequence.genSequence());
            }
            Class<?> payClass = null;
            if ("pay".equals(paymentInfo.getBizType())) {
                service(meta, IPretreat.class).appendData(paymentInfo);
                payClass = Class.forName(paymentInfo.getImplClassName());
            } else {
                for (Class<?> implClass : meta.getBizImplClasses()) {
                    if (payClass == null && IPay.class.isAssignableFrom(implClass)
                            && ((IPay) implClass.getDeclaredConstructor().newInstance()).match(paymentInfo)) {
                        payClass = implClass;
                    }
                }
            }
            byClass.computeIfAbsent(payClass, key -> new ArrayList<>()).add(paymentInfo);
            payments.add(paymentInfo);
        }
        for (Map.Entry<Class<?>, List<PaymentInfo>> entry : byClass.entrySet()) {
            IPay pay = (IPay) entry.getKey().getDeclaredConstructor().newInstance();
            for (List<PaymentInfo> batch : Lists.partition(entry.getValue(), pay.getBatchSize())) {
                String batchSeqId = Sequence.genSequence();
                batch.stream().filter(paymentInfo -> paymentInfo.getBankBatchSeqId() == null)
                        .forEach(paymentInfo -> paymentInfo.setBankBatchSeqId(batchSeqId));
                pay.doBiz(new BankPayRequest(batch));
                if (batch.get(0).getPaymentState() == PaymentState.SUBMITTED) {
                    pay.defaultQueryClass().getDeclaredConstructor().newInstance().doBiz(new BankQueryPayRequest(batch));
                }
            }
        }
        return payments;
    }
}
