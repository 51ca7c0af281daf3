/*
 * Orders date-amount pairs by whole months between their dates, so a sort puts later dates first
 * and pairs less than a full month apart compare as equal.
 */
package com.melridex.creditreport;

import java.util.Calendar;
import java.util.Comparator;

public class DateAmountComparator implements Comparator<DateAmountPair>
{
	@Override
	public int compare(DateAmountPair o1, DateAmountPair o2)
	{
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(o1.date);
		cal2.setTime(o2.date);
		
		int result;
		
		// A negative day difference means the last month is incomplete; e.g. 15 Jan vs 10 Mar
		// gives 2 months minus 1, so 1.
		if (cal2.get(Calendar.DAY_OF_MONTH) - cal1.get(Calendar.DAY_OF_MONTH) >= 0)
			result = (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) * 12 + (cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH));
		else	// 当前的日期在日期较早的后面
			result = (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) * 12 + (cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH)) - 1;
		
		// 如果是第二个日期在前，那么返回负数
		if (result > 0)
			return 1;
		if (result < 0)
			return -1;
		return 0;	
	}
}
