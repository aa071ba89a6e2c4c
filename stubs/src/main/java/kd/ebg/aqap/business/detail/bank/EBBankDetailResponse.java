// Stand-in for the gateway host.
package kd.ebg.aqap.business.detail.bank;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EBBankDetailResponse {
    private List<DetailInfo> details;
}
