/*
 * Tests the feature calculator from both ends: the full feature map of the PDF sample, and single
 * features computed on small hand-built reports. Helpers build credit-card records and a report
 * holding only a report date and those cards, so month windows are measured from a fixed date with
 * Calendar arithmetic. Other tests check merging of duplicate cards, lookup by feature ID, and
 * that an unsupported file type is refused without leaving a file open.
 */
package com.melridex.creditreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class CalculateFeatureTest {

    /**
     * Every record built here is a CREDIT_CARD; callers change accountType afterwards when they
     * need another kind.
     */
    static CreditCardRecord card(String bank, Date createDate, int creditLimit, AccountStatus status) {
        CreditCardRecord card = new CreditCardRecord();
        card.bank = bank;
        card.createDate = createDate;
        card.creditLimit = creditLimit;
        card.accountStatus = status;
        card.accountType = AccountType.CREDIT_CARD;
        return card;
    }

    /**
     * Steps back whole calendar months in the default time zone; Calendar clamps the day, so one
     * month before 31 March is the last day of February.
     */
    static Date monthsBefore(Date date, int months) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, -months);
        return cal.getTime();
    }

    /**
     * The cards go into an ArrayList because Arrays.asList is fixed-size and code such as
     * cardRecordDuplicated removes entries in place; secured, mortgage, loan, debt and
     * paid-by-guarantor lists are set empty, while guarantee, public and query lists stay unset.
     */
    static CalculateFeature features(Date reportDate, CreditCardRecord... cards) {
        PersonalCreditReport person = new PersonalCreditReport();
        person.setReportDate(reportDate);
        person.setCreditRecordList(new ArrayList<CreditCardRecord>(Arrays.asList(cards)));
        person.setSecuredRecordList(new ArrayList<CreditCardRecord>());
        person.setMortgageRecordList(new ArrayList<MortgageRecord>());
        person.setLoanRecordList(new ArrayList<LoanRecord>());
        person.setDebtRecord(new ArrayList<DebtRecord>());
        person.setPaidByGurantorRecordList(new ArrayList<PaidByGurantor>());
        return new CalculateFeature(person);
    }

    @Test
    public void featuresOfThePdfSample() throws Exception {
        Map<String, Object> result = CreditReportFeatures.getFeaturesByPath(getClass().getResource(CreditReportTest.PDF).getPath(), "pdf");

        // Values become strings with String.valueOf, so numbers, four-place ratios and enums
        // compare as printed; the map must hold exactly the expected keys, no more.
        Map<String, String> actual = new TreeMap<String, String>();
        for (Map.Entry<String, Object> e : result.entrySet()) {
            actual.put(e.getKey(), String.valueOf(e.getValue()));
        }
        String[] expected = { "CS0004CRD", "32000", "CS0007CRD", "6", "CS0008MG", "2", "CS0009LN", "1", "CS0016DC", "1",
                "CS0017PG", "1", "EQ0011ALL", "2", "EQ0012ALL", "1", "EQ0013ALL", "1", "IC0024ALL", "428500", "IC0033ALL", "1500",
                "IC0075ALL", "5", "IC0170CRD", "3000", "IC0198CRD", "0.2656", "IC0199CRD", "0.5000", "IC0200ALL", "125",
                "IC2001CRD", "1500", "IC0201ALL", "0", "IC0202ALL", "MALE", "IC0203ALL", "已婚", "IC0204ALL", "1",
                "IC0205CRD", "1", "IC0206MG", "0", "IC0207LN", "2", "IC0208ALL", "50000", "IC0209PG", "10000",
                "IC0210LN", "2", "IC0211CRD", "5", "IC0212CRD", "1" };
        Map<String, String> expectedMap = new TreeMap<String, String>();
        for (int i = 0; i < expected.length; i += 2) {
            expectedMap.put(expected[i], expected[i + 1]);
        }
        assertEquals(expectedMap, actual);
    }

    @Test
    public void duplicatedCardsMergeKeepingTheHighestLimit() {
        Date opened = new Date(1300000000000L);
        List<CreditCardRecord> list = new ArrayList<CreditCardRecord>(Arrays.asList(
                card("中国银行", opened, 8000, AccountStatus.ACTIVE),
                card("中国银行", opened, 10000, AccountStatus.ACTIVE),
                card("中国银行", new Date(1200000000000L), 3000, AccountStatus.ACTIVE),
                card("招商银行", opened, 5000, AccountStatus.ACTIVE)));
        list.get(3).accountType = AccountType.SECURED_CARD;

        CalculateFeature.cardRecordDuplicated(list);

        // The 8000 and 10000 cards share bank and open date and merge; the 3000 card differs by
        // date and the 5000 card by bank, so four become three, and 10000 + 3000 + 5000 = 18000
        // shows the merge kept 10000.
        assertEquals(3, list.size());
        int total = 0;
        for (CreditCardRecord c : list) {
            total += c.creditLimit;
        }
        assertEquals(18000, total);
    }

    @Test
    public void theMonthWindowDropsARecordOlderThanNMonthsAndAllOlderOnes() {
        Date report = new Date(1434075635000L);
        CalculateFeature cal = features(report, card("a", monthsBefore(report, 1), 1000, AccountStatus.ACTIVE),
                card("b", monthsBefore(report, 9), 2000, AccountStatus.ACTIVE),
                card("c", monthsBefore(report, 4), 4000, AccountStatus.CLOSED),
                card("d", monthsBefore(report, 7), 8000, AccountStatus.ACTIVE));

        // Cards opened 1 and 4 months back count, those 7 and 9 back do not: 2 cards and 1000 +
        // 4000 = 5000, the closed card included.
        assertEquals(2, cal.getOneResultByString("number of card in last 6 months"));
        assertEquals(5000, cal.getOneResultByString("total credit limit of card in last 6 months"));
    }

    @Test
    public void latestNTakesTheNewestOpenCards() {
        Date report = new Date(1434075635000L);
        CalculateFeature cal = features(report, card("a", monthsBefore(report, 30), 1000, AccountStatus.ACTIVE),
                card("b", monthsBefore(report, 1), 2000, AccountStatus.CLOSED),
                card("c", monthsBefore(report, 20), 4000, AccountStatus.INACTIVE),
                card("d", monthsBefore(report, 10), 8000, AccountStatus.ACTIVE));

        // Card b is newest but closed, so it is skipped; d (10 months) and c (20 months, inactive)
        // are the two newest left, 8000 + 4000 = 12000, and a at 30 months falls out.
        assertEquals(12000, cal.getOneResultByString("total credit limit of (latest 2) card"));
    }

    @Test
    public void mendedPatternsReachTheirBranches() {
        CalculateFeature cal = new CalculateFeature(CreditReportTest.parse(CreditReportTest.HTML, "HTML"));

        // The HTML sample has one secured card, one inactive credit card, and one card past due,
        // for 3 months.
        assertEquals(1, cal.getOneResultByString("number of secured card"));
        assertEquals(1, cal.getOneResultByString("number of (inactive) credit card"));
        assertEquals(3, cal.getOneResultByString("the total number of months past due of card"));
    }

    @Test
    public void oneResultByIdIgnoresCaseAndGivesNullForAnUnknownId() {
        CalculateFeature cal = new CalculateFeature(CreditReportTest.parse(CreditReportTest.HTML, "HTML"));

        // A lower-case ID still finds the feature; an ID with no feature gives null rather than an
        // exception.
        assertEquals(32000, cal.getOneResultByID("cs0004crd"));
        assertNull(cal.getOneResultByID("XX9999ALL"));
    }

    @Test
    public void anUnsupportedFileTypeIsRefusedAndTheFileClosed() throws Exception {
        String path = getClass().getResource(CreditReportTest.PDF).getPath();
        // Counts this process's open file descriptors through /proc, so the test needs Linux; an
        // equal count afterwards shows the refused file's stream was closed.
        int open = new File("/proc/self/fd").list().length;
        try {
            CreditReportFeatures.getFeaturesByPath(path, "doc");
            fail();
        } catch (RuntimeException e) {
            assertEquals("文件扩展名错误", e.getMessage());
        }
        assertEquals(open, new File("/proc/self/fd").list().length);
    }
}
