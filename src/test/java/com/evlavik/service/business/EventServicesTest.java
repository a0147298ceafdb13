/*
 * Spring Boot integration tests for the car, door and visit event services' paged queries and
 * Excel exports. Each test takes a fresh tag from ParkServicesTest, seeds a member, car, device or
 * visit plus a few events through the mappers, and then queries with filters. The checks cover
 * joined owner and company fields, translated event type names, picture paths given a per-kind
 * folder prefix, and in/out labels. Events are stamped with a random whole-second past instant,
 * and the time-range filters are set to exactly that instant so they return only this run's rows.
 */
package com.evlavik.service.business;

import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.response.CarEventDTO;
import com.evlavik.dao.admin.response.DeviceEventDTO;
import com.evlavik.dao.admin.response.VisitEventDTO;
import com.evlavik.dao.business.CarEventMapper;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.DeviceEventMapper;
import com.evlavik.dao.business.DeviceMapper;
import com.evlavik.dao.business.MemberMapper;
import com.evlavik.dao.business.VisitEventMapper;
import com.evlavik.dao.business.VisitsMapper;
import com.evlavik.dao.business.model.CarEvent;
import com.evlavik.dao.business.model.Cars;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.DeviceEvent;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.VisitEvent;
import com.evlavik.dao.business.model.Visits;
import com.evlavik.dao.system.vo.CarEventVo;
import com.evlavik.dao.system.vo.DeviceEventVo;
import com.evlavik.dao.system.vo.VisitEventVo;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.Date;
import java.util.List;
import java.util.Random;

import static com.evlavik.service.business.ParkServicesTest.pageWrap;
import static com.evlavik.service.business.ParkServicesTest.tag;
import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
public class EventServicesTest {

    @Autowired
    private CarEventService carEventService;
    @Autowired
    private DeviceEventService deviceEventService;
    @Autowired
    private VisitEventService visitEventService;
    @Autowired
    private CarsService carsService;
    @Autowired
    private CarEventMapper carEventMapper;
    @Autowired
    private DeviceEventMapper deviceEventMapper;
    @Autowired
    private DeviceMapper deviceMapper;
    @Autowired
    private VisitEventMapper visitEventMapper;
    @Autowired
    private VisitsMapper visitsMapper;
    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private MemberMapper memberMapper;

    /**
     * 一个只属于本次测试的过去时刻（整秒），按创建时间区间只找回本次插入的事件
     */
    private static Date instant() {
        // A base of 1,000,000,000,000 ms plus a random 0 to 299,999,999 whole seconds; for
        // example, nextInt returning 5 gives 1,000,000,005,000. Two runs pick the same instant
        // only if they draw the same number.
        return new Date(1_000_000_000_000L + new Random().nextInt(300_000_000) * 1000L);
    }

    @Test
    void carEventsArePagedWithTheCarOwnerAndExportedWithNames() {
        String tag = tag();
        // Creates the owning member and its company, named "公司" plus the tag, which the company
        // filter below uses.
        Member member = ParkServicesTest.member(companyMapper, memberMapper, tag, 1);
        Cars car = new Cars();
        car.setCode("鲁A" + tag);
        car.setMemberId(member.getId());
        car.setIsdeleted(0);
        carsService.create(car);
        Date at = instant();
        carEvent(car.getCode(), HKConstants.EventTypes.PARK_PASS_IN, at);
        carEvent(car.getCode(), HKConstants.EventTypes.PARK_LINE_OUT, at);
        // This plate belongs to no car record, so it has no owner.
        carEvent("鲁B" + tag, HKConstants.EventTypes.PARK_PASS_OUT, at);

        CarEvent query = new CarEvent();
        query.setStartTime(at);
        query.setEndTime(at);
        // Start and end equal the shared instant, so the range matches all three events.
        assertEquals(3, carEventService.findVisitCarPage(pageWrap(query)).getTotal());
        query.setKeyWords(member.getName());
        query.setCompanyName("公司" + tag);
        query.setMemberType("1");
        // Narrowing by owner name, company, member type and pass-in type leaves only the first
        // event.
        query.setEventType(HKConstants.EventTypes.PARK_PASS_IN.getKey());
        List<CarEventDTO> records = carEventService.findVisitCarPage(pageWrap(query)).getRecords();
        assertEquals(1, records.size());
        assertEquals(member.getPhone(), records.get(0).getPersonPhone());
        // The stored file name is returned behind the car-event picture prefix.
        assertEquals("ftp://127.0.0.1:2121/car_event/car.jpg", records.get(0).getVehiclePicUrl());
        assertEquals("入场放行事件", records.get(0).getEventTypeName());

        CarEvent byPhone = new CarEvent();
        byPhone.setKeyWords(member.getPhone());
        List<CarEventVo> rows = carEventService.findPageExcel(pageWrap(byPhone));
        // With no time range, the phone keyword matches only the two events on the owned plate.
        assertEquals(2, rows.size());
        assertEquals("普通访客", rows.get(0).getTypeName());
        // The order of the two rows is not fixed here, so the line-out event is only checked to be
        // present.
        assertTrue(rows.stream().anyMatch(r -> "出场压线事件".equals(r.getEventTypeName())));
    }

