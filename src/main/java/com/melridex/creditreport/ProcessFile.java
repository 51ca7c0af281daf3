/*
 * Turns the plain text of a credit report into grouped records. preProcess only checks the text,
 * while processFile walks the lines once. It stores header lines in a ProcessResult and hands each
 * section heading to dealWithData or enquaryWithData, which append records to that section's list
 * and return the index where the main loop resumes. Both methods first strip carriage returns from
 * the shared result field, so calling either one first, or both, gives the same line split.
 */
package com.melridex.creditreport;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * @ClassName: ProcessFile
 * @Description: 将pdf或html文件预处理为有固定格式的文档
 *
 */
public class ProcessFile {

	/**
	 * Text to parse; null or fewer than 5 characters is reported as IMAGE_FORMAT by both entry
	 * methods.
	 */
	private String result = null;

	public ProcessFile(String result) {
		this.result = result;
	}

	/**
	 * 验证文档的有效性
	 */
	public ParseStatus preProcess() {
		if (null == result || result.length() < 5) {
			// 非法图片无法解析
			return ParseStatus.IMAGE_FORMAT;
		}
		if (!result.contains("个人信用报告")) {
			return ParseStatus.UNCOMPLETED_REPORT;
		}

		// Removing \r lets \r\n text split on \n without a trailing \r on each line, which would
		// defeat end-of-line tests such as ended().
		result = result.replaceAll("\r", "");
		String[] line = result.split("\n");

		try {
			for (int i = 0; i < line.length; i++) {
				// The whole text is scanned, so a 个人明细版 or 银行版 marker on any line rejects the
				// report.
				if (line[i].contains("个人明细版") || line[i].contains("银行版")) {
					return ParseStatus.UNSUPPORT_REPORT;
				}
			}
		} catch (Exception e) {
			return ParseStatus.UNKOWN_ERROR;
		}

		return ParseStatus.PARSE_VALID;
	}

	/**
	 * 解析输入的文件
	 * 
	 * @throws Exception
	 */
	public void processFile(ProcessResult input) throws Exception {

		List<String> cardList = input.cardList;
		List<String> mortgageList = input.mortgageList;
		List<String> loansList = input.loansList;
		List<String> debtList = input.debtList;
		List<String> paidList = input.paidList;
		List<String> guarantList = input.guarantList;
		List<String> peqList = input.peqList;
		List<String> enqueryList = input.enqueryList;
		List<String> publicList = input.publicList;
		
		if (null == result || result.length() < 5) {
			// 非法图片无法解析
			input.status = ParseStatus.IMAGE_FORMAT;
			return;
		}
		if (!result.contains("个人信用报告")) {
			input.status = ParseStatus.UNCOMPLETED_REPORT;
			return;
		}

		result = result.replaceAll("\r", "");
		String[] line = result.split("\n");

		int i = 0;
		try {
			while (i < line.length) {
				// Empty and one-character lines are skipped before any marker test.
				if (line[i].length() <= 1) {
					i++;
					continue;
				}
				if (line[i].contains("个人明细版") || line[i].contains("银行版")) {
					input.status = ParseStatus.UNSUPPORT_REPORT;
					return;
				}
				// Header lines are stored whole and only the last one seen is kept; dealWithData
				// can overwrite them when such lines appear inside a section.
				if (line[i].trim().contains("报告编号")) {
					input.reportData = line[i++];
					continue;
				} else if (line[i].contains("为他人担保笔数")) {
					input.gurantorNum = line[i++];
					continue;
				} else if (line[i].trim().startsWith("姓名")) {
					input.personData = line[i++];
					continue;
				} else if (line[i].startsWith("信用卡") && line[i].length() <= 6) {
					// Section bodies start after the heading; dealWithData returns the index of
					// the next heading without consuming it, so this loop dispatches that heading
					// on its next pass.
					i = dealWithData(line, i + 1, cardList, input);
					continue;
				} else if (line[i].startsWith("购房贷款") || line[i].startsWith("住房贷款")) {
					i = dealWithData(line, i + 1, mortgageList, input);
					continue;
				} else if (line[i].startsWith("其他贷款")) {
					i = dealWithData(line, i + 1, loansList, input);
					continue;
				} else if (line[i].startsWith("为他人担保信息")) {
					i = dealWithData(line, i + 1, guarantList, input);
					continue;
				} else if (line[i].startsWith("资产处置信息")) {
					i = dealWithData(line, i + 1, debtList, input);
					continue;
				} else if (line[i].startsWith("保证人代偿")) {
					i = dealWithData(line, i + 1, paidList, input);
					continue;
				} else if (line[i].trim().startsWith("查询记录")) {
					// enquaryWithData reads to the last line, so nothing after 查询记录 is dispatched.
					i = enquaryWithData(line, i + 1, enqueryList, peqList, input);
					continue;
				} else if (line[i].startsWith(" 业务开通时间") || line[i].startsWith(" 申请执行标的金额")
						|| line[i].startsWith(" 欠税总额") || line[i].startsWith(" 处罚金额")
						|| line[i].startsWith(" 诉讼标的金额")) {
					// Public record lines begin with a space, and start is i rather than i + 1 so
					// the matching line itself is stored in publicList.
					i = dealWithData(line, i, publicList, input);
					continue;
				}
				i++;
			}
		} catch (Exception e) {
			// Any runtime error, such as an index out of range, ends parsing with UNKOWN_ERROR;
			// the lists keep whatever records were already added.
			input.status = ParseStatus.UNKOWN_ERROR;
			return;
		}
		input.status = ParseStatus.PARSE_VALID;
		return;
	}

