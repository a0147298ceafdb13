/*
 * Manages organisation rows through the Company mappers and mirrors them to a remote organisation
 * service through HKService. Create, update and delete first write the local row inside a
 * transaction, then call the remote service through the private addHkOrg, editHkOrg and delHkOrg
 * helpers. When the remote call does not report success they throw a BusinessException, so the
 * local write is rolled back. Labor-service companies take a second path that writes locally after
 * the checkUnique name check and makes no remote call. Reads cover probe-entity lookups, a
 * filtered and joined page query, two tree builders whose parent linkage depends on a dictionary
 * setting, and sibling reordering by sortnum.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.haikang.model.param.BaseResponse;
import com.evlavik.core.haikang.model.param.request.OrgAddRequest;
import com.evlavik.core.haikang.model.param.request.OrgDelRequest;
import com.evlavik.core.haikang.model.param.request.OrgEditRequest;
import com.evlavik.core.haikang.model.param.respose.OrgOrUserAddResponse;
import com.evlavik.core.haikang.model.param.respose.OrgUpdateFailureResponse;
import com.evlavik.core.haikang.service.HKService;
import com.evlavik.core.model.LoginUserInfo;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.admin.request.UpdateCompanySortDTO;
import com.evlavik.dao.admin.response.CompanyDTO;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.join.CompanyJoinMapper;
import com.evlavik.dao.business.model.Category;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Member;
import com.evlavik.service.business.CompanyService;
import com.evlavik.service.common.tree.CompanyTree;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CompanyServiceImpl implements CompanyService {
    /**
     * Single-table mapper used for the plain inserts, updates, counts and lists below.
     */
    @Autowired
    private CompanyMapper companyMapper;
    /**
     * Supplies dictionary values: the remote root organisation code used by create, and the
     * ORG_USER_ORIGIN setting that decides how the trees link parents.
     */
    @Autowired
	private SystemDictDataBiz  systemDictDataBiz;
	/**
	 * Join-capable mapper, used where a query joins Category, Member or the company table itself.
	 */
	@Autowired
	private CompanyJoinMapper companyJoinMapper;
	//新增
    @Override
    @Transactional(rollbackFor = {BusinessException.class, Exception.class})
    public Integer create(Company company) {
		// A blank name is rejected before any lookup.
		if(StringUtils.isBlank(company.getName())){
			throw new BusinessException(ResponseStatus.BAD_REQUEST);
		}
     	// Names must be unique only among rows with isdeleted 0, so a soft-deleted organisation
     	// does not block reuse of its name.
     	if(companyMapper.selectCount(new QueryWrapper<Company>().lambda()
				.eq(Company::getName,company.getName())
				.eq(Company::getIsdeleted,0))>0){
			throw new BusinessException(ResponseStatus.DATA_EXISTS.getCode(),"对不起，组织名称不能重复~");
     	}

		// The Shiro principal supplies the creator id below, so a call without a logged-in
		// principal fails at user.getId().
		LoginUserInfo user = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();

		//获取根层级ID
		String rootOrgId = systemDictDataBiz.queryByCode("HK_PARAM", "HK_ROOTORG_CODE").getCode();
		// Top-level organisations are attached under the remote root code from the dictionary;
		// this default is overwritten below when a parent id is given.
		company.setHkParentId(rootOrgId);
		if (company.getParentId()!=null){ //存在父级组织-需判断父级组织信息是否完善且已同步
			// The parent must exist, must not be soft-deleted and must already carry a remote id,
			// because the new remote organisation is attached under that id. Example: a parent
			// with hkId "abc" gives the child hkParentId "abc".
			Company parent = this.findById(company.getParentId());
			if (parent ==null || Constants.equalsInteger(parent.getIsdeleted(), 1)){
				throw new BusinessException(ResponseStatus.DATA_EXISTS.getCode(),"对不起，父级组织信息不存在~");
			}
			if (StringUtils.isBlank(parent.getHkId())){
				throw new BusinessException(ResponseStatus.DATA_EXISTS.getCode(),"对不起，父级组织信息尚未同步下发成功~");
			}
			company.setHkParentId(parent.getHkId());
		}

		  company.setCreateDate(new Date() );
          company.setCreator(user.getId());
          company.setIsdeleted(0);
		  company.setHkStatus(1);
		  company.setStatus(0);
          company.setHkDate(company.getHkDate());
          // The remote index code is generated locally as a UUID with its four dashes removed (32
          // hex characters), so it is known before the remote call and stored with the row.
          company.setHkId(UUID.randomUUID().toString() .replace("-",""));
          // The insert runs before the remote call and fills the id returned at the end; if the
          // remote add fails, the exception thrown next rolls the insert back under the method's
          // rollbackFor setting.
          companyMapper.insert(company);
          if (!this.addHkOrg(company)){
			  throw new BusinessException(ResponseStatus.SERVER_ERROR.getCode(),"对不起，组织同步下发失败，请稍后重试");
		  }

		return company.getId();

    }

	/**
	 * Sends a one-element batch add. Success needs a non-null response whose code equals
	 * HKConstants.RESPONSE_SUCCEE and a non-empty successes list in its data, so a success code
	 * with no successes still counts as failure.
	 */
	private boolean addHkOrg(Company company) {
		List< OrgAddRequest> addList = new ArrayList<>();
    	addList.add(getOrgAddModel(company));
		BaseResponse<OrgOrUserAddResponse> result = HKService.addBatchOrg(addList);
		if ( result!=null &&  StringUtils.equals(result.getCode() , HKConstants.RESPONSE_SUCCEE)) {
			OrgOrUserAddResponse data = result.getData();
			if ( data.getSuccesses()!=null &&  data.getSuccesses().size() >0 ){
				return true;
			}
		}
    	return false;
	}
	/**
	 * Sends only the remote id and the name; success is decided by the response code alone.
	 */
	private boolean editHkOrg(Company company) {
		OrgEditRequest request = getOrgHkEditModel(company);
		BaseResponse result = HKService.editOrg(request);
		if ( result!=null &&  StringUtils.equals(result.getCode()  ,HKConstants.RESPONSE_SUCCEE)) {
			return true;
		}
		return false;
	}

    /**
     * Success means a success code plus a data list that is present and empty; a non-empty list
     * holds per-organisation failure entries, and a null list also counts as failure.
     */
    private boolean delHkOrg(Company company) {
		OrgDelRequest request =new OrgDelRequest();
		request.setIndexCodes(new String[]{company.getHkId()});
		BaseResponse<List<OrgUpdateFailureResponse>> result = HKService.delBatchOrg(request);
		if ( result!=null &&  StringUtils.equals(result.getCode()  ,HKConstants.RESPONSE_SUCCEE) ) {
			if (result.getData()!=null && result.getData().size() ==0){
				return true;
			}
		}
		return false;
    }

    /**
     * hkId becomes the organisation's index code and hkParentId the parent's, so both must be set
     * on the entity before this is called.
     */
    private OrgAddRequest getOrgAddModel(Company c){
		OrgAddRequest model = new OrgAddRequest();
		model.setOrgIndexCode(c.getHkId());
		model.setOrgName(c.getName());
		model.setParentIndexCode(c.getHkParentId());
		return model;
	}
	/**
	 * The edit request carries no parent code, so a changed parentId is not sent to the remote
	 * service by editHkOrg.
	 */
	private OrgEditRequest getOrgHkEditModel(Company c){
		OrgEditRequest model = new OrgEditRequest();
		model.setOrgIndexCode(c.getHkId());
		model.setOrgName(c.getName());
		return model;
	}


	/**
	 * Builds a fresh entity that copies only the listed fields from the input, so ids, remote ids
	 * and sync fields sent by the caller are not stored; type and status are fixed to 0 and
	 * creator and editor both take the current user.
	 */
	@Override
	public Integer createLaborServices(Company company) {
		LoginUserInfo  loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
		//是否重复
		checkUnique(company);
		Company insert=new  Company();
		insert.setCreator(loginUserInfo.getId());
		insert.setCreateDate(new Date());
		insert.setEditor(loginUserInfo.getId());
		insert.setEditDate(new Date());
		insert.setIsdeleted(0);
		insert.setName(company.getName());
		insert.setRemark(company.getRemark());
		insert.setStatus(0);
		insert.setSortnum(company.getSortnum());
		insert.setImgurl(company.getImgurl());
		insert.setType(0);
		insert.setCategoryId(company.getCategoryId());
		insert.setCode(company.getCode());
		insert.setParentId(company.getParentId());
		insert.setLinkName(company.getLinkName());
		insert.setLinkPhone(company.getLinkPhone());
		companyMapper.insert(insert);
		return insert.getId();
	}

    @Override
    @Transactional(rollbackFor = {BusinessException.class, Exception.class})
    public void deleteById(Integer id) {
		LoginUserInfo  loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();

		// The principal is read before this check, so the method also needs a logged-in principal
		// even when the id is null.
		if (id == null ) {
			throw new BusinessException(ResponseStatus.BAD_REQUEST);
		}

		// Only undeleted rows that already have a remote id can be deleted, since the remote
		// delete is addressed by hkId.
		Company model = this.findById(id);
		if (model == null || Constants.equalsInteger(model.getIsdeleted(), 1)) {
			throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(),"对不起，组织信息不存在~");
		}
		if (StringUtils.isBlank(model.getHkId())){
			throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(),"对不起，组织信息尚未同步下发成功,暂不支持修改，请尝试删除后重新添加~");
		}
		// A fresh entity carrying only the id, the editor stamp and the flags is passed to
		// updateById, so with MyBatis-Plus's default update strategy of skipping null fields only
		// those columns change.
		Company company = new Company();
		company.setId(id);
		company.setEditDate(new Date());
		company.setEditor( loginUserInfo.getId());
		// Soft delete: the row stays in the table, and the existence checks in this class treat
		// isdeleted 1 as missing.
		company.setIsdeleted(1);
		company.setHkStatus(1);
		company.setHkDate(company.getHkDate());
		companyMapper.updateById(company);
		// The soft delete is written first and the remote delete second. A remote failure surfaces
		// as an exception whose message points to sub-orgs or members still attached, and rolls the
		// soft delete back.
		if (!this.delHkOrg(model)){
			throw new BusinessException(ResponseStatus.SERVER_ERROR.getCode(),"对不起，组织删除下发失败，请确认该组织无下级组织或组织人员信息~");
		}


    }


    /**
     * The entity is passed as the wrapper's entity, so its non-null fields become equality
     * conditions; unlike deleteById this neither sets isdeleted itself nor calls the remote
     * service.
     */
    @Override
    public void delete(Company company) {
        UpdateWrapper<Company> deleteWrapper = new UpdateWrapper<Company>(company);
        companyMapper.delete(deleteWrapper);
    }

    /**
     * Each id goes through deleteById in list order with the same checks and remote delete; the
     * first failing id throws and the ids after it are not attempted. A null or empty list does
     * nothing.
     */
    @Override
     public void deleteByIdInBatch( List<Integer> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
         ids.stream().forEach(s-> {
             this.deleteById(s);
         });
    }
    @Override
    @Transactional(rollbackFor = {BusinessException.class, Exception.class})
    public void updateById(Company  company) {
        // An id and a non-blank name are both required.
        if (company.getId() == null || StringUtils.isBlank(company.getName())) {
            throw new BusinessException(ResponseStatus.BAD_REQUEST);
        }
		// The uniqueness check excludes the row's own id, so saving an organisation without
		// renaming it passes.
		if(companyMapper.selectCount(new QueryWrapper<Company>().lambda()
				.eq(Company::getName,company.getName())
				.ne(Company::getId,company.getId())
				.eq(Company::getIsdeleted,0))>0){
			throw new BusinessException(ResponseStatus.DATA_EXISTS.getCode(),"对不起，组织名称不能重复~");
		}
		LoginUserInfo user = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
		// The stored row supplies the remote id and hkStatus; the caller's hkId is replaced with
		// the stored one below, so it cannot be changed through this method.
		Company model = this.findById(company.getId());
		if (model == null || Constants.equalsInteger(model.getIsdeleted(), 1)) {
			throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(),"对不起，组织信息不存在~");
		}

		if (StringUtils.isBlank(model.getHkId())){
			throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(),"对不起，组织信息尚未同步下发成功,暂不支持修改，请尝试删除后重新添加~");
		}

		// hkStatus is set to 1 on the new values, while the check below reads it from the stored
		// row.
		company.setEditDate(new Date());
		company.setEditor( user.getId());
		company.setHkStatus(1);
		company.setHkDate(company.getHkDate());
		company.setHkId(model.getHkId());
		companyMapper.updateById(company);
		//下发更新信息
		if (StringUtils.isNotBlank( company.getHkId()) && Constants.equalsObject(1,model.getHkStatus())){
			if (!this.editHkOrg(company)){
				throw new BusinessException(ResponseStatus.SERVER_ERROR.getCode(),"对不起，组织同步下发失败，请稍后重试");
			}
		}

    }

	/**
	 * Checks the name against undeleted type-0 rows, excluding the row's own id, then writes the
	 * entity as given; the return value is always null.
	 */
	@Override
	public Integer updateLaborServicesById(Company company) {
		//是否重复
		checkUnique(company);
		companyMapper.updateById(company);
		return null;
	}

	/**
	 * Updates each entity in order through updateById; the first failure throws and the remaining
	 * entities are not attempted. A null or empty list does nothing.
	 */
	@Override
     public void updateByIdInBatch( List<Company>companys) {
        if (CollectionUtils.isEmpty(companys)) {
            return;
        }
        for (Company  company : companys) {
            this.updateById(company);
        }
    }

    /**
     * Callers in this class check isdeleted on the result themselves.
     */
    @Override
    public  Company findById(Integer id) {
       		return companyMapper.selectById(id);
    }
    /**
     * Non-null fields of the probe become equality conditions; MyBatis-Plus selectOne throws when
     * more than one row matches.
     */
    @Override
    public  Company findOne(Company company) {
        QueryWrapper<Company> wrapper = new QueryWrapper<Company>(company);
        return companyMapper.selectOne(wrapper);

    }

    /**
     * Non-null fields of the probe become equality conditions on the list query.
     */
    @Override
    public List<Company> findList(Company company) {
        QueryWrapper<Company> wrapper = new QueryWrapper<Company>(company);
        return companyMapper.selectList(wrapper);
    }
    @Override
    public PageData<Company> findPage(PageWrap<Company> pageWrap) {
		// The page number and capacity from the wrapper become the MyBatis-Plus page and size used
		// by selectJoinPage.
		IPage<Company> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
		MPJLambdaWrapper<Company> queryWrapper = new MPJLambdaWrapper<>();
		Utils.MP.blankToNull(pageWrap.getModel());
		// Forcing isdeleted to 0 on the model makes the isdeleted filter below always apply, so
		// soft-deleted rows are not returned.
		pageWrap.getModel().setIsdeleted(0);
		if (pageWrap.getModel().getId() != null) {
			queryWrapper.eq(Company::getId, pageWrap.getModel().getId());
		}
		if (pageWrap.getModel().getCreator() != null) {
			queryWrapper.eq(Company::getCreator, pageWrap.getModel().getCreator());
		}
		if (pageWrap.getModel().getCreateDate() != null) {
			// Each date filter bounds its column between Utils.Date.getStart and Utils.Date.getEnd
			// of the given date.
			queryWrapper.ge(Company::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
			queryWrapper.le(Company::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
		}
		if (pageWrap.getModel().getEditor() != null) {
			queryWrapper.eq(Company::getEditor, pageWrap.getModel().getEditor());
		}
		if (pageWrap.getModel().getEditDate() != null) {
			queryWrapper.ge(Company::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate()));
			queryWrapper.le(Company::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
		}

		if (pageWrap.getModel().getIsdeleted() != null) {
			queryWrapper.eq(Company::getIsdeleted, pageWrap.getModel().getIsdeleted());
		}
		if (pageWrap.getModel().getName() != null) {
			queryWrapper.like(Company::getName, pageWrap.getModel().getName());
		}
		if (pageWrap.getModel().getRemark() != null) {
			queryWrapper.eq(Company::getRemark, pageWrap.getModel().getRemark());
		}
		if (pageWrap.getModel().getStatus() != null) {
			queryWrapper.eq(Company::getStatus, pageWrap.getModel().getStatus());
		}
		if (pageWrap.getModel().getSortnum() != null) {
			queryWrapper.eq(Company::getSortnum, pageWrap.getModel().getSortnum());
		}
		if (pageWrap.getModel().getImgurl() != null) {
			queryWrapper.eq(Company::getImgurl, pageWrap.getModel().getImgurl());
		}

		if (pageWrap.getModel().getType() != null) {
			queryWrapper.eq(Company::getType, pageWrap.getModel().getType());
		}

		if (pageWrap.getModel().getCategoryId() != null) {
			queryWrapper.eq(Company::getCategoryId, pageWrap.getModel().getCategoryId());
		}

		if (pageWrap.getModel().getCode() != null) {
			queryWrapper.eq(Company::getCode, pageWrap.getModel().getCode());
		}

		if (pageWrap.getModel().getParentId() != null) {
			queryWrapper.eq(Company::getParentId, pageWrap.getModel().getParentId());
		}

		if (pageWrap.getModel().getLinkName() != null) {
			queryWrapper.eq(Company::getLinkName, pageWrap.getModel().getLinkName());
		}

		if (pageWrap.getModel().getLinkPhone() != null) {
			queryWrapper.eq(Company::getLinkPhone, pageWrap.getModel().getLinkPhone());
		}

		if (pageWrap.getModel().getHkId() != null) {
			queryWrapper.eq(Company::getHkId, pageWrap.getModel().getHkId());
		}

		if (pageWrap.getModel().getHkStatus() != null) {
			queryWrapper.eq(Company::getHkStatus, pageWrap.getModel().getHkStatus());
		}
		if (pageWrap.getModel().getHkDate() != null) {
			queryWrapper.ge(Company::getHkDate , Utils.Date.getStart(pageWrap.getModel().getHkDate() ) );
			queryWrapper.le(Company::getHkDate , Utils.Date.getEnd(pageWrap.getModel().getHkDate() ) );
		}

		if (pageWrap.getModel().getErpId() != null) {
			queryWrapper.eq(Company::getErpId, pageWrap.getModel().getErpId());
		}
		
		if (pageWrap.getModel().getErpDate() != null) {
			queryWrapper.ge(Company::getErpDate , Utils.Date.getStart(pageWrap.getModel().getErpDate() ) );
			queryWrapper.le(Company::getErpDate , Utils.Date.getEnd(pageWrap.getModel().getErpDate() ) );
		}
		
		if (pageWrap.getModel().getErpStatus() != null) {
			queryWrapper.eq(Company::getErpStatus, pageWrap.getModel().getErpStatus());
		}
		
		if (pageWrap.getModel().getDdId() != null) {
			queryWrapper.eq(Company::getDdId, pageWrap.getModel().getDdId());
		}
		
		if (pageWrap.getModel().getDdDate() != null) {
			queryWrapper.ge(Company::getDdDate , Utils.Date.getStart(pageWrap.getModel().getDdDate() ) );
			queryWrapper.le(Company::getDdDate , Utils.Date.getEnd(pageWrap.getModel().getDdDate() ) );
		}
		
		if (pageWrap.getModel().getDdStatus() != null) {
			queryWrapper.eq(Company::getDdStatus, pageWrap.getModel().getDdStatus());
		}
		
		if (pageWrap.getModel().getFsId() != null) {
			queryWrapper.eq(Company::getFsId, pageWrap.getModel().getFsId());
		}
		
		if (pageWrap.getModel().getFsStatus() != null) {
			queryWrapper.eq(Company::getFsStatus, pageWrap.getModel().getFsStatus());
		}
		
		if (pageWrap.getModel().getFsDate() != null) {
			queryWrapper.ge(Company::getFsDate , Utils.Date.getStart(pageWrap.getModel().getFsDate() ) );
			queryWrapper.le(Company::getFsDate , Utils.Date.getEnd(pageWrap.getModel().getFsDate() ) );
		}
		// Newest rows come first.
		queryWrapper.orderByDesc(Company::getCreateDate);
		// Category is joined on categoryId to fill categoryName; the company table is joined again
		// as alias c on the main table t's PARENT_ID, so the parent name can be matched through
		// c.name.
		queryWrapper.leftJoin(Category.class,Category::getId,Company::getCategoryId);
		queryWrapper.leftJoin("company c on c.id=t.PARENT_ID");

		// 关联查询用户人数
		queryWrapper.selectAll(Company.class)
				.select("(select count(m.id) from member m where m.COMPANY_ID=t.id and m.ISDELETED=0) as countNum")
				.selectAs(Category::getName, Company::getCategoryName);
		// The name and parent-name like conditions only apply when the value is non-blank.
		queryWrapper.like(StringUtils.isNotBlank(pageWrap.getModel().getName()),Company::getName, pageWrap.getModel().getName())
				.like(StringUtils.isNotBlank(pageWrap.getModel().getParentName()),"c.name", pageWrap.getModel().getParentName());
		// Runs the joined query with page limits and maps each row to Company, including the extra
		// countNum and categoryName columns.
		IPage<Company> companyIPage = companyJoinMapper.selectJoinPage(page, Company.class, queryWrapper);
		return PageData.from( companyIPage);
    }
	/**
	 * Writes the caller's entity as given, stamped with editor and edit date; no remote call is
	 * made.
	 */
	@Override
	public void updateStatusById(Company company) {
		LoginUserInfo  loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
		company.setEditDate(new Date());
		company.setEditor( loginUserInfo.getId());
		company.setStatus(company.getStatus());
		companyMapper.updateById( company);
	}

	/**
	 * Counts rows matching the probe's non-null fields.
	 */
	@Override
    public long count(Company company) {
        QueryWrapper<Company> wrapper = new QueryWrapper<Company>(company);
        return companyMapper.selectCount(wrapper).intValue();
    }

	/**
	 * Loads undeleted companies, filtered to type 1 only when type is 1 (any other value, null
	 * included, loads all types), then builds the tree from rows whose parent key is null.
	 */
	@Override
	public List<CompanyDTO> findCompanyTreePage(Integer type) {
		String origin = systemDictDataBiz.queryByCode("SYSTEM","ORG_USER_ORIGIN").getCode();
		LambdaQueryWrapper<Company> wrapper = new LambdaQueryWrapper<Company>();
		wrapper.eq(Company::getIsdeleted,0)
				.eq(Constants.equalsInteger(type,1),Company::getType,type);
		List<Company> companies = companyMapper.selectList(wrapper);
		return getCompanyTree(companies,null,origin);
	}

	/**
	 * 按父级递归构建组织树，origin为"1"时按ERP编码关联父级
	 */
	private List<CompanyDTO> getCompanyTree(List<Company> companies,String parentId,String origin){
		// An empty input gives null rather than an empty list.
		if(CollectionUtils.isEmpty(companies)){
			return null;
		}
		// When origin is "1" the tree is linked through the ERP parent and ERP ids, otherwise
		// through the local parent id.
		List<Company> collect = companies.stream().filter(s -> StringUtils.equals(origin,"1")?StringUtils.equals(s.getErpParentId(),parentId):StringUtils.equals(Objects.toString(s.getParentId(),null),parentId)).collect(Collectors.toList());
		if(CollectionUtils.isEmpty(companies)){
			return null;
		}
		List<CompanyDTO> companyDTOList = new ArrayList<>();
		for (int i = 0; i < collect.size(); i++) {
			Company company = collect.get(i);
			CompanyDTO companyDTO = new CompanyDTO();

			// Same-named properties are copied first; the child list is set afterwards.
			BeanUtils.copyProperties(company,companyDTO);

			// Children are found by rescanning the full list with this node's key: its ERP id when
			// origin is "1", otherwise its numeric id as a string. Example with origin "0": node
			// id 5 passes "5", which matches rows whose parentId 5 turns into "5" through
			// Objects.toString. A leaf gets an empty child list, and each level scans the whole
			// list again.
			companyDTO.setCompanyDTOList(getCompanyTree(companies,StringUtils.equals(origin,"1")?company.getErpId():company.getId()+"",origin));
			companyDTOList.add(companyDTO);
		}

		return companyDTOList;
	}

	/**
	 * Example: undeleted type-0 rows with the same name have ids [3]; an input with id 3 passes,
	 * one with id 4 fails, and one without an id fails. With no matching rows every input passes.
	 */
	private void checkUnique(Company company){
		QueryWrapper<Company> wrapper = new QueryWrapper<Company>();
		wrapper.lambda()
				.eq(Company::getIsdeleted,0)
						.eq(Company::getType,0)
								.eq(Company::getName,company.getName());
		List<Company> companies = companyMapper.selectList(wrapper);
		if(CollectionUtils.isEmpty(companies)){
			return;
		}
		if(Objects.isNull(company.getId())){
			throw new BusinessException(ResponseStatus.DATA_EXISTS.getCode(),"公司名称已存在");
		}
		if(!companies.stream().map(s->s.getId()).anyMatch(s->s.equals(company.getId()))){
			throw new BusinessException(ResponseStatus.DATA_EXISTS.getCode(),"公司名称已存在");
		}
	}


	/**
	 * Joins Member on headId to fill headName and headPhone, keeps undeleted rows of the given
	 * type, and passes them to CompanyTree with ORG_USER_ORIGIN parsed by Integer.valueOf, which
	 * throws when the dictionary code is not numeric.
	 */
	@Override
	public List<Company> companyTree(Integer type) {
		MPJLambdaWrapper<Company> queryWrapper = new MPJLambdaWrapper<>();
		queryWrapper.selectAll(Company.class);
		queryWrapper.selectAs(Member::getName,Company::getHeadName);
		queryWrapper.selectAs(Member::getPhone,Company::getHeadPhone);
		queryWrapper.leftJoin(Member.class,Member::getId,Company::getHeadId);
		queryWrapper.eq(Company::getIsdeleted,0);
		queryWrapper.eq(Company::getType, type);
		List<Company> companyList = companyJoinMapper.selectJoinList(Company.class, queryWrapper);
		String origin = systemDictDataBiz.queryByCode("SYSTEM","ORG_USER_ORIGIN").getCode();
		CompanyTree treeBuild = new CompanyTree(companyList,Integer.valueOf(origin));
        return treeBuild.buildTree();
	}


	@Override
	public void updateSort(UpdateCompanySortDTO dto) {
		// The row is looked up by id without checking isdeleted; only its parentId is used to
		// choose the siblings.
		Company company = companyMapper.selectById(dto.getId());
		if(Objects.isNull(company)){
			throw new BusinessException(ResponseStatus.DATA_EMPTY);
		}
		List<Company> companyPool;

		// Siblings are the undeleted rows sharing the same parent, or the undeleted top-level rows
		// when there is no parent, in ascending sortnum order.
		if (company.getParentId()==null){
			companyPool = companyMapper.selectList(new QueryWrapper<Company>().lambda()
					.eq(Company::getIsdeleted,0)
					.isNull(Company::getParentId)
					.orderByAsc(Company::getSortnum));
		}else{
			companyPool = companyMapper.selectList(new QueryWrapper<Company>().lambda()
					.eq(Company::getIsdeleted,0)
					.eq(Company::getParentId,company.getParentId())
					.orderByAsc(Company::getSortnum));
		}

		//寻找当前resource在同级资源的中的位置
		int currentIndex = 0;
		// If the row is not among the siblings, currentIndex stays 0 and the move is applied at
		// the first position.
		for (int i = 0; i <companyPool.size() ; i++) {
			if (companyPool.get(i).getId().equals(dto.getId())) {
				currentIndex = i;
				break;
			}
		}
		// 1. 已经位于最上 2.已经位于最下
		if (  "top".equals(dto.getDirection())) {
			// Moving the first row up, or the last row down below, returns without writing
			// anything.
			if (( currentIndex -1)<0){
				return;
			}
			//互换位置
			Company preCompany = companyPool.remove(currentIndex-1);
			companyPool.add(currentIndex, preCompany);
		}else {
			if (( currentIndex +1)>(companyPool.size()-1)){
				return;
			}
			//互换位置
			Company nextCompany = companyPool.remove(currentIndex+1);
			companyPool.add(currentIndex, nextCompany);
		}
		// All siblings are renumbered 0 to n-1 in their new list order, which also replaces any
		// gaps or repeated sortnum values left from before.
		for (int i = 0; i < companyPool.size(); i++) {
			companyPool.get(i).setSortnum(i);
		}
		// Every sibling is written back with its own update, not only the two rows that swapped
		// places.
		for (Company updCompany : companyPool) {
			companyMapper.updateById(updCompany);
		}

	}

}
