package com.evlavik.service.business;

import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.dao.admin.request.UpdateCompanySortDTO;
import com.evlavik.dao.admin.response.CompanyDTO;
import com.evlavik.dao.business.model.Company;

import java.util.List;

/**
 * Service contract for company records. It adds labor-services variants of create and update, a
 * status update, tree views and sort ordering.
 */
public interface CompanyService {


    /**
    * 创建实体
    * @param company 实体
    * @return id 返回主键
    */
    Integer create(Company company);

    /**
     * Labor-services variant of create. It returns an Integer, like create.
     */
    Integer createLaborServices(Company company);

    /**
    * 根据ID删除
    *
    * @param id id
    */
    void deleteById(Integer id);




    /**
    * 删除实体
    *
    * @param company company
    */
    void delete(Company company);

    /**
    * 根据ID批量删除
    *
    * @param ids ids
    */
    void deleteByIdInBatch(List<Integer> ids);

    /**
    * 根据ID更新对象
    *
    * @param company 实体
    */
    void updateById(Company company);

    /**
     * Labor-services variant of updateById. Unlike updateById, it returns an Integer.
     */
    Integer updateLaborServicesById(Company company);


    /**
    * 根据实体批量更新
    *
    * @param companys 实体
    */
    void updateByIdInBatch(List<Company> companys);

    /**
    * 根据ID查询实体
    *
    * @param id id
    * @return Company
    */
    Company findById(Integer id);


    /**
    * 查询单个实体
    *
    * @param company company
    * @return Company
    */
    Company findOne(Company company);

    /**
    * 查找实体列表
    * @param company  company
    * @return Company 实体列表
    */
    List<Company> findList(Company company);

    /**
    * 分页查询实体
    * @param pageWrap 分页包装对象
    * @return PageData<Company>
    */
    PageData<Company> findPage(PageWrap<Company> pageWrap);

    /**
     * Updates a company's status by id. It is kept separate from the general updateById.
     */
    void updateStatusById(Company company);

    long count(Company company);

    /**
     * Returns the company tree as CompanyDTO, narrowed to that type only when the given type is 1.
     */
    List<CompanyDTO> findCompanyTreePage(Integer type);

    /**
     * Returns the company tree as Company entities, filtered by the given type.
     */
    List<Company> companyTree(Integer type);

    void updateSort(UpdateCompanySortDTO request);
}
