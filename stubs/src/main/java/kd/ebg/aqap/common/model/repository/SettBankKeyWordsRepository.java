// Stand-in for the gateway host.
package kd.ebg.aqap.common.model.repository;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.common.model.entity.settleBankAccNo.SettleBankAccNoEntity;
import lombok.Getter;

@Getter
public class SettBankKeyWordsRepository {
    private final List<SettleBankAccNoEntity> entries = new ArrayList<>();

    /** The first entry whose keyword the bank name contains, or null. */
    public SettleBankAccNoEntity matchByKey(String bankName) {
        return entries.stream().filter(entry -> bankName.contains(entry.getBankKey())).findFirst().orElse(null);
    }
}
