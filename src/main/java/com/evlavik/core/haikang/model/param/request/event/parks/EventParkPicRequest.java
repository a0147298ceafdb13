/*
 * Holds the plate and vehicle picture URLs for one parking event.
 */
package com.evlavik.core.haikang.model.param.request.event.parks;

import lombok.Data;

@Data
public class EventParkPicRequest {

    private String platePicUrl;

    private String vehiclePicUrl;

}
