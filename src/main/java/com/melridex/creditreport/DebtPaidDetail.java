/*
 * Tag methods that fill a loan detail from its text lines. Each picks the debt pattern list when
 * the runtime class is exactly DebtRecord and the paid list for any other subclass, then converts
 * the ParseUtil.tag result to a date or an integer.
 */
package com.melridex.creditreport;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/*
 * 存放贷款明细的基类
 */

public abstract class DebtPaidDetail
{
	public Date createDate;			// 开户日期
	public Date lastPayDate;		// 最近还款日期		
	public int creditLimit;			// 贷款金额
	public int outstandingBalance;	// 余额, 已还清即为0
	
	public static void tagCreateDate(List <String> subs, DebtPaidDetail detail)
	{
		List <Pattern> pattern = null;
		
		DateFormat fm = new SimpleDateFormat("yyyy年MM月dd日");
		
		// getClass() is used rather than instanceof, so a subclass of DebtRecord would get the
		// paid patterns.
		if (detail.getClass() == DebtRecord.class)
		{
			pattern = PatternUtil.patternDebtCreateDate;
		}
		else	// paid class
		{
			pattern = PatternUtil.patternPaidCreateDate;
		}
		
		// A bad date leaves createDate unchanged and only the lines are printed, unlike
		// tagLastPayDate, which prints a stack trace.
		try
		{
			detail.createDate = fm.parse(ParseUtil.tag(subs, pattern, 1));
		}
		catch (ParseException e)
		{
			System.out.println (subs.toString());
		}
	}
	
	public static void tagLastPayDate(List <String> subs, DebtPaidDetail detail)
	{
		List <Pattern> pattern = null;
		
		DateFormat fm = new SimpleDateFormat("yyyy年MM月dd日");
		
		if (detail.getClass() == DebtRecord.class)
		{
			pattern = PatternUtil.patternDebtLastPayDate;
		}
		else	// paid class
		{
			pattern = PatternUtil.patternPaidLastPayDate;
		}
		
		try
		{
			detail.lastPayDate = fm.parse(ParseUtil.tag(subs, pattern, 1));
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
	}
	
	public static void tagCreditLimit(List <String> subs, DebtPaidDetail detail)
	{
		List <Pattern> pattern = null;
		
		if (detail.getClass() == DebtRecord.class)
			pattern = PatternUtil.patternDebtCreditLimit;
		else
			pattern = PatternUtil.patternPaidCreditLimit;
		
		String result = ParseUtil.tag (subs, pattern, 1);
		result = result.replace(",", ""); // 去掉千分位符号
	
		// Commas are stripped first, e.g. 50,000 becomes 50000; an empty result keeps the field's
		// prior value, 0 by default.
		if (result.length() > 0)
			detail.creditLimit = Integer.parseInt(result);
	}
	
	public static void tagOutstandingBalance(List <String> subs, DebtPaidDetail detail)
	{
		List <Pattern> pattern = null;
		
		if (detail.getClass() == DebtRecord.class)
			pattern = PatternUtil.patternDebtOutstandingBalance;
		else
			pattern = PatternUtil.patternPaidOutstandingBalance;
		
		String result = ParseUtil.tag (subs, pattern, 1);
		result = result.replace(",", ""); // 去掉千分位符号
	
		// Same rule here; an amount beyond int range makes Integer.parseInt throw.
		if (result.length() > 0)
			detail.outstandingBalance = Integer.parseInt(result);
	}
}
