/*
 * Runs MemberService against the full Spring context and its database. Labor and staff members are
 * created, frozen through the visit-status update, thawed, blocked, paged, and imported from a
 * spreadsheet, and a WeChat code is exchanged for an openid. Each test puts a fresh UUID into the
 * names it writes and filters pages by it, so the totals look only at rows from that run. The
 * static staff and phone helpers are reused by VisitsServiceTest to build hosts. Several tests
 * check side records the service writes, such as user actions and door grants, through the other
 * autowired services.
 */
package com.evlavik.service.business;

import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.request.LaborEmpowerDTO;
import com.evlavik.dao.admin.request.LaborMemberDTO;
import com.evlavik.dao.admin.request.MemberQuery;
import com.evlavik.dao.admin.response.MemberInfoDTO;
import com.evlavik.dao.business.DeviceEventMapper;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.DeviceEvent;
import com.evlavik.dao.business.model.DeviceRole;
import com.evlavik.dao.business.model.Empower;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.MemberRole;
import com.evlavik.dao.business.model.UserAction;
import com.evlavik.dao.business.model.Visits;
import com.evlavik.dao.web.reqeust.CheckVisitedDTO;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Members through MemberService behind an admin login; WeChat sign-in through the WeChat stand-in.
 */
@SpringBootTest
class MemberServiceTest extends AdminLoggedIn {

    @Autowired
    private MemberService memberService;

    @Autowired
    private UserActionService userActionService;

    @Autowired
    private DeviceService deviceService;

    @Autowired
    private DeviceRoleService deviceRoleService;

    @Autowired
    private MemberRoleService memberRoleService;

    @Autowired
    private EmpowerService empowerService;

    @Autowired
    private CompanyService companyService;

    @Autowired
    private VisitsService visitsService;

    /**
     * The mapper is used directly because the freeze test needs door events with chosen creation
     * dates.
     */
    @Autowired
    private DeviceEventMapper deviceEventMapper;

    /** a staff member (type 2) who may be visited */
    static Member staff(MemberService memberService, String name, String phone) {
        // Builds and persists a staff member that may be visited: type 2, status 0, canVisit 1,
        // and an ERP id of "erp-" plus the phone. VisitsServiceTest compares that ERP id with the
        // host id sent for approval. Callers read the id from the returned object, so create is
        // relied on to fill it in.
        Member member = new Member();
        member.setName(name);
        member.setPhone(phone);
        member.setType(2);
        member.setStatus(0);
        member.setCanVisit(1);
        member.setIsdeleted(0);
        member.setErpId("erp-" + phone);
        memberService.create(member);
        return member;
    }

    static String phone() {
        // Appends eight zero-padded random digits to "139", so a draw of 1234 gives 13900001234.
        // The 11 digits look like a mobile number, and the randomness keeps phone lookups from
        // different runs apart.
        return "139" + String.format("%08d", (int) (Math.random() * 100_000_000));
    }

    /**
     * Sex is passed as 0 or 1, and the service checks it against the id card number.
     */
    private LaborMemberDTO labor(String name, String idcardNo, int sex, String phone) {
        LaborMemberDTO dto = new LaborMemberDTO();
        dto.setName(name);
        dto.setIdcardNo(idcardNo);
        dto.setSex(sex);
        dto.setPhone(phone);
        return dto;
    }

