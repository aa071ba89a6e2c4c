// Stand-in for the gateway host.
package kd.ebg.aqap.common.framework.properties;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class PropertyConfigItem {
    private final String key;
    private final String name;
    private final String defaultValue;
    private final List<String> values;

    public PropertyConfigItem(String key, String name, String defaultValue, String... values) {
        this.key = key;
        this.name = name;
        this.defaultValue = defaultValue;
        this.values = Arrays.asList(values);
    }
}
