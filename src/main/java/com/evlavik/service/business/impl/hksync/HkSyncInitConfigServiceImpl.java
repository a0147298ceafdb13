/*
 * Copies the Hikvision platform host, app key, app secret and HTTPS setting from the "HK_PARAM"
 * dictionary group into static SDK configuration once the bean is built.
 */
package com.evlavik.service.business.impl.hksync;

import com.evlavik.biz.system.SystemDictDataBiz;
import com.evlavik.core.haikang.model.HKConstants;
import com.hikvision.artemis.sdk.config.ArtemisConfig;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HkSyncInitConfigServiceImpl extends HkSyncBaseServiceImpl {
    @Autowired
    private SystemDictDataBiz systemDictDataBiz;


    /**
     * Runs once after injection; later edits to these dictionary entries are not read again by
     * this code.
     */
    @PostConstruct
    public int initHkConfig() {
        ArtemisConfig.host = systemDictDataBiz.queryByCode("HK_PARAM", "HK_HOST").getCode();
        ArtemisConfig.appKey = systemDictDataBiz.queryByCode("HK_PARAM", "HK_APPKEY").getCode();
        ArtemisConfig.appSecret = systemDictDataBiz.queryByCode("HK_PARAM", "HK_APPSECRET").getCode();
        HKConstants.https = systemDictDataBiz.queryByCode("HK_PARAM", "HK_HTTPS").getCode();
        return 0;
    }
}
