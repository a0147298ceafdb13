/*
 * Reads and writes devices through the mapper, with no session or audit handling, so each entity
 * is stored as the caller built it. findPage turns each non-null field of the request model into a
 * filter, using a day-style range for date fields, and applies the requested sorts.
 * findIdAndNameList returns only the id and name columns. The other methods each pass an entity or
 * id straight to one mapper call.
 */
package com.evlavik.service.business.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.evlavik.core.model.PageData;
import com.evlavik.core.model.PageWrap;
import com.evlavik.core.utils.Utils;
import com.evlavik.dao.business.DeviceMapper;
import com.evlavik.dao.business.model.Device;
import com.evlavik.service.business.DeviceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 设备 Service实现
 */
@Service
public class DeviceServiceImpl implements DeviceService {

    /**
     * Mapper behind every device query and write in this class.
     */
    @Autowired
    private DeviceMapper deviceMapper;

    /**
     * 新增数据
     *
     * @param device 实例对象
     * @return 实例对象
     */
    @Override
    public Integer create(Device device) {
        // The entity is inserted as given. The generated key is set back on the same object, and
        // that is the id returned.
        deviceMapper.insert(device);
        return device.getId();
    }

    /**
     * 通过主键删除
     *
     * @param id id
     */
    @Override
    public void deleteById(Integer id) {
        // Deletes by primary key alone, with nothing else checked.
        deviceMapper.deleteById(id);
    }

    /**
     * 删除
     *
     * @param device  条件
     */
    @Override
    public void delete(Device device) {

        // Each non-null field of the argument becomes an equality condition; an argument with
        // every field null adds no condition.
        UpdateWrapper<Device> deleteWrapper = new UpdateWrapper<>(device);
        deviceMapper.delete(deleteWrapper );
    }

    /**
     * 批量删除
     *
     * @param ids ids
     */
    @Override
    public void deleteByIdInBatch(List<Integer> ids) {
        // Spring's isEmpty is true for null and empty lists, so neither reaches deleteBatchIds.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        deviceMapper.deleteBatchIds(ids);
    }

    /**
     * 修改数据
     * @param device  实例对象
     */
    @Override
    public void updateById(Device device) {
        // Under MyBatis-Plus's default field strategy, only the non-null fields of the device are
        // written.
        deviceMapper.updateById(device);
    }


    /**
     * 批量更新
     *
     * @param devices 实例对象列表
     */
    @Override
    public void updateByIdInBatch(List<Device> devices) {
        // A null or empty list does nothing; otherwise each device is updated by its own
        // statement, in list order.
        if (CollectionUtils.isEmpty(devices)) {
            return;
        }
        for (Device device : devices) {
            updateById(device);
        }
    }

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public Device findById(Integer id) {
        // Returns null when no row has this id.
        return deviceMapper.selectById(id);
    }

    /**
     * 查询单条数据
     *
     * @param device  实例对象
     * @return 实例对象
     */
    @Override
    public Device findOne(Device device) {
        // MyBatis-Plus throws if more than one row matches the non-null fields.
        QueryWrapper<Device> wrapper = new QueryWrapper<>(device);
        return deviceMapper.selectOne(wrapper);
    }

    /**
     * 查询数据
     *
     * @return 对象列表
     */
    @Override
    public List<Device> findList(Device device){
        // A device with every field null returns every row.
        QueryWrapper<Device> wrapper = new QueryWrapper(device);
        return deviceMapper.selectList(wrapper);
    }

    /**
     * 唯一主键和名称查询
     * @param param 查询条件
     * @return 只含主键和名称的设备列表
     */
    @Override
    public List<Device> findIdAndNameList(Device param) {
        // Building the wrapper from param already turns its non-null fields into equality
        // conditions.
        LambdaQueryWrapper<Device> wrapper = new LambdaQueryWrapper<>(param);
        // Only id and name are selected, so every other field of the returned devices is null.
        wrapper.select(Device::getId,Device::getName);
        // The three explicit conditions are added only when all three values are set. They repeat
        // what the entity wrapper already adds, so they change no result.
        if( null!=param.getType() && null!=param.getIsdeleted() && null!=param.getHkStatus() ) {
                    wrapper.eq(Device::getType ,param.getType() )
                            .eq( Device::getIsdeleted,param.getIsdeleted())
                            .eq(Device::getHkStatus,param.getHkStatus());
        }
        return deviceMapper.selectList(wrapper);
    }

