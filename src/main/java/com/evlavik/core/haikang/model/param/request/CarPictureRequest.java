/*
 * Request body that locates a vehicle picture by its small-image URI.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * @Description: 获取车辆图片入参
 */
@Data
public class CarPictureRequest {

    private String aswSyscode;
    /*小图url地址*/
    private String picUri;

}
