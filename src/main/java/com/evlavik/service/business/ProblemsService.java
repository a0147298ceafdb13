package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.response.ProblemDTO;
import com.evlavik.dao.business.model.Problems;
import com.evlavik.dao.web.response.ProblemsVO;

import java.util.List;

/**
 * Service contract for problem records. It adds typed view queries and a lookup by use type.
 */
public interface ProblemsService {


    /**
    * 创建实体
    * @param problems 实体
    * @return id 返回主键
    */
    Integer create(Problems problems);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param problems problems
    */
    void delete(Problems problems);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param problems 实体
    */
    void updateById(Problems problems);


    /**
    * 根据实体批量更新
    *
    * @param problemss 实体
    */
    void updateByIdInBatch(List<Problems> problemss);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return Problems
    */
    Problems findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param problems problems
    * @return Problems
    */
    Problems findOne(Problems problems);

    /**
    * 查找实体列表
    * @param problems  problems
    * @return Problems 实体列表
    */
    List<Problems> findList(Problems problems);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<Problems>
    */
    PageData<Problems> findPage(PageWrap<Problems> pageWrap);

    /**
     * Counts the problems that match the fields set on the given example entity.
     */
    long count(Problems problems);

    /**
     * 查询试题VO信息
     * @param type 类型
     * @return
     */
    List<ProblemsVO> getProblemsVO(Integer type);

    /**
     * 根据使用场景查询试题列表
     * @param useType 使用场景
     * @return
     */
    List<ProblemDTO> findListByUseType(Integer useType);
}
