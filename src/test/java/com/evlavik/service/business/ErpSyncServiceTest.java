/*
 * Spring Boot integration tests for ERPSyncService, run against a real database, Redis and the
 * ERP's admin endpoints. Each test seeds rows through the mappers or posts fixture JSON to the
 * ERP, calls a sync, push or list method, and then reads the database back to check what was
 * added, updated, soft-deleted or granted. Pull-style syncs are refused unless the ORG_USER_ORIGIN
 * dictionary entry names the ERP as the source, so those calls run inside fromErp, which flips the
 * entry and then resets it. Every id and name carries the per-instance tag, so selectOne-based
 * lookups find only this test's rows.
 */
package com.evlavik.service.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.config.Jwt.JwtTokenUtil;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.erp.ErpConstants;
import com.evlavik.core.erp.model.openapi.request.*;
import com.evlavik.core.erp.model.openapi.request.erp.OrgListRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserFailRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserListRequest;
import com.evlavik.core.erp.model.openapi.response.AccessTokenResponse;
import com.evlavik.core.erp.model.openapi.response.CarEventListResponse;
import com.evlavik.core.erp.model.openapi.response.DoorEventListResponse;
import com.evlavik.core.erp.model.openapi.response.RoleListResponse;
import com.evlavik.core.erp.model.openapi.response.VisitEventListResponse;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.DESUtil;
import com.evlavik.core.utils.HttpsUtil;
import com.evlavik.core.utils.redis.RedisUtil;
import com.evlavik.dao.business.*;
import com.evlavik.dao.business.model.*;
import com.evlavik.dao.system.SystemDictDataMapper;
import com.evlavik.dao.system.model.SystemDictData;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;

import java.net.URI;
import java.util.*;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
class ErpSyncServiceTest {

    @Autowired
    private ERPSyncService erpSyncService;
    @Autowired
    private SystemDictDataBiz systemDictDataBiz;
    @Autowired
    private SystemDictDataMapper systemDictDataMapper;
    @Autowired
    private RedisTemplate<String, Object> redisTemplate;
    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private MemberMapper memberMapper;
    @Autowired
    private MemberCardMapper memberCardMapper;
    @Autowired
    private MemberRoleMapper memberRoleMapper;
    @Autowired
    private EmpowerMapper empowerMapper;
    @Autowired
    private DeviceMapper deviceMapper;
    @Autowired
    private DeviceRoleMapper deviceRoleMapper;
    @Autowired
    private ParksMapper parksMapper;
    @Autowired
    private ParkBookMapper parkBookMapper;
    @Autowired
    private VisitsMapper visitsMapper;
    @Autowired
    private VisitEventMapper visitEventMapper;
    @Autowired
    private DeviceEventMapper deviceEventMapper;
    @Autowired
    private CarEventMapper carEventMapper;

    /**
     * JUnit builds a new instance for each test method, so each test gets its own 8-character
     * suffix and can reuse the same ERP ids ("a", "o", "u1") without clashing with other tests or
     * earlier runs.
     */
    private final String tag = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Every path passed here starts with a slash, so URI.resolve keeps only the scheme, host and
     * port of orgListUrl and replaces its whole path.
     */
    private static String erp(String path) {
        return URI.create(ErpConstants.orgListUrl).resolve(path).toString();
    }

    /**
     * One shape serves both org and user fixtures: the third argument is written as parentOrgId
     * for org rows and as orgId for user rows. isdeleted = 1 marks a row the ERP has deleted, and
     * status is always 0.
     */
    private static JSONObject row(String id, String name, String parentOrUserOrg, Integer isdeleted) {
        return new JSONObject().fluentPut("id", id).fluentPut("name", name).fluentPut("parentOrgId", parentOrUserOrg)
                .fluentPut("orgId", parentOrUserOrg).fluentPut("isdeleted", isdeleted).fluentPut("status", 0);
    }

