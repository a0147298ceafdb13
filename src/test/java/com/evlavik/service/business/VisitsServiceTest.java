/*
 * Tests visit booking through VisitsService. createFk stores a visitor with companions, sends an
 * approval request to the ERP and sends a WeChat audit notice. The tests then fetch the requests
 * each receiver recorded as JSON lists and check their content. Before each test, a fresh tag, a
 * host staff member, and a visitor door role over two new devices are put into fields, and visit()
 * builds every booking from them. Other tests cover the detail and page queries, the refusal of
 * bad or overlapping bookings, and a booking without doors.
 */
package com.evlavik.service.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.HttpsUtil;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.DeviceRole;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.Visits;
import com.evlavik.dao.web.response.VisitDetailVO;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Visits booked through VisitsService: approval asked of the ERP stand-in, audit notice to the WeChat stand-in.
 */
@SpringBootTest
class VisitsServiceTest extends AdminLoggedIn {

    @Autowired
    private VisitsService visitsService;

    @Autowired
    private MemberService memberService;

    @Autowired
    private DeviceRoleService deviceRoleService;

    @Autowired
    private DeviceService deviceService;

    /**
     * hostAndDoors resets these fields before every test, so no state carries from one test to the
     * next.
     */
    private String s;

    private Member host;

    /**
     * Holds the id of the door role, not of a door; visits store it in doors as text.
     */
    private Integer doors;

    /**
     * Holds the ids of the role's two devices, which are compared with a visit's sorted device
     * list.
     */
    private List<Integer> devices;

    @BeforeEach
    void hostAndDoors() {
        s = UUID.randomUUID().toString();
        host = MemberServiceTest.staff(memberService, "接待" + s, MemberServiceTest.phone());
        DeviceRole role = new DeviceRole();
        role.setName("访客门禁" + s);
        // Unlike the staff role in MemberServiceTest, this role has type "1" and is not the
        // default.
        role.setType("1");
        role.setIsDefault(0);
        devices = new ArrayList<>();
        for (String name : Arrays.asList("东门", "西门")) {
            Device device = new Device();
            device.setName(name + s);
            device.setIsdeleted(0);
            devices.add(deviceService.create(device));
        }
        // doorIds is a comma-joined list, for example "17,18".
        role.setDoorIds(devices.get(0) + "," + devices.get(1));
        doors = deviceRoleService.create(role);
    }

    private static String idcard() {
        // Builds 18 characters: the area 110101, a birth year from 1970 to 1999, 0101, and four
        // random zero-padded digits.
        return "110101" + (1970 + (int) (Math.random() * 30)) + "0101" + String.format("%04d", (int) (Math.random() * 10_000));
    }

    private Visits visitor(String name) {
        Visits v = new Visits();
        v.setName(name + s);
        v.setPhone(MemberServiceTest.phone());
        v.setIdcardType(0);
        v.setIdcardNo(idcard());
        v.setFaceImg("face/" + name + ".jpg");
        return v;
    }

    /** a visitor with one companion, some day ahead */
    private Visits visit() {
        Visits v = visitor("访客");
        // The cast truncates before the multiplication, so the start is 1 to 300 whole days ahead
        // and the visit lasts one hour. The random day keeps reused phones from overlapping across
        // runs.
        long start = System.currentTimeMillis() + (long) (1 + Math.random() * 300) * 86_400_000L;
        v.setStarttime(new Date(start));
        v.setEndtime(new Date(start + 3_600_000L));
        v.setReason("来访" + s);
        v.setReceptMemberId(host.getId());
        v.setDoors(doors + "");
        v.setOpenid("openid-" + s);
        v.setWithUserList(new ArrayList<>(Arrays.asList(visitor("同行"))));
        return v;
    }

