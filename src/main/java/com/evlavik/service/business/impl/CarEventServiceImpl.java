/*
 * Reads and writes car passage event records and builds the admin views of them. Plain create,
 * read, update and delete go straight to CarEventMapper, using either an id or an example entity
 * whose non-null fields act as filters. findPage turns each set field of a model into an AND-ed
 * condition and accepts only sort keys that match a mapped column. findVisitCarPage and
 * findPageExcel both get their rows from getDataInfo, which joins events to cars, members and
 * companies. The first then fills picture URLs and event type names through newCarEventDTO; the
 * second maps rows to export objects. The only state is the three injected mappers.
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
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.admin.response.CarEventDTO;
import com.evlavik.dao.business.CarEventMapper;
import com.evlavik.dao.business.join.CarEventJoinMapper;
import com.evlavik.dao.business.model.CarEvent;
import com.evlavik.dao.business.model.Cars;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Member;
import com.evlavik.dao.system.SystemDictDataMapper;
import com.evlavik.dao.system.model.SystemDictData;
import com.evlavik.dao.system.vo.CarEventVo;
import com.evlavik.service.business.CarEventService;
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

/***
 *
 *实现接口：CarEventService
 */
@Service
public class CarEventServiceImpl  implements CarEventService {
    /**
     * Single-table mapper, used by every method except the two joined views.
     */
    @Autowired
    private CarEventMapper carEventMapper;
    /**
     * Join-capable mapper, used only by getDataInfo to page events joined with car, member and
     * company rows.
     */
    @Autowired
    private CarEventJoinMapper carEventJoinMapper;
    /**
     * Dictionary mapper, read by newCarEventDTO to fetch the two path prefixes it puts in front of
     * each stored picture path.
     */
    @Autowired
    private SystemDictDataMapper systemDictDataMapper;

    /**
     * The returned id is read back from the same entity after the insert, so it is only non-null
     * when the insert writes the generated key into the passed object.
     */
    @Override
    public Integer create(CarEvent carEvent) {
        carEventMapper.insert(carEvent);
        return carEvent.getId();
    }

    @Override
    public void deleteById(Integer id) {
        carEventMapper.deleteById(id);
    }
    /**
     * The wrapper takes the entity as its condition source, so each non-null field becomes an
     * equality test and every row matching all of them is deleted.
     */
    @Override
    public void delete(CarEvent carEvent) {
        UpdateWrapper<CarEvent> deleteWrapper = new UpdateWrapper<CarEvent>(carEvent);
        carEventMapper.delete(deleteWrapper);
    }