    /**
     * 分页查询数据
     *
     * @param pageWrap  分页条件
     * @return 分页对象
     */
    @Override
    public PageData<Device> findPage(PageWrap<Device> pageWrap) {

        // Page number and page size are taken from the request wrapper.
        IPage<Device> page = new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>(pageWrap.getPage(), pageWrap.getCapacity());
        QueryWrapper<Device> queryWrapper = new QueryWrapper<Device>();
        // This runs before the checks below, each of which adds a condition only for a field that
        // is not null.
        Utils.MP.blankToNull(pageWrap.getModel());
        if ( pageWrap.getModel().getId() != null ) {
            queryWrapper.lambda().eq(Device::getId, pageWrap.getModel().getId());
        }
        if ( pageWrap.getModel().getCreator() != null ) {
            queryWrapper.lambda().eq(Device::getCreator, pageWrap.getModel().getCreator());
        }
        if ( pageWrap.getModel().getCreateDate() != null ) {
            // Dates match a range from Utils.Date.getStart to Utils.Date.getEnd of the given
            // value, both ends included.
            queryWrapper.lambda().ge(Device::getCreateDate, Utils.Date.getStart(pageWrap.getModel().getCreateDate())); queryWrapper.lambda().le(Device::getCreateDate, Utils.Date.getEnd(pageWrap.getModel().getCreateDate()));
        }
        if ( pageWrap.getModel().getEdirot() != null ) {
            queryWrapper.lambda().eq(Device::getEdirot, pageWrap.getModel().getEdirot());
        }
        if ( pageWrap.getModel().getEditDate() != null ) {
            queryWrapper.lambda().ge(Device::getEditDate, Utils.Date.getStart(pageWrap.getModel().getEditDate())); queryWrapper.lambda().le(Device::getEditDate, Utils.Date.getEnd(pageWrap.getModel().getEditDate()));
        }
        if ( pageWrap.getModel().getIsdeleted() != null ) {
            queryWrapper.lambda().eq(Device::getIsdeleted, pageWrap.getModel().getIsdeleted());
        }
        if ( pageWrap.getModel().getRemark() != null ) {
            queryWrapper.lambda().eq(Device::getRemark, pageWrap.getModel().getRemark());
        }
        if ( pageWrap.getModel().getName() != null ) {
            queryWrapper.lambda().eq(Device::getName, pageWrap.getModel().getName());
        }
        if ( pageWrap.getModel().getHkId() != null ) {
            queryWrapper.lambda().eq(Device::getHkId, pageWrap.getModel().getHkId());
        }
        if ( pageWrap.getModel().getHkStatus() != null ) {
            queryWrapper.lambda().eq(Device::getHkStatus, pageWrap.getModel().getHkStatus());
        }
        if ( pageWrap.getModel().getHkDate() != null ) {
            // The hkDate filter uses the same range form as the create and edit dates.
            queryWrapper.lambda().ge(Device::getHkDate, Utils.Date.getStart(pageWrap.getModel().getHkDate())); queryWrapper.lambda().le(Device::getHkDate, Utils.Date.getEnd(pageWrap.getModel().getHkDate()));
        }
        if ( pageWrap.getModel().getSortnum() != null ) {
            queryWrapper.lambda().eq(Device::getSortnum, pageWrap.getModel().getSortnum());
        }
        if ( pageWrap.getModel().getType() != null ) {
            // Unlike the role service, type is matched only by equality, with no comma splitting.
            queryWrapper.lambda().eq(Device::getType, pageWrap.getModel().getType());
        }
        if ( pageWrap.getModel().getResourceType() != null ) {
            queryWrapper.lambda().eq(Device::getResourceType, pageWrap.getModel().getResourceType());
        }
        if ( pageWrap.getModel().getNo() != null ) {
            queryWrapper.lambda().eq(Device::getNo, pageWrap.getModel().getNo());
        }
        if ( pageWrap.getModel().getChannelNo() != null ) {
            queryWrapper.lambda().eq(Device::getChannelNo, pageWrap.getModel().getChannelNo());
        }
        if ( pageWrap.getModel().getDevTypeCode() != null ) {
            queryWrapper.lambda().eq(Device::getDevTypeCode, pageWrap.getModel().getDevTypeCode());
        }
        if ( pageWrap.getModel().getManufature() != null ) {
            queryWrapper.lambda().eq(Device::getManufature, pageWrap.getModel().getManufature());
        }
        if ( pageWrap.getModel().getIp() != null ) {
            queryWrapper.lambda().eq(Device::getIp, pageWrap.getModel().getIp());
        }
        if ( pageWrap.getModel().getPort() != null ) {
            queryWrapper.lambda().eq(Device::getPort, pageWrap.getModel().getPort());
        }
        if ( pageWrap.getModel().getInoutType() != null ) {
            queryWrapper.lambda().eq(Device::getInoutType, pageWrap.getModel().getInoutType());
        }
        if ( pageWrap.getModel().getLevel() != null ) {
            queryWrapper.lambda().eq(Device::getLevel, pageWrap.getModel().getLevel());
        }
        if ( pageWrap.getModel().getIsUsed() != null ) {
            queryWrapper.lambda().eq(Device::getIsUsed, pageWrap.getModel().getIsUsed());
        }
        if ( pageWrap.getModel().getOnline() != null ) {
            queryWrapper.lambda().eq(Device::getOnline, pageWrap.getModel().getOnline());
        }
        if ( pageWrap.getModel().getKqType() != null ) {
            queryWrapper.lambda().eq(Device::getKqType, pageWrap.getModel().getKqType());
        }
        if ( pageWrap.getModel().getStatus() != null ) {
            queryWrapper.lambda().eq(Device::getStatus, pageWrap.getModel().getStatus());
        }



        // Unknown sort properties are skipped. Any direction other than DESC, ignoring case, sorts
        // ascending.
        for (PageWrap.SortData sortData : pageWrap.getSorts()) {
            String sortColumn = Utils.MP.sortColumn(Device.class, sortData.getProperty());
            if (sortColumn == null) {
                continue;
            }
            if (sortData.getDirection().equalsIgnoreCase("DESC")) {
                queryWrapper.orderByDesc(sortColumn);
            } else {
                queryWrapper.orderByAsc(sortColumn);
            }
        }
        // The mapper fills the page with its records and total, which PageData.from converts for
        // the caller.
        return PageData.from(deviceMapper.selectPage(page, queryWrapper));
    }

    /**
     * 查询对象数量
     * @param device 对象
     * @return 数量
     */
    @Override
    public long count(Device device){
        QueryWrapper<Device> wrapper = new QueryWrapper(device);
        // The Long count is narrowed with intValue before it is widened back to long.
        return deviceMapper.selectCount(wrapper).intValue();
    }
}
