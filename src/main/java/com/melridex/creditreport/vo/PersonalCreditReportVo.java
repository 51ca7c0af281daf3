/*
 * Carries a parsed personal credit report to callers as a serializable bean: the report number and
 * times, the holder's identity fields, nine record lists and three guarantee counts. It has
 * getters and no setters or logic, so its state is set only from outside and there is no order of
 * calls to keep. Getters return the held objects themselves, so the VO and its source share the
 * same lists and dates.
 */
package com.melridex.creditreport.vo;

import com.melridex.common.user.Gender;
import com.melridex.creditreport.CreditCardRecord;
import com.melridex.creditreport.DebtRecord;
import com.melridex.creditreport.EnqueryRecord;
import com.melridex.creditreport.GurantorRecord;
import com.melridex.creditreport.IdCardTypeForCreditReport;
import com.melridex.creditreport.LoanRecord;
import com.melridex.creditreport.MarriageStatus;
import com.melridex.creditreport.MortgageRecord;
import com.melridex.creditreport.PaidByGurantor;
import com.melridex.creditreport.PublicInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Value object of a PersonalCreditReport. PersonalCreditReport.toVO fills each field by reflection
 * from the report's field of the same name, so the names and types must stay the same there.
 */
public class PersonalCreditReportVo implements Serializable
{
    /**
     * Fixed so a serialized VO stays readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    // 报告编号
    private String reportNo;
    // 查询时间
    private Date querDate;
    // 报告时间
    private Date reportDate;
    // 姓名
    private String name;
    /**
     * An int, so it reads 0 when the report never set an age; the toVO test copies 11.
     */
    private int age;
    // 证件类型
    private IdCardTypeForCreditReport cardType;
    // 证件号码
    private String cardNo;
    // 性别
    private Gender gender;
    /**
     * Marital status; the HTML sample parses to MARRIED.
     */
    private MarriageStatus marriage;
    // 信用卡信息记录
    private List<CreditCardRecord> creditRecordList;
    // 准贷记卡信息记录
    private List<CreditCardRecord> securedRecordList;
    /**
     * Counts of credit cards, housing loans and other loans guaranteed for others, in that order;
     * the HTML sample gives 1, 0 and 2, and an unset count reads 0.
     */
    private int guarantorCardNumber;
    private int guarantorMortgageNumber;
    private int guarantorLoanNumber;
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
     * Each getter hands back the field itself, not a copy, so changing a returned list or Date
     * changes this VO and anything sharing it.
     */
    public String getReportNo()
    {
        return reportNo;
    }

    public Date getQuerDate()
    {
        return querDate;
    }

    public Date getReportDate()
    {
        return reportDate;
    }

    public String getName()
    {
        return name;
    }

    public int getAge()
    {
        return age;
    }

    public IdCardTypeForCreditReport getCardType()
    {
        return cardType;
    }

    public String getCardNo()
    {
        return cardNo;
    }

    public Gender getGender()
    {
        return gender;
    }

    public MarriageStatus getMarriage()
    {
        return marriage;
    }

    public List<CreditCardRecord> getCreditRecordList()
    {
        return creditRecordList;
    }

    public List<CreditCardRecord> getSecuredRecordList()
    {
        return securedRecordList;
    }

    public int getGuarantorCardNumber()
    {
        return guarantorCardNumber;
    }

    public int getGuarantorMortgageNumber()
    {
        return guarantorMortgageNumber;
    }

    public int getGuarantorLoanNumber()
    {
        return guarantorLoanNumber;
    }

    public List<MortgageRecord> getMortgageRecordList()
    {
        return mortgageRecordList;
    }

    public List<LoanRecord> getLoanRecordList()
    {
        return loanRecordList;
    }

    public List<DebtRecord> getDebtRecord()
    {
        return debtRecord;
    }

    public List<PaidByGurantor> getPaidByGurantorRecordList()
    {
        return paidByGurantorRecordList;
    }

    public List<GurantorRecord> getGurantorReucordList()
    {
        return gurantorReucordList;
    }

    public List<PublicInfo> getPublicInfo()
    {
        return publicInfo;
    }

    public List<EnqueryRecord> getQueryRecordList()
    {
        return queryRecordList;
    }
}