    /**
     * Passes only when the call throws BusinessException carrying exactly this status code; any
     * other exception type, or no exception at all, fails assertThrows.
     */
    private static void assertRefused(ResponseStatus status, Executable call) {
        assertEquals(status.getCode(), assertThrows(BusinessException.class, call).getCode());
    }

    /** runs the call with ORG_USER_ORIGIN = 1 (the ERP is the source), then restores it */
    static <T> T fromErp(SystemDictDataMapper systemDictDataMapper, java.util.function.Supplier<T> call) {
        // Targets the single SYSTEM/ORG_USER_ORIGIN dictionary row.
        UpdateWrapper<SystemDictData> origin = new UpdateWrapper<SystemDictData>().eq("dict_code", "SYSTEM").eq("label", "ORG_USER_ORIGIN");
        // Cloned so the "code = 1" set clause is not left on origin; otherwise the restoring
        // update would carry both set clauses.
        systemDictDataMapper.update(null, origin.clone().set("code", "1"));
        try {
            return call.get();
        } finally {
            // Runs in finally, so it also runs when the call throws (as in the DATA_EMPTY check).
            // Later calls made outside fromErp, which assert NOT_ALLOWED, depend on the code being
            // "0" again.
            systemDictDataMapper.update(null, origin.set("code", "0"));
        }
    }

    /**
     * Returns null when no company has this ERP id, which the assertNull checks rely on. The
     * unique tag keeps selectOne from matching more than one row.
     */
    private Company company(String erpId) {
        return companyMapper.selectOne(new QueryWrapper<Company>().lambda().eq(Company::getErpId, erpId));
    }

    private Member member(String erpId) {
        return memberMapper.selectOne(new QueryWrapper<Member>().lambda().eq(Member::getErpId, erpId));
    }

    /**
     * Device ids of the member's non-deleted grants, in ascending order, so the expected lists
     * must also be sorted by device id.
     */
    private List<Integer> grants(Member member) {
        return empowerMapper.selectList(new QueryWrapper<Empower>().lambda().eq(Empower::getMemberId, member.getId())
                .eq(Empower::getIsdeleted, 0).orderByAsc(Empower::getDeviceId)).stream().map(Empower::getDeviceId).collect(Collectors.toList());
    }

    /**
     * Role ids are stored as strings, and insertion order is kept by sorting on the row id.
     */
    private List<String> roles(Member member) {
        return memberRoleMapper.selectList(new QueryWrapper<MemberRole>().lambda().eq(MemberRole::getMemberId, member.getId())
                .orderByAsc(MemberRole::getId)).stream().map(MemberRole::getRoleId).collect(Collectors.toList());
    }

    /**
     * insert fills in the generated id, which role() then writes into doorIds.
     */
    private Device device(String name) {
        Device device = new Device();
        device.setName(name);
        device.setIsdeleted(0);
        deviceMapper.insert(device);
        return device;
    }

    /** an ERP access role (type 2) opening the given doors */
    private DeviceRole role(String name, Device... doors) {
        DeviceRole role = new DeviceRole();
        role.setName(name);
        role.setType("2");
        role.setIsdeleted(0);
        role.setCreateDate(new Date());
        // The ids are comma-joined; for example, doors with ids 7 and 9 give "7,9".
        role.setDoorIds(Arrays.stream(doors).map(d -> d.getId().toString()).collect(Collectors.joining(",")));
        deviceRoleMapper.insert(role);
        return role;
    }

