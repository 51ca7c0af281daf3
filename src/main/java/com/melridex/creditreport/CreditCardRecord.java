/*
 * Holds one parsed card account and renders it two ways: toString puts every field on its own
 * line, and getLine builds one tab-indented line of Chinese-labelled fields. equals treats two
 * records as the same account when bank and createDate match.
 */
package com.melridex.creditreport;

public class CreditCardRecord extends CreditReportData
{
	@Override
    public String toString()
    {
        return "\r\noutstandingBalance=" + outstandingBalance + "\r\n closeDate=" + closeDate
                + "\r\n createDate=" + createDate + "\r\n bank=" + bank + "\r\n dueStatus=" + dueStatus
                + "\r\n accountType=" + accountType + "\r\n creditLimit=" + creditLimit + "\r\n passDueAmount="
                + passDueAmount + "\r\n passMonthAmount=" + passMonthAmount + "\r\n pass3MonthAmount=" + pass3MonthAmount 
                + " AccountStatus = " + accountStatus + " \r\nClearDate=" + clearDate
                + "\r\n Currency=" + currency+"\r\n";
    }
    
    /**
     * Starts a record as an active account with zero balance; the base constructor also sets RMB
     * and zero limits.
     */
    public CreditCardRecord()
    {
    	outstandingBalance = 0;
    	accountStatus = AccountStatus.ACTIVE;
    }

    /**
     * Only bank and open date are compared, so records that differ only in balance, limit or
     * status are equal; the class check keeps other CreditReportData subclasses from matching.
     */
    @Override
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;

			if (obj == null)
				return false;

			if (obj.getClass() != this.getClass())
				return false;

			if (!((CreditCardRecord) obj).bank.equals(this.bank))
				return false;

			if (!((CreditCardRecord) obj).createDate.equals(this.createDate))
				return false;

			return true;
		}
	
	/**
	 * Each field goes through ParseUtil.format with a semicolon separator, in a fixed order from
	 * open date to clear date.
	 */
	public String getLine()
	{  
        StringBuilder sb = new StringBuilder(); 
	    
	    sb.append(ParseUtil.format("\t开户时间:%s; ", createDate));  
	    sb.append(ParseUtil.format("逾期状态:%s; ", dueStatus));  
	    sb.append(ParseUtil.format("账户类型:%s; ", accountType));
	    sb.append(ParseUtil.format("额度:%s; ", creditLimit));
	    sb.append(ParseUtil.format("逾期金额:%s; ", passDueAmount));
	    sb.append(ParseUtil.format("逾期月数:%s; ", passMonthAmount));
	    sb.append(ParseUtil.format("逾期超过90天的月数:%s; ", pass3MonthAmount));
	    sb.append(ParseUtil.format("已使用额度/透支余额:%s; ", outstandingBalance));
	    sb.append(ParseUtil.format("账户状态:%s; ", accountStatus));
	    sb.append(ParseUtil.format("截止时间:%s; ", closeDate));
	    sb.append(ParseUtil.format("币种:%s; ", currency));
	    sb.append(ParseUtil.format("销户时间:%s; ", clearDate));

	    return sb.toString();  
	}  
}
