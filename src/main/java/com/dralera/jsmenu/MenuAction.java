/*
 * The accepted action names for menu entries; matches compares a name with one of them, ignoring
 * case.
 */
package com.dralera.jsmenu;

public enum MenuAction {
    QQ("qq"),
    LINK("link"),
    SHARE("share");

    private String value;

    MenuAction(String v) {
        this.value = v;
    }

    public String getValue() {
        return this.value;
    }

    public boolean matches(String other) {
        return this.value.equalsIgnoreCase(other);
    }
}
