/*
 * Contract for a tab view that binds a ViewPager, follows its page changes and forwards them to
 * another listener.
 */
package com.zalnetec.tab;

import android.support.v4.view.ViewPager;

public interface ITabView extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
