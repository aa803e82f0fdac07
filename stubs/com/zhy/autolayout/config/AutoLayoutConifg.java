// Stand-in for the AutoLayout library (com.zhy:autolayout), which the registry does not serve.
package com.zhy.autolayout.config;

/**
 * The library's configuration singleton (its class name is spelled this way). It records the
 * choice to use the device's size; nothing here reads it.
 */
public class AutoLayoutConifg {

    private static AutoLayoutConifg instance = new AutoLayoutConifg();

    private boolean useDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return instance;
    }

    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}
