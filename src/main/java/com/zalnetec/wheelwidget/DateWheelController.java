/*
 * Year, month and day picker built on BaseWheelController. onPreExecute fills int arrays of years
 * 2010 to 2030, months 1 to 12 and days 1 to 31, and the getItems methods turn them into labels
 * ending in 年, 月 and 日. With linking on, a month change resizes the day list to that month's
 * length. getCurrentDate maps wheel indices back through the arrays, and setCurrentDate does the
 * reverse.
 */
package com.zalnetec.wheelwidget;

import cn.trinea.android.common.util.ArrayUtils;
import cn.trinea.android.common.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DateWheelController extends BaseWheelController {

	int[] years;
	int[] months;
	int[] days;

	@Override
	public void onPreExecute() {
		years = new int[] { 2010, 2011, 2012, 2013, 2014, 2015, 2016, 2017, 2018, 2019, 2020, 2021, 2022, 2023, 2024,
				2025, 2026, 2027, 2028, 2029, 2030 };
		months = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
		days = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
				26, 27, 28, 29, 30, 31 };
	}

	@Override
	public List getItems1() {
		List<String> mYears = new ArrayList<String>();
		for (int y : years) {
			mYears.add(y + "年");
		}
		return mYears;
	}

	@Override
	public List getItems2() {
		List<String> mMonths = new ArrayList<String>();
		for (int y : months) {
			mMonths.add(y + "月");
		}
		return mMonths;
	}

	@Override
	public List getItems3() {
		List<String> mDays = new ArrayList<String>();
		for (int y : days) {
			mDays.add(y + "日");
		}
		return mDays;
	}

	/**
	 * 年月滚轮关联变化
	 * 
	 * @param target
	 * @param wheelType
	 * @param newValue
	 */
	@Override
	public void linkRefresh(List target, int wheelType, int newValue) {
		List<String> mDays = target;
		// Only a month-wheel change acts here. newValue is the month index, so 1 means February.
		if (wheelType == 1) {
			int currentYear = years[getCurrentValues()[0]];
			int currentMonth = months[getCurrentValues()[1]];
			if (newValue == 1) {
				boolean leapYear = false;
				// 先判断是否为闰年
				if (currentYear % 4 == 0 && currentYear % 100 != 0) {
					leapYear = true;
				} else if (currentYear % 400 == 0) {
					leapYear = true;
				} else {
					leapYear = false;
				}
				// Example: 2024 gives 29 days, 1900 gives 28 and 2000 gives 29.
				calculateDays(mDays, leapYear ? 29 : 28);
			} else if (currentMonth == 4 || currentMonth == 6 || currentMonth == 9 || currentMonth == 11) {
				calculateDays(mDays, 30);
			} else {
				calculateDays(mDays, 31);
			}

		}
	}

	/**
	 * Adds or removes one label per recursive call, with labels numbered from the list size. Going
	 * from 31 to 30 drops "31日", and going from 28 to 31 adds "29日" to "31日". An empty list is
	 * left alone.
	 */
	private void calculateDays(List<String> days, int amount) {
		if (!ListUtils.isEmpty(days)) {
			int currentSize = days.size();
			if(currentSize > amount){
				days.remove(currentSize-1);
				calculateDays(days,amount);
			}else if (currentSize < amount) {
				days.add((currentSize+1 )+ "日");
				calculateDays(days,amount);
			}
		}
	}

	/**
	 * 获取当前年月日
	 * 
	 * @return
	 */
	public int[] getCurrentDate() {
		int[] currentDate = new int[3];
		int[] values = getCurrentValues();
		currentDate[0] = years[values[0]];
		currentDate[1] = months[values[1]];
		// Indexes the full 1 to 31 array, so index i means day i+1.
		currentDate[2] = days[values[2]];
		return currentDate;

	}

	/**
	 * 设置当前年月日
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public void setCurrentDate(int year, int month, int day) {
		int yearValue = ArrayUtils.indexOf(years, year, 0);
		int monthVlalue = ArrayUtils.indexOf(months, month, 0);
		int dayValue = ArrayUtils.indexOf(days, day, 0);
		// setCurrentValues applies only indices above 0, so the first year, January or day 1
		// leaves its wheel unchanged.
		setCurrentValues(yearValue, monthVlalue, dayValue);
	}

	/**
	 * 重置年份
	 * 
	 * @param start
	 * @param end
	 */
	public void resetYears(int start, int end) {
		// Wheel 1's labels and the years field are both replaced.
		List<String> years = new ArrayList<String>();
		// An end below start gives a zero-length array and an empty label list, which refreshWheel
		// ignores. resetYears(2000, 2005) stores 2000 to 2005 at indices 0 to 5.
		this.years = new int[Math.max(0, end - start + 1)];
		for (int i = start; i <= end; i++) {
			years.add(i + "年");
			this.years[i - start] = i;
		}
		refreshWheel(years, 0);
	}

}
