// Stand-in for FlycoTabLayout (com.flyco.tablayout), whose served copy needs androidx.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
