/*
 * Computes named numeric and descriptive features from one PersonalCreditReport. Feature names are
 * loaded once from a spreadsheet into the static features map, and each name is matched against a
 * fixed series of regular expressions that picks the calculation. The constructor sorts the
 * report's card, secured-card, mortgage and loan records into voMap buckets keyed by account
 * status, type and due status, and sorts the debt-collection and guarantor-paid records; the
 * process methods then read those buckets and lists. Because processFeatures tries the patterns in
 * a fixed order, a name that matches several goes to the first one. Unrecognised names give null.
 */
package com.melridex.creditreport;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CalculateFeature {
    /**
     * Holds one bucket per combination of DueStatus, AccountType and AccountStatus, created by
     * generateMap before any record is added. Lookups with a freshly built FeatureVo find these
     * buckets only if FeatureVo equality compares those three fields.
     */
    public Map<FeatureVo, ArrayList<CreditReportData>> voMap = new HashMap<FeatureVo, ArrayList<CreditReportData>>();
    /**
     * prepareList replaces this with the report's debt-collection list and sorts it;
     * processDebtPaidDetail reads it.
     */
    public List<DebtRecord> debtList = new ArrayList<DebtRecord>();
    public List<PaidByGurantor> paidList = new ArrayList<PaidByGurantor>();
    // 信用卡/担保卡/房贷/贷款记录的额度、余额、逾期金额、数量、使用率，可带限定条件和最近3/6/12个月
    private static String patternStringCRD = ".*(utilization|credit limit|past due amount|outstanding balance|number)" +
            "( of *| for *)(\\((.*)\\) )?(all|credit card|secured card|card|mortgage|loans)" +
            "(.*(3|6|12).*)?";
    // 呆账催收/担保人代偿记录的额度、余额、数量，可带最近3/6/12个月
    private static String patternStringDP = ".*(credit limit|outstanding balance|number).*(debt collection|paid\\-by\\-guarantor)" +
            "(.*(3|6|12).*)?";
    /**
     * Group 1 chooses a sum or a maximum. Group 2 is the optional account type and is null when
     * the name has no "of <type>" clause, which processMonthNumber treats as all four record
     * types.
     */
    private static String patternStringMonthNumber = "(the total|maximum).*number of months(?:.* of (all|credit card|secured card|card|mortgage|loans))?.*";
    private static String patternStringInfo = "(number|amount).*\\[()\\].*";
    private static String badDebt = "number of bad debts accounts";
    /**
     * Group 1 is the whole leading alternative, group 3 is new or review, group 4 is all, card or
     * loans, and group 6 is the month count. For example, "number of new card enquiries in last 6
     * months" gives groups 3, 4 and 6 as new, card and 6.
     */
    private static String patternStringEnquiries = ".*(( (new|review)? (all|card|loans))| personal) enquiries(.*(3|6|12).*)?";
    private static String oldestAge = "the oldest age (by months) of credit product on file";
    private static String age = "age";
    private static String gender = "gender";
    private static String marital = "marital status";
    /**
     * Group 1 selects which guarantor count processFeatures returns.
     */
    private static String guarantor = ".*guarantor (card|mortgage|loans).*";
    private static String monthlyPaymentString = "";



    /**
     * The patterns are compiled once and shared. Each processFeatures call creates its own
     * Matchers, because Matcher holds per-match state.
     */
    private static Pattern patternCRD = Pattern.compile(patternStringCRD);
    private static Pattern patternMonthNumber = Pattern.compile(patternStringMonthNumber);
    private static Pattern patternDP = Pattern.compile(patternStringDP);
    private static Pattern patternGuarantor = Pattern.compile(guarantor);
    private static Pattern patternInfo = Pattern.compile(patternStringInfo);
    private static Pattern patternEnquiries = Pattern.compile(patternStringEnquiries);

    /**
     * Set only by the constructor and read by every calculation method.
     */
    private PersonalCreditReport person;

    /**
     * Maps the uppercased join of a row's first three cells to the feature name in its fourth
     * cell. It is static, so it is filled once in the static initializer and shared by all
     * instances.
     */
    public static Map<String, String> features = new HashMap<String, String>();

    static {
        loadFeatures();
    }

    private static void loadFeatures() {
        try {
            // The spreadsheet is read from the classpath. Any exception while opening, parsing or
            // reading it reaches the catch below.
            InputStream ips = CalculateFeature.class.getClassLoader().getResourceAsStream("12_v07s_simplified_CR_BCC_0805.xlsx");
            Workbook wb = new XSSFWorkbook(ips);
            ips.close();
            // POI's getSheet returns null for a missing sheet, so rowIterator then throws and the
            // load fails.
            Sheet sheet = wb.getSheet("1202_SCR_BCC_List");
            Iterator<Row> ite = sheet.rowIterator();
            while (ite.hasNext()) {
                Row row = ite.next();
                String feature = null;
                String featureInput = null;

                // Rows missing any of the first four cells are skipped. getStringCellValue throws
                // on a non-text cell, which fails the load.
                if (row.getCell(3) != null && row.getCell(2) != null && row.getCell(1) != null && row.getCell(0) != null) {
                    // Cells "A", "B" and "C" give the key "ABC". A later row with the same key
                    // overwrites the earlier feature name.
                    featureInput = row.getCell(0).getStringCellValue() + row.getCell(1).getStringCellValue() + row.getCell(2).getStringCellValue();
                    feature = row.getCell(3).getStringCellValue();

                    // This skips rows whose three key cells are all empty text.
                    if(featureInput!=null&&featureInput.length()>0) {
                        // Keys are uppercased so that getOneResultByID can look up IDs without
                        // regard to case.
                        features.put((featureInput.toUpperCase()), feature);

                    }
                }
            }
        } catch (Exception e) {
            // A failure fails the class load, so no feature is computed from a partial table.
            throw new RuntimeException("特征表加载错误", e);
        }

    }

    /**
     * Pre-filling every combination means voMap.get never returns null in the process methods. The
     * number of buckets is the product of the three enum sizes.
     */
    private void generateMap() {
        for (int i = 0; i < DueStatus.values().length; i++) {
            for (int j = 0; j < AccountType.values().length; j++) {
                for (int k = 0; k < AccountStatus.values().length; k++) {
                    FeatureVo vo = new FeatureVo();
                    vo.accountStatus = AccountStatus.values()[k];
                    vo.accountType = AccountType.values()[j];
                    vo.dueStatus = DueStatus.values()[i];
                    voMap.put(vo, new ArrayList<CreditReportData>());
                }
            }
        }
    }

    private void prepareList() {
        // This must run before listToMap, because addToMap adds only to keys that already exist.
        generateMap();
        listToMap(person, voMap);
        debtList = person.getDebtRecord();
        paidList = person.getPaidByGurantorRecordList();

        // The month window in processDebtPaidDetail cuts at the first record older than N months,
        // so it relies on this order putting newer records first.
        Collections.sort(debtList, new DebtPaidComparator());
        Collections.sort(paidList, new DebtPaidComparator());
    }

    /**
     * 用来把list变成map方便取值
     *
     * @param person
     */
    private void listToMap(PersonalCreditReport person, Map<FeatureVo, ArrayList<CreditReportData>> map) {
        // Records from the four lists are pooled into their buckets. A record whose status, type
        // and due-status combination is not a key is dropped silently.
        for (CreditReportData s : person.getCreditRecordList()) {
            addToMap(s, map);
        }
        for (CreditReportData s : person.getSecuredRecordList()) {
            addToMap(s, map);
        }
        for (CreditReportData s : person.getMortgageRecordList()) {
            addToMap(s, map);
        }
        for (CreditReportData s : person.getLoanRecordList()) {
            addToMap(s, map);
        }
//		这里用Sort,便于后面取最新信息
        for (ArrayList<CreditReportData> list : map.values()) {
            // processCreditReportData re-sorts after merging several buckets, so this per-bucket
            // order matters only for code that reads a single bucket.
            Collections.sort(list, new CardComparator());
        }

    }

    private void addToMap(CreditReportData s, Map<FeatureVo, ArrayList<CreditReportData>> map) {
        FeatureVo vo = new FeatureVo();
        vo.accountStatus = s.accountStatus;
        vo.accountType = s.accountType;
        vo.dueStatus = s.dueStatus;
        //map已在generateMap中预填所有组合
        if (map.containsKey(vo)) {
            map.get(vo).add(s);
        }
    }

    /**
     * Results are keyed by feature name, so two IDs that map to the same name produce a single
     * entry. Features whose result is null are left out.
     */
    public Map<String, Object> getResultByString() {
        Map<String, Object> map = new HashMap<String, Object>();
        for (String key : features.keySet()) {
            Object obj = processFeatures(features.get(key));
            if (obj != null) {
                map.put(features.get(key), obj);
            }
        }
        return map;
    }

    /**
     * Results are keyed by the uppercased ID read from the spreadsheet, and null results are
     * omitted.
     */
    public Map<String, Object> getResultByID() {
        Map<String, Object> map = new HashMap<String, Object>();

        for (String key : features.keySet()) {
            Object obj = processFeatures(features.get(key));
            if (obj != null) {
                map.put(key, obj);
            }
        }
        return map;
    }

    /**
     * The input is a feature name. Case does not matter because processFeatures lowercases it.
     */
    public Object getOneResultByString(String input) {
        return processFeatures(input);
    }

    /**
     * An unknown ID makes features.get return null, and processFeatures then returns null. A null
     * input throws here.
     */
    public Object getOneResultByID(String input) {
        return processFeatures(features.get(input.toUpperCase()));
    }


    private Object processFeatures(String featureIn) {
        // Null or empty names return null before any pattern is run.
        if (featureIn == null || featureIn.length() == 0) {
            return null;
        }
        String feature = featureIn.toLowerCase();
        Matcher matcherCRD = patternCRD.matcher(feature);
        Matcher matcherDP = patternDP.matcher(feature);
        Matcher matcherMonthNumber = patternMonthNumber.matcher(feature);
        Matcher matcherGuarantor = patternGuarantor.matcher(feature);
        Matcher matcherInfo = patternInfo.matcher(feature);
        Matcher matcherEnquiries = patternEnquiries.matcher(feature);

        // Each pattern begins with .* or is applied with find, so a pattern can match a substring
        // of the name. The first matching branch wins, in this order: record data, debt and paid
        // records, overdue months, enquiries, public info, guarantor counts, then the exact names.
        if (matcherCRD.find()) {
            return processCreditReportData(feature, matcherCRD);
        } else if (matcherDP.find()) {
            return processDebtPaidDetail(feature, matcherDP);
        } else if (matcherMonthNumber.find()) {
            return processMonthNumber(matcherMonthNumber);
        } else if (matcherEnquiries.find()) {
            return processEnquiries(matcherEnquiries);
        } else if (matcherInfo.find()) {
            return processInfo(matcherInfo);
        } else if (matcherGuarantor.find()) {
            // Any captured type other than card or mortgage falls through to the loan count.
            if (matcherGuarantor.group(1).equals("card")) {
                return person.getGuarantorCardNumber();
            } else if (matcherGuarantor.group(1).equals("mortgage")) {
                return person.getGuarantorMortgageNumber();
            } else {
                return person.getGuarantorLoanNumber();
            }
        } else if (feature.equals(oldestAge)) {
//			此处计算到报告日期的月数
            Date date = null;
            // The reference date is the report date if present, otherwise the query date, and
            // otherwise the current time. The calculation methods below repeat the same choice.
            if (person.getReportDate() == null && person.getQuerDate() == null) {
                date = new Date();
            } else if (person.getReportDate() != null) {
                date = person.getReportDate();
            } else {
                date = person.getQuerDate();
            }
//			计算最旧的账户，那就是排序后的最后一个了
            List<CreditReportData> list = new ArrayList<CreditReportData>();
            list.addAll(person.getCreditRecordList());
            list.addAll(person.getSecuredRecordList());
            list.addAll(person.getMortgageRecordList());
            list.addAll(person.getLoanRecordList());
            Collections.sort(list, new CardComparator());
            // With no accounts in any of the four lists the result is 0. Otherwise calMonth's
            // count is reduced by one, so a count of 25 becomes 24.
            if (list.size() == 0) {
                return 0;
            }
            return ParseUtil.calMonth(list.get(list.size() - 1).createDate, date) - 1;
        } else if (feature.equals(age)) {
            return person.getAge();
        } else if (feature.equals(gender)) {
            return person.getGender();
        } else if (feature.equals(marital)) {
            return person.getMarriage().toString();
        } else if (feature.equals(monthlyPaymentString)) {
            return calculateMonthlyPayment(person);
        } else if (feature.equals(badDebt)) {
            return calculateBadDebt(person);
        }
        return null;
    }

    /**
     * Counts every record from getAllCreditReportData whose due status is BAD. It reads the report
     * directly rather than voMap.
     */
    private Object calculateBadDebt(PersonalCreditReport creditReport) {
        int result = 0;
        for (CreditReportData cr : creditReport.getAllCreditReportData()) {
            if (cr.dueStatus == DueStatus.BAD) {
                result++;
            }
        }
        return result;
    }

    private Object processInfo(Matcher matcher) {
        int result = 0;
        // Group 1 decides whether entries are counted or their money amounts are added into the
        // int result.
        if (matcher.group(2).equals("all")) {
            for (PublicInfo info : person.getPublicInfo()) {
                if (matcher.group(1).equals("number")) {
                    result++;
                } else {
                    result += info.getMoneyAmount();
                }
            }
        } else {
            PublicInfoType type = null;
            if (matcher.group(2).equals("")) {
                type = PublicInfoType.CIVIL_JUDGE;
            } else if (matcher.group(2).equals("")) {
                type = PublicInfoType.EXECUTION;
            } else if (matcher.group(2).equals("")) {
                type = PublicInfoType.PENALTY;
            } else if (matcher.group(2).equals("")) {
                type = PublicInfoType.TAX_ARREARS;
            } else if (matcher.group(2).equals("")) {
                type = PublicInfoType.TELECOM_ARREARAGE;
            }

            // Only entries whose type equals the selected type are counted. When no branch above
            // set a type, it stays null and only entries with a null type match.
            for (PublicInfo info : person.getPublicInfo()) {
                if (info.getType() == type) {
                    if (matcher.group(1).equals("number")) {
                        result++;
                    } else {
                        result += info.getMoneyAmount();
                    }
                }
            }
        }
        return result;

    }

    /**
     * 计算每月某人需要的还贷额
     *
     * @param creditReport
     * @return
     */
    private BigDecimal calculateMonthlyPayment(PersonalCreditReport creditReport) {
        // Mortgages are priced with rate 0.6 and loans with 0.7. CLOSED accounts are skipped, and
        // the sum is rounded to 4 places, half up.
        BigDecimal result = BigDecimal.ZERO;
        for (MortgageRecord mort : creditReport.getMortgageRecordList()) {
            if (mort.accountStatus == AccountStatus.CLOSED) {
                continue;
            }
            result = result.add(caculateOnePayment(mort, BigDecimal.valueOf(0.6)));
        }

        for (LoanRecord loan : creditReport.getLoanRecordList()) {
            if (loan.accountStatus == AccountStatus.CLOSED) {
                continue;
            }
            result = result.add(caculateOnePayment(loan, BigDecimal.valueOf(0.7)));
        }

        return result.setScale(4, BigDecimal.ROUND_HALF_UP);
    }

    private BigDecimal caculateOnePayment(CreditReportData mort, BigDecimal rate) {
        // For a rate of 0.6, the monthly rate is 0.6 / 12 = 0.050000000000000, kept at 15 decimal
        // places.
        BigDecimal monthlyRate = rate.divide(BigDecimal.valueOf(12), 15, BigDecimal.ROUND_HALF_UP);
        Date date = null;
        if (person.getReportDate() == null && person.getQuerDate() == null) {
            date = new Date();
        } else if (person.getReportDate() != null) {
            date = person.getReportDate();
        } else {
            date = person.getQuerDate();
        }
        // leftMonth is calMonth from the reference date to the expiration date, plus one. A value
        // of 0 or less yields a zero payment.
        int leftMonth = ParseUtil.calMonth(date, mort.expirationDate) + 1;

        // With a positive monthly rate and n > 0, (1+r)^n - 1 is positive, so the division cannot
        // be by zero. For example, balance 1000, r = 0.05 and n = 2 give 1000 × 0.05 × 1.1025 /
        // 0.1025 = 537.8049 after rounding. pow is exact, so the scale grows with n.
        if (leftMonth > 0) {
            //余额*月利率*(1+月利率)^n / ((1+月利率)^n - 1)
            BigDecimal payment = BigDecimal.valueOf(mort.outstandingBalance).multiply(monthlyRate)
                    .multiply(BigDecimal.ONE.add(monthlyRate).pow(leftMonth))
                    .divide(BigDecimal.ONE.add(monthlyRate).pow(leftMonth).subtract(BigDecimal.ONE), 15, BigDecimal.ROUND_HALF_UP);
            return payment;
        } else {
            // The remaining-month count is printed to standard output before the zero payment is
            // returned.
            System.out.println("剩余月份：" + leftMonth);
            return BigDecimal.ZERO;// 如果已经还完了直接返回0
        }
    }

    /**
     * 统计有逾期记录账户的月数：取总和或最大值
     */
    private int processMonthNumber(Matcher matcher) {
        // A null type, when there is no "of <type>" clause, selects the four record types listed
        // below.
        String accountType = matcher.group(2);
        List<CreditReportData> list = new ArrayList<CreditReportData>();
        List<AccountType> typeList = new ArrayList<AccountType>();
        List<AccountStatus> asList = new ArrayList<AccountStatus>();
        List<DueStatus> dsList = new ArrayList<DueStatus>();
        if (accountType == null) {
            typeList.add(AccountType.CREDIT_CARD);
            typeList.add(AccountType.SECURED_CARD);
            typeList.add(AccountType.MORTGAGE);
            typeList.add(AccountType.LOAN);
        } else if (accountType.equals("credit card")) {
            typeList.add(AccountType.CREDIT_CARD);
        } else if (accountType.equals("secured card")) {
            typeList.add(AccountType.SECURED_CARD);
        } else if (accountType.equals("card")) {
            typeList.add(AccountType.CREDIT_CARD);
            typeList.add(AccountType.SECURED_CARD);
        } else if (accountType.equals("mortgage")) {
            typeList.add(AccountType.MORTGAGE);
        } else if (accountType.equals("loans")) {
            typeList.add(AccountType.LOAN);
        } else if (accountType.equals("all")) {
            for (int i = 0; i < AccountType.values().length; i++) {
                typeList.add(AccountType.values()[i]);
            }
        }
        for (int i = 0; i < AccountStatus.values().length; i++) {
            asList.add(AccountStatus.values()[i]);
        }
        // Only the DPD and DPD90 buckets are read, across every account status, so only accounts
        // with a recorded overdue status contribute.
        dsList.add(DueStatus.DPD);
        dsList.add(DueStatus.DPD90);
        for (AccountType type : typeList) {
            for (AccountStatus astatus : asList) {
                for (DueStatus dstatus : dsList) {
                    FeatureVo vo = new FeatureVo();
                    vo.accountStatus = astatus;
                    vo.dueStatus = dstatus;
                    vo.accountType = type;
                    list.addAll(voMap.get(vo));
                }
            }
        }
//		取总和或最大值
        int result = 0;
        // Any group 1 other than "the total" takes the maximum. The result starts at 0, so an
        // empty list gives 0. For passMonthAmount values 3, 0 and 5, the total is 8 and the
        // maximum is 5.
        boolean isTotal = matcher.group(1).equals("the total");
        for (CreditReportData crdata : list) {
            if (isTotal) {
                result = result + crdata.passMonthAmount;
            } else {
                if (result < crdata.passMonthAmount) {
                    result = crdata.passMonthAmount;
                }
            }
        }
        return result;
    }

    private int processEnquiries(Matcher matcher) {
        String personal = matcher.group(1);
        String newReview = matcher.group(3);
        String typeString = matcher.group(4);
        String monthAmount = matcher.group(6);
        List<EnqueryType> eType = new ArrayList<EnqueryType>();
        List<EnqueryRecord> list = new ArrayList<EnqueryRecord>();
        // Group 1 contains "personal" only for the personal alternative. Otherwise group 3 picks
        // the approval types (new) or the management types (review), and group 4 narrows them to
        // card, loans or both.
        if (personal.contains("personal")) {
            eType.add(EnqueryType.本人查询);
        } else if ((newReview.equals("new")) && typeString.equals("all")) {
            eType.add(EnqueryType.信用卡审批);
            eType.add(EnqueryType.贷款审批);
        } else if ((newReview.equals("new")) && typeString.equals("loans")) {
            eType.add(EnqueryType.贷款审批);
        } else if ((newReview.equals("new")) && typeString.equals("card")) {
            eType.add(EnqueryType.信用卡审批);
        } else if ((newReview.equals("review")) && typeString.equals("all")) {
            eType.add(EnqueryType.贷后管理);
            eType.add(EnqueryType.信用卡管理);
        } else if ((newReview.equals("review")) && typeString.equals("loans")) {
            eType.add(EnqueryType.贷后管理);
        } else if ((newReview.equals("review")) && typeString.equals("card")) {
            eType.add(EnqueryType.信用卡管理);
        }
//		query record list
        for (EnqueryRecord eq : person.getQueryRecordList()) {
            for (EnqueryType type : eType) {
                if (eq.getType() == type) {
                    list.add(eq);
                }
            }
        }
//		time order
        Collections.sort(list, new EqueryComparator());
//		只保留最近N个月内的记录
        if (monthAmount != null) {
            for (int i = 0; i < list.size(); i++) {
                Date date = null;
                if (person.getReportDate() == null && person.getQuerDate() == null) {
                    date = new Date();
                } else if (person.getReportDate() != null) {
                    date = person.getReportDate();
                } else {
                    date = person.getQuerDate();
                }
                // With N = 3 and records aged 1, 2, 5 and 1 months, the loop stops at the third
                // record and keeps two, even though the fourth is recent.
                if (ParseUtil.calMonth(list.get(i).getEqueryDate(), date) > Integer.parseInt(monthAmount)) {
                    if (i > 0) {
//		 				sublist 的范围是from~to
                        list = list.subList(0, i);
                    } else {
                        list.clear();
                    }
                    break;
                }
            }
        }
        return list.size();
    }

    private Object processDebtPaidDetail(String feature, Matcher matcher) {
        String accountType = matcher.group(2);
        String data = matcher.group(1);
        String monthAmount = matcher.group(4);
        List<? extends DebtPaidDetail> list = null;
        // Group 2 starting with "debt" selects the debt-collection list. Anything else, i.e.
        // paid-by-guarantor, selects paidList.
        if (accountType.startsWith("debt")) {
            list = debtList;
        } else {
            list = paidList;
        }
        if (monthAmount != null) {
            for (int i = 0; i < list.size(); i++) {
                Date date = null;
                if (person.getReportDate() == null && person.getQuerDate() == null) {
                    date = new Date();
                } else if (person.getReportDate() != null) {
                    date = person.getReportDate();
                } else {
                    date = person.getQuerDate();
                }
                if (ParseUtil.calMonth(list.get(i).createDate, date) > Integer.parseInt(monthAmount)) {
                    if (i > 0) {
//		 				sublist 的范围是from~to	
                        list = list.subList(0, i);
                    } else {
                        // A new empty list is used instead of clear, because list may be the
                        // debtList or paidList field, and clearing it would empty that field for
                        // later features.
                        list = new ArrayList<DebtPaidDetail>();
                    }
                    break;
                }
            }
        } else if (feature.contains("latest")) {
            String temp = ".*(\\d)+.*";
            Pattern pattern = Pattern.compile(temp);
            Matcher tempMatcher = pattern.matcher(feature);
            if (tempMatcher.find()) {
                int k = Integer.parseInt(tempMatcher.group(1));
                if (list.size() >= k) {
                    list = list.subList(0, k);
                }
            }

        }
        // A number name returns the record count. The other data kinds take total, max or average
        // from the lowercased name's prefix, and any other prefix falls through to 0. Sums are
        // held in int, so totals beyond Integer.MAX_VALUE wrap.
        if (data.equals("number")) {
            return list.size();
        } else if (data.equals("credit limit")) {
            if (feature.startsWith("total")) {
                int result = 0;
                for (DebtPaidDetail crdata : list) {
                    result = result + crdata.creditLimit;
                }
                return result;
            } else if (feature.startsWith("max")) {
                int result = 0;
                for (DebtPaidDetail crdata : list) {
                    if (crdata.creditLimit > result) {
                        result = crdata.creditLimit;
                    }
                }
                return result;
            } else if (feature.startsWith("average")) {
                int result = 0;
                for (DebtPaidDetail crdata : list) {
                    result = result + crdata.creditLimit;
                }
                if (list.size() > 0) {
                    // Averages divide at 4 places, half up: a sum of 10 over 3 records gives
                    // 3.3333. An empty list skips this and returns 0.
                    return new BigDecimal(result + "").divide(new BigDecimal(list.size() + ""), 4, RoundingMode.HALF_UP);
                }
            }
        } else if (data.equals("outstanding balance")) {

            if (feature.startsWith("total")) {
                int result = 0;
                for (DebtPaidDetail crdata : list) {
                    result = result + crdata.outstandingBalance;
                }
                return result;
            } else if (feature.startsWith("average")) {
                int result = 0;
                for (DebtPaidDetail crdata : list) {
                    result = result + crdata.outstandingBalance;
                }
                if (list.size() > 0) {
                    return new BigDecimal(result + "").divide(new BigDecimal(list.size() + ""), 4, RoundingMode.HALF_UP);
                }

            }
        }

        return 0;
    }

    private Object processCreditReportData(String feature, Matcher matcher) {
//		处理account type  需要的是 list of accout type
        String accountType = matcher.group(5);
//		处理limit 需要的是 两个list: list of AccountStatus, list of DueStatus
        String limit = matcher.group(4);
//		最近几个月
        String monthAmount = matcher.group(7);
        String data = matcher.group(1);
        List<CreditReportData> list = new ArrayList<CreditReportData>();

        List<AccountType> typeList = new ArrayList<AccountType>();
        List<AccountStatus> asList = new ArrayList<AccountStatus>();
        List<DueStatus> dsList = new ArrayList<DueStatus>();
        if (accountType.equals("credit card")) {
            typeList.add(AccountType.CREDIT_CARD);
        } else if (accountType.equals("secured card")) {
            typeList.add(AccountType.SECURED_CARD);
        } else if (accountType.equals("card")) {
            typeList.add(AccountType.CREDIT_CARD);
            typeList.add(AccountType.SECURED_CARD);
        } else if (accountType.equals("mortgage")) {
            typeList.add(AccountType.MORTGAGE);
        } else if (accountType.equals("loans")) {
            typeList.add(AccountType.LOAN);
        } else if (accountType.equals("all")) {
            for (int i = 0; i < AccountType.values().length; i++) {
                typeList.add(AccountType.values()[i]);
            }
        }
        // There is no parenthesised qualifier in the name, so the empty qualifier falls to the
        // regex branch and selects every account status and due status.
        if (limit == null) {
            limit = "";
        }
        // A "latest" qualifier keeps ACTIVE and INACTIVE accounts in every due status, and the
        // slice to k happens after sorting.
        if (limit.contains("latest")) {
            asList.add(AccountStatus.ACTIVE);
            asList.add(AccountStatus.INACTIVE);
            for (int i = 0; i < DueStatus.values().length; i++) {
                dsList.add(DueStatus.values()[i]);
            }
        } else {
            // Every part is optional, so find always succeeds, at worst with an empty match at
            // index 0. The status word must therefore open the qualifier: "active and had 90+ dpd
            // ever" gives ACTIVE with DPD90, while "xyz active" leaves both groups null.
            String patternLimit = "(open|active|inactive)?( and )?(had dpd ever|had 90\\+ dpd ever)?";
            Pattern p = Pattern.compile(patternLimit);
            Matcher m = p.matcher(limit);
            String accountStatus = null;
            String dueStatus = null;
            if (m.find()) {
                accountStatus = m.group(1);
                dueStatus = m.group(3);
            }
            if (accountStatus == null) {
                for (int i = 0; i < AccountStatus.values().length; i++) {
                    asList.add(AccountStatus.values()[i]);
                }
            } else if (accountStatus.equals("open")) {
                asList.add(AccountStatus.ACTIVE);
                asList.add(AccountStatus.INACTIVE);
            } else if (accountStatus.equals("active")) {
                asList.add(AccountStatus.ACTIVE);
            } else if (accountStatus.equals("inactive")) {
                asList.add(AccountStatus.INACTIVE);
            }

            if (dueStatus == null) {
                for (int i = 0; i < DueStatus.values().length; i++) {
                    dsList.add(DueStatus.values()[i]);
                }
            } else if (dueStatus.equals("had dpd ever")) {
                dsList.add(DueStatus.DPD);
                dsList.add(DueStatus.DPD90);
            } else {
                dsList.add(DueStatus.DPD90);
            }
        }

        for (AccountType type : typeList) {
            for (AccountStatus astatus : asList) {
                for (DueStatus dstatus : dsList) {
                    FeatureVo vo = new FeatureVo();
                    vo.accountStatus = astatus;
                    vo.dueStatus = dstatus;
                    vo.accountType = type;
                    list.addAll(voMap.get(vo));
                }
            }
        }
        // The month cutoff and the "latest" slice both rely on this order. The cutoff stops at the
        // first record older than N months, so it assumes newer records come first.
        Collections.sort(list, new CardComparator());
        if (monthAmount != null) {
            for (int i = 0; i < list.size(); i++) {
                Date date = null;
                if (person.getReportDate() == null && person.getQuerDate() == null) {
                    date = new Date();
                } else if (person.getReportDate() != null) {
                    date = person.getReportDate();
                } else {
                    date = person.getQuerDate();
                }
                if (ParseUtil.calMonth(list.get(i).createDate, date) > Integer.parseInt(monthAmount)) {
                    if (i > 0) {
//		 				sublist 的范围是from~to	
                        list = list.subList(0, i);
                    } else {
                        list.clear();
                    }
                    break;
                }
            }
        } else if (limit.contains("latest")) {
            // Duplicate cards are merged before slicing, so k counts distinct cards.
            cardRecordDuplicated(list);

            // The group captures the first number, so "latest 10" gives k = 10. With fewer than k
            // records the whole list is kept.
            String temp = ".*?(\\d+).*";
            Pattern pattern = Pattern.compile(temp);
            Matcher tempMatcher = pattern.matcher(limit);
            if (tempMatcher.find()) {
                int k = Integer.parseInt(tempMatcher.group(1));
                if (list.size() >= k) {
                    list = list.subList(0, k);
                }
            }
        }

        if (data.equals("number")) {
//          去除重复的卡记录
            if (dsList.size() > 2) {
                cardRecordDuplicated(list);
            }
            return list.size();
        } else if (data.equals("credit limit")) {
            // Duplicates are merged first, so each card contributes its highest credit limit only
            // once.
            cardRecordDuplicated(list);
            if (feature.startsWith("total")) {
                int result = 0;
                for (CreditReportData crdata : list) {
                    result = result + crdata.creditLimit;
                }
                return result;
            } else if (feature.startsWith("max")) {
                int result = 0;
                for (CreditReportData crdata : list) {
                    if (crdata.creditLimit > result) {
                        result = crdata.creditLimit;
                    }
                }
                return result;
            } else if (feature.startsWith("average")) {
                int result = 0;
                for (CreditReportData crdata : list) {
                    result = result + crdata.creditLimit;
                }
                if (list.size() > 0) {
                    return new BigDecimal(result + "").divide(new BigDecimal(list.size() + ""), 4, RoundingMode.HALF_UP);
                }
            }
        } else if (data.equals("outstanding balance")) {

            if (feature.startsWith("total")) {
                int result = 0;
                for (CreditReportData crdata : list) {
                    result = result + crdata.outstandingBalance;
                }
                return result;
            } else if (feature.startsWith("average")) {
                int result = 0;
                for (CreditReportData crdata : list) {
                    result = result + crdata.outstandingBalance;
                }
                cardRecordDuplicated(list);
                if (list.size() > 0) {
                    return new BigDecimal(result + "").divide(new BigDecimal(list.size() + ""), 4, RoundingMode.HALF_UP);
                }

            }
        } else if (data.equals("past due amount")) {

            if (feature.startsWith("total")) {
                int result = 0;
                for (CreditReportData crdata : list) {
                    result = result + crdata.passDueAmount;
                }
                return result;
            } else if (feature.startsWith("average")) {
                int result = 0;
                for (CreditReportData crdata : list) {
                    result = result + crdata.passDueAmount;
                }
                cardRecordDuplicated(list);
                if (list.size() > 0) {
                    return new BigDecimal(result + "").divide(new BigDecimal(list.size() + ""), 4, RoundingMode.HALF_UP);
                }

            }
        } else if (data.equals("utilization")) {
            // The balance is summed over all records, but the limit only after duplicates are
            // merged. A balance of 500 against a limit of 2000 gives 0.2500. A zero total limit
            // falls through to return 0.
            double totalCreditLimit = 0;
            double totalOutstandingBalance = 0;
            for (CreditReportData crdata : list) {
                totalOutstandingBalance = totalOutstandingBalance + crdata.outstandingBalance;
            }
            cardRecordDuplicated(list);
            for (CreditReportData crdata : list) {
                totalCreditLimit = totalCreditLimit + crdata.creditLimit;
            }
            if (totalCreditLimit > 0) {
                return new BigDecimal(totalOutstandingBalance + "").divide(new BigDecimal(totalCreditLimit + ""), 4, RoundingMode.HALF_UP);
            }
        }


        return 0;
    }

    //对信用卡/担保卡记录去重：同一银行、开户日期、类型只保留额度最高的一条
    public static void cardRecordDuplicated(List list) {
        HashMap<String, CreditReportData> result = new HashMap<String, CreditReportData>();
        // Walking from the end lets remove(i) run without shifting the elements still to be
        // visited.
        for (int i = list.size() - 1; i >= 0; i--) {
            CreditReportData cr = (CreditReportData) list.get(i);
            if (cr.accountType == AccountType.CREDIT_CARD || cr.accountType == AccountType.SECURED_CARD) {
                String key = "";
                key = key + cr.bank;
                key = key + cr.createDate;
                key = key + cr.accountType;
                if (result.containsKey(key)) {
                    Integer value = result.get(key).creditLimit;
                    // The comparison is strict, so on equal limits the record with the highest
                    // original index is kept.
                    if (value < cr.creditLimit) {
                        result.put(key, cr);
                    }

                } else {
                    result.put(key, cr);
                }
                list.remove(i);
            }
        }
        for (CreditReportData cr : result.values()) {
            list.add(cr);
        }
        Collections.sort(list, new CardComparator());
    }

    /**
     * All bucketing and sorting happen here, so the process methods see the report's records as
     * they were at construction.
     */
    public CalculateFeature(PersonalCreditReport person) {
        this.person = person;
        prepareList();
    }

}
