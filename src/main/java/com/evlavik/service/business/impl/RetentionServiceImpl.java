/*
 * Provides create, read, update, delete and paging for retention records through MyBatis-Plus
 * mappers. Plain CRUD calls go straight to RetentionMapper, and the entity-based variants build
 * their conditions from the given entity's fields. findPage builds a single-table filter from the
 * model and accepts client sort keys only after sortColumn maps them to real columns.
 * findTrainTimePage and findPageExcel share getDataInfo, a left join with the company table
 * filtered by keyword, type, company name and event time. The first then rewrites face image paths
 * from dictionary entries, and the second flattens each row into an export view.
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
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Constants;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.business.RetentionMapper;
import com.evlavik.dao.business.join.RetentionJoinMapper;
import com.evlavik.dao.business.model.Company;
import com.evlavik.dao.business.model.Retention;
import com.evlavik.dao.system.SystemDictDataMapper;
import com.evlavik.dao.system.model.SystemDictData;
import com.evlavik.dao.system.vo.RetentionVo;
import com.evlavik.service.business.RetentionService;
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
 * 滞留人员信息表  业务实现类
 *
 */
@Service
public class RetentionServiceImpl implements RetentionService {

    @Autowired
    private RetentionMapper retentionMapper;
    /**
     * Join mapper used by getDataInfo for the company left join and the joined paging.
     */
    @Autowired
    private RetentionJoinMapper retentionJoinMapper;
    /**
     * Read only by findTrainTimePage, to fetch the two dictionary entries that make up the face
     * image prefix.
     */
    @Autowired
    private SystemDictDataMapper systemDictDataMapper;

    /**
     * The returned id is read from the entity after the insert, so it is whatever key the insert
     * left on that entity, or null if none was set.
     */
    @Override
    public Integer create(Retention retention) {
        retentionMapper.insert(retention);
        return retention.getId();
    }

    @Override
    public void deleteById(Integer id) {
        retentionMapper.deleteById(id);
    }

