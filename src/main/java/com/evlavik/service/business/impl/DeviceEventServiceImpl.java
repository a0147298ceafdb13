/*
 * Stores and queries device-event records: plain create, read, update and delete through
 * DeviceEventMapper, a filterable and sortable single-table page, and a joined page that adds
 * member, company and device names for display and spreadsheet export. The joined path always
 * starts in getDataInfo, which builds one MPJLambdaWrapper query. findDeviceEventDTOPage then
 * passes the rows to newDeviceEvent to rewrite picture paths, event-type names and happen times,
 * while findDeviceEventExcel maps the same rows into DeviceEventVo rows. Picture-path prefixes
 * come from SystemDictDataMapper. findPage orders results only by properties that
 * isDeviceEventColumn finds in the entity's MyBatis-Plus table metadata.
 */
package com.evlavik.service.business.impl;

import cn.hutool.core.lang.PatternPool;
import cn.hutool.core.lang.Validator;
import cn.hutool.core.util.ReUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.haikang.model.HKConstants;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.DateUtil;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.admin.response.DeviceEventDTO;
import com.evlavik.dao.business.DeviceEventMapper;
import com.evlavik.dao.business.join.DeviceEventJoinMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Device;
import com.evlavik.dao.business.model.DeviceEvent;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.system.SystemDictDataMapper;
import com.evlavik.dao.system.model.SystemDictData;
import com.evlavik.dao.system.vo.DeviceEventVo;
import com.evlavik.service.business.DeviceEventService;
import com.github.yulichang.wrapper.MPJLambdaWrapper;

import java.text.ParseException;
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
 *
 * DeviceEvent 关联对象业务 实现类
 *
 */
@Service
public class DeviceEventServiceImpl implements DeviceEventService {

    /**
     * Mapper for the device-event table alone; every method here except the joined page and export
     * goes through it.
     */
    @Autowired
    private  DeviceEventMapper deviceEventMapper;
    /**
     * Join-capable mapper, used only by getDataInfo for the page that reads across the member,
     * company and device tables.
     */
    @Autowired
    private DeviceEventJoinMapper deviceEventJoinMapper;
    /**
     * Dictionary lookup that newDeviceEvent uses to build full picture URLs from stored relative
     * paths.
     */
    @Autowired
    private SystemDictDataMapper systemDictDataMapper;

    /**
     * Returns the id that the insert writes back onto the passed entity, so the caller's object
     * and the return value carry the same key.
     */
    @Override
    public Integer create(DeviceEvent deviceEvent) {
        deviceEventMapper.insert(deviceEvent);
        return deviceEvent.getId();
    }


    @Override
    public void deleteById(Integer id) {
        deviceEventMapper.deleteById(id);
    }


