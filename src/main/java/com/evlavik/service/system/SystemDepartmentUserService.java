/*
 * Declares create, delete, update and lookup operations for SystemDepartmentUser records,
 * addressed by a single Integer id, by a list of ids or entities for batch calls, or by a
 * SystemDepartmentUser passed as the query or match argument.
 */
package com.evlavik.service.system;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.evlavik.dao.system.model.SystemDepartmentUser;

import java.util.List;

public interface SystemDepartmentUserService {

    Integer create(SystemDepartmentUser systemDepartmentUser);

    void deleteById(Integer id);

    void delete(SystemDepartmentUser systemDepartmentUser);

    void deleteByIdInBatch(List<Integer> ids);

    void updateById(SystemDepartmentUser systemDepartmentUser);

    /**
     * Unlike updateById, this takes a MyBatis-Plus UpdateWrapper, so the rows matched and the
     * columns set come from the wrapper's conditions rather than from an entity's id.
     */
    void update(UpdateWrapper<SystemDepartmentUser> updateWrapper);

    void updateByIdInBatch(List<SystemDepartmentUser> systemDepartmentUsers);

    SystemDepartmentUser findById(Integer id);

    SystemDepartmentUser findOne(SystemDepartmentUser systemDepartmentUser);

    List<SystemDepartmentUser> findList(SystemDepartmentUser systemDepartmentUser);

    long count(SystemDepartmentUser systemDepartmentUser);
}
