package com.melridex.creditreport;

public enum MarriageStatus {
	MARRIED {
		public String toString() {
			return "已婚";
		}
	},
	UNMARRIED {
		public String toString() {
			return "未婚";
		}
	},
	UNKNOWN {
		public String toString() {
			return "未知";
		}
	};

	/**
	 * Abstract, so every constant must supply its own label.
	 */
	@Override
	public abstract String toString();
}
