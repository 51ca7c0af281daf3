/*
 * Shared fields for a parsed account, plus static tag methods that fill them. Each tag method
 * picks a pattern list by the record's accountType, calls ParseUtil.tag with index 1, and converts
 * the text into a number, date, enum or string. Because the pattern choice depends on accountType,
 * and tagExpirationDate also depends on accountStatus, those two must be tagged before the other
 * fields. A failed date parse is printed and leaves the field unchanged.
 */
package com.melridex.creditreport;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/*
 * 通用数据data，用于存放之后计算中便于使用的数据
 * 本质上是CreditCardRecord中间计算变量的整合类
 */
public abstract class CreditReportData {
	
	public Date createDate;
	public String bank;
	public DueStatus dueStatus = DueStatus.OPEN;	// 默认开户时没有逾期
	public Currency currency;
	public int creditLimit;
	public int passDueAmount = 0;
	public int passMonthAmount;
	public int pass3MonthAmount = 0;
	public int outstandingBalance = 0;
	public AccountStatus accountStatus = AccountStatus.ACTIVE;
	public AccountType accountType;
	
	/**
	 * End date, filled only by tagExpirationDate; its format depends on accountStatus.
	 */
	public Date expirationDate; 
	
	/* closeDate是信用卡相关的数据，指在第*个月记录的结果 */
	public Date closeDate;
  
	/* clearDate指在*时间销户  */
	public Date clearDate;	

	
	/**
	 * Zero limits and amounts and RMB currency are the fallbacks kept whenever a tag method finds
	 * nothing or no currency name matches.
	 */
	public CreditReportData()
	{
		passDueAmount = 0;
		creditLimit = 0;
		pass3MonthAmount = 0;
		currency = Currency.RMB;
	}
	
	// 贷记卡、准贷记卡的额度，贷款的贷款额度及借款金额，按揭贷款金额
	public static void tagCreditLimit(List <String> subs, CreditReportData card)
	{
		List <Pattern> pattern = null;
		// A null accountType falls to the last branch and uses the mortgage patterns; the same
		// holds in the other tag methods.
		if (card.accountType == AccountType.CREDIT_CARD || card.accountType == AccountType.SECURED_CARD)
			pattern = PatternUtil.patternCardCreditLimit;
		else if (card.accountType == AccountType.LOAN)
			pattern = PatternUtil.patternLoanCreditLimit;
		else
			pattern = PatternUtil.patternMortgageCreditLimit;
		
		String result = ParseUtil.tag(subs, pattern, 1);
		result = result.replace(",", ""); // 去掉千分位符号
				
		// An empty match keeps the previous value, 0 by default; e.g. "12,000" becomes "12000" and
		// is stored as 12000.
		if (result.length() > 0)
			card.creditLimit = Integer.parseInt(result);
	}
	
	// 已使用额度/透支余额/贷款余额
	public static void tagOutstandingBalance (List <String> subs, CreditReportData card)
	{
		List <Pattern> pattern = null;
		
		// Here credit and secured cards use separate balance patterns, unlike tagCreditLimit,
		// where they share one list.
		if (card.accountType == AccountType.CREDIT_CARD)
			pattern = PatternUtil.patternCreditOutstandingBalance;
			 
		else if (card.accountType == AccountType.SECURED_CARD) 
			pattern = PatternUtil.patternSecuredOutstandingBalance;
		else if (card.accountType == AccountType.LOAN) 
			pattern = PatternUtil.patternLoanOutstandingBalance;
		else
			pattern = PatternUtil.patternMortgageOutstandingBalance;
		
		String result = ParseUtil.tag (subs, pattern, 1);
		result = result.replace(",", ""); // 去掉千分位符号
	
		if (result.length() > 0)
			card.outstandingBalance = Integer.parseInt(result);
	}
	
	
	// 信用卡、准贷记卡、贷款、购房贷款的开户时间
	public static void tagCreateDate (List <String> subs, CreditReportData card)
	{
		List <Pattern> pattern = null;
		// Open dates carry a full day, e.g. 2015年03月01日; a formatter is built per call, so calls
		// never share one SimpleDateFormat, which is not thread-safe.
		DateFormat fm = new SimpleDateFormat("yyyy年MM月dd日");
		
		if (card.accountType == AccountType.CREDIT_CARD)
			pattern = PatternUtil.patternCreditCreateDate;
			
		else if (card.accountType == AccountType.SECURED_CARD)
			pattern = PatternUtil.patternSecuredCreateDate;
		
		else if (card.accountType == AccountType.LOAN)
			pattern = PatternUtil.patternLoanCreateDate;
		else
			pattern = PatternUtil.patternMortgageCreateDate;
		
		// On a parse failure createDate keeps its prior value (null on a new record) and the lines
		// are printed; CardComparator reads createDate, so sorted records need it set.
		try {
			card.createDate = fm.parse(ParseUtil.tag (subs, pattern, 1));
		} catch (ParseException e) {
			System.out.println (subs.toString());
			e.printStackTrace();
		}	
	}
	