    @Test
    void membersAreCreatedFrozenAndThawed() {
        String s = UUID.randomUUID().toString();
        // The seventeenth digit of this card is 1, which is odd, and sex 1 is accepted with it.
        // The card ending 002X has an even 2 there, so sex 1 is refused with it just below.
        Integer worker = memberService.laborMemberCreate(labor("工人" + s, "110101199003070011", 1, phone()));
        Integer staff = staff(memberService, "员工" + s, phone()).getId();
        // Masking keeps the first five and last four characters and turns the nine between into
        // asterisks: 18 characters in all.
        assertEquals("11010*********0011", memberService.findById(worker).getIdcardDecode());
        // the sex must match the id card, a phone must look like one
        assertThrows(BusinessException.class, () -> memberService.laborMemberCreate(labor("工人" + s, "11010119900307002X", 1, null)));
        assertThrows(BusinessException.class, () -> memberService.laborMemberCreate(labor("工人" + s, "11010119900307002X", 0, "12345")));

        // Only the tag is given as the name filter; the worker, whose name holds it, is expected
        // as the first record, with the sex it was created with.
        PageWrap<MemberInfoDTO> labors = new PageWrap<>();
        labors.setModel(new MemberInfoDTO());
        labors.getModel().setName(s);
        PageData<MemberInfoDTO> page = memberService.findLaborMemberInfoPage(labors);
        assertEquals(Arrays.asList(worker, 1), Arrays.asList(page.getRecords().get(0).getId(), page.getRecords().get(0).getSex()));

        // updateVisitsStatusById gets nothing but an id. Both members are then expected on the
        // unusual page, each with one logged user action.
        for (Integer id : Arrays.asList(worker, staff)) {
            Member member = new Member();
            member.setId(id);
            memberService.updateVisitsStatusById(member);
        }
        PageWrap<MemberQuery> unusual = new PageWrap<>();
        unusual.setModel(new MemberQuery());
        unusual.getModel().setName(s);
        assertEquals(2, memberService.findUnusualPage(unusual).getTotal());
        UserAction action = new UserAction();
        action.setMemberId(staff + "");
        // The freeze is logged as action type 1 for the staff member and type 2 for the labor
        // worker.
        assertEquals(Arrays.asList(1), userActionService.findList(action).stream().map(UserAction::getType).collect(Collectors.toList()));
        action.setMemberId(worker + "");
        assertEquals(Arrays.asList(2), userActionService.findList(action).stream().map(UserAction::getType).collect(Collectors.toList()));

        // thawing grants the staff member the doors of its roles again
        Device door = new Device();
        door.setName("门" + s);
        door.setIsdeleted(0);
        DeviceRole role = new DeviceRole();
        role.setName("员工门禁" + s);
        // Type "2" with isDefault 1 makes this a default role for staff. doorIds holds the one new
        // device id as text, which the grant check parses back with Integer.valueOf.
        role.setType("2");
        role.setIsDefault(1);
        role.setDoorIds(deviceService.create(door) + "");
        MemberRole memberRole = new MemberRole();
        memberRole.setMemberId(staff);
        memberRole.setRoleId(deviceRoleService.create(role) + "");
        memberRole.setIsdeleted(0);
        memberRoleService.create(memberRole);
        // updateRemoveStatusById takes member records freshly read with findById, not bare ids.
        // Afterwards neither member shows on the unusual page.
        memberService.updateRemoveStatusById(Arrays.asList(memberService.findById(worker), memberService.findById(staff)));
        assertEquals(0, memberService.findUnusualPage(unusual).getTotal());
        Empower granted = new Empower();
        granted.setMemberId(staff);
        // Exactly one grant is expected: the single door of the staff member's role.
        assertEquals(Arrays.asList(Integer.valueOf(role.getDoorIds())), empowerService.findList(granted).stream().map(Empower::getDeviceId).collect(Collectors.toList()));
        memberService.batchBlock(Arrays.asList(worker, staff));
        // Blocking leaves the staff member at status 2, the same status the next test gives a
        // frozen visitor.
        assertEquals(2, memberService.findById(staff).getStatus());
    }

