/*
 * Declares create, delete, update and lookup operations for SystemUser records, by Integer id, by
 * batch lists, or by a SystemUser used as the match argument, plus a paged query.
 */
package com.evlavik.service.system;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.system.dto.QuerySystemUserDTO;
import com.evlavik.dao.system.model.SystemUser;
import com.evlavik.dao.system.vo.SystemUserListVO;

import java.util.List;

public interface SystemUserService {

    Integer create(SystemUser systemUser);

    void deleteById(Integer id);

    void deleteByIdInBatch(List<Integer> ids);

    void updateById(SystemUser systemUser);

    void updateByIdInBatch(List<SystemUser> systemUsers);

    SystemUser findById(Integer id);

    SystemUser findOne(SystemUser systemUser);

    List<SystemUser> findList(SystemUser systemUser);

    /**
     * Filters with a QuerySystemUserDTO and returns SystemUserListVO rows in PageData, not
     * SystemUser entities.
     */
    PageData<SystemUserListVO> findPage(PageWrap<QuerySystemUserDTO> pageWrap);

    /**
     * Has the same parameter and return types as findList.
     */
    List<SystemUser> findAllList(SystemUser systemUser);

    long count(SystemUser systemUser);
}
