/*
 * Checks that toVO carries an int, a String, an enum and a list from the report to the value
 * object; the list arrives as the same instance, so report and VO share it.
 */
package com.melridex.creditreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.melridex.creditreport.vo.PersonalCreditReportVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PersonalCreditReportTest
{
    @Test
    public void toVOCopiesEveryField()
    {
        PersonalCreditReport report = new PersonalCreditReport();
        report.setAge(11);
        // A masked card number passes through unchanged.
        report.setCardNo("**************0042");
        report.setCardType(IdCardTypeForCreditReport.ID_CARD);
        List<LoanRecord> loans = new ArrayList<LoanRecord>();
        loans.add(new LoanRecord());
        report.setLoanRecordList(loans);

        PersonalCreditReportVo vo = report.toVO();

        assertEquals(11, vo.getAge());
        assertEquals("**************0042", vo.getCardNo());
        assertEquals(IdCardTypeForCreditReport.ID_CARD, vo.getCardType());
        assertSame(loans, vo.getLoanRecordList());
    }
}
