/*
 * Declares create, delete, update and lookup operations for SystemPositionUser records, addressed
 * by Integer id, by lists of ids or entities for batches, or by a SystemPositionUser used as the
 * match argument.
 */
package com.evlavik.service.system;

import com.evlavik.dao.system.model.SystemPositionUser;

import java.util.List;

public interface SystemPositionUserService {

    Integer create(SystemPositionUser systemPositionUser);

    void deleteById(Integer id);

    void delete(SystemPositionUser systemPositionUser);

    void deleteByIdInBatch(List<Integer> ids);

    void updateById(SystemPositionUser systemPositionUser);

    void updateByIdInBatch(List<SystemPositionUser> systemPositionUsers);

    SystemPositionUser findById(Integer id);

    SystemPositionUser findOne(SystemPositionUser systemPositionUser);

    List<SystemPositionUser> findList(SystemPositionUser systemPositionUser);

    /**
     * Returns a primitive long, so callers get a number rather than a possibly null object.
     */
    long count(SystemPositionUser systemPositionUser);
}