    /**
     * A null or empty list returns before any statement is built, so no batch delete with an empty
     * id set reaches the database.
     */
    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        if(CollectionUtils.isEmpty(ids)){
            return;
        }
        carEventMapper.deleteBatchIds(ids);
    }
    @Override
    public void updateById(CarEvent carEvent) {
        carEventMapper.updateById(carEvent);
    }

    /**
     * Each element goes through updateById, so one update statement runs per element; a null or
     * empty list runs none.
     */
    @Override
    public void updateByIdInBatch(List<CarEvent> carEvents) {
        if(CollectionUtils.isEmpty(carEvents)){
           return;
        }
        for(CarEvent carEvent:carEvents){
            updateById(carEvent);
        }
    }

    @Override
    public CarEvent findById(Integer id) {
        return carEventMapper.selectById(id);
    }

    /**
     * Matches on the entity's non-null fields and expects at most one row; selectOne is not meant
     * for conditions that can match several rows.
     */
    @Override
    public CarEvent findOne(CarEvent carEvent) {
        QueryWrapper<CarEvent> wrapper = new QueryWrapper<CarEvent>(carEvent);
        return carEventMapper.selectOne(wrapper);
    }

    @Override
    public List<CarEvent> findList(CarEvent carEvent) {
        QueryWrapper<CarEvent> wrapper = new QueryWrapper<CarEvent>(carEvent);
        return carEventMapper.selectList(wrapper);
    }

    /**
     * Each non-null model field adds one condition, and all of them are AND-ed together. For
     * example, creator 5 and status 1 give creator = 5 AND status = 1. The model must be non-null
     * because it is dereferenced without a check.
     */
    @Override
    public PageData<CarEvent> findPage(PageWrap<CarEvent> pageWrap) {
        IPage<CarEvent> page = new Page<CarEvent>(pageWrap.getPage(), pageWrap.getCapacity());
        QueryWrapper<CarEvent> queryWrapper = new QueryWrapper<CarEvent>();
        // Runs before every null test below, so those tests see the model as this call leaves it.
        Utils.MP.blankToNull(pageWrap.getModel());
        if(pageWrap.getModel().getId() != null){
            queryWrapper.lambda().eq(CarEvent::getId,pageWrap.getModel().getId());
        }
        if(pageWrap.getModel().getCreator() != null){
            queryWrapper.lambda().eq(CarEvent::getCreator,pageWrap.getModel().getCreator());
        }
        // A date filter does not use equality. It is widened to the span from getStart to getEnd
        // of the given date, so any record created within that span matches.
        if(pageWrap.getModel().getCreateDate() != null){
            queryWrapper.lambda().ge(CarEvent::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
            queryWrapper.lambda().le(CarEvent::getCreateDate,Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if(pageWrap.getModel().getEditor() != null){
            queryWrapper.lambda().eq(CarEvent::getEditor,pageWrap.getModel().getEditor());
        }
        // Same widening as the create date: the edit date becomes a range from start to end of the
        // given day.
        if(pageWrap.getModel().getEditDate() != null){
            queryWrapper.lambda().ge(CarEvent::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate()));
            queryWrapper.lambda().le(CarEvent::getEditDate,Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if(pageWrap.getModel().getIsdeleted() != null){
            queryWrapper.lambda().eq(CarEvent::getIsdeleted,pageWrap.getModel().getIsdeleted());
        }
        if(pageWrap.getModel().getRemark() != null){
            queryWrapper.lambda().eq(CarEvent::getRemark,pageWrap.getModel().getRemark());
        }
        if(pageWrap.getModel().getEventId() != null){
            queryWrapper.lambda().eq(CarEvent::getEventId,pageWrap.getModel().getEventId());
        }
        if(pageWrap.getModel().getSrcIndex() != null){
            queryWrapper.lambda().eq(CarEvent::getSrcIndex,pageWrap.getModel().getSrcIndex());
        }
        if(pageWrap.getModel().getSrcType() != null){
            queryWrapper.lambda().eq(CarEvent::getSrcType,pageWrap.getModel().getSrcType());
        }
        if(pageWrap.getModel().getSrcName() != null){
            queryWrapper.lambda().eq(CarEvent::getSrcName,pageWrap.getModel().getSrcName());
        }
        if(pageWrap.getModel().getEventType() != null){
            queryWrapper.lambda().eq(CarEvent::getEventType,pageWrap.getModel().getEventType());
        }
        if(pageWrap.getModel().getStatus() != null){
            queryWrapper.lambda().eq(CarEvent::getStatus,pageWrap.getModel().getStatus());
        }
        if(pageWrap.getModel().getTimeout() != null){
            queryWrapper.lambda().eq(CarEvent::getTimeout,pageWrap.getModel().getTimeout());
        }
        if(pageWrap.getModel().getHappenTime() != null){
            queryWrapper.lambda().eq(CarEvent::getHappenTime,pageWrap.getModel().getHappenTime());
        }
        if(pageWrap.getModel().getSrcParentIndex() != null){
            queryWrapper.lambda().eq(CarEvent::getSrcParentIndex,pageWrap.getModel().getSrcParentIndex());
        }
        if(pageWrap.getModel().getAlarmCar() != null){
            queryWrapper.lambda().eq(CarEvent::getAlarmCar,pageWrap.getModel().getAlarmCar());
        }
        if(pageWrap.getModel().getCarAttributeName() != null){
            queryWrapper.lambda().eq(CarEvent::getCarAttributeName,pageWrap.getModel().getCarAttributeName());
        }
        if(pageWrap.getModel().getCardNo() != null){
            queryWrapper.lambda().eq(CarEvent::getCardNo,pageWrap.getModel().getCardNo());
        }
        if(pageWrap.getModel().getEventCmd() != null){
            queryWrapper.lambda().eq(CarEvent::getEventCmd,pageWrap.getModel().getEventCmd());
        }
        if(pageWrap.getModel().getEventIndex() != null){
            queryWrapper.lambda().eq(CarEvent::getEventIndex,pageWrap.getModel().getEventIndex());
        }
        if(pageWrap.getModel().getGateIndex() != null){
            queryWrapper.lambda().eq(CarEvent::getGateIndex,pageWrap.getModel().getGateIndex());
        }
        if(pageWrap.getModel().getGateName() != null){
            queryWrapper.lambda().eq(CarEvent::getGateName,pageWrap.getModel().getGateName());
        }
        if(pageWrap.getModel().getReleaseAuth() != null){
            queryWrapper.lambda().eq(CarEvent::getReleaseAuth,pageWrap.getModel().getReleaseAuth());
        }
        if(pageWrap.getModel().getReleaseReason() != null){
            queryWrapper.lambda().eq(CarEvent::getReleaseReason,pageWrap.getModel().getReleaseReason());
        }
        if(pageWrap.getModel().getReleaseResult() != null){
            queryWrapper.lambda().eq(CarEvent::getReleaseResult,pageWrap.getModel().getReleaseResult());
        }
        if(pageWrap.getModel().getReleaseResultEx() != null){
            queryWrapper.lambda().eq(CarEvent::getReleaseResultEx,pageWrap.getModel().getReleaseResultEx());
        }
        if(pageWrap.getModel().getReleaseWay() != null){
            queryWrapper.lambda().eq(CarEvent::getReleaseWay,pageWrap.getModel().getReleaseWay());
        }
        if(pageWrap.getModel().getInoutType() != null){
            queryWrapper.lambda().eq(CarEvent::getInoutType,pageWrap.getModel().getInoutType());
        }
        if(pageWrap.getModel().getPlateNos() != null){
            queryWrapper.lambda().eq(CarEvent::getPlateNos,pageWrap.getModel().getPlateNos());
        }
        if(pageWrap.getModel().getMainLogo() != null){
            queryWrapper.lambda().eq(CarEvent::getMainLogo,pageWrap.getModel().getMainLogo());
        }
        if(pageWrap.getModel().getParkIndex() != null){
            queryWrapper.lambda().eq(CarEvent::getParkIndex,pageWrap.getModel().getParkIndex());
        }
        if(pageWrap.getModel().getParkName() != null){
            queryWrapper.lambda().eq(CarEvent::getParkName,pageWrap.getModel().getParkName());
        }
        if(pageWrap.getModel().getPlateColor() != null){
            queryWrapper.lambda().eq(CarEvent::getPlateColor,pageWrap.getModel().getPlateColor());
        }
        if(pageWrap.getModel().getPlateBelieve() != null){
            queryWrapper.lambda().eq(CarEvent::getPlateBelieve,pageWrap.getModel().getPlateBelieve());
        }
        if(pageWrap.getModel().getPlateType() != null){
            queryWrapper.lambda().eq(CarEvent::getPlateType,pageWrap.getModel().getPlateType());
        }
        if(pageWrap.getModel().getRoadwayIndex() != null){
            queryWrapper.lambda().eq(CarEvent::getRoadwayIndex,pageWrap.getModel().getRoadwayIndex());
        }
        if(pageWrap.getModel().getRoadwayName() != null){
            queryWrapper.lambda().eq(CarEvent::getRoadwayName,pageWrap.getModel().getRoadwayName());
        }
        if(pageWrap.getModel().getRoadwayType() != null){
            queryWrapper.lambda().eq(CarEvent::getRoadwayType,pageWrap.getModel().getRoadwayType());
        }
        if(pageWrap.getModel().getSubLogo() != null){
            queryWrapper.lambda().eq(CarEvent::getSubLogo,pageWrap.getModel().getSubLogo());
        }
        if(pageWrap.getModel().getSubModel() != null){
            queryWrapper.lambda().eq(CarEvent::getSubModel,pageWrap.getModel().getSubModel());
        }
        if(pageWrap.getModel().getTimestr() != null){
            queryWrapper.lambda().eq(CarEvent::getTimestr,pageWrap.getModel().getTimestr());
        }
        if(pageWrap.getModel().getVehicleClass() != null){
            queryWrapper.lambda().eq(CarEvent::getVehicleClass,pageWrap.getModel().getVehicleClass());
        }
        if(pageWrap.getModel().getVehicleColor() != null){
            queryWrapper.lambda().eq(CarEvent::getVehicleColor,pageWrap.getModel().getVehicleColor());
        }
        if(pageWrap.getModel().getVehicleType() != null){
            queryWrapper.lambda().eq(CarEvent::getVehicleType,pageWrap.getModel().getVehicleType());
        }
        if(pageWrap.getModel().getVehiclePicUrl() != null){
            queryWrapper.lambda().eq(CarEvent::getVehiclePicUrl,pageWrap.getModel().getVehiclePicUrl());
        }
        if(pageWrap.getModel().getPlatePicUrl() != null){
            queryWrapper.lambda().eq(CarEvent::getPlatePicUrl,pageWrap.getModel().getPlatePicUrl());
        }
        if(pageWrap.getModel().getSvrIndex() != null){
            queryWrapper.lambda().eq(CarEvent::getSvrIndex,pageWrap.getModel().getSvrIndex());
        }




        // Sort entries arrive in list order and are appended in that order, so the first accepted
        // entry is the primary sort key.
        for(PageWrap.SortData sortData:pageWrap.getSorts()){
            // Only names that equal a mapped CarEvent column reach orderBy; any other name,
            // including a blank one, is skipped, so a caller-supplied string never enters ORDER BY
            // unchecked.
            if(!isCarEventColumn(sortData.getProperty())){
                continue;
            }
            // Any direction other than DESC, in any letter case, sorts ascending.
            if(sortData.getDirection().equalsIgnoreCase("DESC")){
                queryWrapper.orderByDesc(sortData.getProperty());
            }else{
                queryWrapper.orderByAsc(sortData.getProperty());
            }
        }
        return PageData.from(carEventMapper.selectPage(page,queryWrapper));
    }
    /**
     * Compares against database column names from MyBatis-Plus table metadata, not Java property
     * names, ignoring case. Returns false when the entity has no registered metadata or the name
     * is blank. Otherwise it checks the key column first and then each field column.
     */
    private boolean isCarEventColumn(String property) {
        TableInfo tableInfo = TableInfoHelper.getTableInfo(CarEvent.class);
        if (tableInfo == null || StringUtils.isBlank(property)) {
            return false;
        }
        if (property.equalsIgnoreCase(tableInfo.getKeyColumn())) {
            return true;
        }
        return tableInfo.getFieldList().stream().anyMatch(field -> property.equalsIgnoreCase(field.getColumn()));
    }

    /**
     * Counts rows matching the entity's non-null fields, the same condition rule as findList.
     */
    @Override
    public long count(CarEvent carEvent) {
        QueryWrapper<CarEvent> wrapper = new QueryWrapper<CarEvent>(carEvent);
        return carEventMapper.selectCount(wrapper).intValue();
    }

    /**
     * 管理后台车辆通行情况
     * @param pageWrap
     * @return
     */

    @Override
    public PageData<CarEventDTO> findVisitCarPage(PageWrap<CarEvent> pageWrap) {
         // Rows are decorated only when the page has records, so the dictionary lookup in
         // newCarEventDTO is not run for an empty page.
         IPage<CarEventDTO> carEventDTOIPage = this.getDataInfo(pageWrap);
            if (null != carEventDTOIPage && carEventDTOIPage.getRecords().size() > 0) {
                carEventDTOIPage.setRecords(this.newCarEventDTO(carEventDTOIPage.getRecords()));
            }
            return PageData.from(carEventDTOIPage);
        }

    /**
     * 管理后台车辆通行情况 导出
     * @param pageWrap
     * @return
     */
    @Override
    public List<CarEventVo> findPageExcel(PageWrap<CarEvent> pageWrap) {
        // Uses the same paged query as the screen view, so the export holds only the rows of the
        // requested page and capacity, not every matching event.
        IPage<CarEventDTO> carEventExcel = this.getDataInfo(pageWrap);
        List<CarEventVo> newDataList = new ArrayList<>();
        if (null != carEventExcel && carEventExcel.getRecords().size() > 0) {
            carEventExcel.getRecords().stream().forEach(dto -> {
                CarEventVo vo = new CarEventVo();
                // The last branch catches every value that is not one of the first three keys, so
                // an unrecognised event type is labelled with the pass-out name.
                if(Constants.formatIntegerNum(dto.getEventType()) == HKConstants.EventTypes.PARK_LINE_IN.getKey()){
                    //车辆驶入规划车道
                    vo.setEventTypeName(HKConstants.EventTypes.PARK_LINE_IN.getName());
                }else if(Constants.formatIntegerNum(dto.getEventType()) == HKConstants.EventTypes.PARK_PASS_IN.getKey()){
                    //车辆进场通过
                    vo.setEventTypeName(HKConstants.EventTypes.PARK_PASS_IN.getName());
                }else if(Constants.formatIntegerNum(dto.getEventType()) == HKConstants.EventTypes.PARK_LINE_OUT.getKey()){
                    //车辆驶出规划车道
                    vo.setEventTypeName(HKConstants.EventTypes.PARK_LINE_OUT.getName());
                }else{
                    //车辆离场通过
                    vo.setEventTypeName(HKConstants.EventTypes.PARK_PASS_OUT.getName());
                }
                // The person fields come from a left join, so an event whose plate matches no car
                // or member has a null type and gets an empty type name. Of the two visitor kinds,
                // each gets its own label, and any other member type gets the third label.
                if(null != dto.getPersonType()){
                    if(Constants.memberType.lw_visitor == dto.getPersonType()){
                        vo.setTypeName(Constants.Status.LW_FK.getDes());
                    }else if(Constants.memberType.visitor == dto.getPersonType()){
                        vo.setTypeName(Constants.Status.PT_FK.getDes());
                    }else{
                        vo.setTypeName(Constants.Status.NB_FK.getDes());
                    }
                }else{
                    vo.setTypeName("");
                }
                // The export copies only these display fields plus the two names set above; the
                // picture URL and raw event type are not carried over.
                vo.setPlateNos(dto.getPlateNos());
                vo.setPersonName(dto.getPersonName());
                vo.setPersonPhone(dto.getPersonPhone());
                vo.setPersonCompanyName(dto.getPersonCompanyName());
                vo.setParkName(dto.getParkName());
                vo.setGateName(dto.getGateName());
                vo.setInoutType(dto.getInoutType());
                vo.setHappenTime(dto.getHappenTime());
                newDataList.add(vo);
            });
        }
        return newDataList;
    }

    private IPage<CarEventDTO> getDataInfo(PageWrap<CarEvent> pageWrap){
        // The three flags are computed from the raw keyword before blankToNull runs. Examples:
        // "138" sets only number, so only the phone is searched; "3.5" also counts as a number;
        // "Li3" is not a number but contains letters, so only the name is searched. A keyword of
        // punctuation alone sets no flag and adds no keyword filter.
        boolean number = Validator.isNumber(pageWrap.getModel().getKeyWords());//判断数字（包括小数）
        boolean hasChinese = Validator.hasChinese(pageWrap.getModel().getKeyWords());
        boolean hasWord = ReUtil.contains(PatternPool.WORD,pageWrap.getModel().getKeyWords());
        // Paging applies to the joined result, so the page size counts joined rows.
        IPage<CarEvent> page = new Page<CarEvent>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<CarEvent> queryWrapper = new MPJLambdaWrapper<CarEvent>();
        Utils.MP.blankToNull(pageWrap.getModel());
        // A car is matched by its code equal to the event's plate number, then its member, then
        // that member's company. Left joins keep events with no matching car, leaving person and
        // company fields null. Each car row sharing the same code yields its own result row.
        queryWrapper.leftJoin(Cars.class,Cars::getCode, CarEvent::getPlateNos )
                .leftJoin(Member.class,Member::getId, Cars::getMemberId)
                .leftJoin(Company.class,Company::getId, Member::getCompanyId);
        // All event columns are selected plus member and company columns renamed onto CarEventDTO
        // properties. personType from here is what the export and the member-type filter work
        // with.
        queryWrapper.selectAll(CarEvent.class)
                .selectAs(Member::getType,CarEventDTO::getPersonType)
                .selectAs(Member::getPhone,CarEventDTO::getPersonPhone)
                .selectAs(Member::getIdcardDecode,CarEventDTO::getPersonIdcardDecode)
                .selectAs(Member::getName,CarEventDTO::getPersonName)
                .selectAs(Company::getName,CarEventDTO::getPersonCompanyName);
        // Each condition is added only when its first argument is true, so an empty model returns
        // every event. A numeric keyword searches the member phone, Chinese or letters the name.
        queryWrapper.like(StringUtils.isNotBlank(pageWrap.getModel().getPlateNos()), CarEvent::getPlateNos, pageWrap.getModel().getPlateNos())
                .like(number, Member::getPhone, pageWrap.getModel().getKeyWords())
                .like(hasChinese || hasWord, Member::getName, pageWrap.getModel().getKeyWords())
                .like(StringUtils.isNotBlank(pageWrap.getModel().getCompanyName()),Company::getName, pageWrap.getModel().getCompanyName())
                .eq(StringUtils.isNotBlank(pageWrap.getModel().getMemberType()), Member::getType, pageWrap.getModel().getMemberType())
                .eq(Objects.nonNull(pageWrap.getModel().getEventType()), CarEvent::getEventType, pageWrap.getModel().getEventType())
                .ge(Objects.nonNull(pageWrap.getModel().getStartTime()), CarEvent::getCreateDate, pageWrap.getModel().getStartTime())
                .le(Objects.nonNull(pageWrap.getModel().getEndTime()), CarEvent::getCreateDate, pageWrap.getModel().getEndTime());
        // The rows are mapped straight into CarEventDTO, so only columns selected above or
        // matching DTO properties are filled.
        return carEventJoinMapper.selectJoinPage(page,CarEventDTO.class, queryWrapper);
    }
    /**
     * Reads both dictionary entries once per call and keys them by label, so each entry's label
     * must equal the code name used in the lookups below. Collectors.toMap throws
     * IllegalStateException if two returned entries share a label. Both entries must exist
     * whenever any row has a stored picture path, because their codes are read without a null
     * check.
     */
    private List<CarEventDTO> newCarEventDTO(List<CarEventDTO> newCarEventDTOList){
        List<String> codes = Arrays.asList("FTP_RESOURCE_PATH","CAR_EVENT_IMG");
        List<SystemDictData> list = systemDictDataMapper.list(codes);
        Map<String, SystemDictData> dataMap = list.stream().collect(Collectors.toMap(SystemDictData::getLabel, Function.identity()));
        List<CarEventDTO> newDataList = new ArrayList<>();
        newCarEventDTOList.stream().forEach(dto -> {
            // The full URL is the resource path, then the image folder, then the stored relative
            // path, joined with no separator added. An event with no stored path keeps no URL.
            dto.setVehiclePicUrl(StringUtils.isBlank(dto.getVehiclePicUrl()) ? null : dataMap.get("FTP_RESOURCE_PATH").getCode() + dataMap.get("CAR_EVENT_IMG").getCode() + dto.getVehiclePicUrl());
            // Same event type labelling as the export: the first three keys get their own names,
            // and every other value gets the pass-out name.
            if(Constants.formatIntegerNum(dto.getEventType()) == HKConstants.EventTypes.PARK_LINE_IN.getKey()){
                //车辆驶入规划车道
                dto.setEventTypeName(HKConstants.EventTypes.PARK_LINE_IN.getName());
            }else if(Constants.formatIntegerNum(dto.getEventType()) == HKConstants.EventTypes.PARK_PASS_IN.getKey()){
                //车辆进场通过
                dto.setEventTypeName(HKConstants.EventTypes.PARK_PASS_IN.getName());
            }else if(Constants.formatIntegerNum(dto.getEventType()) == HKConstants.EventTypes.PARK_LINE_OUT.getKey()){
                //车辆驶出规划车道
                dto.setEventTypeName(HKConstants.EventTypes.PARK_LINE_OUT.getName());
            }else{
                //车辆离场通过
                dto.setEventTypeName(HKConstants.EventTypes.PARK_PASS_OUT.getName());
            }
            // Each DTO is changed in place and added in its original order, so the returned list
            // holds the same objects as the input.
            newDataList.add(dto);
        });
        return newDataList;
    }
}
