/*
 * A plain serializable pair of a code and the name shown for it.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

/**
 * A code with its display name.
 */
public class MOACodeName implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
