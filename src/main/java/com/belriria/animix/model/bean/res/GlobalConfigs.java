/*
 * Holds one configuration entry made of a key, a description and an untyped value.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class GlobalConfigs implements Serializable {
    private String configKey;
    /**
     * Typed as Object, so callers must check and cast its runtime type before use, and Java
     * serialization of this entry succeeds only if that value is itself serializable.
     */
    private Object configValue;
    private String description;

    public String getConfigKey() {
        return this.configKey;
    }

    public Object getConfigValue() {
        return this.configValue;
    }

    public String getDescription() {
        return this.description;
    }

    public void setConfigKey( String configKey) {
        this.configKey = configKey;
    }

    public void setConfigValue( Object configValue) {
        this.configValue = configValue;
    }

    public void setDescription( String description) {
        this.description = description;
    }
}