    private void carEvent(String plateNos, HKConstants.EventTypes type, Date at) {
        CarEvent carEvent = new CarEvent();
        carEvent.setPlateNos(plateNos);
        carEvent.setEventType(type.getKey());
        carEvent.setVehiclePicUrl("car.jpg");
        carEvent.setCreateDate(at);
        carEvent.setIsdeleted(0);
        carEventMapper.insert(carEvent);
    }

    @Test
    void deviceEventsArePagedWithPersonAndDoorAndExportedWithNames() {
        String tag = tag();
        Member member = ParkServicesTest.member(companyMapper, memberMapper, tag, 0);
        Device device = new Device();
        device.setName("门" + tag);
        device.setHkId("dev" + tag);
        deviceMapper.insert(device);
        Date at = instant();
        // The member's two events differ in type, picture and direction (1 and 0). The third has
        // an unknown person number and no picture.
        deviceEvent(member.getHkId(), device, HKConstants.EventTypes.DOOR_FACE_AUTH_SUCCESS, "20240501/face.jpg", 1, at, "2024-05-01T08:30:00.000+08:00");
        deviceEvent(member.getHkId(), device, HKConstants.EventTypes.DOOR_FACE_AUTH_FAIL, "face.jpg", 0, at, "2024-05-01T07:30:00.000+08:00");
        deviceEvent("nobody" + tag, device, HKConstants.EventTypes.DOOR_FACE_AUTH_SUCCESS, null, 1, at, "2024-05-01T06:30:00.000+08:00");

        DeviceEvent query = new DeviceEvent();
        query.setStartTime(at);
        query.setEndTime(at);
        query.setKeyWords(member.getPhone());
        query.setPersonType("0");
        List<DeviceEventDTO> records = deviceEventService.findDeviceEventDTOPage(pageWrap(query)).getRecords();
        // The phone and person-type filters drop the event of the unknown person.
        assertEquals(2, records.size());
        DeviceEventDTO first = records.get(0);
        assertEquals(device.getName(), first.getDevName());
        assertEquals("公司" + tag, first.getPersonCompanyName());
        // The picture's sub-path is kept behind the device-event prefix.
        assertEquals("ftp://127.0.0.1:2121/device_event/20240501/face.jpg", first.getExtEventPictureURL());
        assertEquals("人脸认证通过", first.getEventTypeName());
        // Only the minutes and seconds are pinned, because converting from +08:00 to the
        // formatting zone can shift the day and the hour.
        assertTrue(first.getHappenTime().matches("2024-05-0\\d \\d\\d:30:00"));
        assertNull(records.get(1).getExtEventPictureURL());

        query.setKeyWords(null);
        query.setPersonType(null);
        List<DeviceEventVo> rows = deviceEventService.findDeviceEventExcel(pageWrap(query));
        // Without the keyword and person-type filters, all three events in the instant are
        // exported.
        assertEquals(3, rows.size());
        assertEquals("劳务访客", rows.get(0).getPersonTypeName());
        // An in/out value of 1 is labelled "进" (in) and 0 is labelled "出" (out).
        assertEquals("进", rows.get(0).getExtEventInOutName());
        assertEquals("出", rows.get(1).getExtEventInOutName());
        // The event with no matching member gets an empty person-type label rather than null.
        assertEquals("", rows.get(2).getPersonTypeName());
        assertEquals("进", rows.get(2).getExtEventInOutName());
    }

