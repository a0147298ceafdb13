/*
 * Exercises HKService's static calls and the task methods of HkSyncBaseServiceImpl against the HK
 * platform at ArtemisConfig.host. Success is a code of "0", and unknown or already removed records
 * must be refused. Each test creates its own records with random codes or numbers, so runs depend
 * neither on each other nor on earlier data. Most tests chain calls, feeding an id returned by one
 * call into the next. The last test redirects the shared static host and restores it in finally,
 * so later tests still reach the platform.
 */
package com.evlavik.core.haikang.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.HKTools;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.DoorsListRequest;
import com.evlavik.core.haikang.model.param.request.FaceAddRequest;
import com.evlavik.core.haikang.model.param.request.FaceEditRequest;
import com.evlavik.core.haikang.model.param.request.OrgAddRequest;
import com.evlavik.core.haikang.model.param.request.OrgDelRequest;
import com.evlavik.core.haikang.model.param.request.ParkReservationAddRequest;
import com.evlavik.core.haikang.model.param.request.ParkReservationDelRequest;
import com.evlavik.core.haikang.model.param.request.TaskProgressRequest;
import com.evlavik.core.haikang.model.param.request.UserAddRequest;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentOutRequest;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentRequest;
import com.evlavik.core.haikang.model.param.request.VisitAppointmentVistorRequest;
import com.evlavik.core.haikang.model.param.respose.DoorsListResponse;
import com.evlavik.core.haikang.model.param.respose.OrgOrUserAddResponse;
import com.evlavik.core.haikang.model.param.respose.OrgOrUserAddSuccessResponse;
import com.evlavik.core.haikang.model.param.respose.OrgUpdateFailureResponse;
import com.evlavik.dao.business.InterfaceLogMapper;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.InterfaceLog;
import com.evlavik.service.business.impl.hksync.HkSyncBaseServiceImpl;
import com.hikvision.artemis.sdk.config.ArtemisConfig;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * HKService against the platform stand-in, configured at start-up from the HK_PARAM settings.
 */
@SpringBootTest
class HKServiceTest {

    /**
     * Used for the download-task steps, which belong to the sync service rather than to HKService.
     */
    @Autowired
    private HkSyncBaseServiceImpl hkSyncBaseServiceImpl;
    /**
     * Reads back the interface log rows written for platform calls.
     */
    @Autowired
    private InterfaceLogMapper interfaceLogMapper;

    /**
     * Builds a child organisation of root000000 with the given code and name.
     */
    private static OrgAddRequest org(String code, String name) {
        OrgAddRequest o = new OrgAddRequest();
        o.setOrgIndexCode(code);
        o.setOrgName(name);
        o.setParentIndexCode("root000000");
        return o;
    }

    @Test
    void addsAndDeletesOrganisations() {
        // Before any call is made, the static client host and scheme must already match the seeded
        // settings.
        assertEquals("127.0.0.1:18443", ArtemisConfig.host);
        assertEquals("https://", HKConstants.https);
        // A random code, plus a second code derived from it, keeps these organisations new on
        // every run.
        String a = "DMO" + UUID.randomUUID().toString().replace("-", ""), b = a + "b";
        BaseResponse<OrgOrUserAddResponse> added = HKService.addBatchOrg(Arrays.asList(org(a, "单位A"), org(b, "单位B")));
        assertEquals("0", added.getCode());
        // Successes come back in request order, one per organisation.
        assertEquals(Arrays.asList(a, b), added.getData().getSuccesses().stream()
                .map(OrgOrUserAddSuccessResponse::getOrgIndexCode).collect(Collectors.toList()));
        // one code the platform does not know comes back as a typed failure
        OrgDelRequest del = new OrgDelRequest();
        // Mixes a known code with an unknown one: the call as a whole still returns "0", and only
        // the unknown code is listed, with its own error code.
        del.setIndexCodes(new String[]{a, a + "-unknown"});
        BaseResponse<List<OrgUpdateFailureResponse>> deleted = HKService.delBatchOrg(del);
        assertEquals("0", deleted.getCode());
        assertEquals(1, deleted.getData().size());
        assertEquals(a + "-unknown", deleted.getData().get(0).getOrgIndexCode());
        assertEquals("0x00052102", deleted.getData().get(0).getCode());
    }

    @Test
    void listsDoors() {
        DoorsListRequest param = new DoorsListRequest();
        param.setPageNo(1);
        param.setPageSize(100);
        BaseResponse<DoorsListResponse> res = HKService.doorSearch(param);
        assertEquals("0", res.getCode());
        // With a page size of 100, every door is expected on this first page, so the total equals
        // the list length.
        assertEquals(res.getData().getTotal(), res.getData().getList().size());
        // Every door must carry its index code, its parent code and its channel number.
        assertTrue(res.getData().getList().stream().allMatch(d -> d.getIndexCode() != null && d.getParentIndexCode() != null && d.getChannelNo() != null));
    }

