/*
 * Stores and queries answer records for submitted quizzes. finishAnswer builds a record from a
 * submission and inserts it. When the submission comes from a member with useType 0, it first
 * checks that member and fills identity and company fields from the member and company tables.
 * Listing goes through the private dataInfo query, which left-joins each log to its member to read
 * and filter by member type. findPage returns that page as it is, and findPageExcel turns it into
 * export rows with a type label.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.constants.ResponseStatus;
import com.evlavik.core.exception.BusinessException;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.business.CompanyMapper;
import com.evlavik.dao.business.MemberMapper;
import com.evlavik.dao.business.ProblemLogMapper;
import com.evlavik.dao.business.join.ProblemLogJoinMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.business.model.ProblemLog;
import com.evlavik.dao.system.vo.ProblemLogVo;
import com.evlavik.dao.web.reqeust.FinishAnswerDTO;
import com.evlavik.service.business.ProblemLogService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ProblemLogServiceImpl implements ProblemLogService {

    @Autowired
    private ProblemLogMapper problemLogMapper;
    @Autowired
    private MemberMapper memberMapper;
    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private ProblemLogJoinMapper problemLogJoinMapper;

    @Override
    public Integer create(ProblemLog problemLog) {
        problemLogMapper.insert(problemLog);
        // Relies on the insert having written the generated id back onto the entity.
        return problemLog.getId();
    }

    @Override
    public void deleteById(Integer id) {
        problemLogMapper.deleteById(id);
    }

    @Override
    public void delete(ProblemLog problemLog) {
        // The argument's non-null fields become equality conditions for the delete.
        UpdateWrapper<ProblemLog> deleteWrapper = new UpdateWrapper<>(problemLog);
        problemLogMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        problemLogMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(ProblemLog problemLog) {
        problemLogMapper.updateById(problemLog);
    }

    @Override
    public void updateByIdInBatch(List<ProblemLog> problemLogs) {
        if (CollectionUtils.isEmpty(problemLogs)) {
            return;
        }
        for (ProblemLog problemLog : problemLogs) {
            this.updateById(problemLog);
        }
    }

    @Override
    public ProblemLog findById(Integer id) {
        return problemLogMapper.selectById(id);
    }

    @Override
    public ProblemLog findOne(ProblemLog problemLog) {
        QueryWrapper<ProblemLog> wrapper = new QueryWrapper<>(problemLog);
        // selectOne expects at most one match; more than one matching row makes the call fail in
        // MyBatis-Plus.
        return problemLogMapper.selectOne(wrapper);
    }

    @Override
    public List<ProblemLog> findList(ProblemLog problemLog) {
        QueryWrapper<ProblemLog> wrapper = new QueryWrapper<>(problemLog);
        return problemLogMapper.selectList(wrapper);
    }

    @Override
    public PageData<ProblemLog> findPage(PageWrap<ProblemLog> pageWrap){
        IPage<ProblemLog> problemLogIPage = dataInfo(pageWrap);
        return PageData.from(problemLogIPage);
    }

    /**
     * Shared by findPage and findPageExcel, so the screen and the export apply the same filters
     * and order. pageWrap.getModel() must be non-null, because its fields are read directly.
     */
    private IPage<ProblemLog> dataInfo(PageWrap<ProblemLog> pageWrap){
        IPage<ProblemLog> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<ProblemLog> queryWrapper = new MPJLambdaWrapper<>();
        Utils.MP.blankToNull(pageWrap.getModel());

        // Joins Member on member.id = problemLog.userId; logs with no matching member still
        // appear, with a null type.
        queryWrapper.leftJoin(Member.class, Member::getId,ProblemLog::getUserId);
        // type comes from the member row, not the log, and the type filter compares against
        // Member's column. When a type is given, logs without a member drop out, because a null
        // type never equals it.
        queryWrapper.selectAll(ProblemLog.class)
                    .selectAs(Member::getType,ProblemLog::getType)
                .like(StringUtils.isNotBlank(pageWrap.getModel().getName()),ProblemLog::getName,pageWrap.getModel().getName())
                .like(StringUtils.isNotBlank(pageWrap.getModel().getCompanyName()),ProblemLog::getCompanyName,pageWrap.getModel().getCompanyName())
                .eq(Objects.nonNull(pageWrap.getModel().getType()),Member::getType,pageWrap.getModel().getType());
        queryWrapper.orderByDesc(ProblemLog::getCreateDate);

        return problemLogJoinMapper.selectJoinPage(page,ProblemLog.class,queryWrapper);
    }
    @Override
    public List<ProblemLogVo> findPageExcel(PageWrap<ProblemLog> pageWrap) {
        // Exports only the requested page, so the row count is bounded by pageWrap's capacity.
        IPage<ProblemLog> problemLogIPage = dataInfo(pageWrap);
        List<ProblemLogVo> voList =  new ArrayList<>();
        if(null != problemLogIPage && problemLogIPage.getRecords().size() > 0) {
            for(ProblemLog problemLog : problemLogIPage.getRecords()) {
                ProblemLogVo vo =  new ProblemLogVo();
                vo.setName(problemLog.getName());
                vo.setPhone(problemLog.getPhone());
                vo.setCompanyName(problemLog.getCompanyName());
                if(null != problemLog.getType()) {
                    // Maps the member type to a label: 0 gives LW_FK's description, 1 gives
                    // PT_FK's, and any other value, such as 2, gives NB_FK's. A null type, from a
                    // log with no member, gives an empty string.
                    if(0 ==problemLog.getType()) {
                        vo.setTypeName(Constants.Status.LW_FK.getDes());
                    }else if(1 ==problemLog.getType()) {
                        vo.setTypeName(Constants.Status.PT_FK.getDes());
                    }else {
                        vo.setTypeName(Constants.Status.NB_FK.getDes());
                    }
                }else {
                    vo.setTypeName("");
                }
                vo.setCreateDate(problemLog.getCreateDate());
                voList.add(vo);
            }
        }
        return voList;
    }

    @Override
    public long count(ProblemLog problemLog) {
        QueryWrapper<ProblemLog> wrapper = new QueryWrapper<>(problemLog);
        return problemLogMapper.selectCount(wrapper);
    }

    /**
     * Description: 提交答案并存记录
     */
    @Override
    public Integer finishAnswer(FinishAnswerDTO finishAnswerDTO) {
        ProblemLog problemLog = new ProblemLog();
        // Copies matching properties from the DTO first, so the fixed values set next override
        // anything copied under the same names.
        BeanUtils.copyProperties(finishAnswerDTO,problemLog);
        problemLog.setCreateDate(new Date());
        problemLog.setIsdeleted(0);
        problemLog.setStatus(0);
        // getUseType() must be non-null or this comparison throws. Only useType 0 with a non-blank
        // userId triggers the member checks; any other submission is stored with whatever the DTO
        // supplied.
        if (finishAnswerDTO.getUseType().equals(0) && StringUtils.isNotBlank(finishAnswerDTO.getUserId())) {
            Member member = memberMapper.selectById(finishAnswerDTO.getUserId());
            if (Objects.isNull(member)) {
                throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(),"未查询到劳务人员");
            }
            // The member must have type 0 and status 0. Status 1 gets a message saying the account
            // is disabled; any other non-zero status gets one saying it is blacklisted or deleted.
            if (!member.getType().equals(0)) {
                throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(),"非劳务人员类型，答题失败");
            }
            if (!member.getStatus().equals(0)) {
                throw new BusinessException(ResponseStatus.NOT_ALLOWED.getCode(),"对不起，账号已经" + (member.getStatus().equals(1)? "禁用":("拉黑/删除")));
            }
            // These values replace the ones copied from the DTO, so for members the stored name,
            // phone and company come from the database.
            problemLog.setUserId(member.getId());
            problemLog.setName(member.getName());
            problemLog.setPhone(member.getPhone());
            problemLog.setCompanyId(member.getCompanyId());

            // A missing company throws before the insert, so no record is saved.
            Company company = companyMapper.selectById(member.getCompanyId());
            if (Objects.isNull(company)) {
                throw new BusinessException(ResponseStatus.DATA_EMPTY.getCode(),"未查询到劳务人员公司");
            }
            problemLog.setCompanyName(company.getName());
        }

        problemLogMapper.insert(problemLog);
        return problemLog.getId();
    }

}
