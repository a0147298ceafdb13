/*
 * Drives each platform sync service bean end to end against the platform and the local FTP server,
 * then checks the database rows they leave and, where it matters, what the platform reports back.
 * Each test builds its own rows through the mapper helpers at the bottom and runs the sync calls
 * in the order the services need. Rows are read back by id because the sync code writes the
 * database, not the test's entity objects. The per-instance tag is mixed into ids, names, id
 * numbers and event ids, so this run's rows can be told apart from earlier runs in the same
 * database.
 */
package com.evlavik.service.business;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.evlavik.core.haikang.HKUtil;
import com.evlavik.core.haikang.model.param.request.DevicePictureRequest;
import com.evlavik.core.haikang.model.param.request.EventSubRequest;
import com.evlavik.core.haikang.model.param.request.ParkListRequest;
import com.evlavik.core.haikang.model.param.request.event.acs.EventAcsRequest;
import com.evlavik.core.haikang.model.param.request.event.parks.EventParkRequest;
import com.evlavik.core.haikang.model.param.request.event.visit.EventVisitRequest;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.utils.DESUtil;
import com.evlavik.core.utils.FtpUtil;
import com.evlavik.dao.business.*;
import com.evlavik.dao.business.model.*;
import com.evlavik.dao.system.SystemDictDataMapper;
import com.evlavik.dao.system.model.SystemDictData;
import com.evlavik.service.business.impl.hksync.*;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Platform sync calls through the application's beans against the platform stand-in and the FTP server.
 */
@SpringBootTest
class HkSyncServiceTest {

    @Autowired private HkSyncDeviceServiceImpl deviceSync;
    @Autowired private HkSyncDoorsServiceImpl doorsSync;
    @Autowired private HkSyncPrivilegeServiceImpl privilegeSync;
    @Autowired private HkSyncParkServiceImpl parkSync;
    @Autowired private HkSyncOrgUserServiceImpl orgUserSync;
    @Autowired private HkSyncVisitServiceImpl visitSync;
    @Autowired private HkSyncEmpowerServiceImpl empowerSync;
    @Autowired private HkSyncEventServiceImpl eventSync;
    @Autowired private HkSyncImgServiceImpl imgSync;
    @Autowired private DeviceMapper deviceMapper;
    @Autowired private DeviceRoleMapper deviceRoleMapper;
    @Autowired private ParksMapper parksMapper;
    @Autowired private ParkBookMapper parkBookMapper;
    @Autowired private CompanyMapper companyMapper;
    @Autowired private MemberMapper memberMapper;
    @Autowired private VisitsMapper visitsMapper;
    @Autowired private EmpowerMapper empowerMapper;
    @Autowired private DeviceEventMapper deviceEventMapper;
    @Autowired private VisitEventMapper visitEventMapper;
    @Autowired private CarEventMapper carEventMapper;
    @Autowired private SystemDictDataMapper dictMapper;
    @Autowired private ObjectMapper objectMapper;

    /**
     * Ten hex characters from a random UUID. JUnit builds a new instance per test method, so each
     * test gets its own tag. Its first four characters end the 18-character id number, its first
     * five end plates and its first eight end phone numbers.
     */
    private final String tag = UUID.randomUUID().toString().replace("-", "").substring(0, 10);

