/*
 * Sets a record's accountStatus by matching its text lines against closed and inactive pattern
 * lists; the first hit decides, otherwise the status is ACTIVE.
 */
package com.melridex.creditreport;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum AccountStatus{
    INACTIVE{
        public String toString(){
            return "inactive";
        }
    },
    ACTIVE{
        public String toString(){
            return "active";
        }      
    },
    CLOSED{
        public String toString(){
            return "closed";
        }       
    };	
	
	public static void tagStatus (List <String> subs, CreditReportData creditReportData)
	{
		Matcher mClosed = null;
		Matcher mInactive = null;
		// Per line, closed patterns are tried before inactive ones, so an earlier inactive line
		// wins over a later closed one.
		for (int i = 0; i < subs.size(); i++)
		{
			for (Pattern rClosed: PatternUtil.patternAccountStatus)
		    {
				mClosed = rClosed.matcher (subs.get(i));
				if (mClosed.find())
				{
					creditReportData.accountStatus = CLOSED;
					return;
				}
			}
			
			for (Pattern rInactive: PatternUtil.patternAccountInactive)
		    {
				mInactive = rInactive.matcher (subs.get(i));
				if (mInactive.find())
				{
					creditReportData.accountStatus = INACTIVE;
					return;
				}
			}
		}
		// Also the result for an empty list.
		creditReportData.accountStatus = ACTIVE;
	}
}
