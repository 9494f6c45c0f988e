/*
 * Bottom sheet whose content is a linked year/month/day wheel set. The constructor creates the
 * DateWheelController, binds its wheels into a LinearLayout and keeps that layout as the sheet's
 * content. Dates go in and come out through the controller.
 */
package com.zalnetec.wheelwidget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetec.widget.BottomBasicPopup;

/**
 * Bottom sheet with linked year / month / day wheels (DateWheelController): the day wheel
 * follows the month's length, and a new year or month restarts the wheels after it.
 */
public class DateWheelPopup extends BottomBasicPopup {

    private final DateWheelController mController;
    private final LinearLayout mWheels;

    public DateWheelPopup(Activity activity) {
        super(activity);
        mController = new DateWheelController();
        mController.setScrollLinked(true);
        mWheels = new LinearLayout(activity);
        // mWheels is filled here, before getContent can be called, because the base class asks for
        // content only at the first getDialog().
        mController.bindView(mWheels);
    }

    @Override
    public View getContent() {
        return mWheels;
    }

    /** Selects year and month (1-12), day 1. Values outside the wheels leave them as they are. */
    public void setDateValues(int year, int month) {
        mController.setCurrentDate(year, month, 1);
    }

    /** {year, month, day} as selected. */
    public int[] getDateValues() {
        return mController.getCurrentDate();
    }
}