    /**
     * Fetches a receiver's recorded JSON array, over https when the URL says so. It requires
     * exactly one element whose key equals the value, so a repeated or missing request fails the
     * test.
     */
    private JSONObject last(String url, String key, String value) {
        JSONArray all = JSONArray.parseArray(HttpsUtil.get(url, url.startsWith("https")));
        List<JSONObject> found = all.stream().map(o -> (JSONObject) o).filter(o -> value.equals(o.getString(key))).collect(Collectors.toList());
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    void bookedVisitIsSentForApprovalAndItsNoticeReachesWeChat() {
        Integer id = visitsService.createFk(visit());
        Visits booked = visitsService.findById(id);
        assertEquals(Arrays.asList("访客" + s, "同行" + s), booked.getWithUserList().stream().map(Visits::getName).collect(Collectors.toList()));
        assertEquals("接待" + s, booked.getReceptMemberName());
        // its doors are the devices of the booked door role
        assertEquals(devices, booked.getDeviceList().stream().map(Device::getId).sorted().collect(Collectors.toList()));

        // The approval request is found by its purpose, which is the visit reason.
        JSONObject approval = last("http://127.0.0.1:18081/admin/approvals", "purpose", "来访" + s);
        assertEquals(host.getErpId(), approval.getString("beVisitedUserId"));
        assertEquals("同行" + s, approval.getJSONArray("withUserList").getJSONObject(0).getString("name"));
        // roleIds carries the door role id, not the device ids.
        assertEquals(Arrays.asList(doors), approval.getJSONArray("roleIds").toJavaList(Integer.class));

        // The notice is found by the openid the visit was booked with.
        JSONObject notice = last("https://api.weixin.qq.com/admin/messages", "touser", "openid-" + s);
        assertEquals("audittemplate0001", notice.getString("template_id"));
        // The notice links back to the booked visit through its id.
        assertTrue(notice.getString("url").endsWith("?id=" + id));
        // thing1 holds the pending-approval status text, and thing2 holds the visitor's name.
        assertEquals("待审批", notice.getJSONObject("data").getJSONObject("thing1").getString("value"));
        assertEquals("访客" + s, notice.getJSONObject("data").getJSONObject("thing2").getString("value"));

        // visitor and companion wait for the ERP's answer under its approval id
        Visits probe = new Visits();
        probe.setErpId(booked.getErpId());
        probe.setPhone(booked.getPhone());
        probe.setStatus(1);
        assertEquals(1, visitsService.count(probe));
        // Index 1 of the stored list is the companion, whose own random phone is looked up under
        // the same approval id.
        probe.setPhone(booked.getWithUserList().get(1).getPhone());
        assertEquals(1, visitsService.count(probe));
    }

    @Test
    void detailAndPagesShowTheVisit() {
        Visits visit = visit();
        String phone = visit.getPhone();
        Integer id = visitsService.createFk(visit);

        VisitDetailVO detail = visitsService.getVisitDetail(id);
        assertEquals("接待" + s, detail.getVisitUserName());
        // The detail names the door role, not its devices.
        assertEquals(Arrays.asList("访客门禁" + s), detail.getDoorGroupName());
        assertEquals(Arrays.asList("同行" + s), detail.getWithVisitsList().stream().map(Visits::getName).collect(Collectors.toList()));

        PageWrap<Visits> page = new PageWrap<>();
        page.setModel(new Visits());
        page.getModel().setName(s);
        assertEquals(Arrays.asList(id), visitsService.findPage(page).getRecords().stream().map(Visits::getId).collect(Collectors.toList()));
        // the retention page finds the visitor by name or by phone
        for (String nameOrPhone : Arrays.asList("访客" + s, phone)) {
            page.getModel().setName(nameOrPhone);
            List<Visits> retained = visitsService.retentionPage(page).getRecords();
            assertEquals(Arrays.asList(id), retained.stream().map(Visits::getId).collect(Collectors.toList()));
            // outStatus is 0 while the visit still lies ahead.
            assertEquals(0, retained.get(0).getOutStatus());
        }
        // ended five minutes ago: within the freeze threshold, about to time out
        Visits ended = new Visits();
        ended.setId(id);
        ended.setEndtime(new Date(System.currentTimeMillis() - 300_000));
        visitsService.updateById(ended);
        assertEquals(2, visitsService.retentionPage(page).getRecords().get(0).getOutStatus());
        // An unknown id gives DATA_EMPTY.
        assertEquals(ResponseStatus.DATA_EMPTY.getCode(), assertThrows(BusinessException.class, () -> visitsService.getVisitDetail(-1)).getCode());
    }

    @Test
    void bookingMistakesAreRefused() {
        // Each of the three bookings breaks one rule: a start a minute in the past, a
        // ten-character card, or a host with canVisit 0. All three are refused with BAD_REQUEST.
        Visits past = visit();
        past.setStarttime(new Date(System.currentTimeMillis() - 60_000));
        Visits shortId = visit();
        shortId.setIdcardNo("1101011990");
        Visits closedHost = visit();
        Member closed = MemberServiceTest.staff(memberService, "不接待" + s, MemberServiceTest.phone());
        closed.setCanVisit(0);
        memberService.updateCanVisitById(closed);
        closedHost.setReceptMemberId(closed.getId());
        for (Visits v : Arrays.asList(past, shortId, closedHost)) {
            assertEquals(ResponseStatus.BAD_REQUEST.getCode(), assertThrows(BusinessException.class, () -> visitsService.createFk(v)).getCode());
        }
        // the same visitor cannot book two visits that overlap
        Visits first = visit();
        visitsService.createFk(first);
        Visits again = visit();
        again.setPhone(first.getPhone());
        // Shifted one minute later, this visit overlaps all but the first minute of the first
        // visit.
        again.setStarttime(new Date(first.getStarttime().getTime() + 60_000));
        again.setEndtime(new Date(first.getEndtime().getTime() + 60_000));
        assertEquals(ResponseStatus.NOT_ALLOWED.getCode(), assertThrows(BusinessException.class, () -> visitsService.createFk(again)).getCode());
        // nor one that encloses it; once the first is cancelled, it blocks nothing
        Visits around = visit();
        around.setPhone(first.getPhone());
        around.setStarttime(new Date(first.getStarttime().getTime() - 60_000));
        around.setEndtime(new Date(first.getEndtime().getTime() + 60_000));
        assertEquals(ResponseStatus.NOT_ALLOWED.getCode(), assertThrows(BusinessException.class, () -> visitsService.createFk(around)).getCode());
        Visits cancelled = new Visits();
        cancelled.setId(first.getId());
        // Status 4 marks the first visit as cancelled, after which the overlapping booking goes
        // through.
        cancelled.setStatus(4);
        visitsService.updateById(cancelled);
        visitsService.createFk(again);
    }

    @Test
    void doorsMayBeLeftOutWhenTheirChoiceIsNotRequired() {
        Visits visit = visit();
        // With doors null, the booking is still expected to be stored and readable by its id.
        visit.setDoors(null);
        assertNotNull(visitsService.findById(visitsService.createFk(visit)));
    }
}
