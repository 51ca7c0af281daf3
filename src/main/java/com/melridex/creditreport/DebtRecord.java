/*
 * Loan detail whose getLine renders open date, amount, last payment date and balance as one
 * tab-indented, semicolon-separated line.
 */
package com.melridex.creditreport;

/*
 * 存放未还清贷款详单的类
 */

public class DebtRecord extends DebtPaidDetail
{
	public String getLine()
	{
        StringBuilder sb = new StringBuilder(); 
	    
	    sb.append(ParseUtil.format("\t贷款日期:%s; ", createDate));  
	    sb.append(ParseUtil.format("贷款金额:%s; ", creditLimit));
	    sb.append(ParseUtil.format("最近款款日起:%s; ", lastPayDate));
	    sb.append(ParseUtil.format("余额:%s; ", outstandingBalance));
	    
	    return sb.toString();	
	}
}
