/*
 * Orders EnqueryRecords by their dates through Calendar, newest first.
 */
package com.melridex.creditreport;

import java.util.Calendar;
import java.util.Comparator;

public class EqueryComparator implements Comparator<EnqueryRecord> {

	@Override
	public int compare(EnqueryRecord o1, EnqueryRecord o2) {
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(o1.getEqueryDate());
		cal2.setTime(o2.getEqueryDate());
		// The operands are swapped to give descending order, so a later date sorts ahead of an
		// earlier one.
		return cal2.compareTo(cal1);
	}

}
