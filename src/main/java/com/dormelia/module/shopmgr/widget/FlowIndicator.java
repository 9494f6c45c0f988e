/*
 * Indicator contract: it is given a ViewFlow and receives that flow's scroll offsets.
 */
package com.dormelia.module.shopmgr.widget;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	void setViewFlow(ViewFlow view);

	void onScrolled(int h, int v, int oldh, int oldv);
}