    @Test
    void visitorAndUnusualPagesShowTheLatestVisitAndFreeze() {
        String s = UUID.randomUUID().toString();
        // A staff member is reused as the base and turned into a visitor (type 1) with status 2,
        // the status the pages below filter on.
        Member visitor = staff(memberService, "访客" + s, phone());
        visitor.setType(1);
        visitor.setStatus(2);
        memberService.updateById(visitor);
        // The two fixed instants are exactly one day (86,400,000 ms) apart, so the later one can
        // be compared exactly.
        Date first = new Date(1_600_000_000_000L), last = new Date(1_600_086_400_000L);
        // Each instant gets a visit and a type 1 user action whose remark carries the time, so the
        // latest of each can be recognised.
        for (Date at : Arrays.asList(first, last)) {
            Visits visit = new Visits();
            visit.setMemberId(visitor.getId());
            visit.setStarttime(at);
            visit.setCreateDate(at);
            visit.setIsdeleted(0);
            visitsService.create(visit);
            UserAction freeze = new UserAction();
            freeze.setMemberId(visitor.getId() + "");
            freeze.setType(1);
            freeze.setRemark("冻结" + at.getTime());
            freeze.setCreateDate(at);
            freeze.setIsdeleted(0);
            userActionService.create(freeze);
        }
        PageWrap<MemberQuery> page = new PageWrap<>();
        page.setModel(new MemberQuery());
        page.getModel().setName(s);
        page.getModel().setStatus(2);
        assertEquals(last.getTime(), memberService.findVisitPage(page).getRecords().get(0).getVisitsLastDate().getTime());
        MemberInfoDTO unusual = memberService.findUnusualPage(page).getRecords().get(0);
        // The unusual page reports the latest visit, the latest type 1 action time, and, in
        // creatorName, that action's remark.
        assertEquals(Arrays.asList(last.getTime(), last.getTime(), "冻结" + last.getTime()),
                Arrays.asList(unusual.getVisitsLastDate().getTime(), unusual.getUserActionType1().getTime(), unusual.getCreatorName()));
    }

    @Test
    void freezeSparesStaffWithARecentDoorEvent() {
        String s = UUID.randomUUID().toString();
        Member active = staff(memberService, "常来" + s, phone()), idle = staff(memberService, "久未来" + s, phone());
        for (Member member : Arrays.asList(active, idle)) {
            // Door events are linked to a member through hkId, so hkId is stored before any event
            // is written.
            member.setHkId("hk" + member.getPhone());
            memberService.updateById(member);
            // The active member gets events 40 days old and fresh; the idle one gets only the
            // 40-day event.
            for (long daysAgo : member == active ? new long[]{40, 0} : new long[]{40}) {
                DeviceEvent event = new DeviceEvent();
                event.setExtEventPersonNo(member.getHkId());
                // The long literal matters: 40 days is 3,456,000,000 ms, which is past the int
                // range.
                event.setCreateDate(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
                deviceEventMapper.insert(event);
            }
        }
        // After the freeze run the recent event keeps the active member at status 0, while the
        // idle one moves to status 2.
        memberService.memberFreeze();
        assertEquals(Arrays.asList(0, 2), Arrays.asList(memberService.findById(active.getId()).getStatus(), memberService.findById(idle.getId()).getStatus()));
    }

    @Test
    void memberPageSortsByAJavaPropertyName() {
        String s = UUID.randomUUID().toString();
        Member member = staff(memberService, "排序" + s, phone());
        PageWrap<Member> page = new PageWrap<>();
        page.setModel(new Member());
        page.getModel().setName(member.getName());
        PageWrap.SortData sort = new PageWrap.SortData();
        // The sort names the Java property createDate, and the page query is expected to accept
        // it.
        sort.setProperty("createDate");
        sort.setDirection("DESC");
        page.setSorts(Arrays.asList(sort));
        // The full name is unique through the tag, so the filter leaves just this member.
        assertEquals(Arrays.asList(member.getId()), memberService.findPage(page).getRecords().stream().map(Member::getId).collect(Collectors.toList()));
    }

    @Test
    void visitedMemberIsFoundByMobileAndAnEmptyMobileIsRefused() {
        String s = UUID.randomUUID().toString();
        Member open = staff(memberService, "甲" + s, phone()), closed = staff(memberService, "乙" + s, phone());
        closed.setCanVisit(0);
        // canVisit 0 is stored through updateCanVisitById; after that the closed member should no
        // longer be found for a visit.
        memberService.updateCanVisitById(closed);

        CheckVisitedDTO check = new CheckVisitedDTO();
        check.setMobile(open.getPhone());
        assertEquals(open.getId(), memberService.getVisitedMember(check).getId());
        check.setMobile(closed.getPhone());
        // A member who may not be visited gives DATA_EMPTY, while an empty mobile gives
        // BAD_REQUEST, so the two cases differ by code.
        assertEquals(ResponseStatus.DATA_EMPTY.getCode(), assertThrows(BusinessException.class, () -> memberService.getVisitedMember(check)).getCode());
        check.setMobile("");
        assertEquals(ResponseStatus.BAD_REQUEST.getCode(), assertThrows(BusinessException.class, () -> memberService.getVisitedMember(check)).getCode());

        PageWrap<MemberQuery> staffPage = new PageWrap<>();
        staffPage.setModel(new MemberQuery());
        // keyWords gets the tag, which both names contain; with canVisit 1 only the open member
        // remains.
        staffPage.getModel().setKeyWords(s);
        staffPage.getModel().setCanVisit(1);
        assertEquals(Arrays.asList(open.getId()), memberService.findMemberInfoPage(staffPage).getRecords().stream().map(Member::getId).collect(Collectors.toList()));
        // the status filter looks at the status, not at who may be visited
        staffPage.getModel().setCanVisit(null);
        staffPage.getModel().setStatus(0);
        assertEquals(2, memberService.findMemberInfoPage(staffPage).getTotal());
    }

    @Test
    void wxAuthorizeGetsAnOpenidForEachCode() {
        // Random codes keep each call independent of earlier runs; both openids must begin with
        // "o" and differ.
        String a = memberService.wxAuthorize("code-a-" + UUID.randomUUID()).getOpenid();
        String b = memberService.wxAuthorize("code-b-" + UUID.randomUUID()).getOpenid();
        assertTrue(a.startsWith("o") && b.startsWith("o"));
        assertNotEquals(a, b);
    }

    /**
     * Writes each string array as one row of a new .xlsx sheet and wraps the bytes as an upload
     * part named "file" with no content type.
     */
    private static MockMultipartFile workbook(String[]... rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            // write fills the stream inside the try, before try-with-resources closes the
            // workbook.
            workbook.write(out);
        }
        return new MockMultipartFile("file", "members.xlsx", null, out.toByteArray());
    }

