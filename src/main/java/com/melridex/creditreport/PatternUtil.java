/*
 * Holds lists of compiled regexes, suited as the pattern argument of ParseUtil.tag. The lists are
 * filled once at class load from the classpath resource pattern.xml. generatePattern reflects over
 * the public fields whose names start with "pattern". For each one it finds the XML element with
 * the same name and compiles each <pattern> child of that element into the field's list. A new
 * list therefore needs both a public static field and a matching element. The order of <pattern>
 * children is the order in which matching tries them.
 */
package com.melridex.creditreport;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PatternUtil {
	//从文件得到正则表达式
	public static List<Pattern> patternCardCurrency = new ArrayList<Pattern>();
	/**
	 * Each field name must also appear verbatim as an element name in pattern.xml.
	 */
	public static List<Pattern> patternMortgageCurrency = new ArrayList<Pattern>();
	public static List<Pattern> patternLoanCurrency = new ArrayList<Pattern>();
	
	public static List<Pattern> patternAccountTypeCard = new ArrayList<Pattern>();
	
	public static List<Pattern> patternAccountStatus= new ArrayList<Pattern>();
	public static List<Pattern> patternAccountInactive= new ArrayList<Pattern>();
	public static List<Pattern> patternDueAmount= new ArrayList<Pattern>();
	public static List<Pattern> patternDueMonth= new ArrayList<Pattern>();
	public static List<Pattern> patternDue90Month= new ArrayList<Pattern>();
	public static List<Pattern> patternCardCreditLimit = new ArrayList<Pattern>();
	public static List<Pattern> patternMortgageCreditLimit = new ArrayList<Pattern>();
	public static List<Pattern> patternLoanCreditLimit = new ArrayList<Pattern>();
	public static List<Pattern> patternCardClearDate = new ArrayList<Pattern>();
	public static List<Pattern> patternLoanClearDate = new ArrayList<Pattern>();
	public static List<Pattern> patternMortgageClearDate = new ArrayList<Pattern>();
	/**
	 * 变更帐户开立日期/担保借款账户开立日期
	 */
	public static List<Pattern> patternSecuredCreateDate = new ArrayList<Pattern>();
	public static List<Pattern> patternCreditCreateDate = new ArrayList<Pattern>();
	public static List<Pattern> patternMortgageCreateDate = new ArrayList<Pattern>(); //创建时间
	public static List<Pattern> patternLoanCreateDate = new ArrayList<Pattern>();//创建时间
	public static List<Pattern> patternSecuredOutstandingBalance = new ArrayList<Pattern>();//截至月份的未偿还金额
	public static List<Pattern> patternCreditOutstandingBalance = new ArrayList<Pattern>();
	public static List<Pattern> patternMortgageOutstandingBalance = new ArrayList<Pattern>();
	public static List<Pattern> patternLoanOutstandingBalance = new ArrayList<Pattern>();
	public static List<Pattern> patternSecuredCloseDate = new ArrayList<Pattern>();//担保借款合同终止日期
	public static List<Pattern> patternCreditCloseDate = new ArrayList<Pattern>();
	public static List<Pattern> patternMortgageCloseDate = new ArrayList<Pattern>();//获得截至日期
	public static List<Pattern> patternLoanCloseDate = new ArrayList<Pattern>();
	public static List<Pattern> patternMortgageExpirationDate = new ArrayList<Pattern>(); //到期日期
	public static List<Pattern> patternLoanExpirationDate = new ArrayList<Pattern>(); //到期日期
	public static List<Pattern> patternDebtCreditLimit = new ArrayList<Pattern>();//未清偿呆帐担保借款/贷记账户金额
	public static List<Pattern> patternPaidCreditLimit = new ArrayList<Pattern>();
	public static List<Pattern> patternDebtLastPayDate = new ArrayList<Pattern>();//删除呆帐日期
	public static List<Pattern> patternPaidLastPayDate = new ArrayList<Pattern>();
	public static List<Pattern> patternDebtCreateDate = new ArrayList<Pattern>();//未清偿呆帐开立日期
	public static List<Pattern> patternPaidCreateDate = new ArrayList<Pattern>();
	public static List<Pattern> patternDebtOutstandingBalance = new ArrayList<Pattern>();//未清偿呆帐担保借用/贷记 账户未缴金额
	public static List<Pattern> patternPaidOutstandingBalance = new ArrayList<Pattern>();
	public static List<Pattern> patternCardBank = new ArrayList<Pattern>();
	public static List<Pattern> patternLoanBank = new ArrayList<Pattern>();
	public static List<Pattern> patternMortgageBank = new ArrayList<Pattern>();
	public static List<Pattern> patternBadDebt = new ArrayList<Pattern>();
	public static List<Pattern> patternGurantorCreateDate = new ArrayList<Pattern>();//担保贷款发放日期
	public static List<Pattern> patternGurantorGAmount = new ArrayList<Pattern>();//担保金额
	public static List<Pattern> patternGurantorBAmount = new ArrayList<Pattern>();//担保贷款合同金额
	public static List<Pattern> patternGurantorOutstandingBalance = new ArrayList<Pattern>();//担保贷款余额
	static {
		// Any failure fails the class load, so no parse runs with lists left empty.
		try {
			// If the resource is absent, the stream is null, parse throws
			// IllegalArgumentException, and the class fails to initialise.
			generatePattern(PatternUtil.class.getClassLoader().getResourceAsStream("pattern.xml"));
		} catch (Exception e) {
			throw new RuntimeException("正则表达式加载错误", e);
		}
	}

	// 按字段名在xml中查找同名节点，把其下的pattern子节点编译后放入该字段
	private static void generatePattern(InputStream path)throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, SecurityException, ParserConfigurationException, SAXException, IOException{
	    // getFields returns only public fields, so a private list would never be filled.
	    Field[] fields = PatternUtil.class.getFields();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// These three features turn off external general entities, external parameter entities and
		// external DTD loading. With them off, parsing pattern.xml reads nothing beyond the stream
		// itself.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder;
		builder = factory.newDocumentBuilder();

		Document doc = builder.parse(path);
		for(Field field:fields){		
			if(field.getName().startsWith("pattern")){
				// Only the first element with that name is read. If there is none, item(0) is null
				// and the loop throws.
				NodeList nodes=doc.getElementsByTagName(field.getName());
				// Patterns are appended to the field's existing list, so running this method again
				// would duplicate every entry. The static block runs it only once.
				List<Pattern> list = (List<Pattern>) PatternUtil.class.getField(field.getName()).get(null);
				// Child nodes include whitespace text nodes and comments, which is why nodeName is
				// checked before compiling.
				for(int i=0;i<nodes.item(0).getChildNodes().getLength();i++){
					String nodeName = nodes.item(0).getChildNodes().item(i).getNodeName();
					// getTextContent returns the unescaped text, so a regex written as &lt; in the
					// XML arrives as <.
					String value = nodes.item(0).getChildNodes().item(i).getTextContent();
					if(nodeName.equals("pattern")){
						// An invalid regex throws PatternSyntaxException.
						list.add(Pattern.compile(value));
					}
				}
			}
		}
	}
	
}
