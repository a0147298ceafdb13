package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.ProblemLog;
import com.evlavik.dao.system.vo.ProblemLogVo;
import com.evlavik.dao.web.reqeust.FinishAnswerDTO;

import java.util.List;

/**
 * Service contract for problem log records. It adds an export list and finishAnswer.
 */
public interface ProblemLogService {


    /**
    * 创建实体
    * @param problemLog 实体
    * @return id 返回主键
    */
    Integer create(ProblemLog problemLog);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param problemLog problemLog
    */
    void delete(ProblemLog problemLog);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param problemLog 实体
    */
    void updateById(ProblemLog problemLog);


    /**
    * 根据实体批量更新
    *
    * @param problemLogs 实体
    */
    void updateByIdInBatch(List<ProblemLog> problemLogs);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return ProblemLog
    */
    ProblemLog findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param problemLog problemLog
    * @return ProblemLog
    */
    ProblemLog findOne(ProblemLog problemLog);

    /**
    * 查找实体列表
    * @param problemLog  problemLog
    * @return ProblemLog 实体列表
    */
    List<ProblemLog> findList(ProblemLog problemLog);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<ProblemLog>
    */
    PageData<ProblemLog> findPage(PageWrap<ProblemLog> pageWrap);

    /**
     * Returns ProblemLogVo rows for a spreadsheet export. It takes a page wrapper, but the result
     * is a plain list, not a page.
     */
    List<ProblemLogVo> findPageExcel(PageWrap<ProblemLog> pageWrap);

    /**
     * Counts the problem logs that match the fields set on the given example entity.
     */
    long count(ProblemLog problemLog);

    /**
     * Records a finished answer from a FinishAnswerDTO and returns an Integer.
     */
    Integer finishAnswer(FinishAnswerDTO request);
}