    @Test
    void syncCompanyAddsUpdatesAndDeletesOnlyWhenTheErpIsTheSource() {
        // Confirms the dictionary's org-list URL equals ErpConstants.orgListUrl, the base that
        // erp() builds the fixture URLs from.
        assertEquals(systemDictDataBiz.queryByCode("ERP", "ERP_ORGLIST_URL").getCode(), ErpConstants.orgListUrl);
        // With ORG_USER_ORIGIN at 0 the pull is refused before any ERP data is read.
        assertRefused(ResponseStatus.NOT_ALLOWED, () -> erpSyncService.syncCompany(new OrgListRequest()));
        // A is a root with B and C under it; X is already deleted in the ERP.
        HttpsUtil.postJson(erp("/admin/orgs"), JSONArray.toJSONString(Arrays.asList(row("a" + tag, "A", null, 0),
                row("b" + tag, "B", "a" + tag, 0), row("c" + tag, "C", "a" + tag, 0), row("x" + tag, "X", null, 1))));
        // Three added means A, B and C; X is skipped because it is deleted, which the assertNull
        // below confirms.
        assertTrue(fromErp(systemDictDataMapper, () -> erpSyncService.syncCompany(new OrgListRequest())).startsWith("同步数据：新增【3】条，更新【0】条"));
        // The parent is kept as the ERP id of A.
        assertEquals("a" + tag, company("b" + tag).getErpParentId());
        assertNull(company("x" + tag));

        // Second round: A is renamed, B is marked deleted and C is left out of the list.
        HttpsUtil.postJson(erp("/admin/orgs"), JSONArray.toJSONString(Arrays.asList(row("a" + tag, "A2", null, 0),
                row("b" + tag, "B", "a" + tag, 1))));
        // Only A's rename counts as an update. B, deleted in the ERP, and C, missing from the
        // list, both end up with isdeleted = 1.
        assertTrue(fromErp(systemDictDataMapper, () -> erpSyncService.syncCompany(new OrgListRequest())).startsWith("同步数据：新增【0】条，更新【1】条"));
        assertEquals("A2", company("a" + tag).getName());
        assertEquals(1, company("b" + tag).getIsdeleted());
        assertEquals(1, company("c" + tag).getIsdeleted());

        // An empty list is refused with DATA_EMPTY even when the ERP is the source.
        HttpsUtil.postJson(erp("/admin/orgs"), "[]");
        assertRefused(ResponseStatus.DATA_EMPTY, () -> fromErp(systemDictDataMapper, () -> erpSyncService.syncCompany(new OrgListRequest())));
    }

