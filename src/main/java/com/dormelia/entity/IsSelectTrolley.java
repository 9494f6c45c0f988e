/*
 * Holds one public selection flag, false by default, with a setter and a getIsSelect getter.
 */
package com.dormelia.entity;

public class IsSelectTrolley {
    public boolean isSelect;

    public void setIsSelect(boolean isSelect) {

        this.isSelect = isSelect;
    }

    public boolean getIsSelect() {
        return isSelect;
    }
}