    /**
     * Conditions come from the fields of the given entity, and every matching row is removed, not
     * just one.
     */
    @Override
    public void delete(Retention retention) {
        UpdateWrapper<Retention> deleteWrapper = new UpdateWrapper<>(retention);
        retentionMapper.delete(deleteWrapper);
    }

    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // Spring's CollectionUtils.isEmpty is true for both null and an empty list, so no delete
        // statement runs for either.
        if(CollectionUtils.isEmpty(ids)){
            return;
        }
        retentionMapper.deleteBatchIds(ids);
    }

    @Override
    public void updateById(Retention retention) {
        retentionMapper.updateById(retention);
    }

    @Override
    public void updateByIdInBatch(List<Retention> retentions) {
        if(CollectionUtils.isEmpty(retentions)){
            return;
        }
        // Each element is a separate updateById call, so n entities give n update statements in
        // list order.
        for(Retention retention:retentions){
            updateById(retention);
        }
    }

    @Override
    public Retention findById(Integer id) {
        return retentionMapper.selectById(id);
    }

    /**
     * selectOne expects at most one row matching the entity's conditions; MyBatis raises an error
     * when several rows match.
     */
    @Override
    public Retention findOne(Retention retention) {
        QueryWrapper<Retention> wrapper = new QueryWrapper<>(retention);
        return retentionMapper.selectOne(wrapper);
    }

    @Override
    public List<Retention> findList(Retention retention) {
        QueryWrapper<Retention> wrapper = new QueryWrapper<>(retention);
        return retentionMapper.selectList(wrapper);
    }

    @Override
    public PageData<Retention> findPage(PageWrap<Retention> pageWrap) {
        // Page number and capacity go straight into the MyBatis-Plus Page, whose pagination fills
        // in the total and the records.
        IPage<Retention> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        QueryWrapper<Retention> queryWrapper = new QueryWrapper<>();
        // Runs before the null checks below, so they test the model as Utils.MP.blankToNull leaves
        // it.
        Utils.MP.blankToNull(pageWrap.getModel());
        // Each non-null model field adds one condition and all are joined with AND, so setting
        // both id and name requires both to match.
        if(pageWrap.getModel().getId()!=null){
            queryWrapper.lambda().eq(Retention::getId,pageWrap.getModel().getId());
        }
        if(pageWrap.getModel().getCreator()!=null){
            queryWrapper.lambda().eq(Retention::getCreator,pageWrap.getModel().getCreator());
        }
        // A date field becomes a closed range from Utils.Date.getStart to Utils.Date.getEnd of the
        // given value rather than an exact match; editDate, birthday and eventDate use the same
        // shape.
        if(pageWrap.getModel().getCreateDate()!=null){
            queryWrapper.lambda().ge(Retention::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate()));
            queryWrapper.lambda().le(Retention::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if(pageWrap.getModel().getEditor()!=null){
            queryWrapper.lambda().eq(Retention::getEditor,pageWrap.getModel().getEditor());
        }
        if(pageWrap.getModel().getEditDate()!=null){
            queryWrapper.lambda().ge(Retention::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate()));
            queryWrapper.lambda().le(Retention::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if(pageWrap.getModel().getIsdeleted()!=null){
            queryWrapper.lambda().eq(Retention::getIsdeleted,pageWrap.getModel().getIsdeleted());
        }
        if(pageWrap.getModel().getRemark()!=null){
            queryWrapper.lambda().eq(Retention::getRemark,pageWrap.getModel().getRemark());
        }
        if(pageWrap.getModel().getCompanyId()!=null){
            queryWrapper.lambda().eq(Retention::getCompanyId,pageWrap.getModel().getCompanyId());
        }
        if(pageWrap.getModel().getFaceImg()!=null){
            queryWrapper.lambda().eq(Retention::getFaceImg,pageWrap.getModel().getFaceImg());
        }
        if(pageWrap.getModel().getImgurl()!=null){
            queryWrapper.lambda().eq(Retention::getImgurl,pageWrap.getModel().getImgurl());
        }
        if(pageWrap.getModel().getType()!=null){
            queryWrapper.lambda().eq(Retention::getType,pageWrap.getModel().getType());
        }
        if(pageWrap.getModel().getName()!=null){
            queryWrapper.lambda().eq(Retention::getName,pageWrap.getModel().getName());
        }
        if(pageWrap.getModel().getBirthday()!=null){
            queryWrapper.lambda().ge(Retention::getBirthday, Utils.Date.getStart(pageWrap.getModel().getBirthday()));
            queryWrapper.lambda().le(Retention::getBirthday, Utils.Date.getEnd(pageWrap.getModel().getBirthday()));
        }
        if(pageWrap.getModel().getPhone()!=null){
            queryWrapper.lambda().eq(Retention::getPhone,pageWrap.getModel().getPhone());
        }
        if(pageWrap.getModel().getIdcardNo()!=null){
            queryWrapper.lambda().eq(Retention::getIdcardNo,pageWrap.getModel().getIdcardNo());
        }
        if(pageWrap.getModel().getIdcardDecode()!=null){
            queryWrapper.lambda().eq(Retention::getIdcardDecode,pageWrap.getModel().getIdcardDecode());
        }
        if(pageWrap.getModel().getCode()!=null){
            queryWrapper.lambda().eq(Retention::getCode,pageWrap.getModel().getCode());
        }
        if(pageWrap.getModel().getClasses()!=null){
            queryWrapper.lambda().eq(Retention::getClasses,pageWrap.getModel().getClasses());
        }
        if(pageWrap.getModel().getEventDate()!=null){
            queryWrapper.lambda().ge(Retention::getEventDate, Utils.Date.getStart(pageWrap.getModel().getEventDate()));
            queryWrapper.lambda().le(Retention::getEventDate, Utils.Date.getEnd(pageWrap.getModel().getEventDate()));
        }
        if(pageWrap.getModel().getMemberId()!=null){
            queryWrapper.lambda().eq(Retention::getMemberId,pageWrap.getModel().getMemberId());
        }
        if(pageWrap.getModel().getEventCode()!=null){
            queryWrapper.lambda().eq(Retention::getEventCode,pageWrap.getModel().getEventCode());
        }
        // Sorts apply in list order, so the first entry is the primary ordering. A property that
        // sortColumn rejects is skipped silently, and any direction other than DESC in any letter
        // case sorts ascending: "desc" gives descending, "down" gives ascending.
        for (PageWrap.SortData sortData : pageWrap.getSorts()) {
            String sortColumn = sortColumn(sortData.getProperty());
            if (sortColumn == null) {
                continue;
            }
            if (sortData.getDirection().equalsIgnoreCase("DESC")) {
                queryWrapper.orderByDesc(sortColumn);
            } else {
                queryWrapper.orderByAsc(sortColumn);
            }
        }
        return PageData.from(retentionMapper.selectPage(page, queryWrapper));
    }

    /**
     * Accepts a sort property only if it matches the primary key or a mapped field of Retention,
     * by column name or by Java property name, and returns that field's column. This keeps
     * client-supplied strings out of ORDER BY. Returns null when the table metadata is not
     * registered, the property is null or it names no field.
     */
    private String sortColumn(String property) {
        TableInfo tableInfo = TableInfoHelper.getTableInfo(Retention.class);
        if (tableInfo == null || property == null) {
            return null;
        }
        // The key is checked first because MyBatis-Plus keeps it out of getFieldList, so the field
        // search alone would never match it.
        if (property.equals(tableInfo.getKeyColumn()) || property.equals(tableInfo.getKeyProperty())) {
            return tableInfo.getKeyColumn();
        }
        return tableInfo.getFieldList().stream()
                .filter(f -> property.equals(f.getColumn()) || property.equals(f.getProperty()))
                .map(TableFieldInfo::getColumn).findFirst().orElse(null);
    }

    /**
     * selectCount yields a Long that is narrowed by intValue and widened back to long, so the
     * result stays within int range.
     */
    @Override
    public long count(Retention retention) {
        QueryWrapper<Retention> wrapper = new QueryWrapper<>(retention);
        return retentionMapper.selectCount(wrapper).intValue();
    }
    /**
     * Returns the getDataInfo page with each record's faceImg prefixed by the codes of the
     * dictionary entries labelled FTP_RESOURCE_PATH and MEMBER_IMG, in that order. With path code
     * "a/", image code "b/" and faceImg "c.jpg", the record shows "a/b/c.jpg". Only the page's
     * entities change; nothing is written back.
     */
    @Override
    public PageData<Retention> findTrainTimePage(PageWrap<Retention> pageWrap) {
        IPage<Retention> retentionIPage = getDataInfo(pageWrap);
        // The dictionary lookup is skipped for a null or empty page.
        if (null !=retentionIPage&& retentionIPage.getRecords().size() > 0) {
            List<String> codes = Arrays.asList("FTP_RESOURCE_PATH","MEMBER_IMG");
            List<SystemDictData> list = systemDictDataMapper.list(codes);
            // Entries are keyed by label, and Collectors.toMap throws IllegalStateException if two
            // fetched entries share a label.
            Map<String, SystemDictData> dataMap = list.stream().collect(Collectors.toMap(SystemDictData::getLabel, Function.identity()));
            // A null faceImg ends up as the text "null" after the prefix, since Java string
            // concatenation renders null that way.
            retentionIPage.getRecords().stream().forEach(retention -> retention.setFaceImg(dataMap.get("FTP_RESOURCE_PATH").getCode()+dataMap.get("MEMBER_IMG").getCode()+retention.getFaceImg()));
        }
        return PageData.from(retentionIPage);
    }






    /**
     * Builds export rows from one page of getDataInfo, so only the requested page and capacity are
     * exported, newest createDate first. A null or empty page yields an empty list.
     */
    @Override
    public List<RetentionVo> findPageExcel(PageWrap<Retention> pageWrap) {
        IPage<Retention> retentionInfo = getDataInfo(pageWrap);
        List<RetentionVo> retentionVoList =new ArrayList<>();
        if(null!=retentionInfo&&retentionInfo.getRecords().size()>0) {
            for (Retention retention :retentionInfo.getRecords() ) {
                RetentionVo vo =new RetentionVo();
                vo.setCompanyName(retention.getCompanyName());
                // Type maps to a status description: 0 to LW_FK, 1 to PT_FK, any other value such
                // as 2 or -1 to NB_FK, and null to an empty string.
                if(null!=retention.getType()){
                    if(0==retention.getType()){
                        vo.setTypeName(Constants.Status.LW_FK.getDes());
                    }else if(1==retention.getType()){
                        vo.setTypeName(Constants.Status.PT_FK.getDes());
                    }else {
                        vo.setTypeName(Constants.Status.NB_FK.getDes());
                    }

                }else {
                    vo.setTypeName("");
                }
                vo.setName(retention.getName());
                vo.setPhone(retention.getPhone());
                vo.setIdcardNo(retention.getIdcardNo());
                vo.setDeviceName(retention.getDeviceName());
                vo.setEventDate(retention.getEventDate());
                retentionVoList.add(vo);
            }
        }
        return retentionVoList;
    }

    /**
     * Shared query for the train-time page and the Excel export. Both take the same filters and
     * paging, so they return the same rows. The keyword is tested once: all digits searches phone,
     * while Chinese text or letters search name. A keyword that passes both tests is LIKE-filtered
     * on phone and name, and both conditions must hold.
     */
    private   IPage<Retention>  getDataInfo(PageWrap<Retention> pageWrap) {
        // The keyword tests run before blankToNull below, so they see the keyword exactly as the
        // caller sent it.
        boolean number = Validator.isNumber(pageWrap.getModel().getKeyWords());

        boolean hasChinese = Validator.hasChinese(pageWrap.getModel().getKeyWords());
        boolean hasWord = ReUtil.contains(PatternPool.WORD, pageWrap.getModel().getKeyWords());
        IPage<Retention> page = new Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        MPJLambdaWrapper<Retention> queryWrapper = new MPJLambdaWrapper<Retention>();
        Utils.MP.blankToNull(pageWrap.getModel());
        // A left join keeps retention rows whose company is missing; their companyName is then
        // null.
        queryWrapper.leftJoin(Company.class,Company::getId,Retention::getCompanyId);
        // Each clause is added only when its boolean holds. Type, company name and the event time
        // bounds combine with AND, and both time bounds are inclusive.
        queryWrapper.selectAll(Retention.class)
                .selectAs(Company::getName, Retention::getCompanyName)
                .like(number, Retention::getPhone, pageWrap.getModel().getKeyWords())
                .like((hasChinese || hasWord), Retention::getName, pageWrap.getModel().getKeyWords())
                .eq(Objects.nonNull(pageWrap.getModel().getType()), Retention::getType, pageWrap.getModel().getType())
                .like(StringUtils.isNotBlank(pageWrap.getModel().getCompanyName()),Company::getName,pageWrap.getModel().getCompanyName())
                .ge(Objects.nonNull(pageWrap.getModel().getStartTime()), Retention::getEventDate, pageWrap.getModel().getStartTime())
                .le(Objects.nonNull(pageWrap.getModel().getEndTime()), Retention::getEventDate, pageWrap.getModel().getEndTime());
        // Ordering is fixed to newest createDate first; sorts in pageWrap are not applied here.
        queryWrapper.orderByDesc(Retention::getCreateDate);
        // selectJoinPage maps the joined columns into Retention, so companyName is filled from the
        // company table.
        return retentionJoinMapper.selectJoinPage(page, Retention.class, queryWrapper);
    }


}
