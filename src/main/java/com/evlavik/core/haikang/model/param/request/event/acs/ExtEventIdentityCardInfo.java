package com.evlavik.core.haikang.model.param.request.event.acs;

import lombok.Data;

/**
 * 海康威视 门禁事件身份证信息
 */
@Data
public class ExtEventIdentityCardInfo {
}
