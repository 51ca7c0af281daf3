/*
 * Two ID document types, each printing its Chinese report label through toString.
 */
package com.melridex.creditreport;

public enum IdCardTypeForCreditReport {
	ID_CARD {
		public String toString() {
			return "身份证";
		}
	}, PASSPORT {
		public String toString() {
			return "护照";
		}
	}
}