    /**
     * MyBatis-Plus turns the entity's set fields into equality conditions, so every row matching
     * all of them is deleted, not just one.
     */
    @Override
    public void delete(DeviceEvent deviceEvent) {
        UpdateWrapper<DeviceEvent> deleteWrapper=new UpdateWrapper<DeviceEvent>(deviceEvent);
        deviceEventMapper.delete(deleteWrapper);
    }


    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // A null or empty list returns before the mapper is called, so no batch delete statement
        // is issued with an empty id set.
        if(CollectionUtils.isEmpty(ids)|| ids.size()==0){
            return;
        }
        deviceEventMapper.deleteBatchIds(ids);
    }


    @Override
    public void updateById(DeviceEvent deviceEvent) {
        deviceEventMapper.updateById(deviceEvent);
    }


    /**
     * Each entity is updated by its own updateById call, one statement per element, in list order;
     * a null or empty list does nothing.
     */
    @Override
    public void updateByIdInBatch(List<DeviceEvent> deviceEvents) {
        if(CollectionUtils.isEmpty(deviceEvents)|| deviceEvents.size()==0){
            return;
        }
        for (DeviceEvent deviceEvent : deviceEvents) {
            updateById(deviceEvent);
        }
    }

    @Override
    public DeviceEvent findById(Integer id) {
        return deviceEventMapper.selectById(id);
    }


    /**
     * The entity's set fields become equality conditions; if more than one row matches,
     * MyBatis-Plus selectOne fails instead of picking one.
     */
    @Override
    public DeviceEvent findOne(DeviceEvent deviceEvent) {
        QueryWrapper<DeviceEvent> wrapper = new QueryWrapper<DeviceEvent>(deviceEvent);
        return deviceEventMapper.selectOne(wrapper);
    }


    @Override
    public List<DeviceEvent> findList(DeviceEvent deviceEvent) {
        QueryWrapper<DeviceEvent> wrapper = new QueryWrapper<DeviceEvent>(deviceEvent);
        return deviceEventMapper.selectList(wrapper);
    }

    /**
     * Builds one AND-ed condition per non-null field of the model, then applies the requested
     * sorts and runs a single paged query. The model must be non-null, because every check reads
     * from it.
     */
    @Override
    public PageData<DeviceEvent> findPage(PageWrap<DeviceEvent> pageWrap) {
        IPage<DeviceEvent> page = new Page<DeviceEvent>(pageWrap.getPage(), pageWrap.getCapacity());

        QueryWrapper<DeviceEvent> queryWrapper = new QueryWrapper<DeviceEvent>();
        // Runs before the null checks below, so each check sees the model as Utils.MP.blankToNull
        // left it.
        Utils.MP.blankToNull(pageWrap.getModel());
        if(pageWrap.getModel().getId() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getId , pageWrap.getModel().getId());
        }
        if(pageWrap.getModel().getCreator() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getCreator , pageWrap.getModel().getCreator());
        }
        // Create and edit dates become a range from Utils.Date.getStart to Utils.Date.getEnd of
        // the given value, not an exact match; every other field is compared for equality.
        if(pageWrap.getModel().getCreateDate() !=null){
            queryWrapper.lambda().ge(DeviceEvent::getCreateDate , Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
            queryWrapper.lambda().le(DeviceEvent::getCreateDate , Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if(pageWrap.getModel().getEditor() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getEditor , pageWrap.getModel().getEditor());
        }
        if(pageWrap.getModel().getEditDate() !=null){
            queryWrapper.lambda().ge(DeviceEvent::getEditDate , Utils.Date.getStart(pageWrap.getModel().getEditDate()));
            queryWrapper.lambda().le(DeviceEvent::getEditDate , Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if(pageWrap.getModel().getIsdeleted() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getIsdeleted , pageWrap.getModel().getIsdeleted());
        }
        if(pageWrap.getModel().getRemark() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getRemark , pageWrap.getModel().getRemark());
        }
        if(pageWrap.getModel().getEventId() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getEventId , pageWrap.getModel().getEventId());
        }
        if(pageWrap.getModel().getEventType() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getEventType , pageWrap.getModel().getEventType());
        }
        if(pageWrap.getModel().getSrcType() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getSrcType , pageWrap.getModel().getSrcType());
        }
        if(pageWrap.getModel().getHappenTime() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getHappenTime , pageWrap.getModel().getHappenTime());
        }
        if(pageWrap.getModel().getSrcIndex() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getSrcIndex , pageWrap.getModel().getSrcIndex());
        }
        if(pageWrap.getModel().getSrcName() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getSrcName , pageWrap.getModel().getSrcName());
        }
        if(pageWrap.getModel().getStatus() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getStatus , pageWrap.getModel().getStatus());
        }
        if(pageWrap.getModel().getTimeout() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getTimeout , pageWrap.getModel().getTimeout());
        }
        if(pageWrap.getModel().getExtAccessChannel() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtAccessChannel , pageWrap.getModel().getExtAccessChannel());
        }
        if(pageWrap.getModel().getExtEventAlarmInID() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventAlarmInID , pageWrap.getModel().getExtEventAlarmInID());
        }
        if(pageWrap.getModel().getExtEventAlarmOutID() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventAlarmOutID , pageWrap.getModel().getExtEventAlarmOutID());
        }
        if(pageWrap.getModel().getExtEventCardNo() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventCardNo , pageWrap.getModel().getExtEventCardNo());
        }
        if(pageWrap.getModel().getExtEventCaseID() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventCaseID , pageWrap.getModel().getExtEventCaseID());
        }
        if(pageWrap.getModel().getExtEventCode() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventCode , pageWrap.getModel().getExtEventCode());
        }
        if(pageWrap.getModel().getExtEventDoorID() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventDoorID , pageWrap.getModel().getExtEventDoorID());
        }
        if(pageWrap.getModel().getExtEventIDCardPictureURL() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventIDCardPictureURL , pageWrap.getModel().getExtEventIDCardPictureURL());
        }
        if(pageWrap.getModel().getExtEventInOut() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventInOut , pageWrap.getModel().getExtEventInOut());
        }
        if(pageWrap.getModel().getExtEventLocalControllerID() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventLocalControllerID , pageWrap.getModel().getExtEventLocalControllerID());
        }
        if(pageWrap.getModel().getExtEventMainDevID() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventMainDevID , pageWrap.getModel().getExtEventMainDevID());
        }
        if(pageWrap.getModel().getExtEventPersonNo() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventPersonNo , pageWrap.getModel().getExtEventPersonNo());
        }
        if(pageWrap.getModel().getExtEventReaderKind() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventReaderKind , pageWrap.getModel().getExtEventReaderKind());
        }
        if(pageWrap.getModel().getExtEventReaderID() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventReaderID , pageWrap.getModel().getExtEventReaderID());
        }
        if(pageWrap.getModel().getExtEventPictureURL() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventPictureURL , pageWrap.getModel().getExtEventPictureURL());
        }
        if(pageWrap.getModel().getSvrIndexCode() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getSvrIndexCode , pageWrap.getModel().getSvrIndexCode());
        }
        if(pageWrap.getModel().getExtEventReportChannel() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventReportChannel , pageWrap.getModel().getExtEventReportChannel());
        }
        if(pageWrap.getModel().getExtEventRoleID() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventRoleID , pageWrap.getModel().getExtEventRoleID());
        }
        if(pageWrap.getModel().getExtEventEubDevID() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventEubDevID , pageWrap.getModel().getExtEventEubDevID());
        }
        if(pageWrap.getModel().getExtEventEwipNum() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventEwipNum , pageWrap.getModel().getExtEventEwipNum());
        }
        if(pageWrap.getModel().getExtEventType() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventType , pageWrap.getModel().getExtEventType());
        }
        if(pageWrap.getModel().getExtEventVerifyID() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventVerifyID , pageWrap.getModel().getExtEventVerifyID());
        }
        if(pageWrap.getModel().getExtEventWhiteListNo() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtEventWhiteListNo , pageWrap.getModel().getExtEventWhiteListNo());
        }
        if(pageWrap.getModel().getExtReceiveTime() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExtReceiveTime , pageWrap.getModel().getExtReceiveTime());
        }
        if(pageWrap.getModel().getSeq() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getSeq , pageWrap.getModel().getSeq());
        }
        if(pageWrap.getModel().getUserType() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getUserType , pageWrap.getModel().getUserType());
        }
        if(pageWrap.getModel().getAddress() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getAddress , pageWrap.getModel().getAddress());
        }
        if(pageWrap.getModel().getBirth() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getBirth , pageWrap.getModel().getBirth());
        }
        if(pageWrap.getModel().getEndDate() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getEndDate , pageWrap.getModel().getEndDate());
        }
        if(pageWrap.getModel().getIdNum() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getIdNum , pageWrap.getModel().getIdNum());
        }
        if(pageWrap.getModel().getIssuingAuthority() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getIssuingAuthority , pageWrap.getModel().getIssuingAuthority());
        }
        if(pageWrap.getModel().getName() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getName , pageWrap.getModel().getName());
        }
        if(pageWrap.getModel().getSex() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getSex , pageWrap.getModel().getSex());
        }
        if(pageWrap.getModel().getStartDate() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getStartDate , pageWrap.getModel().getStartDate());
        }
        if(pageWrap.getModel().getTermOfValidity() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getTermOfValidity , pageWrap.getModel().getTermOfValidity());
        }
        if(pageWrap.getModel().getAccessChannel() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getAccessChannel , pageWrap.getModel().getAccessChannel());
        }
        if(pageWrap.getModel().getEntryTimes() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getEntryTimes , pageWrap.getModel().getEntryTimes());
        }
        if(pageWrap.getModel().getExitTimes() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getExitTimes , pageWrap.getModel().getExitTimes());
        }
        if(pageWrap.getModel().getTotalTimes() !=null){
            queryWrapper.lambda().eq(DeviceEvent::getTotalTimes , pageWrap.getModel().getTotalTimes());
        }
        // Sorts are applied in list order, so the first entry is the primary ordering key. A
        // property that matches no mapped column is skipped and adds no ORDER BY term. Only a
        // direction equal to "DESC", in any case, sorts descending; any other value sorts
        // ascending.
        for(PageWrap.SortData sortData: pageWrap.getSorts()){
            if(!isDeviceEventColumn(sortData.getProperty())){
                continue;
            }
            if(sortData.getDirection().equalsIgnoreCase("DESC")){
                queryWrapper.orderByDesc(sortData.getProperty());
            } else {
                queryWrapper.orderByAsc(sortData.getProperty());
            }
        }
        // PageData.from wraps the MyBatis-Plus page, whose page number and capacity come from the
        // PageWrap.
        return PageData.from(deviceEventMapper.selectPage(page , queryWrapper));
    }


    /**
     * Returns true only when the name equals, ignoring case, the key column or a field column in
     * the metadata MyBatis-Plus keeps for DeviceEvent. It returns false when that metadata is
     * absent or the name is blank. For example, a property of "id" passes only if the key column
     * is named id, and a property naming no column is rejected.
     */
    private boolean isDeviceEventColumn(String column) {
        TableInfo tableInfo = TableInfoHelper.getTableInfo(DeviceEvent.class);
        if (tableInfo == null || StringUtils.isBlank(column)) {
            return false;
        }
        if (column.equalsIgnoreCase(tableInfo.getKeyColumn())) {
            return true;
        }
        return tableInfo.getFieldList().stream().anyMatch(field -> column.equalsIgnoreCase(field.getColumn()));
    }


    /**
     * The entity's set fields are the equality conditions; the Long count is narrowed to int and
     * then widened back to the long return type.
     */
    @Override
    public long count(DeviceEvent deviceEvent) {
        QueryWrapper<DeviceEvent> wrapper = new QueryWrapper<DeviceEvent>(deviceEvent);
        return deviceEventMapper.selectCount(wrapper).intValue();
    }


    /**
     * 分页查询设备事件记录
     */
    @Override
    public PageData<DeviceEventDTO> findDeviceEventDTOPage(PageWrap<DeviceEvent> pageWrap) {
        // The query result is rewritten only when it has rows; an empty page is returned as it is,
        // keeping its total and paging values.
        IPage<DeviceEventDTO> deviceEventDTOIPage = getDataInfo(pageWrap);
        if (null != deviceEventDTOIPage && deviceEventDTOIPage.getRecords().size() > 0) {
            // newDeviceEvent changes each DTO in place and returns a new list holding the same
            // objects in the same order.
            deviceEventDTOIPage.setRecords(newDeviceEvent(deviceEventDTOIPage.getRecords()));
        }
        return PageData.from(deviceEventDTOIPage);
    }

    /**
     * 导出设备进出记录
     */
    @Override
    public List<DeviceEventVo> findDeviceEventExcel(PageWrap<DeviceEvent> pageWrap) {
        // Uses the PageWrap's page and capacity, so the export holds only the requested page of
        // rows, ordered by happen time newest first, not the whole result set.
        IPage<DeviceEventDTO> deviceEventExcel = getDataInfo(pageWrap);
        List<DeviceEventVo> voList = new ArrayList<>();
        if (null != deviceEventExcel && deviceEventExcel.getRecords().size() > 0) {
            deviceEventExcel.getRecords().stream().forEach(dto -> {
                DeviceEventVo eventVo = new DeviceEventVo();
                // A null person type, for example an event whose person number matched no member,
                // gives an empty label. lw_visitor and visitor each have their own label, and
                // every other value gets the NB_FK label.
                if (null != dto.getPersonType()) {
                    if (Constants.memberType.lw_visitor == dto.getPersonType()) {
                        eventVo.setPersonTypeName(Constants.Status.LW_FK.getDes());
                    } else if (Constants.memberType.visitor == dto.getPersonType()) {
                        eventVo.setPersonTypeName(Constants.Status.PT_FK.getDes());
                    } else {
                        eventVo.setPersonTypeName(Constants.Status.NB_FK.getDes());
                    }
                } else {
                    eventVo.setPersonTypeName("");
                }
                eventVo.setPersonName(dto.getPersonName());
                eventVo.setPersonPhone(dto.getPersonPhone());
                eventVo.setPersonIdcardDecode(dto.getPersonIdcardDecode());
                eventVo.setPersonCompanyName(dto.getPersonCompanyName());
                eventVo.setDevName(dto.getDevName());
                eventVo.setSrcName(dto.getSrcName());
                // 0 maps to the OUT label and 1 to the IN label. Any other non-null value leaves
                // the name unset, while null gives an empty string.
                if (null != dto.getExtEventInOut()) {
                    if (0 == dto.getExtEventInOut()) {
                        eventVo.setExtEventInOutName(Constants.Status.OUT.getDes());
                    } else if (1 == dto.getExtEventInOut()) {
                        eventVo.setExtEventInOutName(Constants.Status.IN.getDes());
                    }
                } else {
                    eventVo.setExtEventInOutName("");
                }
                // Only the two face-authentication results get a name; every other event type
                // leaves eventTypeName unset in the row.
                if (Constants.formatIntegerNum(dto.getEventType()) == HKConstants.EventTypes.DOOR_FACE_AUTH_SUCCESS.getKey()) {
                    eventVo.setEventTypeName(HKConstants.EventTypes.DOOR_FACE_AUTH_SUCCESS.getName());
                } else if (Constants.formatIntegerNum(dto.getEventType()) == HKConstants.EventTypes.DOOR_FACE_AUTH_FAIL.getKey()) {
                    eventVo.setEventTypeName(HKConstants.EventTypes.DOOR_FACE_AUTH_FAIL.getName());
                }
                // If the time cannot be parsed, the stack trace is printed, the row keeps no
                // happen time and is still added, so one bad value does not stop the export.
                try {
                    eventVo.setHappenTime(DateUtil.timeEscape(dto.getHappenTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                voList.add(eventVo);
            });
        }
        return voList;
    }


    /**
     * Shared by the page and the export: left joins keep every event even when no member, company
     * or device matches, and the selected extra columns are then null. Member joins on its hkId
     * against the event's person number, Company on the member's company id, and Device on its
     * hkId against the event's source parent index.
     */
    private IPage<DeviceEventDTO> getDataInfo(PageWrap<DeviceEvent> pageWrap) {
        IPage<DeviceEvent> page = new Page<DeviceEvent>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<DeviceEvent> queryWrapper = new MPJLambdaWrapper<>();
        Utils.MP.blankToNull(pageWrap.getModel());
        // The keyword classification decides which LIKE filters apply. All digits searches Member
        // phone. Chinese characters or letters (PatternPool.WORD is [a-zA-Z]+) search Member name,
        // so a keyword of digits only searches the phone alone.
        boolean number = Validator.isNumber(pageWrap.getModel().getKeyWords());
        // The keyword is read three times from the model after Utils.MP.blankToNull has run on it,
        // so each check classifies the same value.
        boolean hasChinese = Validator.hasChinese(pageWrap.getModel().getKeyWords());
        boolean hasWord = ReUtil.contains(PatternPool.WORD, pageWrap.getModel().getKeyWords());
        queryWrapper.leftJoin(Member.class, Member::getHkId, DeviceEvent::getExtEventPersonNo)
                .leftJoin(Company.class, Company::getId, Member::getCompanyId)
                .leftJoin(Device.class, Device::getHkId, DeviceEvent::getSrcParentIndex)
                .selectAll(DeviceEvent.class)
                .selectAs(Member::getName, DeviceEventDTO::getPersonName)
                .selectAs(Member::getType,DeviceEventDTO::getPersonType)
                .selectAs(Member::getPhone, DeviceEventDTO::getPersonPhone)
                .selectAs(Member::getIdcardDecode, DeviceEventDTO::getPersonIdcardDecode)
                .selectAs(Device::getName, DeviceEventDTO::getDevName)
                .selectAs(Company::getName, DeviceEventDTO::getPersonCompanyName);
        // Each condition is added only when its boolean is true, and all added conditions are
        // AND-ed. For example, "abc12" is not a number but contains letters, so it filters by
        // member name only. Person type is compared on the member row, so events without a matched
        // member drop out when it is set. The start and end times bound the event's create date,
        // not its happen time.
        queryWrapper
                .like(number, Member::getPhone, pageWrap.getModel().getKeyWords())
                .like(hasChinese || hasWord, Member::getName, pageWrap.getModel().getKeyWords())
                .eq(StringUtils.isNotBlank(pageWrap.getModel().getPersonType()), Member::getType, pageWrap.getModel().getPersonType())
                .eq(Objects.nonNull(pageWrap.getModel().getEventType()), DeviceEvent::getEventType, pageWrap.getModel().getEventType())
                .ge(Objects.nonNull(pageWrap.getModel().getStartTime()), DeviceEvent::getCreateDate, pageWrap.getModel().getStartTime())
                .le(Objects.nonNull(pageWrap.getModel().getEndTime()), DeviceEvent::getCreateDate, pageWrap.getModel().getEndTime());
        // Newest happen time first; this is the only ordering, and the PageWrap sorts are not
        // applied on this path.
        queryWrapper.orderByDesc(DeviceEvent::getHappenTime);
        return deviceEventJoinMapper.selectJoinPage(page, DeviceEventDTO.class, queryWrapper);
    }

    /**
     * Rewrites each DTO's picture URL, event-type name and happen time in place and returns them
     * in their original order.
     */
    private List<DeviceEventDTO> newDeviceEvent(List<DeviceEventDTO> deviceEventDTOList) {
        List<DeviceEventDTO> newDeviceEventDTOS = new ArrayList<>();
        for (DeviceEventDTO dto:deviceEventDTOList) {
            if (StringUtils.isNotBlank(dto.getExtEventPictureURL())) {
                String extEventPictureURL = dto.getExtEventPictureURL();
                // Splits on the slash that the picture download stores: a path of
                // "20230101/img.jpg" gives a first part of "20230101", while a path with no slash
                // yields the whole string as parts[0].
                String[] parts = extEventPictureURL.split("/");
                String firstPart = parts[0];
                // A numeric first segment marks a relative stored path that needs the dictionary
                // prefix. Any other first segment, for example "abc" in "abc/img.jpg", clears the
                // URL to null.
                boolean number = Validator.isNumber(firstPart);
                if (number) {
                    // The dictionary is queried again for each row that has a numeric path; both
                    // entries are found by their label, and their code values are used as
                    // prefixes.
                    List<String> codes = Arrays.asList("FTP_RESOURCE_PATH", "DEVICE_EVENT_IMG");
                    List<SystemDictData> list = systemDictDataMapper.list(codes);
                    if (null != list && list.size() > 0) {
                        // Collectors.toMap throws on two entries with the same label, and the
                        // prefix line below needs both labels to be present. For
                        // "20230101/img.jpg" the result is the FTP_RESOURCE_PATH code, then the
                        // DEVICE_EVENT_IMG code, then the stored path. If the lookup returns no
                        // rows, the relative path is left unchanged.
                        Map<String, SystemDictData> dataMap = list.stream().collect(Collectors.toMap(SystemDictData::getLabel, Function.identity()));
                        dto.setExtEventPictureURL(dataMap.get("FTP_RESOURCE_PATH").getCode() + dataMap.get("DEVICE_EVENT_IMG").getCode() + dto.getExtEventPictureURL());
                    }
                } else {
                    dto.setExtEventPictureURL(null);
                }
            }
            // Same naming rule as the export: only the two face-authentication results are named,
            // and other types keep whatever eventTypeName the DTO already had.
            if (Constants.formatIntegerNum(dto.getEventType()) == HKConstants.EventTypes.DOOR_FACE_AUTH_SUCCESS.getKey()) {
                dto.setEventTypeName(HKConstants.EventTypes.DOOR_FACE_AUTH_SUCCESS.getName());
            } else if (Constants.formatIntegerNum(dto.getEventType()) == HKConstants.EventTypes.DOOR_FACE_AUTH_FAIL.getKey()) {
                dto.setEventTypeName(HKConstants.EventTypes.DOOR_FACE_AUTH_FAIL.getName());
            }
            // On a parse failure the stack trace is printed and the DTO keeps its original happen
            // time, so the row is still returned.
            try {
                dto.setHappenTime(DateUtil.timeEscape(dto.getHappenTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
           newDeviceEventDTOS.add(dto);
        }
        return newDeviceEventDTOS;
    }
}
