/*
 * Tells secured cards from ordinary credit cards: tagType sets SECURED_CARD if any line matches a
 * card-type pattern, else CREDIT_CARD; toString gives the Chinese display names.
 */
package com.melridex.creditreport;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum AccountType
{
	CREDIT_CARD
	{
		public String toString()
		{
			return "贷记卡";
		}
	},
	SECURED_CARD
	{
		public String toString()
		{
			return "准贷记卡";
		}
	},
	MORTGAGE
	{
		public String toString()
		{
			return "购房贷款";
		}
	},
	LOAN
	{
		public String toString()
		{
			return "其他贷款";
		}
		
	};
	
	/**
	 * Only ever assigns one of the two card types, never LOAN or MORTGAGE.
	 */
	public static void tagType (List <String> subs, CreditCardRecord card)
	{
		Matcher m = null;
		for (int i = 0; i < subs.size(); i++)
		{
			for (Pattern r: PatternUtil.patternAccountTypeCard)
		    {
				m = r.matcher (subs.get(i));
				if (m.find())
				{
					card.accountType = SECURED_CARD;
					return;
				}
			}
		}
		card.accountType = CREDIT_CARD;
	}
}