    @Test
    void syncUsersAddsUpdatesAndDeletesWithTheirGrants() {
        // The org is pushed first because users whose orgId is unknown are not imported (see u4).
        erpSyncService.orgUpdate(orgUpdate("o" + tag, null));
        Device d1 = device("d1" + tag), d2 = device("d2" + tag);
        // r1 opens d1 and r2 opens d1 and d2, so u1's grants must hold d1 just once.
        DeviceRole r1 = role("r1" + tag, d1), r2 = role("r2" + tag, d1, d2);
        JSONObject u1 = row("u1" + tag, "U1", "o" + tag, 0).fluentPut("idNo", "110105194912310021").fluentPut("roleIds", new int[]{r1.getId(), r2.getId()});
        JSONObject u2 = row("u2" + tag, "U2", "o" + tag, 0).fluentPut("idNo", "110105194912310022");
        // u3 is deleted in the ERP and u4 belongs to an org that does not exist.
        HttpsUtil.postJson(erp("/admin/users"), JSONArray.toJSONString(Arrays.asList(u1, u2,
                row("u3" + tag, "U3", "o" + tag, 1), row("u4" + tag, "U4", "unknown" + tag, 0))));
        UserListRequest request = new UserListRequest();
        // Only u1 and u2 are added; u3 and u4 are skipped, which the two assertNull checks
        // confirm.
        assertTrue(fromErp(systemDictDataMapper, () -> erpSyncService.syncUsers(request)).startsWith("同步数据：新增【2】条"));
        Member m1 = member("u1" + tag);
        assertEquals(company("o" + tag).getId(), m1.getCompanyId());
        // The id number is stored DES-encrypted; decrypting it with the same key returns the ERP
        // value.
        assertEquals("110105194912310021", DESUtil.decrypt("DES_KEY_PLACEHOLDER", m1.getIdcardNo()));
        // Exactly one grant per door: the union of both roles' doors, with no duplicate row for
        // d1.
        assertEquals(Arrays.asList(d1.getId(), d2.getId()), grants(m1));
        assertNull(member("u3" + tag));
        assertNull(member("u4" + tag));

        // The same JSONObject is changed in place, so u1 now carries only r1 and a new name.
        u1.fluentPut("name", "U1b").fluentPut("roleIds", new int[]{r1.getId()});
        // Only u1 is posted, so u2 is missing from this round.
        HttpsUtil.postJson(erp("/admin/users"), JSONArray.toJSONString(Collections.singletonList(u1)));
        assertTrue(fromErp(systemDictDataMapper, () -> erpSyncService.syncUsers(request)).startsWith("同步数据：新增【0】条，更新【1】条"));
        assertEquals("U1b", member("u1" + tag).getName());
        // The grant to d2 is removed because r1 opens only d1.
        assertEquals(Collections.singletonList(d1.getId()), grants(m1));
        // A user missing from the ERP list is soft-deleted, in the same way C was for orgs.
        assertEquals(1, member("u2" + tag).getIsdeleted());

        // a user the ERP marks deleted loses its grants, whatever roles the row still names
        HttpsUtil.postJson(erp("/admin/users"), JSONArray.toJSONString(Collections.singletonList(u1.fluentPut("isdeleted", 1))));
        fromErp(systemDictDataMapper, () -> erpSyncService.syncUsers(request));
        assertEquals(1, member("u1" + tag).getIsdeleted());
        assertEquals(Collections.emptyList(), grants(m1));
        // Outside fromErp the origin is back at 0, so the pull is refused again.
        assertRefused(ResponseStatus.NOT_ALLOWED, () -> erpSyncService.syncUsers(request));
    }

    @Test
    void tokenIsRefusedForAWrongSecretAndKeptInRedis() {
        // A key with the wrong secret is refused and no token is issued.
        assertRefused(ResponseStatus.NOT_ALLOWED, () -> erpSyncService.createERPToken("erpkey0001", "wrong"));
        AccessTokenResponse token = erpSyncService.createERPToken("erpkey0001", "erpsecret0001");
        // The issued token is also cached in Redis under ERP_TOKEN.
        assertEquals(token.getToken(), RedisUtil.getObject(redisTemplate, "ERP_TOKEN", String.class));
        // The JWT payload's member id holds the key and the secret joined by a hyphen.
        assertEquals("erpkey0001-erpsecret0001", JwtTokenUtil.getJwtPayLoad(token.getToken()).getMemberId());
        assertEquals(7200L, token.getExpireTime());
    }

    /**
     * A null parentId makes the org a root, and the name is derived from the id.
     */
    private OrgUpdateRequest orgUpdate(String id, String parentId) {
        OrgUpdateRequest org = new OrgUpdateRequest();
        org.setId(id);
        org.setName("org " + id);
        org.setParentId(parentId);
        return org;
    }

