/*
 * Runs ErpTool's calls against the ERP endpoints set in ErpConstants and checks what the server
 * recorded through its /admin paths, plus a DES round trip. Random ids keep each run's data apart
 * from that of earlier runs.
 */
package com.evlavik.core.erp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.core.erp.model.openapi.request.erp.ApproveAddRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserFailRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserListRequest;
import com.evlavik.core.erp.model.openapi.response.erp.ErpUserListResponse;
import com.evlavik.core.utils.DESUtil;
import com.evlavik.core.utils.HttpsUtil;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
class ErpToolTest {

    private String erp(String path) {
        return URI.create(ErpConstants.userListUrl).resolve(path).toString();
    }

    @Test
    void userListIsFetchedPageByPageUntilTheTotalIsCovered() {
        String suffix = UUID.randomUUID().toString().substring(0, 8);
        List<JSONObject> users = new ArrayList<>();
        // Builds 250 users with ids suffix-0 to suffix-249, each with a one-element role list
        // holding its own index.
        for (int i = 0; i < 250; i++) {
            users.add(new JSONObject().fluentPut("id", suffix + "-" + i).fluentPut("name", "user" + i).fluentPut("roleIds", new int[]{i}));
        }
        HttpsUtil.postJson(erp("/admin/users"), JSONArray.toJSONString(users));

        List<ErpUserListResponse> list = ErpTool.getErpUserList(ErpConstants.userListUrl, new UserListRequest());

        // The fetched ids must equal the posted ones in the same order, so the posted list must be
        // all that the list endpoint returns; the last user's name and roles check how fields are
        // mapped.
        assertEquals(users.stream().map(u -> u.getString("id")).collect(Collectors.toList()),
                list.stream().map(ErpUserListResponse::getId).collect(Collectors.toList()));
        assertEquals("user249", list.get(249).getName());
        assertArrayEquals(new Integer[]{249}, list.get(249).getRoleIds());
    }

    @Test
    void approvalGetsTheErpIdAndStatusNoticeIsRecorded() {
        ApproveAddRequest approve = new ApproveAddRequest();
        approve.setId((int) (Math.random() * 1_000_000));
        approve.setPurpose("visit " + approve.getId());

        String id = ErpTool.submitApprove(ErpConstants.approveUrl, approve).getId();

        JSONArray approvals = JSONArray.parseArray(HttpsUtil.get(erp("/admin/approvals"), false));
        // lastIndexOf finds this run's entry even if an earlier run drew the same random id. The
        // returned id must end in that one-based position, e.g. index 4 gives an id ending in -5.
        int index = approvals.stream().map(a -> ((JSONObject) a).getInteger("id")).collect(Collectors.toList()).lastIndexOf(approve.getId());
        assertTrue(id.startsWith("ERP-AP-") && id.endsWith("-" + (index + 1)), id);
        assertEquals(approve.getPurpose(), approvals.getJSONObject(index).getString("purpose"));

        UserFailRequest fail = new UserFailRequest();
        fail.setUserId("u-" + UUID.randomUUID());
        fail.setType(0);
        fail.setInfo("sync failed");
        // The notice must succeed and must then be the newest entry the server recorded.
        assertTrue(ErpTool.noticeUserStatus(ErpConstants.userStatusUrl, fail).isSuccess());
        JSONArray statuses = JSONArray.parseArray(HttpsUtil.get(erp("/admin/statuses"), false));
        assertEquals(fail.getUserId(), statuses.getJSONObject(statuses.size() - 1).getString("userId"));
    }

    @Test
    void blankReplyGivesEmptyListAndNull() {
        // A blank reply from the server gives an empty list from getErpUserList and null from the
        // other two calls.
        assertTrue(ErpTool.getErpUserList(erp("/erp/blank"), new UserListRequest()).isEmpty());
        assertNull(ErpTool.submitApprove(erp("/erp/blank"), new ApproveAddRequest()));
        assertNull(ErpTool.noticeUserStatus(erp("/erp/blank"), new UserFailRequest()));
    }

    @Test
    void desEncryptThenDecryptGivesTheTextBack() {
        String idNo = "11010519491231002X";
        // Encrypting must change the text, and decrypting with the same key must restore it
        // exactly.
        String encrypted = DESUtil.encrypt("DES_KEY_PLACEHOLDER", idNo);
        assertNotEquals(idNo, encrypted);
        assertEquals(idNo, DESUtil.decrypt("DES_KEY_PLACEHOLDER", encrypted));
    }
}