    /**
     * Runs the device, door, privilege-group and park pulls in turn, then pushes bookings; the
     * booking part needs at least two parks from the park pull.
     */
    @Test
    void pullsDevicesDoorsGroupsAndParksAndPushesBookings() {
        // Clears rows left by earlier runs so the add and update counts are exact: acs0001 must be
        // added and the pre-inserted acs0002 must be updated.
        deviceMapper.delete(new QueryWrapper<Device>().lambda().in(Device::getHkId, "acs0001", "acs0002"));
        Device known = new Device();
        known.setHkId("acs0002");
        known.setName("old");
        deviceMapper.insert(known);
        // The report starts with one added and one updated row: acs0001 is new, and acs0002
        // matched the row inserted above by its platform id.
        assertTrue(deviceSync.syncHkDevices(null).startsWith("同步数据：新增【1】条，更新【1】条"));
        // Reloaded by id, since the sync changed the database row and not this object. The
        // platform name replaces "old", and the device's channels are stored comma-joined.
        known = deviceMapper.selectById(known.getId());
        assertEquals("门禁控制器2", known.getName());
        assertEquals("1,2", known.getChannelNo());
        assertEquals(1, devices("acs0001").size());

        // Doors land as their own rows, with ids built from the device id plus a door suffix and
        // one channel number each.
        doorsSync.syncDoors(null);
        List<Device> doors = devices("acs0002-door1", "acs0002-door2");
        assertEquals(Arrays.asList("1", "2"), doors.stream().map(Device::getChannelNo).sorted().collect(Collectors.toList()));
        // Four doors in all are expected from the door list, more than the two checked above.
        assertEquals(4, deviceSync.getAllDoorList().size());
        // door and device syncs each keep to their own rows
        assertEquals(0, deviceMapper.selectById(known.getId()).getIsdeleted());
        // A second device pull must leave both door rows undeleted.
        deviceSync.syncHkDevices(null);
        assertEquals(2, devices("acs0002-door1", "acs0002-door2").size());

        privilegeSync.syncPrivilege(null);
        // Sorted by platform id, so index 0 is pg1 and index 1 is pg2; only pg1 is expected to be
        // the default group.
        List<DeviceRole> groups = deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda()
                .in(DeviceRole::getHkId, "pg1", "pg2").eq(DeviceRole::getIsdeleted, 0).orderByAsc(DeviceRole::getHkId));
        assertEquals(Arrays.asList(1, 0), groups.stream().map(DeviceRole::getIsDefault).collect(Collectors.toList()));
        // a group set to ordinary visitors (type 1) keeps its type
        groups.get(1).setType("1");
        deviceRoleMapper.updateById(groups.get(1));
        privilegeSync.syncPrivilege(null);
        assertEquals("1", deviceRoleMapper.selectById(groups.get(1).getId()).getType());

        // Park rows mirror the platform list; the expected size is read from the platform rather
        // than fixed.
        parkSync.syncHkParks(null);
        List<Parks> parks = parksMapper.selectList(new QueryWrapper<Parks>().lambda().eq(Parks::getIsdeleted, 0).orderByAsc(Parks::getHkId));
        assertEquals(HKService.parkList(new ParkListRequest()).getData().size(), parks.size());
        assertTrue(parks.size() > 1);