	// 已关闭账户的截止时间仅有月份(无日期)，其他账户有年月日
	public static void tagExpirationDate(List <String> subs, CreditReportData card)
	{
		List <Pattern> pattern = null;
		DateFormat fm1 = new SimpleDateFormat("yyyy年MM月dd日"); 
		DateFormat fm2 = new SimpleDateFormat("yyyy年MM月"); 
		
		if (card.accountType == AccountType.MORTGAGE)
			pattern = PatternUtil.patternMortgageExpirationDate;
		else
			pattern = PatternUtil.patternLoanExpirationDate;
			
		try 
		{
			// Closed accounts show only year and month, so fm2 is used; e.g. 2018年06月 parses to 1
			// June 2018. accountStatus must therefore be tagged first.
			if(card.accountStatus == AccountStatus.CLOSED)
				card.expirationDate = fm2.parse(ParseUtil.tag(subs, pattern, 1));
			else
				card.expirationDate = fm1.parse(ParseUtil.tag(subs, pattern, 1));
		}
		catch (ParseException e) 
		{
			System.out.print("Parsing Exception tagExpirationDate: ");
			System.out.println (subs.toString());
		}	
	}
	
	// 在第*个月记录的报告结果，日期仅有月份，无日期
	public static void tagClosedDate (List <String> subs, CreditReportData card)
	{
		List <Pattern> pattern = null;	
		// Year and month only, so the parsed Date falls on the first of that month.
		DateFormat fm = new SimpleDateFormat("yyyy年MM月"); 		
		
		if (card.accountType == AccountType.CREDIT_CARD)
			pattern = PatternUtil.patternCreditCloseDate;
			
		else if (card.accountType == AccountType.SECURED_CARD)
			pattern = PatternUtil.patternSecuredCloseDate;
		
		else if (card.accountType == AccountType.LOAN)
			pattern = PatternUtil.patternLoanCloseDate;
		else
			pattern = PatternUtil.patternMortgageCloseDate;	
				
		try {
			card.closeDate = fm.parse (ParseUtil.tag(subs, pattern, 1));
		} catch (ParseException e) {
			System.out.print("Parsing Exception tagClosedDate: ");
			System.out.println (subs.toString());
		}	
	}
	
	// 销户时间
	public static void tagClearDate (List <String> subs, CreditReportData card)
	{
		List <Pattern> pattern = null;
		DateFormat fm = new SimpleDateFormat("yyyy年MM月");
		
		// Both card kinds share one clear-date pattern list, while loans and mortgages each have
		// their own.
		if (card.accountType == AccountType.CREDIT_CARD)
		{
			pattern = PatternUtil.patternCardClearDate;
		}
		else if (card.accountType == AccountType.SECURED_CARD)
		{
			pattern = PatternUtil.patternCardClearDate;
		}
		else if (card.accountType == AccountType.LOAN)
		{
			pattern = PatternUtil.patternLoanClearDate;
		}
		else
		{
			pattern = PatternUtil.patternMortgageClearDate;			
		}
		
		try 
		{
			// If the extracted text is not a year-month date, the failure is printed and clearDate
			// keeps its previous value, null on a new record.
			card.clearDate = fm.parse(ParseUtil.tag(subs, pattern, 1));
		} 
		catch (ParseException e)
		{
			System.out.print("Parsing Exception tagClearDate: ");
			System.out.println (subs.toString());
		}	
	}
	
	public static void tagCurrency (List <String> subs, CreditReportData card)
	{
		List <Pattern> pattern = null;
		
		if (card.accountType == AccountType.CREDIT_CARD || card.accountType == AccountType.SECURED_CARD)
			pattern = PatternUtil.patternCardCurrency;
		else if (card.accountType == AccountType.LOAN)
			pattern = PatternUtil.patternLoanCurrency;
		else
			pattern = PatternUtil.patternMortgageCurrency;
		
		// The extracted text is compared with each Currency's Chinese toString name, e.g. 美元
		// selects USD; with no match the constructor's RMB stays.
		String currency = ParseUtil.tag(subs, pattern, 1);
		for (int i = 0; i < Currency.values().length; i++)
		{
			if (currency.equals(Currency.values()[i].toString()))
			{
				card.currency = Currency.values()[i];
			}
		}	
	}
	
	public static void tagBank (List <String> subs, CreditReportData card)
	{
		List <Pattern> pattern = null;
		
		if (card.accountType == AccountType.CREDIT_CARD || card.accountType == AccountType.SECURED_CARD)
			pattern = PatternUtil.patternCardBank;
		else if (card.accountType == AccountType.LOAN)
			pattern = PatternUtil.patternLoanBank;
		else
			pattern = PatternUtil.patternMortgageBank;
		
		// The bank name is stored as extracted, with no trimming or lookup.
		String bank = ParseUtil.tag(subs, pattern, 1);
		card.bank = bank;
	}
}
