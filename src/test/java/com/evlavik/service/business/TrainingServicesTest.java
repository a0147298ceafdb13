/*
 * Tests the training services: questions created under an admin login, answer records written for
 * labor members, and a train-time page joined with member, company and creator. Titles, use types
 * and phones are random, so each run's queries see only their own rows. Only the question test
 * logs in. The logout after every test unbinds the Shiro subject from the thread, so a login does
 * not carry into the next test. The static member helper writes a company together with its
 * member, so the company name can be checked through the joins.
 */
package com.evlavik.service.business;

import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.request.OptionsObject;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.MemberMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.ProblemLog;
import com.evlavik.dao.business.model.Problems;
import com.evlavik.dao.business.model.TrainTime;
import com.evlavik.dao.web.reqeust.FinishAnswerDTO;
import com.evlavik.dao.web.response.ProblemsVO;
import com.evlavik.service.system.SystemLoginService;
import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import static com.evlavik.service.system.SystemLoginServiceTest.login;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Training: questions, answer records and train times.
 */
@SpringBootTest
class TrainingServicesTest {

    @Autowired
    private SystemLoginService systemLoginService;
    @Autowired
    private ProblemsService problemsService;
    @Autowired
    private ProblemLogService problemLogService;
    @Autowired
    private TrainTimeService trainTimeService;
    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private MemberMapper memberMapper;

    @AfterEach
    void logout() {
        // ThreadContext keeps the subject per thread; unbinding when no login happened just finds
        // nothing to remove.
        ThreadContext.unbindSubject();
    }

    /**
     * Unlike ParkServicesTest.pageWrap, this sets no capacity, so the PageWrap default applies.
     */
    static <M> PageWrap<M> pageWrap(M model) {
        PageWrap<M> pageWrap = new PageWrap<>();
        pageWrap.setModel(model);
        return pageWrap;
    }

    /**
     * 组织及其下一个人员
     */
    static Member member(CompanyMapper companyMapper, MemberMapper memberMapper, String name, int type, int status) {
        Company company = new Company();
        company.setName("公司" + name);
        company.setIsdeleted(0);
        companyMapper.insert(company);
        Member member = new Member();
        member.setCompanyId(company.getId());
        member.setName(name);
        // Adds a random number below 100,000,000 to 13000000000, giving 11 digits from 13000000000
        // to 13099999999; the long literal keeps the sum out of int.
        member.setPhone(String.valueOf(13000000000L + ThreadLocalRandom.current().nextInt(100000000)));
        member.setType(type);
        member.setStatus(status);
        member.setIsdeleted(0);
        memberMapper.insert(member);
        return member;
    }

    /**
     * Each question is a choice between A (yes) and B (no), with answer A and score 5. The id from
     * create is stored back for the comparisons.
     */
    private Problems problem(String title, int sortnu, int useType) {
        Problems problems = new Problems();
        problems.setTitle(title);
        OptionsObject a = new OptionsObject(), b = new OptionsObject();
        a.setCode("A");
        a.setName("是");
        b.setCode("B");
        b.setName("否");
        problems.setObjectList(Arrays.asList(a, b));
        problems.setAnswer("A");
        problems.setSortnu(sortnu);
        problems.setType(0);
        problems.setScore(5);
        problems.setUseType(useType);
        problems.setId(problemsService.create(problems));
        return problems;
    }

    @Test
    void questionsAreCreatedBehindLoginAndFoundByTitleAndUseType() {
        // Creating questions needs a logged-in user, and the page later reports that user's name
        // as the creator.
        systemLoginService.loginByPassword(login("admin", "admin123"), new MockHttpServletRequest());
        String tag = UUID.randomUUID().toString();
        // A random use type of at least 1000 keeps these questions apart from other runs and from
        // the shared use type 0.
        int useType = 1000 + ThreadLocalRandom.current().nextInt(1000000);
        Problems second = problem("第二题" + tag, 2, useType);
        // The second question is created first, so the order expected below follows sortnu, not
        // creation order.
        Problems first = problem("第一题" + tag, 1, useType);

        Problems model = new Problems();
        model.setTitle(tag);
        model.setUseType(useType);
        PageData<Problems> page = problemsService.findPage(pageWrap(model));
        assertEquals(2, page.getTotal());
        assertEquals(first.getId(), page.getRecords().get(0).getId());
        assertEquals("Administrator", page.getRecords().get(0).getCreatorName());
        // The options stored as objectList come back in the order they were given.
        assertEquals("否", page.getRecords().get(1).getObjectList().get(1).getName());

        second.setTitle("改" + tag);
        problemsService.updateById(second);
        assertEquals("改" + tag, problemsService.findById(second.getId()).getTitle());
        assertEquals(Arrays.asList(first.getId(), second.getId()), problemsService.findListByUseType(useType).stream()
                .map(p -> p.getId()).collect(Collectors.toList()));
        // the shared questions (useType 0) come with those of the asked use type
        List<ProblemsVO> vos = problemsService.getProblemsVO(useType);
        assertTrue(vos.stream().anyMatch(p -> p.getId().equals(first.getId())));
        // Each VO is looked up again with findById to read its use type.
        assertTrue(vos.stream().map(p -> problemsService.findById(p.getId()).getUseType()).allMatch(u -> u == 0 || u == useType));
    }

