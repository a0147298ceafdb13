/*
 * Keeps local organisations, internal members, door permissions and parking bookings in step with
 * an ERP system, and answers the ERP's calls into the platform. Full syncs pull the ERP
 * organisation or user list, split it against local rows into add, update and delete lists, and
 * write them in one transaction. Single-record pushes upsert one record keyed on its ERP id. Role
 * changes pass through getRoleIdByParam, which rewrites member-role rows and returns door ids, and
 * then through dealMemberRoleEmpower, which revokes and regenerates the member's empower rows. ERP
 * endpoint URLs are static fields filled once at start-up, and several inbound methods log request
 * and result from a finally block.
 */
package com.evlavik.service.business.impl.erp;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.config.Jwt.JwtPayLoad;
import com.evlavik.config.Jwt.JwtTokenUtil;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.erp.ErpConstants;
import com.evlavik.core.erp.ErpTool;
import com.evlavik.core.erp.model.openapi.request.ApproveNoticeRequest;
import com.evlavik.core.erp.model.openapi.request.CarAuthorRequest;
import com.evlavik.core.erp.model.openapi.request.CarEventListRequest;
import com.evlavik.core.erp.model.openapi.request.DoorEventListRequest;
import com.evlavik.core.erp.model.openapi.request.OrgUpdateRequest;
import com.evlavik.core.erp.model.openapi.request.ParkListRequest;
import com.evlavik.core.erp.model.openapi.request.RoleListRequest;
import com.evlavik.core.erp.model.openapi.request.UserAuthorRequest;
import com.evlavik.core.erp.model.openapi.request.UserUpdateRequest;
import com.evlavik.core.erp.model.openapi.request.VisitListRequest;
import com.evlavik.core.erp.model.openapi.request.erp.OrgListRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserFailRequest;
import com.evlavik.core.erp.model.openapi.request.erp.UserListRequest;
import com.evlavik.core.erp.model.openapi.response.AccessTokenResponse;
import com.evlavik.core.erp.model.openapi.response.CarEventListResponse;
import com.evlavik.core.erp.model.openapi.response.DeviceListResponse;
import com.evlavik.core.erp.model.openapi.response.DoorEventListResponse;
import com.evlavik.core.erp.model.openapi.response.ParkListResponse;
import com.evlavik.core.erp.model.openapi.response.RoleListResponse;
import com.evlavik.core.erp.model.openapi.response.VisitEventListResponse;
import com.evlavik.core.erp.model.openapi.response.erp.ERPApiResponse;
import com.evlavik.core.erp.model.openapi.response.erp.ErpOrgListResponse;
import com.evlavik.core.erp.model.openapi.response.erp.ErpUserListResponse;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.DESUtil;
import com.evlavik.core.utils.DateUtil;
import com.evlavik.core.utils.Utils;
import com.evlavik.core.utils.redis.RedisUtil;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.DeviceMapper;
import com.evlavik.dao.business.DeviceRoleMapper;
import com.evlavik.dao.business.EmpowerMapper;
import com.evlavik.dao.business.MemberCardMapper;
import com.evlavik.dao.business.MemberMapper;
import com.evlavik.dao.business.MemberRoleMapper;
import com.evlavik.dao.business.ParkBookMapper;
import com.evlavik.dao.business.ParksMapper;
import com.evlavik.dao.business.VisitEventMapper;
import com.evlavik.dao.business.VisitsMapper;
import com.evlavik.dao.business.join.CarEventJoinMapper;
import com.evlavik.dao.business.join.DeviceEventJoinMapper;
import com.evlavik.dao.business.join.VisitEventJoinMapper;
import com.evlavik.dao.business.model.CarEvent;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.DeviceEvent;
import com.evlavik.dao.business.model.DeviceRole;
import com.evlavik.dao.business.model.Empower;
import com.evlavik.dao.business.model.InterfaceLog;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.MemberCard;
import com.evlavik.dao.business.model.MemberRole;
import com.evlavik.dao.business.model.ParkBook;
import com.evlavik.dao.business.model.Parks;
import com.evlavik.dao.business.model.VisitEvent;
import com.evlavik.dao.business.model.Visits;
import com.evlavik.service.business.ERPSyncService;
import com.evlavik.service.business.InterfaceLogService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * ERP同步服务
 */
@Service
public class ErpSyncServiceImpl  implements ERPSyncService {

	/**
	 * Dictionary lookups supply the ERP URLs, the ERP access key and secret, and the switch that
	 * decides whether organisation and user sync is allowed.
	 */
	@Autowired
	private SystemDictDataBiz systemDictDataBiz;//数据字典
	/**
	 * Used only to store the issued ERP token in createERPToken.
	 */
	@Autowired
	private RedisTemplate<String, Object> redisTemplate;
	@Autowired
	private DeviceRoleMapper deviceRoleMapper;
	@Autowired
	private DeviceMapper deviceMapper;
	@Autowired
	private ParksMapper parksMapper;
	@Autowired
	private VisitEventMapper visitEventMapper;
	@Autowired
	private VisitEventJoinMapper visitEventJoinMapper;
	@Autowired
	private DeviceEventJoinMapper deviceEventJoinMapper;
	@Autowired
	private CarEventJoinMapper carEventJoinMapper;
	@Autowired
	private CompanyMapper companyMapper;
	@Autowired
	private EmpowerMapper empowerMapper;
	@Autowired
	private ParkBookMapper parkBookMapper;
	@Autowired
	private MemberMapper memberMapper;
	@Autowired
	private MemberRoleMapper memberRoleMapper;
	@Autowired
	private MemberCardMapper memberCardMapper;
	@Autowired
	private VisitsMapper visitsMapper;

	/**
	 * Persists one InterfaceLog row for each logged inbound call through saveInterfaceLog.
	 */
	@Autowired
	private InterfaceLogService interfaceLogService;
	/**
	 * 获取平台配置信息
	 * @return
	 */
	@PostConstruct
	@Override
	public int initHkConfig() {
		//初始化ERP接口地址
		ErpConstants.approveUrl = systemDictDataBiz.queryByCode(Constants.ERP,Constants.ERP_APPROVE_URL).getCode();
		// Runs once when the bean is created and copies the four ERP endpoint codes from the
		// dictionary into static ErpConstants fields. syncCompany, syncUsers and noticeUserFail
		// read those fields, so a dictionary change takes effect only after this method runs
		// again.
		ErpConstants.orgListUrl = systemDictDataBiz.queryByCode(Constants.ERP,Constants.ERP_ORGLIST_URL).getCode();
		ErpConstants.userListUrl = systemDictDataBiz.queryByCode(Constants.ERP,Constants.ERP_USERLIST_URL).getCode();
		ErpConstants.userStatusUrl = systemDictDataBiz.queryByCode(Constants.ERP,Constants.ERP_USERSTATUS_RL).getCode();

		// The return value carries no status; 0 is returned whenever all four lookups succeed.
		return 0;
	}

