// Stand-in for the gateway host.
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class FBEMetaDataTemplate {
    private String exchangeProtocol;
    private int timeOut;
    private String charSet;
    private MultiLangEnumBridge ipDesc;
    private MultiLangEnumBridge portDesc;
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private List<String> keyNames;

    public Builder builder() {
        return new Builder();
    }

    /** Sets the connection descriptions shown to the user. */
    public class Builder {
        public Builder ipDesc(MultiLangEnumBridge desc) {
            ipDesc = desc;
            return this;
        }

        public Builder portDesc(MultiLangEnumBridge desc) {
            portDesc = desc;
            return this;
        }

        public FBEMetaDataTemplate build() {
            return FBEMetaDataTemplate.this;
        }
    }
}
