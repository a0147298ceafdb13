package com.evlavik.dao.system;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.evlavik.dao.system.model.SystemDictData;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

import java.util.List;

/**
 * 字典数据 Mapper 接口
 */
public interface SystemDictDataMapper extends BaseMapper<SystemDictData> {

    /**
     * 按数据标签查询
     */
    @Select("<script>select * from system_dict_data where label in "
            + "<foreach collection='labels' item='label' open='(' separator=',' close=')'>#{label}</foreach></script>")
    List<SystemDictData> list(@Param("labels") List<String> labels);
}
