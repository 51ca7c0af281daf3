/*
 * Bundles an account's due status, type and status into a value key. equals and hashCode both use
 * exactly these three fields, so two instances holding the same three values act as one key in a
 * HashMap or HashSet.
 */
package com.melridex.creditreport;

public class FeatureVo {
	DueStatus dueStatus;

	AccountType accountType;

	AccountStatus accountStatus;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((accountStatus == null) ? 0 : accountStatus.hashCode());
		result = prime * result + ((accountType == null) ? 0 : accountType.hashCode());
		result = prime * result + ((dueStatus == null) ? 0 : dueStatus.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		FeatureVo other = (FeatureVo) obj;
		// Identity comparison is exact for enum constants, and a null field matches only another
		// null.
		if (accountStatus != other.accountStatus) {
			return false;
		}
		if (accountType != other.accountType) {
			return false;
		}
		if (dueStatus != other.dueStatus) {
			return false;
		}
		return true;
	}

}
