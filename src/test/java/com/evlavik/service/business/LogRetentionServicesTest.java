/*
 * Checks three logging and reporting services against the database. A platform call must leave an
 * interface log row, and user actions are paged and counted by member and type. Retained people
 * are filtered by keyword, company, type and event time, for both the page and the Excel list.
 * Each test tags its rows with a random UUID so queries match only what it inserted.
 */
package com.evlavik.service.business;

import com.evlavik.core.haikang.model.param.request.OrgAddRequest;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.InterfaceLog;
import com.evlavik.dao.business.model.Retention;
import com.evlavik.dao.business.model.UserAction;
import com.evlavik.dao.system.vo.RetentionVo;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static com.evlavik.service.business.TrainingServicesTest.pageWrap;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Interface and user-action logs, retained people.
 */
@SpringBootTest
class LogRetentionServicesTest {

    @Autowired
    private InterfaceLogService interfaceLogService;
    @Autowired
    private UserActionService userActionService;
    @Autowired
    private RetentionService retentionService;
    @Autowired
    private CompanyMapper companyMapper;

    /**
     * The org add is a real platform call; its log row is then found as the newest row for that
     * path.
     */
    @Test
    void everyPlatformCallLeavesAnInterfaceLogRow() {
        // The code is unique per run, so the logged request and response text can be matched to
        // this call.
        String code = "LOG" + UUID.randomUUID().toString().replace("-", "");
        OrgAddRequest org = new OrgAddRequest();
        org.setOrgIndexCode(code);
        org.setOrgName("日志单位");
        org.setParentIndexCode("root000000");
        assertEquals("0", HKService.addBatchOrg(Collections.singletonList(org)).getCode());

        InterfaceLog model = new InterfaceLog();
        model.setUrl("/org/batch/add");
        model.setCreateDate(new Date());
        PageWrap<InterfaceLog> pageWrap = pageWrap(model);
        // Sorting by id descending puts this call's row first among today's rows for the path.
        PageWrap.SortData newest = new PageWrap.SortData();
        newest.setProperty("id");
        newest.setDirection("DESC");
        pageWrap.setSorts(Collections.singletonList(newest));
        InterfaceLog row = interfaceLogService.findPage(pageWrap).getRecords().get(0);
        assertTrue(row.getRequest().contains(code));
        assertTrue(row.getRepose().contains(code));
        // The filter used only the path while the stored url is the full address, so the test
        // relies on a partial url match; type 0 is expected for this call.
        assertEquals("https://127.0.0.1:18443/artemis/api/resource/v1/org/batch/add", row.getUrl());
        assertEquals(0, row.getType());
    }

    /**
     * Inserts three actions for one random member id: one of type 0 and two of type 1.
     */
    @Test
    void userActionsArePagedByMemberAndType() {
        String memberId = UUID.randomUUID().toString();
        for (int type : new int[]{0, 1, 1}) {
            UserAction action = new UserAction();
            action.setMemberId(memberId);
            action.setType(type);
            action.setBeforeStatus(0);
            action.setCreateDate(new Date());
            action.setIsdeleted(0);
            userActionService.create(action);
        }
        UserAction model = new UserAction();
        model.setMemberId(memberId);
        model.setType(1);
        model.setCreateDate(new Date());
        // Filtering by type 1 and today's create date gives the two type-1 rows.
        assertEquals(2, userActionService.findPage(pageWrap(model)).getTotal());
        // a sort names the Java property; its column is create_date
        PageWrap<UserAction> sorted = pageWrap(model);
        sorted.getSorts().add(desc("createDate"));
        assertEquals(2, userActionService.findPage(sorted).getTotal());
        // With only the member id set, count and delete cover all three rows.
        UserAction probe = new UserAction();
        probe.setMemberId(memberId);
        assertEquals(3, userActionService.count(probe));
        userActionService.delete(probe);
        assertEquals(0, userActionService.findList(probe).size());
    }

    @Test
    void retentionPageAndExcelFilterByKeywordCompanyTypeAndTime() {
        String tag = UUID.randomUUID().toString().replace("-", "");
        Company company = new Company();
        company.setName("滞留公司" + tag);
        company.setIsdeleted(0);
        companyMapper.insert(company);
        Date now = new Date(), before = new Date(now.getTime() - 3600_000L);
        for (int type : new int[]{0, 2}) {
            Retention retention = new Retention();
            retention.setCompanyId(company.getId());
            retention.setName("张" + tag + type);
            // The digit after 139 is the type, and the next seven tag characters have non-digits
            // turned to 0. A tag starting a1b2c3d gives 13900102030 for type 0, so every phone is
            // 11 digits.
            retention.setPhone("139" + type + tag.substring(0, 7).replaceAll("\\D", "0"));
            retention.setType(type);
            retention.setFaceImg(tag + ".jpg");
            retention.setDeviceName("东门");
            // The type 0 row's event is an hour earlier, which the time-window checks below rely
            // on.
            retention.setEventDate(type == 0 ? before : now);
            retention.setCreateDate(new Date());
            retention.setIsdeleted(0);
            retentionService.create(retention);
        }
        Retention model = new Retention();
        model.setKeyWords(tag);
        model.setCompanyName("滞留公司" + tag);
        PageData<Retention> page = retentionService.findTrainTimePage(pageWrap(model));
        assertEquals(2, page.getTotal());
        assertEquals("滞留公司" + tag, page.getRecords().get(0).getCompanyName());
        // The face name comes back prefixed with the FTP member folder URL.
        assertEquals("ftp://127.0.0.1:2121/member/" + tag + ".jpg", page.getRecords().get(0).getFaceImg());

        // type, then the event time window, narrow the Excel list
        model.setType(2);
        List<RetentionVo> rows = retentionService.findPageExcel(pageWrap(model));
        assertEquals(Arrays.asList("内部人员", "东门"), Arrays.asList(rows.get(0).getTypeName(), rows.get(0).getDeviceName()));
        model.setType(null);
        // A start one second after the type 0 event leaves only the type 2 row. Adding an end
        // before that start leaves none.
        model.setStartTime(new Date(before.getTime() + 1000));
        assertEquals("张" + tag + 2, retentionService.findPageExcel(pageWrap(model)).get(0).getName());
        model.setEndTime(before);
        assertEquals(0, retentionService.findTrainTimePage(pageWrap(model)).getTotal());

        // an all-digit keyword searches phones
        Retention byPhone = new Retention();
        byPhone.setKeyWords(page.getRecords().get(0).getPhone());
        assertEquals(page.getRecords().get(0).getName(), retentionService.findTrainTimePage(pageWrap(byPhone)).getRecords().get(0).getName());

        Retention plain = new Retention();
        plain.setCompanyId(company.getId());
        plain.setType(0);
        PageWrap<Retention> sorted = pageWrap(plain);
        sorted.getSorts().add(desc("createDate"));
        // Company and type 0 together leave one row; the createDate sort is given as the Java
        // property name.
        assertEquals(1, retentionService.findPage(sorted).getTotal());
    }

    /**
     * A descending sort on a Java property name.
     */
    private static PageWrap.SortData desc(String property) {
        PageWrap.SortData sort = new PageWrap.SortData();
        sort.setProperty(property);
        sort.setDirection("DESC");
        return sort;
    }
}