    @Test
    void importStoresEachRowAsALaborMemberOfTheCompany() throws Exception {
        String s = UUID.randomUUID().toString();
        // The header gives name, mobile and id card columns in the same order as the data rows.
        String[] header = {"姓名", "手机号", "身份证号"};
        LaborEmpowerDTO dto = new LaborEmpowerDTO();
        // The labor company is created first, so the import has a company id to attach the rows
        // to.
        dto.setCompanyId(companyService.createLaborServices(CompanyServiceTest.company("劳务" + s, null)));
        dto.setFile(workbook(header, new String[]{"张三" + s, phone(), "110101199003070011"}, new String[]{"李四" + s, phone(), "11010119900307002X"}));
        memberService.importMemberBatch(dto);

        Member query = new Member();
        query.setCompanyId(dto.getCompanyId());
        List<Member> stored = memberService.findList(query);
        // Rows come back in file order with type 0, and the second card is masked the same way as
        // in the first test.
        assertEquals(Arrays.asList("张三" + s, "李四" + s), stored.stream().map(Member::getName).collect(Collectors.toList()));
        assertEquals(Arrays.asList(0, 0), stored.stream().map(Member::getType).collect(Collectors.toList()));
        assertEquals("11010*********002X", stored.get(1).getIdcardDecode());

        // A workbook with only the header row holds no members and is refused with NOT_ALLOWED.
        dto.setFile(workbook(header));
        assertEquals(ResponseStatus.NOT_ALLOWED.getCode(), assertThrows(BusinessException.class, () -> memberService.importMemberBatch(dto)).getCode());
        // a file that is no sheet is refused too
        dto.setFile(new MockMultipartFile("file", "members.xlsx", null, "no sheet".getBytes()));
        assertEquals(ResponseStatus.BAD_REQUEST.getCode(), assertThrows(BusinessException.class, () -> memberService.importMemberBatch(dto)).getCode());
    }
}
