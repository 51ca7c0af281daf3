/*
 * Static helpers for turning credit-report text into values. prepare splits raw text into
 * sentences at 。 and ，, first turning ASCII commas after 月, ）, 帐 or 态 into full-width ones. tag
 * runs regex lists over those sentences and returns a capture group. The other helpers pull
 * integers, dates, month counts and gender out of strings, and format values. The only shared
 * state is the static sdf, which format uses.
 */
package com.melridex.creditreport;

import com.melridex.common.user.Gender;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseUtil {
	/**
	 * Public and mutable, so changing its pattern changes the Date text that every later format
	 * call produces.
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

	/**
	 * Counts months inclusively and lowers the count by one when date2's day of month is before
	 * date1's. Example: 2020-01-15 to 2020-03-20 gives 2+1=3, while 2020-01-20 to 2020-03-15 gives
	 * 2.
	 */
	public static int calMonth(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);

		if (cal2.get(Calendar.DAY_OF_MONTH) - cal1.get(Calendar.DAY_OF_MONTH) >= 0) {
			return 12 * (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) + (cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH)) + 1;
		} else {
			return 12 * (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) + (cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH));
		}
	}

	/**
	 * 判断字符是否是汉字
	 * 
	 * @param ch
	 * @return true, if 是汉字
	 */
	public static boolean isChinese(final char ch) {
		int codePoint = ch;
		// A char holds only one UTF-16 unit, so only ideographs from U+4E00 to U+9FA5 count.
		return codePoint >= 0x00004E00 && codePoint <= 0x00009FA5;
	}

	/**
	 * 判断字符串是以日期开头
	 * 
	 * @param str
	 * @return
	 */
	public static boolean startWithDate(String str) {
		// Strings under 9 chars are rejected before any index work.
		if (str.length() < 9)
			return false;
		int pos = str.indexOf(".");
		if (str.startsWith(" *"))
			str = str.substring(4);
		// When a dot is present, everything up to the first digit after it is dropped. For
		// example, "1.2015年" becomes "2015年".
		if (pos > 0) {
			for (; pos < str.length(); pos++) {
				if (str.charAt(pos) >= '0' && str.charAt(pos) <= '9')
					break;
			}
			str = str.substring(pos);
		}
		// Needs "20" at the start and 年 at index 4, as in "2015年".
		if (!str.startsWith("20") || !str.startsWith("年", 4)) {
			return false;
		}
		return true;
	}

	/**
	 * 预处理，将逗号切分为句号 逗号的位置不在括号内 逗号的位置不在关键字后
	 * 
	 * @param s
	 * @return
	 */
	public static List<String> prepare(String s) {

		StringBuilder pre = new StringBuilder();
		int index = 0;
		int begin = 0;
		// Each two-char window is checked. On a match, the text up to and including the key char
		// is kept, and a full-width comma replaces the ASCII one.
		for (index = 0; index <= s.length() - 2; index++) {
			if (s.substring(index, index + 2).equals("月,")
					|| s.substring(index, index + 2).equals("）,")
					|| s.substring(index, index + 2).equals("帐,")
					|| s.substring(index, index + 2).equals("态,")) {
				pre.append(s.substring(begin, index + 1));
				pre.append("，");
				begin = index + 2;
			}
		}
		// When no such comma is found, the input is split unchanged; else the text after the last
		// one follows.
		if (pre.length() == 0) {
			pre.append(s);
		} else {
			pre.append(s.substring(begin));
		}
		List<String> subs = new ArrayList<String>();
		int lastIndex = 0;
		// Text after the last 。 or ， is dropped, so a final sentence needs a closing delimiter.
		// For example, "2015年1月,发放。" gives ["2015年1月", "发放"].
		for (int i = 0; i < pre.length(); i++) {
			if ((pre.charAt(i) == '。') || (pre.charAt(i) == '，')) {
				subs.add(pre.substring(lastIndex, i));
				lastIndex = i + 1;
			}
		}
		return subs;
	}

	/**
	 * 从相应行文本获取数值
	 * 
	 * @param creditLimitString
	 *            待解析的文本
	 * @return 数值，找不到非数字前缀时返回-1
	 */
	public static int getAmount(String creditLimitString) {
		int i = 0;
		// Cuts the string after its last digit, then walks back over digits and commas to find the
		// start of the number.
		for (i = creditLimitString.length() - 1; i >= 0; i--)
			if (creditLimitString.charAt(i) >= '0'
					&& creditLimitString.charAt(i) <= '9')
				break;
		creditLimitString = creditLimitString.substring(0, i + 1);
		for (i = creditLimitString.length() - 1; i >= 0; i--)
			if (!((creditLimitString.charAt(i) >= '0' && creditLimitString
					.charAt(i) <= '9') || (creditLimitString.charAt(i) == ',')))
				break;
		// Returns -1 when no non-digit char precedes the number, for example on an empty string or
		// on bare "100". For "额度10,000元" the result is 10000.
		if (i < 0)
			return -1;
		StringBuilder creditLimit = new StringBuilder();
		for (int j = i + 1; j < creditLimitString.length(); j++) {
			if (creditLimitString.charAt(j) != ',') {
				creditLimit.append(creditLimitString.charAt(j));
			}
		}
		return Integer.parseInt(creditLimit.toString());

	}

	/**
	 * 从句子中得到日期
	 * 
	 * @param l
	 *            开始下标
	 * @param content
	 *            待截取的字符串
	 * @return
	 */
	public static Date getDate(int l, String content) {
		// A second char of '.' marks a numbered prefix such as "1.", which is skipped by moving l
		// forward by two.
		if (content.charAt(1) == '.')
			l = l + 2;
		for (int i = l; i < content.length(); i++) {
			// Each 日 from l onward is tried. A failed parse moves on to the next 日, and null is
			// returned if none of them parses.
			if (content.charAt(i) == '日') {
				String date = content.substring(l, i + 1);
				DateFormat fm = new SimpleDateFormat("yyyy年MM月dd日");
				try {
					return fm.parse(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	private static void validIdCardNumber(String idCardNumberString) {
		if (null == idCardNumberString || idCardNumberString.isEmpty()) {
			throw new RuntimeException("身份证解析错误");
		}
		// Accepts 18 chars (14 digits or '*', then 4 of digit, x or X) or 15 chars (12 digits or
		// '*', then 3 digits).
		String pattern = "[\\d\\*]{14}[\\dxX]{4}|[\\d\\*]{12}[\\d]{3}";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(idCardNumberString);
		if (!m.matches()) {
			throw new RuntimeException("身份证解析错误");
		}
	}

	public static Gender getGenderFromIdCard(String idCardNumberString) {
		validIdCardNumber(idCardNumberString);

		char gender;
		if (idCardNumberString.length() == 18) {
			gender = idCardNumberString.charAt(idCardNumberString.length() - 2);// 17代表性别
		} else {
			gender = idCardNumberString.charAt(idCardNumberString.length() - 1);// 15代表性别
		}
		// The char codes of '0' to '9' have the same parity as the digits they stand for.
		if (gender % 2 == 0) {// 性别代码为偶数是女性奇数为男性
			return Gender.FEMALE;
		} else {
			return Gender.MALE;
		}
	}

	public static int getMonthDiff(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		// Ignores day of month and sign. Jan 31 to Feb 1 gives 1.
		return Math.abs(12 * (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) + (cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH)));
	}

	/**
	 * 通过正则表达式对数据表进行抽取
	 * 
	 * @param subs
	 *            预处理完成的数据表
	 * @param pattern
	 *            正则表达式
	 * @param para
	 *            提取第几个括号内容
	 * @return
	 */
	public static String tag(List<String> subs,List<Pattern> pattern, int para) {
		// Sentences form the outer loop, so the first sentence that any pattern matches wins.
		// Within a sentence, patterns are tried in list order. para must be within the group count
		// of the matching pattern.
		for (int i = 0; i < subs.size(); i++) {
			for (int j = 0; j < pattern.size(); j++) {
				Matcher matcher = pattern.get(j).matcher(subs.get(i));
				if (matcher.find()) {
					return matcher.group(para);
				}
			}
		}
		return "";
	}
	
	/***
	 * 格式化字符串。obj为日期时先按sdf格式转换后再填入
	 * @param format
	 * @param obj
	 * @return
	 */
	public static  String format(String format,Object obj){
		// A Date is first rendered with sdf, so the format string needs a %s for it.
		if (obj!=null&&obj instanceof Date){
			return String.format(format,sdf.format((Date)obj));
		}else{
			return String.format(format, obj);
		}
	}
}
