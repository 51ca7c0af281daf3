/*
 * Holds one parsed personal credit report: summary fields about the person, one list per record
 * section, and three counts of guarantees given for others. Callers fill it through setters.
 * getAllCreditReportData and getAllDebtPaidDetail merge sections into common supertypes.
 * toPrintString and printStructReport render the same sectioned text, to a string or to standard
 * output, and printStructReportToFile writes the string form as GBK. toVO copies values into a
 * PersonalCreditReportVo by reflection. The merge methods need every list they read to be
 * non-null, while rendering skips null lists but needs cardType and marriage set.
 */
package com.melridex.creditreport;

import com.melridex.common.user.Gender;
import com.melridex.creditreport.vo.PersonalCreditReportVo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalCreditReport
{
    // 报告编号
    private String reportNo;
    // 查询时间
    private Date querDate;
    // 报告时间
    private Date reportDate;
    // 姓名
    private String name;
    /**
     * Not shown by toString or either text renderer; it reaches outside code only through getAge
     * and through toVO, if the VO declares a field of the same name.
     */
    private int age;

    public int getAge()
    {
        return age;
    }

    public void setAge(int age)
    {
        this.age = age;
    }

    /*
     * 证件类型
     */
    private IdCardTypeForCreditReport cardType;
    // 证件号码
    private String cardNo;
    // 性别
    private Gender gender;
    /**
     * Public, unlike the other fields, yet also reached through getMarriage and setMarriage; both
     * renderers call toString on it directly, so it must be non-null before rendering.
     */
    public MarriageStatus marriage;

    // 信用卡信息记录
    private List<CreditCardRecord> creditRecordList;
    // 准贷记卡信息记录
    private List<CreditCardRecord> securedRecordList;
    /**
     * Counts of guarantees for others by kind, defaulting to 0; no code here derives them from
     * gurantorReucordList, so they only hold what the setters put in.
     */
    private int guarantorCardNumber;
    private int guarantorMortgageNumber;
    private int guarantorLoanNumber;

    /**
     * Builds a fresh list of credit card, secured card, mortgage and loan records, in that order,
     * so callers can treat the four sections alike. addAll throws NullPointerException if any of
     * the four lists is still null. The returned list is new, but its elements are the same
     * objects the sections hold.
     */
    public List<CreditReportData> getAllCreditReportData()
    {
        List<CreditReportData> list = new ArrayList<CreditReportData>();
        list.addAll(creditRecordList);
        list.addAll(securedRecordList);
        list.addAll(mortgageRecordList);
        list.addAll(loanRecordList);
        return list;

    }

    /**
     * Same merge for asset-disposal and guarantor-paid records, debtRecord first; both lists must
     * be non-null or addAll throws.
     */
    public List<DebtPaidDetail> getAllDebtPaidDetail()
    {
        List<DebtPaidDetail> list = new ArrayList<DebtPaidDetail>();
        list.addAll(debtRecord);
        list.addAll(paidByGurantorRecordList);
        return list;
    }

    public int getGuarantorCardNumber()
    {
        return guarantorCardNumber;
    }

    public void setGuarantorCardNumber(int guarantorCardNumber)
    {
        this.guarantorCardNumber = guarantorCardNumber;
    }

    public int getGuarantorMortgageNumber()
    {
        return guarantorMortgageNumber;
    }

    public void setGuarantorMortgageNumber(int guarantorMortgageNumber)
    {
        this.guarantorMortgageNumber = guarantorMortgageNumber;
    }

    public int getGuarantorLoanNumber()
    {
        return guarantorLoanNumber;
    }

    public void setGuarantorLoanNumber(int gurantorLoanNumber)
    {
        this.guarantorLoanNumber = gurantorLoanNumber;
    }

    public MarriageStatus getMarriage()
    {
        return marriage;
    }

    public void setMarriage(MarriageStatus marriage)
    {
        this.marriage = marriage;
    }

    @Override
    public String toString()
    {
        // Leaves out age and the three guarantor counts; a null list appears as the text null
        // instead of failing, unlike the renderers below.
        return "PersonalCreditReport [reportNo=" + reportNo + ", querDate=" + querDate + ", reportDate=" + reportDate + ", name=" + name + ", cardType=" + cardType + ", cardNo=" + cardNo + ", gender=" + gender + ", marriage=" + marriage + ", creditRecordList=" + creditRecordList + ", securedRecordList=" + securedRecordList + ", mortgageRecordList=" + mortgageRecordList + ", loanRecordList=" + loanRecordList + ", debtRecord=" + debtRecord + ", paidByGurantorRecordList=" + paidByGurantorRecordList + ", gurantorReucordList=" + gurantorReucordList + ", publicInfo=" + publicInfo + ", queryRecordList=" + queryRecordList + "]";
    }

    // 住房贷款信息记录
    private List<MortgageRecord> mortgageRecordList;

    // 其他贷款信息记录
    private List<LoanRecord> loanRecordList;

    // 资产处置信息记录
    private List<DebtRecord> debtRecord;

    // 保证人代偿信息记录
    private List<PaidByGurantor> paidByGurantorRecordList;

    // 为他人担保记录
    private List<GurantorRecord> gurantorReucordList;

    // 公共记录
    private List<PublicInfo> publicInfo;

    // 查询记录
    private List<EnqueryRecord> queryRecordList;

    /**
     * All lists start null and the counts at 0, so the setters must fill whatever later calls
     * read.
     */
    public PersonalCreditReport()
    {

    }

    public String getReportNo()
    {
        return reportNo;
    }

    public void setReportNo(String reportNo)
    {
        this.reportNo = reportNo;
    }

    public Date getQuerDate()
    {
        return querDate;
    }

    public void setQuerDate(Date querDate)
    {
        this.querDate = querDate;
    }

    public Date getReportDate()
    {
        return reportDate;
    }

    public void setReportDate(Date reportDate)
    {
        this.reportDate = reportDate;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public IdCardTypeForCreditReport getCardType()
    {
        return cardType;
    }

    public void setCardType(IdCardTypeForCreditReport cardType)
    {
        this.cardType = cardType;
    }

    public String getCardNo()
    {
        return cardNo;
    }

    public void setCardNo(String cardNo)
    {
        this.cardNo = cardNo;
    }

    public Gender getGender()
    {
        return gender;
    }

    public void setGender(Gender gender)
    {
        this.gender = gender;
    }

    public List<CreditCardRecord> getCreditRecordList()
    {
        return creditRecordList;
    }

    public void setCreditRecordList(List<CreditCardRecord> creditRecordList)
    {
        this.creditRecordList = creditRecordList;
    }

    public List<CreditCardRecord> getSecuredRecordList()
    {
        return securedRecordList;
    }

    public void setSecuredRecordList(List<CreditCardRecord> securedRecordList)
    {
        this.securedRecordList = securedRecordList;
    }

    public List<MortgageRecord> getMortgageRecordList()
    {
        return mortgageRecordList;
    }

    public void setMortgageRecordList(List<MortgageRecord> mortgageRecordList)
    {
        this.mortgageRecordList = mortgageRecordList;
    }

    public List<LoanRecord> getLoanRecordList()
    {
        return loanRecordList;
    }

    public void setLoanRecordList(List<LoanRecord> loanRecordList)
    {
        this.loanRecordList = loanRecordList;
    }

    public List<DebtRecord> getDebtRecord()
    {
        return debtRecord;
    }

    public void setDebtRecord(List<DebtRecord> debtRecord)
    {
        this.debtRecord = debtRecord;
    }

    public List<PaidByGurantor> getPaidByGurantorRecordList()
    {
        return paidByGurantorRecordList;
    }

    public void setPaidByGurantorRecordList(List<PaidByGurantor> paidByGurantorRecordList)
    {
        this.paidByGurantorRecordList = paidByGurantorRecordList;
    }

    public List<GurantorRecord> getGurantorReucordList()
    {
        return gurantorReucordList;
    }

    public void setGurantorReucordList(List<GurantorRecord> gurantorReucordList)
    {
        this.gurantorReucordList = gurantorReucordList;
    }

    public List<PublicInfo> getPublicInfo()
    {
        return publicInfo;
    }

    public void setPublicInfo(List<PublicInfo> publicInfo)
    {
        this.publicInfo = publicInfo;
    }

    public List<EnqueryRecord> getQueryRecordList()
    {
        return queryRecordList;
    }

    public void setQueryRecordList(List<EnqueryRecord> queryRecordList)
    {
        this.queryRecordList = queryRecordList;
    }

    /**
     * Builds the report text with CRLF line ends: a summary block, then one heading per section
     * followed by one getLine() per record, then the guarantee counts and a dash separator. Gender
     * and age are not printed.
     */
    public String toPrintString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<摘要信息>\r\n");
        sb.append(ParseUtil.format("	报告编号 --> %s\r\n", reportNo));
        sb.append(ParseUtil.format("	查询时间 --> %s\r\n", querDate));
        sb.append(ParseUtil.format("	报告时间 --> %s\r\n", reportDate));
        sb.append(ParseUtil.format("	姓名 --> %s\r\n", name));
        // Throws NullPointerException when cardType is unset, because toString is called on it
        // directly; marriage two lines below has the same rule.
        sb.append(ParseUtil.format("	证件类型 --> %s\r\n", cardType.toString()));
        sb.append(ParseUtil.format("	证件号码 --> %s\r\n", cardNo));
        sb.append(ParseUtil.format("	婚姻状态 --> %s\r\n", marriage.toString()));
        sb.append("<信用卡信息记录>\r\n");
        // A null section still prints its heading, just with no lines under it.
        if (creditRecordList != null)
        {
            for (CreditCardRecord ccr : creditRecordList)
            {
                sb.append(ccr.getLine() + "\r\n");
            }
        }

        // Secured card records follow the credit card records under the same heading and get no
        // heading of their own.
        if (securedRecordList != null)
        {
            for (CreditCardRecord ccr : securedRecordList)
            {
                sb.append(ccr.getLine() + "\r\n");
            }
        }
        sb.append("<住房贷款信息记录>\r\n");
        if (mortgageRecordList != null)
        {
            for (MortgageRecord mr : mortgageRecordList)
            {
                sb.append(mr.getLine() + "\r\n");
            }
        }
        sb.append("<其他贷款信息记录>\r\n");
        if (loanRecordList != null)
        {
            for (LoanRecord lr : loanRecordList)
            {
                sb.append(lr.getLine() + "\r\n");
            }
        }
        sb.append("<资产处置信息记录>\r\n");
        if (debtRecord != null)
        {
            for (DebtRecord dr : debtRecord)
            {
                sb.append(dr.getLine() + "\r\n");
            }
        }
        sb.append("<保证人代偿信息记录>\r\n");
        if (paidByGurantorRecordList != null)
        {
            for (PaidByGurantor pg : paidByGurantorRecordList)
            {
                sb.append(pg.getLine() + "\r\n");
            }
        }
        sb.append("<为他人担保记录>\r\n");
        if (gurantorReucordList != null)
        {
            for (GurantorRecord gr : gurantorReucordList)
            {
                sb.append(gr.getLine() + "\r\n");
            }
        }
        sb.append("<公共记录>\r\n");
        if (publicInfo != null)
        {
            for (PublicInfo pi : publicInfo)
            {
                sb.append(pi.getLine() + "\r\n");
            }
        }
        sb.append("<查询记录>\r\n");
        if (queryRecordList != null)
        {
            for (EnqueryRecord er : queryRecordList)
            {
                sb.append(er.getLine() + "\r\n");
            }
        }
        sb.append("<为他人担保统计>\r\n");
        // The counts are ints, so an unset one is passed as 0 rather than failing.
        sb.append(ParseUtil.format("	为他人担保信用卡笔数 --> %s\r\n", guarantorCardNumber));
        sb.append(ParseUtil.format("	为他人担保住房贷款笔数 --> %s\r\n", guarantorMortgageNumber));
        sb.append(ParseUtil.format("	为他人担保其他贷款笔数 --> %s\r\n", guarantorLoanNumber));
        sb.append("------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------\r\n");
        return sb.toString();
    }

    /**
     * Prints the same layout as toPrintString to standard output, with println line ends instead
     * of CRLF. A change to one layout needs the same change in the other to keep console and file
     * output alike.
     */
    public void printStructReport()
    {
        System.out.println("<摘要信息>");
        System.out.println(ParseUtil.format("	报告编号 --> %s", reportNo));
        System.out.println(ParseUtil.format("	查询时间 --> %s", querDate));
        System.out.println(ParseUtil.format("	报告时间 --> %s", reportDate));
        System.out.println(ParseUtil.format("	姓名 --> %s", name));
        System.out.println(ParseUtil.format("	证件类型 --> %s", cardType.toString()));
        System.out.println(ParseUtil.format("	证件号码 --> %s", cardNo));
        System.out.println(ParseUtil.format("	婚姻状态 --> %s", marriage.toString()));
        System.out.println("<信用卡信息记录>");
        if (creditRecordList != null)
        {
            for (CreditCardRecord ccr : creditRecordList)
            {
                System.out.println(ccr.getLine());
            }
        }

        if (securedRecordList != null)
        {
            for (CreditCardRecord ccr : securedRecordList)
            {
                System.out.println(ccr.getLine());
            }
        }
        System.out.println("<住房贷款信息记录>");
        if (mortgageRecordList != null)
        {
            for (MortgageRecord mr : mortgageRecordList)
            {
                System.out.println(mr.getLine());
            }
        }
        System.out.println("<其他贷款信息记录>");
        if (loanRecordList != null)
        {
            for (LoanRecord lr : loanRecordList)
            {
                System.out.println(lr.getLine());
            }
        }
        System.out.println("<资产处置信息记录>");
        if (debtRecord != null)
        {
            for (DebtRecord dr : debtRecord)
            {
                System.out.println(dr.getLine());
            }
        }
        System.out.println("<保证人代偿信息记录>");
        if (paidByGurantorRecordList != null)
        {
            for (PaidByGurantor pg : paidByGurantorRecordList)
            {
                System.out.println(pg.getLine());
            }
        }
        System.out.println("<为他人担保记录>");
        if (gurantorReucordList != null)
        {
            for (GurantorRecord gr : gurantorReucordList)
            {
                System.out.println(gr.getLine());
            }
        }
        System.out.println("<公共记录>");
        if (publicInfo != null)
        {
            for (PublicInfo pi : publicInfo)
            {
                System.out.println(pi.getLine());
            }
        }
        System.out.println("<查询记录>");
        if (queryRecordList != null)
        {
            for (EnqueryRecord er : queryRecordList)
            {
                System.out.println(er.getLine());
            }
        }
        System.out.println("<为他人担保统计>");
        System.out.println(ParseUtil.format("	为他人担保信用卡笔数 --> %s", guarantorCardNumber));
        System.out.println(ParseUtil.format("	为他人担保住房贷款笔数 --> %s", guarantorMortgageNumber));
        System.out.println(ParseUtil.format("	为他人担保其他贷款笔数 --> %s", guarantorLoanNumber));
        System.out.println("------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
    }

    /**
     * Writes toPrintString() to filePath. A missing file is created first; if creation fails, the
     * method returns without writing or reporting anything. An existing file is truncated by
     * FileOutputStream. Other errors are printed and swallowed, so callers get no signal of
     * failure.
     */
    public void printStructReportToFile(String filePath)
    {
        File file = new File(filePath);
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
            }
            catch (IOException e)
            {
                return;
            }
        }
        FileOutputStream out = null;
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;
        try
        {
            out = new FileOutputStream(file);
            // The charset is named so the Chinese headings are encoded as GBK on every platform
            // instead of by the default charset.
            osw = new OutputStreamWriter(out, "GBK");
            bw = new BufferedWriter(osw);
            bw.append(this.toPrintString());
            bw.flush();
            // Closing the BufferedWriter also closes the writer and stream beneath it; the two
            // closes after it repeat that and do nothing further.
            bw.close();
            osw.close();
            out.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            // Releases the file when writing failed before the closes above.
            try
            {
                if (out != null) out.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

    }
    // Copies each field of the VO from the same-named field of this report
    public PersonalCreditReportVo toVO(){
    	// The VO's fields drive the copy. Fields only this class has are ignored. A VO field with
    	// no counterpart here raises NoSuchFieldException, which is printed while that VO field
    	// keeps its default.
    	PersonalCreditReportVo vo = new PersonalCreditReportVo();
    	
    	Field[] fields = PersonalCreditReportVo.class.getDeclaredFields();
    	for(Field field : fields){
    		// This class declares no serialVersionUID, so looking it up here would throw.
    		if(field.getName().equals("serialVersionUID")) continue;
    		// Lets set reach the VO field whatever its access modifier.
    		field.setAccessible(true);
    		try {
				// getClass() is the runtime class, so for a subclass the lookup searches only
				// fields that subclass declares. The source field needs no setAccessible, since
				// this code runs inside the class declaring it. Fields with incompatible types
				// throw IllegalArgumentException, printed below.
				field.set(vo, getClass().getDeclaredField(field.getName()).get(this));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
    		    		
    	}
    	
    	
    	return vo;
    }
    /**
     * Sets age, card number and card type, converts to a VO and discards it; a copy error shows
     * only as a printed stack trace before done.
     */
    public static void main( String[] argvs){

        PersonalCreditReport report = new PersonalCreditReport();
        report.setAge(11);
        report.setCardNo("**************0042");
        report.setCardType(IdCardTypeForCreditReport.ID_CARD);
        
        report.toVO();
        
        System.out.println("done");
    }

}
