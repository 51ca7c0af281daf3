/*
 * Lists five kinds of public record, each overriding toString to return its Chinese label. String
 * conversion therefore shows the label, while name() and valueOf still use the constant name.
 */
package com.melridex.creditreport;

/**
 * 公共信息类型
 *
 */
public enum PublicInfoType {
	
	TAX_ARREARS { // 欠税记录
		
		@Override
		public String toString() {
			return "欠税记录"; 
		}
	}, 
	
	CIVIL_JUDGE { // 民事判决记录
		
		@Override
		public String toString() {
			return "民事判决记录"; 
		}
	},
	
	EXECUTION { // 强制执行记录
		
		@Override
		public String toString() {
			return "强制执行记录"; 
		}
		
	}, 
	
	PENALTY { // 行政处罚记录
		
		@Override
		public String toString() {
			return "行政处罚记录"; 
		}
		
	}, 
	
	TELECOM_ARREARAGE { // 电信欠费记录
		@Override
		public String toString() {
			return "电信欠费记录"; 
		}
	}
	
}
