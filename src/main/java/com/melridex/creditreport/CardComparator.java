/*
 * Orders report records by createDate, newest first, by negating the Calendar comparison, so a
 * sort puts the latest opened account at index 0.
 */
package com.melridex.creditreport;

import java.util.Calendar;
import java.util.Comparator;

public class CardComparator implements Comparator<CreditReportData>
{
	@Override
	public int compare(CreditReportData o1, CreditReportData o2)
	{
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(o1.createDate);
		cal2.setTime(o2.createDate);

		// 降序排序
		return -cal1.compareTo(cal2);
	}
}