    @Test
    void userUpdateThenRoleUserAuthorLeaveGrantRows() {
        erpSyncService.orgUpdate(orgUpdate("o" + tag, null));
        Device d1 = device("d1" + tag), d2 = device("d2" + tag), d3 = device("d3" + tag);
        DeviceRole r1 = role("r1" + tag, d1, d2), r2 = role("r2" + tag, d3);
        UserUpdateRequest user = new UserUpdateRequest();
        user.setId("u" + tag);
        user.setName("U");
        user.setIdNo("110105194912310023");
        user.setIdType(0);
        user.setSex(1);
        // An orgId no company has; userUpdate must refuse it with DATA_EMPTY, as checked below.
        user.setOrgId("nowhere" + tag);
        user.setCode("c" + tag);
        user.setPhone("13800000000");
        user.setRoleIds(new Integer[]{r1.getId()});
        user.setCardList(Arrays.asList("card1" + tag, "card2" + tag));
        assertRefused(ResponseStatus.DATA_EMPTY, () -> erpSyncService.userUpdate(user));
        user.setOrgId("o" + tag);
        erpSyncService.userUpdate(user);
        Member member = member("u" + tag);
        assertEquals(company("o" + tag).getId(), member.getCompanyId());
        // r1 opens d1 and d2, so the member gets exactly those two grants.
        assertEquals(Arrays.asList(d1.getId(), d2.getId()), grants(member));
        assertEquals(Collections.singletonList(r1.getId().toString()), roles(member));
        // One MemberCard row for each card in cardList.
        assertEquals(2, memberCardMapper.selectCount(new QueryWrapper<MemberCard>().lambda().eq(MemberCard::getMemberId, member.getId())));

        UserAuthorRequest author = new UserAuthorRequest();
        // A request with no user id is refused with BAD_REQUEST.
        assertRefused(ResponseStatus.BAD_REQUEST, () -> erpSyncService.roleUserAuthor(author));
        author.setUserId("u" + tag);
        author.setRoleIds(new Integer[]{r1.getId(), r2.getId()});
        // Valid until one day ahead (86,400,000 ms from now).
        author.setValidEndTime(new Date(System.currentTimeMillis() + 86400000L));
        erpSyncService.roleUserAuthor(author);
        // After granting r1 and r2 the member opens d1, d2 and d3. The roles list shows r1 once,
        // so the role already held is not duplicated.
        assertEquals(Arrays.asList(d1.getId(), d2.getId(), d3.getId()), grants(member));
        assertEquals(Arrays.asList(r1.getId().toString(), r2.getId().toString()), roles(member));
    }

    @Test
    void visitListPageFiltersByTheEncryptedIdNumber() {
        // The id number ends with part of the tag, so this run's visits can be found by it.
        String idNo = "11010519491231" + tag.substring(0, 4);
        List<String> eventIds = new ArrayList<>();
        // Two visits share the searched id number. The third has a different number and must not
        // appear in the result.
        for (String no : new String[]{idNo, idNo, "x" + idNo}) {
            // platform events name the platform's visit id (Visits.hkId) and carry text ids
            Visits visit = new Visits();
            visit.setName("V" + tag);
            visit.setIdcardNo(DESUtil.encrypt("DES_KEY_PLACEHOLDER", no));
            visit.setHkId("hk-" + UUID.randomUUID());
            visitsMapper.insert(visit);
            VisitEvent event = new VisitEvent();
            // The visit id is already filled in by insert, so the event ids can be predicted and
            // compared later.
            eventIds.add("evt-" + visit.getId());
            event.setEventId("evt-" + visit.getId());
            // The event is tied to its visit through Visits.hkId, not through the local id.
            event.setVisitorId(visit.getHkId());
            event.setBeVisitedPersonName("host" + tag);
            visitEventMapper.insert(event);
        }
        PageWrap<VisitListRequest> page = new PageWrap<>();
        page.setModel(new VisitListRequest());
        page.getModel().setIdNo(idNo);
        page.getSorts().add(new PageWrap.SortData());
        page.getSorts().get(0).setProperty("id");
        page.getSorts().get(0).setDirection("DESC");
        PageData<VisitEventListResponse> result = erpSyncService.visitListPage(page);
        // With the id DESC sort, the second visit's event comes first; the third visit's event is
        // left out.
        assertEquals(Arrays.asList(eventIds.get(1), eventIds.get(0)), result.getRecords().stream().map(VisitEventListResponse::getEventId).collect(Collectors.toList()));
        // The visitor name comes from the joined Visits row, and the host name from the event's
        // beVisitedPersonName.
        assertEquals("V" + tag, result.getRecords().get(0).getVisitorName());
        assertEquals("host" + tag, result.getRecords().get(0).getBeVisitedUserName());
    }