    private void deviceEvent(String personNo, Device device, HKConstants.EventTypes type, String picture, int inOut, Date at, String happenTime) {
        DeviceEvent deviceEvent = new DeviceEvent();
        deviceEvent.setExtEventPersonNo(personNo);
        deviceEvent.setSrcParentIndex(device.getHkId());
        deviceEvent.setEventType(type.getKey());
        deviceEvent.setExtEventPictureURL(picture);
        deviceEvent.setExtEventInOut(inOut);
        deviceEvent.setHappenTime(happenTime);
        deviceEvent.setCreateDate(at);
        deviceEventMapper.insert(deviceEvent);
    }

    @Test
    void visitEventsArePagedWithTheVisitCompanyAndTheVisitorsPhone() {
        String tag = tag();
        Visits visits = new Visits();
        visits.setHkId("visit" + tag);
        visits.setCompanyName("来访公司" + tag);
        visitsMapper.insert(visits);
        // The phone number is derived from the tag, so the keyword search matches only this run's
        // events.
        String phone = "158" + Math.abs(tag.hashCode());
        visitEvent(visits, phone, HKConstants.EventTypes.VISIT_SIGN_IN, "2024-05-01T08:00:00");
        visitEvent(visits, phone, HKConstants.EventTypes.VISIT_SIGN_OUT, "2024-05-01T18:00:00");

        VisitEvent query = new VisitEvent();
        query.setKeyWords(phone);
        PageWrap<VisitEvent> pageWrap = pageWrap(query);
        List<VisitEventDTO> records = visitEventService.findVisitPage(pageWrap).getRecords();
        assertEquals(2, records.size());
        assertEquals(phone, records.get(0).getPersonPhone());
        // The company comes from the Visits row linked by visitorId.
        assertEquals(visits.getCompanyName(), records.get(0).getPersonCompanyName());
        assertEquals("访客签离", records.get(0).getEventTypeName());
        // The capture file name is returned behind the visit-event prefix.
        assertEquals("ftp://127.0.0.1:2121/visit_event/capture.jpg", records.get(0).getCaptureUrl());

        // The person-name keyword, company and sign-in type together narrow the result to one row.
        query.setKeyWords("访客" + visits.getHkId());
        query.setCompanyName(visits.getCompanyName());
        query.setEventType(HKConstants.EventTypes.VISIT_SIGN_IN.getKey());
        List<VisitEventVo> rows = visitEventService.findPageExcel(pageWrap(query));
        assertEquals(1, rows.size());
        assertEquals(phone, rows.get(0).getPersonPhone());
        // The export joins the host's name and department with a hyphen.
        assertEquals("张三-行政部", rows.get(0).getBeVisitedPersonName());
        assertEquals("访客登记", rows.get(0).getEventTypeName());
    }

    private void visitEvent(Visits visits, String phone, HKConstants.EventTypes type, String happenTime) {
        VisitEvent visitEvent = new VisitEvent();
        // visitorId carries the visit's hkId, which is what links events to Visits.
        visitEvent.setVisitorId(visits.getHkId());
        visitEvent.setPersonName("访客" + visits.getHkId());
        visitEvent.setPhone(phone);
        visitEvent.setEventType(type.getKey());
        visitEvent.setHappenTime(happenTime);
        visitEvent.setCaptureUrl("capture.jpg");
        visitEvent.setBeVisitedPersonName("张三");
        visitEvent.setBeVisitedPersonOrg("行政部");
        visitEventMapper.insert(visitEvent);
    }
}
