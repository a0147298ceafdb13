/*
 * Inserts, updates, deletes and queries visit event records through MyBatis-Plus mappers, and
 * serves two joined listings: a paged view and a flat export list. Both listings go through
 * getDataInfo, which left-joins each event to the visitor row whose hkId equals the event's
 * visitorId. That query filters by keyword, plate, company, event type and a time window, and
 * orders newest first. The paged view then turns each stored capture path into a full image URL
 * built from two dictionary entries and fills in a readable event type name, while the export
 * copies chosen fields into VisitEventVo rows. findPage instead builds exact-match filters from
 * every non-null model field and accepts only sort keys that name a mapped column or property.
 */
package com.evlavik.service.business.impl;

import cn.hutool.core.lang.PatternPool;
import cn.hutool.core.lang.Validator;
import cn.hutool.core.util.ReUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.admin.response.VisitEventDTO;
import com.evlavik.dao.business.VisitEventMapper;
import com.evlavik.dao.business.join.VisitEventJoinMapper;
import com.evlavik.dao.business.model.VisitEvent;
import com.evlavik.dao.business.model.Visits;
import com.evlavik.dao.system.SystemDictDataMapper;
import com.evlavik.dao.system.model.SystemDictData;
import com.evlavik.dao.system.vo.VisitEventVo;
import com.evlavik.service.business.VisitEventService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * VisitEvent表数据服务层接口实现类
 *
 */

@Service
public class VisitEventServiceImpl implements VisitEventService {

    /**
     * Single-table mapper used for the CRUD methods, findPage and count.
     */
    @Autowired
    private VisitEventMapper visitEventMapper;

    /**
     * Join-capable mapper, used only by getDataInfo for the event-to-visitor left join.
     */
    @Autowired
    private VisitEventJoinMapper visitEventJoinMapper;

    /**
     * Dictionary mapper; newVisitEvent reads the two image path prefixes from it.
     */
    @Autowired
    private SystemDictDataMapper systemDictDataMapper;

    @Override
    public Integer create(VisitEvent visitEvent) {
        // The id is read back from the same entity object after the insert, so it is whatever
        // value the mapper set on it during insert.
        visitEventMapper.insert(visitEvent);
        return visitEvent.getId();
    }


    @Override
    public void deleteById(Integer id) {
        visitEventMapper.deleteById(id);
    }

    @Override
    public void delete(VisitEvent visitEvent) {
        // The entity given to the wrapper becomes the WHERE clause: its non-null fields are
        // matched by equality under the default field strategy, and every matching row is deleted.
        UpdateWrapper<VisitEvent> deleteWrapper = new UpdateWrapper(visitEvent);
        visitEventMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // A null or empty list returns before reaching the mapper, so no batch statement is
        // issued.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        visitEventMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(VisitEvent visitEvent) {
        visitEventMapper.updateById(visitEvent);
    }

    @Override
    public void updateByIdInBatch(List<VisitEvent> visitEvents) {
        if (CollectionUtils.isEmpty(visitEvents)) {
            return;
        }
        // Each entity is updated on its own through updateById, so the list costs one statement
        // per element.
        for (VisitEvent visitEvent : visitEvents) {
            updateById(visitEvent);
        }
    }

    @Override
    public VisitEvent findById(Integer id) {
        return visitEventMapper.selectById(id);
    }

    @Override
    public VisitEvent findOne(VisitEvent visitEvent) {
        // The entity's non-null fields become equality conditions; if more than one row matches,
        // selectOne fails rather than picking one.
        QueryWrapper<VisitEvent> wrapper = new QueryWrapper(visitEvent);
        return visitEventMapper.selectOne(wrapper);
    }

    @Override
    public List<VisitEvent> findList(VisitEvent visitEvent) {
        QueryWrapper<VisitEvent> wrapper = new QueryWrapper(visitEvent);
        return visitEventMapper.selectList(wrapper);
    }

