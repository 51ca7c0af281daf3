/*
 * Currencies an account can be held in; each toString returns the Chinese name that
 * CreditReportData.tagCurrency compares with the report text, e.g. 港元 for HKD.
 */
package com.melridex.creditreport;

public enum Currency
{
	RMB
	{
		public String toString ()
		{
			return "人民币";
		}
	},
	USD
	{
		public String toString()
		{
			return "美元";
		}
	},
	HKD
	{
		public String toString()
		{
			return "港元";
		}
	},
	CAD
	{
		public String toString()
		{
			return "加拿大元";
		}
	},
	CHF
	{
		public String toString()
		{
			return "瑞士法郎";
		}
	},
	EUR
	{
		public String toString()
		{
			return "欧元";
		}
	},
	GBP
	{
		public String toString()
		{
			return "英镑";
		}
	},
	AUD
	{
		public String toString()
		{
			return "澳大利亚元";
		}
	};
}
