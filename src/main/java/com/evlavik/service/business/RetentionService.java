package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.business.model.Retention;
import com.evlavik.dao.system.vo.RetentionVo;

import java.util.List;

/**
 * Service contract for retention records. It adds a train-time page and an export list.
 */
public interface RetentionService {


    /**
    * 创建实体
    * @param retention 实体
    * @return id 返回主键
    */
    Integer create(Retention retention);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param retention retention
    */
    void delete(Retention retention);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param retention 实体
    */
    void updateById(Retention retention);


    /**
    * 根据实体批量更新
    *
    * @param retentions 实体
    */
    void updateByIdInBatch(List<Retention> retentions);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return Retention
    */
    Retention findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param retention retention
    * @return Retention
    */
    Retention findOne(Retention retention);

    /**
    * 查找实体列表
    * @param retention  retention
    * @return Retention 实体列表
    */
    List<Retention> findList(Retention retention);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<Retention>
    */
    PageData<Retention> findPage(PageWrap<Retention> pageWrap);

    /**
     * Counts the retention records that match the fields set on the given example entity.
     */
    long count(Retention retention);

    /**
     * A second page query over Retention with the same filter and result types as findPage. It is
     * kept separate for the train-time view.
     */
    PageData<Retention> findTrainTimePage(PageWrap<Retention> pageWrap);

    /**
     * Returns RetentionVo rows for a spreadsheet export. It takes a page wrapper, but the result
     * is a plain list, not a page.
     */
    List<RetentionVo> findPageExcel(PageWrap<Retention> pageWrap);
}
