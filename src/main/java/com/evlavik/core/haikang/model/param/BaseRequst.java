package com.evlavik.core.haikang.model.param;

import lombok.Data;

/**
 * 海康接口请求基类
 */
@Data
public class BaseRequst {
}
