/*
 * Sorts debt and paid details by createDate, newest first, by swapping the arguments to
 * Calendar.compareTo.
 */
package com.melridex.creditreport;

import java.util.Calendar;
import java.util.Comparator;

public class DebtPaidComparator implements Comparator<DebtPaidDetail>
{
	@Override
	public int compare(DebtPaidDetail o1, DebtPaidDetail o2)
	{
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(o1.createDate);
		cal2.setTime(o2.createDate);
				
		// 降序排序
		return cal2.compareTo(cal1);
	}
}
