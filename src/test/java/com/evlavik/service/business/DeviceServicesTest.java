/*
 * Tests paging, id-and-name lists and counts in DeviceService, and default handling, member counts
 * and type lists in DeviceRoleService, on a live database. Names carry the tag from
 * ParkServicesTest, and devices use a random type so that filters select only this run's rows. The
 * role test logs in as admin, and the Shiro subject is unbound after each test.
 */
package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.MemberMapper;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.DeviceRole;
import com.evlavik.dao.business.model.Member;
import com.evlavik.service.system.SystemLoginService;
import com.evlavik.service.system.SystemLoginServiceTest;
import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;

import java.util.Date;
import java.util.List;
import java.util.Random;

import static com.evlavik.service.business.ParkServicesTest.pageWrap;
import static com.evlavik.service.business.ParkServicesTest.tag;
import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
public class DeviceServicesTest {

    @Autowired
    private DeviceService deviceService;
    @Autowired
    private DeviceRoleService deviceRoleService;
    @Autowired
    private SystemLoginService systemLoginService;
    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private MemberMapper memberMapper;

    @AfterEach
    void logout() {
        ThreadContext.unbindSubject();
    }

    /**
     * Saves a device with hkStatus 1 and the given deletion flag, and keeps the returned id on the
     * object for later checks.
     */
    private Device device(String name, int type, int isdeleted) {
        Device device = new Device();
        device.setName(name);
        device.setType(type);
        device.setIsdeleted(isdeleted);
        device.setHkStatus(1);
        device.setCreateDate(new Date());
        device.setId(deviceService.create(device));
        return device;
    }

    @Test
    void devicesArePagedByDayAndNameAndListedAsIdAndName() {
        String tag = tag();
        // A random type of 1000 or more keeps the list and count filters to this run's three
        // devices.
        int type = 1000 + new Random().nextInt(1_000_000);
        Device door = device("门" + tag, type, 0);
        device("闸" + tag, type, 0);
        device("旧" + tag, type, 1);

        Device query = new Device();
        query.setName(door.getName());
        query.setCreateDate(new Date());
        // Paging by the door's name, today's create date and a blank remark finds only the door.
        query.setRemark(" ");
        PageWrap<Device> pageWrap = pageWrap(query);
        PageData<Device> page = deviceService.findPage(pageWrap);
        assertEquals(1, page.getTotal());
        assertEquals(door.getId(), page.getRecords().get(0).getId());

        Device param = new Device();
        param.setType(type);
        param.setIsdeleted(0);
        param.setHkStatus(1);
        List<Device> list = deviceService.findIdAndNameList(param);
        // isdeleted 0 excludes the deleted device, which leaves two.
        assertEquals(2, list.size());
        assertNotNull(list.get(0).getName());
        // The list fills in the name but leaves the type null, so only some columns are loaded.
        assertNull(list.get(0).getType());
        param.setIsdeleted(null);
        param.setHkStatus(null);
        // Without the deletion and hkStatus filters, all three devices are counted.
        assertEquals(3, deviceService.count(param));
    }

    @Test
    void aNewDefaultRoleDemotesTheOldOneAndThePageCountsItsMembers() {
        systemLoginService.loginByPassword(SystemLoginServiceTest.login("admin", "admin123"), new MockHttpServletRequest());
        String tag = tag();
        DeviceRole off = role("丙" + tag, 1, 0);
        // Here isDefault 0 marks the default: creating second with 0 turns first's flag to 1, as
        // the checks below show.
        DeviceRole first = role("甲" + tag, 0, 1);
        DeviceRole second = role("乙" + tag, 0, 1);
        assertEquals(1, deviceRoleService.findById(first.getId()).getIsDefault());
        assertEquals(0, deviceRoleService.findById(second.getId()).getIsDefault());
        // The creator is taken from the login and is expected to be "1".
        assertEquals("1", deviceRoleService.findById(second.getId()).getCreator());
        // a role that does not become the default leaves the default alone
        role("丁" + tag, 1, 1);
        assertEquals(0, deviceRoleService.findById(second.getId()).getIsDefault());

        Member member = ParkServicesTest.member(companyMapper, memberMapper, tag, 2);
        // roleId holds a bracketed list of role ids; this member lists only second, so second's
        // memberNum is 1.
        member.setRoleId("[" + second.getId() + "]");
        memberMapper.updateById(member);
        DeviceRole query = new DeviceRole();
        // type is given as a comma-separated list, and roles of type 2 match "1,2".
        query.setType("1,2");
        query.setName(second.getName());
        PageData<DeviceRole> page = deviceRoleService.findPage(pageWrap(query));
        assertEquals(1, page.getTotal());
        assertEquals(1, page.getRecords().get(0).getMemberNum());

        assertTrue(deviceRoleService.findListByType(2).stream().anyMatch(r -> r.getId().equals(second.getId())));
        // off, created with status 0, is left out of the type 2 list, while second with status 1
        // is in it.
        assertTrue(deviceRoleService.findListByType(2).stream().noneMatch(r -> r.getId().equals(off.getId())));

        // 启用第一个为默认，第二个随之不再默认
        first.setIsDefault(0);
        // Setting first's isDefault to 0 makes it the default, so second flips to 1.
        deviceRoleService.updateStatusById(first);
        assertEquals(0, deviceRoleService.findById(first.getId()).getIsDefault());
        assertEquals(1, deviceRoleService.findById(second.getId()).getIsDefault());
        off.setStatus(1);
        // Changing off's status leaves the default alone: off was created with isDefault 1, so
        // first stays at 0.
        deviceRoleService.updateStatusById(off);
        assertEquals(0, deviceRoleService.findById(first.getId()).getIsDefault());
    }

    /**
     * Creates a role of type 2 and keeps the returned id on the object.
     */
    private DeviceRole role(String name, int isDefault, int status) {
        DeviceRole role = new DeviceRole();
        role.setName(name);
        role.setType("2");
        role.setIsDefault(isDefault);
        role.setStatus(status);
        role.setId(deviceRoleService.create(role));
        return role;
    }
}
