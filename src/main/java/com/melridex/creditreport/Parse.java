/*
 * Turns a credit report, supplied as an HTML or PDF stream, into a PersonalCreditReport. parseFile
 * passes the stream to ProcessHTML or ProcessPDF, which fill the shared ProcessResult with a
 * status and lists of raw record strings. Each string is then parsed by a helper for its kind and
 * appended to the matching list field, and each list is handed to person. The header,
 * personal-data and guarantee-count strings are parsed last. preParseFile only asks a processor
 * for a status, and all parse state lives in fields created with the instance.
 */
package com.melridex.creditreport;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parse
{
    /**
     * Holds whichever processor parseFile created; it is typed Object and cast back according to
     * the same suffix test.
     */
    private Object file;
    /**
     * Plain text taken from the processor after processing; returned by getReportText and null
     * until parseFile has run processing without error.
     */
    private String reportText;
    
    /**
     * The single result object that every parse step writes into and that parseFile returns.
     */
    private PersonalCreditReport person = new PersonalCreditReport();
    /**
     * Credit and secured cards both come from result.cardList and are split into these two lists
     * by the parsed accountType.
     */
    private List<CreditCardRecord> creditListRecord = new ArrayList<CreditCardRecord>();
    private List<CreditCardRecord> securedListRecord = new ArrayList<CreditCardRecord>();
    private List<MortgageRecord> mortgageListRecord = new ArrayList<MortgageRecord>();
    private List<LoanRecord> loanListRecord = new ArrayList<LoanRecord>();
    private List<DebtRecord> debtListRecord = new ArrayList<DebtRecord>();
    private List<PaidByGurantor> paidListRecord = new ArrayList<PaidByGurantor>();
    private List<GurantorRecord> gurantorListRecord = new ArrayList<GurantorRecord>();
    private List<PublicInfo> publicListRecord = new ArrayList<PublicInfo>();
    private List<EnqueryRecord> enqueryListRecord = new ArrayList<EnqueryRecord>(); 
    /**
     * Keyed by certificate type name; the constructor puts 18 under 身份证.
     */
    private Map<String, Integer> certificateLength = new HashMap<String, Integer>();
    
    /**
     * Filled by processHTML or processPDF; its status decides whether parsing goes on, and its
     * lists and strings feed every parse method.
     */
    private ProcessResult result = new ProcessResult();
    
    /**
     * Chooses the processor by an exact, case-sensitive match on "HTML" or "PDF" and returns its
     * preProcess status without parsing any records. Every exception is printed and swallowed,
     * including the one thrown for another suffix, so the caller gets UNKOWN_ERROR rather than an
     * exception.
     */
    public ParseStatus preParseFile(InputStream input, String suffix) throws Exception
    {
        try{
            
            if ("HTML".equals(suffix))
            {
                ProcessHTML file = new ProcessHTML(input);
                return file.preProcess();
            }
            else if ("PDF".equals(suffix))
            {
                ProcessPDF file = new ProcessPDF(input);
                return file.preProcess();
            }
            else
            {
                throw new RuntimeException("文件参数输入错误");
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return ParseStatus.UNKOWN_ERROR;
    }
    
    /**
     * Processing errors, including a null or unknown param, are printed and swallowed here. The
     * result.status check that follows then decides whether any records are parsed. Exceptions
     * from parseReport and parsePerson are not caught, so they propagate to the caller.
     */
    public PersonalCreditReport parseFile(InputStream file, String param)
    {
        try{
            if (param.equals("HTML"))
            {
                this.file = new ProcessHTML(file);
                ((ProcessHTML)this.file).processHTML(result);
                reportText = ((ProcessHTML)this.file).getResult();
            }
            else if (param.equals("PDF"))
            {
                this.file = new ProcessPDF(file);
                ((ProcessPDF)this.file).processPDF(result);
                reportText = ((ProcessPDF)this.file).getResult();
            }
            else
            {
                throw new RuntimeException("文件参数输入错误");
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        
       // Record parsing only happens for a report that the processor marked PARSE_VALID; every
       // other status yields null.
       if (result.status != ParseStatus.PARSE_VALID)
       {
           return null;
       }
       // A card whose parsed type is neither CREDIT_CARD nor SECURED_CARD is parsed and then
       // dropped, because it matches neither test.
       CreditCardRecord card = null;
       for (int k = 0; k < result.cardList.size(); k++)
       {
           card = parseCard(result.cardList.get(k));
           if (card.accountType == AccountType.CREDIT_CARD)
           {
             creditListRecord.add(card);
           }
           if (card.accountType == AccountType.SECURED_CARD)
           {
               securedListRecord.add(card);
           }
       }
       person.setCreditRecordList(creditListRecord);
       person.setSecuredRecordList(securedListRecord);
       
       for (int k = 0; k < result.mortgageList.size(); k++)
       {
           mortgageListRecord.add(parseMortgage(result.mortgageList.get(k)));
       }
       person.setMortgageRecordList(mortgageListRecord);
       
       for (int k = 0; k < result.loansList.size(); k++)
       {
           loanListRecord.add(parseLoan(result.loansList.get(k)));
       }
       person.setLoanRecordList(loanListRecord);
       
       for (int k = 0; k < result.debtList.size(); k++)
       {
           debtListRecord.add(parseDebt(result.debtList.get(k)));
       }
       person.setDebtRecord(debtListRecord);
       
       for (int k = 0; k < result.paidList.size(); k++)
       {
           paidListRecord.add(parsePaidByGurantor(result.paidList.get(k)));
       }
       person.setPaidByGurantorRecordList(paidListRecord);
       
       for (int k = 0; k < result.guarantList.size(); k++)
       {
           gurantorListRecord.add(parseGurantor(result.guarantList.get(k)));
       }
       person.setGurantorReucordList(gurantorListRecord);
       
       // Self-queries from peqList are added before the other enquiries, so both kinds share one
       // list, with the self-queries first.
       for (int k = 0; k < result.peqList.size(); k++)
       {
           enqueryListRecord.add(parsePeq(result.peqList.get(k)));
       }
       for (int k = 0; k < result.enqueryList.size(); k++)
       {
           enqueryListRecord.add(parseEnquery(result.enqueryList.get(k)));
       }
       person.setQueryRecordList(enqueryListRecord);
       
       for (int k = 0; k < result.publicList.size(); k++)
       {
           publicListRecord.add(parsePublicInfo(result.publicList.get(k)));
       }
       person.setPublicInfo(publicListRecord);
       enqueryListRecord = null;
       
       // These run after the record lists are filled. parseReport and parsePerson throw on a
       // missing or malformed line, while parseGurantorNum only prints its errors.
       parseReport(result.reportData);
       parsePerson(result.personData);
       parseGurantorNum(result.gurantorNum);
       
       return person;
    }
    
    /**
     * Picks the record kind from the first marker phrase found, tested in the order below. A
     * string containing none of the markers returns a PublicInfo with no type and no amount set.
     * The telecom case reads its amount through ParseUtil.getAmount. The other four read the run
     * of digits and commas straight after the first full-width colon, for example "：12,345元" gives
     * 12345, and store 0 when no digit or comma follows the colon.
     */
    private PublicInfo parsePublicInfo(String s)
    {
        PublicInfo info = new PublicInfo();
        
        if (s.contains("业务开通时间"))
        {
            info.setType(PublicInfoType.TELECOM_ARREARAGE);
            
            info.setMoneyAmount(ParseUtil.getAmount(s));
            
        }
        else if (s.contains("申请执行标的金额"))
        {
            info.setType(PublicInfoType.EXECUTION);
            
            int i = 0;
            int j = 0;
            // Scans to the first full-width colon '：' (U+FF1A); the i++ that follows steps past
            // it, so i marks the first character of the amount.
            for (i = 0; i < s.length() && s.charAt(i) != '：'; i++)
            {}
            i++;
            j = i;
            // The amount ends at the first character that is neither an ASCII digit nor a comma;
            // thousands separators are removed before parseInt.
            while (s.charAt(j) >= '0' && s.charAt(j) <= '9'|| s.charAt(j) == ',')
            {j++;}
            
            if (j > i)
            {
                info.setMoneyAmount(Integer.parseInt(s.substring(i, j).replaceAll(",", "")));
            }
            else
            {
                info.setMoneyAmount(0);
            }
        }
        else if (s.contains("诉讼标的金额"))
        {
            int i = 0;
            int j = 0;
            for (i = 0; i < s.length() && s.charAt(i) != '：'; i++)
            {}
            i++;
            j = i;
            while (s.charAt(j) >= '0' && s.charAt(j) <= '9' ||  s.charAt(j) == ',')
            {j++;}
            
            if (j > i)
            {
                info.setMoneyAmount(Integer.parseInt(s.substring(i, j).replaceAll(",", "")));
            }
            else
            {
                info.setMoneyAmount(0);
            }
            
            info.setType(PublicInfoType.CIVIL_JUDGE);
        }
        else if (s.contains("欠税总额"))
        {
            int i = 0;
            int j = 0;
            for (i = 0; i < s.length() && s.charAt(i) != '：'; i++)
            {}
            i++;
            j = i;
            while (s.charAt(j) >= '0' && s.charAt(j) <= '9' ||  s.charAt(j) == ',')
            {j++;}
            
            if (j > i)
            {
                info.setMoneyAmount(Integer.parseInt(s.substring(i, j).replaceAll(",", "")));
            }
            else
            {
                info.setMoneyAmount(0);
            }
            
            info.setType(PublicInfoType.TAX_ARREARS);
        }
        else if (s.contains("处罚金额"))
        {
            int i = 0;
            int j = 0;
            for (i = 0; i < s.length() && s.charAt(i) != '：'; i++)
            {}
            i++;
            j = i;
            while (s.charAt(j) >= '0' && s.charAt(j) <= '9' ||  s.charAt(j) == ',')
            {j++;}
            
            if (j > i)
            {
                info.setMoneyAmount(Integer.parseInt(s.substring(i, j).replaceAll(",", "")));
            }
            else
            {
                info.setMoneyAmount(0);
            }
            
            info.setType(PublicInfoType.PENALTY);
        }
        
        return info;
    }
  
    /**
     * Splits an enquiry line into three parts. The date runs up to and including the first '日'.
     * The operator starts at the first Chinese character after the date and ends at the last
     * space. The type is the text after that last space. The leading Chinese run of the type must
     * equal an EnqueryType constant name, otherwise valueOf throws IllegalArgumentException.
     */
    private EnqueryRecord parseEnquery(String s)
    {
        EnqueryRecord eq = new EnqueryRecord();
        
        String op = null;
        String type = null;
        String date = null;
        int j;
        for (j = 0; s.charAt(j) != '日'; j++)
        {
            
        }
        date = s.substring(0, j+1);
        int k = 0;
        for(k = j+1; !ParseUtil.isChinese(s.charAt(k)); k++)
        {
        }
        // Walks back from the end and stops at the last space, because a space fails both tests;
        // op therefore keeps that trailing space.
        for (j = s.length()-1; ParseUtil.isChinese(s.charAt(j)) || s.charAt(j) != ' '; j--)
        {
        }
        type = s.substring(j+1);
        op = s.substring(k,j+1);
        eq.setEqueryDate(ParseUtil.getDate(0, date));
        eq.setEqueryOp(op);
        StringBuilder eqString = new StringBuilder();
        // For self-queries, only the four characters 本人查询 are kept, so trailing text cannot change
        // the constant looked up.
        if (type.startsWith("本人查询"))
        {
            eqString.append(type.substring(0, 4));
        }
        else
        {
            eqString.append(type);
        }
        // Takes the leading run of Chinese characters as the enum name, for example a type text of
        // 贷款审批(x) gives 贷款审批.
        for (j = 0; j < eqString.length() && ParseUtil.isChinese(eqString.charAt(j)); j++)
        {
            
        }
        String st = eqString.substring(0,j);
        eq.setType(EnqueryType.valueOf(st));
        
        return eq;
    }
    
    /**
     * Self-query lines are split on single spaces: the first token is the date, the second is the
     * operator, and the type is fixed rather than read from the text.
     */
    private EnqueryRecord parsePeq(String s)
    {
        EnqueryRecord eq = new EnqueryRecord();
        String[] subs = s.split(" ");
        eq.setEqueryDate(ParseUtil.getDate(0, subs[0]));
        eq.setEqueryOp(subs[1]);
        eq.setType(EnqueryType.本人查询);
        
        return eq;
    }
    
    /**
     * Spaces are removed before ParseUtil.prepare splits the line into pieces, and the four
     * DebtPaidDetail tag methods fill the record from those pieces. parsePaidByGurantor runs the
     * same steps on a PaidByGurantor, so both types are accepted by these methods.
     */
    private DebtRecord parseDebt(String s)
    {
        System.out.println(s);
        s = s.replaceAll(" ", "");
        DebtRecord debt = new DebtRecord();
        List<String> subs = ParseUtil.prepare(s);
        
        DebtPaidDetail.tagCreateDate(subs, debt);
        DebtPaidDetail.tagCreditLimit(subs, debt);
        DebtPaidDetail.tagLastPayDate(subs, debt);
        DebtPaidDetail.tagOutstandingBalance(subs, debt);
       
        return debt;      
    }
    
    private PaidByGurantor parsePaidByGurantor(String s)
    {
        System.out.println(s);
        s = s.replaceAll(" ", "");
        PaidByGurantor pbg = new PaidByGurantor();
        List<String> subs = ParseUtil.prepare(s);
        
        DebtPaidDetail.tagCreateDate(subs, pbg);
        DebtPaidDetail.tagCreditLimit(subs, pbg);
        DebtPaidDetail.tagLastPayDate(subs, pbg);
        DebtPaidDetail.tagOutstandingBalance(subs, pbg);
       
        return pbg;
    }
    
    /**
     * Type, status and due status are tagged first because the branch below reads them. A BAD due
     * status gets only the credit limit. An account that is not CLOSED gets the limit, balance and
     * closed date. A CLOSED account gets only the clear date.
     */
    private CreditCardRecord parseCard(String s)
    {
        s = s.replaceAll(" ", "");
        CreditCardRecord card = new CreditCardRecord();
        List<String> subs = ParseUtil.prepare(s);
        
        AccountType.tagType(subs, card);
        AccountStatus.tagStatus(subs, card);
        DueStatus.tagStatus(subs, card);
        CreditReportData.tagCreateDate(subs, card);
        CreditReportData.tagCurrency(subs, card);
        CreditReportData.tagBank(subs, card);
        
       
        if (card.dueStatus == DueStatus.BAD)
        {
            CreditReportData.tagCreditLimit(subs, card);
        }
        else if (card.accountStatus != AccountStatus.CLOSED)
        {
            CreditReportData.tagCreditLimit(subs, card);
            CreditReportData.tagOutstandingBalance(subs, card);
            CreditReportData.tagClosedDate(subs, card);
        }
        else
        {
           CreditReportData.tagClearDate(subs, card);
        }
        
        return card;
    }
    
    /**
     * The account type is fixed to MORTGAGE instead of being read from the text. The credit limit
     * is tagged before the branch, so the BAD branch tags it a second time. Open accounts also get
     * an expiration date. parseLoan follows the same steps with LOAN.
     */
    private MortgageRecord parseMortgage(String s)
    {
        s = s.replaceAll(" ", "");
        MortgageRecord mort = new MortgageRecord();
        List<String> subs = ParseUtil.prepare(s);
        
        mort.accountType = AccountType.MORTGAGE;
        AccountStatus.tagStatus(subs, mort);
        DueStatus.tagStatus(subs, mort);
        CreditReportData.tagCreateDate(subs, mort);
        CreditReportData.tagCreditLimit(subs, mort);
        
        CreditReportData.tagCurrency(subs, mort);
        CreditReportData.tagBank(subs, mort);
        
        
        if (mort.dueStatus == DueStatus.BAD)
        {
            CreditReportData.tagCreditLimit(subs, mort);
        }
        else if (mort.accountStatus != AccountStatus.CLOSED)
        {
            CreditReportData.tagOutstandingBalance(subs, mort);
            CreditReportData.tagClosedDate(subs, mort);
           
            CreditReportData.tagExpirationDate(subs, mort);
        }
        else
        {
           CreditReportData.tagClearDate(subs, mort);
           
        }
        
        return mort;
    }
    
    private LoanRecord parseLoan(String s)
    {
        s = s.replaceAll(" ", "");
        LoanRecord loan = new LoanRecord();
        List<String> subs = ParseUtil.prepare(s);
        
        loan.accountType = AccountType.LOAN;
        AccountStatus.tagStatus(subs, loan);
        DueStatus.tagStatus(subs, loan);
        CreditReportData.tagCreateDate(subs, loan);
        CreditReportData.tagCreditLimit(subs, loan);
       
        CreditReportData.tagCurrency(subs, loan);
        CreditReportData.tagBank(subs, loan);
        
        
        if (loan.dueStatus == DueStatus.BAD)
        {
            CreditReportData.tagCreditLimit(subs, loan);
        }
        else if (loan.accountStatus != AccountStatus.CLOSED)
        {
            CreditReportData.tagOutstandingBalance(subs, loan);
            CreditReportData.tagClosedDate(subs, loan);
           
            CreditReportData.tagExpirationDate(subs, loan);
        }
        else
        {
           CreditReportData.tagClearDate(subs, loan);
        }
        
        return loan;
    }
    
    /**
     * The creation date is parsed as yyyy年MM月dd日 from the first group matched by
     * patternGurantorCreateDate. A date that cannot be parsed leaves createDate unset and prints
     * the pieces. The three amounts are read through tagAmount.
     */
    private GurantorRecord parseGurantor(String s)
    {
        s = s.replaceAll(" ", "");
        GurantorRecord gurantor = new GurantorRecord();
        List<String> subs = ParseUtil.prepare(s);
        
        try
        {
            gurantor.createDate = new SimpleDateFormat("yyyy年MM月dd日").parse(ParseUtil.tag(subs, PatternUtil.patternGurantorCreateDate, 1));
        }
        catch (ParseException e)
        {
            System.out.println(subs.toString());
        }
        gurantor.gAmount = tagAmount(subs, PatternUtil.patternGurantorGAmount);
        gurantor.bAmount = tagAmount(subs, PatternUtil.patternGurantorBAmount);
        gurantor.outstandingBalance = tagAmount(subs, PatternUtil.patternGurantorOutstandingBalance);
        
        return gurantor;
    }
    
    // 去掉千分位符号后取金额，找不到为0
    private int tagAmount(List<String> subs, List<Pattern> pattern)
    {
        // Reads the first group of the first matching pattern and removes commas, for example
        // "50,000" gives 50000. Because the result is an int, a value above Integer.MAX_VALUE
        // throws NumberFormatException.
        String result = ParseUtil.tag(subs, pattern, 1).replace(",", "");
        return result.length() > 0 ? Integer.parseInt(result) : 0;
    }
    
    /**
     * Accepts a four-digit year followed by five two-digit fields separated by any non-digits,
     * with optional spaces between date and time; for example 2016年05月03日 14:22:01 is rebuilt as
     * "2016.05.03 14:22:01" before parsing. Input that does not match, or that fails to parse,
     * returns null.
     */
    private Date parseDateTime(String s)
    {
        Date d = null;
        DateFormat fm = new SimpleDateFormat("yyyy.MM.ddHH:mm:ss"); 
        String patternTime = "^([\\d]{4})[^\\d]*([\\d]{2})[^\\d]*([\\d]{2})[ ]*([\\d]{2})[^\\d]*([\\d]{2})[^\\d]*([\\d]{2})$";
        Pattern p = Pattern.compile(patternTime);
        Matcher m = p.matcher(s);
        if (m.matches()){
            int count = m.groupCount();
            if (count == 6)
            {
                String str = String.format("%s.%s.%s %s:%s:%s", m.group(1),
                        m.group(2), m.group(3),m.group(4),m.group(5),
                        m.group(6));
                try {
                    d = fm.parse(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        return d;
    }
    
    private void parseReport(String s)
    {
        try
        {

            if (s == null)
            {
                throw new RuntimeException("没找到报告信息");
            }
            // The whole line must match. It holds three Chinese labels, each followed by a space,
            // ASCII colon, '|' or full-width colon. Group 1 is the report number, either digits or
            // the literal null. Group 2 is the query date-time. Group 3 is the report date, whose
            // time part is optional.
            String patternStr = "^[ ]*[\\u4e00-\\u9fa5]+[ \t]*[ :|\uff1a][ \t]*([\\d]+|null)[ \t]*[\\u4e00-\\u9fa5]+[ \t]*[ :|\uff1a][ \t]*([\\d]{4}[^\\d]*[\\d]{2}[^\\d]*[\\d]{2}[ ]*[\\d]{2}[^\\d]*[\\d]{2}[^\\d]*[\\d]{2})[ \t]*[\\u4e00-\\u9fa5]+[ \t]*[ :|\uff1a][ \t]*([ \\d]{4}[^\\d]*[\\d]{2}[^\\d]*[\\d]{2}([ ]*[\\d]{2}[^\\d]*[\\d]{2}[^\\d]*[\\d]{2})?)[ \t]*$";
            Pattern p = Pattern.compile(patternStr);
            Matcher m = p.matcher(s);
            if (!m.matches())
            {
                throw new RuntimeException("报告信息格式不合法");
            }
            int count = m.groupCount();
            if (count >= 1)
            {
                person.setReportNo(m.group(1));
            }
            if (count >= 2)
            {
                try {
                    person.setQuerDate(parseDateTime(m.group(2)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (count >= 3)
            {
                try {
                    // A report date with no time part does not match parseDateTime's six-field
                    // pattern, so it comes back null and is replaced by the query date below.
                    person.setReportDate(parseDateTime(m.group(3)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            // The query time replaces the report date when the report date is missing or when
            // ParseUtil.getMonthDiff of the two dates is 12 or more. The line is rejected only
            // when both dates are null.
            if (person.getQuerDate() != null)
            {
                if (person.getReportDate() == null || ParseUtil.getMonthDiff(person.getQuerDate(), person.getReportDate()) >= 12)
                {
                    person.setReportDate(person.getQuerDate());
                }
            }
            else if (person.getReportDate() == null)
            {
                throw new RuntimeException("无效的报告时间");
            }
            
        }catch(Exception e)
        {
            System.out.println(s);
            throw new RuntimeException("报告解析错误");
            
        }
        return;
    }
    
    private void parsePerson(String s)
    {
        try{
            if (s == null)
            {
                throw new RuntimeException("没找到个人信息");
            }
            
            String card = "";
            String marriage = "";
            String cardType = "";
            String name = "";
            // Expects 姓名, 证件类型 and 证件号码, each with its value, then one more non-space token that
            // is read as marital status. The ID number may contain only digits, '*', x or X.
            String patternStr ="^[ ]*姓名[ \t]*[:|\uff1a][ \t]*([^ ]+)[ \t]*证件类型[ \t]*[:|\uff1a][ \t]*([^ ]+)[ \t]*证件号码[ \t]*[:|\uff1a][ \t]*([\\*\\dxX]+)[ \t]*([^ ]+)[ \t]*$";
            Pattern p = Pattern.compile(patternStr);
            Matcher m = p.matcher(s);
            if (!m.matches())
            {
                throw new RuntimeException("个人信息格式不合法");
            }
            int count = m.groupCount();
            if (count >= 1)
            {
                name = m.group(1);
                person.setName(name);
            }
            if (count >= 2)
            {
                cardType = m.group(2);
                
                // Only a type starting with 身份证 sets a card type; any other type leaves it unset.
                if (cardType.startsWith("身份证"))
                {
                    person.setCardType(IdCardTypeForCreditReport.ID_CARD);
                }
                
            }
            if (count >= 3)
            {
                card = m.group(3);
                
                // Gender is taken from the ID number by ParseUtil before the number itself is
                // stored.
                person.setGender(ParseUtil.getGenderFromIdCard(card));
                
                person.setCardNo(card);
            }
            if (count >= 4)
            {
                marriage = m.group(4);
                // Any marital text other than exactly 未婚 or 已婚 becomes UNKNOWN.
                if (marriage.equals("未婚"))
                {
                    person.setMarriage(MarriageStatus.UNMARRIED);
                }
                else if (marriage.equals("已婚"))
                {
                    person.setMarriage(MarriageStatus.MARRIED);
                }
                else
                {
                    person.setMarriage(MarriageStatus.UNKNOWN);
                }
            }
            
        
        }catch(Exception e)
        {
            throw new RuntimeException("个人信息解析错误");
        }
               
        return;
        
    }
    
    public Parse()
    {
        certificateLength.put("身份证", 18);
    }
    
    // reads three numbers in order: card, mortgage and loan guarantee counts
    private void parseGurantorNum(String gurantorNum)
    {
        if (gurantorNum == null)
        {
            return;
        }
        
        try
        {
            int i = 0;
            int j = 0;
            for(i = j; i < gurantorNum.length() && (gurantorNum.charAt(i) < '0' || gurantorNum.charAt(i) > '9'); i++)
            {}
            j = i;
            while( j < gurantorNum.length() && gurantorNum.charAt(j) >= '0' && gurantorNum.charAt(j) <= '9')j++;
            
            person.setGuarantorCardNumber(Integer.parseInt(gurantorNum.substring(i, j)));
            
            for(i = j; i < gurantorNum.length() && (gurantorNum.charAt(i) < '0' || gurantorNum.charAt(i) > '9'); i++)
            {}
            j = i;
            while(j < gurantorNum.length() &&  gurantorNum.charAt(j) >= '0' && gurantorNum.charAt(j) <= '9')j++;
            
            person.setGuarantorMortgageNumber(Integer.parseInt(gurantorNum.substring(i, j)));
            
            for(i = j; i < gurantorNum.length() && (gurantorNum.charAt(i) < '0' || gurantorNum.charAt(i) > '9'); i++)
            {}
            j = i;
            while(j < gurantorNum.length() &&  gurantorNum.charAt(j) >= '0' && gurantorNum.charAt(j) <= '9')j++;
            
            person.setGuarantorLoanNumber(Integer.parseInt(gurantorNum.substring(i, j)));
        }catch(Exception e)
        {
            e.printStackTrace();
            System.out.println(gurantorNum);
            System.out.println(result.personData);
        }        
        
    }    
    
    /**
     * Returns the processor's text from the last parseFile call, or null if processing never
     * completed.
     */
    public String getReportText()
    {
        return reportText;
    }
    
}
