/*
 * Mutable pair of a date and an integer amount, ordered by DateAmountComparator.
 */
package com.melridex.creditreport;

import java.util.Date;

/*
 * 存储逾期的日期和对应的逾期金额
 */

public class DateAmountPair
{
	public Date date;
	public int Amount;
}