    @Override
    public PageData<VisitEvent> findPage(PageWrap<VisitEvent> pageWrap) {
        // Page number and page size come straight from pageWrap.
        IPage<VisitEvent> page = new Page(pageWrap.getPage(), pageWrap.getCapacity());
        QueryWrapper<VisitEvent> queryWrapper = new QueryWrapper<>();
        // The model goes through Utils.MP.blankToNull before the null checks below, which decide
        // which conditions get added.
        Utils.MP.blankToNull(pageWrap.getModel());
        if (pageWrap.getModel().getId() != null) {
            queryWrapper.lambda().eq(VisitEvent::getId, pageWrap.getModel().getId());
        }
        if (pageWrap.getModel().getCreator() != null) {
            queryWrapper.lambda().eq(VisitEvent::getCreator, pageWrap.getModel().getCreator());
        }
        if (pageWrap.getModel().getCreateDate() != null) {
            // The create date is not matched by equality but as a range from Utils.Date.getStart
            // to Utils.Date.getEnd of the given value; the edit date below is handled the same
            // way.
            queryWrapper.lambda().ge(VisitEvent::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
            queryWrapper.lambda().le(VisitEvent::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if (pageWrap.getModel().getEditor() != null) {
            queryWrapper.lambda().eq(VisitEvent::getEditor, pageWrap.getModel().getEditor());
        }
        if (pageWrap.getModel().getEditDate() != null) {
            queryWrapper.lambda().ge(VisitEvent::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate()));
            queryWrapper.lambda().le(VisitEvent::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if (pageWrap.getModel().getIsdeleted() != null) {
            queryWrapper.lambda().eq(VisitEvent::getIsdeleted, pageWrap.getModel().getIsdeleted());
        }
        if (pageWrap.getModel().getRemark() != null) {
            queryWrapper.lambda().eq(VisitEvent::getRemark, pageWrap.getModel().getRemark());
        }
        // From here on, each non-null field adds an exact equality test, including free-text
        // fields such as names and URLs, so a partial string never matches in this method.
        if (pageWrap.getModel().getEventId() != null) {
            queryWrapper.lambda().eq(VisitEvent::getEventId, pageWrap.getModel().getEventId());
        }
        if (pageWrap.getModel().getSrcIndex() != null) {
            queryWrapper.lambda().eq(VisitEvent::getSrcIndex, pageWrap.getModel().getSrcIndex());
        }
        if (pageWrap.getModel().getSrcType() != null) {
            queryWrapper.lambda().eq(VisitEvent::getSrcType, pageWrap.getModel().getSrcType());
        }
        if (pageWrap.getModel().getSrcName() != null) {
            queryWrapper.lambda().eq(VisitEvent::getSrcName, pageWrap.getModel().getSrcName());
        }
        if (pageWrap.getModel().getEventType() != null) {
            queryWrapper.lambda().eq(VisitEvent::getEventType, pageWrap.getModel().getEventType());
        }
        if (pageWrap.getModel().getStatus() != null) {
            queryWrapper.lambda().eq(VisitEvent::getStatus, pageWrap.getModel().getStatus());
        }
        if (pageWrap.getModel().getTimeout() != null) {
            queryWrapper.lambda().eq(VisitEvent::getTimeout, pageWrap.getModel().getTimeout());
        }
        if (pageWrap.getModel().getHappenTime() != null) {
            queryWrapper.lambda().eq(VisitEvent::getHappenTime, pageWrap.getModel().getHappenTime());
        }
        if (pageWrap.getModel().getSrcParentIndex() != null) {
            queryWrapper.lambda().eq(VisitEvent::getSrcParentIndex, pageWrap.getModel().getSrcParentIndex());
        }
        if (pageWrap.getModel().getVisitorId() != null) {
            queryWrapper.lambda().eq(VisitEvent::getVisitorId, pageWrap.getModel().getVisitorId());
        }
        if (pageWrap.getModel().getPersonName() != null) {
            queryWrapper.lambda().eq(VisitEvent::getPersonName, pageWrap.getModel().getPersonName());
        }
        if (pageWrap.getModel().getSex() != null) {
            queryWrapper.lambda().eq(VisitEvent::getSex, pageWrap.getModel().getSex());
        }
        if (pageWrap.getModel().getIdType() != null) {
            queryWrapper.lambda().eq(VisitEvent::getIdType, pageWrap.getModel().getIdType());
        }
        if (pageWrap.getModel().getIdNo() != null) {
            queryWrapper.lambda().eq(VisitEvent::getIdNo, pageWrap.getModel().getIdNo());
        }
        if (pageWrap.getModel().getBeVisitedPersonName() != null) {
            queryWrapper.lambda().eq(VisitEvent::getBeVisitedPersonName, pageWrap.getModel().getBeVisitedPersonName());
        }
        if (pageWrap.getModel().getBeVisitedPersonOrg() != null) {
            queryWrapper.lambda().eq(VisitEvent::getBeVisitedPersonOrg, pageWrap.getModel().getBeVisitedPersonOrg());
        }
        if (pageWrap.getModel().getVisitorWorkUint() != null) {
            queryWrapper.lambda().eq(VisitEvent::getVisitorWorkUint, pageWrap.getModel().getVisitorWorkUint());
        }
        if (pageWrap.getModel().getVisitorCode() != null) {
            queryWrapper.lambda().eq(VisitEvent::getVisitorCode, pageWrap.getModel().getVisitorCode());
        }
        if (pageWrap.getModel().getPurpose() != null) {
            queryWrapper.lambda().eq(VisitEvent::getPurpose, pageWrap.getModel().getPurpose());
        }
        if (pageWrap.getModel().getSignOrg() != null) {
            queryWrapper.lambda().eq(VisitEvent::getSignOrg, pageWrap.getModel().getSignOrg());
        }
        // startTime and endTime are compared by equality against their own columns here, unlike
        // getDataInfo, where the same two model fields bound happenTime.
        if (pageWrap.getModel().getStartTime() != null) {
            queryWrapper.lambda().eq(VisitEvent::getStartTime, pageWrap.getModel().getStartTime());
        }
        if (pageWrap.getModel().getEndTime() != null) {
            queryWrapper.lambda().eq(VisitEvent::getEndTime, pageWrap.getModel().getEndTime());
        }
        if (pageWrap.getModel().getCarNo() != null) {
            queryWrapper.lambda().eq(VisitEvent::getCarNo, pageWrap.getModel().getCarNo());
        }
        if (pageWrap.getModel().getPhotoUrl() != null) {
            queryWrapper.lambda().eq(VisitEvent::getPhotoUrl, pageWrap.getModel().getPhotoUrl());
        }
        if (pageWrap.getModel().getCaptureUrl() != null) {
            queryWrapper.lambda().eq(VisitEvent::getCaptureUrl, pageWrap.getModel().getCaptureUrl());
        }
        if (pageWrap.getModel().getSvrIndexCode() != null) {
            queryWrapper.lambda().eq(VisitEvent::getSvrIndexCode, pageWrap.getModel().getSvrIndexCode());
        }
        if (pageWrap.getModel().getBeVisitedPersonId() != null) {
            queryWrapper.lambda().eq(VisitEvent::getBeVisitedPersonId, pageWrap.getModel().getBeVisitedPersonId());
        }
        if (pageWrap.getModel().getBeVisitedPersonOrgId() != null) {
            queryWrapper.lambda().eq(VisitEvent::getBeVisitedPersonOrgId, pageWrap.getModel().getBeVisitedPersonOrgId());
        }
        // Sorts are applied in list order. A property that names no mapped column or property is
        // skipped, so only known names reach orderBy. Any direction other than DESC, compared
        // ignoring case, sorts ascending: "desc" sorts descending, while "down" sorts ascending.
        for (PageWrap.SortData sortData : pageWrap.getSorts()) {
            if (!isSortableColumn(sortData.getProperty())) {
                continue;
            }
            if (sortData.getDirection().equalsIgnoreCase("DESC")) {
                queryWrapper.orderByDesc(sortData.getProperty());
            } else {
                queryWrapper.orderByAsc(sortData.getProperty());
            }
        }
        return PageData.from(visitEventMapper.selectPage(page, queryWrapper));
    }

    /**
     * Accepts a sort key that matches the key column or any field column ignoring case, or the key
     * property or any field property in exact case. Blank input returns false, as does a missing
     * TableInfo for VisitEvent. For example, "happenTime" passes only if it is spelled exactly as
     * the Java property, while a column name passes in any letter case.
     */
    private boolean isSortableColumn(String property) {
        if (StringUtils.isBlank(property)) {
            return false;
        }
        TableInfo tableInfo = TableInfoHelper.getTableInfo(VisitEvent.class);
        if (tableInfo == null) {
            return false;
        }
        if (property.equalsIgnoreCase(tableInfo.getKeyColumn()) || property.equals(tableInfo.getKeyProperty())) {
            return true;
        }
        for (TableFieldInfo fieldInfo : tableInfo.getFieldList()) {
            if (property.equalsIgnoreCase(fieldInfo.getColumn()) || property.equals(fieldInfo.getProperty())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long count(VisitEvent visitEvent) {
        // The entity's non-null fields are matched by equality, as in findOne.
        QueryWrapper<VisitEvent> wrapper = new QueryWrapper(visitEvent);
        // selectCount returns a Long, which is narrowed to int here and then widened to the
        // declared long return type.
        return visitEventMapper.selectCount(wrapper).intValue();
    }

    @Override
    public PageData<VisitEventDTO> findVisitPage(PageWrap<VisitEvent> pageWrap) {
        // Builds the same joined, filtered page that findPageExcel uses.
        IPage<VisitEventDTO> visitEventDTOIPage = getDataInfo(pageWrap);
        // Enrichment runs only when the page has records, so an empty page skips the dictionary
        // lookup.
        if (null!=visitEventDTOIPage && visitEventDTOIPage.getRecords().size()>0){
            visitEventDTOIPage.setRecords(newVisitEvent(visitEventDTOIPage.getRecords()));

        }
        return PageData.from(visitEventDTOIPage);
    }

    @Override
    public List<VisitEventVo> findPageExcel(PageWrap<VisitEvent> pageWrap) {
        // The query is paged with pageWrap's page and capacity, so the export holds at most one
        // page of rows, not every match.
        IPage<VisitEventDTO> visitEventExcel = getDataInfo(pageWrap);
        List<VisitEventVo> voList= new ArrayList<>();
        if (null!=visitEventExcel && visitEventExcel.getRecords().size()>0){
            visitEventExcel.getRecords().stream().forEach(event ->{
                VisitEventVo eventVo = new VisitEventVo();
                eventVo.setPersonName(event.getPersonName());
                eventVo.setPersonPhone(event.getPersonPhone());
                eventVo.setIdNo(event.getIdNo());
                eventVo.setPersonCompanyName(event.getPersonCompanyName());
                eventVo.setCarNo(event.getCarNo());
                // Name and organisation are joined with a hyphen: "A" and "Dept" give "A-Dept". A
                // null part appears as the text "null", because string concatenation renders it
                // that way.
                eventVo.setBeVisitedPersonName(event.getBeVisitedPersonName()+"-"+event.getBeVisitedPersonOrg());

                // eventType is passed through Constants.formatIntegerNum and compared first with
                // the sign-in key, then with the sign-out key; any other value leaves
                // eventTypeName unset.
                if (Constants.formatIntegerNum(event.getEventType()) == HKConstants.EventTypes.VISIT_SIGN_IN.getKey()){
                    eventVo.setEventTypeName(HKConstants.EventTypes.VISIT_SIGN_IN.getName());
                }else if(Constants.formatIntegerNum(event.getEventType()) == HKConstants.EventTypes.VISIT_SIGN_OUT.getKey()){
                    eventVo.setEventTypeName(HKConstants.EventTypes.VISIT_SIGN_OUT.getName());
                }
                // happenTime is copied unchanged, and each finished row is appended in the query's
                // newest-first order.
                eventVo.setHappenTime(event.getHappenTime());
                voList.add(eventVo);
            });

        }
        return voList;
    }

    /**
     * Shared query behind the paged view and the export. Each condition below is added only when
     * its flag is true, so a null or blank filter leaves that column unrestricted.
     */
    private IPage<VisitEventDTO> getDataInfo(PageWrap<VisitEvent> pageWrap){
        // The keyword is classified three ways so the same input can filter by phone, by name, or
        // both. For example, "138" is numeric and has no letter, so it is searched in the phone
        // column only.
        boolean number = Validator.isNumber(pageWrap.getModel().getKeyWords());//是否是数字
        boolean hasChinese = Validator.hasChinese(pageWrap.getModel().getKeyWords());//是否含有汉字
        // PatternPool.WORD matches ASCII letters only. A null or blank keyword matches
        // none of the three checks, so no keyword filter is added.
        boolean hasWord = ReUtil.contains(PatternPool.WORD, pageWrap.getModel().getKeyWords());//是否含有字母

        // A keyword such as "abc123" is not numeric but contains letters, so it searches the
        // person name only.
        IPage<VisitEvent> page = new Page(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<VisitEvent> queryWrapper =new MPJLambdaWrapper<>();
        // The join condition is Visits.hkId = VisitEvent.visitorId. Because it is a left join,
        // events with no matching visitor are still returned, with a null company name.
        queryWrapper.leftJoin(Visits.class,Visits::getHkId,VisitEvent::getVisitorId);
        // Selects every event column, plus the visitor's company name aliased to personCompanyName
        // and the event's phone aliased to personPhone; the export reads both aliases.
        queryWrapper.selectAll(VisitEvent.class).selectAs(Visits::getCompanyName,VisitEventDTO::getPersonCompanyName)
                .selectAs(VisitEvent::getPhone,VisitEventDTO::getPersonPhone);
        // The first argument of each like, eq, ge and le call switches that condition on or off.
        // like wraps the value in wildcards, so the keyword "138" becomes phone LIKE '%138%'. The
        // company filter applies to the joined Visits column, and the start and end times bound
        // happenTime inclusively at both ends.
        queryWrapper.like(number,VisitEvent::getPhone, pageWrap.getModel().getKeyWords())
                .like(hasChinese||hasWord,VisitEvent::getPersonName, pageWrap.getModel().getKeyWords())
                .like(StringUtils.isNotBlank(pageWrap.getModel().getCarNo()),VisitEvent::getCarNo, pageWrap.getModel().getCarNo())
                .like(StringUtils.isNotBlank(pageWrap.getModel().getCompanyName()),Visits::getCompanyName, pageWrap.getModel().getCompanyName())
                .eq(Objects.nonNull(pageWrap.getModel().getEventType()),VisitEvent::getEventType, pageWrap.getModel().getEventType())
                .ge(Objects.nonNull(pageWrap.getModel().getStartTime()),VisitEvent::getHappenTime, pageWrap.getModel().getStartTime())
                .le(Objects.nonNull(pageWrap.getModel().getEndTime()),VisitEvent::getHappenTime, pageWrap.getModel().getEndTime());
        // Always newest first; the sort entries in pageWrap are not used in this query.
        queryWrapper.orderByDesc(VisitEvent::getHappenTime);
        // The join mapper maps each row of the joined result into a VisitEventDTO.
        return visitEventJoinMapper.selectJoinPage(page,VisitEventDTO.class,queryWrapper);
    }

    /**
     * Loads the dictionary entries for the two codes and keys them by label; lookups below use the
     * labels FTP_RESOURCE_PATH and VISIT_EVENT_IMG. Both labels must be present, and two entries
     * with the same label make Collectors.toMap throw.
     */
    private List<VisitEventDTO> newVisitEvent(List<VisitEventDTO> visitEventDTOList){
        List<String> codes = Arrays.asList("FTP_RESOURCE_PATH","VISIT_EVENT_IMG");
        List<SystemDictData> list = systemDictDataMapper.list(codes);
        Map<String, SystemDictData> dataMap = list.stream().collect(Collectors.toMap(SystemDictData::getLabel, Function.identity()));
        List<VisitEventDTO> newDataList=new ArrayList<>();
        visitEventDTOList.stream().forEach(event -> {
            // The capture URL is plain concatenation, with no separator added: the
            // FTP_RESOURCE_PATH code, then the VISIT_EVENT_IMG code, then the stored path. For
            // example, "P/", "img/" and "a.jpg" give "P/img/a.jpg". Each DTO is changed in place.
            event.setCaptureUrl(dataMap.get("FTP_RESOURCE_PATH").getCode()+dataMap.get("VISIT_EVENT_IMG").getCode()+event.getCaptureUrl());

            // Uses the same sign-in and sign-out name mapping as the export; other types leave
            // eventTypeName unset.
            if (Constants.formatIntegerNum(event.getEventType()) == HKConstants.EventTypes.VISIT_SIGN_IN.getKey()){
                event.setEventTypeName(HKConstants.EventTypes.VISIT_SIGN_IN.getName());
            }else if(Constants.formatIntegerNum(event.getEventType()) == HKConstants.EventTypes.VISIT_SIGN_OUT.getKey()){
                event.setEventTypeName(HKConstants.EventTypes.VISIT_SIGN_OUT.getName());
            }
            // The same DTO objects, now changed, are collected into a new list in their original
            // order.
            newDataList.add(event);
        });
        return newDataList;
    }
}
