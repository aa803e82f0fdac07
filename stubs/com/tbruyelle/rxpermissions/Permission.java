// Stand-in for RxPermissions (com.tbruyelle.rxpermissions), which the registry does not serve.
package com.tbruyelle.rxpermissions;

/**
 * A permission name and whether it is granted.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
