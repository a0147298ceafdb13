/*
 * Mapper for members: inherited CRUD, a paged listing with company and card/role summaries, and a
 * batch insert.
 */
package com.evlavik.dao.business;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.evlavik.dao.admin.response.MemberInfoDTO;
import com.evlavik.dao.business.model.Member;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 人员信息表 Mapper 接口
 * </p>
 *
 */
public interface MemberMapper extends BaseMapper<Member> {
    /**
     * Two live cards and roles A, B give memberCardCount 2 and roleName "A,B"; with no roles the
     * name is null. The wrapper segment is pasted in raw, so id filters need m. or c.
     */
    @Select(" select m.* , c.name as companyName ,  (select count(0) from member_card mc where mc.MEMBER_ID=m.id and mc.ISDELETED=0) as memberCardCount,   " +
            "(select GROUP_CONCAT(dr.name) from member_role mr left join device_role dr on dr.id=mr.ROLE_ID " +
            "  where mr.MEMBER_ID=m.id and mr.ISDELETED=0 GROUP BY mr.MEMBER_ID) as roleName " +
            " from member m  " +
            " left join company c on m.COMPANY_ID=c.id " +
            " ${ew.customSqlSegment} ")
  IPage<MemberInfoDTO> getPage(IPage<MemberInfoDTO> page, @Param("ew") Wrapper queryWrapper);

    /**
     * No SQL is declared here; the statement is bound by method name.
     */
    void insertBatchSomeColumn(List<Member> records);


}