    @Test
    void listCallsFilterTheirRecords() {
        Device d1 = device("d1" + tag), d2 = device("d2" + tag);
        DeviceRole role = role("role" + tag, d1, d2);
        RoleListRequest roles = new RoleListRequest();
        roles.setName("role" + tag);
        List<RoleListResponse> roleList = erpSyncService.erpQueryDeviceList(roles);
        // The unique role name leaves exactly this role as the first match.
        assertEquals(role.getId(), roleList.get(0).getId());
        // The role's doorIds are turned into device names, in the order they were joined.
        assertEquals(Arrays.asList("d1" + tag, "d2" + tag), roleList.get(0).getDeviceList().stream().map(d -> d.getName()).collect(Collectors.toList()));

        for (String name : new String[]{"P1" + tag, "P2" + tag}) {
            Parks parks = new Parks();
            parks.setName(name);
            parks.setIsdeleted(0);
            parksMapper.insert(parks);
        }
        ParkListRequest parks = new ParkListRequest();
        // The filter is only the tag, while both park names merely contain it. Getting two results
        // shows that name filtering matches substrings.
        parks.setName(tag);
        assertEquals(2, erpSyncService.parkList(parks).size());

        Member member = new Member();
        member.setName("M" + tag);
        // The hkId links the member to door events through extEventPersonNo.
        member.setHkId("hk" + tag);
        member.setIdcardNo(DESUtil.encrypt("DES_KEY_PLACEHOLDER", "1101" + tag));
        memberMapper.insert(member);
        // Two events belong to the member and one to another person number.
        for (String personNo : new String[]{"hk" + tag, "hk" + tag, "other" + tag}) {
            DeviceEvent event = new DeviceEvent();
            event.setEventId(personNo + tag);
            event.setExtEventPersonNo(personNo);
            event.setCreateDate(new Date());
            deviceEventMapper.insert(event);
        }
        PageWrap<DoorEventListRequest> doors = new PageWrap<>();
        doors.setModel(new DoorEventListRequest());
        // Door events are filtered by the member's id number, which is compared against the stored
        // encrypted value.
        doors.getModel().setIdNo("1101" + tag);
        doors.getSorts().add(new PageWrap.SortData());
        doors.getSorts().get(0).setProperty("createDate");
        doors.getSorts().get(0).setDirection("DESC");
        PageData<DoorEventListResponse> doorPage = erpSyncService.doorEventListPage(doors);
        assertEquals(2, doorPage.getTotal());
        // The name is read from the member matched through the person number.
        assertEquals("M" + tag, doorPage.getRecords().get(0).getName());

        // One plate picture has the HKIMG= form and the other is a plain URL.
        for (String pic : new String[]{"HKIMG=1", "http://pic/" + tag}) {
            CarEvent event = new CarEvent();
            event.setEventId(pic);
            event.setParkIndex("park" + tag);
            event.setPlatePicUrl(pic);
            event.setCreateDate(new Date());
            carEventMapper.insert(event);
        }
        PageWrap<CarEventListRequest> cars = new PageWrap<>();
        cars.setModel(new CarEventListRequest());
        cars.getModel().setParkId("park" + tag);
        // In list order, the HKIMG= picture comes back null and the plain URL is returned
        // unchanged.
        assertEquals(Arrays.asList(null, "http://pic/" + tag), erpSyncService.carEventList(cars).getRecords().stream()
                .map(CarEventListResponse::getPlatePicUrl).collect(Collectors.toList()));
    }