        // bookings become car charges; a cancelled one is taken off, one at a park unknown to the platform fails
        ParkBook a = book(parks.get(0).getId()), b = book(parks.get(1).getId()), c = book(null);
        // Status 1 marks a booking as sent and 2 as failed. c has no park, so it fails while a and
        // b go through.
        parkSync.syncParkBookData();
        assertEquals(Arrays.asList(1, 1, 2), hkStatus(a, b, c));
        // b is marked deleted with status 0, so the next run sends it as a removal and sets it
        // back to 1.
        b.setIsdeleted(1);
        b.setHkStatus(0);
        parkBookMapper.updateById(b);
        parkSync.syncParkBookData();
        assertEquals(Arrays.asList(1, 1, 2), hkStatus(a, b, c));
        // sent bookings are not sent again: the cancelled one is not cancelled twice
        parkSync.syncParkBookData();
        assertEquals(Arrays.asList(1, 1, 2), hkStatus(a, b, c));
    }

    /**
     * Organisations go first because members carry their company's platform id. Members go before
     * visits because a visit's receptionist is sent as the member's platform id.
     */
    @Test
    void pushesOrganisationsMembersAndVisits() throws Exception {
        // sub names top's ERP id as its parent. gone is a plain top-level organisation, used later
        // for removal.
        Company top = company(null), sub = company(top.getErpId()), gone = company(null);
        orgUserSync.syncOrgData();   // the child waits for its parent's platform id
        assertEquals(1, companyMapper.selectById(top.getId()).getHkStatus());
        assertEquals(0, companyMapper.selectById(sub.getId()).getHkStatus());
        // A second run picks up sub now that top has a platform id; both ids are expected to start
        // with DMO.
        orgUserSync.syncOrgData();
        top = companyMapper.selectById(top.getId());
        sub = companyMapper.selectById(sub.getId());
        assertEquals(1, sub.getHkStatus());
        assertTrue(top.getHkId().startsWith("DMO") && sub.getHkId().startsWith("DMO"));
        // a removed organisation is taken off the platform
        companyMapper.update(null, new UpdateWrapper<Company>().lambda().eq(Company::getId, gone.getId()).set(Company::getIsdeleted, 1).set(Company::getHkStatus, 0));
        orgUserSync.syncOrgData();
        gone = companyMapper.selectById(gone.getId());
        // Removal ends at status 1 with the platform id cleared to null.
        assertEquals(Arrays.asList(1, null), Arrays.asList(gone.getHkStatus(), gone.getHkId()));

        // m3's face file is not on FTP, so its push is expected to fail with status 2 while m1 and
        // m2 succeed.
        Member m1 = member(sub.getId(), true), m2 = member(sub.getId(), true), m3 = member(sub.getId(), false);
        orgUserSync.syncUserData();
        m1 = memberMapper.selectById(m1.getId());
        m2 = memberMapper.selectById(m2.getId());
        assertEquals(Arrays.asList(1, 1, 2), Arrays.asList(m1.getHkStatus(), m2.getHkStatus(), memberMapper.selectById(m3.getId()).getHkStatus()));
        JSONObject person = person(m1.getHkId());
        // The row keeps the id number encrypted, yet the platform holds it in plain form, so the
        // sync decrypts it before sending.
        assertEquals("11010119900101" + tag.substring(0, 4), person.getString("certificateNo"));
        assertEquals(sub.getHkId(), person.getString("orgIndexCode"));
        // The face id returned by the platform is written onto the member row and must match the
        // person's first face.
        assertEquals(m1.getFaceId(), person.getJSONArray("faces").getString(0));
        assertNotEquals(m1.getHkId(), m2.getHkId());
        // an edited member is updated on the platform under the same id
        m1.setName("改名" + tag);
        // Resetting the status to 0 queues the row for the next user sync.
        m1.setHkStatus(0);
        memberMapper.updateById(m1);
        orgUserSync.syncUserData();
        assertEquals(1, memberMapper.selectById(m1.getId()).getHkStatus());
        assertEquals("改名" + tag, person(m1.getHkId()).getString("personName"));
        // a face picture that is gone, and a person the platform could not delete, fail without stopping the batch
        m1.setFaceImg(face(false));
        m1.setHkStatus(0);
        memberMapper.updateById(m1);
        // m3 gets a platform id the platform never issued and is marked deleted, so its deletion
        // call fails.
        memberMapper.update(null, new UpdateWrapper<Member>().lambda().eq(Member::getId, m3.getId())
                .set(Member::getHkId, "gone" + tag).set(Member::getIsdeleted, 1).set(Member::getHkStatus, 0));
        orgUserSync.syncUserData();
        assertEquals(Arrays.asList(2, 2), Arrays.asList(memberMapper.selectById(m1.getId()).getHkStatus(), memberMapper.selectById(m3.getId()).getHkStatus()));

        // v3's face file is missing, so it is expected to end at status 6 while v1 and v2 reach 5.
        Visits v1 = visit(m1.getId(), true), v2 = visit(m2.getId(), true), v3 = visit(m1.getId(), false);
        // a run that stops on a missing setting does not hold back the next run
        SystemDictData lw = dictMapper.selectOne(new QueryWrapper<SystemDictData>().lambda().eq(SystemDictData::getLabel, "MDJ_LW_REQUIRED"));
        // The setting row is removed for one run and re-inserted with its old id before the second
        // run.
        dictMapper.deleteById(lw.getId());
        visitSync.syncVisitData();
        dictMapper.insert(lw);
        visitSync.syncVisitData();
        // Only the second run's results are checked, so the first run must have left the visits
        // available for it.
        v1 = visitsMapper.selectById(v1.getId());
        assertEquals(Arrays.asList(5, 5, 6), Arrays.asList(v1.getStatus(), visitsMapper.selectById(v2.getId()).getStatus(),
                visitsMapper.selectById(v3.getId()).getStatus()));
        // The platform's visitor list, page 1 of 10 filtered by name, should hold v1 with its
        // order id, the decrypted id number and m1's platform id as receptionist.
        JSONObject visitor = HKUtil.fkData(1, 10, v1.getName()).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(v1.getHkId(), visitor.getString("orderId"));
        assertEquals("11010119900101" + tag.substring(0, 4), visitor.getString("certificateNo"));
        assertEquals(m1.getHkId(), visitor.getString("receptionistId"));
    }

    /**
     * Walks grant rows through the send, result and detail checks. Rows move through 0, 1, 5 and
     * 2, and a grant whose member has no platform id is expected to end at 4.
     */
    @Test
    void grantTaskRunsThroughToItsResult() {
        // A member without a company starts at hkStatus 1 and is then given a fixed platform id,
        // as if it had already been pushed.
        Member m = member(null, false);
        m.setHkId("p" + tag);
        memberMapper.updateById(m);
        // d1 has two channels and d2 and d3 one each. d3 is the device the person gets no grant on
        // in the detail check.
        Device d1 = device("acs0001", "1,2"), d2 = device("acs0002", "1"), d3 = device("acs0009", "1");
        Empower e1 = empower(m.getId(), d1.getId(), 0, null), e2 = empower(m.getId(), d2.getId(), 0, null);
        // member(null, false) has no platform id, so this grant is expected to fail with 4.
        Empower noPerson = empower(member(null, false).getId(), d1.getId(), 0, null);
        // refused sits at 1 with a task id the platform does not know, so the result check leaves
        // it at 1.
        Empower refused = empower(m.getId(), d1.getId(), 1, "task-unknown-" + tag);
        Empower otherDevice = empower(m.getId(), d3.getId(), 5, "task-done-" + tag);
        // removed grants: one the person no longer holds, one whose device row is gone
        Empower removed = empower(m.getId(), d3.getId(), 5, "task-del-" + tag), noDevice = empower(m.getId(), null, 5, "task-gone-" + tag);
        empowerMapper.update(null, new UpdateWrapper<Empower>().lambda().in(Empower::getId, removed.getId(), noDevice.getId()).set(Empower::getIsdeleted, 1));
        empowerSync.syncEmpowerData();
        assertEquals(Arrays.asList(1, 1, 4), sendStatus(e1, e2, noPerson));
        // e1 and e2 are expected to share one platform task id, sent in the same run.
        assertEquals(empowerMapper.selectById(e1.getId()).getHkId(), empowerMapper.selectById(e2.getId()).getHkId());
        // The result check moves e1 and e2 on to 5.
        empowerSync.syncEmpowerResultData();
        assertEquals(Arrays.asList(5, 5, 1), sendStatus(e1, e2, refused));
        Empower sameTask = empower(m.getId(), d3.getId(), 5, empowerMapper.selectById(e1.getId()).getHkId());
        // rows of earlier runs and tests that wait for their detail check are set aside
        empowerMapper.update(null, new UpdateWrapper<Empower>().lambda().eq(Empower::getSendStatus, 5)
                .lt(Empower::getId, e1.getId()).set(Empower::getSendStatus, 2));
        // Deleted grants end at 2 whether or not their device row exists, so noDevice with a null
        // device id is covered too.
        empowerSync.syncEmpowerDetailData();
        // the device the person got no grant on stays to be checked again, also in a task whose other rows came through
        assertEquals(Arrays.asList(2, 2, 5, 5, 2, 2), sendStatus(e1, e2, otherDevice, sameTask, removed, noDevice));
    }

    /**
     * Feeds platform event notifications straight into the event handlers as parsed JSON. It then
     * downloads their pictures to FTP and checks that a subscription can be cancelled.
     */
    @Test
    void eventsBecomeRowsAndTheirPicturesGoToFtp() throws Exception {
        // The JSON is written with single quotes and made valid by swapping them for double quotes
        // before Jackson reads it; the second handler argument is null.
        eventSync.dealAcsEvent(objectMapper.readValue(("{'method':'OnEventNotify','params':{'sendTime':'now','ability':'event_acs','events':["
                + acs(1) + "," + acs(2) + "]}}").replace('\'', '"'), EventAcsRequest.class), null);
        // likeRight is a prefix match, so only this run's events come back, ordered so index 1 is
        // event 2.
        List<DeviceEvent> rows = deviceEventMapper.selectList(new QueryWrapper<DeviceEvent>().lambda()
                .likeRight(DeviceEvent::getEventId, tag).orderByAsc(DeviceEvent::getEventId));
        assertEquals(2, rows.size());
        DeviceEvent row = rows.get(1);
        // Nested payload fields land in flat columns. The picture URI is stored behind an HKIMG=
        // prefix, which the picture download later replaces with an FTP name.
        assertEquals(Arrays.asList(tag + "-2", 196893, "acs0001-door1", "svr0001", "HKIMG=/pic/acs/" + tag + "-2", 7, 3, "张三", 4),
                Arrays.asList(row.getEventId(), row.getEventType(), row.getSrcIndex(), row.getSvrIndexCode(),
                        row.getExtEventPictureURL(), row.getExtEventEubDevID(), row.getExtEventEwipNum(), row.getName(), row.getTotalTimes()));
        eventSync.dealVisitEvent(objectMapper.readValue(("{'params':{'events':[" + visitEvent(1) + "," + visitEvent(2) + "]}}")
                .replace('\'', '"'), EventVisitRequest.class), null);
        eventSync.dealParkEvent(objectMapper.readValue(("{'params':{'events':[" + parkEvent(1) + "," + parkEvent(2) + "]}}")
                .replace('\'', '"'), EventParkRequest.class), null);
        VisitEvent visit = visitEventMapper.selectOne(new QueryWrapper<VisitEvent>().lambda().eq(VisitEvent::getEventId, tag + "-v2"));
        // The visit photo URL stays null because the payload carries only a capture URL.
        assertEquals(Arrays.asList("访客" + tag, "HKIMG=/pic/visit/" + tag + "-2", null), Arrays.asList(visit.getPersonName(), visit.getCaptureUrl(), visit.getPhotoUrl()));
        CarEvent car = carEventMapper.selectOne(new QueryWrapper<CarEvent>().lambda().eq(CarEvent::getEventId, tag + "-c2"));
        // The release result comes from the nested rlsResult object and the vehicle picture from
        // picUrl.
        assertEquals(Arrays.asList("京A" + tag.substring(0, 5), 1, "HKIMG=/pic/car/" + tag + "-2"), Arrays.asList(car.getPlateNos(), car.getReleaseResult(), car.getVehiclePicUrl()));

        // Afterwards the pending URL holds an eight-digit folder and a UUID-named .jpg. The bytes
        // on FTP must equal what the platform serves for the original URI.
        imgSync.downHKImgs(0);
        row = deviceEventMapper.selectById(row.getId());
        assertTrue(row.getExtEventPictureURL().matches("\\d{8}/[0-9a-f-]{36}\\.jpg"), row.getExtEventPictureURL());
        DevicePictureRequest pic = new DevicePictureRequest();
        pic.setPicUri("/pic/acs/" + tag + "-2");
        pic.setSvrIndexCode("svr0001");
        try (InputStream ftp = new URL("ftp://127.0.0.1:2121/device_event/" + row.getExtEventPictureURL()).openStream();
             InputStream platform = HKService.getDevicePicture(pic)) {
            assertArrayEquals(platform.readAllBytes(), ftp.readAllBytes());
        }
        assertTrue(visitEventMapper.selectById(visit.getId()).getCaptureUrl().endsWith(".jpg"));
        assertTrue(carEventMapper.selectById(car.getId()).getVehiclePicUrl().endsWith(".jpg"));

        // Subscribes to the access and visit event types first so cancelEventSub has something to
        // remove; the later query must no longer list 196893.
        EventSubRequest sub = new EventSubRequest();
        sub.setEventTypes(new Integer[]{196893, 1392513025});
        sub.setEventDest("http://127.0.0.1:8080/event");
        HKService.eventSub(sub);
        eventSync.cancelEventSub();
        assertFalse(HKUtil.eventQuery().toJSONString().contains("196893"));
    }

    /**
     * Builds one access event in single-quoted JSON, with i numbering its event id, card number
     * and picture URI.
     */
    private String acs(int i) {
        return "{'eventId':'" + tag + "-" + i + "','srcIndex':'acs0001-door1','srcType':'door','eventType':196893,'status':0,'timeout':0,"
                + "'happenTime':'2024-01-01T08:00:00.000+08:00','srcParentIndex':'acs0001','data':{'ExtEventCardNo':'C" + i
                + "','ExtEventPictureURL':'/pic/acs/" + tag + "-" + i + "','ExtEventSubDevID':7,'ExtEventSwipNum':3,'svrIndexCode':'svr0001',"
                + "'ExtEventIdentityCardInfo':{'Name':'张三','IdNum':'110101199001011234'},'ExtEventCustomerNumInfo':{'TotalTimes':4}}}";
    }

    /**
     * A visit event with the same numbering; the v in its event id keeps it apart from access ids.
     */
    private String visitEvent(int i) {
        return "{'eventId':'" + tag + "-v" + i + "','eventType':1392513025,'data':{'personName':'访客" + tag
                + "','captureUrl':'/pic/visit/" + tag + "-" + i + "','svrIndexCode':'svr0001'}}";
    }

    /**
     * A car event; its id carries a c, and the plate ends with the tag's first five characters.
     */
    private String parkEvent(int i) {
        return "{'eventId':'" + tag + "-c" + i + "','eventType':771760131,'data':{'plateNos':'京A" + tag.substring(0, 5)
                + "','svrIndex':'svr0001','picUrl':{'vehiclePicUrl':'/pic/car/" + tag + "-" + i + "','platePicUrl':''},'rlsResult':{'releaseResult':1}}}";
    }

    /**
     * Asks the platform for one person by platform id and returns the first list entry.
     */
    private JSONObject person(String hkId) {
        JSONObject q = new JSONObject();
        q.put("personIds", hkId);
        return HKUtil.getPersonList(q).getJSONObject("data").getJSONArray("list").getJSONObject(0);
    }

    /**
     * Non-deleted device rows whose platform id is any of the given ones.
     */
    private List<Device> devices(String... hkIds) {
        return deviceMapper.selectList(new QueryWrapper<Device>().lambda().in(Device::getHkId, (Object[]) hkIds).eq(Device::getIsdeleted, 0));
    }

    /**
     * Inserts an acsDevice row with only a platform id and channels set; the mapper fills in the
     * generated id.
     */
    private Device device(String hkId, String channelNo) {
        Device d = new Device();
        d.setHkId(hkId);
        d.setResourceType("acsDevice");
        d.setChannelNo(channelNo);
        deviceMapper.insert(d);
        return d;
    }

    /**
     * A grant valid from now for one day (86,400,000 ms); hkId is the platform task id, or null
     * for a grant not yet sent.
     */
    private Empower empower(Integer memberId, Integer deviceId, int sendStatus, String hkId) {
        Empower e = new Empower();
        e.setMemberId(memberId);
        e.setDeviceId(deviceId);
        e.setSendStatus(sendStatus);
        e.setHkId(hkId);
        e.setIsdeleted(0);
        e.setStartTime(new Date());
        e.setEndTime(new Date(System.currentTimeMillis() + 86400000L));
        empowerMapper.insert(e);
        return e;
    }

    /**
     * Re-reads each grant by id so the statuses reflect what the sync wrote.
     */
    private List<Integer> sendStatus(Empower... list) {
        return Arrays.stream(list).map(e -> empowerMapper.selectById(e.getId()).getSendStatus()).collect(Collectors.toList());
    }

    /**
     * A one-day booking with a random plate; a null parkId gives a booking with no park.
     */
    private ParkBook book(Integer parkId) {
        ParkBook b = new ParkBook();
        b.setParkId(parkId);
        b.setCarCode("沪B" + UUID.randomUUID().toString().substring(0, 5));
        b.setIsdeleted(0);
        b.setHkStatus(0);
        b.setStartTime(new Date());
        b.setEndTime(new Date(System.currentTimeMillis() + 86400000L));
        parkBookMapper.insert(b);
        return b;
    }

    private List<Integer> hkStatus(ParkBook... list) {
        return Arrays.stream(list).map(b -> parkBookMapper.selectById(b.getId()).getHkStatus()).collect(Collectors.toList());
    }

    /**
     * A company queued for sync (hkStatus 0) with a unique name and ERP id; erpParentId links it
     * to a parent by ERP id.
     */
    private Company company(String erpParentId) {
        Company c = new Company();
        c.setName("单位" + UUID.randomUUID().toString().substring(0, 8));
        c.setErpId("E" + UUID.randomUUID());
        c.setErpParentId(erpParentId);
        c.setHkStatus(0);
        c.setIsdeleted(0);
        c.setErpDate(new Date());
        companyMapper.insert(c);
        return c;
    }

    /** A member whose face picture is on the FTP server, or missing there. */
    private Member member(Integer companyId, boolean faceOnFtp) {
        Member m = new Member();
        m.setCompanyId(companyId);
        m.setName("人员" + UUID.randomUUID().toString().substring(0, 8));
        // The id number is stored DES-encrypted; its digits match what the platform should report
        // after decryption.
        m.setIdcardNo(DESUtil.encrypt("DES_KEY_PLACEHOLDER", "11010119900101" + tag.substring(0, 4)));
        m.setFaceImg(face(faceOnFtp));
        m.setSex(1);
        // Members without a company start at 1, as already synced; the rest start at 0 and wait
        // for the user sync.
        m.setHkStatus(companyId == null ? 1 : 0);
        m.setIsdeleted(0);
        m.setErpDate(new Date());
        memberMapper.insert(m);
        return m;
    }

    /**
     * A visit at status 2 with hkStatus 0, a one-hour window and the same encrypted id number as
     * the members.
     */
    private Visits visit(Integer receptMemberId, boolean faceOnFtp) {
        Visits v = new Visits();
        v.setName("访客" + UUID.randomUUID().toString().substring(0, 8));
        // "139" plus eight tag characters gives an 11-character phone.
        v.setPhone("139" + tag.substring(0, 8));
        v.setFaceImg(face(faceOnFtp));
        v.setIdcardType(0);
        v.setIdcardNo(DESUtil.encrypt("DES_KEY_PLACEHOLDER", "11010119900101" + tag.substring(0, 4)));
        v.setReceptMemberId(receptMemberId);
        v.setType(0);
        v.setStatus(2);
        v.setHkStatus(0);
        v.setIsdeleted(0);
        v.setCreateDate(new Date());
        v.setStarttime(new Date());
        v.setEndtime(new Date(System.currentTimeMillis() + 3600000L));
        visitsMapper.insert(v);
        return v;
    }

    /** Puts a face picture into the member folder of the FTP server (or not) and returns its name. */
    private String face(boolean onFtp) {
        String name = UUID.randomUUID() + ".png";
        if (onFtp) {
            try {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // An 8x8 blank PNG is enough to exist on FTP; the upload must succeed or the test
                // stops here.
                ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
                assertTrue(new FtpUtil("127.0.0.1", 2121, "ftpuser", "ftppass").uploadInputstream(new ByteArrayInputStream(png.toByteArray()), "member/" + name));
            } catch (Exception e) {
                // Checked exceptions are rethrown unchecked so callers can use face() inline in
                // setters.
                throw new IllegalStateException(e);
            }
        }
        return name;
    }
}