	//同步组织信息
	@Override
	@Transactional
	public String syncCompany(OrgListRequest param) {
		// Sync is allowed only when the system dictionary value for the org/user origin is the
		// string "1"; any other value rejects the call before the ERP is contacted.
		if(!StringUtils.equals("1",systemDictDataBiz.queryByCode(Constants.SYSTEM,Constants.ORG_USER_ORIGIN).getCode())){
			throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(), "对不起，当前不支持组织同步操作~");
		}
		// A null or empty ERP list is thrown as DATA_EMPTY below instead of being compared, so an
		// empty response never soft-deletes local companies.
		List<ErpOrgListResponse> list = ErpTool.getErpOrgList(ErpConstants.orgListUrl,param);
		if(list!=null&&list.size()>0){
			//1.组织同步情况
			List<Company> addList = new ArrayList<>();
			List<Company> updateList = new ArrayList<>();
			List<Integer>  delIds = new ArrayList<>();
			// Only type-1 companies take part in the comparison, including ones already marked
			// deleted, so a deleted company that reappears in the ERP list is revived.
			List<Company> allList = this.companyMapper.selectList(new QueryWrapper<Company>().lambda().eq(Company::getType,1));
			this.dealCompanyChangeList(list,addList,updateList,delIds,allList);
			if(addList.size()>0){
				// New rows go in as one batch; companies already known get one updateById each.
				this.companyMapper.insertBatchSomeColumn(addList);
			}
			if(updateList.size()>0){
				for (Company c:updateList
				) {
					this.companyMapper.updateById(c);
				}
			}
			if(delIds.size()>0){
				// Deletion is soft: isdeleted becomes 1 and hkStatus is reset to 0, as it is for
				// every added and updated company.
				this.companyMapper.update(null,new UpdateWrapper<Company>().lambda().set(Company::getIsdeleted,1).set(Company::getHkStatus,0).in(Company::getId,delIds));
			}
			// Example: 5 ERP rows with 2 new, 2 existing and 1 existing flagged deleted, plus 1
			// local company missing from the response, give 新增【2】, 更新【2】, 删除【2】.
			return "同步数据：新增【"+addList.size()+"】条，更新【"+updateList.size()+"】条，删除【"+delIds.size()+"】条";

		}else {
			throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(), "同步ERP数据为空！");
		}
	}
	/**
	 * Fills the three output lists in place by matching each ERP row to a local company on erpId.
	 * New rows flagged deleted are dropped, existing rows flagged deleted go to delIds, and the
	 * rest are added or updated. A second pass marks every local company whose erpId is absent
	 * from the response, so the response is treated as the complete organisation list. Both
	 * lookups are linear scans, so the work grows with the product of the two list sizes.
	 */
	private void dealCompanyChangeList(List<ErpOrgListResponse> list,List<Company> addList,  List<Company> updateList,List<Integer>  delIds,List<Company> allList){
		Date date = new Date();
		for (ErpOrgListResponse respone:list
		) {
			Company company =this.findCompanyByERPId(allList,respone.getId());
			if(company==null){//新增
				// The ERP flag is compared after formatIntegerNum; only the value 1 counts as
				// deleted.
				if(Constants.formatIntegerNum(respone.getIsdeleted())==1){//作废。不处理
					continue;
				}
				addList.add(this.getAddCompanyModel(respone, date));//新增
			}else{
				if(Constants.formatIntegerNum(respone.getIsdeleted())==1){//作废。
					delIds.add(company.getId());
					continue;
				}
				// Clears an earlier soft delete so a company that returns in the ERP list becomes
				// active again.
				company.setIsdeleted(0);
				updateList.add(this.addUpdateCompanyModel(respone,company,date));
			}
		}
		if(allList!=null && allList.size()>0){
			//查看原来的是否都有在最新的对比列表中，如果没有则作废
			for (Company c:allList
			) {
				// An existing company flagged deleted in the response is still present in the
				// list, so it is not put into delIds a second time here.
				if(!this.isCompanyInErpList(c,list)){
					delIds.add(c.getId());
				}
			}
		}
	}

	/**
	 * Overwrites the ERP-owned fields on the loaded entity and leaves id, type and create date as
	 * stored, so updateById targets the same row. Only the ERP parent id is stored; the local
	 * parentId is not touched.
	 */
	private Company addUpdateCompanyModel(ErpOrgListResponse respone, Company company, Date date) {
		company.setName(respone.getName());
		company.setErpId(respone.getId());
		company.setEditDate(date);
		company.setStatus(respone.getStatus());
		company.setCode(respone.getCode());
		
		company.setErpParentId(respone.getParentOrgId());
		company.setErpDate(date);
		company.setHkStatus(0);
		return company;
	}

	/**
	 * Builds a new type-1 company; as on the update path, only erpParentId is stored and no local
	 * parentId is resolved.
	 */
	private Company getAddCompanyModel(ErpOrgListResponse respone, Date date) {
		Company company = new Company();
		company.setIsdeleted(0);
		company.setName(respone.getName());
		company.setErpId(respone.getId());
		company.setCreateDate(date);
		company.setType(1);
		company.setCode(respone.getCode());
		company.setErpParentId(respone.getParentOrgId());
		company.setErpDate(date);
		company.setHkStatus(0);
		return company;
	}

	/**
	 * Returns at the first ERP row whose id equals the company's erpId, using a null-tolerant
	 * string comparison.
	 */
	private boolean isCompanyInErpList(Company c, List<ErpOrgListResponse> list) {
		for (ErpOrgListResponse m:list
		) {
			 if(StringUtils.equals(c.getErpId(),m.getId())){
				 return true;
			 }
		}
		return false;
	}

	/**
	 * Returns the first local company with this ERP id, or null when the list is null or nothing
	 * matches; later duplicates are ignored.
	 */
	private Company findCompanyByERPId(List<Company> allList, String id) {
		if(allList!=null){
			for (Company company:allList
			) {
				if(StringUtils.equals(company.getErpId(),id)){
					return company;
				}
			}
		}
		return null;
	}

	/**
	 * Mirrors syncCompany for internal members, behind the same dictionary switch, but also
	 * rewrites each member's roles and door permissions. Only members with isdeleted 0 and the
	 * internal type are compared. New members are batch inserted first because dealRoleEmpower
	 * keys its role and empower rows on the member id; updateById then saves the roleId string
	 * that getRoleIdByParam wrote onto the entity. The request's start and end times become the
	 * window of every generated permission.
	 */
	@Override
	@Transactional
	public String syncUsers(UserListRequest param) {
		if(!StringUtils.equals("1",systemDictDataBiz.queryByCode(Constants.SYSTEM,Constants.ORG_USER_ORIGIN).getCode())){
			throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(), "对不起，当前不支持人员同步操作~");
		}
		List<ErpUserListResponse> list = ErpTool.getErpUserList(ErpConstants.userListUrl,param);
		if(list!=null&&list.size()>0){
			//1.人员同步情况
			List<Member> addList = new ArrayList<>();
			List<Member> updateList = new ArrayList<>();
			List<Integer>  delIds = new ArrayList<>();
			List<Member>  delList = new ArrayList<>();
			List<Member> allList = this.memberMapper.selectList(new QueryWrapper<Member>().lambda().eq(Member::getIsdeleted,0)
					.eq(Member::getType,Constants.memberType.internal));
			this.dealUserChangeList(list,addList,updateList,delList,allList);
			if(addList.size()>0){
				this.memberMapper.insertBatchSomeColumn(addList);
				for (Member member:addList
				) {
					this.dealRoleEmpower(member,param.getStartTime(),param.getEndTime());
					this.memberMapper.updateById(member);
				}
			}
			if(updateList.size()>0){
				for (Member member:updateList
				) {
					this.dealRoleEmpower(member,param.getStartTime(),param.getEndTime());
					// hkStatus is reset after role handling; new members get it in
					// getAddMemberModel.
					member.setHkStatus(0);
					this.memberMapper.updateById(member);
				}
			}
			if(delList.size()>0){
				for (Member member:delList
				) {
					// Clearing roleIds makes getRoleIdByParam delete the member's role rows and
					// return null, so dealMemberRoleEmpower only revokes existing permissions and
					// creates none.
					member.setRoleIds(null);//作废人员收回角色与权限
					this.dealRoleEmpower(member,param.getStartTime(),param.getEndTime());

				}
				// delIds is rebuilt from delList here; when delList is empty it stays empty and
				// the message reports 0 deletions.
				delIds = delList.stream().map(m->m.getId()).collect(Collectors.toList());
				this.memberMapper.update(null,new UpdateWrapper<Member>().lambda().set(Member::getHkStatus,0).set(Member::getIsdeleted,1)
						.in(Member::getId,delIds));
			}
			return "同步数据：新增【"+addList.size()+"】条，更新【"+updateList.size()+"】条，删除【"+delIds.size()+"】条";

		}else {
			throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(), "同步ERP数据为空！");
		}
	}

	/**
	 * Applies the member's current roleIds: role rows are replaced first, then the door ids they
	 * yield drive the regeneration of empower rows between startTime and endTime.
	 */
	public void dealRoleEmpower(Member member, Date startTime,Date endTime){
		List<Integer> doorIds = this.getRoleIdByParam(member.getRoleIds(),member);
		this.dealMemberRoleEmpower(member,doorIds,startTime,endTime);
	}
	/**
	 * Classifies ERP users as dealCompanyChangeList does, with two differences. A user whose orgId
	 * is set but matches no local company is skipped, while a blank orgId leaves an empty Company
	 * whose null id gives companyId null. Skipped users still count as present in the second pass,
	 * because isUserInErpList compares ids only, so they are neither updated nor deleted.
	 */
	private void dealUserChangeList(List<ErpUserListResponse> list, List<Member> addList,  List<Member> updateList,List<Member>  delList
	,List<Member> allList){
		Date date = new Date();
		for (ErpUserListResponse response:list
		) {
			Company company = new Company();
			if(StringUtils.isNotBlank(response.getOrgId())){
				// One query per ERP row; limit 1 keeps it to a single row even if several
				// companies share the ERP id.
				company = this.companyMapper.selectOne(new QueryWrapper<Company>().lambda().eq(Company::getErpId,response.getOrgId()).last("limit 1"));
				if(Objects.isNull(company)){
					continue;//未找到组织信息
				}
			}
			Member member =this.findUserByERPId(allList,response.getId());
			if(member==null){//新增
				if(Constants.formatIntegerNum(response.getIsdeleted())==1){//作废。不处理
					continue;
				}
				addList.add(this.getAddMemberModel(response, date,company));//新增
			}else{
				if(Constants.formatIntegerNum(response.getIsdeleted())==1){//作废。
					member.setRoleIds(null);//作废人员收回角色与权限
					delList.add(member);
					continue;
				}
				updateList.add(this.addUpdateMemberModel(response,member,date,company));
			}
		}

		if(allList!=null && allList.size()>0){
			//查看原来的是否都有在最新的对比列表中，如果没有则作废
			for (Member member:allList
			) {
				// Members missing from the ERP list are queued for deletion; for those that are
				// present, isUserInErpList copies the response's roleIds onto the entity as a side
				// effect.
				if(!Constants.equalsInteger(member.getIsdeleted(),1) && !this.isUserInErpList(member,list)){
					delList.add(member);
				}
			}
		}
	}

	/**
	 * Copies matching properties from the ERP row, then stores the id number only encrypted in
	 * idcardNo and masked in idcardDecode through getTuominStr. erpStatus 1, fsStatus 0 and
	 * hkStatus 0 mark a fresh ERP-sourced record; create and ERP dates take the current time
	 * rather than the shared sync date.
	 */
	private Member getAddMemberModel(ErpUserListResponse param, Date date, Company company) {
		Member member = new Member();
		BeanUtils.copyProperties(param,member);
		member.setCreateDate(new Date());
		member.setHkStatus(0);
		member.setErpStatus(1);
		member.setErpDate(new Date());
		member.setErpId(param.getId());
		member.setFsStatus(0);
		member.setStatus(param.getStatus());
		member.setType(Constants.memberType.internal);
		String encryptIdNo = DESUtil.encrypt("DES_KEY_PLACEHOLDER", param.getIdNo());
		member.setIdcardNo(encryptIdNo);
		member.setIdcardDecode(Constants.getTuominStr(param.getIdNo()));
		member.setHkStatus(0);
		member.setRoleIds(param.getRoleIds());
		member.setCompanyId(Objects.isNull(company)?null:company.getId());
		member.setErpOrgId(param.getOrgId());
		return member;
	}
	/**
	 * Applies the ERP row onto the loaded member with copyProperties and re-derives the encrypted
	 * and masked id number; unlike the add path it keeps type, createDate, erpStatus and fsStatus
	 * as stored.
	 */
	private Member addUpdateMemberModel(ErpUserListResponse param, Member member,Date date, Company company) {
		BeanUtils.copyProperties(param,member);
		String encryptIdNo = DESUtil.encrypt("DES_KEY_PLACEHOLDER", param.getIdNo());
		member.setIdcardNo(encryptIdNo);
		member.setIdcardDecode(Constants.getTuominStr(param.getIdNo()));
		member.setErpOrgId(param.getOrgId());
		member.setEditDate(new Date());
		member.setStatus(param.getStatus());
		member.setErpDate(new Date());
		member.setHkStatus(0);
		member.setRoleIds(param.getRoleIds());
		member.setCompanyId(Objects.isNull(company)?null:company.getId());
		member.setErpOrgId(param.getOrgId());
		return member;
	}

	/**
	 * Besides answering membership, copies the ERP roleIds onto the matched member, so members
	 * found in the list carry the response's roles.
	 */
	private boolean isUserInErpList(Member member, List<ErpUserListResponse> list) {
		for (ErpUserListResponse m:list
		) {
			if(StringUtils.equals(member.getErpId(),m.getId().toString())){
				member.setRoleIds(m.getRoleIds());
				return true;
			}
		}
		return false;
	}

	/**
	 * First member with this ERP id, or null when none matches or the list is null.
	 */
	private Member findUserByERPId(List<Member> allList, String id) {
		if(allList!=null){
			for (Member member:allList
			) {
				if(StringUtils.equals(member.getErpId(),id)){
					return member;
				}
			}
		}
		return null;
	}

	/**
	 * 用户状态通知
	 * @param param
	 * @return
	 */
	@Override
	public boolean noticeUserFail(UserFailRequest param) {
		// Sends the user status notice to the URL loaded at start-up; a null response and one
		// whose isSuccess is false both give false, and no interface log is written.
		ERPApiResponse r = ErpTool.noticeUserStatus(ErpConstants.userStatusUrl,param);
		if(r!=null && r.isSuccess()){
			return true;
		}
		return false;
	}
	/**
	 * 创建ERP Token
	 *
	 * @param accessKey
	 * @param accessSecret
	 * @return
	 */
	@Override
	public AccessTokenResponse createERPToken(String accessKey, String accessSecret) {
		// Checks the supplied key and secret against the dictionary values and, on a match, issues
		// a JWT whose payload is key and secret joined by "-". The token is stored in Redis under
		// the fixed key ERP_TOKEN rather than a per-client key, and the response reports the same
		// EXPIRE_TIME. On a mismatch the BusinessException propagates, but the finally block still
		// logs the attempt with the secret masked and the empty result object.
		AccessTokenResponse result =new AccessTokenResponse();
		try {
			String erpAccessKey = this.systemDictDataBiz.queryByCode(Constants.ERP_CONFIG,Constants.ERP_ACCESS_KEY).getCode();
			String erpAccessSecret = this.systemDictDataBiz.queryByCode(Constants.ERP_CONFIG,Constants.ERP_ACCESS_SECRET).getCode();
			// Both values must match exactly and case-sensitively.
			if(!accessKey.equals(erpAccessKey) || !erpAccessSecret.equals(accessSecret)){
				throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(),"秘钥匹配失败");
			}
			JwtPayLoad payLoad=new JwtPayLoad(erpAccessKey+"-"+erpAccessSecret);
			String token = JwtTokenUtil.generateToken(payLoad);
			RedisUtil.addObject(redisTemplate, Constants.RedisKeys.ERP_TOKEN,token,Constants.RedisKeys.EXPIRE_TIME);
			result.setToken(token);
			result.setExpireTime(Constants.RedisKeys.EXPIRE_TIME);

		}catch(BusinessException e){
			throw e;
		}finally {
			Map<String,String> param = new HashMap<>();
			param.put("accessKey",accessKey);
			//秘钥不写入日志
			param.put("accessSecret","******");
			this.saveInterfaceLog(param,"/visitBiz/accesstoken", JSONObject.toJSONString(result),0);
		}
		return result;
	}

	/**
	 * 根据权限组id，获取关联的门禁列表
	 *
	 * @param param
	 * @return
	 */
	@Override
	public List<RoleListResponse> erpQueryDeviceList(RoleListRequest param) {
		// Returns non-deleted door roles, filtered by exact id and fuzzy name when given, oldest
		// first, each with its devices. Door ids from all roles are fetched in one query, then
		// each role's comma-separated doorIds is matched against device ids compared as strings.
		// Example: role A with "1,2" and role B with "2,5" query devices 1, 2 and 5; A gets 1 and
		// 2, B gets 2 and 5, and an id without a device row is left out. If no role has any door
		// ids the result is empty even when roles match.
		List<RoleListResponse> result =new ArrayList<>();
		try {
			List<DeviceRole> deviceRoleList = this.deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda().eq(DeviceRole::getIsdeleted, 0)
					.eq(!Objects.isNull(param.getId()), DeviceRole::getId, param.getId())
					.like(StringUtils.isNotBlank(param.getName()), DeviceRole::getName, param.getName())
					.orderByAsc(DeviceRole::getCreateDate));
			List<String>  doorIds = new ArrayList<>();
			if(CollectionUtils.isNotEmpty(deviceRoleList)){
				for (DeviceRole  deviceRole:deviceRoleList
				) {
					if(StringUtils.isNotBlank(deviceRole.getDoorIds())){
						List<String> doorList = Arrays.asList(deviceRole.getDoorIds().split(","));
						doorIds.addAll(doorList);
					}
				}
				if(CollectionUtils.isNotEmpty(doorIds)){
					List<Device> deviceList = this.deviceMapper.selectList(new QueryWrapper<Device>().lambda()
							.in(Device::getId, doorIds));
					for (DeviceRole deviceRole:deviceRoleList
					) {
						RoleListResponse roleListResponse = new RoleListResponse();
						BeanUtils.copyProperties(deviceRole,roleListResponse);
						// Roles with blank doorIds are still added below, with no device list set.
						if(StringUtils.isNotBlank(deviceRole.getDoorIds())){
							List<DeviceListResponse> deviceListResponseList = new ArrayList<>();
							List<String> doorList = Arrays.asList(deviceRole.getDoorIds().split(","));
							List<Device> roleDeviceList = deviceList.stream().filter(m -> doorList.contains(m.getId().toString())).collect(Collectors.toList());
							for (Device device:roleDeviceList
							) {
								DeviceListResponse deviceListResponse = new DeviceListResponse();
								BeanUtils.copyProperties(device,deviceListResponse);
								deviceListResponseList.add(deviceListResponse);
							}
							roleListResponse.setDeviceList(deviceListResponseList);
						}
						result.add(roleListResponse);
					}
				}
			}
		}catch(BusinessException e){
			throw e;
		}finally {
			this.saveInterfaceLog(param, "/visitBiz/resource/role/list", JSONObject.toJSONString(result),0);
		}
		return result;
	}

	/**
	 * 获取全部停车场集合
	 *
	 * @param param
	 * @return
	 */
	@Override
	public List<ParkListResponse> parkList(ParkListRequest param) {
		// Lists non-deleted parks, filtered by exact id and fuzzy name when given, copying
		// same-named fields into the response; the finally block logs request and result even when
		// the query throws.
		List<ParkListResponse> result =new ArrayList<>();
		try {
			List<Parks> parksList=this.parksMapper.selectList(new QueryWrapper<Parks>().lambda().eq(Parks::getIsdeleted, 0)
					.eq(!Objects.isNull(param.getId()), Parks::getId, param.getId())
					.like(StringUtils.isNotBlank(param.getName()), Parks::getName, param.getName()));
			if(CollectionUtils.isNotEmpty(parksList)){
				for (Parks parks:parksList
						) {
					ParkListResponse parkListResponse = new ParkListResponse();
					BeanUtils.copyProperties(parks,parkListResponse);
					result.add(parkListResponse);
				}
			}
		}catch(BusinessException e){
			throw e;
		}finally {
			this.saveInterfaceLog(param,"/visitBiz/resource/park/list",JSONObject.toJSONString(result),0);
		}
		return result;
	}

	/**
	 * 获取访客信息
	 *
	 * @param param
	 * @return
	 */
	@Override
	public PageData<VisitEventListResponse> visitListPage(PageWrap<VisitListRequest> param) {
		// Pages visit events left-joined to Visits on Visits.hkId = VisitEvent.visitorId; the
		// visitor name comes from Visits and several event columns are aliased to response field
		// names. blankToNull first turns blank filter strings into null. The id number filter
		// encrypts the input and compares it with the stored ciphertext, so only a full, exact id
		// number matches. Entry times bound startTime and exit times bound endTime, both ends
		// inclusive.
		PageData<VisitEventListResponse> result = new PageData<>();
		try {
			VisitListRequest visitListRequest = param.getModel();
			IPage<VisitEvent> page = new Page<VisitEvent>(param.getPage(),param.getCapacity());
			//查询条件
			MPJLambdaWrapper<VisitEvent> queryWrapper = new MPJLambdaWrapper<>();
			Utils.MP.blankToNull(visitListRequest);
			queryWrapper.selectAll(VisitEvent.class);
			queryWrapper.selectAs(Visits::getName,VisitEventListResponse::getVisitorName);
			queryWrapper.selectAs(VisitEvent::getBeVisitedPersonName,VisitEventListResponse::getBeVisitedUserName);
			queryWrapper.selectAs(VisitEvent::getBeVisitedPersonOrg,VisitEventListResponse::getBeVisitedUserOrg);
			queryWrapper.selectAs(VisitEvent::getSex,VisitEventListResponse::getVisitorSex);
			queryWrapper.selectAs(VisitEvent::getVisitorWorkUint,VisitEventListResponse::getVisitorWorkUint);
			queryWrapper.leftJoin(Visits.class, Visits::getHkId,VisitEvent::getVisitorId);

			if(!Objects.isNull(visitListRequest)){
				queryWrapper.eq(!Objects.isNull(visitListRequest.getEventId()),VisitEvent::getEventId, visitListRequest.getEventId());
				queryWrapper.like(StringUtils.isNotBlank(visitListRequest.getVisitorName()),Visits::getName, visitListRequest.getVisitorName());
				queryWrapper.eq(StringUtils.isNotBlank(visitListRequest.getIdNo()),Visits::getIdcardNo,
						DESUtil.encrypt("DES_KEY_PLACEHOLDER", visitListRequest.getIdNo()));
				queryWrapper.eq(StringUtils.isNotBlank(visitListRequest.getBeVisitedPersonId()),VisitEvent::getBeVisitedPersonId, visitListRequest.getBeVisitedPersonId());
				queryWrapper.eq(StringUtils.isNotBlank(visitListRequest.getBeVisitedPersonOrgId()),VisitEvent::getBeVisitedPersonOrgId, visitListRequest.getBeVisitedPersonOrgId());
				queryWrapper.like(StringUtils.isNotBlank(visitListRequest.getVisitorWorkUint()),VisitEvent::getVisitorWorkUint, visitListRequest.getVisitorWorkUint());
				queryWrapper.ge(StringUtils.isNotBlank(visitListRequest.getInStartTime()),VisitEvent::getStartTime,visitListRequest.getInStartTime());
				queryWrapper.le(StringUtils.isNotBlank(visitListRequest.getInEndTime()),VisitEvent::getStartTime,visitListRequest.getInEndTime());
				queryWrapper.ge(StringUtils.isNotBlank(visitListRequest.getOutStartTime()),VisitEvent::getEndTime,visitListRequest.getOutStartTime());
				queryWrapper.le(StringUtils.isNotBlank(visitListRequest.getOutEndTime()),VisitEvent::getEndTime,visitListRequest.getOutEndTime());
				//排序规则
				for(PageWrap.SortData sortData:param.getSorts()){
					String sortColumn = Utils.MP.sortColumn(VisitEvent.class, sortData.getProperty());
					if(sortColumn == null){
						continue;
					}
					if(sortData.getDirection().equalsIgnoreCase("DESC")){
						queryWrapper.orderByDesc("t." + sortColumn);
					}else{
						queryWrapper.orderByAsc("t." + sortColumn);
					}
				}
			}
			IPage<VisitEventListResponse> pageData =  this.visitEventJoinMapper.selectJoinPage(page,VisitEventListResponse.class,queryWrapper);
			result = PageData.from(pageData);
		}catch(BusinessException e){
			throw e;
		}finally {
			this.saveInterfaceLog(param,"/visitBiz/resource/visit/list",JSONObject.toJSONString(result),0);
		}
		return result;
	}

	/**
	 * 获取门禁事件信息
	 *
	 * @param param
	 * @return
	 */
	@Override
	public PageData<DoorEventListResponse> doorEventListPage(PageWrap<DoorEventListRequest> param) {
		// Pages door events left-joined to members on Member.hkId = DeviceEvent.extEventPersonNo,
		// so events without a matching member still appear with null person fields. The returned
		// idcardNo is the masked idcardDecode, while the idNo filter encrypts the input to match
		// the stored idcardNo exactly. userId is the member's ERP id and orgId the local company
		// id; start and end times bound createDate inclusively.
		PageData<DoorEventListResponse> result = new PageData<>();
		try {
			DoorEventListRequest doorEventListRequest = param.getModel();
			IPage<DeviceEvent> page = new Page<DeviceEvent>(param.getPage(),param.getCapacity());
			//查询条件
			MPJLambdaWrapper<DeviceEvent> queryWrapper = new MPJLambdaWrapper<>();
			Utils.MP.blankToNull(doorEventListRequest);
			queryWrapper.selectAs(DeviceEvent::getEventId,DoorEventListResponse::getEventId);
			queryWrapper.selectAs(DeviceEvent::getEventType,DoorEventListResponse::getEventType);
			queryWrapper.selectAs(Member::getSex,DoorEventListResponse::getSex);
			queryWrapper.selectAs(DeviceEvent::getSrcName,DoorEventListResponse::getSrcName);
			queryWrapper.selectAs(DeviceEvent::getSrcType,DoorEventListResponse::getSrcType);
			queryWrapper.selectAs(Member::getIdcardDecode,DoorEventListResponse::getIdcardNo);
			queryWrapper.selectAs(Member::getName,DoorEventListResponse::getName);
			queryWrapper.selectAs(DeviceEvent::getUserType,DoorEventListResponse::getType);
			queryWrapper.selectAs(DeviceEvent::getExtEventInOut,DoorEventListResponse::getEventInOut);
			queryWrapper.selectAs(DeviceEvent::getExtAccessChannel,DoorEventListResponse::getExtAccessChannel);
			queryWrapper.selectAs(DeviceEvent::getCreateDate,DoorEventListResponse::getCreateTime);
			queryWrapper.selectAs(Member::getPhone,DoorEventListResponse::getPhone);
			queryWrapper.selectAs(Member::getErpId,DoorEventListResponse::getUserId);
			queryWrapper.selectAs(Member::getCompanyId,DoorEventListResponse::getOrgId);

			queryWrapper.leftJoin(Member.class, Member::getHkId,DeviceEvent::getExtEventPersonNo);
			if(!Objects.isNull(doorEventListRequest)){
				queryWrapper.eq(!Objects.isNull(doorEventListRequest.getEventId()),DeviceEvent::getEventId, doorEventListRequest.getEventId());
				queryWrapper.like(StringUtils.isNotBlank(doorEventListRequest.getName()),Member::getName, doorEventListRequest.getName());
				if(StringUtils.isNotBlank(doorEventListRequest.getIdNo())){
					String encryptIdNo = DESUtil.encrypt("DES_KEY_PLACEHOLDER", doorEventListRequest.getIdNo());
					queryWrapper.eq(Member::getIdcardNo, encryptIdNo);
				}
				queryWrapper.ge(StringUtils.isNotBlank(doorEventListRequest.getStartTime()),DeviceEvent::getCreateDate,doorEventListRequest.getStartTime());
				queryWrapper.le(StringUtils.isNotBlank(doorEventListRequest.getEndTime()),DeviceEvent::getCreateDate,doorEventListRequest.getEndTime());
				//排序规则
				for(PageWrap.SortData sortData:param.getSorts()){
					String sortColumn = Utils.MP.sortColumn(DeviceEvent.class, sortData.getProperty());
					if(sortColumn == null){
						continue;
					}
					if(sortData.getDirection().equalsIgnoreCase("DESC")){
						queryWrapper.orderByDesc("t." + sortColumn);
					}else{
						queryWrapper.orderByAsc("t." + sortColumn);
					}
				}
			}
			IPage<DoorEventListResponse> pageData =  this.deviceEventJoinMapper.selectJoinPage(page,DoorEventListResponse.class,queryWrapper);
			result = PageData.from(pageData);
		}catch(BusinessException e){
			throw e;
		}finally {
			this.saveInterfaceLog(param,"/visitBiz/resource/doorEvent/list",JSONObject.toJSONString(result),0);
		}
		return result;
	}

	/**
	 * 获取车牌识别通道事件信息
	 *
	 * @param param
	 * @return
	 */
	@Override
	public PageData<CarEventListResponse> carEventList(PageWrap<CarEventListRequest> param) {
		// Pages vehicle passage events from the car event table alone, with no join; parkId
		// filters parkIndex and plateNo must equal plateNos exactly. After paging, picture URLs
		// that begin with HKConstants.IMG_INDEX are cleared to null in the returned records, so
		// only other URLs reach the caller.
		PageData<CarEventListResponse> result = new PageData<>();
		try {
			CarEventListRequest carEventListRequest = param.getModel();
			IPage<CarEvent> page = new Page<CarEvent>(param.getPage(),param.getCapacity());

			//查询条件
			MPJLambdaWrapper<CarEvent> queryWrapper = new MPJLambdaWrapper<>();
			Utils.MP.blankToNull(carEventListRequest);
			queryWrapper.selectAs(CarEvent::getEventId,CarEventListResponse::getEventId);
			queryWrapper.selectAs(CarEvent::getEventType,CarEventListResponse::getEventType);
			queryWrapper.selectAs(CarEvent::getCreateDate,CarEventListResponse::getCreateTime);
			queryWrapper.selectAs(CarEvent::getInoutType,CarEventListResponse::getInoutType);
			queryWrapper.selectAs(CarEvent::getAlarmCar,CarEventListResponse::getAlarmCar);
			queryWrapper.selectAs(CarEvent::getCarAttributeName,CarEventListResponse::getCarAttributeName);
			queryWrapper.selectAs(CarEvent::getCardNo,CarEventListResponse::getCardNo);
			queryWrapper.selectAs(CarEvent::getEventCmd,CarEventListResponse::getEventCmd);
			queryWrapper.selectAs(CarEvent::getGateIndex,CarEventListResponse::getGateIndex);
			queryWrapper.selectAs(CarEvent::getGateName,CarEventListResponse::getGateName);
			queryWrapper.selectAs(CarEvent::getMainLogo,CarEventListResponse::getMainLogo);
			queryWrapper.selectAs(CarEvent::getParkIndex,CarEventListResponse::getParkId);
			queryWrapper.selectAs(CarEvent::getParkName,CarEventListResponse::getParkName);
			queryWrapper.selectAs(CarEvent::getPlatePicUrl,CarEventListResponse::getPlatePicUrl);
			queryWrapper.selectAs(CarEvent::getVehiclePicUrl,CarEventListResponse::getVehiclePicUrl);
			queryWrapper.selectAs(CarEvent::getPlateNos,CarEventListResponse::getPlateNo);
			queryWrapper.selectAs(CarEvent::getPlateColor,CarEventListResponse::getPlateColor);
			queryWrapper.selectAs(CarEvent::getRoadwayName,CarEventListResponse::getRoadwayName);
			queryWrapper.selectAs(CarEvent::getRoadwayType,CarEventListResponse::getRoadwayType);
			queryWrapper.selectAs(CarEvent::getSubLogo,CarEventListResponse::getSubLogo);
			queryWrapper.selectAs(CarEvent::getSubModel,CarEventListResponse::getSubModel);

			if(!Objects.isNull(carEventListRequest)){
				queryWrapper.eq(!Objects.isNull(carEventListRequest.getEventId()),CarEvent::getEventId, carEventListRequest.getEventId());
				queryWrapper.eq(StringUtils.isNotBlank(carEventListRequest.getParkId()),CarEvent::getParkIndex, carEventListRequest.getParkId());
				queryWrapper.like(StringUtils.isNotBlank(carEventListRequest.getParkName()),CarEvent::getParkName, carEventListRequest.getParkName());
				queryWrapper.eq(StringUtils.isNotBlank(carEventListRequest.getPlateNo()),CarEvent::getPlateNos, carEventListRequest.getPlateNo());
				 queryWrapper.ge(StringUtils.isNotBlank(carEventListRequest.getStartTime()),CarEvent::getCreateDate,carEventListRequest.getStartTime());
				queryWrapper.le(StringUtils.isNotBlank(carEventListRequest.getEndTime()),CarEvent::getCreateDate,carEventListRequest.getEndTime());
				//排序规则
				for(PageWrap.SortData sortData:param.getSorts()){
					String sortColumn = Utils.MP.sortColumn(CarEvent.class, sortData.getProperty());
					if(sortColumn == null){
						continue;
					}
					if(sortData.getDirection().equalsIgnoreCase("DESC")){
						queryWrapper.orderByDesc("t." + sortColumn);
					}else{
						queryWrapper.orderByAsc("t." + sortColumn);
					}
				}
			}
			IPage<CarEventListResponse> pageData =  this.carEventJoinMapper.selectJoinPage(page,CarEventListResponse.class,queryWrapper);
			result = PageData.from(pageData);
			result.getRecords().forEach(event->{
				if(StringUtils.startsWith(event.getPlatePicUrl(),HKConstants.IMG_INDEX)){
					event.setPlatePicUrl(null);
				}
				if(StringUtils.startsWith(event.getVehiclePicUrl(),HKConstants.IMG_INDEX)){
					event.setVehiclePicUrl(null);
				}
			});
		}catch(BusinessException e){
			throw e;
		}finally {
			this.saveInterfaceLog(param,"/visitBiz/resource/carEventList",JSONObject.toJSONString(result),0);
		}
		return result;
	}

	/**
	 * 组织信息新增或修改
	 *
	 * @param param
	 */
	@Override
	public void orgUpdate(OrgUpdateRequest param) {
		// Upserts one organisation keyed on its ERP id; id and name are required. A given parentId
		// must already exist locally or the call fails before any write; a blank parentId leaves
		// parentCompany as an empty Company whose null id gives parentId null. Unlike syncCompany,
		// this path resolves the local parentId and stores link name and phone. Both branches
		// reset hkStatus to 0, and the request is logged with a null result either way.
		try {
			if(Objects.isNull(param) || Objects.isNull(param.getId()) || StringUtils.isBlank(param.getName())){
				throw new BusinessException(ResponseStatus.BAD_REQUEST);
			}
			 Company company = this.companyMapper.selectOne(new QueryWrapper<Company>().lambda().eq(Company::getErpId, param.getId())
			 .last("limit 1"));
			 Company parentCompany =  new Company();
			if(StringUtils.isNotBlank(param.getParentId())){
				parentCompany = this.companyMapper.selectOne(new QueryWrapper<Company>().lambda().eq(Company::getErpId, param.getParentId())
				.last("limit 1"));
				if(Objects.isNull(parentCompany)){
					throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(), "未查询到上级组织数据");
				}
			}
			if (Objects.isNull(company)) {//新增
					company = new Company();
					company.setId(null);
					company.setCreateDate(new Date());
					company.setHkStatus(0);
					company.setErpStatus(1);
					company.setErpDate(new Date());
					company.setName(param.getName());
					company.setErpId(param.getId());
					company.setErpParentId(param.getParentId());
					company.setParentId(Objects.isNull(parentCompany)?null:parentCompany.getId());
					company.setFsStatus(0);
					company.setType(1);
					company.setLinkName(param.getLinkName());
					company.setLinkPhone(param.getLinkPhone());
					this.companyMapper.insert(company);

			} else {//编辑
				company.setEditDate(new Date());
				company.setErpId(param.getId());
				company.setHkStatus(0);
				company.setErpDate(new Date());
				company.setName(param.getName());
				company.setErpParentId(param.getParentId());
				company.setParentId(Objects.isNull(parentCompany)?null:parentCompany.getId());
				company.setLinkName(param.getLinkName());
				company.setLinkPhone(param.getLinkPhone());
				this.companyMapper.updateById(company);
			}
		}catch(BusinessException e){
			throw e;
		}finally {
			this.saveInterfaceLog(param,"/visitBiz/resource/orgUpdate",null,0);
		}
	}

	/**
	 * 用户信息新增或修改
	 *
	 * @param param
	 */
	@Override
	public void userUpdate(UserUpdateRequest param) {
		// Upserts one internal member keyed on ERP id; all listed fields are required and the
		// organisation must already exist locally. The new-member path inserts before
		// getRoleIdByParam because role rows need the member id, then updateById saves the roleId
		// string. The existing path rewrites roles and deletes all card rows. Both paths then
		// revoke and regenerate empower rows for the request's validity window and insert the
		// request's cards, so the card list replaces the stored one.
		try {
			if(Objects.isNull(param)
					|| Objects.isNull(param.getId())
					|| StringUtils.isBlank(param.getName())
					|| StringUtils.isBlank(param.getIdNo())
					|| Objects.isNull(param.getIdType())
					|| Objects.isNull(param.getSex())
					|| Objects.isNull(param.getOrgId())
					|| StringUtils.isBlank(param.getCode())
					|| StringUtils.isBlank(param.getPhone()) ){
				throw new BusinessException(ResponseStatus.BAD_REQUEST);
			}
			Member member = this.memberMapper.selectOne(new QueryWrapper<Member>().lambda().eq(Member::getErpId, param.getId())
					.last("limit 1"));
			Company company = this.companyMapper.selectOne(new QueryWrapper<Company>().lambda().eq(Company::getErpId, param.getOrgId())
					.last("limit 1"));
			if(Objects.isNull(company)){
				throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(), "未查询到组织信息");
			}
			List<Integer> doorIds = null;
			if(Objects.isNull(member)){
				member = new Member();
				BeanUtils.copyProperties(param,member);
				member.setId(null);
				member.setCreateDate(new Date());
				member.setHkStatus(0);
				member.setErpStatus(1);
				member.setErpDate(new Date());
				member.setErpId(param.getId());
				member.setFsStatus(0);
				member.setType(Constants.memberType.internal);
				String encryptIdNo = DESUtil.encrypt("DES_KEY_PLACEHOLDER", param.getIdNo());
				member.setIdcardNo(encryptIdNo);
				member.setIdcardDecode(Constants.getTuominStr(param.getIdNo()));
				member.setErpOrgId(param.getOrgId());
				member.setCompanyId(company.getId());
				this.memberMapper.insert(member);
				doorIds = this.getRoleIdByParam(param.getRoleIds(),member);
				this.memberMapper.updateById(member);
			}else{
				Integer id = member.getId();
				// The stored id is kept aside and put back so updateById targets the loaded row
				// whatever copyProperties wrote.
				BeanUtils.copyProperties(param,member);
				member.setId(id);
				String encryptIdNo = DESUtil.encrypt("DES_KEY_PLACEHOLDER", param.getIdNo());
				member.setIdcardNo(encryptIdNo);
				member.setIdcardDecode(Constants.getTuominStr(param.getIdNo()));
				member.setErpOrgId(param.getOrgId());
				member.setCompanyId(company.getId());
				member.setEditDate(new Date());
				doorIds = this.getRoleIdByParam(param.getRoleIds(),member);
				member.setErpDate(new Date());
				member.setHkStatus(0);
				this.memberMapper.updateById(member);
				// Existing cards are dropped here and dealMemberCard below inserts the request's
				// list, so an empty list leaves the member with no cards.
				this.memberCardMapper.delete(new QueryWrapper<MemberCard>().lambda().eq(MemberCard::getMemberId,member.getId()));
			}
			// A null doorIds, from no roles or no matching nb roles, still revokes every existing
			// empower row of the member.
			this.dealMemberRoleEmpower(member,doorIds,param.getValidStartTime(),param.getValidEndTime());
			this.dealMemberCard(member,param);
		}catch(BusinessException e){
			throw e;
		}finally {
			this.saveInterfaceLog(param,"/visitBiz/resource/userUpdate",null,0);
		}
	}

	/**
	 * Inserts one card row per code in the request and writes nothing for a null or empty list;
	 * codes are not deduplicated, so a repeated code gives two rows.
	 */
	private void dealMemberCard(Member member, UserUpdateRequest param) {
		if(!Objects.isNull(param.getCardList() )&& param.getCardList().size()>0){
			if(CollectionUtils.isNotEmpty(param.getCardList())){
				List<MemberCard> memberCardList = new ArrayList<>();
				for (String cardCode:param.getCardList()
				) {
					MemberCard memberCard = new MemberCard();
					memberCard.setCreateDate(new Date());
					memberCard.setMemberId(member.getId());
					memberCard.setIsdeleted(0);
					memberCard.setCode(cardCode);
					memberCardList.add(memberCard);
				}
				this.memberCardMapper.insertBatchSomeColumn(memberCardList);
			}
		}
	}

	/**
	 * Marks every empower row of the member deleted with sendStatus wait, then, if the door ids
	 * resolve to devices, inserts one new row per device with the given window, sendType 0 and
	 * status wait. Duplicate door ids collapse because devices are read with an IN query. Example:
	 * doorIds [10, 11, 11] with devices 10 and 11 present give two new rows.
	 */
	private void dealMemberRoleEmpower(Member member, List<Integer> doorIds, Date startTime, Date endTime) {
		//注销原权限
		this.empowerMapper.update(null,new UpdateWrapper<Empower>().lambda().eq(Empower::getMemberId,member.getId()).set(Empower::getIsdeleted,1)
				.set(Empower::getSendStatus,Constants.EmpowerStatus.wait));
		if(doorIds==null || doorIds.size()==0){
			return;
		}
		//重新生成权限
		List<Empower> list = new ArrayList<>();
		List<Device> deviceList = this.deviceMapper.selectList(new QueryWrapper<Device>().lambda().in(Device::getId,doorIds));
		if(deviceList==null || deviceList.size()==0){
			return;
		}
		for (Device device:deviceList
		) {
			Empower model = new Empower();
			model.setCreateDate(new Date());
			model.setMemberId(member.getId());
			model.setIsdeleted(0);
			model.setDeviceId(device.getId());
			model.setSendStatus(Constants.EmpowerStatus.wait);
			model.setStartTime(startTime);
			model.setEndTime(endTime);
			model.setSendType(0);
			list.add(model);
		}
		this.empowerMapper.insertBatchSomeColumn(list);
	}

	/**
	 * Replaces the member's role rows: existing rows are deleted first, even when roleIds is
	 * empty. Only roles of type nb among the given ids are kept; each adds a MemberRole row and
	 * its comma-separated doorIds are parsed into integers. The bracketed id list is written to
	 * member.roleId but not saved here, so callers that need it follow with updateById. Example:
	 * roles 3 ("10,11") and 7 ("12") give roleId "[3],[7]" and door ids [10, 11, 12]. Returns null
	 * when no ids are given or none match, leaving roleId unchanged.
	 */
	private List<Integer> getRoleIdByParam(Integer[] roleIds, Member member) {
		this.memberRoleMapper.delete(new QueryWrapper<MemberRole>().lambda().eq(MemberRole::getMemberId,member.getId()));
		if(Objects.isNull(roleIds)||roleIds.length==0){
			return null;
		}
		List<DeviceRole> deviceRoleList = this.deviceRoleMapper.selectList(new QueryWrapper<DeviceRole>().lambda().eq(DeviceRole::getType,Constants.DeviceRoleType.nb)
				.in(DeviceRole::getId,roleIds));
		if(CollectionUtils.isNotEmpty(deviceRoleList)){
			List<MemberRole> memberRoleList = new ArrayList<>();
			String ids = "";
			List<Integer> doorIds = new ArrayList<>();
			for (int i = 0; i < deviceRoleList.size(); i++) {
				DeviceRole deviceRole = deviceRoleList.get(i);
				if(i>0){
					ids = ids+",";
				}
				Integer id = deviceRole.getId();
				ids = ids+"["+id+"]";
				String doorids = deviceRole.getDoorIds();
				if(StringUtils.isNotBlank(doorids)){
					String[] ss = doorids.split(",");
					// The try wraps the whole loop, so a non-numeric entry stops parsing the rest
					// of that role's list while keeping ids already added; the MemberRole row is
					// still created.
					try {
						for (String s:ss
						) {
							doorIds.add(Integer.parseInt(s));
						}
					}catch (Exception e){

					}
				}
				MemberRole memberRole = new MemberRole();
				memberRole.setCreateDate(new Date());
				memberRole.setMemberId(member.getId());
				memberRole.setIsdeleted(0);
				memberRole.setRoleId(deviceRole.getId().toString());
				memberRoleList.add(memberRole);
			}
			this.memberRoleMapper.insertBatchSomeColumn(memberRoleList);
			member.setRoleId(ids);
			return doorIds ;
		}
		return null;
	}

	/**
	 * 用户授权新增或修改
	 *
	 * @param param
	 */
	@Override
	public void roleUserAuthor(UserAuthorRequest param) {
		// Replaces the roles and door permissions of a member found by ERP user id, using the
		// request's validity window; an unknown user returns silently and nothing is logged. A
		// null or empty roleIds revokes all of the member's permissions.
		if(Objects.isNull(param) || StringUtils.isBlank(param.getUserId())  ){
			throw new BusinessException(ResponseStatus.BAD_REQUEST);
		}
		Member member = this.memberMapper.selectOne(new QueryWrapper<Member>().lambda().eq(Member::getErpId, param.getUserId())
		.last("limit 1"));
		if(Objects.isNull(member)){
			return;
		}
		List<Integer> doorIds = this.getRoleIdByParam(param.getRoleIds(),member);
		this.dealMemberRoleEmpower(member,doorIds,param.getValidStartTime(),param.getValidEndTime());
	}

	/**
	 * 车辆授权
	 *
	 * @param param
	 */
	@Override
	public void parkCarAuthor(CarAuthorRequest param) {
		// Replaces the parking bookings of a car for a known member. Every booking with this car
		// code is soft-deleted first, whichever member holds it, then one booking is inserted for
		// each requested park id that exists. Start time defaults to now; timeType is 0 without an
		// end time and 1 with one. An unknown user returns before anything changes, and no
		// interface log is written.
		if(Objects.isNull(param) || StringUtils.isBlank(param.getCarCode())  ){
			throw new BusinessException(ResponseStatus.BAD_REQUEST);
		}
		Member member = this.memberMapper.selectOne(new QueryWrapper<Member>().lambda().eq(Member::getErpId, param.getUserId())
				.last("limit 1"));
		if(Objects.isNull(member)){
			return;
		}
		//删除原有的授权
		this.parkBookMapper.update(null,new UpdateWrapper<ParkBook>().lambda().eq(ParkBook::getCarCode,param.getCarCode())
				.set(ParkBook::getIsdeleted,1)
				.set(ParkBook::getHkStatus,0));
		List<Parks> parksList =  this.parksMapper.selectList(new QueryWrapper<Parks>().lambda().in(Parks::getId,param.getPartIdList()));
		if(CollectionUtils.isNotEmpty(parksList)){
			List<ParkBook> parkBookList = new ArrayList<>();
			for (Parks parks:parksList
				 ) {
					ParkBook parkBook = new ParkBook();
					parkBook.setIsdeleted(0);
					parkBook.setCreateDate(new Date());
					parkBook.setCarCode(param.getCarCode());
					parkBook.setParkId(parks.getId());
					parkBook.setOrigin(0);
					
					parkBook.setStartTime(Objects.isNull(param.getValidStartTime())?new Date():param.getValidStartTime());
					parkBook.setEndTime(param.getValidEndTime());
					parkBook.setTimeType(Objects.isNull(param.getValidEndTime())?0:1);
					parkBook.setMemberId(member.getId());
					parkBook.setHkStatus(0);
					parkBookList.add(parkBook);
			}
			this.parkBookMapper.insertBatchSomeColumn(parkBookList);
		}
	}

	/**
	 * 访客审批结果通知
	 *
	 * @param param
	 */
	@Override
	public void approveApply(ApproveNoticeRequest param) {
		// Records the ERP approval result on every local visit with the given ERP id. Status must
		// be 0 or 1: 0 maps to pass and 1 to noPass. The call is refused if any such visit is not
		// in submitCheck, so the result applies only while all of them await checking. approveDate
		// is parsed with the pattern yyyy-MM-dd HH:mm:ss, and hkStatus is reset to 0 on each
		// updated visit.
		try {
			if(Objects.isNull(param) || Objects.isNull(param.getId()) || Objects.isNull(param.getStatus())){
				throw new BusinessException(ResponseStatus.BAD_REQUEST);
			}
			if(param.getStatus()!=0 && param.getStatus()!=1){
				throw new BusinessException(ResponseStatus.BAD_REQUEST.getCode(), "状态码错误");
			}
			if(this.visitsMapper.selectCount(new QueryWrapper<Visits>().lambda().eq(Visits::getErpId, param.getId())
					.ne(Visits::getStatus,Constants.VisitStatus.submitCheck))>0){
				throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(), "数据状态码错误");
			}
			List<Visits> visitsList  = this.visitsMapper.selectList(new QueryWrapper<Visits>().lambda().eq(Visits::getErpId, param.getId()));
			if(CollectionUtils.isNotEmpty(visitsList)){
				visitsList.forEach(visits->{
					visits.setStatus(param.getStatus().equals(0)?Constants.VisitStatus.pass:Constants.VisitStatus.noPass);
					visits.setEndCheckDate(DateUtil.StringToDate(param.getApproveDate(),"yyyy-MM-dd HH:mm:ss"));
					visits.setHkStatus(0);
					this.visitsMapper.updateById(visits);
				});
			}

		}catch(BusinessException e){
			throw e;
		}finally {
			this.saveInterfaceLog(param,"/visitBiz/resource/approveApply",null,0);
		}
	}





	/**
	 * Writes one InterfaceLog row with plat 1, the path as both name and url, the JSON request
	 * when param is non-null, and the result text, which update methods pass as null. Callers
	 * invoke it from finally blocks, so an exception thrown here replaces any exception of the
	 * call being logged.
	 */
	private void saveInterfaceLog(Object param, String path, String result, Integer type) {
		InterfaceLog interfaceLog=new InterfaceLog();
		interfaceLog.setType(type);
		interfaceLog.setCreateDate(new Date());
		interfaceLog.setIsdeleted(0);
		if(param!=null)
			interfaceLog.setRequest(JSONObject.toJSONString(param));
		interfaceLog.setPlat(1);
		interfaceLog.setRepose(result);
		interfaceLog.setName(path);
		interfaceLog.setUrl(path);
		interfaceLogService.create(interfaceLog);
	}
}
