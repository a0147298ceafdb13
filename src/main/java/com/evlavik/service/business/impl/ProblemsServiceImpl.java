/*
 * Manages quiz questions. create and update stamp the logged-in Shiro user as creator or editor
 * and store the option list as a JSON string in options; findById and findPage parse that string
 * back into objectList. findPage builds optional filters from the page model, adds the creator's
 * real name through a subquery on system_user, and orders by sortnu ascending. findListByUseType
 * and getProblemsVO return active questions for a use type as DTOs or VOs, and getProblemsVO also
 * includes questions whose useType is 0.
 */
package com.evlavik.service.business.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.LoginUserInfo;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.admin.request.OptionsObject;
import com.evlavik.dao.admin.response.ProblemDTO;
import com.evlavik.dao.business.ProblemsMapper;
import com.evlavik.dao.business.model.Problems;
import com.evlavik.dao.web.response.ProblemsVO;
import com.evlavik.service.business.ProblemsService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ProblemsServiceImpl implements ProblemsService {

    @Autowired
    private ProblemsMapper problemsMapper;

    @Override
    public Integer create(Problems problems) {
        // Requires an authenticated Shiro subject whose principal is a LoginUserInfo; with no
        // principal, getId() throws.
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        // A fresh entity is built, so only the fields set below are inserted. An id on the
        // argument is not carried over, while creator, editor, both dates and isdeleted 0 are
        // always set here.
        Problems newProblems = new Problems();
        newProblems.setCreator(loginUserInfo.getId());
        newProblems.setCreateDate(new Date());
        newProblems.setEditor(loginUserInfo.getId());
        newProblems.setEditDate(new Date());
        newProblems.setIsdeleted(0);
        newProblems.setRemark(problems.getRemark());
        newProblems.setTitle(problems.getTitle());
        // options is written only when objectList has entries; a null or empty list leaves options
        // null.
        if(null != problems.getObjectList() && problems.getObjectList().size() > 0){
            newProblems.setOptions(JSON.toJSONString(problems.getObjectList()));
        }
        newProblems.setAnswer(problems.getAnswer());
        newProblems.setSortnu(problems.getSortnu());
        newProblems.setType(problems.getType());
        newProblems.setScore(problems.getScore());
        newProblems.setUseType(problems.getUseType());
        problemsMapper.insert(newProblems);
        return newProblems.getId();
    }

    @Override
    public void deleteById(Integer id) {
        problemsMapper.deleteById(id);
    }

    @Override
    public void delete(Problems problems) {
        UpdateWrapper<Problems> deleteWrapper = new UpdateWrapper<>(problems);
        problemsMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        problemsMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(Problems problems) {
        // Needs the same logged-in principal as create.
        LoginUserInfo loginUserInfo = (LoginUserInfo) SecurityUtils.getSubject().getPrincipal();
        // Only the id, the editor fields and the question fields below are copied; remark, creator
        // and isdeleted are not. Under MyBatis-Plus's default field strategy, null fields are left
        // out of the update, so an empty objectList keeps the stored options.
        Problems update = new Problems();
        update.setId(problems.getId());
        update.setEditor(loginUserInfo.getId());
        update.setEditDate(new Date());
        update.setTitle(problems.getTitle());
        if(null != problems.getObjectList() && problems.getObjectList().size() > 0){
            update.setOptions(JSON.toJSONString(problems.getObjectList()));
        }
        update.setAnswer(problems.getAnswer());
        update.setSortnu(problems.getSortnu());
        update.setType(problems.getType());
        update.setScore(problems.getScore());
        update.setUseType(problems.getUseType());
        problemsMapper.updateById(update);
    }

    @Override
    public void updateByIdInBatch(List<Problems> problemss) {
        if (CollectionUtils.isEmpty(problemss)) {
            return;
        }
        // Each item goes through updateById, so each one is stamped with the current editor and a
        // new edit date.
        for (Problems problems : problemss) {
            this.updateById(problems);
        }
    }

    @Override
    public Problems findById(Integer id) {
        Problems problems = problemsMapper.selectById(id);
        // objectList is filled only for a found question with non-blank options; otherwise it
        // stays as loaded.
        if(null != problems && StringUtils.isNotBlank(problems.getOptions())){
            problems.setObjectList(JSON.parseArray(problems.getOptions(), OptionsObject.class));
        }
        return problems;
    }

    @Override
    public Problems findOne(Problems problems) {
        QueryWrapper<Problems> wrapper = new QueryWrapper<>(problems);
        return problemsMapper.selectOne(wrapper);
    }

    @Override
    public List<Problems> findList(Problems problems) {
        QueryWrapper<Problems> wrapper = new QueryWrapper<>(problems);
        return problemsMapper.selectList(wrapper);
    }

    @Override
    public PageData<Problems> findPage(PageWrap<Problems> pageWrap){
        IPage<Problems> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        QueryWrapper<Problems> queryWrapper = new QueryWrapper<>();
        // pageWrap.getModel() must be non-null. Each condition below is added only for a non-null
        // model field, so an empty model lists all questions.
        Utils.MP.blankToNull(pageWrap.getModel());
        if(pageWrap.getModel().getId() != null){
            queryWrapper.lambda().eq(Problems::getId, pageWrap.getModel().getId());
        }
        if(pageWrap.getModel().getCreator() != null){
            queryWrapper.lambda().eq(Problems::getCreator, pageWrap.getModel().getCreator());
        }
        if(pageWrap.getModel().getCreateDate() != null){
            // A date filter matches the range from Utils.Date.getStart to Utils.Date.getEnd of the
            // given value rather than the exact timestamp.
            queryWrapper.lambda().ge(Problems::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
            queryWrapper.lambda().le(Problems::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if(pageWrap.getModel().getEditor() != null){
            queryWrapper.lambda().eq(Problems::getEditor, pageWrap.getModel().getEditor());
        }
        if(pageWrap.getModel().getEditDate() != null){
            queryWrapper.lambda().ge(Problems::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate()));
            queryWrapper.lambda().le(Problems::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if(pageWrap.getModel().getIsdeleted() != null){
            queryWrapper.lambda().eq(Problems::getIsdeleted, pageWrap.getModel().getIsdeleted());
        }
        if(pageWrap.getModel().getRemark() != null){
            queryWrapper.lambda().eq(Problems::getRemark, pageWrap.getModel().getRemark());
        }
        if(pageWrap.getModel().getTitle() != null){
            // Title is the only substring match; the other fields use exact equality, and type
            // goes through IN with the single given value.
            queryWrapper.lambda().like(Problems::getTitle, pageWrap.getModel().getTitle());
        }
        if(pageWrap.getModel().getOptions() != null){
            queryWrapper.lambda().eq(Problems::getOptions, pageWrap.getModel().getOptions());
        }
        if(pageWrap.getModel().getAnswer() != null){
            queryWrapper.lambda().eq(Problems::getAnswer, pageWrap.getModel().getAnswer());
        }
        if(pageWrap.getModel().getSortnu() != null){
            queryWrapper.lambda().eq(Problems::getSortnu, pageWrap.getModel().getSortnu());
        }
        if(pageWrap.getModel().getType() != null){
            queryWrapper.lambda().in(Problems::getType, pageWrap.getModel().getType());
        }
        if(pageWrap.getModel().getScore() != null){
            queryWrapper.lambda().eq(Problems::getScore, pageWrap.getModel().getScore());
        }
        if(pageWrap.getModel().getUseType() != null){
            queryWrapper.lambda().eq(Problems::getUseType, pageWrap.getModel().getUseType());
        }
        queryWrapper.lambda().orderByAsc(Problems::getSortnu);
        // Replaces the default column list with every problems column plus a correlated subquery
        // that looks up REALNAME in system_user by the CREATOR id, returned as creatorName.
        queryWrapper.select("problems.*, (select REALNAME from system_user where system_user.id = problems.CREATOR) as creatorName");
        IPage<Problems> problemsIPage = problemsMapper.selectPage(page, queryWrapper);

        //json字符串转实体类
        if(null != problemsIPage && problemsIPage.getRecords().size() > 0){
            // The records are the same objects, each given its parsed objectList and collected
            // into a new list in the same order.
            List<Problems> newProblems = new ArrayList<>();
            List<Problems> newDatas = problemsIPage.getRecords();
            for (Problems problem : newDatas){
                problem.setObjectList(JSON.parseArray(problem.getOptions(), OptionsObject.class));
                newProblems.add(problem);
            }
            problemsIPage.setRecords(newProblems);
        }

        return PageData.from(problemsIPage);
    }
    @Override
    public long count(Problems problems) {
        QueryWrapper<Problems> wrapper = new QueryWrapper<>(problems);
        return problemsMapper.selectCount(wrapper);
    }

    @Override
    public List<ProblemDTO> findListByUseType(Integer useType) {
        LambdaQueryWrapper<Problems> wrapper = new LambdaQueryWrapper();
        // Active questions for exactly the given use type, in sortnu order, copied to ProblemDTO
        // by matching property names.
        wrapper.eq(Problems::getIsdeleted,0)
                .eq(Problems::getUseType, useType)
                          .orderByAsc(Problems::getSortnu);
        List<Problems> problems = problemsMapper.selectList(wrapper);
        return problems.stream()
                .map(s -> {
                            ProblemDTO dto = new ProblemDTO();
                            BeanUtils.copyProperties(s, dto);
                            return dto;
                        }
                ).collect(Collectors.toList());

    }

    @Override
    public List<ProblemsVO> getProblemsVO(Integer useType) {
        // The and(...) groups the OR, giving (useType = given OR useType = 0) AND isdeleted = 0.
        // For example, useType 1 returns questions of use type 1 together with those of use type
        // 0.
        List<Problems> problemsList = problemsMapper.selectList(
                new QueryWrapper<Problems>().lambda()
                        .and(ms -> ms.eq(Problems::getUseType,useType).or().eq(Problems::getUseType,0))
                        .eq(Problems::getIsdeleted,0)
                                .orderByAsc(Problems::getSortnu)
        );
        List<ProblemsVO> problemsVOList = new ArrayList<>();
        for (Problems problems : problemsList){
            ProblemsVO problemsVO = new ProblemsVO();
            // Copies properties with matching names into each VO, keeping the sortnu order.
            BeanUtils.copyProperties(problems,problemsVO);
            problemsVOList.add(problemsVO);
        }
        return problemsVOList;
    }
}