	/**
	 * 查询记录的处理
	 * 
	 * @param line
	 * @param start
	 * @param normalList
	 * @param selfList
	 * @return
	 */
	private int enquaryWithData(String[] line, int start, List<String> normalList, List<String> selfList,
			ProcessResult input) {
		// Matches a sequence number, a 年月日 date, then either an organisation with a slash followed
		// by non-CJK text or 本人, then a CJK operation name with optional parentheses; the groups
		// are date, organisation and operation.
		String patternStr = "^[ \t]*[\\d]+[ \t]*([\\d]{4}年[\\d]{1,2}月[\\d]{1,2}日)[ \t]*([^ ]+/[^一-龥 \t]+|本人)[ \t]*([一-龥\\(\\)]+)[ \t]*$";

		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = null;

		int i = start;
		// Every remaining line is tested and non-matching ones are ignored, so the returned index
		// is always line.length.
		for (i = start; i < line.length; i++) {
			matcher = pattern.matcher(line[i]);
			if (matcher.matches()) {
				int num = matcher.groupCount();
				if (num == 3) {
					String date = matcher.group(1);
					String org = matcher.group(2);
					String op = matcher.group(3);

					String record = date + " " + org + " " + op;

					// The split uses the operation, not the organisation: an operation such as
					// 本人查询 goes to selfList, anything else to normalList.
					if (op.startsWith("本人")) {
						selfList.add(record);
					} else {
						normalList.add(record);
					}
				}

			}
		}
		return i;
	}

	/**
	 * 处理回传的数据
	 * 
	 * @param start
	 * @param list
	 * @return
	 */
	private int dealWithData(String[] line, int start, List<String> list, ProcessResult input) {

		int i = start;

		while (i < line.length) {
			// A dated line ending in 。 is a whole record unless the next line begins with 截至 or
			// 最近. On the last line it is whole.
			if (ParseUtil.startWithDate(line[i]) && ended(line[i]) && (i == line.length - 1
					|| !line[i + 1].startsWith("截至") && !line[i + 1].startsWith("最近"))) {
				list.add(line[i]);
				i++;
				continue;
			}
			// 记录未结束,或下一行是该记录的补充说明,则与下一行合并
			if (ParseUtil.startWithDate(line[i]) && !ended(line[i])
					|| (i < line.length - 1 && (line[i + 1].startsWith("截至") || line[i + 1].startsWith("最近")))) {
				// Joins the record with its next line, if any, and skips both.
				list.add(line[i] + (i < line.length - 1 ? line[i + 1] : ""));
				i += 2;
				continue;
			}
			// A line that is neither a record nor merged either updates a header field, ends the
			// section at a known heading, or is collected as a public record line; any other line
			// is dropped.
			if (line[i].startsWith("报告编号")) {
				input.reportData = line[i];
			} else if (line[i].startsWith("姓名")) {
				input.personData = line[i];
			} else if (line[i].contains("为他人担保笔数")) {
				input.gurantorNum = line[i];
			} else {
				if (line[i].startsWith("信用卡") && line[i].length() <= 6) {
					return i;
				} else if (line[i].startsWith("购房贷款") || line[i].startsWith("住房贷款")) {
					return i;
				} else if (line[i].startsWith("其他贷款")) {
					return i;
				} else if (line[i].startsWith("为他人担保信息")) {
					return i;
				} else if (line[i].startsWith("资产处置信息") && line[i].length() < 8) {
					return i;
				} else if (line[i].startsWith("保证人代偿")) {
					return i;
				} else if (line[i].trim().startsWith("查询记录")) {
					return i;
				} else if (line[i].startsWith(" 业务开通时间") || line[i].startsWith(" 申请执行标的金额")
						|| line[i].startsWith(" 欠税总额") || line[i].startsWith(" 处罚金额")
						|| line[i].startsWith(" 诉讼标的金额")) {
					input.publicList.add(line[i]);
				}
			}
			// Lines starting with 此外 are printed to standard output and not stored.
			if (line[i].startsWith("此外")) {
				System.out.println(line[i]);
			}
			i++;
		}
		// Reached when no heading follows; i is then at or past line.length, so processFile's loop
		// ends.
		return i;
	}

	/**
	 * 判断该行是否以句号结尾
	 * 
	 * @param input
	 * @return true for ended
	 */
	private boolean ended(String input) {
		// True when the line ends with 。 alone or followed by one or two spaces; three spaces or a
		// tab after 。 give false.
		if (input.endsWith("。 ") || input.endsWith("。  ") || input.endsWith("。")) {
			return true;
		} else {
			return false;
		}
	}
}