    @Test
    void pushedOrgVisitApprovalCarGrantAndUserNotice() {
        // A child whose parent ERP id is not yet known is refused with DATA_EMPTY.
        assertRefused(ResponseStatus.DATA_EMPTY, () -> erpSyncService.orgUpdate(orgUpdate("b" + tag, "a" + tag)));
        erpSyncService.orgUpdate(orgUpdate("a" + tag, null));
        erpSyncService.orgUpdate(orgUpdate("b" + tag, "a" + tag));
        // parentId holds A's local company id, resolved from the pushed parent ERP id.
        assertEquals(company("a" + tag).getId(), company("b" + tag).getParentId());
        OrgUpdateRequest renamed = orgUpdate("b" + tag, "a" + tag);
        renamed.setName("B2");
        // Pushing an existing ERP id updates that row; a second row would make selectOne in
        // company() fail.
        erpSyncService.orgUpdate(renamed);
        assertEquals("B2", company("b" + tag).getName());

        // Two visits share one ERP apply id and are both waiting in status 1.
        for (int i = 0; i < 2; i++) {
            Visits visit = new Visits();
            visit.setErpId("ap" + tag);
            visit.setStatus(1);
            visitsMapper.insert(visit);
        }
        ApproveNoticeRequest approve = new ApproveNoticeRequest();
        approve.setId("ap" + tag);
        // Status 5 is refused with BAD_REQUEST, while status 0 is accepted below.
        approve.setStatus(5);
        approve.setApproveDate("2024-05-06 07:08:09");
        assertRefused(ResponseStatus.BAD_REQUEST, () -> erpSyncService.approveApply(approve));
        approve.setStatus(0);
        erpSyncService.approveApply(approve);
        List<Visits> visits = visitsMapper.selectList(new QueryWrapper<Visits>().lambda().eq(Visits::getErpId, "ap" + tag));
        // Both visits under the apply id move to status 2 and get an end check date.
        assertEquals(Arrays.asList(2, 2), visits.stream().map(Visits::getStatus).collect(Collectors.toList()));
        assertNotNull(visits.get(0).getEndCheckDate());
        // Approving the same apply id a second time is refused with NOT_ALLOWED.
        assertRefused(ResponseStatus.NOT_ALLOWED, () -> erpSyncService.approveApply(approve));

        Member member = new Member();
        member.setErpId("car" + tag);
        memberMapper.insert(member);
        List<Integer> parkIds = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Parks parks = new Parks();
            parks.setName("park" + i);
            parksMapper.insert(parks);
            parkIds.add(parks.getId());
        }
        CarAuthorRequest car = new CarAuthorRequest();
        // A request with no user id is refused with BAD_REQUEST.
        assertRefused(ResponseStatus.BAD_REQUEST, () -> erpSyncService.parkCarAuthor(car));
        car.setUserId("car" + tag);
        car.setCarCode("沪A" + tag);
        car.setPartIdList(parkIds);
        erpSyncService.parkCarAuthor(car);
        car.setPartIdList(parkIds.subList(1, 2));
        // The second grant names only the second park.
        erpSyncService.parkCarAuthor(car);
        List<ParkBook> books = parkBookMapper.selectList(new QueryWrapper<ParkBook>().lambda().eq(ParkBook::getCarCode, car.getCarCode())
                .eq(ParkBook::getIsdeleted, 0));
        // Only the second park is left non-deleted, so each grant replaces the car's earlier
        // bookings rather than adding to them.
        assertEquals(parkIds.subList(1, 2), books.stream().map(ParkBook::getParkId).collect(Collectors.toList()));
        // The booking is tied to the member found through the request's userId (the member's ERP
        // id).
        assertEquals(member.getId(), books.get(0).getMemberId());

        UserFailRequest fail = new UserFailRequest();
        fail.setUserId("fail" + tag);
        fail.setInfo("no face");
        // noticeUserFail reports success, and the ERP's status list must now contain the failed
        // user's id.
        assertTrue(erpSyncService.noticeUserFail(fail));
        JSONArray statuses = JSONArray.parseArray(HttpsUtil.get(erp("/admin/statuses"), false));
        assertTrue(statuses.stream().anyMatch(s -> fail.getUserId().equals(((JSONObject) s).getString("userId"))));
    }
}