    @Test
    void finishAnswerRecordsTheLaborMemberAndRefusesOthers() {
        String tag = UUID.randomUUID().toString().substring(0, 8);
        Member labor = member(companyMapper, memberMapper, "劳务" + tag, 0, 0);
        FinishAnswerDTO dto = new FinishAnswerDTO();
        // Use type 0 ties the record to a member: it copies the member's id, phone and company
        // name.
        dto.setUseType(0);
        dto.setUserId(String.valueOf(labor.getId()));
        ProblemLog log = problemLogService.findById(problemLogService.finishAnswer(dto));
        assertEquals(labor.getId(), log.getUserId());
        assertEquals(labor.getPhone(), log.getPhone());
        assertEquals("公司劳务" + tag, log.getCompanyName());
        assertEquals(0, log.getStatus());

        // the joined page filters on the member's type; the Excel list names it
        ProblemLog model = new ProblemLog();
        model.setName(tag);
        // Type filters on the joined member's type, where 0 is labor.
        model.setType(0);
        PageData<ProblemLog> page = problemLogService.findPage(pageWrap(model));
        assertEquals(1, page.getTotal());
        assertEquals(0, page.getRecords().get(0).getType());
        // The Excel list turns type 0 into a readable type name.
        assertEquals("劳务访客", problemLogService.findPageExcel(pageWrap(model)).get(0).getTypeName());
        model.setType(1);
        assertEquals(0, problemLogService.findPage(pageWrap(model)).getTotal());

        // unknown, non-labor and disabled members are refused
        Member visitor = member(companyMapper, memberMapper, "访客" + tag, 1, 0);
        Member disabled = member(companyMapper, memberMapper, "禁用" + tag, 0, 1);
        // The id -1 matches no member and gets DATA_EMPTY. The visitor (type 1) and the disabled
        // member (status 1) both exist, but each gets NOT_ALLOWED.
        for (String userId : new String[]{"-1", String.valueOf(visitor.getId()), String.valueOf(disabled.getId())}) {
            dto.setUserId(userId);
            BusinessException e = assertThrows(BusinessException.class, () -> problemLogService.finishAnswer(dto));
            assertEquals(userId.equals("-1") ? ResponseStatus.DATA_EMPTY.getCode() : ResponseStatus.NOT_ALLOWED.getCode(), e.getCode());
        }
        // other use types keep no member
        dto.setUseType(1);
        // The dto still carries the disabled member's id from the loop, yet with use type 1 a
        // record is written with no name.
        assertNull(problemLogService.findById(problemLogService.finishAnswer(dto)).getName());
    }

    @Test
    void trainTimePageJoinsMemberCompanyAndCreator() {
        String tag = UUID.randomUUID().toString().substring(0, 8);
        Member a = member(companyMapper, memberMapper, "培训A" + tag, 0, 0);
        Member b = member(companyMapper, memberMapper, "培训B" + tag, 0, 0);
        // The order a, b, a gives member a two records and b one. b's record is soft-deleted, so
        // the tag page counts two.
        for (Member m : new Member[]{a, b, a}) {
            TrainTime trainTime = new TrainTime();
            trainTime.setMemberId(m.getId());
            // Creator 1 is expected to show on the page as the account named admin.
            trainTime.setCreator(1);
            trainTime.setIsdeleted(0);
            trainTime.setId(trainTimeService.create(trainTime));
            if (m == b) {
                trainTime.setIsdeleted(1);
                trainTimeService.updateById(trainTime);
            }
        }
        TrainTime model = new TrainTime();
        model.setName(tag);
        PageData<TrainTime> page = trainTimeService.findPage(pageWrap(model));
        assertEquals(2, page.getTotal());
        assertEquals("admin", page.getRecords().get(0).getCreateName());
        assertEquals("公司培训A" + tag, page.getRecords().get(0).getCompanyName());
        // the keyword matches the phone as well; the company name narrows
        model.setName(b.getPhone());
        // b's only record is deleted, so its phone finds nothing.
        assertEquals(0, trainTimeService.findPage(pageWrap(model)).getTotal());
        model.setName(a.getPhone());
        // Naming b's company removes a's records even though a's phone matches.
        model.setCompanyName("培训B" + tag);
        assertEquals(0, trainTimeService.findPage(pageWrap(model)).getTotal());
        model.setCompanyName("培训A" + tag);
        assertEquals(2, trainTimeService.findPage(pageWrap(model)).getTotal());
    }
}