    @Test
    void listsDevicesByTimeRangeOnItsOwnPath() {
        // A random page size makes this request body unique, so selectOne finds exactly the log
        // row written by this call.
        String body = "{\"pageNo\":1,\"pageSize\":" + (100 + (int) (Math.random() * 100000)) + "}";
        assertTrue(HKTools.acsDeviceTimeRangeList(body).contains("acs0001"));
        // The log row records the API path as its name.
        assertEquals("/artemis/api/resource/v1/acsDevice/timeRange", interfaceLogMapper.selectOne(
                new QueryWrapper<InterfaceLog>().lambda().eq(InterfaceLog::getRequest, body)).getName());
    }

    @Test
    void runsADownloadTask() {
        // hkTaskAddtion creates a task on the platform and returns its id, which each step below
        // uses.
        String taskId = hkSyncBaseServiceImpl.hkTaskAddtion();
        Device device = new Device();
        device.setHkId("acs0001");
        device.setResourceType("acsDevice");
        // Two channel numbers, joined by a comma, for one device.
        device.setChannelNo("1,2");
        // A blank first argument is refused with false, while a non-blank one adds the device
        // data.
        assertFalse(hkSyncBaseServiceImpl.addTaskDataAllDel(" ", taskId, Collections.singletonList(device)));
        assertTrue(hkSyncBaseServiceImpl.addTaskDataAllDel("p" + taskId, taskId, Collections.singletonList(device)));
        TaskProgressRequest progress = new TaskProgressRequest();
        progress.setTaskId(taskId);
        // Before startTask the task reports its download as not finished; after it, as finished.
        assertFalse(HKService.taskProgressNum(progress).getData().getIsDownloadFinished());
        assertTrue(hkSyncBaseServiceImpl.startTask(taskId));
        assertTrue(HKService.taskProgressNum(progress).getData().getIsDownloadFinished());
        // An unknown task id gives false rather than an exception.
        assertFalse(hkSyncBaseServiceImpl.startTask(taskId + "-unknown"));
    }

    @Test
    void deletesTheFacesItIsGiven() {
        UserAddRequest person = new UserAddRequest();
        // A random person id keeps the person new on every run.
        person.setPersonId("p" + UUID.randomUUID().toString().replace("-", ""));
        person.setPersonName("人员");
        assertEquals("0", HKService.addUser(person).getCode());
        FaceAddRequest add = new FaceAddRequest();
        add.setPersonId(person.getPersonId());
        add.setFaceData("aGVsbG8=");
        FaceEditRequest face = new FaceEditRequest();
        // The face id returned by addFace is the only thing the edit and delete requests carry.
        face.setFaceId(HKService.addFace(add).getData().getFaceId());
        assertEquals("0", HKService.delFace(Collections.singletonList(face)).getCode());
        // the face is gone: editing or deleting it again is refused
        assertNotEquals("0", HKService.editFace(face).getCode());
        assertNotEquals("0", HKService.delFace(Collections.singletonList(face)).getCode());
    }

    @Test
    void cancelsAParkReservation() {
        ParkReservationAddRequest add = new ParkReservationAddRequest();
        add.setParkSyscode("park0001");
        // A random plate suffix makes a new reservation on each run.
        add.setPlateNo("沪A" + UUID.randomUUID().toString().substring(0, 5));
        ParkReservationDelRequest del = new ParkReservationDelRequest();
        del.setReserveOrderNo(HKService.parkReservationAddition(add).getData().getReserveOrderNo());
        assertEquals("0", HKService.parkReservationDeletion(del).getCode());
        // Deleting the same order number a second time is refused.
        assertNotEquals("0", HKService.parkReservationDeletion(del).getCode());
    }

    @Test
    void signsOutTheAppointmentItNames() {
        VisitAppointmentVistorRequest visitor = new VisitAppointmentVistorRequest();
        visitor.setVisitorName("访客");
        VisitAppointmentRequest visit = new VisitAppointmentRequest();
        visit.setVisitorInfoList(Collections.singletonList(visitor));
        VisitAppointmentOutRequest out = new VisitAppointmentOutRequest();
        out.setAppointRecordId(HKService.visitAppiontment(visit).getData().getAppointRecordId());
        assertEquals("0", HKService.outVisitAppiontment(out).getCode());
        // Appending to a real id gives one the platform does not know, so signing it out is
        // refused.
        out.setAppointRecordId(out.getAppointRecordId() + "-unknown");
        assertNotEquals("0", HKService.outVisitAppiontment(out).getCode());
    }

    @Test
    void platformDownGivesNull() {
        // ArtemisConfig.host is static and shared by every test in the JVM, so the old value is
        // kept for the finally block to restore.
        String host = ArtemisConfig.host;
        // Points the client at a local port where nothing is expected to listen, so every call
        // fails to connect.
        ArtemisConfig.host = "127.0.0.1:1";
        try {
            // Lookups and searches give null and startTask gives false, while hkTaskAddtion throws
            // a BusinessException instead.
            assertNull(HKService.getRootOrg(null));
            assertNull(HKService.doorSearch(new DoorsListRequest()));
            assertFalse(hkSyncBaseServiceImpl.startTask("any"));
            assertThrows(BusinessException.class, () -> hkSyncBaseServiceImpl.hkTaskAddtion());
        } finally {
            ArtemisConfig.host = host;
        }
    }
}
