/*
 * Spring Boot integration tests that drive password login through SystemLoginService and user
 * paging through SystemUserService in the running context. Helpers build LoginDTOs and persist
 * users whose stored password is the encrypted form of "pw" with salt "salt". The tests then
 * inspect the Shiro subject bound to the current thread. Random UUID suffixes keep created
 * usernames unique across runs.
 */
package com.evlavik.service.system;

import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.model.LoginUserInfo;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.system.dto.LoginDTO;
import com.evlavik.dao.system.dto.QuerySystemUserDTO;
import com.evlavik.dao.system.model.SystemUser;
import com.evlavik.dao.system.vo.SystemUserListVO;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;

import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
public class SystemLoginServiceTest {

    @Autowired
    private SystemLoginService systemLoginService;

    @Autowired
    private SystemUserService systemUserService;

    @AfterEach
    void logout() {
        // Removes the subject Shiro bound to this thread during login, so a principal from one
        // test cannot be seen by the next test on the same thread.
        ThreadContext.unbindSubject();
    }

    public static LoginDTO login(String username, String password) {
        LoginDTO loginDTO = new LoginDTO();
        loginDTO.setUsername(username);
        loginDTO.setPassword(password);
        return loginDTO;
    }

    /**
     * 创建用户，密码 pw
     */
    public static SystemUser user(SystemUserService systemUserService, String username, int status) {
        SystemUser systemUser = new SystemUser();
        systemUser.setUsername(username);
        // The hash and the salt stored on the next line must pair up, so that logging in with
        // password "pw" matches.
        systemUser.setPassword(Utils.Secure.encryptPassword("pw", "salt"));
        systemUser.setSalt("salt");
        systemUser.setStatus(status);
        systemUserService.create(systemUser);
        return systemUser;
    }

    @Test
    void adminLogsInAndIsThePrincipal() {
        assertNotNull(systemLoginService.loginByPassword(login("admin", "admin123"), new MockHttpServletRequest()));
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        // Relies on a seeded admin account with id 1 and password admin123 already existing.
        assertEquals(1, loginUserInfo.getId());
        assertEquals("admin", loginUserInfo.getUsername());
    }

    @Test
    void wrongPasswordUnknownAndDisabledUsersAreRefused() {
        String disabled = user(systemUserService, "off" + UUID.randomUUID(), 1).getUsername();
        // Three refusals: a wrong password for admin, a username never created, and a user created
        // with status 1, which the test treats as disabled. Each must throw and leave no
        // principal.
        for (LoginDTO loginDTO : new LoginDTO[]{login("admin", "admin124"), login("nobody" + UUID.randomUUID(), "admin123"), login(disabled, "pw")}) {
            assertThrows(BusinessException.class, () -> systemLoginService.loginByPassword(loginDTO, new MockHttpServletRequest()));
            assertNull(SecurityUtils.getSubject().getPrincipal());
        }
    }

    @Test
    void findPageFiltersByUsernameAndSkipsDeleted() {
        String suffix = UUID.randomUUID().toString();
        SystemUser kept = user(systemUserService, "kept" + suffix, 0);
        // Deleting a second user with the same suffix means a total of 1 shows that deleted users
        // are excluded.
        systemUserService.deleteById(user(systemUserService, "gone" + suffix, 0).getId());
        PageWrap<QuerySystemUserDTO> pageWrap = new PageWrap<>();
        pageWrap.setModel(new QuerySystemUserDTO());
        // The filter holds only the suffix, so kept appears only if the username match is partial.
        pageWrap.getModel().setUsername(suffix);
        PageData<SystemUserListVO> page = systemUserService.findPage(pageWrap);
        assertEquals(1, page.getTotal());
        assertEquals(kept.getId(), page.getRecords().get(0).getId());
        // Page rows must not expose the password.
        assertNull(page.getRecords().get(0).getPassword());
    }
}
