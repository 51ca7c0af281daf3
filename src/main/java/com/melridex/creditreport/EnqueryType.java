/*
 * Lists the query types a record can carry. Each constant's toString returns text identical to its
 * own name, so printing a type yields the label as it appears in the report.
 */
package com.melridex.creditreport;

public enum EnqueryType {
	贷款审批 {
		public String toString() {
			return "贷款审批";
		}
	},
	信用卡审批 {
		public String toString() {
			return "信用卡审批";
		}
	},
	贷后管理 {
		public String toString() {
			return "贷后管理";
		}
	},
	信用卡管理 {
		public String toString() {
			return "信用卡管理";
		}
	},
	本人查询 {
		public String toString() {
			return "本人查询";
		}
	},
	保前审查 {
		public String toString() {
			return "保前审查";
		}
	},
	特约商户实名审查 {
		public String toString() {
			return "特约商户实名审查";
		}
	},
	担保资格审查 {
		public String toString() {
			return "担保资格审查";
		}
	},
	异议核查 {
		public String toString() {
			return "异议核查";
		}
	},
	保后管理 {
		public String toString() {
			return "保后管理";
		}
	},
	公积金提取复核 {
		public String toString() {
			return "公积金提取复核";
		}
	}
}
